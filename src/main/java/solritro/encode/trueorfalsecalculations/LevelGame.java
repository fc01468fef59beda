/*
 * Builds and runs the difficulty-selection screen, which shows four level buttons with their high
 * scores and a home button. The constructor loads this screen's button images and font in
 * loadSource, then builds the scene in createScene, which needs those resources to exist. Every
 * button is attached to a hidden on-screen control that is set as the scene's child scene, so that
 * control is the layer that receives touches. A level button stores its difficulty in the static
 * level_state, releases this screen's resources, then builds and shows a new GameScreenOnePlayer.
 * The home button also releases the resources, then switches back to the existing menu scene.
 */
package solritro.encode.trueorfalsecalculations;

import android.graphics.Color;
import android.opengl.GLES20;
import android.view.Gravity;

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

public class LevelGame {

/**
 * Each level has a DataImage, whose texture is loaded in loadSource and released in unLoad, and a
 * ButtonSprite built from its tiled region in createScene.
 */
private DataImage butLevelNormal;
private ButtonSprite butLevelNormalSprite;

private DataImage butLevelHesitance;
private ButtonSprite butLevelHesitanceSprite;

private DataImage butLevelDistraught;
private ButtonSprite butLevelDistraughtSprite;

private DataImage butLevelImpossible;
private ButtonSprite butLevelImpossibleSprite;

public Font fontText;
public Scene myScene;
private BitmapTextureAtlas mainFont;

private Text textHighScoreNormal;
private Text textHighScoreHesitance;
private Text textHighScoreDistraught;
private Text textHighScoreImpossible;

private DigitalOnScreenControl mDigitalOnScreenControl;
private ButtonSprite butHomeSprite;
public MainActivity mainGame;
/**
 * Holds the four level-button images so loadSource and unLoad can walk them in one loop; the font
 * and the MenuGame regions are handled separately.
 */
private Vector<DataImage> dataImage = new Vector<DataImage>();

private Sprite backgroundSprite; 



    /**
     * Difficulty codes run from 1 to 4; one of them is written to level_state when a level button
     * is clicked.
     */
    public static final int LEVEL_NORMAL= 1;
    public static final int LEVEL_HESITANCE = 2;
    public static final int LEVEL_DISTRAUGHT = 3;
    public static final int LEVEL_IMPOSSIBLE = 4;
    /**
     * Static, so whatever runs after this screen can read the chosen difficulty without a
     * reference to this object; each click handler sets it before building the game screen.
     */
    public static int level_state;

