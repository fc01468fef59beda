/*
 * Builds the two-player results screen: the constructor sets the global screen state, loads three
 * images and a font, builds a scene with two mirrored halves (one rotated 180 degrees so the
 * opposite player can read it), and then fills in the scores. The order matters: sprites need the
 * regions that loadSource loads, and showScore changes sprites and texts that createScene makes.
 * The Home and Replay buttons sit on a hidden on-screen control that is set as the child scene,
 * and both call unLoad before leaving. Scores are read from static fields of GameScreenTwoPlayer.
 */
package solritro.encode.trueorfalsecalculations;

import solritro.encode.frameWork.DataImage;

import java.util.Iterator;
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

import android.graphics.Color;
import android.opengl.GLES20;
import android.view.Gravity;

public class GameOverTwoPlayer {
    public  Scene myScene;
    private MainActivity mainGame;
    private DigitalOnScreenControl mDigitalOnScreenControl;
    // background
    private Sprite backgroundSprite;
    // twoPlayerGameOver Background  + add points
    private Sprite twoPlayerGameOverBackgroundSprite;
    private DataImage twoPlayerGameOverBackground;
    // points
    private DataImage youWin;
    private DataImage youLose;
    private Sprite youWin1Sprite;
    private Sprite youLose1Sprite;
    private Sprite youWin2Sprite;
    private Sprite youLose2Sprite;
    // button ( Home + Replay)
    private ButtonSprite butHomeSprite;
    private ButtonSprite butReplaySprite;
    // ---- add scores
    public Font fontText;
    private BitmapTextureAtlas mainFont;
    private Text textScore1;
    private Text textScore2;
    /**
     * Holds every DataImage loaded here, so the load throttle and unLoad can walk them; the font
     * is not in it and is unloaded on its own.
     */
    private Vector<DataImage> dataImages = new Vector<DataImage>();


    public GameOverTwoPlayer(MainActivity game)
    {
        super();
        mainGame = game;
        // The global state is set before any loading, so other code can tell this screen is active
        // while it is built.
        MainActivity.staticGame = MainActivity.GAMEOVERTWOPLAYER;
        // Must run in this order: createScene reads the loaded regions, and showScore changes the
        // sprites and texts that createScene made.
        loadSource();
        createScene();
        showScore();

    }

    private void loadSource() {
        // background Game over
        dataImages.add(twoPlayerGameOverBackground = new DataImage(mainGame, false, "twoplayer_background_results.png",
                "", 720, 187,0,0));
        // who wins
        dataImages.add(youWin=  new DataImage(mainGame, false, "twoplayer_youwin.png",
                "", 609, 111, 0, 0));

        // who loses
        dataImages.add(youLose=  new DataImage(mainGame, false, "twoplayer_youlose.png",
                "", 659, 114, 0, 0));

        // wait loading: pause after every ~1 MB of loaded images
        Iterator<DataImage> iterator = dataImages.iterator();
        // Adds up the value each load() returns; for example, returns of 600000 and then 500000
        // give 1100000, which passes the limit, so the thread sleeps 300 ms and the count starts
        // again.
        int loadByte=0;
        while (iterator.hasNext()) {
            loadByte+=iterator.next().load();
            if (loadByte > 1000000)
                try {
                    Thread.sleep(300);
                    loadByte=0;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
        }
        // ---------------------------------------------------- font Text
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("");
        // A 512x512 bilinear atlas that holds the glyphs of the large font created next.
        this.mainFont = new BitmapTextureAtlas(mainGame.getEngine().getTextureManager(), 512, 512,  TextureOptions.BILINEAR);
        // Size 168, antialiased, in white, so the setColor calls on each Text tint it to the
        // wanted colour.
        fontText= FontFactory.createFromAsset(mainGame.getFontManager(), mainFont, mainGame.getAssets(), "fonts/BRLNSDB.TTF", 168, true, Color.WHITE);
        this.fontText.load();
    }


    public void createControl() {
        // Placed at -256,-256 with an empty listener; it only hosts the button touch areas,
        // because a child scene gets touches above myScene.
        mDigitalOnScreenControl = new DigitalOnScreenControl(
                -256.0f,
                -256.0f,
                mainGame. getEngine().getCamera(),
                MainActivity.mOnScreenControlBaseTextureRegion,
                MainActivity.mOnScreenControlKnobTextureRegion, 0.04f, false,
                mainGame.getVertexBufferObjectManager(),
                new BaseOnScreenControl.IOnScreenControlListener() {
                    @Override
                    public void onControlChange(BaseOnScreenControl pBaseOnScreenControl, float pValueX, float pValueY) {
                    }
                });

        mDigitalOnScreenControl.getControlBase().setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // Knob and base are both hidden, so only the buttons attached to the control are seen.
        mDigitalOnScreenControl.getControlKnob().setVisible(false);
        mDigitalOnScreenControl.getControlBase().setVisible(false);
        mDigitalOnScreenControl.refreshControlKnobPosition();

        // Needs myScene to exist already, which is why createScene builds the scene before it
        // calls this.
        myScene.setChildScene(mDigitalOnScreenControl);
    }


    public Scene createScene()
    {
        myScene = new Scene();
        myScene.setBackground(new Background(0, 0, 0));
        // create control
        createControl();
        // background
        backgroundSprite = new Sprite(0.0f, 0.0f, MenuGame.background.IRegion(),mainGame.getVertexBufferObjectManager());
        myScene.attachChild(backgroundSprite);
        // Centres on the camera; with the 720-wide results panel, for example, x = CAMERA_WIDTH/2
        // - 360.
        backgroundSprite.setPosition(
                MainActivity.CAMERA_WIDTH / 2.0f - backgroundSprite.getWidth() / 2,
                MainActivity.CAMERA_HEIGHT / 2.0f - backgroundSprite.getHeight() / 2);

        // background Game Over
        twoPlayerGameOverBackgroundSprite = new Sprite(0.0f, 0.0f, twoPlayerGameOverBackground.IRegion(),mainGame.getVertexBufferObjectManager());
        myScene.attachChild(twoPlayerGameOverBackgroundSprite);
        twoPlayerGameOverBackgroundSprite.setPosition(
                MainActivity.CAMERA_WIDTH / 2.0f - twoPlayerGameOverBackgroundSprite.getWidth() / 2,
                MainActivity.CAMERA_HEIGHT / 2.0f - twoPlayerGameOverBackgroundSprite.getHeight() / 2);

        // button Home
        butHomeSprite = new ButtonSprite(0, 0, MenuGame.butHome.TiledRegion(), mainGame.getVertexBufferObjectManager(), new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                SoundGame.swooshing();
                // Resources are released before the switch; the menu scene that already exists is
                // reused, not rebuilt.
                unLoad();
                MainActivity.staticGame = MainActivity.MENUGAME;
                // The menu is shown again without being created anew, so its state is whatever it
                // held before.
                mainGame.getEngine().setScene(mainGame.menuGame.myScene);
            }
        });
        mDigitalOnScreenControl.attachChild(butHomeSprite);
        mDigitalOnScreenControl.registerTouchArea(butHomeSprite);
        // Centres Home at one third of the panel width from the panel's left edge; with the
        // 720-wide panel that is left + 240, and Replay below uses two thirds (left + 480), so the
        // two sit side by side at camera mid-height.
        butHomeSprite.setPosition(
                MainActivity.CAMERA_WIDTH / 2.0f - twoPlayerGameOverBackgroundSprite.getWidth() / 2
                        + twoPlayerGameOverBackgroundSprite.getWidth() / 3 - butHomeSprite.getWidth() / 2,
                MainActivity.CAMERA_HEIGHT / 2.0f - butHomeSprite.getHeight() / 2);

