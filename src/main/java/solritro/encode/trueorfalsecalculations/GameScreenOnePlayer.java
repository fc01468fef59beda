/*
 * Runs the single-player true/false arithmetic quiz screen on AndEngine. The constructor loads the
 * panel image and two fonts, queues the interstitial ad load, builds the scene, and then calls
 * recreate() to reset the score and make the first question. Each frame, the background sprite's
 * onManagedUpdate calls update(), which runs the countdown and shrinks the timer bar only in
 * STATE_PLAY. The True and False buttons compare the player's choice with isCorrect: correct()
 * makes the next question and raises the score, while incorrect() ends the round by posting
 * showInterstitial. That runnable reaches actionBeforeCloseAds either straight away or after the
 * ad closes, and actionBeforeCloseAds opens the game-over scene and unloads this screen.
 */
package solritro.encode.trueorfalsecalculations;

import android.graphics.Color;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import solritro.encode.frameWork.DataImage;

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

public class GameScreenOnePlayer {
	/**
	 * Static, so the value outlives this instance. recreate() resets it, correct() raises it, and
	 * createQuestion() reads it to set both the time limit and the number ranges.
	 */
	public static int myScore;
	public MainActivity mainGame;//cai bien toan cuc
	public Scene myScene;
	private Rectangle timeShow;
	private Sprite backgroundSprite, onePlayerBackgroundSprite;
	private Text textExpresstion, textResult, textScore;
	private ButtonSprite onVolumeSprite, offVolumeSprite, butTrueSprite, butFalseSprite;
	private DigitalOnScreenControl mDigitalOnScreenControl;
	// fontText
	private BitmapTextureAtlas  mainFont1, mainFont2;
	public Font fontText1,fontText2;
	// trang thai
	private static final int STATE_PLAY = 0;
	private final static int STATE_LOSE = 1;
	private static final int STATE_READY = 2;
	private int myState = STATE_READY;
	/**
	 * The bar width is the panel width times timeRemain / maxTime.
	 */
	private float timeRemain, maxTime;
	/**
	 * term3 is the random index of the operator or comparison. result is the right-hand value
	 * shown for arithmetic questions, which may be deliberately wrong.
	 */
	private int term1, term2, term3, result;
	private String dauSoSanh;
	/**
	 * True when the displayed statement holds. The True button scores when this is true, and the
	 * False button scores when it is false.
	 */
	private boolean isCorrect;
	/**
	 * Every DataImage added here is loaded in loadSource() and released in unLoad().
	 */
	private Vector<DataImage> dataImage = new Vector<DataImage>();
	private DataImage onePlayerBackground;
	public String scoreOnePlayer;
	/**
	 * The order matters. createScene() needs the panel region and fonts from loadSource(). The
	 * volume check needs the sprites from createScene(). recreate() sets text on the Text objects
	 * that createScene() creates.
	 */
	public GameScreenOnePlayer(final MainActivity _mainGame) {
		mainGame = _mainGame;
		// Records in MainActivity that this screen is the current one.
		MainActivity.staticGame=MainActivity.GAMESCREENONEPLAYER;
		mainGame.adsHandler.post(mainGame.unshowAdsRunnable);
		loadSource();
		mainGame.handler.post(loadInterstitial);
		createScene();
		if (!SoundGame.isSound) {
			onVolumeSprite.setVisible(false);
			offVolumeSprite.setVisible(true);
		}
		this.recreate();
		
	}
	