    public LevelGame(MainActivity mainGame2) {
    	this.mainGame=mainGame2;
        // Marks this screen as the current game state in MainActivity before anything is loaded.
        MainActivity.staticGame = MainActivity.LEVELGAME;//Set trang thai game hien tai
        mainGame.adsHandler.post(mainGame.showAdsRunnable);
        mainGame.adViewLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    	// The order matters: createScene reads TiledRegion() from the images and uses fontText, so
    	// both must be loaded first.
    	loadSource();
    	createScene();
	}
    public void loadSource() {
        dataImage.add(butLevelNormal = new DataImage(mainGame, true,"level_normal_btn.png", "",430,232,1,2));
        dataImage.add(butLevelHesitance = new DataImage(mainGame, true,"level_hesitance_btn.png", "",430,232,1,2));
        dataImage.add(butLevelDistraught = new DataImage(mainGame, true,"level_distraught_btn.png", "",430,232,1,2));
        dataImage.add(butLevelImpossible = new DataImage(mainGame, true, "level_Impossible_btn.png", "",430,232,1,2));
        // An empty base path means the asset names used here, such as the font path, are taken
        // relative to the assets root.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("");
        //texture font
        mainFont = new BitmapTextureAtlas(mainGame.getEngine().getTextureManager(), 512, 512, TextureOptions.BILINEAR);
        //Texture setting
        fontText = FontFactory.createFromAsset(mainGame.getFontManager(), mainFont, mainGame.getAssets(), "fonts/HAVON.TTF", 168, true, Color.WHITE);
        fontText.load();
        
        // Pause briefly whenever the loaded amount grows too large
        int mCount = 0;
        // mCount adds up the values returned by each DataImage.load() call; once the total passes
        // this limit the thread sleeps 300 ms and the count restarts.
        int mCountLimit = 1000000;
        for (DataImage ii: dataImage) {
            mCount += ii.load();
            if (mCount > mCountLimit) {
                try {
                    Thread.sleep(300);
                    // The reset happens only after an uninterrupted sleep; if the sleep is
                    // interrupted, mCount stays above the limit, so the next image triggers
                    // another pause.
                    mCount = 0;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Creates a control that is never shown and only serves as the parent layer and touch-area
     * owner for every button and text on this screen. It must run after myScene exists, because it
     * becomes myScene's child scene.
     */
    public void createControl() {
    	 mDigitalOnScreenControl = new DigitalOnScreenControl(-256, -256,
                 mainGame.getEngine().getCamera(), mainGame.mOnScreenControlBaseTextureRegion, mainGame.mOnScreenControlKnobTextureRegion, 0.04f,
                  false, mainGame.getVertexBufferObjectManager(), new BaseOnScreenControl.IOnScreenControlListener() {
                     // Control changes are ignored, since the control only carries the buttons.
                     @Override
                     public void onControlChange(
                             BaseOnScreenControl baseOnScreenControl,
                             float pValueX, float pValueY) {
                     }
                 });
         mDigitalOnScreenControl.getControlBase().setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
         // Both the knob and the base are hidden, so only the sprites attached to the control are
         // drawn.
         mDigitalOnScreenControl.getControlKnob().setVisible(false);
         mDigitalOnScreenControl.getControlBase().setVisible(false);
         mDigitalOnScreenControl.refreshControlKnobPosition();
         myScene.setChildScene(mDigitalOnScreenControl);
    }

    /**
     * Builds the scene in a fixed order: the control first, because every later sprite attaches to
     * it; then the centred background; then the buttons; then the score texts, which are placed
     * using the button sizes.
     */
    public Scene createScene() {
        myScene = new Scene();
        myScene.setBackground(new Background(0, 0, 0));
        createControl();

        //Background
        backgroundSprite = new Sprite(0, 0, MenuGame.background.IRegion(), mainGame.getVertexBufferObjectManager());
        // The background region belongs to MenuGame, so it is shared with the menu and is not
        // released by unLoad.
        myScene.attachChild(backgroundSprite);
        backgroundSprite.setPosition(MainActivity.CAMERA_WIDTH/2.0f-backgroundSprite.getWidth()/2,
                MainActivity.CAMERA_HEIGHT/2.0f-backgroundSprite.getHeight()/2);
        //Normal
        butLevelNormalSprite = new ButtonSprite(0, 0, butLevelNormal.TiledRegion(), mainGame.getVertexBufferObjectManager(),new ButtonSprite.OnClickListener() {
			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				// Each level handler runs the same steps: set the difficulty, play a sound,
				// release this screen's textures, then build the game screen, which can already
				// see the new level_state.
				level_state = LEVEL_NORMAL;
				SoundGame.swooshing();
				unLoad();
				mainGame.gameScreenOnePlayer = new GameScreenOnePlayer(mainGame);
				mainGame.getEngine().setScene(mainGame.gameScreenOnePlayer.myScene);

			}
			
		});
        // A button must be both attached to the control and registered as its touch area; without
        // registering it is drawn but gets no clicks.
        mDigitalOnScreenControl.attachChild(butLevelNormalSprite);
        mDigitalOnScreenControl.registerTouchArea(butLevelNormalSprite);
        // Every button is centred horizontally, and its centre is placed at a fraction of camera
        // height: Normal at 2/8, Hesitance at 3/8, Distraught at 3/6 (which is 4/8), and
        // Impossible at 5/8. With a camera height of 800, the centres fall at y = 200, 300, 400
        // and 500.
        butLevelNormalSprite.setPosition(MainActivity.CAMERA_WIDTH/2.0f- butLevelNormalSprite.getWidth()/2,
        		MainActivity.CAMERA_HEIGHT*2.0f/8.0f- butLevelNormalSprite.getHeight()/2);
        
        //Hesitance
        butLevelHesitanceSprite = new ButtonSprite(0, 0, butLevelHesitance.TiledRegion(), mainGame.getVertexBufferObjectManager(),new ButtonSprite.OnClickListener() {
			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				level_state = LEVEL_HESITANCE;
				SoundGame.swooshing();
				unLoad();
				mainGame.gameScreenOnePlayer = new GameScreenOnePlayer(mainGame);
				mainGame.getEngine().setScene(mainGame.gameScreenOnePlayer.myScene);

			}
			
		});
        mDigitalOnScreenControl.attachChild(butLevelHesitanceSprite);
        mDigitalOnScreenControl.registerTouchArea(butLevelHesitanceSprite);
        butLevelHesitanceSprite.setPosition(MainActivity.CAMERA_WIDTH/2.0f- butLevelHesitanceSprite.getWidth()/2,
        		MainActivity.CAMERA_HEIGHT*3.0f/8.0f- butLevelHesitanceSprite.getHeight()/2);
        
        //Distraught
        butLevelDistraughtSprite = new ButtonSprite(0, 0, butLevelDistraught.TiledRegion(), mainGame.getVertexBufferObjectManager(),new ButtonSprite.OnClickListener() {
			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				level_state = LEVEL_DISTRAUGHT;
				SoundGame.swooshing();
				unLoad();
				mainGame.gameScreenOnePlayer = new GameScreenOnePlayer(mainGame);
				mainGame.getEngine().setScene(mainGame.gameScreenOnePlayer.myScene);

			}
			
		});
        mDigitalOnScreenControl.attachChild(butLevelDistraughtSprite);
        mDigitalOnScreenControl.registerTouchArea(butLevelDistraughtSprite);
        butLevelDistraughtSprite.setPosition(MainActivity.CAMERA_WIDTH/2.0f- butLevelDistraughtSprite.getWidth()/2,
        		MainActivity.CAMERA_HEIGHT*3.0f/6.0f- butLevelDistraughtSprite.getHeight()/2);
        
        //Impossible
        butLevelImpossibleSprite = new ButtonSprite(0, 0, butLevelImpossible.TiledRegion(), mainGame.getVertexBufferObjectManager(),new ButtonSprite.OnClickListener() {
			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				level_state = LEVEL_IMPOSSIBLE;
				SoundGame.swooshing();
				unLoad();
				mainGame.gameScreenOnePlayer = new GameScreenOnePlayer(mainGame);
				mainGame.getEngine().setScene(mainGame.gameScreenOnePlayer.myScene);

			}
			
		});
        mDigitalOnScreenControl.attachChild(butLevelImpossibleSprite);
        mDigitalOnScreenControl.registerTouchArea(butLevelImpossibleSprite);
        butLevelImpossibleSprite.setPosition(MainActivity.CAMERA_WIDTH/2.0f- butLevelImpossibleSprite.getWidth()/2,
        		MainActivity.CAMERA_HEIGHT*5.0f/8.0f- butLevelImpossibleSprite.getHeight()/2);
        
        //Button Menu
        butHomeSprite = new ButtonSprite(0, 0, MenuGame.butHome.TiledRegion(), mainGame.getVertexBufferObjectManager(),new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				SoundGame.swooshing();
				unLoad();
		        // Returns to the menu scene that mainGame already holds; no new menu is built.
		        MainActivity.staticGame = MainActivity.MENUGAME;
                mainGame.getEngine().setScene(mainGame.menuGame.myScene);
			}


		});
        mDigitalOnScreenControl.attachChild(butHomeSprite);
        mDigitalOnScreenControl.registerTouchArea(butHomeSprite);
        // Centred at 13/16 of camera height, below the Impossible button at 10/16.
        butHomeSprite.setPosition(MainActivity.CAMERA_WIDTH/2.0f - butHomeSprite.getWidth()/2,
        		MainActivity.CAMERA_HEIGHT*13.0f/16.0f-butHomeSprite.getHeight()/2);


        //HighScoreText
        textHighScoreNormal = new Text(0, 0, fontText, String.format("%d", mainGame.highScoreNormal), 20, mainGame.getVertexBufferObjectManager());
        mDigitalOnScreenControl.attachChild(textHighScoreNormal);
        // The font is built at size 168, so a scale of 0.25 draws the digits at about 42 px.
        textHighScoreNormal.setScale(0.25f);
        // Each score is placed a quarter of a button's width left of centre and a twelfth of a
        // button's height above its row's centre, so it sits on top of the button image. The
        // horizontal offset uses the Normal button's width for all four rows.
        textHighScoreNormal.setPosition(MainActivity.CAMERA_WIDTH / 2.0f - butLevelNormalSprite.getWidth()/4 - textHighScoreNormal.getWidth() / 2,
        		MainActivity.CAMERA_HEIGHT*2.0f/8.0f - textHighScoreNormal.getHeight() / 2 - butLevelNormalSprite.getHeight() / 12);
        // A colour with full red, slightly less green, less blue and full alpha.
        textHighScoreNormal.setColor(1.0f, 0.94f, 0.61f, 1.0f);
        
        textHighScoreHesitance = new Text(0, 0, fontText, String.format("%d", mainGame.highScoreHesitance), 20, mainGame.getVertexBufferObjectManager());
        mDigitalOnScreenControl.attachChild(textHighScoreHesitance);
        textHighScoreHesitance.setScale(0.25f);
        textHighScoreHesitance.setPosition(MainActivity.CAMERA_WIDTH / 2.0f - butLevelNormalSprite.getWidth()/4 - textHighScoreHesitance.getWidth() / 2,
        		MainActivity.CAMERA_HEIGHT*3.0f/8.0f - textHighScoreHesitance.getHeight() / 2 - butLevelHesitanceSprite.getHeight() / 12);
        textHighScoreHesitance.setColor(1.0f, 0.94f, 0.61f, 1.0f);
        
        textHighScoreDistraught = new Text(0, 0, fontText, String.format("%d", mainGame.highScoreDistraught), 20, mainGame.getVertexBufferObjectManager());
        mDigitalOnScreenControl.attachChild(textHighScoreDistraught);
        textHighScoreDistraught.setScale(0.25f);
        textHighScoreDistraught.setPosition(MainActivity.CAMERA_WIDTH / 2.0f - butLevelNormalSprite.getWidth()/4 - textHighScoreDistraught.getWidth() / 2,
        		MainActivity.CAMERA_HEIGHT*3.0f/6.0f - textHighScoreDistraught.getHeight() / 2 - butLevelDistraughtSprite.getHeight() / 12);
        textHighScoreDistraught.setColor(1.0f, 0.94f, 0.61f, 1.0f);
        
        textHighScoreImpossible = new Text(0, 0, fontText, String.format("%d", mainGame.highScoreImpossible), 20, mainGame.getVertexBufferObjectManager());
        mDigitalOnScreenControl.attachChild(textHighScoreImpossible);
        textHighScoreImpossible.setScale(0.25f);
        textHighScoreImpossible.setPosition(MainActivity.CAMERA_WIDTH / 2.0f - butLevelNormalSprite.getWidth()/4 - textHighScoreImpossible.getWidth() / 2,
        		MainActivity.CAMERA_HEIGHT*5.0f/8.0f - textHighScoreImpossible.getHeight() / 2 - butLevelImpossibleSprite.getHeight() / 12);
        textHighScoreImpossible.setColor(1.0f, 0.94f, 0.61f, 1.0f);
        
        return myScene;
    }

    /**
     * Returns the scene built in createScene; it is null only if createScene has not yet run.
     */
    public Scene getScene() {
        return myScene;
    }


    /**
     * This unloads the images listed in dataImage and the font. The MenuGame regions stay loaded.
     */
    public void unLoad() {

        // Releases each level-button texture; the ad-hiding runnable is posted to the ad handler
        // once per image.
        for (DataImage ii: dataImage) {
            ii.unload();
            mainGame.adsHandler.post(mainGame.unshowAdsRunnable);
        }
        // The font is released after the images, so after this call none of the screen's text can
        // be drawn again until loadSource runs again.
        fontText.unload();
    }

}
