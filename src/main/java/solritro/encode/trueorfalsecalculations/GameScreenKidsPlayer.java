/*
 * Runs one game of a true-or-false arithmetic quiz on AndEngine. The screen shows a statement such
 * as 7>3 or 4+5=9, and the player taps True or False before a shrinking timer bar runs out. The
 * constructor loads the panel image, star image and two fonts, builds the scene and resets the
 * round. Each answer then goes through correct or incorrect, which change the static score and the
 * star lives and call createQuestion; that method picks a question builder by
 * LevelGameKidsPlayer.level_state_kids. A per-frame hook on the background sprite drives update,
 * which counts down only while playing. When the last star is lost, input stops, an interstitial
 * ad is shown if one has loaded, and then the game-over screen replaces this scene and this
 * screen's resources are released.
 */
package solritro.encode.trueorfalsecalculations;

import android.graphics.Color;
import android.opengl.GLES20;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import solritro.encode.frameWork.DataImage;

import java.util.Vector;

import org.andengine.engine.camera.hud.controls.BaseOnScreenControl;
import org.andengine.engine.camera.hud.controls.BaseOnScreenControl.IOnScreenControlListener;
import org.andengine.engine.camera.hud.controls.DigitalOnScreenControl;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.ButtonSprite.OnClickListener;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;

public class GameScreenKidsPlayer {
	
	/**
	 * Operator symbol of the current question (one of >, <, =, +, -, x or :), set by the
	 * createQuestion builders from term3.
	 */
	private String dauSoSanh;
	/**
	 * Remaining lives, drawn as star sprites by checkNumberStar. It starts at 3, drops by one on
	 * each wrong or timed-out answer, and rises by one at fixed score milestones in correct.
	 */
	public int numberStar;		
	public Font fontText1;
	/**
	 * Images owned by this screen; loadSource loads them in list order and unLoad releases them.
	 */
	private Vector<DataImage> dataImage = new Vector<DataImage>();
	private DataImage onePlayerBackground;
	/**
	 * Whether the statement now shown is true. The True button scores when it is true, and the
	 * False button scores when it is false.
	 */
	private boolean isCorrect;
	/**
	 * Static, so the score is shared by every instance and readable from other classes; recreate
	 * sets it back to 0 and correct raises it by one.
	 */
	public  static int myScoreKid;
	/**
	 * Operands of the current question, drawn fresh by each createQuestion call. The subtraction
	 * builders may swap them and the division builders may multiply them, so the field values can
	 * differ from what was drawn.
	 */
	private int term1;
	private int term2;
	/**
	 * Index of the operator chosen inside the current builder; the same number means a different
	 * operator in each builder.
	 */
	private int term3;
	/**
	 * Value printed after "=" for arithmetic questions; it equals the real answer only when
	 * isCorrect is true.
	 */
	private int result;

	public String scoreOnePlayer;
	public MainActivity mainGame;
	/**
	 * Scene shown by the engine for this screen; its child scene is the control layer that carries
	 * the buttons.
	 */
	public Scene myScene;
	private Sprite backgroundSprite;
	private ButtonSprite butTrueSprite;
	private ButtonSprite butFalseSprite;
	private Sprite onePlayerBackgroundSprite;
	private DataImage starLife;
	private Sprite starLifeSprite1;
	private Sprite starLifeSprite2;
	private Sprite starLifeSprite3;
	private Sprite starLifeSprite4;
	private Sprite starLifeSprite5;
	private Sprite starLifeSprite6;
	private Sprite starLifeSprite7;
	private Sprite starLifeSprite8;
	private Sprite starLifeSprite9;
	private Sprite starLifeSprite10;
	private Text textExpresstion;
	private Text textResult;
	private Text textScore;
	public Font fontText2;
	private BitmapTextureAtlas mainFont1;
	private BitmapTextureAtlas mainFont2;

	/**
	 * READY is the state before the first answer of a round: the buttons work but update does not
	 * count down. PLAY runs the timer. LOSE ignores both answer buttons and freezes the timer.
	 */
	private static final int STATE_PLAY = 0;
	private static final int STATE_LOSE = 1;
	private static final int STATE_READY = 2;
	private int myState = STATE_READY;
	private Text textScoreLabel;
	private ButtonSprite onVolumeSprite;
	private ButtonSprite offVolumeSprite;
	/**
	 * Stays null unless loadInterstitial ran with mainGame.first set; showInterstitial treats null
	 * the same as an ad that has not loaded.
	 */
	InterstitialAd interstitialAd;
	/**
	 * Seconds allowed for the current question, set by createQuestion from the score. timeRemain
	 * counts down from it in update and sets the width of the timer bar.
	 */
	private float maxTime;
	private Rectangle timeShow;
	private float timeRemain;

	/**
	 * Order matters here. loadSource must come before createScene, because the scene's sprites and
	 * texts use its images and fonts. createScene must come before checkNumberStar and recreate,
	 * which use the star sprites and text objects it creates.
	 */
	public GameScreenKidsPlayer(MainActivity mainGame) {
		this.mainGame = mainGame;			
		// Records in a static field of MainActivity which screen is currently active.
		MainActivity.staticGame = MainActivity.GAMESCREENKIDS;	
		mainGame.adsHandler.post(mainGame.unshowAdsRunnable);	
		numberStar = 3;		
		this.loadSource();	
		// Handler.post queues the ad loading to run later on that handler's thread instead of
		// inside this constructor.
		mainGame.handler.post(loadInterstitial);	
		this.createScene();
		// Shows the three starting stars. recreate sets numberStar to 3 again but does not redraw
		// the stars, so this call is what makes them visible.
		this.checkNumberStar(numberStar);
		// The volume buttons are created with the "on" button showing; this swaps them when sound
		// was already off on entry.
		if (!SoundGame.isSound) {
			this.onVolumeSprite.setVisible(false);
			this.offVolumeSprite.setVisible(true);
		}
		this.recreate();
	}
	
