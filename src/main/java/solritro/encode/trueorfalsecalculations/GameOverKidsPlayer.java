/*
 * Builds and runs the kids-mode game-over screen. On construction it marks itself as the active
 * screen, saves data, loads its own textures and font, builds the scene and fills in the score.
 * The scene draws shared background and button images from MenuGame plus its own panel and share
 * button. The buttons hang on an invisible on-screen control that is set as a child scene, so they
 * receive touches. Home and Replay unload this screen and switch scenes, and Share sends the score
 * through an Android chooser. The score comes from GameScreenKidsPlayer, the level from
 * LevelGameKidsPlayer, and each level's best score is a static field of MainActivity.
 */
package solritro.encode.trueorfalsecalculations;

import android.content.Context;
import android.content.Intent;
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

public class GameOverKidsPlayer {
    public Scene myScene;
    public Font fontText3;
    private MainActivity mainGame;
    /**
     * Images this screen loads in loadSource and frees in unLoad.
     */
    private Vector<DataImage> dataImages = new Vector<DataImage>();
    private Sprite backgroundSprite;
    private DataImage onePlayerGameOverBackgroundkid;
    private Sprite onePlayerGameOverBackgroundSprite;
    private DataImage butSharekid;
    private ButtonSprite butShareSprite;
    private ButtonSprite butReplaySprite;
    private ButtonSprite butHomeSprite;
    private Text textGameOver;
    private Text textNewScore;
    private Text textBestScore;
    public int scoresss;
    public Boolean check = true;
    /**
     * Atlas that backs fontText3.
     */
    private BitmapTextureAtlas mainFont3;
    /**
     * Hidden control that serves only as a child scene holding the three buttons.
     */
    private DigitalOnScreenControl mDigitalOnScreenControl;
    public static int countNumber;

    public GameOverKidsPlayer(MainActivity g) {
        mainGame = g;
        MainActivity.staticGame = MainActivity.GAMEOVERKIDS;
        // count2 is incremented and saved, and on reaching 2 it is reset and saved again, so
        // starting from 0 the saved value alternates 1, 0, 1, 0 across game-overs.
        MainActivity.count2++;
        g.saveData();
        if (MainActivity.count2 == 2) {
            MainActivity.count2 = 0;
            g.saveData();
        }
        // Order matters: createScene needs the regions and font from loadSource, and showScore
        // needs the text entities from createScene.
        loadSource();
        createScene();
        showScore();
    }