        // button Replay
        butReplaySprite = new ButtonSprite(0, 0, MenuGame.butReplay.TiledRegion(), mainGame.getVertexBufferObjectManager(), new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,	float pTouchAreaLocalY) {
                SoundGame.swooshing();
                unLoad();
                // A new game screen is built, its scene is shown, and only then recreate() is
                // called on it.
                mainGame.gameScreenTwoPlayer = new GameScreenTwoPlayer(mainGame);
                mainGame.getEngine().setScene(mainGame.gameScreenTwoPlayer.myScene);
                mainGame.gameScreenTwoPlayer.recreate();
            }
        });
        mDigitalOnScreenControl.attachChild(butReplaySprite);
        mDigitalOnScreenControl.registerTouchArea(butReplaySprite);
        // The horizontal and vertical offsets use butHomeSprite's width and height, not the Replay
        // sprite's own size.
        butReplaySprite.setPosition(
                MainActivity.CAMERA_WIDTH / 2.0f - twoPlayerGameOverBackgroundSprite.getWidth() / 2
                        + twoPlayerGameOverBackgroundSprite.getWidth() * 2 / 3 - butHomeSprite.getWidth() / 2,
                MainActivity.CAMERA_HEIGHT / 2.0f - butHomeSprite.getHeight() / 2);




        // textYouWin
        youWin1Sprite = new Sprite(0.0f, 0.0f, youWin.IRegion(),mainGame.getVertexBufferObjectManager());
        myScene.attachChild(youWin1Sprite);
        // Player 1's label sits at 6/7 of the camera height; player 2's copies at 1/7 are rotated
        // 180 degrees. By default youWin1 and youLose2 are visible, so player 1 shows as winner
        // until showScore swaps them.
        youWin1Sprite.setPosition(
                MainActivity.CAMERA_WIDTH / 2.0f - youWin1Sprite.getWidth() / 2,
                MainActivity.CAMERA_HEIGHT * 6.0f / 7.0f - youWin1Sprite.getHeight() / 2);
        youWin1Sprite.setVisible(true);
        youWin1Sprite.setScale(0.85f);

        youWin2Sprite = new Sprite(0.0f, 0.0f, youWin.IRegion(),mainGame.getVertexBufferObjectManager());
        myScene.attachChild(youWin2Sprite);
        youWin2Sprite.setPosition(
                MainActivity.CAMERA_WIDTH / 2.0f - youWin2Sprite.getWidth() / 2,
                MainActivity.CAMERA_HEIGHT / 7.0f - youWin2Sprite.getHeight() / 2);
        youWin2Sprite.setVisible(false);
        // Rotated so the player facing the other end of the device reads it upright.
        youWin2Sprite.setRotation(180); // xoay ngược lại
        youWin2Sprite.setScale(0.85f);

        // ------------------- who loses
        youLose1Sprite = new Sprite(0.0f, 0.0f, youLose.IRegion(),mainGame.getVertexBufferObjectManager());
        myScene.attachChild(youLose1Sprite);
        youLose1Sprite.setPosition(
                MainActivity.CAMERA_WIDTH / 2.0f - youLose1Sprite.getWidth() / 2,
                MainActivity.CAMERA_HEIGHT * 6.0f / 7.0f - youLose1Sprite.getHeight() / 2);
        youLose1Sprite.setVisible(false);
        youLose1Sprite.setScale(0.85f);

        youLose2Sprite = new Sprite(0.0f, 0.0f, youLose.IRegion(),mainGame.getVertexBufferObjectManager());
        myScene.attachChild(youLose2Sprite);
        youLose2Sprite.setPosition(
                MainActivity.CAMERA_WIDTH / 2.0f - youLose2Sprite.getWidth() / 2,
                MainActivity.CAMERA_HEIGHT / 7.0f - youLose2Sprite.getHeight() / 2);
        youLose2Sprite.setVisible(true);
        youLose2Sprite.setRotation(180); // xoay ngược lại
        youLose2Sprite.setScale(0.85f);


        // -------------- add scores
        textScore1 = new Text(0, 0,fontText, "9-1", 10, mainGame.getVertexBufferObjectManager());
        myScene.attachChild(textScore1);
        textScore1.setScale(1);
        // Player 1's score goes at 5/7 of the height, between the label and the centre; player 2's
        // copy at 2/7 is rotated 180 degrees.
        textScore1.setPosition(MainActivity.CAMERA_WIDTH / 2.0f - textScore1.getWidth() / 2 , MainActivity.CAMERA_HEIGHT* 5.0f/7.0f - textScore1.getHeight() / 2);
        // Dark reddish-brown tint over the white font.
        textScore1.setColor(0.561f, 0.106f, 0f, 1f);


        textScore2 = new Text(0, 0,fontText, "9-1", 10, mainGame.getVertexBufferObjectManager());
        myScene.attachChild(textScore2);
        textScore2.setScale(1);
        textScore2.setRotation(180);
        textScore2.setPosition(MainActivity.CAMERA_WIDTH / 2.0f - textScore2.getWidth() / 2 , MainActivity.CAMERA_HEIGHT* 2.0f/7.0f - textScore2.getHeight() / 2);
        textScore2.setColor(0.561f, 0.106f, 0f, 1f);

        // Posts the ad-show runnable to the ads handler and anchors the ad at the bottom centre.
        mainGame.adsHandler.post(mainGame.showAdsRunnable);
        mainGame.adViewLayoutParams.gravity= Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
        return myScene;
    }
    public Scene getScene(){
        return myScene;
    }
    /**
     * Releases each DataImage and then the font; the unshow-ads runnable is posted once per image,
     * so three times here.
     */
    public void unLoad()
    {
        // unload images
        for (DataImage temp: dataImages)
        {
            temp.unload();
            mainGame.adsHandler.post(mainGame.unshowAdsRunnable);
        }
        fontText.unload();
    }


    /**
     * Only a lower player 1 score swaps the labels; for scores 3 and 5, player 2 gets the win
     * label. On a tie such as 4-4 the defaults stay, so player 1 shows as winner.
     */
    public void showScore(){
        // xếp hạng kết quả
        if (GameScreenTwoPlayer.myScore1<GameScreenTwoPlayer.myScore2)
        {
            youWin1Sprite.setVisible(false);
            youLose1Sprite.setVisible(true);
            youWin2Sprite.setVisible(true);
            youLose2Sprite.setVisible(false);
        }

        // Both halves show the same "score1-score2" string, for example "7-4", with player 1's
        // score first in each.
        textScore1.setText(GameScreenTwoPlayer.myScore1+"-"+GameScreenTwoPlayer.myScore2);
        textScore2.setText(GameScreenTwoPlayer.myScore1+"-"+GameScreenTwoPlayer.myScore2);

        // Centred again because the width changes with the new text length; the heights 5/7 and
        // 2/7 match those used in createScene.
        textScore1.setPosition(MainActivity.CAMERA_WIDTH / 2.0f - textScore1.getWidth() / 2 , MainActivity.CAMERA_HEIGHT* 5.0f/7.0f - textScore1.getHeight() / 2);
        textScore2.setPosition(MainActivity.CAMERA_WIDTH / 2.0f - textScore2.getWidth() / 2 , MainActivity.CAMERA_HEIGHT* 2.0f/7.0f - textScore2.getHeight() / 2);
    }


}