	 /**
	  * Loads the panel image, then two 512x512 bilinear atlases holding white, antialiased fonts
	  * at size 168. fontText2 draws the expression and result, and fontText1 draws the score.
	  */
	 public  void loadSource() {
			//load graphic
		    dataImage.add(onePlayerBackground =new DataImage(mainGame,false,"oneplayer_background_gameplay.png","",720,758,0,0));

			// Adds up the values returned by load(). Once the sum passes 1,000,000, the thread
			// sleeps 300 ms and the sum restarts. With only one image queued, the sleep happens
			// only if that single load returns more than that.
			int widthTam = 0;
			for (DataImage dataImage2 : dataImage) {
				widthTam += dataImage2.load();
				if (widthTam > 1000000) {
					// neu thoi gian load qua lon thi se bi stop luon
					try {
						Thread.sleep(300);
						widthTam = 0;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			
	
			 // config cho number if load nhieu font
		    	BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("");
				mainFont2 = new BitmapTextureAtlas(mainGame.getEngine()
						.getTextureManager(), 512, 512, TextureOptions.BILINEAR);// dung cho
																					// number
				fontText2 = FontFactory.createFromAsset(mainGame.getFontManager(),
						mainFont2, mainGame.getAssets(), "fonts/BRLNSDB.TTF", 168,
						true, Color.WHITE);// number
				fontText2.load();

				BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("");
				mainFont1 = new BitmapTextureAtlas(mainGame.getEngine()
						.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
				fontText1 = FontFactory.createFromAsset(mainGame.getFontManager(),
						mainFont1, mainGame.getAssets(), "fonts/HAVON.TTF", 168,
						true, Color.WHITE);
				fontText1.load();
				
	}
	
	/**
	 * Stays null unless mainGame.first was true when loadInterstitial ran. showInterstitial
	 * handles the null case.
	 */
	InterstitialAd interstitialAd;
	
	/**
	 * Posted to mainGame.handler from the constructor. It builds a request that registers the
	 * emulator and one device as test devices, then starts loading the ad.
	 */
	Runnable loadInterstitial=new Runnable() {
		
		@Override
		public void run() {
			if (mainGame.first) {
				// Create the interstitial.
				interstitialAd = new InterstitialAd(mainGame);
				interstitialAd.setAdUnitId(MainActivity.idFullAdmobTKUngDungViet2013);
				AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
						.addTestDevice("5PS8GAVCCMKR5SY9")
		                .build();
				// Begin loading your interstitial.
				interstitialAd.loadAd(adRequest);
				// The listener is attached after loadAd, but onAdClosed can only fire after
				// show(), so closing the ad still leads to the game-over scene.
				interstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						super.onAdClosed();
						actionBeforeCloseAds();
					}
				});
			}
		}
	};

	/**
	 * Either path ends in actionBeforeCloseAds. With a loaded ad it runs after the ad closes,
	 * through the listener. Otherwise it runs right away, which covers both a null ad and an ad
	 * that has not finished loading.
	 */
	Runnable showInterstitial = new Runnable() {

		@Override
		public void run() {
			if (interstitialAd != null && interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				actionBeforeCloseAds();
			}
		}
	};

	private  void createQuestion() {
		// The time limit shrinks as the score rises. At score 0 it is 1.5/1 + 0.87 = 2.37 s, at
		// score 1 it is 1.62 s, at score 5 it is 1.12 s, and it approaches 0.87 s.
		timeRemain = maxTime = (1.5f / (myScore + 1)) + 0.87f;
		// A coin flip decides which term gets the small range and which gets the large one. The
		// small range is 1..6 until the score reaches 35 (35/5 = 7 gives 1..7). The large range is
		// 1..8 until the score reaches 18 (18/2 = 9 gives 1..9).
		if (MainActivity.rd.nextBoolean()) {
			term1 = (MainActivity.rd.nextInt(Math.max(6, myScore / 5))) + 1;
			term2 = (MainActivity.rd.nextInt(Math.max(8, myScore / 2))) + 1;
		} else {
			term2 = (MainActivity.rd.nextInt(Math.max(6, myScore / 5))) + 1;
			term1 = (MainActivity.rd.nextInt(Math.max(8, myScore / 2))) + 1;
		}
		// Picks the question style by difficulty. In the default branch, no case matches, so the
		// previous expression and isCorrect stay as they were, although the timer and terms were
		// already reset.
		switch (LevelGame.level_state) {
		case LevelGame.LEVEL_NORMAL:
			this.createQuestionNormal();
			break;
		case LevelGame.LEVEL_HESITANCE:
			this.createQuestionHesitance();
			break;
		case LevelGame.LEVEL_DISTRAUGHT:
			this.createQuestionDistraught();
			break;
		case LevelGame.LEVEL_IMPOSSIBLE:
			this.createQuestionImpossible();
			break;
		default:
			break;
		}
	}
	/**
	 * Shows a comparison with a uniformly chosen operator. isCorrect is true only when the
	 * operator matches the real relation, so "=" is true only for equal terms. For example, 3<5 is
	 * true and 3=5 is false.
	 */
	private  void createQuestionNormal(){
		term3 = MainActivity.rd.nextInt(3);
		switch (term3) {
		case 0:// >
			dauSoSanh = ">";
			break;
		case 1:
			dauSoSanh = "<";
			break;
		case 2:
			dauSoSanh = "=";
			break;

		default:
			break;
		}
		//kiem tra ket qua
		if(term1>term2&&term3==0){
			isCorrect = true;
		}else if(term1<term2&&term3==1){
			isCorrect=true;
		}else if(term1==term2&&term3==2){
			isCorrect=true;
		}else{
			isCorrect=false;
		}
		textExpresstion.setText("" + term1 + dauSoSanh + term2);
		// Centres the expression vertically on the panel and hides the result line, because a
		// comparison has no right-hand value.
		this.textExpresstion.setPosition(MainActivity.CAMERA_WIDTH / 2f - this.textExpresstion.getWidth() / 2,
				this.onePlayerBackgroundSprite.getHeight()/2- this.textExpresstion.getHeight() / 2);
		textResult.setVisible(false);
		
	}	
	private  void createQuestionHesitance(){
		// The truth value is drawn first, and the shown result is then built to agree with it.
		isCorrect = MainActivity.rd.nextBoolean();
		term3 = MainActivity.rd.nextInt(2);
		switch (term3) {
		case 0:// +

			dauSoSanh = "+";

			if (!isCorrect) {
				result = term1 + term2;
				// A wrong sum is sum/2 + nextInt(sum), repeated until it differs from the sum. For
				// 3+5 the candidates are 4..11, with 8 rejected. Since both terms are at least 1,
				// the range always holds other values, so the loop ends.
				while (result == (term1 + term2)) {//dam bao khong xay ra70 truong hop if de bi loi logic
					result = (term1 + term2) / 2
							+ MainActivity.rd.nextInt(term1 + term2);
				}
			} else {
				result = term1 + term2;
			}
			textExpresstion.setText(term1 + "+" + term2);
			break;

		case 1:
			dauSoSanh = "-";
			// Swaps the terms so the larger one comes first, which keeps the difference from going
			// negative.
			if (term1 < term2) {
				int temp = term2;
				term2 = term1;
				term1 = temp;
			}
			if (!isCorrect) {
				result = term1 - term2;
				// The offset is drawn over term1 + term2, not over the difference, so a zero
				// difference still has other values to pick. For 7-2 the candidates are 2..10,
				// with 5 rejected.
				while (result == (term1 - term2)) {
					result = (term1 - term2) / 2
							+ MainActivity.rd.nextInt(term1 + term2);
				}
			} else {
				result = term1 - term2;
			}
			textExpresstion.setText(term1 + "-" + term2);
			break;
		}
		// The result line goes at 3/7 of the camera height, below the expression at 1/4. Both are
		// recentred after setText because the width changes.
		textResult.setText("=" + result);
		// update position
		this.textResult.setPosition(MainActivity.CAMERA_WIDTH / 2f - this.textResult.getWidth() / 2,
				MainActivity.CAMERA_HEIGHT * 3f / 7 - this.textResult.getHeight() / 2);
		this.textExpresstion.setPosition(MainActivity.CAMERA_WIDTH / 2f - this.textExpresstion.getWidth() / 2,
				MainActivity.CAMERA_HEIGHT / 4f - this.textExpresstion.getHeight() / 2);
	
	}
	private  void createQuestionDistraught(){
		isCorrect = MainActivity.rd.nextBoolean();
		term3 = MainActivity.rd.nextInt(2);
		switch (term3) {
		case 0:// x

			dauSoSanh = "x";

			if (!isCorrect) {
				result = term1 * term2;
				// A wrong product lies in product/2 .. product/2 + term1 + term2 - 1. For 4x3 that
				// is 6..12, and 12 is rejected.
				while (result == (term1 * term2)) {
					result = (term1 * term2) / 2
							+ MainActivity.rd.nextInt(term1 + term2);
				}
			} else {
				result = term1 * term2;
			}
			textExpresstion.setText(term1 + "x" + term2);
			break;

		case 1:
			dauSoSanh = ":";
			// Multiplying the dividend by the divisor makes the division exact, so the true
			// quotient is the drawn term1. For term1=3 and term2=4, the screen shows 12:4 with a
			// true answer of 3. A wrong answer then comes from 1 + nextInt(16), which gives 1..16
			// with 3 rejected.
			term1 *= term2;
			if (!isCorrect) {
				result = term1 / term2;
				while (result == (term1 / term2)) {
					result = (term1 / term2) / 2
							+ MainActivity.rd.nextInt(term1 + term2);
				}
			} else {
				result = term1 / term2;
			}
			textExpresstion.setText(term1 + ":" + term2);
			break;
		}
		textResult.setText("=" + result);
		// update position
		this.textResult.setPosition(MainActivity.CAMERA_WIDTH / 2f - this.textResult.getWidth() / 2, MainActivity.CAMERA_HEIGHT * 3f / 7
				- this.textResult.getHeight() / 2);
		this.textExpresstion.setPosition(MainActivity.CAMERA_WIDTH / 2f - this.textExpresstion.getWidth() / 2, MainActivity.CAMERA_HEIGHT / 4f
				- this.textExpresstion.getHeight() / 2);
	
		
	}
	/**
	 * Mixes all question kinds. Cases 0-2 are comparisons laid out like the normal level, and
	 * cases 3-6 are +, -, x and : laid out like the other levels.
	 */
	private  void createQuestionImpossible(){
		isCorrect = MainActivity.rd.nextBoolean();
		term3 = MainActivity.rd.nextInt(7);
		switch (term3) {
		case 0:// >
			dauSoSanh = ">";
			// For comparisons, the coin flip from the start of this method is overwritten, because
			// the truth value comes only from the real relation.
			if (term1 > term2) {
				isCorrect = true;
			} else {
				isCorrect = false;
			}
			textExpresstion.setText(term1 + dauSoSanh + term2);
			this.textExpresstion.setPosition(MainActivity.CAMERA_WIDTH / 2f - this.textExpresstion.getWidth() / 2, this.onePlayerBackgroundSprite.getHeight() / 2
					- this.textExpresstion.getHeight() / 2);
			textResult.setVisible(false);
			break;
		case 1:
			dauSoSanh = "<";
			if (term1 < term2) {
				isCorrect = true;
			} else {
				isCorrect = false;
			}
			textExpresstion.setText(term1 + dauSoSanh + term2);
			this.textExpresstion.setPosition(MainActivity.CAMERA_WIDTH / 2f - this.textExpresstion.getWidth() / 2, this.onePlayerBackgroundSprite.getHeight() / 2
					- this.textExpresstion.getHeight() / 2);
			textResult.setVisible(false);
			break;
		case 2:
			dauSoSanh = "=";
			if (term1 == term2) {
				isCorrect = true;
			} else {
				isCorrect = false;
			}
			textExpresstion.setText(term1 + dauSoSanh + term2);
			this.textExpresstion.setPosition(MainActivity.CAMERA_WIDTH / 2f - this.textExpresstion.getWidth() / 2, this.onePlayerBackgroundSprite.getHeight() / 2
					- this.textExpresstion.getHeight() / 2);
			textResult.setVisible(false);
			break;

		case 3:
			dauSoSanh = "+";

			if (!isCorrect) {
				result = term1 + term2;
				while (result == (term1 + term2)) {//dam bao khong xay ra70 truong hop if de bi loi logic
					result = (term1 + term2) / 2
							+ MainActivity.rd.nextInt(term1 + term2);
				}
			} else {
				result = term1 + term2;
			}
			textExpresstion.setText(term1 + "+" + term2);
			textResult.setText("=" + result);
			// This must be shown again here, because an earlier comparison case in this method may
			// have hidden it.
			textResult.setVisible(true);
			// update position
			this.textResult.setPosition(MainActivity.CAMERA_WIDTH / 2f - this.textResult.getWidth() / 2,
					MainActivity.CAMERA_HEIGHT * 3f / 7 - this.textResult.getHeight() / 2);
			this.textExpresstion.setPosition(MainActivity.CAMERA_WIDTH / 2f - this.textExpresstion.getWidth() / 2,
					MainActivity.CAMERA_HEIGHT / 4f - this.textExpresstion.getHeight() / 2);
			break;
		case 4:

			dauSoSanh = "-";
			if (term1 < term2) {
				int temp = term2;
				term2 = term1;
				term1 = temp;
			}
			if (!isCorrect) {
				result = term1 - term2;
				while (result == (term1 - term2)) {
					result = (term1 - term2) / 2
							+ MainActivity.rd.nextInt(term1 + term2);
				}
			} else {
				result = term1 - term2;
			}
			textExpresstion.setText(term1 + "-" + term2);
			textResult.setText("=" + result);
			textResult.setVisible(true);
			// update position
			this.textResult.setPosition(MainActivity.CAMERA_WIDTH / 2f - this.textResult.getWidth() / 2,
					MainActivity.CAMERA_HEIGHT * 3f / 7 - this.textResult.getHeight() / 2);
			this.textExpresstion.setPosition(MainActivity.CAMERA_WIDTH / 2f - this.textExpresstion.getWidth() / 2,
					MainActivity.CAMERA_HEIGHT / 4f - this.textExpresstion.getHeight() / 2);
			break;
		case 5:
			dauSoSanh = "x";
			if (!isCorrect) {
				result = term1 * term2;
				while (result == (term1 * term2)) {
					result = (term1 * term2) / 2
							+ MainActivity.rd.nextInt(term1 + term2);
				}
			} else {
				result = term1 * term2;
			}
			textExpresstion.setText(term1 + "x" + term2);
			textResult.setText("=" + result);
			textResult.setVisible(true);
			// update position
			this.textResult.setPosition(MainActivity.CAMERA_WIDTH / 2f - this.textResult.getWidth() / 2, MainActivity.CAMERA_HEIGHT * 3f / 7
					- this.textResult.getHeight() / 2);
			this.textExpresstion.setPosition(MainActivity.CAMERA_WIDTH / 2f - this.textExpresstion.getWidth() / 2, MainActivity.CAMERA_HEIGHT / 4f
					- this.textExpresstion.getHeight() / 2);
			break;
		case 6:
			dauSoSanh = ":";
			term1 *= term2;
			if (!isCorrect) {
				result = term1 / term2;
				while (result == (term1 / term2)) {
					result = (term1 / term2) / 2
							+ MainActivity.rd.nextInt(term1 + term2);
				}
			} else {
				result = term1 / term2;
			}
			textExpresstion.setText(term1 + ":" + term2);
			textResult.setText("=" + result);
			textResult.setVisible(true);
			// update position
			this.textResult.setPosition(MainActivity.CAMERA_WIDTH / 2f - this.textResult.getWidth() / 2, MainActivity.CAMERA_HEIGHT * 3f / 7
					- this.textResult.getHeight() / 2);
			this.textExpresstion.setPosition(MainActivity.CAMERA_WIDTH / 2f - this.textExpresstion.getWidth() / 2, MainActivity.CAMERA_HEIGHT / 4f
					- this.textExpresstion.getHeight() / 2);
			break;
		}	
	}
	/**
	 * Creates an on-screen control with its base and knob hidden and an empty listener. It is set
	 * as the child scene of myScene, and createScene() attaches and registers the four buttons on
	 * it. It must run after myScene exists and before those buttons are attached.
	 */
	public  void createControl(){
		//tao control
		mDigitalOnScreenControl = new DigitalOnScreenControl(-256, -256, mainGame.getEngine().getCamera(),
				MainActivity.mOnScreenControlBaseTextureRegion, MainActivity.mOnScreenControlKnobTextureRegion, 0.04f, false, mainGame.getVertexBufferObjectManager(),
				new BaseOnScreenControl.IOnScreenControlListener() {
					@Override
					public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {

					}
				});
		this.mDigitalOnScreenControl.getControlBase().setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		this.mDigitalOnScreenControl.getControlKnob().setVisible(false);
		this.mDigitalOnScreenControl.getControlBase().setVisible(false);
		this.mDigitalOnScreenControl.refreshControlKnobPosition();
		this.myScene.setChildScene(this.mDigitalOnScreenControl);
		
	}
	public Scene createScene() {
		myScene = new Scene();
		createControl();
		myScene.setBackground(new Background(0, 0, 0));
		// Overriding onManagedUpdate makes this sprite the game loop: each frame it forwards the
		// elapsed seconds to update().
		backgroundSprite = new Sprite(0, 0, MenuGame.background.IRegion(), mainGame.getVertexBufferObjectManager()) {
			@Override
			protected void onManagedUpdate(float pSecondElapsed) {
				super.onManagedUpdate(pSecondElapsed);
				GameScreenOnePlayer.this.update(pSecondElapsed);
			}
		};
		myScene.attachChild(backgroundSprite);
		backgroundSprite.setPosition(MainActivity.CAMERA_WIDTH / 2f - backgroundSprite.getWidth() / 2,
				MainActivity.CAMERA_HEIGHT / 2f - backgroundSprite.getHeight() / 2);
		onePlayerBackgroundSprite = new Sprite(0, 0, onePlayerBackground.IRegion(), mainGame.getVertexBufferObjectManager());
		myScene.attachChild(onePlayerBackgroundSprite);
		onePlayerBackgroundSprite.setPosition(MainActivity.CAMERA_WIDTH / 2f - this.onePlayerBackgroundSprite.getWidth() / 2, 0);
		
		butTrueSprite = new ButtonSprite(0, 0, MenuGame.butTrue.TiledRegion(),
				mainGame.getVertexBufferObjectManager(), new ButtonSprite.OnClickListener() {
					@Override
					public void onClick(ButtonSprite arg0, final float arg1, final float arg2) {
						// Ignored in STATE_LOSE, so once a round is lost, further taps cannot
						// score or trigger incorrect() again.
						if (myState == STATE_PLAY || myState == STATE_READY) {
							if (isCorrect){
								correct();
								 
							}else
								incorrect();
							
						}
					}
				});
		mDigitalOnScreenControl.attachChild(butTrueSprite);
		mDigitalOnScreenControl.registerTouchArea(butTrueSprite);
		//true
		butTrueSprite.setPosition(MainActivity.CAMERA_WIDTH / 2f+10 - this.onePlayerBackgroundSprite.getWidth() / 2+this.onePlayerBackgroundSprite.getWidth()/4 - butTrueSprite.getWidth() / 2,
				MainActivity.CAMERA_HEIGHT / 2f + this.onePlayerBackgroundSprite.getHeight() / 2 - butTrueSprite.getHeight() / 2);
		//false
		butFalseSprite = new ButtonSprite(10, 0, MenuGame.butFalse.TiledRegion(),
				mainGame.getVertexBufferObjectManager(), new ButtonSprite.OnClickListener() {
					@Override
					public void onClick(ButtonSprite arg0, final float arg1, final float arg2) {
						if (myState == STATE_PLAY || myState == STATE_READY) {
							if (!isCorrect){
								correct();
							}
							else
								incorrect();
						}
					}
				});
		mDigitalOnScreenControl.attachChild(butFalseSprite);
		mDigitalOnScreenControl.registerTouchArea(butFalseSprite);
		//position butFalse
		
		butFalseSprite.setPosition(MainActivity.CAMERA_WIDTH / 2f - this.onePlayerBackgroundSprite.getWidth() / 2+this.onePlayerBackgroundSprite.getWidth()*3/4 - butFalseSprite.getWidth() / 2,
				MainActivity.CAMERA_HEIGHT / 2f + this.onePlayerBackgroundSprite.getHeight() / 2 - butFalseSprite.getHeight() / 2);
		// onVolumeSprite
		onVolumeSprite = new ButtonSprite(0, 0, MenuGame.onVolume.TiledRegion(),
				mainGame.getVertexBufferObjectManager(), new ButtonSprite.OnClickListener() {
					@Override
					public void onClick(ButtonSprite arg0, final float arg1, final float arg2) {
						// The on and off volume buttons share one position, and only one is
						// visible at a time. Tapping either one flips SoundGame.isSound and swaps
						// which button shows. The constructor shows the off button when sound is
						// already disabled.
						SoundGame.isSound = false;
						offVolumeSprite.setVisible(true);
						onVolumeSprite.setVisible(false);
					}
				});
		mDigitalOnScreenControl.attachChild(onVolumeSprite);
		mDigitalOnScreenControl.registerTouchArea(onVolumeSprite);
		onVolumeSprite.setVisible(true);
		onVolumeSprite.setScale(0.8f);
		onVolumeSprite.setPosition(MainActivity.CAMERA_WIDTH / 2f - this.onePlayerBackgroundSprite.getWidth() / 2+this.onePlayerBackgroundSprite.getWidth()*4/5 - onVolumeSprite.getWidth() / 2,
				MainActivity.CAMERA_HEIGHT/ 20f - onVolumeSprite.getHeight() / 2);
		// offVolumeSprite
		offVolumeSprite = new ButtonSprite(0, 0, MenuGame.offVolume.TiledRegion(),
				mainGame.getVertexBufferObjectManager(), new ButtonSprite.OnClickListener() {
					@Override
					public void onClick(ButtonSprite arg0, final float arg1, final float arg2) {
						SoundGame.isSound = true;
						offVolumeSprite.setVisible(false);
						onVolumeSprite.setVisible(true);
					}
				});
		mDigitalOnScreenControl.attachChild(offVolumeSprite);
		mDigitalOnScreenControl.registerTouchArea(offVolumeSprite);
		offVolumeSprite.setPosition(MainActivity.CAMERA_WIDTH / 2f - this.onePlayerBackgroundSprite.getWidth() / 2+this.onePlayerBackgroundSprite.getWidth()*4/5 - offVolumeSprite.getWidth() / 2,
				MainActivity.CAMERA_HEIGHT/ 20f - offVolumeSprite.getHeight() / 2);
		offVolumeSprite.setVisible(false);
		offVolumeSprite.setScale(0.8f);
		// Reserves room for 10 characters. The placeholder text and position are replaced when
		// recreate() creates the first question.
		textExpresstion = new Text(0, 0, fontText2, "1+2", 10,
				mainGame.getVertexBufferObjectManager());
		myScene.attachChild(textExpresstion);
		textExpresstion.setScale(1.6f);
		this.textExpresstion.setPosition(MainActivity.CAMERA_WIDTH / 2f - this.textExpresstion.getWidth() / 2,
				MainActivity.CAMERA_HEIGHT / 4f - this.textExpresstion.getHeight() / 2);
		// color
		this.textExpresstion.setColor(1.0f, 0.94f, 0.61f, 1f);
		//textResult
		textResult = new Text(0, 0, fontText2, "=4", 10,
				mainGame.getVertexBufferObjectManager());
		myScene.attachChild(textResult);
		textResult.setScale(1.6f);
		this.textResult.setPosition(MainActivity.CAMERA_WIDTH / 2f - this.textResult.getWidth() / 2,MainActivity.CAMERA_HEIGHT*3f/7
				- this.textResult.getHeight() / 2);
		// color
		this.textResult.setColor(1.0f, 0.94f, 0.61f, 1f);
		
		// The 168-size font is scaled to 0.32 and placed at one fifth of the panel width, near the
		// top at 1/20 of the camera height.
		textScore = new Text(0, 0, fontText1, "Score: 0", 20,
				mainGame.getVertexBufferObjectManager());
		myScene.attachChild(textScore);
		textScore.setScale(0.32f);
		this.textScore.setPosition(MainActivity.CAMERA_WIDTH / 2f+10 - this.onePlayerBackgroundSprite.getWidth() / 2+this.onePlayerBackgroundSprite.getWidth()/5 - this.textScore.getWidth() / 2,
				MainActivity.CAMERA_HEIGHT / 20f - this.textScore.getHeight() / 2);
		// color
		this.textScore.setColor(1.0f, 0.94f, 0.61f, 1f);
		
		// A 12-pixel green bar centred on the bottom edge of the panel. It starts at full panel
		// width, and update() narrows it.
		timeShow = new Rectangle(0, 0, MainActivity.CAMERA_WIDTH, 12,mainGame.getVertexBufferObjectManager());
		myScene.attachChild(timeShow);
		timeShow.setPosition(MainActivity.CAMERA_WIDTH / 2f - this.onePlayerBackgroundSprite.getWidth() / 2, this.onePlayerBackgroundSprite.getHeight()-this.timeShow.getHeight()/2);
		timeShow.setColor(0.294f, 0.612f, 0.145f, 1f);
		timeShow.setSize(this.onePlayerBackgroundSprite.getWidth(), timeShow.getHeight());
		return myScene;
	}

	/**
	 * Runs once per frame through the background sprite. For example, with maxTime 2.37 s, the bar
	 * is half width after 1.185 s.
	 */
	public  void update(final float pSecondElapsed) {
		if (myState == STATE_PLAY) {
	
			timeRemain -= pSecondElapsed;
			// Clamping to 0.01 keeps the bar width positive. incorrect() switches to STATE_LOSE,
			// so the countdown stops after this frame.
			if (timeRemain < 0.01f) {// vi 0 khong snhay ve dc cho nao ca
				timeRemain = 0.01f;
				incorrect();
			}
			timeShow.setSize(this.onePlayerBackgroundSprite.getWidth() * timeRemain / maxTime, timeShow.getHeight());
		}
	}

	/**
	 * Sets STATE_READY after creating the question, so the timer waits until the first correct
	 * answer.
	 */
	public  void recreate() {// tao lai man choi banj dau
		myScore = 0;
		this.createQuestion();
		myState = STATE_READY;
		this.textScore.setText("Score: " + myScore);
	}

	public  void correct() {
		SoundGame.scored();
		// tang score
		this.createQuestion();
		// The first correct answer moves the state from READY to PLAY, which starts the countdown.
		myState = STATE_PLAY;
		myScore++;
		// xuat ket qua
		this.textScore.setText("Score: " + myScore);
	
	}

	public  void incorrect() {
		SoundGame.fail();
		// STATE_LOSE stops both the countdown and the button handling before the ad runnable is
		// posted.
		myState = STATE_LOSE;
		mainGame.handler.post(showInterstitial);
	}

	public Scene getScene() {
		return myScene;
	}

	/**
	 * Releases every DataImage added in loadSource(), and the two fonts.
	 */
	public  void unLoad(){
		for (DataImage data : dataImage) {
			data.unload();
		}
		fontText1.unload();
		fontText2.unload();
	}
	/**
	 * Called once per lost round, either from showInterstitial or from the ad's close listener. It
	 * switches the engine to the new game-over scene first, and only then unloads this screen's
	 * images and fonts.
	 */
	public void actionBeforeCloseAds(){
		mainGame.gameOverOnePlayer = new GameOverOnePlayer(mainGame);
		mainGame.getEngine().setScene(mainGame.gameOverOnePlayer.myScene);
		unLoad();
	}
}
