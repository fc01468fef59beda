/*
 * Builds the main menu scene. The constructor calls loadSource to load every image and the font,
 * then createScene to lay out the backdrop, title and buttons, and finally matches the volume
 * buttons to SoundGame.isSound. Buttons are attached to a hidden digital on-screen control that is
 * set as the scene's child scene, and that control receives their touches. Mode buttons play a
 * swoosh and replace the engine's scene with a newly built game screen stored on MainActivity,
 * while the bottom bar opens leaderboards, opens a store page or toggles sound. unLoad releases
 * the images collected in dataImages.
 */
package solritro.encode.trueorfalsecalculations;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.widget.Toast;

import com.google.android.gms.games.Games;

import solritro.encode.frameWork.DataImage;

import java.util.Iterator;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.camera.hud.controls.BaseOnScreenControl;
import org.andengine.engine.camera.hud.controls.DigitalOnScreenControl;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;

public class MenuGame {
	public Scene myScene;
	private Sprite backgroundSprite,menuBackgroundSprite,nameGameSprite;
	private ButtonSprite kidPlaySprite,onePlaySprite,twoPlaySprite,highScoreSprite,rateSprite,onVolumeSprite,offVolumeSprite;
	private MainActivity mainGame;
	private DigitalOnScreenControl mDigitalOnScreenControl;
	/**
	 * Every image created in loadSource, in insertion order, so the load loop and unLoad can walk
	 * them all.
	 */
	private Vector<DataImage> dataImages=new Vector<DataImage>();
	
