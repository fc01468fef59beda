/*
 * Builds the level-selection screen for kids mode. The constructor loads four two-frame button
 * images and a font, then builds a scene whose visible widgets hang off a hidden digital on-screen
 * control that is set as the scene's child scene. Each of the four level buttons stores its level
 * code in the static level_state_kids, releases this screen's images and font, constructs a
 * GameScreenKidsPlayer and switches the engine to its scene. The home button releases the same
 * resources and switches back to the existing menu scene. Under each level button, a smaller text
 * shows that level's high score from MainActivity.
 */
package solritro.encode.trueorfalsecalculations;

import solritro.encode.frameWork.DataImage;

import java.util.Vector;

import org.andengine.engine.camera.hud.controls.BaseOnScreenControl;
import org.andengine.engine.camera.hud.controls.DigitalOnScreenControl;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.util.color.Color;

import android.opengl.GLES20;
import android.view.Gravity;

public class LevelGameKidsPlayer {
	// ===========================================================
    // Constants
    // ===========================================================

	public static final int LEVEL_SOSANH = 11;
	/**
	 * The four level codes run from 11 to 14, one for each button. The click handlers write them
	 * into level_state_kids.
	 */
	public static final int LEVEL_CONGTRU = 12;
	public static final int LEVEL_NHANCHIA = 13;
	public static final int LEVEL_TONGHOP = 14;
	// ===========================================================
    // Fields
    // ===========================================================

	public MainActivity mainGame;
	/**
	 * Static, and written before GameScreenKidsPlayer is constructed, so the chosen level is
	 * already stored when that constructor runs.
	 */
	public static int level_state_kids;
	
	public Scene myScene;
	
	/**
	 * Serves only as a container. Every button and score text is attached to it, and touch areas
	 * are registered on it rather than on myScene, because it is installed as the child scene.
	 */
	private DigitalOnScreenControl mDigitalOnScreenControl;
	
	private Sprite backgroundSprite;
	
	public Font fontText;
	/**
	 * A 512 by 512 bilinear atlas that holds the glyphs of the 168-point font.
	 */
	private BitmapTextureAtlas mainFont;
	
	private ButtonSprite butLevelNormalSprite;
	private DataImage butLevelNormal;
	private ButtonSprite butLevelHesitanceSprite;
	private DataImage butLevelHesitance;
	private ButtonSprite butLevelDistraughtSprite;
	private DataImage butLevelDistraught;
	private ButtonSprite butLevelImpossibleSprite;
	private DataImage butLevelImpossible;

	private ButtonSprite butHomeSprite;
	
	private Text textHighScoreNormal;
	private Text textHighScoreHesitance;
	private Text textHighScoreDistraught;
	private Text textHighScoreImpossible;
	