    private void loadSource() {
        // The panel is a single-frame image, while the share button is a 2 by 1 tiled image,
        // giving ButtonSprite its normal and pressed frames.
        dataImages.add(onePlayerGameOverBackgroundkid = new DataImage(mainGame, false, "oneplayer_background_results.png", "", 533, 345, 0, 0));
        dataImages.add(butSharekid = new DataImage(mainGame, true, "share_btn.png", "", 256, 128, 2, 1));
        int t = 0;
        // Pause briefly after loading a large amount of texture memory
        for (DataImage d : dataImages) {
            // t adds up pixel areas, and once it passes 1,000,000 the thread sleeps 300 ms and the
            // count restarts; here 183885 + 32768 = 216653, so no pause occurs with these two
            // images.
            t += d.load();
            if (t > 1000000) {
                try {
                    Thread.sleep(300);
                    t = 0;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        // Resets the factory's static base path that DataImage.load set, so later bitmap loads
        // start from the asset root.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("");
        // A 2048 by 2048 atlas holds glyphs of the size-168 font; the texts are then drawn scaled
        // down to 0.3 or 0.4.
        mainFont3 = new BitmapTextureAtlas(mainGame.getEngine().getTextureManager(), 2048, 2048, TextureOptions.BILINEAR);
        fontText3 = FontFactory.createFromAsset(mainGame.getFontManager(), mainFont3, mainGame.getAssets(), "fonts/BRLNSDB.TTF", 168, true, Color.WHITE);
        fontText3.load();
    }

    public void createControl() {
        // Placed at -256,-256 with the knob and base both hidden, the control only holds the
        // buttons and routes touches to them; its listener ignores movement.
        mDigitalOnScreenControl = new DigitalOnScreenControl(-256, -256, mainGame.getEngine().getCamera(), MainActivity.mOnScreenControlBaseTextureRegion, MainActivity.mOnScreenControlKnobTextureRegion, 0.04f, false, mainGame.getVertexBufferObjectManager(), new BaseOnScreenControl.IOnScreenControlListener() {

            @Override
            public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {
            }
        }
        );
        mDigitalOnScreenControl.getControlBase().setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        mDigitalOnScreenControl.getControlKnob().setVisible(false);
        mDigitalOnScreenControl.getControlBase().setVisible(false);
        mDigitalOnScreenControl.refreshControlKnobPosition();
        // As the child scene, the control and the buttons attached to it in createScene are drawn
        // over myScene and receive its touches.
        myScene.setChildScene(mDigitalOnScreenControl);
    }

    public Scene createScene() {
        myScene = new Scene();
        myScene.setBackground(new Background(0, 0, 0));
        // Must come after myScene exists, since createControl sets the child scene on it, and
        // before the buttons, which attach to the control.
        createControl();
        backgroundSprite = new Sprite(0, 0, MenuGame.background.IRegion(), mainGame.getVertexBufferObjectManager());
        myScene.attachChild(backgroundSprite);
        backgroundSprite.setPosition(MainActivity.CAMERA_WIDTH / 2.0f - backgroundSprite.getWidth() / 2, MainActivity.CAMERA_HEIGHT / 2.0f - backgroundSprite.getHeight() / 2);
        onePlayerGameOverBackgroundSprite = new Sprite(0, 0, onePlayerGameOverBackgroundkid.IRegion(), mainGame.getVertexBufferObjectManager());
        myScene.attachChild(onePlayerGameOverBackgroundSprite);
        // The panel's top is placed a full height above the vertical centre, so its bottom edge
        // sits on the camera's middle line.
        onePlayerGameOverBackgroundSprite.setPosition(MainActivity.CAMERA_WIDTH / 2.0f - onePlayerGameOverBackgroundSprite.getWidth() / 2,
                MainActivity.CAMERA_HEIGHT / 2.0f - onePlayerGameOverBackgroundSprite.getHeight());

        butHomeSprite = new ButtonSprite(0, 0, MenuGame.butHome.TiledRegion(), mainGame.getVertexBufferObjectManager(), new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite arg0, float arg1, float arg2) {
                SoundGame.swooshing();
                // Frees this screen's resources before returning to the menu scene, which
                // mainGame.menuGame still holds.
                unLoad();
                MainActivity.staticGame = MainActivity.MENUGAME;
                mainGame.getEngine().setScene(mainGame.menuGame.myScene);
            }
        });
        mDigitalOnScreenControl.attachChild(butHomeSprite);
        mDigitalOnScreenControl.registerTouchArea(butHomeSprite);
        // Buttons sit at 2/10, 5/10 and 8/10 of the panel width on a row at 5/8 of the camera
        // height; for a 533-pixel panel, Home is centred 159.9 px left of screen centre, Replay on
        // it, and Share 159.9 px right.
        butHomeSprite.setPosition(MainActivity.CAMERA_WIDTH / 2.0f - onePlayerGameOverBackgroundSprite.getWidth() / 2 + 2 * onePlayerGameOverBackgroundSprite.getWidth() / 10 - butHomeSprite.getWidth() / 2, MainActivity.CAMERA_HEIGHT * 5.0f / 8.0f - butHomeSprite.getHeight() / 2);


        butReplaySprite = new ButtonSprite(0, 0, MenuGame.butReplay.TiledRegion(), mainGame.getVertexBufferObjectManager(), new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite arg0, float arg1, float arg2) {
                SoundGame.swooshing();
                unLoad();

                // Replay builds a fresh GameScreenKidsPlayer, shows its scene, and only then calls
                // recreate on it.
                mainGame.gameScreenKidsPlayer = new GameScreenKidsPlayer(mainGame);
                mainGame.getEngine().setScene(mainGame.gameScreenKidsPlayer.myScene);
                mainGame.gameScreenKidsPlayer.recreate();
            }
        });
        mDigitalOnScreenControl.attachChild(butReplaySprite);
        mDigitalOnScreenControl.registerTouchArea(butReplaySprite);
        butReplaySprite.setPosition(MainActivity.CAMERA_WIDTH / 2.0f - onePlayerGameOverBackgroundSprite.getWidth() / 2 + onePlayerGameOverBackgroundSprite.getWidth() / 2 - butReplaySprite.getWidth() / 2, MainActivity.CAMERA_HEIGHT * 5.0f / 8.0f - butReplaySprite.getHeight() / 2);

