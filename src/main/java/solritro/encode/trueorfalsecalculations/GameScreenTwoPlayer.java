/*
 * Runs a two-player true-or-false arithmetic duel on one screen. Both sides see the same
 * expression and each has its own True and False buttons, with the second side's buttons and texts
 * turned 180 degrees to face the other player. A per-frame callback on the background sprite calls
 * update, which in the ready state shrinks a bar, then builds a question and switches to play; any
 * button press in play gives someone a point and returns to ready. After more than fifteen
 * questions an interstitial is requested through mainGame's handler, and its closing, or its
 * absence, leads to the game-over scene and releases this screen's images and fonts.
 */
package solritro.encode.trueorfalsecalculations;

import android.graphics.Color;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import solritro.encode.frameWork.DataImage;

import java.util.Iterator;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.camera.hud.controls.BaseOnScreenControl;
import org.andengine.engine.camera.hud.controls.DigitalOnScreenControl;
import org.andengine.entity.primitive.Rectangle;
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

public class GameScreenTwoPlayer {
	
	public MainActivity mainGame;
	public Scene myScene;
	private DataImage twoPlayerBackground;
	/**
	 * Every image this screen loads goes in here, so loadSource can load them in a throttled loop
	 * and unLoad can release each one.
	 */
	private Vector<DataImage> dataImage = new Vector<DataImage>();
	private Sprite backgroundSprite;
	private Sprite twoPlayerBackgroundSprite;
	
	private ButtonSprite butTrueSprite1, butFalseSprite1;
	private ButtonSprite butTrueSprite2, butFalseSprite2;
	
	private boolean isCorrect;
	/**
	 * Static, so they persist after this instance is replaced; recreate is what sets them back to
	 * zero.
	 */
	public static int myScore1, myScore2;
	
	private Text textExpresstion1, textExpresstion2;
	public Font fontText1, fontText2;
	private BitmapTextureAtlas mainFont1, mainFont2;
	private Text textScore1, textScore2;
	
	
	private static final int STATE_PLAY = 0;
	private static final int STATE_LOSE = 1;
	private static final int STATE_READY = 2;
	/**
	 * Starting in READY makes the first frame of update build the first question at once, because
	 * timeRemain begins at zero.
	 */
	private int myState = STATE_READY;
	
	//time bar
	private Rectangle timeStartShow;
	/**
	 * Stays at its default of zero until the first createQuestion sets it to 1.3 seconds.
	 */
	private float maxTime; 
	private float timeRemain; 
	
	/**
	 * term3 only selects the operator: 0 to 2 are comparisons, 3 to 6 are +, -, x and division.
	 */
	private int term1, term2, term3;
	private String dauSoSanh;
	/**
	 * Shown after "=" in the four arithmetic cases; it equals the true answer only when isCorrect
	 * is true.
	 */
	private int result;
	
	/**
	 * Incremented once per question; only recreate sets it back to zero.
	 */
	public int count = 0;
	

	/**
	 * Interstitial ad, loaded and shown through requests posted to the main thread handler
	 */
	
	InterstitialAd interstitialAd;
	
	Runnable loadInterstitial = new Runnable() {
		
		@Override
		public void run() {
			
			// When the flag is not set, interstitialAd stays null, and showInterstitial then goes
			// straight to the game-over transition.
			if(mainGame.first == true)
			{
				
				interstitialAd = new InterstitialAd(mainGame);
				interstitialAd.setAdUnitId(MainActivity.idFullAdmobTKUngDungViet2013);
				AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("5PS8GAVCCMKR5SY9")
				.build();
				interstitialAd.loadAd(adRequest);	
				// The listener ties closing the ad to the game-over transition, so the next screen
				// is only built after the player dismisses the ad.
				interstitialAd.setAdListener(new AdListener(){
				public void onAdClosed(){
					super.onAdClosed();
					actionBeforeCloseAds();
					}
				});
				
			}
		}
	};
	