	/**
	 * Holds the four button images, so that loadSource and unLoad walk the same set.
	 */
	private Vector<DataImage> dataImage = new Vector<DataImage>();
	// ===========================================================
    // Constructors
    // ===========================================================
	public LevelGameKidsPlayer(MainActivity game) {
		this.mainGame = game;
		// Records that this screen is active. The home button sets this back to MENUGAME.
		MainActivity.staticGame = MainActivity.LEVELGAMEKIDS;
		// Posts the runnable that shows the ad view to the activity's handler. The next line
		// anchors that view bottom-centre.
		mainGame.adsHandler.post(mainGame.showAdsRunnable);
		mainGame.adViewLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;	
		// createScene reads the tiled regions and fontText that loadSource creates, so loading has
		// to come first.
		loadSource();
		createScene();
	}
	// ===========================================================
    // Methods
    // ===========================================================
	public void loadSource() {
		// The last two arguments give one column and two rows. The resulting tiled region feeds a
		// ButtonSprite, which uses tile 0 for the normal state and tile 1 for the pressed state.
		dataImage.add(butLevelNormal = new DataImage(mainGame, true, 
				"level_sosanh.png", "", 430, 232, 1, 2));
		dataImage.add(butLevelHesitance = new DataImage(mainGame, true, 
				"level_congtru.png", "", 430, 232, 1, 2));
		dataImage.add(butLevelDistraught = new DataImage(mainGame, true, 
				"level_nhanchia.png", "", 430, 232, 1, 2));
		dataImage.add(butLevelImpossible = new DataImage(mainGame, true, 
				"level_tonghop.png", "", 430, 232, 1, 2));
		// Resets the factory's static base path to the asset root. The font below is opened by its
		// full "fonts/" path through FontFactory.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("");

		mainFont = new BitmapTextureAtlas(mainGame.getEngine()
				.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
		fontText = FontFactory.createFromAsset(mainGame.getFontManager(), mainFont,
				mainGame.getAssets(),
				"fonts/HAVON.TTF", 168f, true, Color.WHITE.getARGBPackedInt());
		fontText.load();
		// pause briefly after each large batch of loaded image data
		int sum = 0;
		// Adds up the values returned by each load and pauses 300 ms once the running total passes
		// 1,000,000, then starts counting again. For example, loads returning 600,000 each give no
		// pause after the first and a pause after the second (1,200,000). If the sleep is
		// interrupted, the sum is not reset, so the next image pauses again.
		for(DataImage data : dataImage) {
			sum += data.load();
			if(sum > 1000000) {
				try {
					Thread.sleep(300);
					sum = 0;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void createControl(){
		// Placed at (-256, -256) with an empty change listener. The knob and base are hidden
		// below, so the control draws nothing and reacts to no input. It only carries the children
		// and touch areas.
		mDigitalOnScreenControl = new DigitalOnScreenControl(-256,-256,
			      mainGame.getEngine().getCamera(), MainActivity.mOnScreenControlBaseTextureRegion, MainActivity.mOnScreenControlKnobTextureRegion, 0.04f,
			      false, mainGame.getVertexBufferObjectManager(),new BaseOnScreenControl.IOnScreenControlListener() {

			      @Override
					public void onControlChange(BaseOnScreenControl pBaseOnScreenControl,
							float pValueX, float pValueY) {			
					}
			      });
			      	mDigitalOnScreenControl.getControlBase().setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			    mDigitalOnScreenControl.getControlKnob().setVisible(false);
			    mDigitalOnScreenControl.getControlBase().setVisible(false);
			    mDigitalOnScreenControl.refreshControlKnobPosition();
			    // Installing it as the child scene is what makes its registered touch areas
			    // receive touches ahead of myScene.
			    myScene.setChildScene(mDigitalOnScreenControl);
	}
	public Scene createScene() {
		myScene = new Scene();
	    myScene.setBackground(new Background(0, 0, 0));
		createControl();

	    // Reuses the menu's background region, centred on the camera.
	    backgroundSprite = new Sprite(0, 0, MenuGame.background.IRegion(), mainGame.getVertexBufferObjectManager());
	    myScene.attachChild(backgroundSprite);
	    backgroundSprite.setPosition(MainActivity.CAMERA_WIDTH / 2f - backgroundSprite.getWidth() / 2f,
	    		MainActivity.CAMERA_HEIGHT / 2f - backgroundSprite.getHeight() / 2f);
		
	    butLevelNormalSprite = new ButtonSprite(0, 0, butLevelNormal.TiledRegion(), 
	    		mainGame.getVertexBufferObjectManager(),
	    		new ButtonSprite.OnClickListener() {
					@Override
					public void onClick(ButtonSprite arg0, float arg1, float arg2) {
						// The level is stored before unLoad and before the game screen is built,
						// so the new screen is created with the chosen code in place.
						level_state_kids = LEVEL_SOSANH;
						SoundGame.swooshing();
						// Releases this screen's images and font. The buttons stay attached but
						// cannot be redisplayed without loading again.
						unLoad();
						mainGame.gameScreenKidsPlayer = new GameScreenKidsPlayer(mainGame);
						mainGame.getEngine().setScene(mainGame.gameScreenKidsPlayer.myScene);
					}
				});
	    mDigitalOnScreenControl.attachChild(butLevelNormalSprite);
	    mDigitalOnScreenControl.registerTouchArea(butLevelNormalSprite);
	    // The four level buttons are centred horizontally at heights of 2/8, 3/8, 3/6 and 5/8 of
	    // the camera. For an 800-high camera, the centres fall at 200, 300, 400 and 500.
	    butLevelNormalSprite.setPosition(MainActivity.CAMERA_WIDTH / 2f - butLevelNormalSprite.getWidth() / 2f,
	    		MainActivity.CAMERA_HEIGHT * 2f / 8f - butLevelNormalSprite.getHeight() / 2f);
	    
	    butLevelHesitanceSprite = new ButtonSprite(0, 0, butLevelHesitance.TiledRegion(), 
	    		mainGame.getVertexBufferObjectManager(),
	    		new ButtonSprite.OnClickListener() {
					@Override
					public void onClick(ButtonSprite arg0, float arg1, float arg2) {
						level_state_kids = LEVEL_CONGTRU;
						SoundGame.swooshing();
						unLoad();
						mainGame.gameScreenKidsPlayer = new GameScreenKidsPlayer(mainGame);
						mainGame.getEngine().setScene(mainGame.gameScreenKidsPlayer.myScene);
					}
				});
	    mDigitalOnScreenControl.attachChild(butLevelHesitanceSprite);
	    mDigitalOnScreenControl.registerTouchArea(butLevelHesitanceSprite);	    
	    butLevelHesitanceSprite.setPosition(MainActivity.CAMERA_WIDTH / 2f - butLevelHesitanceSprite.getWidth() / 2f,
	    		MainActivity.CAMERA_HEIGHT * 3f / 8f - butLevelHesitanceSprite.getHeight() / 2f);
	    
	    butLevelDistraughtSprite = new ButtonSprite(0, 0, butLevelDistraught.TiledRegion(), 
	    		mainGame.getVertexBufferObjectManager(),
	    		new ButtonSprite.OnClickListener() {
					@Override
					public void onClick(ButtonSprite arg0, float arg1, float arg2) {
						level_state_kids = LEVEL_NHANCHIA;
						SoundGame.swooshing();
						unLoad();
						mainGame.gameScreenKidsPlayer = new GameScreenKidsPlayer(mainGame);
						mainGame.getEngine().setScene(mainGame.gameScreenKidsPlayer.myScene);
					}
				});
	    mDigitalOnScreenControl.attachChild(butLevelDistraughtSprite);
	    mDigitalOnScreenControl.registerTouchArea(butLevelDistraughtSprite);
	    // 3/6 equals 4/8, which keeps the even one-eighth spacing between the rows.
	    butLevelDistraughtSprite.setPosition(MainActivity.CAMERA_WIDTH / 2f - butLevelDistraughtSprite.getWidth() / 2f,
	    		MainActivity.CAMERA_HEIGHT * 3f / 6f - butLevelDistraughtSprite.getHeight() / 2f);
	    
	    butLevelImpossibleSprite = new ButtonSprite(0, 0, butLevelImpossible.TiledRegion(), 
	    		mainGame.getVertexBufferObjectManager(),
	    		new ButtonSprite.OnClickListener() {
					@Override
					public void onClick(ButtonSprite arg0, float arg1, float arg2) {
						level_state_kids = LEVEL_TONGHOP;
						SoundGame.swooshing();
						unLoad();
						mainGame.gameScreenKidsPlayer = new GameScreenKidsPlayer(mainGame);
						mainGame.getEngine().setScene(mainGame.gameScreenKidsPlayer.myScene);
					}
				});
	    mDigitalOnScreenControl.attachChild(butLevelImpossibleSprite);
	    mDigitalOnScreenControl.registerTouchArea(butLevelImpossibleSprite);	 
	    butLevelImpossibleSprite.setPosition(MainActivity.CAMERA_WIDTH / 2f - butLevelImpossibleSprite.getWidth() / 2f,
	    		MainActivity.CAMERA_HEIGHT * 5f / 8f - butLevelImpossibleSprite.getHeight() / 2f);
	    
		// Takes its region from MenuGame, which is not unloaded here, so the menu's button stays
		// usable.
		butHomeSprite = new ButtonSprite(0, 0, MenuGame.butHome.TiledRegion(), 
				mainGame.getVertexBufferObjectManager(), new ButtonSprite.OnClickListener() {
					@Override
					public void onClick(ButtonSprite buttonSprite,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						SoundGame.swooshing();
						unLoad();
						// Sets the state back to the menu and reuses menuGame's existing scene
						// instead of building a new one.
						MainActivity.staticGame = MainActivity.MENUGAME;
						mainGame.getEngine().setScene(mainGame.menuGame.myScene);
					}
				});
		mDigitalOnScreenControl.attachChild(butHomeSprite);
		mDigitalOnScreenControl.registerTouchArea(butHomeSprite);
		butHomeSprite.setPosition(MainActivity.CAMERA_WIDTH / 2f - butHomeSprite.getWidth() / 2f,
				MainActivity.CAMERA_HEIGHT * 13f / 16f - butHomeSprite.getHeight() / 2f);
		
		// Allows up to 20 characters for the score. At a scale of 0.25, the 168-point font draws
		// at about 42 points.
		textHighScoreNormal = new Text(0,0, fontText, String.format("%d", MainActivity.highScoreSS), 20,
				mainGame.getVertexBufferObjectManager());
		mDigitalOnScreenControl.attachChild(textHighScoreNormal);
		textHighScoreNormal.setScale(0.25f);
		// getWidth and getHeight are unscaled, and the text scales about its centre. Centring the
		// unscaled box places the scaled text's centre a quarter of a button width left of the
		// screen centre, raised by one twelfth of the button height.
		textHighScoreNormal.setPosition(MainActivity.CAMERA_WIDTH / 2f - butLevelNormalSprite.getWidth() / 4f - textHighScoreNormal.getWidth()/2,
				MainActivity.CAMERA_HEIGHT * 2f / 8f - textHighScoreNormal.getHeight() / 2f - butLevelNormalSprite.getHeight() / 12f);
		// Light yellow tint, shared by all four score texts.
		textHighScoreNormal.setColor(1f, 0.94f, 0.61f, 1f);
		
		textHighScoreHesitance = new Text(0,0, fontText, String.format("%d", MainActivity.highScoreCT), 20,
				mainGame.getVertexBufferObjectManager());
		mDigitalOnScreenControl.attachChild(textHighScoreHesitance);
		textHighScoreHesitance.setScale(0.25f);
		// The x offset uses the width of the first button for every row. The y offset uses each
		// row's own button height.
		textHighScoreHesitance.setPosition(MainActivity.CAMERA_WIDTH / 2f - butLevelNormalSprite.getWidth() / 4f - textHighScoreHesitance.getWidth()/2,
				MainActivity.CAMERA_HEIGHT * 3f / 8f - textHighScoreHesitance.getHeight() / 2f - butLevelHesitanceSprite.getHeight() / 12f);
		textHighScoreHesitance.setColor(1f, 0.94f, 0.61f, 1f);
		
		textHighScoreDistraught = new Text(0,0, fontText, String.format("%d", MainActivity.highScoreNC), 20,
				mainGame.getVertexBufferObjectManager());
		mDigitalOnScreenControl.attachChild(textHighScoreDistraught);
		textHighScoreDistraught.setScale(0.25f);
		textHighScoreDistraught.setPosition(MainActivity.CAMERA_WIDTH / 2f - butLevelNormalSprite.getWidth() / 4f - textHighScoreDistraught.getWidth()/2,
				MainActivity.CAMERA_HEIGHT * 3f / 6f - textHighScoreDistraught.getHeight() / 2f - butLevelDistraughtSprite.getHeight() / 12f);
		textHighScoreDistraught.setColor(1f, 0.94f, 0.61f, 1f);
		
		textHighScoreImpossible = new Text(0,0, fontText, String.format("%d", MainActivity.highScoreTH), 20,
				mainGame.getVertexBufferObjectManager());
		mDigitalOnScreenControl.attachChild(textHighScoreImpossible);
		textHighScoreImpossible.setScale(0.25f);
		textHighScoreImpossible.setPosition(MainActivity.CAMERA_WIDTH / 2f - butLevelNormalSprite.getWidth() / 4f - textHighScoreImpossible.getWidth()/2,
				MainActivity.CAMERA_HEIGHT * 5f / 8f - textHighScoreImpossible.getHeight() / 2f - butLevelImpossibleSprite.getHeight() / 12f);
		textHighScoreImpossible.setColor(1f, 0.94f, 0.61f, 1f);
	    return myScene;
	}

	public Scene getScene(){
		return myScene;
	}
	/**
	 * Releases the four button images and the font loaded by loadSource.
	 */
	public void unLoad() {
		// The MenuGame regions are not unloaded here.
		for(DataImage data : dataImage) {
			data.unload();
			// Sits inside the loop, so the runnable that hides the ads is posted once per image,
			// four times in all.
			mainGame.adsHandler.post(mainGame.unshowAdsRunnable);
		}
		// Unloads the font's texture. This object's score texts cannot render again until fontText
		// is loaded again.
		fontText.unload();
	}
}