        butShareSprite = new ButtonSprite(0, 0, butSharekid.TiledRegion(), mainGame.getVertexBufferObjectManager(), new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite arg0, float arg1, float arg2) {
                // The score is read from GameScreenKidsPlayer when the button is clicked, not when
                // the scene is built.
                String s = "Very fun True or False Calculation: *Math kids* OMG! I scored "
                        + GameScreenKidsPlayer.myScoreKid
                        + "points in True or False Calculation!";
                s += "# Play now https://play.google.com/store/apps/details?id=solritro.encode.trueorfalsecalculations";
                share(s, mainGame);
            }
        });
        mDigitalOnScreenControl.attachChild(butShareSprite);
        mDigitalOnScreenControl.registerTouchArea(butShareSprite);
        butShareSprite.setPosition(MainActivity.CAMERA_WIDTH / 2.0f - onePlayerGameOverBackgroundSprite.getWidth() / 2 + 8 * onePlayerGameOverBackgroundSprite.getWidth() / 10 - butShareSprite.getWidth() / 2, MainActivity.CAMERA_HEIGHT * 5.0f / 8.0f - butShareSprite.getHeight() / 2);


        // A Text holds at most the given number of characters (20 here), which is enough for "New
        // Best Score" and "New: " plus a score.
        textGameOver = new Text(0, 0, fontText3, "GAMEOVER", 20, mainGame.getVertexBufferObjectManager());
        myScene.attachChild(textGameOver);
        textGameOver.setScale(0.4f);
        // The three texts are centred horizontally at 9/32, 12/32 and 14/32 of the camera height.
        textGameOver.setPosition(MainActivity.CAMERA_WIDTH / 2.0f - textGameOver.getWidth() / 2, MainActivity.CAMERA_HEIGHT * 9.0f / 32.0f - textGameOver.getHeight() / 2);
        textGameOver.setColor(1, 0.94f, 0.61f, 1);

        textNewScore = new Text(0, 0, fontText3, "New: 0", 20, mainGame.getVertexBufferObjectManager());
        myScene.attachChild(textNewScore);
        textNewScore.setScale(0.3f);
        textNewScore.setPosition(MainActivity.CAMERA_WIDTH / 2.0f - textNewScore.getWidth() / 2, MainActivity.CAMERA_HEIGHT * 12.0f / 32.0f - textNewScore.getHeight() / 2);
        textNewScore.setColor(1, 0.94f, 0.61f, 1);

        // Best text holds at most 10 characters, so "Best: " leaves room for a four-digit score.
        textBestScore = new Text(0, 0, fontText3, "Best: 0", 10, mainGame.getVertexBufferObjectManager());
        myScene.attachChild(textBestScore);
        textBestScore.setScale(0.3f);
        textBestScore.setPosition(MainActivity.CAMERA_WIDTH / 2.0f - textBestScore.getWidth() / 2, MainActivity.CAMERA_HEIGHT * 14.0f / 32.0f - textBestScore.getHeight() / 2);
        textBestScore.setColor(1, 0.94f, 0.61f, 1);

        // Ad display is posted through the activity's handler, and the layout gravity anchors the
        // ad at bottom centre.
        mainGame.adsHandler.post(mainGame.showAdsRunnable);
        mainGame.adViewLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        return myScene;
    }

    public Scene getScene() {
        return myScene;
    }

    /**
     * Only this screen's own atlases and font are unloaded. The shared MenuGame images stay
     * loaded.
     */
    public void unLoad() {
        for (DataImage d : dataImages) {
            d.unload();
            // The hide-ads runnable is posted once for each image in the list.
            mainGame.adsHandler.post(mainGame.unshowAdsRunnable);
        }
        // The font is freed after the images; the shared MenuGame images used by the scene are
        // left loaded.
        fontText3.unload();
    }


    public void showScore() {
        // Each level keeps its own best score in MainActivity; only a strictly higher kid score
        // replaces and saves it, so a tie shows as a normal score, and an unknown level leaves
        // both texts at their initial values.
        switch (LevelGameKidsPlayer.level_state_kids) {
            case LevelGameKidsPlayer.LEVEL_SOSANH:
                if (GameScreenKidsPlayer.myScoreKid > MainActivity.highScoreSS) {
                    MainActivity.highScoreSS = GameScreenKidsPlayer.myScoreKid;
                    mainGame.saveData();
                    // In the new-best case the best text shows only the number, without the "Best:
                    // " prefix.
                    textNewScore.setText("New Best Score");
                    textBestScore.setText(MainActivity.highScoreSS + "");
                } else {
                    textNewScore.setText("New: " + GameScreenKidsPlayer.myScoreKid);
                    textBestScore.setText("Best: " + MainActivity.highScoreSS);
                }
                break;
            case LevelGameKidsPlayer.LEVEL_CONGTRU:
                if (GameScreenKidsPlayer.myScoreKid > MainActivity.highScoreCT) {
                    MainActivity.highScoreCT = GameScreenKidsPlayer.myScoreKid;
                    mainGame.saveData();
                    textNewScore.setText("New Best Score");
                    textBestScore.setText(MainActivity.highScoreCT + "");
                } else {
                    textNewScore.setText("New: " + GameScreenKidsPlayer.myScoreKid);
                    textBestScore.setText("Best: " + MainActivity.highScoreCT);
                }

                break;
            case LevelGameKidsPlayer.LEVEL_NHANCHIA:
                if (GameScreenKidsPlayer.myScoreKid > MainActivity.highScoreNC) {
                    MainActivity.highScoreNC = GameScreenKidsPlayer.myScoreKid;
                    mainGame.saveData();
                    textNewScore.setText("New Best Score");
                    textBestScore.setText(MainActivity.highScoreNC + "");
                } else {
                    textNewScore.setText("New: " + GameScreenKidsPlayer.myScoreKid);
                    textBestScore.setText("Best: " + MainActivity.highScoreNC);
                }
                break;
            case LevelGameKidsPlayer.LEVEL_TONGHOP:
                if (GameScreenKidsPlayer.myScoreKid > MainActivity.highScoreTH) {
                    MainActivity.highScoreTH = GameScreenKidsPlayer.myScoreKid;
                    mainGame.saveData();
                    textNewScore.setText("New Best Score");
                    textBestScore.setText(MainActivity.highScoreTH + "");
                } else {
                    textNewScore.setText("New: " + GameScreenKidsPlayer.myScoreKid);
                    textBestScore.setText("Best: " + MainActivity.highScoreTH);
                }
                break;
            default:
                break;
        }
        // Re-centred because setText changed their widths; for example, "New: 7" and "New Best
        // Score" differ in length.
        textBestScore.setPosition(MainActivity.CAMERA_WIDTH / 2.0f - textBestScore.getWidth() / 2, MainActivity.CAMERA_HEIGHT * 14.0f / 32.0f - textBestScore.getHeight() / 2);
        textNewScore.setPosition(MainActivity.CAMERA_WIDTH / 2.0f - textNewScore.getWidth() / 2, MainActivity.CAMERA_HEIGHT * 12.0f / 32.0f - textNewScore.getHeight() / 2);
    }

    public void share(String result, Context c) {
        // Plain-text ACTION_SEND wrapped in a chooser so the user picks the receiving app; the
        // clear-when-task-reset flag drops that app's activity from this task when the task is
        // reset.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        // Add data to the intent, the receiving app will decide
        // what to do with it.
        share.putExtra(Intent.EXTRA_SUBJECT, "");
        share.putExtra(Intent.EXTRA_TEXT, result);
        c.startActivity(Intent.createChooser(share, "Choose app you want to share?"));
    }
}