	/**
	 * Static, so these can be read without a MenuGame reference; each new MenuGame reassigns them
	 * in loadSource, and unLoad unloads them too because they sit in dataImages.
	 */
	public static DataImage background,butHome,butTrue,butFalse,butReplay,onVolume,offVolume;
	private DataImage onePlay,twoPlay,kidsPlay,menuBackground,highScore,nameGame,rate,moreGames;
	private BitmapTextureAtlas mainFont;
	public Font fontText;
	public MenuGame(MainActivity mainGame) {
		this.mainGame=mainGame;
		// Marks the menu as the active screen in MainActivity's static state, and posts the ad
		// hiding to the activity's handler instead of running it here.
		MainActivity.staticGame=MainActivity.MENUGAME;
		mainGame.adsHandler.post(mainGame.unshowAdsRunnable);
		// Loading must come before createScene, which reads the regions of the images created in
		// loadSource.
		loadSource();
		createScene();
		// createScene always shows the on button and hides the off one, so when sound is already
		// off the pair is flipped here.
		if(!SoundGame.isSound){
			onVolumeSprite.setVisible(false);
			offVolumeSprite.setVisible(true);
		}
		
	}
	private void loadSource(){
		dataImages.add(background=new DataImage(mainGame, false, "background.png",	"", 720, 1200, 0, 0));
		dataImages.add(nameGame=new DataImage(mainGame, false, "menu_namegame.png","", 353, 339, 0, 0));
		dataImages.add(onePlay=new DataImage(mainGame, true, "menu_oneplayer_btn.png","", 430, 232, 1, 2));
		dataImages.add(twoPlay=new DataImage(mainGame, true, "menu_twoplayer_btn.png","", 430, 232, 1, 2));
		dataImages.add(kidsPlay=new DataImage(mainGame, true, "menu_mathforkids_btn.png","", 430, 232, 1, 2));
		
		dataImages.add(menuBackground=new DataImage(mainGame, false, "menu_background_button.png",	"", 720, 208, 0, 0));
		dataImages.add(highScore=new DataImage(mainGame, true, "menu_highscore_btn.png","", 220, 110, 2, 1));
		dataImages.add(onVolume=new DataImage(mainGame, true, "menu_on_volume_btn.png","", 220, 110, 2, 1));
		dataImages.add(offVolume=new DataImage(mainGame, true, "menu_off_volume_btn.png","", 220, 110, 2, 1));
		dataImages.add(rate=new DataImage(mainGame, true, "menu_rate_btn.png","", 220, 110, 2, 1));
		
		dataImages.add(butHome=new DataImage(mainGame, true, "home_btn.png","", 256, 128, 2, 1));
		dataImages.add(butTrue=new DataImage(mainGame, true, "trueBtn.png", "", 560, 290, 2, 1));
		dataImages.add(butFalse=new DataImage(mainGame, true, "falseBtn.png", "", 560, 290, 2, 1));
		dataImages.add(butReplay=new DataImage(mainGame, true, "replay_btn.png","", 256, 128, 2, 1));
		
		
		// pause briefly after each large batch of loaded texture data
		int i=0;
		Iterator<DataImage> its = dataImages.iterator();
		while (its.hasNext()) {
			// load() returns an amount that is summed across images. Once the running sum passes
			// one million, the thread sleeps 300 ms and the sum restarts at zero. A single image
			// returning more than one million causes a pause right after it. An interrupt skips
			// the reset, so the next image triggers another pause.
			i+=its.next().load();
			if(i>1000000){ try {
				Thread.sleep(300);
				i=0;
			} catch (InterruptedException e) {
				e.printStackTrace();
			} }
		}
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("");
		// The 2048x2048 atlas holds glyphs rendered at size 168, in white.
		mainFont=new BitmapTextureAtlas(mainGame.getEngine().getTextureManager(), 2048, 2048, TextureOptions.BILINEAR);
		fontText = FontFactory.createFromAsset(mainGame.getFontManager(), mainFont,	mainGame.getAssets(), "fonts/VNCENTURYSCHOOLBOOK.TTF", 168,	true,Color.WHITE);
		fontText.load();
	}
	/**
	 * Creates an on-screen control whose base and knob are hidden and whose change listener does
	 * nothing, so it serves only as the child scene that holds the menu buttons and receives their
	 * touches. myScene must already exist, which is why createScene calls this right after making
	 * the scene.
	 */
	public void createControl(){
		mDigitalOnScreenControl = new DigitalOnScreenControl(-256, -256, mainGame.getEngine().getCamera(),
				MainActivity.mOnScreenControlBaseTextureRegion, MainActivity.mOnScreenControlKnobTextureRegion, 0.04f, false, mainGame.getVertexBufferObjectManager(), new BaseOnScreenControl.IOnScreenControlListener() {
					
				@Override
				public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {
				}
		});
		mDigitalOnScreenControl.getControlBase().setBlendFunction(GL10.GL_SRC_ALPHA,	GL10.GL_ONE_MINUS_SRC_ALPHA);
		mDigitalOnScreenControl.getControlKnob().setVisible(false);
		mDigitalOnScreenControl.getControlBase().setVisible(false);
		mDigitalOnScreenControl.refreshControlKnobPosition();
		// A child scene is drawn over myScene and handles touches before it, so the touch areas
		// registered on the control are the ones that respond.
		myScene.setChildScene(mDigitalOnScreenControl);
	}
	
	/**
	 * Rebuilds myScene from scratch and returns it. The control is created first because every
	 * button is attached to it. Each sprite is made at 0,0 and positioned afterwards, because the
	 * centring math needs its width and height.
	 */
	public Scene createScene() {
		myScene = new Scene();
		myScene.setBackground(new Background(0, 0, 0));
		createControl();
		//background
		backgroundSprite = new Sprite(0, 0, background.IRegion(), mainGame.getVertexBufferObjectManager());
		myScene.attachChild(backgroundSprite);
		// Centres the backdrop on the camera with x = CAMERA_WIDTH/2 − width/2 and the same for y;
		// for example, a 720-wide sprite on a 720-wide camera lands at x = 0.
		backgroundSprite.setPosition(MainActivity.CAMERA_WIDTH/2f-backgroundSprite.getWidth()/2, MainActivity.CAMERA_HEIGHT/2f-backgroundSprite.getHeight()/2);
		
		//menu background
		menuBackgroundSprite = new Sprite(0, 0, menuBackground.IRegion(), mainGame.getVertexBufferObjectManager());
		myScene.attachChild(menuBackgroundSprite);
		// Centred horizontally and flush with the bottom edge, since y = CAMERA_HEIGHT − height.
		menuBackgroundSprite.setPosition(MainActivity.CAMERA_WIDTH/2f-menuBackgroundSprite.getWidth()/2, MainActivity.CAMERA_HEIGHT-menuBackgroundSprite.getHeight());
		
		//name game
		nameGameSprite = new Sprite(0, 0,nameGame.IRegion(), mainGame.getVertexBufferObjectManager());
		myScene.attachChild(nameGameSprite);
		// The title is centred on a point one fifth of the way down the camera.
		nameGameSprite.setPosition(MainActivity.CAMERA_WIDTH/2f-nameGameSprite.getWidth()/2, MainActivity.CAMERA_HEIGHT/5f-nameGameSprite.getHeight()/2);
		
		
		kidPlaySprite = new ButtonSprite(0, 0, kidsPlay.TiledRegion(), mainGame.getVertexBufferObjectManager(), new ButtonSprite.OnClickListener() {
			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,	float pTouchAreaLocalY) {
				SoundGame.swooshing();
				// Each mode button builds a fresh screen object, stores it on MainActivity and
				// makes its scene current; this handler does not unload the menu.
				mainGame.levelGameKidsPlayer=new LevelGameKidsPlayer(mainGame);
				mainGame.getEngine().setScene(mainGame.levelGameKidsPlayer.myScene);
			}
		});