	/**
	 * Shows the ad if one has finished loading; otherwise it moves on to game over directly, so
	 * the game still ends when no ad is available.
	 */
	Runnable showInterstitial = new Runnable() {
		
		@Override
		public void run() {
			if(interstitialAd != null && interstitialAd.isLoaded()){
				interstitialAd.show();
				
				}
			else{
				actionBeforeCloseAds();
				}
		}
	
	};
	
	//create control
	private DigitalOnScreenControl mDigitalOnScreenControl;
	
	/**
	 * The order matters: createScene reads the background region and fonts that loadSource
	 * prepares, and recreate writes to score texts that createScene creates.
	 */
	public GameScreenTwoPlayer(MainActivity game)
	{
		mainGame = game;
		// Records this screen in the static field on MainActivity, which the rest of the program
		// can read.
		MainActivity.staticGame = MainActivity.GAMESCREENTWOPLAYER;
		mainGame.adsHandler.post(mainGame.unshowAdsRunnable);
		loadSource();
		mainGame.handler.post(loadInterstitial);
		createScene();
		recreate();
		myState = STATE_READY;
	}
	
	public void loadSource()
	{
		dataImage.add(twoPlayerBackground = new DataImage(
				mainGame, false, "twoplayer_gameplay.png", "", 720, 489, 0, 0));
			  
		// The sum of the values returned by load() is compared with this limit; each time it is
		// exceeded the thread pauses 300 ms and the sum starts again from zero.
		int maxSize = 1000000;
		int size = 0;
		for (Iterator<DataImage> iterator = dataImage.iterator(); iterator.hasNext();) {
			size +=iterator.next().load();
			if( size > maxSize)
			{
				try {
					Thread.sleep(300);
					size = 0;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("");
		// Each font gets its own 512x512 atlas and is rendered in white at size 168, so the later
		// setColor calls give the final tint.
		mainFont1 = new BitmapTextureAtlas(mainGame.getEngine().getTextureManager(), 512, 512, TextureOptions.BILINEAR);
		fontText1 = FontFactory.createFromAsset(mainGame.getFontManager(), mainFont1, mainGame.getAssets(), "fonts/BRLNSDB.TTF", 168f, true, Color.WHITE);
		fontText1.load();
		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("");
		mainFont2 = new BitmapTextureAtlas(mainGame.getEngine().getTextureManager(), 512, 512,
				TextureOptions.BILINEAR);
		fontText2 = FontFactory.createFromAsset(mainGame.getFontManager(), mainFont2, mainGame.getAssets(), "fonts/HAVON.TTF",
				168f, true, Color.WHITE);
		fontText2.load();
		
	}
	
	/**
	 * Builds the next expression, sets isCorrect to whether it is true, and recentres both
	 * expression texts, whose width changes with the new string. It also restarts the 1.3-second
	 * timer, which update only counts down after the next answer.
	 */
	private void createQuestion()
	{
		maxTime = 1.3f;
		timeRemain = maxTime;
		count++;
		// From the sixteenth question on, each call posts showInterstitial, and that leads to game
		// over whether or not an ad is shown.
		if(count > 15)
		{
			mainGame.handler.post(showInterstitial);
		}
		// Difficulty follows one player's score, picked at random. With myScore1 = 40, term1 is
		// drawn from 1..8 (40/5 = 8 beats 6) and term2 from 1..20. Below a score of 18 the bounds
		// stay at 6 and 8.
		if(MainActivity.rd.nextBoolean())
		{
			term1 = MainActivity.rd.nextInt(Math.max(6, myScore1/5)) + 1;
			term2 = MainActivity.rd.nextInt(Math.max(8, myScore1/2)) + 1;
		}
		else
		{
			term2 = MainActivity.rd.nextInt(Math.max(6, myScore2/5)) + 1;
			term1 = MainActivity.rd.nextInt(Math.max(8, myScore2/2)) + 1;
		}
		// This random value decides truth only in the arithmetic cases; the comparison cases
		// overwrite it with the real result.
		isCorrect = MainActivity.rd.nextBoolean();
		term3 = MainActivity.rd.nextInt(7);
		switch (term3) {
		case 0:
			dauSoSanh = ">";
			// In the comparisons the displayed terms are the whole claim, so truth is read
			// straight off them. For example, 3>7 gives false.
			if(term1 > term2) isCorrect = true; else isCorrect = false;
			textExpresstion1.setText(term1 + dauSoSanh + term2);
			textExpresstion2.setText(term1 + dauSoSanh + term2);
			
			textExpresstion1.setPosition(MainActivity.CAMERA_WIDTH/2 - textExpresstion1.getWidth()/2, MainActivity.CAMERA_HEIGHT/2 + twoPlayerBackgroundSprite.getHeight()/4 - textExpresstion1.getHeight()/2);
			textExpresstion2.setPosition(MainActivity.CAMERA_WIDTH/2 - textExpresstion2.getWidth()/2, MainActivity.CAMERA_HEIGHT/2 - twoPlayerBackgroundSprite.getHeight()/4 - textExpresstion2.getHeight()/2);
			
			break;

		case 1:
			dauSoSanh = "<";
			if(term1 < term2) isCorrect = true; else isCorrect = false;
			textExpresstion1.setText(term1 + dauSoSanh + term2);
			textExpresstion2.setText(term1 + dauSoSanh + term2);
			
			textExpresstion1.setPosition(MainActivity.CAMERA_WIDTH/2 - textExpresstion1.getWidth()/2, MainActivity.CAMERA_HEIGHT/2 + twoPlayerBackgroundSprite.getHeight()/4 - textExpresstion1.getHeight()/2);
			textExpresstion2.setPosition(MainActivity.CAMERA_WIDTH/2 - textExpresstion2.getWidth()/2, MainActivity.CAMERA_HEIGHT/2 - twoPlayerBackgroundSprite.getHeight()/4 - textExpresstion2.getHeight()/2);
			break;
		case 2:
			dauSoSanh = "=";
			if(term1 == term2) isCorrect = true; else isCorrect = false;
			textExpresstion1.setText(term1 + dauSoSanh + term2);
			textExpresstion2.setText(term1 + dauSoSanh + term2);
			
			textExpresstion1.setPosition(MainActivity.CAMERA_WIDTH/2 - textExpresstion1.getWidth()/2, MainActivity.CAMERA_HEIGHT/2 + twoPlayerBackgroundSprite.getHeight()/4 - textExpresstion1.getHeight()/2);
			textExpresstion2.setPosition(MainActivity.CAMERA_WIDTH/2 - textExpresstion2.getWidth()/2, MainActivity.CAMERA_HEIGHT/2 - twoPlayerBackgroundSprite.getHeight()/4 - textExpresstion2.getHeight()/2);
			break;
		case 3:
			dauSoSanh = "+";
			if(isCorrect == true)
			{
				result = term1 + term2;
			}
			else
			{
				result = term1 + term2;
				// A wrong sum is redrawn until it differs from the true one. For 4+6 it is 5 plus
				// a value in 0..9, so the result falls in 5..14 and is never 10.
				while(result == term1 + term2)
				{
					result = (term1 + term2)/2 + MainActivity.rd.nextInt(term1+term2);
				}
			}

			textExpresstion1.setText(term1 + "+" + term2 + "=" + result);
			textExpresstion2.setText(term1 + "+" + term2 + "=" + result);
			
			textExpresstion1.setPosition(MainActivity.CAMERA_WIDTH/2 - textExpresstion1.getWidth()/2, MainActivity.CAMERA_HEIGHT/2 + twoPlayerBackgroundSprite.getHeight()/4 - textExpresstion1.getHeight()/2);
			textExpresstion2.setPosition(MainActivity.CAMERA_WIDTH/2 - textExpresstion2.getWidth()/2, MainActivity.CAMERA_HEIGHT/2 - twoPlayerBackgroundSprite.getHeight()/4 - textExpresstion2.getHeight()/2);
			break;
		case 4:
			dauSoSanh = "-";
			// Swapping puts the larger term first, so the true difference is never negative. For 3
			// and 9 the claim becomes 9-3.
			if(term1 < term2)
			{
				int tg = term1;
				term1 = term2;
				term2 = tg;
			}
			if(isCorrect == true)
			{
				result = term1 - term2;
			}
			else
			{
				result = term1 - term2;
				while(result == term1 - term2)
				{
					// If the terms are equal the true difference is 0, and the loop keeps drawing
					// from 0..(2*term) until it gets a nonzero value. A term is at least 1, so the
					// bound is at least 2.
					result = (term1 - term2)/2 + MainActivity.rd.nextInt(term1+term2);
				}
			}

			textExpresstion1.setText(term1 + "-" + term2 + "=" + result);
			textExpresstion2.setText(term1 + "-" + term2 + "=" + result);
			
			textExpresstion1.setPosition(MainActivity.CAMERA_WIDTH/2 - textExpresstion1.getWidth()/2, MainActivity.CAMERA_HEIGHT/2 + twoPlayerBackgroundSprite.getHeight()/4 - textExpresstion1.getHeight()/2);
			textExpresstion2.setPosition(MainActivity.CAMERA_WIDTH/2 - textExpresstion2.getWidth()/2, MainActivity.CAMERA_HEIGHT/2 - twoPlayerBackgroundSprite.getHeight()/4 - textExpresstion2.getHeight()/2);
			break;
		case 5:
			dauSoSanh = "x";
			if(isCorrect == true)
			{
				result = term1*term2;
			}
			else
			{
				result = term1*term2;
				while(result == term1*term2)
				{
					result = (term1*term2)/2 + MainActivity.rd.nextInt(term1+term2);
				}
			}

			textExpresstion1.setText(term1 + "x" + term2 + "=" + result);
			textExpresstion2.setText(term1 + "x" + term2 + "=" + result);
			
			textExpresstion1.setPosition(MainActivity.CAMERA_WIDTH/2 - textExpresstion1.getWidth()/2, MainActivity.CAMERA_HEIGHT/2 + twoPlayerBackgroundSprite.getHeight()/4 - textExpresstion1.getHeight()/2);
			textExpresstion2.setPosition(MainActivity.CAMERA_WIDTH/2 - textExpresstion2.getWidth()/2, MainActivity.CAMERA_HEIGHT/2 - twoPlayerBackgroundSprite.getHeight()/4 - textExpresstion2.getHeight()/2);
			break;
		case 6:
			dauSoSanh = ":";
			// term1 is replaced by the product, so the division is always exact. For terms 4 and 3
			// the claim is 12:3, with true result 4.
			term1 = term1*term2;
			if(isCorrect == true)
			{
				result = term1/term2;
			}
			else
			{
				result = term1/term2;
				while(result == term1/term2)
				{
					// A wrong quotient is drawn the same way as the other operators. For 12:3 it
					// is 2 plus a value in 0..14, redrawn while it equals 4.
					result = (term1/term2)/2 + MainActivity.rd.nextInt(term1+term2);
				}
			}

			textExpresstion1.setText(term1 + ":" + term2 + "=" + result);
			textExpresstion2.setText(term1 + ":" + term2 + "=" + result);
			
			textExpresstion1.setPosition(MainActivity.CAMERA_WIDTH/2 - textExpresstion1.getWidth()/2, MainActivity.CAMERA_HEIGHT/2 + twoPlayerBackgroundSprite.getHeight()/4 - textExpresstion1.getHeight()/2);
			textExpresstion2.setPosition(MainActivity.CAMERA_WIDTH/2 - textExpresstion2.getWidth()/2, MainActivity.CAMERA_HEIGHT/2 - twoPlayerBackgroundSprite.getHeight()/4 - textExpresstion2.getHeight()/2);
			break;

		default:
			break;
		}
	}
	
	/**
	 * Builds an on-screen control whose listener does nothing, positions it off-camera and hides
	 * its knob and base, then installs it as the scene's child scene. createScene attaches the
	 * answer buttons to it and registers them as its touch areas.
	 */
	public void createControl() {
		mDigitalOnScreenControl = new DigitalOnScreenControl(-256, -256,
				mainGame.getEngine().getCamera(),
				MainActivity.mOnScreenControlBaseTextureRegion,
				MainActivity.mOnScreenControlKnobTextureRegion,
				0.04f, false,
				mainGame.getVertexBufferObjectManager(),
				new BaseOnScreenControl.IOnScreenControlListener() {

					@Override
					public void onControlChange(
							final BaseOnScreenControl pBaseOnScreenControl,
							final float pValueX, final float pValueY) {

					}
				});

		mDigitalOnScreenControl
				.getControlBase()
				.setBlendFunction(
						GL10.GL_SRC_ALPHA,
						GL10.GL_ONE_MINUS_SRC_ALPHA);
		mDigitalOnScreenControl.getControlKnob().setVisible(false);
		mDigitalOnScreenControl.getControlBase().setVisible(false);
		mDigitalOnScreenControl.refreshControlKnobPosition();
		// Must run before createScene adds the buttons, because they are attached to
		// mDigitalOnScreenControl and registered there.
		myScene.setChildScene(mDigitalOnScreenControl);
	}	
	
	/**
	 * Builds the scene graph once. It places everything relative to the camera centre and the
	 * two-player background's size, so the positions follow that image's 720x489 dimensions.
	 */
	public Scene createScene()
	{
		myScene = new Scene();
		myScene.setBackground(new Background(0,0,0));
		
		createControl();
		// Because update is driven from this sprite's onManagedUpdate, the game only advances
		// while the sprite is attached to the scene being shown.
		backgroundSprite = new Sprite(0f, 0f, MenuGame.background.IRegion(), mainGame.getVertexBufferObjectManager()){

			// drives the game loop every frame
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);

				update(pSecondsElapsed);
			}				
			};
		myScene.attachChild(backgroundSprite);
		backgroundSprite.setPosition(MainActivity.CAMERA_WIDTH/2 - backgroundSprite.getWidth()/2, MainActivity.CAMERA_HEIGHT/2 - backgroundSprite.getHeight()/2);
		
		twoPlayerBackgroundSprite = new Sprite(0f, 0f, twoPlayerBackground.IRegion(), mainGame.getVertexBufferObjectManager());
		myScene.attachChild(twoPlayerBackgroundSprite);
		twoPlayerBackgroundSprite.setPosition(MainActivity.CAMERA_WIDTH/2 - twoPlayerBackgroundSprite.getWidth()/2, MainActivity.CAMERA_HEIGHT/2 - twoPlayerBackgroundSprite.getHeight()/2);
		
		
		//butTrue		
		butTrueSprite1 = new ButtonSprite(0f, 0f, MenuGame.butTrue.TiledRegion(), mainGame.getVertexBufferObjectManager(),
				new ButtonSprite.OnClickListener() {
					
					@Override
					public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
						// Only presses in STATE_PLAY count, so each question can be scored once.
						// Presses during the countdown are ignored.
						if(myState == STATE_PLAY)
							{
							if(isCorrect == true)
							{
								myScore1++;
								correct();
							}
							else
							{
								// A wrong press by the first player gives the point to the second
								// player rather than taking one away.
								myScore2++;
								incorrect();
							}
						}
					}
				});
		mDigitalOnScreenControl.attachChild(butTrueSprite1);
		mDigitalOnScreenControl.registerTouchArea(butTrueSprite1);
		// The first player's pair sits at CAMERA_HEIGHT*3/4 plus a quarter of the background
		// height, with True at one quarter and False at three quarters of the background width.
		// The second player's pair mirrors them around CAMERA_HEIGHT/4.
		butTrueSprite1.setPosition(MainActivity.CAMERA_WIDTH/2 + 10 - twoPlayerBackgroundSprite.getWidth()/2 + twoPlayerBackgroundSprite.getWidth()/4 - butTrueSprite1.getWidth()/2, MainActivity.CAMERA_HEIGHT*3/4 + twoPlayerBackgroundSprite.getHeight()/4 - butTrueSprite1.getHeight()/2);
		//butFalse
		
		butFalseSprite1 = new ButtonSprite(0f, 0f, MenuGame.butFalse.TiledRegion(), mainGame.getVertexBufferObjectManager(),
				new ButtonSprite.OnClickListener() {
					
					@Override
					public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
						if(myState == STATE_PLAY)	
							{
							if(isCorrect == false)
							{
								myScore1++;
								correct();
							}
							else
							{
								myScore2++;
								incorrect();
							}
						}
					}
				});
		mDigitalOnScreenControl.attachChild(butFalseSprite1);
		mDigitalOnScreenControl.registerTouchArea(butFalseSprite1);
		butFalseSprite1.setPosition(MainActivity.CAMERA_WIDTH/2 + 10 -  twoPlayerBackgroundSprite.getWidth()/2 + twoPlayerBackgroundSprite.getWidth()*3/4 - butFalseSprite1.getWidth()/2, MainActivity.CAMERA_HEIGHT*3/4 + twoPlayerBackgroundSprite.getHeight()/4 - butFalseSprite1.getHeight()/2);
		
		
		//butTrue		
		butTrueSprite2 = new ButtonSprite(0f, 0f, MenuGame.butTrue.TiledRegion(), mainGame.getVertexBufferObjectManager(),
				new ButtonSprite.OnClickListener() {
					
					@Override
					public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
						if(myState == STATE_PLAY)
							{
							if(isCorrect == true)
							{
								myScore2++;
								correct();
							}
							else
							{
								myScore1++;
								incorrect();
							}
						}
					}
				});
		mDigitalOnScreenControl.attachChild(butTrueSprite2);
		mDigitalOnScreenControl.registerTouchArea(butTrueSprite2);
		butTrueSprite2.setPosition(MainActivity.CAMERA_WIDTH/2 + 10 - twoPlayerBackgroundSprite.getWidth()/2 + twoPlayerBackgroundSprite.getWidth()/4 - butTrueSprite2.getWidth()/2, MainActivity.CAMERA_HEIGHT/4 - twoPlayerBackgroundSprite.getHeight()/4 - butTrueSprite2.getHeight()/2);
		// Turning the second player's buttons and texts by 180 degrees lets that player read them
		// from the opposite side of the device.
		butTrueSprite2.setRotation(180);
		
		//butFalse
		
		butFalseSprite2 = new ButtonSprite(0f, 0f, MenuGame.butFalse.TiledRegion(), mainGame.getVertexBufferObjectManager(),
				new ButtonSprite.OnClickListener() {
					
					@Override
					public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
						if(myState == STATE_PLAY)
						{
							if(isCorrect == false)
							{
								myScore2++;
								correct();
							}
							else
							{
								myScore1++;
								incorrect();
							}
						}
					}
				});
		mDigitalOnScreenControl.attachChild(butFalseSprite2);
		mDigitalOnScreenControl.registerTouchArea(butFalseSprite2);
		butFalseSprite2.setPosition(MainActivity.CAMERA_WIDTH/2 + 10 - twoPlayerBackgroundSprite.getWidth()/2 + twoPlayerBackgroundSprite.getWidth()*3/4 - butFalseSprite2.getWidth()/2, MainActivity.CAMERA_HEIGHT/4 - twoPlayerBackgroundSprite.getHeight()/4 - butTrueSprite2.getHeight()/2);
		butFalseSprite2.setRotation(180);
		
		// The placeholder sets the starting text, and 20 is the largest number of characters the
		// Text can hold. createQuestion replaces the string before the first question is answered.
		textExpresstion1 = new Text(0, 0, fontText1, "1+2=3", 20, mainGame.getVertexBufferObjectManager());
		myScene.attachChild(textExpresstion1);
		textExpresstion1.setScale(1.1f);
		textExpresstion1.setPosition(MainActivity.CAMERA_WIDTH/2 - textExpresstion1.getWidth()/2, MainActivity.CAMERA_HEIGHT/2 + twoPlayerBackgroundSprite.getHeight()/4 - textExpresstion1.getHeight()/2);
		textExpresstion1.setColor(1f, 0.94f, 0.61f, 1f);
		
		textExpresstion2 = new Text(0, 0, fontText1, "1+2=3", 20, mainGame.getVertexBufferObjectManager());
		myScene.attachChild(textExpresstion2);
		textExpresstion2.setScale(1.1f);
		textExpresstion2.setRotation(180);
		textExpresstion2.setPosition(MainActivity.CAMERA_WIDTH/2 - textExpresstion2.getWidth()/2, MainActivity.CAMERA_HEIGHT/2 - twoPlayerBackgroundSprite.getHeight()/4 - textExpresstion2.getHeight()/2);
		textExpresstion2.setColor(1f, 0.94f, 0.61f, 1f);
		
		// Holds at most 15 characters, and is scaled to 0.35 of the 168-size font.
		textScore1 = new Text(0, 0, fontText2, "2-1", 15, mainGame.getVertexBufferObjectManager());
		myScene.attachChild(textScore1);
		textScore1.setScale(0.35f);
		textScore1.setPosition(MainActivity.CAMERA_WIDTH/2 - textScore1.getWidth()/2, MainActivity.CAMERA_HEIGHT/2 + twoPlayerBackgroundSprite.getHeight()/2 - textScore1.getHeight()/3);
		textScore1.setColor(0.718f, 0.286f, 0.149f, 1f);
		
		textScore2 = new Text(0, 0, fontText2, "2-1", 15, mainGame.getVertexBufferObjectManager());
		myScene.attachChild(textScore2);
		textScore2.setScale(0.35f);
		textScore2.setRotation(180);
		textScore2.setPosition(MainActivity.CAMERA_WIDTH/2 - textScore2.getWidth()/2, MainActivity.CAMERA_HEIGHT/2 - twoPlayerBackgroundSprite.getHeight()/2 - textScore2.getHeight()*2/3);	
		textScore2.setColor(0.718f, 0.286f, 0.149f, 1f);
		
		// The bar spans the background's width across the screen centre. update shrinks it in
		// proportion to timeRemain/maxTime.
		timeStartShow = new Rectangle(0,0,MainActivity.CAMERA_WIDTH, 12, mainGame.getVertexBufferObjectManager());
		myScene.attachChild(timeStartShow);
		timeStartShow.setColor(1f, 0.94f, 0.61f, 1f);
		timeStartShow.setPosition(MainActivity.CAMERA_WIDTH / 2 - twoPlayerBackgroundSprite.getWidth()/2,
				MainActivity.CAMERA_HEIGHT / 2 - timeStartShow.getHeight() / 2);
		timeStartShow.setSize(twoPlayerBackgroundSprite.getWidth(), timeStartShow.getHeight());
		return myScene;
	}
	
	/**
	 * Only acts in STATE_READY. Once timeRemain drops below 0.01 it builds the next question and
	 * switches to play.
	 */
	public void update(float pSecondsElapsed)
	{
		if(myState == STATE_READY)
		{
			timeRemain -= pSecondsElapsed;
			// Zeroing timeRemain before createQuestion does not affect the bar, because
			// createQuestion resets timeRemain and maxTime to 1.3. The bar is therefore drawn at
			// full width the moment a question appears.
			if(timeRemain < 0.01f)
			{
				timeRemain = 0;
				createQuestion();
				myState = STATE_PLAY;
			}

			// createQuestion runs before this line, so maxTime is already 1.3 on the very first
			// frame and the ratio never divides zero by zero. For example, after 0.65 s the bar is
			// at half width.
			timeStartShow.setSize(twoPlayerBackgroundSprite.getWidth()*timeRemain/maxTime, timeStartShow.getHeight());
		}
		
	}
	
	
	/**
	 * Resets the question counter and both static scores, returns to READY, and redraws "0-0" on
	 * both sides, recentring each score text because its width depends on the string.
	 */
	public void recreate()
	{
		count = 0;
		myScore1 = 0;
		myScore2 = 0;
		
		myState = STATE_READY;
		textScore1.setText(myScore1+"-"+myScore2);
		textScore2.setText(myScore1+"-"+myScore2);	
		textScore1.setPosition(MainActivity.CAMERA_WIDTH/2 - textScore1.getWidth()/2, MainActivity.CAMERA_HEIGHT/2 + twoPlayerBackgroundSprite.getHeight()/2 - textScore1.getHeight()/3);
		textScore2.setPosition(MainActivity.CAMERA_WIDTH/2 - textScore2.getWidth()/2, MainActivity.CAMERA_HEIGHT/2 - twoPlayerBackgroundSprite.getHeight()/2 - textScore2.getHeight()*2/3);	
	}
	
	
	/**
	 * Called after the click handler has already added the point, so the text shows the new total.
	 * Returning to READY starts the 1.3-second pause before the next question.
	 */
	public void correct()
	{
		SoundGame.scored();
		myState = STATE_READY;
		textScore1.setText(myScore1+"-"+myScore2);
		textScore2.setText(myScore1+"-"+myScore2);		
		textScore1.setPosition(MainActivity.CAMERA_WIDTH/2 - textScore1.getWidth()/2, MainActivity.CAMERA_HEIGHT/2 + twoPlayerBackgroundSprite.getHeight()/2 - textScore1.getHeight()/3);
		textScore2.setPosition(MainActivity.CAMERA_WIDTH/2 - textScore2.getWidth()/2, MainActivity.CAMERA_HEIGHT/2 - twoPlayerBackgroundSprite.getHeight()/2 - textScore2.getHeight()*2/3);	
	}
	
	/**
	 * Differs from correct() only in the sound played, because the click handler has already given
	 * the point to the opponent.
	 */
	public void incorrect()
	{
		SoundGame.fail();
		myState = STATE_READY;
		textScore1.setText(myScore1+"-"+myScore2);
		textScore2.setText(myScore1+"-"+myScore2);
		textScore1.setPosition(MainActivity.CAMERA_WIDTH/2 - textScore1.getWidth()/2, MainActivity.CAMERA_HEIGHT/2 + twoPlayerBackgroundSprite.getHeight()/2 - textScore1.getHeight()/3);
		textScore2.setPosition(MainActivity.CAMERA_WIDTH/2 - textScore2.getWidth()/2, MainActivity.CAMERA_HEIGHT/2 - twoPlayerBackgroundSprite.getHeight()/2 - textScore2.getHeight()*2/3);	
	}
	
	public Scene getScene()
	{
		return myScene;
	}
	
	/**
	 * Releases every image in dataImage and both fonts. actionBeforeCloseAds calls it only after
	 * the engine has been switched to the game-over scene.
	 */
	public void unLoad()
	{
		for (Iterator<DataImage> iterator = dataImage.iterator(); iterator.hasNext();) {
			iterator.next().unload();
			}
		fontText1.unload();
		fontText2.unload();
	}
	/**
	 * The game-over scene is set before this screen's images and fonts are unloaded, so they are
	 * not released while still being shown.
	 */
	public void actionBeforeCloseAds(){
		// GameOverTwoPlayer is built before unLoad runs, while this screen's resources are still
		// loaded.
		mainGame.gameOverTwoPlayer = new GameOverTwoPlayer(mainGame);
		mainGame.getEngine().setScene(mainGame.gameOverTwoPlayer.myScene);	
		unLoad();
		}
}