	/*khoi tao interstitial*/
	Runnable loadInterstitial = new Runnable() {
		@Override
		public void run() {
			if (mainGame.first){
				interstitialAd = new InterstitialAd(mainGame);
				interstitialAd.setAdUnitId(MainActivity.idFullAdmobTKUngDungViet2013);
				// The request marks the emulator and one listed device as test devices.
				AdRequest adRequest = new AdRequest.Builder()   
		    			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		    			.addTestDevice("5PS8GAVCCMKR5SY9")
		    			.build(); 		
		    	interstitialAd.loadAd(adRequest);	    	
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
	 * Posted once the last star is lost. If the ad has loaded it is shown, and its close listener
	 * later calls actionBeforeCloseAds. If no ad exists or it has not finished loading, the
	 * game-over step runs at once. Both paths end in the same place.
	 */
	Runnable showInterstitial = new Runnable() {		
		@Override
		public void run() {
			if (interstitialAd != null && interstitialAd.isLoaded()) {				
        		interstitialAd.show();
			}
			else {
				actionBeforeCloseAds();
			}
		}
	};
	
	/* Khoi tao cac nguon tai nguyen */
	public void loadSource() {
		// Loads the gameplay panel and the star image. The panel's sprite later sets the layout of
		// the buttons, timer bar and comparison text.
		this.onePlayerBackground = new DataImage(mainGame, false, "oneplayer_background_gameplay.png", "", 720, 758, 0, 0);
		this.dataImage.add(this.onePlayerBackground);		
		
		this.starLife = new DataImage(mainGame, false, "star.png", "", 53, 50, 0, 0);
		this.dataImage.add(starLife);	
		
		// Adds up the value each load returns. Once the sum passes 1000000, the thread sleeps 300
		// ms and the sum restarts from zero. An interrupted sleep is printed and loading goes on,
		// but the sum is then not reset.
		int totalImage = 0;
		for(DataImage data : dataImage) {			
			totalImage += data.load();
			if (totalImage > 1000000) {				
				try {
					Thread.sleep(300);
					totalImage = 0;
				} catch (InterruptedException e) {					
					e.printStackTrace();
				}
			}
		}
	
		/* Day la fontText2 */	
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("");	
		// fontText2 draws the question and the result line; its glyphs are rendered at size 168 on
		// a 1024x1024 atlas.
		this.mainFont2 = new BitmapTextureAtlas(mainGame.getEngine()
				.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR);
		this.fontText2 = FontFactory.createFromAsset(mainGame.getFontManager(),
				mainFont2, mainGame.getAssets(),
				"fonts/BRLNSDB.TTF", 168, true,
				Color.WHITE);
		// load() must run before any Text uses the font, which is one reason loadSource comes
		// before createScene.
		fontText2.load();
		
		/* Day la fontText1 */	
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("");	
		// fontText1 draws the score label and the score, which createScene scales down to 0.32; it
		// uses a smaller 512x512 atlas.
		this.mainFont1 = new BitmapTextureAtlas(mainGame.getEngine()
				.getTextureManager(), 512, 512,
				TextureOptions.BILINEAR);
		this.fontText1 = FontFactory.createFromAsset(mainGame.getFontManager(),
				mainFont1, mainGame.getAssets(),
				"fonts/HAVON.TTF", 168, true,
				Color.WHITE);
		fontText1.load();	
	}
	
	/* tao cau hoi */
	private void createQuestion() {
		// Time limit in seconds by score band, where later bands override the first line. Below
		// score 30 it is 10/(s+1)+80: 90 at score 0 and about 80.3 at 29. The band from 30 to 49
		// gives about 50.6 at 30; from 50 to 74, about 40.6 at 50; from 75 to 99, about 30.5 at
		// 75; from 100 to 124, about 21.5 at 100. From 125 on it is a flat 10.
		maxTime = 10f/(myScoreKid+1) + 80f;
		if (myScoreKid >= 30 && myScoreKid < 50) {
			maxTime = 20f/(myScoreKid+1) + 50f;
		}
		if (myScoreKid >= 50 && myScoreKid < 75) {
			maxTime = 30f/(myScoreKid+1) + 40f;
		}
		if (myScoreKid >= 75 && myScoreKid < 100) {
			maxTime = 40f/(myScoreKid+1) + 30f;
		}
		if (myScoreKid >= 100 && myScoreKid < 125) {
			maxTime = 50f/(myScoreKid+1) + 21f;
		}
		
		if (myScoreKid >= 125) {
			maxTime = 10;
		}
		
		// Resetting timeRemain here restarts the countdown for every new question, including the
		// one made after a timeout.
		timeRemain = maxTime;
		// One operand is drawn from 1..max(6, s/5) and the other from 1..max(8, s/2), and a coin
		// flip decides which becomes term1. At score 40 the ranges are 1..8 and 1..20. The small
		// range stays 1..6 below score 35, and the wide one stays 1..8 below score 18. Both terms
		// are at least 1, so sums are at least 2 and division never uses a zero divisor.
		if(MainActivity.rd.nextBoolean()){
			term1 = MainActivity.rd.nextInt(Math.max(6, myScoreKid / 5)) + 1;
			term2 = MainActivity.rd.nextInt(Math.max(8, myScoreKid / 2)) + 1;
		} else {	
			term2 = MainActivity.rd.nextInt(Math.max(6, myScoreKid / 5)) + 1;
			term1 = MainActivity.rd.nextInt(Math.max(8, myScoreKid / 2)) + 1;
		}
		
		// Only the four kids levels build a question. Any other value leaves the expression, result
		// text and isCorrect from the previous question in place.
		switch (LevelGameKidsPlayer.level_state_kids) {		
		case LevelGameKidsPlayer.LEVEL_SOSANH:
			this.createQuestionNormal();
			break;
		case LevelGameKidsPlayer.LEVEL_CONGTRU:
			this.createQuestionHesitance();
			break;
		case LevelGameKidsPlayer.LEVEL_NHANCHIA:
			this.createQuestionDistraught();
			break;
		case LevelGameKidsPlayer.LEVEL_TONGHOP:
			this.createQuestionImpossible();
			break;

		default:
			break;
		}
	}

	/**
	 * Comparison question. term3 picks >, < or =, and isCorrect is true only when that relation
	 * holds for the two terms; for example, 7<3 gives false. The result line is hidden because the
	 * statement has no "=" value.
	 */
	private void createQuestionNormal() {
		term3 = MainActivity.rd.nextInt(3);
		switch (term3) {
		case 0:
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
		if (term1 > term2 && term3 == 0) {
			isCorrect = true;
		} else if (term1 < term2 && term3 == 1) {
			isCorrect = true;
		} else if (term1 == term2 && term3 == 2) {
			isCorrect = true;
		} else {
			isCorrect = false;
		}
		this.textExpresstion.setText(term1 + dauSoSanh + term2);
		// Comparisons are centred on the middle of the panel. Arithmetic questions instead sit at
		// a quarter of the screen height, with the result at three sevenths.
		this.textExpresstion.setPosition(MainActivity.CAMERA_WIDTH / 2f
				- this.textExpresstion.getWidth() / 2,
				this.onePlayerBackgroundSprite.getHeight() / 2f
						- this.textExpresstion.getHeight() / 2);
		this.textResult.setVisible(false);
	}

	/**
	 * Addition or subtraction with a shown answer. A coin flip sets isCorrect first, and the shown
	 * result is then built to match it. A wrong result is half the true value plus a random
	 * 0..term1+term2-1, redrawn until it differs from the true value; with 3+5 the candidates are
	 * 4..11 without 8. The loop always ends, because a range of at least two values holds some
	 * other number. The visibility of textResult is left as it was.
	 */
	private void createQuestionHesitance() {
		this.isCorrect = MainActivity.rd.nextBoolean();
		this.term3 = MainActivity.rd.nextInt(2);
		switch (term3) {
		case 0:
			this.dauSoSanh = "+";
			if(!isCorrect) {
				this.result = term1 + term2;
				while (this.result == term1 + term2) {
					this.result = (term1 + term2)/2
							+ MainActivity.rd.nextInt(term1 + term2);
				}
			} else {
				this.result = term1 + term2;
			}
			textExpresstion.setText(term1 + "+" + term2);
			break;

		case 1:
			this.dauSoSanh = "-";
			// Swaps the operands so the larger comes first and the difference is never negative;
			// 3-7 becomes 7-3.
			if(term1 < this.term2) {
				int temp = this.term2;
				this.term2 = term1;
				this.term1 = temp;
			}
			// With 7-3, a wrong value comes from 2..11 excluding 4. With equal terms such as 5-5,
			// it comes from 1..9.
			if (!isCorrect) {
				this.result = term1 - term2;
				while (this.result == term1 - term2) {
					this.result = (term1 - term2)/2
							+ MainActivity.rd.nextInt(term1 + term2);
				}
			} else {
				this.result = term1 - term2;
			}
			textExpresstion.setText(term1 + "-" + term2);
			break;
		default:
			break;
		}
		// The texts are placed after setText because their widths, which are used to centre them,
		// change with the new string.
		this.textResult.setText("="+result);
		this.textResult.setPosition(MainActivity.CAMERA_WIDTH / 2f
				- this.textResult.getWidth() / 2,
				MainActivity.CAMERA_HEIGHT *3f / 7f
						- this.textResult.getHeight() / 2);
		this.textExpresstion.setPosition(MainActivity.CAMERA_WIDTH / 2f
				- this.textExpresstion.getWidth() / 2,
				MainActivity.CAMERA_HEIGHT /4f
						- this.textExpresstion.getHeight() / 2);
	}
	
	/**
	 * Multiplication or division with a shown answer, built like createQuestionHesitance. A coin
	 * flip sets isCorrect, and a wrong result is half the true value plus a random
	 * 0..term1+term2-1, redrawn until it differs; for 3x4 the candidates are 6..11.
	 */
	private void createQuestionDistraught() {
		this.isCorrect = MainActivity.rd.nextBoolean();
		this.term3 = MainActivity.rd.nextInt(2);
		switch (term3) {
		case 0:
			this.dauSoSanh = "x";
			if (!isCorrect) {
				this.result = term1 * term2;
				while (this.result == term1 * term2) {
					this.result = (term1 * term2)/2
							+ MainActivity.rd.nextInt(term1 + term2);
				}
			} else {
				this.result = term1 * term2;
			}
			textExpresstion.setText(term1 + "x" + term2);
			break;

		case 1:
			this.dauSoSanh = ":";
			// Division is made exact by replacing term1 with the product, so the true quotient is
			// the term1 that was drawn. Terms 3 and 4 show 12:4 with answer 3, and a wrong answer
			// comes from 1..16 without 3. term1 keeps the product until the next createQuestion
			// redraws it.
			this.term1 = this.term1 * this.term2;
			if (!isCorrect) {
				this.result =  term1 / term2;
				while (this.result == term1 / term2) {
					this.result = (term1 / term2)/2
							+ MainActivity.rd.nextInt(term1 + term2);
				}
			} else {
				this.result =  term1 / term2;
			}
			textExpresstion.setText(term1 + ":" + term2);
			break;
		default:
			break;
		}
		this.textResult.setText("="+result);
		this.textResult.setPosition(MainActivity.CAMERA_WIDTH / 2f
				- this.textResult.getWidth() / 2,
				MainActivity.CAMERA_HEIGHT *3f / 7f
						- this.textResult.getHeight() / 2);
		this.textExpresstion.setPosition(MainActivity.CAMERA_WIDTH / 2f
				- this.textExpresstion.getWidth() / 2,
				MainActivity.CAMERA_HEIGHT /4f
						- this.textExpresstion.getHeight() / 2);
	}
	/**
	 * Mixed question. term3 picks one of seven kinds: the three comparisons of
	 * createQuestionNormal or the four operations of the other two builders. The coin-flipped
	 * isCorrect only counts for the four operations; the comparison cases overwrite it with the
	 * real outcome. Every case here sets the visibility of textResult, hiding it for comparisons
	 * and showing it for operations, because the kind can change from one question to the next.
	 */
	private void createQuestionImpossible() {
		this.isCorrect = MainActivity.rd.nextBoolean();
		this.term3 = MainActivity.rd.nextInt(7);
		switch (term3) {
		case 0:
			dauSoSanh = ">";
			if (this.term1 > this.term2) {
				isCorrect = true;
			} else {
				isCorrect = false;
			}
			textExpresstion.setText(term1 + dauSoSanh + term2);
			this.textExpresstion.setPosition(MainActivity.CAMERA_WIDTH / 2f
					- this.textExpresstion.getWidth() / 2,
					this.onePlayerBackgroundSprite.getHeight() / 2f
							- this.textExpresstion.getHeight() / 2);
			this.textResult.setVisible(false);
			break;
		case 1:
			dauSoSanh = "<";
			if (this.term1 < this.term2) {
				isCorrect = true;
			} else {
				isCorrect = false;
			}
			textExpresstion.setText(term1 + dauSoSanh + term2);
			this.textExpresstion.setPosition(MainActivity.CAMERA_WIDTH / 2f
					- this.textExpresstion.getWidth() / 2,
					this.onePlayerBackgroundSprite.getHeight() / 2f
							- this.textExpresstion.getHeight() / 2);
			this.textResult.setVisible(false);
			break;
		case 2:
			dauSoSanh = "=";
			if (this.term1 == this.term2) {
				isCorrect = true;
			} else {
				isCorrect = false;
			}
			textExpresstion.setText(term1 + dauSoSanh + term2);
			this.textExpresstion.setPosition(MainActivity.CAMERA_WIDTH / 2f
					- this.textExpresstion.getWidth() / 2,
					this.onePlayerBackgroundSprite.getHeight() / 2f
							- this.textExpresstion.getHeight() / 2);
			this.textResult.setVisible(false);
			break;
		// The arithmetic cases repeat the wrong-answer rule of the other builders and then show
		// textResult again, since an earlier comparison question may have hidden it.
		case 3:
			this.dauSoSanh = "+";
			if (!isCorrect) {
				this.result = term1 + term2;
				while (this.result == term1 + term2) {
					this.result = (term1 + term2)/2
							+ MainActivity.rd.nextInt(term1 + term2);
				}
			} else {
				this.result = term1 + term2;
			}
			textExpresstion.setText(term1 + "+" + term2);
			this.textResult.setText("="+result);
			this.textResult.setVisible(true);
			this.textResult.setPosition(MainActivity.CAMERA_WIDTH / 2f
					- this.textResult.getWidth() / 2,
					MainActivity.CAMERA_HEIGHT *3f / 7f
							- this.textResult.getHeight() / 2);
			this.textExpresstion.setPosition(MainActivity.CAMERA_WIDTH / 2f
					- this.textExpresstion.getWidth() / 2,
					MainActivity.CAMERA_HEIGHT /4f
							- this.textExpresstion.getHeight() / 2);
			break;
		case 4:
			this.dauSoSanh = "-";
			// The larger operand goes first, as in createQuestionHesitance, so the shown
			// difference is never negative.
			if(term1 < this.term2) {
				int temp = this.term2;
				this.term2 = term1;
				this.term1 = temp;
			}
			if (!isCorrect) {
				this.result = term1 - term2;
				while (this.result == term1 - term2) {
					this.result = (term1 - term2)/2
							+ MainActivity.rd.nextInt(term1 + term2);
				}
			} else {
				this.result = term1 - term2;
			}
			textExpresstion.setText(term1 + "-" + term2);
			this.textResult.setText("="+result);
			this.textResult.setVisible(true);
			this.textResult.setPosition(MainActivity.CAMERA_WIDTH / 2f
					- this.textResult.getWidth() / 2,
					MainActivity.CAMERA_HEIGHT *3f / 7f
							- this.textResult.getHeight() / 2);
			this.textExpresstion.setPosition(MainActivity.CAMERA_WIDTH / 2f
					- this.textExpresstion.getWidth() / 2,
					MainActivity.CAMERA_HEIGHT /4f
							- this.textExpresstion.getHeight() / 2);
			break;
		case 5:
			this.dauSoSanh = "x";
			if (!isCorrect) {
				this.result = term1 * term2;
				while (this.result == term1 * term2) {
					this.result = (term1 * term2)/2
							+ MainActivity.rd.nextInt(term1 + term2);
				}
			} else {
				this.result = term1 * term2;
			}
			textExpresstion.setText(term1 + "x" + term2);
			this.textResult.setText("="+result);
			this.textResult.setVisible(true);
			this.textResult.setPosition(MainActivity.CAMERA_WIDTH / 2f
					- this.textResult.getWidth() / 2,
					MainActivity.CAMERA_HEIGHT *3f / 7f
							- this.textResult.getHeight() / 2);
			this.textExpresstion.setPosition(MainActivity.CAMERA_WIDTH / 2f
					- this.textExpresstion.getWidth() / 2,
					MainActivity.CAMERA_HEIGHT /4f
							- this.textExpresstion.getHeight() / 2);
			break;
		case 6:
			this.dauSoSanh = ":";
			// The same exact-division step as in createQuestionDistraught: the shown dividend is
			// the product, and the true answer is the term1 that was drawn.
			this.term1 = this.term1 * this.term2;
			if (!isCorrect) {
				this.result =  term1 / term2;
				while (this.result == term1 / term2) {
					this.result = (term1 / term2)/2
							+ MainActivity.rd.nextInt(term1 + term2);
				}
			} else {
				this.result =  term1 / term2;
			}
			textExpresstion.setText(term1 + ":" + term2);
			this.textResult.setText("="+result);
			this.textResult.setVisible(true);
			this.textResult.setPosition(MainActivity.CAMERA_WIDTH / 2f
					- this.textResult.getWidth() / 2,
					MainActivity.CAMERA_HEIGHT *3f / 7f
							- this.textResult.getHeight() / 2);
			this.textExpresstion.setPosition(MainActivity.CAMERA_WIDTH / 2f
					- this.textExpresstion.getWidth() / 2,
					MainActivity.CAMERA_HEIGHT /4f
							- this.textExpresstion.getHeight() / 2);
			break;
		default:
			break;
		}
	}

	/* khoi tao control */
	private DigitalOnScreenControl mDigitalOnScreenControl;
	
	/**
	 * Creates an on-screen control placed at -256,-256, with its base and knob hidden, and sets it
	 * as the child scene of myScene. The True, False and volume buttons are attached to it and
	 * registered as its touch areas. It must therefore exist before they are added, which is why
	 * createScene calls this first.
	 */
	public void createControl() {
		mDigitalOnScreenControl = new DigitalOnScreenControl(-256,
				-256, mainGame.getEngine().getCamera(),
				MainActivity.mOnScreenControlBaseTextureRegion,
				MainActivity.mOnScreenControlKnobTextureRegion, 0.04f, false,
				mainGame.getVertexBufferObjectManager(),
				new IOnScreenControlListener() {

					// Movement of the control is ignored; only the buttons attached to it matter.
					@Override
					public void onControlChange(
							BaseOnScreenControl pBaseOnScreenControl,
							float pValueX, float pValueY) {							
					}
				});

		mDigitalOnScreenControl.getControlBase().setBlendFunction(
				GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		mDigitalOnScreenControl.getControlKnob().setVisible(false);
		mDigitalOnScreenControl.getControlBase().setVisible(false);

		mDigitalOnScreenControl.refreshControlKnobPosition();
		myScene.setChildScene(mDigitalOnScreenControl);
	}

	/* Chuc nang chinh */
	public Scene createScene() {
		// Builds the screen's entities in attach order: menu background, gameplay panel, buttons
		// on the control layer, ten stars, volume buttons, texts and timer bar. Many positions are
		// taken from onePlayerBackgroundSprite, so it must be created before the buttons, texts
		// and bar.
		this.myScene = new Scene();
		this.createControl();
		this.myScene.setBackground(new Background(0, 0, 0));		

		// The per-frame update of this background sprite is the hook that drives update, so the
		// countdown runs only while this sprite is attached and updated.
		this.backgroundSprite = new Sprite(0, 0,
				MenuGame.background.IRegion(),
				mainGame.getVertexBufferObjectManager()) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);		
				update(pSecondsElapsed);
			}
		};
		myScene.attachChild(backgroundSprite);
		this.backgroundSprite.setPosition(MainActivity.CAMERA_WIDTH / 2f
				- this.backgroundSprite.getWidth() / 2,
				MainActivity.CAMERA_HEIGHT /2f
				- this.backgroundSprite.getHeight() / 2);
	

		onePlayerBackgroundSprite = new Sprite(0, 0,
				onePlayerBackground.IRegion(),
				mainGame.getVertexBufferObjectManager());
		myScene.attachChild(onePlayerBackgroundSprite);
		// The panel is centred horizontally and pinned to the top edge, y = 0.
		this.onePlayerBackgroundSprite
				.setPosition(MainActivity.CAMERA_WIDTH / 2f
						- this.onePlayerBackgroundSprite.getWidth() / 2, 0);

		this.butTrueSprite = new ButtonSprite(0, 0,
				MenuGame.butTrue.TiledRegion(),
				mainGame.getVertexBufferObjectManager(),
				new OnClickListener() {

					@Override
					public void onClick(ButtonSprite pButtonSprite,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						// Clicks count only in READY or PLAY; after the last star is lost, both
						// answer buttons do nothing. An answer given while READY still goes
						// through correct or incorrect, which switch to PLAY and start the timer.
						if (myState == STATE_PLAY || myState == STATE_READY) {
							if (isCorrect == true) {
								correct();
							} else {
								incorrect();
							}
						}
					}						
				});

		mDigitalOnScreenControl.attachChild(this.butTrueSprite);
		this.mDigitalOnScreenControl.registerTouchArea(this.butTrueSprite);
		// Centred 10 pixels right of a quarter of the panel width. Its vertical centre is at half
		// the screen height plus half the panel height.
		this.butTrueSprite
				.setPosition(
						MainActivity.CAMERA_WIDTH / 2f
								+ 10
								- this.onePlayerBackgroundSprite.getWidth() / 2 + this.onePlayerBackgroundSprite.getWidth() / 4
								- this.butTrueSprite.getWidth() / 2,
						MainActivity.CAMERA_HEIGHT / 2f
								+ this.onePlayerBackgroundSprite.getHeight()
								/ 2 - this.butTrueSprite.getHeight() / 2);
		this.butFalseSprite = new ButtonSprite(10, 0,
				MenuGame.butFalse.TiledRegion(),
				mainGame.getVertexBufferObjectManager(),
				new OnClickListener() {

					@Override
					public void onClick(ButtonSprite pButtonSprite,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						if (myState == STATE_PLAY || myState == STATE_READY) {
							if (isCorrect == false) {
								correct();
							} else {
								incorrect();
							}
						}
					}
				});

		mDigitalOnScreenControl.attachChild(butFalseSprite);
		this.mDigitalOnScreenControl.registerTouchArea(this.butFalseSprite);
		// Centred at three quarters of the panel width, on the same row as the True button.
		this.butFalseSprite
				.setPosition(
						MainActivity.CAMERA_WIDTH / 2f
								- this.onePlayerBackgroundSprite.getWidth() / 2 + this.onePlayerBackgroundSprite.getWidth()*3/4
								- this.butFalseSprite.getWidth() / 2,
						MainActivity.CAMERA_HEIGHT / 2f
								+ this.onePlayerBackgroundSprite.getHeight()
								/ 2 - this.butFalseSprite.getHeight() / 2);

		// The ten star sprites share one image and start hidden; checkNumberStar shows the first
		// numberStar of them. The top row fills leftward from 30/32 of the width to 18/32. The
		// second row, one twentieth of the height lower, starts under the fifth star and runs back
		// to the right.
		this.starLifeSprite1 = new Sprite(0, 0, starLife.IRegion(),
				mainGame.getVertexBufferObjectManager());
		this.myScene.attachChild(starLifeSprite1);
		this.starLifeSprite1
				.setPosition(
						MainActivity.CAMERA_WIDTH * 15f / 16f - this.starLifeSprite1.getWidth() / 2,
						MainActivity.CAMERA_HEIGHT / 20f
								- this.starLifeSprite1.getHeight() / 2);
        this.starLifeSprite1.setVisible(false);
		
		this.starLifeSprite2 = new Sprite(0, 0, starLife.IRegion(),
				mainGame.getVertexBufferObjectManager());
		this.myScene.attachChild(starLifeSprite2);
		this.starLifeSprite2
				.setPosition(
						MainActivity.CAMERA_WIDTH * 27f / 32f - this.starLifeSprite2.getWidth() / 2,
						MainActivity.CAMERA_HEIGHT / 20f
								- this.starLifeSprite2.getHeight() / 2);
		this.starLifeSprite2.setVisible(false);
		
		this.starLifeSprite3 = new Sprite(0, 0, starLife.IRegion(),
				mainGame.getVertexBufferObjectManager());
		this.myScene.attachChild(starLifeSprite3);
		this.starLifeSprite3
				.setPosition(
						MainActivity.CAMERA_WIDTH * 24f / 32f - this.starLifeSprite3.getWidth() / 2,
						MainActivity.CAMERA_HEIGHT / 20f
								- this.starLifeSprite3.getHeight() / 2);		
		this.starLifeSprite3.setVisible(false);		
		
		this.starLifeSprite4 = new Sprite(0, 0, starLife.IRegion(),
				mainGame.getVertexBufferObjectManager());
		this.myScene.attachChild(starLifeSprite4);
		this.starLifeSprite4
				.setPosition(
						MainActivity.CAMERA_WIDTH * 21f / 32f - this.starLifeSprite4.getWidth() / 2,
						MainActivity.CAMERA_HEIGHT / 20f
								- this.starLifeSprite4.getHeight() / 2);
		this.starLifeSprite4.setVisible(false);
		
		this.starLifeSprite5 = new Sprite(0, 0, starLife.IRegion(),
				mainGame.getVertexBufferObjectManager());
		this.myScene.attachChild(starLifeSprite5);
		this.starLifeSprite5
				.setPosition(
						MainActivity.CAMERA_WIDTH * 18f / 32f - this.starLifeSprite5.getWidth() / 2,
						MainActivity.CAMERA_HEIGHT / 20f
								- this.starLifeSprite5.getHeight() / 2);
		this.starLifeSprite5.setVisible(false);
				
		this.starLifeSprite6 = new Sprite(0, 0, starLife.IRegion(),
				mainGame.getVertexBufferObjectManager());
		this.myScene.attachChild(starLifeSprite6);
		this.starLifeSprite6
				.setPosition(
						MainActivity.CAMERA_WIDTH * 18f / 32f - this.starLifeSprite6.getWidth() / 2,
						MainActivity.CAMERA_HEIGHT *2f / 20f
								- this.starLifeSprite6.getHeight() / 2);
	   this.starLifeSprite6.setVisible(false);
												
		this.starLifeSprite7 = new Sprite(0, 0, starLife.IRegion(),
				mainGame.getVertexBufferObjectManager());
		this.myScene.attachChild(starLifeSprite7);
		this.starLifeSprite7
				.setPosition(
						MainActivity.CAMERA_WIDTH * 21f / 32f - this.starLifeSprite7.getWidth() / 2,
						MainActivity.CAMERA_HEIGHT *2f / 20f
								- this.starLifeSprite7.getHeight() / 2);
		this.starLifeSprite7.setVisible(false);

		this.starLifeSprite8 = new Sprite(0, 0, starLife.IRegion(),
				mainGame.getVertexBufferObjectManager());
		this.myScene.attachChild(starLifeSprite8);
		this.starLifeSprite8
				.setPosition(
						MainActivity.CAMERA_WIDTH * 24f / 32f - this.starLifeSprite8.getWidth() / 2,
						MainActivity.CAMERA_HEIGHT * 2f / 20f
								- this.starLifeSprite8.getHeight() / 2);
		this.starLifeSprite8.setVisible(false);

		this.starLifeSprite9 = new Sprite(0, 0, starLife.IRegion(),
				mainGame.getVertexBufferObjectManager());
		this.myScene.attachChild(starLifeSprite9);
		this.starLifeSprite9
				.setPosition(
						MainActivity.CAMERA_WIDTH * 27f / 32f - this.starLifeSprite7.getWidth() / 2,
						MainActivity.CAMERA_HEIGHT * 2f / 20f
								- this.starLifeSprite9.getHeight() / 2);
		this.starLifeSprite9.setVisible(false);

		this.starLifeSprite10 = new Sprite(0, 0, starLife.IRegion(),
				mainGame.getVertexBufferObjectManager());
		this.myScene.attachChild(starLifeSprite10);
		this.starLifeSprite10
				.setPosition(
						MainActivity.CAMERA_WIDTH * 30f / 32f - this.starLifeSprite10.getWidth() / 2,
						MainActivity.CAMERA_HEIGHT * 2f / 20f
								- this.starLifeSprite10.getHeight() / 2);
		this.starLifeSprite10.setVisible(false);

		// Sound on/off
		this.onVolumeSprite = new ButtonSprite(0, 0, MenuGame.onVolume.TiledRegion(),
				mainGame.getVertexBufferObjectManager(), new OnClickListener() {
					@Override
					public void onClick(ButtonSprite pButtonSprite,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						// The two volume buttons sit in the same spot, and only one of them is
						// visible. Switching sound off hides this button and shows the off button
						// in its place.
						SoundGame.isSound = false;
						offVolumeSprite.setVisible(true);
						onVolumeSprite.setVisible(false);
					}
				});
		mDigitalOnScreenControl.attachChild(onVolumeSprite);
		this.mDigitalOnScreenControl.registerTouchArea(this.onVolumeSprite);
		this.onVolumeSprite.setVisible(true);
		this.onVolumeSprite.setScale(0.8f);
		this.onVolumeSprite.setPosition(MainActivity.CAMERA_WIDTH *1f / 8
				- this.onVolumeSprite.getWidth() / 2,
				MainActivity.CAMERA_HEIGHT *1f / 8
						- this.onVolumeSprite.getHeight() / 2);

		
		this.offVolumeSprite = new ButtonSprite(0, 0, MenuGame.offVolume.TiledRegion(),
				mainGame.getVertexBufferObjectManager(), new OnClickListener() {

			@Override
			public void onClick(ButtonSprite pButtonSprite,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Reverse of the on button: sound comes back on, and the on button returns.
				SoundGame.isSound = true;
				offVolumeSprite.setVisible(false);
				onVolumeSprite.setVisible(true);
			}
		});
		mDigitalOnScreenControl.attachChild(offVolumeSprite);
		this.mDigitalOnScreenControl.registerTouchArea(this.offVolumeSprite);
		this.offVolumeSprite.setPosition(MainActivity.CAMERA_WIDTH *1f / 8
				- this.onVolumeSprite.getWidth() / 2,
				MainActivity.CAMERA_HEIGHT *1f / 8
						- this.onVolumeSprite.getHeight() / 2);
		this.offVolumeSprite.setVisible(false);
		this.offVolumeSprite.setScale(0.8f);
		
		// Each Text reserves room for a fixed number of characters when it is made: 20 for the
		// expression, 15 for the result and 10 for each score text. Later setText calls must fit
		// within these.
		this.textExpresstion = new Text(0, 0, this.fontText2, "1+2", 20,
				mainGame.getVertexBufferObjectManager());
		this.myScene.attachChild(textExpresstion);
		this.textExpresstion.setScale(1.5f);
		this.textExpresstion.setPosition(
				MainActivity.CAMERA_WIDTH / 2f
						- this.textExpresstion.getWidth() / 2,
				MainActivity.CAMERA_HEIGHT /4f
						- this.textExpresstion.getHeight() / 2);
		this.textExpresstion.setColor(1f, 0.94f, 0.61f, 1f);

		this.textResult = new Text(0, 0, this.fontText2, "=4", 15,
				mainGame.getVertexBufferObjectManager());
		this.myScene.attachChild(this.textResult);
		this.textResult.setScale(1.6f);
		this.textResult
				.setPosition(MainActivity.CAMERA_WIDTH / 2f
						- this.textResult.getWidth() / 2,
						MainActivity.CAMERA_HEIGHT *3f / 7f
								- this.textResult.getHeight() / 2);
		this.textResult.setColor(1f, 0.94f, 0.61f, 1f);

		this.textScoreLabel = new Text(0, 0, this.fontText1, "Score: ",
				10, mainGame.getVertexBufferObjectManager());
		this.myScene.attachChild(this.textScoreLabel);
		this.textScoreLabel.setScale(0.32f);
		this.textScoreLabel.setPosition(MainActivity.CAMERA_WIDTH /6f
				- this.textScoreLabel.getWidth() / 2,
				MainActivity.CAMERA_HEIGHT /20f
						- this.textScoreLabel.getHeight() / 2);
		this.textScoreLabel.setColor(1f, 0.94f, 0.61f, 1f);

		this.textScore = new Text(0, 0, this.fontText1, "0",
				10, mainGame.getVertexBufferObjectManager());
		this.myScene.attachChild(this.textScore);
		this.textScore.setScale(0.32f);
		this.textScore.setPosition(MainActivity.CAMERA_WIDTH /6f + MainActivity.CAMERA_WIDTH /6f
				- this.textScore.getWidth() / 3,
				MainActivity.CAMERA_HEIGHT /20f
						- this.textScore.getHeight() / 2);
		this.textScore.setColor(1f, 0.94f, 0.61f, 1f);	
		
		// Timer bar, 12 pixels high, that straddles the bottom edge of the panel; update shrinks
		// its width in proportion to timeRemain/maxTime.
		this.timeShow = new Rectangle(0, 0, MainActivity.CAMERA_WIDTH, 12, 
				mainGame.getVertexBufferObjectManager());
		this.myScene.attachChild(timeShow);
		this.timeShow.setPosition(MainActivity.CAMERA_WIDTH /2f
				- this.onePlayerBackgroundSprite.getWidth() / 2,
				this.onePlayerBackgroundSprite.getHeight() 
						- this.timeShow.getHeight()/2);
		this.timeShow.setColor(0.294f, 0.612f, 0.145f, 1f);
		// The bar is made as wide as the camera and then narrowed to the panel width, which is the
		// full-time length that update scales from.
		this.timeShow.setSize(this.onePlayerBackgroundSprite.getWidth(), this.timeShow.getHeight());
		return this.myScene;
	}

	/**
	 * Runs every frame through the background sprite. Time counts down only in PLAY; READY waits
	 * for the first answer, and LOSE leaves the bar where it stopped. With maxTime 90 and 45 s
	 * left, the bar is half the panel width.
	 */
	public void update(float pSecondsElapsed) {
		if(myState == STATE_PLAY) {
			timeRemain -= pSecondsElapsed;
			// A timeout counts as a wrong answer. timeRemain is clamped to 0.01 so the bar width
			// stays positive. If a star remains, the new question from incorrect resets the time
			// to maxTime, so the clamp shows only once the round is lost.
			if (timeRemain < 0.01f) {
				timeRemain = 0.01f;
				incorrect();
			}
			this.timeShow.setSize(this.onePlayerBackgroundSprite.getWidth() * timeRemain/maxTime, this.timeShow.getHeight());			
		} 		
	}
	
	public void recreate() {
		// The score is reset first, so the question's time limit and term ranges are those of
		// score 0.
		myScoreKid = 0;
		this.createQuestion();
		this.myState = STATE_READY;	
	    // numberStar is reset without calling checkNumberStar, so the stars on screen change only
	    // at the next answer or an explicit checkNumberStar call.
	    numberStar = 3;		
		// The score text is rewritten and recentred, since its width depends on the number of
		// digits.
		this.textScore.setText(String.format("%d", 0));
		this.textScore.setPosition(MainActivity.CAMERA_WIDTH /6f + MainActivity.CAMERA_WIDTH /6f
				- this.textScore.getWidth() / 3,
				MainActivity.CAMERA_HEIGHT /20f
						- this.textScore.getHeight() / 2);
	}	
	
	/**
	 * Right answer: plays the score sound, starts or keeps the timer running and adds one point.
	 * Reaching 15, 30, 50, 100, 150, 200 or 250 also adds a star. The score rises one step at a
	 * time, so while only correct and recreate change it, each milestone is hit once per round.
	 * From the starting 3 stars, the count can then reach at most 10, the most that
	 * checkNumberStar draws.
	 */
	public void correct() {
		SoundGame.scored();
		this.myState = STATE_PLAY;
		this.myScoreKid++;
		if (this.myScoreKid == 15 || this.myScoreKid == 30 
				|| this.myScoreKid == 50 || this.myScoreKid == 100 
				|| this.myScoreKid == 150 || this.myScoreKid == 200
				|| this.myScoreKid == 250) {
			this.numberStar++;
		}
		this.checkNumberStar(numberStar);
		// The next question is made after the increment, so its time limit and term ranges follow
		// the new score; for example, the 30th point drops the limit to about 50.6 s.
		this.createQuestion();
		this.textScore.setText(String.format("%d", this.myScoreKid));
		this.textScore.setPosition(MainActivity.CAMERA_WIDTH /6f 
				+ MainActivity.CAMERA_WIDTH /6f 
				- this.textScore.getWidth() / 3,
				MainActivity.CAMERA_HEIGHT /20f
						- this.textScore.getHeight() / 2);		
	}
	
	/**
	 * Shows the first n of the ten star sprites and hides the rest, for n from 0 to 10. Any other
	 * value leaves every star as it was.
	 */
	public void checkNumberStar(int numberStar) {
		switch (numberStar) {
		 case 0: 
			starLifeSprite1.setVisible(false);
			starLifeSprite2.setVisible(false);
			starLifeSprite3.setVisible(false);
			starLifeSprite4.setVisible(false);
			starLifeSprite5.setVisible(false);
			starLifeSprite6.setVisible(false);
			starLifeSprite7.setVisible(false);
			starLifeSprite8.setVisible(false);
			starLifeSprite9.setVisible(false);
			starLifeSprite10.setVisible(false);
			break;
		 case 1: 
			starLifeSprite1.setVisible(true);
			starLifeSprite2.setVisible(false);
			starLifeSprite3.setVisible(false);
			starLifeSprite4.setVisible(false);
			starLifeSprite5.setVisible(false);
			starLifeSprite6.setVisible(false);
			starLifeSprite7.setVisible(false);
			starLifeSprite8.setVisible(false);
			starLifeSprite9.setVisible(false);
			starLifeSprite10.setVisible(false);
			 break;
		 case 2: 
			starLifeSprite1.setVisible(true);
			starLifeSprite2.setVisible(true);
			starLifeSprite3.setVisible(false);
			starLifeSprite4.setVisible(false);
			starLifeSprite5.setVisible(false);
			starLifeSprite6.setVisible(false);
			starLifeSprite7.setVisible(false);
			starLifeSprite8.setVisible(false);
			starLifeSprite9.setVisible(false);
			starLifeSprite10.setVisible(false);
			 break;
		 case 3: 		
			starLifeSprite1.setVisible(true);
			starLifeSprite2.setVisible(true);
			starLifeSprite3.setVisible(true);
			starLifeSprite4.setVisible(false);
			starLifeSprite5.setVisible(false);
			starLifeSprite6.setVisible(false);
			starLifeSprite7.setVisible(false);
			starLifeSprite8.setVisible(false);
			starLifeSprite9.setVisible(false);
			starLifeSprite10.setVisible(false);
			 break;
		 case 4: 
			starLifeSprite1.setVisible(true);
			starLifeSprite2.setVisible(true);
			starLifeSprite3.setVisible(true);
			starLifeSprite4.setVisible(true);
			starLifeSprite5.setVisible(false);
			starLifeSprite6.setVisible(false);
			starLifeSprite7.setVisible(false);
			starLifeSprite8.setVisible(false);
			starLifeSprite9.setVisible(false);
			starLifeSprite10.setVisible(false);
			 break;
		 case 5: 
			starLifeSprite1.setVisible(true);
			starLifeSprite2.setVisible(true);
			starLifeSprite3.setVisible(true);
			starLifeSprite4.setVisible(true);
			starLifeSprite5.setVisible(true);
			starLifeSprite6.setVisible(false);
			starLifeSprite7.setVisible(false);
			starLifeSprite8.setVisible(false);
			starLifeSprite9.setVisible(false);
			starLifeSprite10.setVisible(false);
			 break;
		 case 6: 
			starLifeSprite1.setVisible(true);
			starLifeSprite2.setVisible(true);
			starLifeSprite3.setVisible(true);
			starLifeSprite4.setVisible(true);
			starLifeSprite5.setVisible(true);
			starLifeSprite6.setVisible(true);
			starLifeSprite7.setVisible(false);
			starLifeSprite8.setVisible(false);
			starLifeSprite9.setVisible(false);
			starLifeSprite10.setVisible(false);
			 break;		
		 case 7: 
			starLifeSprite1.setVisible(true);
			starLifeSprite2.setVisible(true);
			starLifeSprite3.setVisible(true);
			starLifeSprite4.setVisible(true);
			starLifeSprite5.setVisible(true);
			starLifeSprite6.setVisible(true);
			starLifeSprite7.setVisible(true);
			starLifeSprite6.setVisible(true);
			starLifeSprite7.setVisible(true);
			starLifeSprite8.setVisible(false);
			starLifeSprite9.setVisible(false);
			starLifeSprite10.setVisible(false);			
			 break;
		 case 8: 
			 starLifeSprite1.setVisible(true);
			 starLifeSprite2.setVisible(true);
			 starLifeSprite3.setVisible(true);
			 starLifeSprite4.setVisible(true);
			 starLifeSprite5.setVisible(true);
			 starLifeSprite6.setVisible(true);
			 starLifeSprite7.setVisible(true);
			 starLifeSprite6.setVisible(true);
			 starLifeSprite7.setVisible(true);
			 starLifeSprite8.setVisible(true);
			 starLifeSprite9.setVisible(false);
			 starLifeSprite10.setVisible(false);
			 break;		 
		 case 9:
			 starLifeSprite1.setVisible(true);
			 starLifeSprite2.setVisible(true);
			 starLifeSprite3.setVisible(true);
			 starLifeSprite4.setVisible(true);
			 starLifeSprite5.setVisible(true);
			 starLifeSprite6.setVisible(true);
			 starLifeSprite7.setVisible(true);
			 starLifeSprite6.setVisible(true);
			 starLifeSprite7.setVisible(true);
			 starLifeSprite8.setVisible(true);
			 starLifeSprite9.setVisible(true);
			 starLifeSprite10.setVisible(false);
			 break;		 
		 case 10: 		
			 starLifeSprite1.setVisible(true);
			 starLifeSprite2.setVisible(true);
			 starLifeSprite3.setVisible(true);
			 starLifeSprite4.setVisible(true);
			 starLifeSprite5.setVisible(true);
			 starLifeSprite6.setVisible(true);
			 starLifeSprite7.setVisible(true);
			 starLifeSprite6.setVisible(true);
			 starLifeSprite7.setVisible(true);
			 starLifeSprite8.setVisible(true);
			 starLifeSprite9.setVisible(true);
			 starLifeSprite10.setVisible(true);
			 break;
		 default: break;
		}
	}

	/**
	 * Wrong answer or timeout: plays the fail sound and removes a star. With stars left, a new
	 * question is made at the same score and the timer runs. At zero the round moves to LOSE,
	 * which stops update and both answer buttons, so nothing in this class calls this again that
	 * round. The ad step is then posted, and it ends in actionBeforeCloseAds whether or not an ad
	 * shows.
	 */
	public void incorrect() {
		SoundGame.fail();
		this.numberStar--;
		// The stars are redrawn before the branch, so the last one disappears even when the round
		// ends.
		this.checkNumberStar(numberStar);	
		if(numberStar > 0) {
			this.createQuestion();
			this.myState = STATE_PLAY;
		} else if(numberStar == 0) {
			this.myState = STATE_LOSE;	
			mainGame.handler.post(showInterstitial);	
		}		
	}

	public Scene getScene() {
		return this.myScene;
	}

	/**
	 * Releases the two images in dataImage and the two fonts. The MenuGame images used here are
	 * not touched.
	 */
	public void unLoad() {
		for(DataImage image: dataImage) {
			image.unload();
		}
		fontText1.unload();
		fontText2.unload();
	}
	
	/*action when finished showing Ads*/
	public void actionBeforeCloseAds(){
		// Runs once the ad is closed or skipped. The game-over screen is built and set as the
		// engine's scene before this screen's images and fonts are unloaded, so they are released
		// only after this scene is no longer the one shown.
		mainGame.gameOverKidsPlayer = new GameOverKidsPlayer(mainGame);
		mainGame.getEngine().setScene(mainGame.gameOverKidsPlayer.myScene);	
		unLoad();
	}

}