		mDigitalOnScreenControl.attachChild(kidPlaySprite);
		mDigitalOnScreenControl.registerTouchArea(kidPlaySprite);
		// The three mode buttons are centred at 7/16, 9/16 and 11/16 of the camera height, so a
		// 1200-high camera puts their centres at 525, 675 and 825.
		kidPlaySprite.setPosition(MainActivity.CAMERA_WIDTH/2f-kidPlaySprite.getWidth()/2, MainActivity.CAMERA_HEIGHT*7f/16-kidPlaySprite.getHeight()/2);
		
		onePlaySprite = new ButtonSprite(0, 0, onePlay.TiledRegion(), mainGame.getVertexBufferObjectManager(), new ButtonSprite.OnClickListener() {
			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,	float pTouchAreaLocalY) {
				SoundGame.swooshing();
				mainGame.levelGame=new LevelGame(mainGame);
				mainGame.getEngine().setScene(mainGame.levelGame.myScene);
			}
		});

		mDigitalOnScreenControl.attachChild(onePlaySprite);
		mDigitalOnScreenControl.registerTouchArea(onePlaySprite);
		onePlaySprite.setPosition(MainActivity.CAMERA_WIDTH/2f-onePlaySprite.getWidth()/2, MainActivity.CAMERA_HEIGHT*9f/16-onePlaySprite.getHeight()/2);

		twoPlaySprite = new ButtonSprite(0, 0, twoPlay.TiledRegion(), mainGame.getVertexBufferObjectManager(), new ButtonSprite.OnClickListener() {
			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,	float pTouchAreaLocalY) {
				SoundGame.swooshing();
				mainGame.gameScreenTwoPlayer=new GameScreenTwoPlayer(mainGame);
				mainGame.getEngine().setScene(mainGame.gameScreenTwoPlayer.myScene);
				
			}
		});

		mDigitalOnScreenControl.attachChild(twoPlaySprite);
		mDigitalOnScreenControl.registerTouchArea(twoPlaySprite);
		twoPlaySprite.setPosition(MainActivity.CAMERA_WIDTH/2f-twoPlaySprite.getWidth()/2, MainActivity.CAMERA_HEIGHT*11f/16-twoPlaySprite.getHeight()/2);
		
		highScoreSprite = new ButtonSprite(0, 0, highScore.TiledRegion(), mainGame.getVertexBufferObjectManager(), new ButtonSprite.OnClickListener() {
			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// A staticAcount of 1 is treated as signed in, and the list of all leaderboards
				// from the helper's Games API client is opened with request code 10; any other
				// value shows a toast asking the user to log in.
				if(MainActivity.staticAcount==1){
				mainGame.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(mainGame.helper.getApiClient()),10);
				}
				else{
					// The toast is posted with runOnUiThread because Android shows toasts from the
					// UI thread.
					mainGame.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							Toast.makeText(mainGame, "You must login to view highscore", Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		});

		mDigitalOnScreenControl.attachChild(highScoreSprite);
		mDigitalOnScreenControl.registerTouchArea(highScoreSprite);
		// Bottom-bar buttons are centred at fractions of the bar's width measured from its left
		// edge: 1/4 here, 2/4 for rate and 3/4 for volume on and off. For a 720-wide bar those are
		// 180, 360 and 540. Vertically each sits at the middle of the bar.
		highScoreSprite.setPosition(MainActivity.CAMERA_WIDTH/2f-menuBackgroundSprite.getWidth()/2+menuBackgroundSprite.getWidth()/4-highScoreSprite.getWidth()/2,
				MainActivity.CAMERA_HEIGHT-menuBackgroundSprite.getHeight()/2-highScoreSprite.getHeight()/2);
		
		rateSprite = new ButtonSprite(0, 0, rate.TiledRegion(), mainGame.getVertexBufferObjectManager(), new ButtonSprite.OnClickListener() {
			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Opens the app's store listing through an ACTION_VIEW intent, shown by whichever
				// installed app handles that URI.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri
						.parse("https://play.google.com/store/apps/details?id=solritro.encode.trueorfalsecalculations"));
				mainGame.startActivity(intent);
			}
		});

		mDigitalOnScreenControl.attachChild(rateSprite);
		mDigitalOnScreenControl.registerTouchArea(rateSprite);
		rateSprite.setPosition(MainActivity.CAMERA_WIDTH/2f-menuBackgroundSprite.getWidth()/2+menuBackgroundSprite.getWidth()*2/4-rateSprite.getWidth()/2,
				MainActivity.CAMERA_HEIGHT-menuBackgroundSprite.getHeight()/2-rateSprite.getHeight()/2);
		
		// The on and off volume buttons share one spot in the bar. Each handler sets the global
		// sound flag and swaps which of the two is visible, so only one shows at a time.
		onVolumeSprite = new ButtonSprite(0, 0, onVolume.TiledRegion(), mainGame.getVertexBufferObjectManager(), new ButtonSprite.OnClickListener() {
			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				SoundGame.isSound=false;
				offVolumeSprite.setVisible(true);
				onVolumeSprite.setVisible(false);
			}
		});

		mDigitalOnScreenControl.attachChild(onVolumeSprite);
		mDigitalOnScreenControl.registerTouchArea(onVolumeSprite);
		// The on button starts visible and the off button is hidden below; the constructor swaps
		// them when sound is already off.
		onVolumeSprite.setVisible(true);
		onVolumeSprite.setPosition(MainActivity.CAMERA_WIDTH/2f-menuBackgroundSprite.getWidth()/2+menuBackgroundSprite.getWidth()*3/4-onVolumeSprite.getWidth()/2,
				MainActivity.CAMERA_HEIGHT-menuBackgroundSprite.getHeight()/2-onVolumeSprite.getHeight()/2);
		
		offVolumeSprite = new ButtonSprite(0, 0,  offVolume.TiledRegion(), mainGame.getVertexBufferObjectManager(), new ButtonSprite.OnClickListener() {
			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				SoundGame.isSound=true;
				offVolumeSprite.setVisible(false);
				onVolumeSprite.setVisible(true);
			}
		});

		mDigitalOnScreenControl.attachChild(offVolumeSprite);
		mDigitalOnScreenControl.registerTouchArea(offVolumeSprite);
		offVolumeSprite.setPosition(MainActivity.CAMERA_WIDTH/2f-menuBackgroundSprite.getWidth()/2+menuBackgroundSprite.getWidth()*3/4-offVolumeSprite.getWidth()/2,
				MainActivity.CAMERA_HEIGHT-menuBackgroundSprite.getHeight()/2-offVolumeSprite.getHeight()/2);
		offVolumeSprite.setVisible(false);
		return myScene;
	}
	
	public Scene getScene(){
		return myScene;
	}
	
	/**
	 * Unloads every image in dataImages, including those held in the static fields, which keep
	 * their references after this call.
	 */
	public void unLoad(){
		Iterator<DataImage> its = dataImages.iterator();
		while (its.hasNext()) {
			its.next().unload();
		}
	}
}
