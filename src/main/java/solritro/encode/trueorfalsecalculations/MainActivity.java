/*
 * Runs an AndEngine portrait game and holds its shared state: high scores, counters and a
 * first-run flag live in public static or instance fields, are read from one SharedPreferences
 * file in onCreate and written back by saveData. Play Games sign-in goes through GameHelper, which
 * gets the activity's start, stop and activity-result calls. AndEngine then calls
 * onCreateEngineOptions to size the camera, onCreateResources to load the control textures, the
 * menu and the sounds, and onCreateScene to show the menu. onSetContentView puts a bottom banner
 * ad over the render view. Back presses are routed by the screen code in staticGame.
 */
package solritro.encode.trueorfalsecalculations;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.api.GoogleApiClient;

import solritro.encode.frameWork.GameHelper;

import java.util.Random;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.camera.hud.controls.DigitalOnScreenControl;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class MainActivity extends SimpleBaseGameActivity {
    /**
     * Ad unit id given to the banner AdView in onSetContentView.
     */
    public static String idBannerAdmobTKUngDungViet2013 = "ca-app-pub-0000000000000000/0000000000";
    public static String idFullAdmobTKUngDungViet2013 = "ca-app-pub-0000000000000000/0000000001";
    private static final String linkApp = "https://play.google.com/store/apps/details?id=solritro.encode.trueorfalsecalculations";
    /**
     * Screen codes kept in staticGame; onBackPressed switches on them to decide where Back leads.
     */
    public static final int MENUGAME = 1;
    public static final int LEVELGAME = 2;
    public static final int GAMESCREENONEPLAYER = 3;
    public static final int GAMEOVERONEPLAYER = 4;
    public static final int GAMESCREENTWOPLAYER = 5;
    public static final int GAMEOVERTWOPLAYER = 6;
    public static final int LEVELGAMEKIDS = 7;
    public static final int GAMESCREENKIDS = 8;
    public static final int GAMEOVERKIDS = 9;
    public static int statusSound;
    /**
     * Holds one of the screen codes above. As a static int it starts at 0, which matches no case,
     * so Back does nothing until some screen sets it.
     */
    public static int staticGame;
    /**
     * Name of the preference file used by both onCreate and saveData; the key strings in those two
     * methods must stay identical or scores will not round-trip.
     */
    public static final String SAVE_NAME = "TrueOrFalseCalculation";
    /**
     * In-memory scores; they reach storage only when saveData runs.
     */
    public static int highScoreNormal = 0;
    public static int highScoreHesitance = 0;
    public static int highScoreDistraught = 0;
    public static int highScoreImpossible = 0;
    public static int highScoreSS = 0;
    public static int highScoreCT = 0;
    public static int highScoreNC = 0;
    public static int highScoreTH = 0;
    public static Random rd = new Random();
    public static int count1;
    public static int count2;
    /**
     * Set to 1 once sign-in succeeds; nothing in this class sets it back.
     */
    public static int staticAcount = 0;
    FrameLayout.LayoutParams adViewLayoutParams;
    public boolean isFirst = true;
    public boolean first = true;

    public GameHelper helper;
    GoogleApiClient mGoogleApiClient;
    final Runnable unshowAdsRunnable = new Runnable() {

        @Override
        public void run() {
            unshowAds();
        }
    };
    final Handler handler = new Handler();
    final Handler adsHandler = new Handler();
    /**
     * True for two seconds after the first Back on the menu; see onBackPressedMenuGame.
     */
    Boolean doubleBackToExitPressedOnce = false;

    final Runnable showAdsRunnable = new Runnable() {
        @Override
        public void run() {
            loadBannerAds();
        }
    };

    private static final String TAG = null;

    public void loadData() {
    }

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        // Mode 0 is private mode. Keys that are missing fall back to the given defaults, so a
        // first launch starts every score and counter at 0 and isFirst at true.
        SharedPreferences highScore = getSharedPreferences(SAVE_NAME, 0);
        highScoreNormal = highScore.getInt("HIGHT_SCORENORMAL", 0);
        highScoreHesitance = highScore.getInt("HIGHSCOREHESITANCE", 0);
        highScoreDistraught = highScore.getInt("HIGHSCOREDISTRAUGHT", 0);
        highScoreImpossible = highScore.getInt("HIGHSCOREIMPOSSIBLE", 0);
        highScoreSS = highScore.getInt("HIGHSCORESS", 0);
        highScoreCT = highScore.getInt("HIGHSCORECT", 0);
        highScoreNC = highScore.getInt("HIGHSCORENC", 0);
        highScoreTH = highScore.getInt("HIGHSCORETH", 0);
        count1 = highScore.getInt("COUNT1", 0);
        count2 = highScore.getInt("COUNT2", 0);
        isFirst = highScore.getBoolean("ISFIRST", true);
        loadData();
        // The loaded flag is replaced by true and saved at once, so the first successful sign-in
        // after launch flips it to false and saves again.
        isFirst = true;
        saveData();
        first = true;

        // Google Play Games sign-in helper
        helper = new GameHelper(this, 1);
        helper.enableDebugLog(true);

        // With error dialogs off, the only sign of a failed sign-in is the toast below.
        helper.setShowErrorDialogs(false);

        helper.setup(new GameHelper.GameHelperListener() {

            @Override
            public void onSignInFailed() {

                // runOnUiThread keeps the Toast on the UI thread, whichever thread delivers the
                // callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MainActivity.this, "Login Failed",
                                Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onSignInSucceeded() {

                staticAcount = 1;
                if (isFirst) {
                    isFirst = false;
                    saveData();

                }

            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The helper is built in onCreate, which runs before onStart, so it is never null here.
        helper.onStart(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        helper.onStop();

    }

    public boolean isSignedIn() {
        // The null check covers calls made before onCreate has built the helper; otherwise it
        // reports whether the API client is connected.
        return (helper != null && helper.getApiClient().isConnected());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results of sign-in activities come back here, and the helper needs them to finish its
        // connection flow.
        helper.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Writes every score, both counters and isFirst in one edit. apply updates the in-memory
     * preferences at once and writes to disk in the background.
     */
    public void saveData() {
        SharedPreferences highScore = getSharedPreferences(SAVE_NAME, 0);
        SharedPreferences.Editor editHighScore = highScore.edit();
        editHighScore.putInt("HIGHT_SCORENORMAL", highScoreNormal);
        editHighScore.putInt("HIGHSCOREHESITANCE", highScoreHesitance);
        editHighScore.putInt("HIGHSCOREDISTRAUGHT", highScoreDistraught);
        editHighScore.putInt("HIGHSCOREIMPOSSIBLE", highScoreImpossible);
        editHighScore.putInt("HIGHSCORESS", highScoreSS);
        editHighScore.putInt("HIGHSCORECT", highScoreCT);
        editHighScore.putInt("HIGHSCORENC", highScoreNC);
        editHighScore.putInt("HIGHSCORETH", highScoreTH);
        editHighScore.putInt("COUNT1", count1);
        editHighScore.putInt("COUNT2", count2);
        editHighScore.putBoolean("ISFIRST", isFirst);
        editHighScore.apply();
    }

    /************************************************
     * Portrait camera: width 640, height at least 960.
     *************************************************/
    public static float CAMERA_WIDTH;
    public static float CAMERA_HEIGHT;

    public static BoundCamera mCamera;

    @Override
    public EngineOptions onCreateEngineOptions() {
        // Sizes of Game
        calculateSizeCamera();
        // The camera spans the size computed above. RatioResolutionPolicy keeps that aspect ratio
        // on screen, so the whole camera area stays visible on any display.
        mCamera = new BoundCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        final EngineOptions mEngineOptions = new EngineOptions(true,
                ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(
                CAMERA_WIDTH, CAMERA_HEIGHT), mCamera);
        // Only single touch is requested, and sound is enabled so SoundGame can play.
        mEngineOptions.getTouchOptions().setNeedsMultiTouch(false);
        mEngineOptions.getAudioOptions().setNeedsSound(true);

        return mEngineOptions;
    }

    private static BitmapTextureAtlas mOnScreenControlTexture;

    public static ITextureRegion mOnScreenControlBaseTextureRegion;
    public static ITextureRegion mOnScreenControlKnobTextureRegion;
    public DigitalOnScreenControl mDigitalOnScreenControl;

    @Override
    protected void onCreateResources() {


        // The order matters: onCreateScene returns menuGame's scene, so menuGame must be built
        // here before AndEngine asks for the scene.
        loadControlResource();

        menuGame = new MenuGame(this);

        SoundGame.loadSoundGame(this);

    }


    public void loadControlResource() {
        // An empty base path makes the names below resolve from the root of the assets folder.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("");

        mOnScreenControlTexture = new BitmapTextureAtlas(getEngine().getTextureManager(), 256,
                256, TextureOptions.BILINEAR);
        // Both images share one 256x256 atlas. The base sits at x 0 and the knob at x 128, so an
        // image wider than 128 pixels would run into its neighbour.
        mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
                mOnScreenControlTexture, this, "virtualbird.png", 0, 0);
        mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
                mOnScreenControlTexture, this, "minivirtualbird.png", 128, 0);
        // Loading sends the atlas to the engine's texture manager so the regions can be drawn.
        mOnScreenControlTexture.load();
    }

    // MENU GAME
    public MenuGame menuGame;
    public LevelGame levelGame;
    public GameScreenOnePlayer gameScreenOnePlayer;
    public GameOverOnePlayer gameOverOnePlayer;

    public GameScreenTwoPlayer gameScreenTwoPlayer;
    public GameOverTwoPlayer gameOverTwoPlayer;

    public LevelGameKidsPlayer levelGameKidsPlayer;
    public GameScreenKidsPlayer gameScreenKidsPlayer;
    public GameOverKidsPlayer gameOverKidsPlayer;

    @Override
    protected Scene onCreateScene() {
        // The menu scene is the first scene shown.
        return menuGame.getScene();

    }

    /**
     * Keeps a 640x960 portrait area and widens one side to match the screen's ratio. Example: a
     * 1080x1920 screen gives height 640*1920/1080 ≈ 1137.8, which is at least 960, so the camera
     * is 640x1137.8.
     */
    public void calculateSizeCamera() {
        float height = getWindowManager().getDefaultDisplay().getHeight();
        float width = getWindowManager().getDefaultDisplay().getWidth();
        float maxCameraWidth = 640;
        float maxCameraHeight = 960;

        CAMERA_WIDTH = maxCameraWidth;
        CAMERA_HEIGHT = maxCameraWidth * height / width;
        // Example: a 768x1024 screen gives 640*1024/768 ≈ 853.3, which is below 960, so the height
        // becomes 960 and the width 960*768/1024 = 720.
        if (CAMERA_HEIGHT < maxCameraHeight) {
            CAMERA_HEIGHT = maxCameraHeight;
            CAMERA_WIDTH = maxCameraHeight * width / height;
        }

    }

    @Override
    public void onBackPressed() {

        // The game-screen states (GAMESCREENONEPLAYER, GAMESCREENTWOPLAYER, GAMESCREENKIDS) and
        // any unknown value fall to default, so Back is ignored during play.
        switch (staticGame) {
            case MENUGAME:
                // in Menu Game
                onBackPressedMenuGame();
                break;
            // Each case below unloads its screen object and sets staticGame to MENUGAME while
            // swapping in the menu scene, so the next Back reaches the double-press exit.
            case GAMEOVERONEPLAYER:
                // in Game Over (one player)
                SoundGame.swooshing();
                gameOverOnePlayer.unLoad();
                staticGame = MENUGAME;
                getEngine().setScene(menuGame.myScene);
                break;

            case LEVELGAME:
                // in Level Game
                SoundGame.swooshing();
                levelGame.unLoad();
                staticGame = MENUGAME;
                getEngine().setScene(menuGame.myScene);
                break;

            case GAMEOVERTWOPLAYER:
                // in Game Over (two players)
                SoundGame.swooshing();
                gameOverTwoPlayer.unLoad();
                staticGame = MENUGAME;
                getEngine().setScene(menuGame.myScene);
                break;

            case LEVELGAMEKIDS:
                // in Level Game (kids)
                SoundGame.swooshing();
                levelGameKidsPlayer.unLoad();
                staticGame = MENUGAME;
                getEngine().setScene(menuGame.myScene);

                break;

            // Unlike the other cases, this one plays no swoosh sound.
            case GAMEOVERKIDS:
                // in Game Over (kids)
                staticGame = MENUGAME;
                gameOverKidsPlayer.unLoad();
                getEngine().setScene(menuGame.myScene);
                break;

            default:
                break;
        }
    }

    public AdView adView;

    /**
     * Shows the banner and requests a fresh ad each time it runs.
     */
    private void loadBannerAds() {
        adView.setVisibility(View.VISIBLE);
        adView.setEnabled(true);
        adView.loadAd(new AdRequest.Builder().build());
        adView.refreshDrawableState();
    }

    private void unshowAds() {
        adView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onSetContentView() {

        // A FrameLayout draws its children in the order they are added, so the ad added after the
        // render surface appears on top of the game.
        FrameLayout mFrameLayout = new FrameLayout(this);
        FrameLayout.LayoutParams mRenderSurfaceViewLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

        // create AdView
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);

        adView.setAdUnitId(idBannerAdmobTKUngDungViet2013);

        adView.refreshDrawableState();
        // The banner stays hidden until loadBannerAds makes it visible, even though an ad is
        // requested below.
        adView.setVisibility(View.INVISIBLE);
        adViewLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER);

        int adViewHeight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 50, getResources()
                        .getDisplayMetrics());

        adViewLayoutParams.bottomMargin = 1;

        System.out.println("Adview height : " + adViewHeight);
        System.out.println("Adview size {x:" + adView.getWidth() + ", y: "
                + adView.getHeight() + "}");

        // Initiate an ad request

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();

        adView.loadAd(adRequest);

        mRenderSurfaceView = new RenderSurfaceView(this);
        // mEngine is created by the base activity before this method runs; the surface renders
        // through it.
        mRenderSurfaceView.setRenderer(mEngine, this);
        android.view.ViewGroup.LayoutParams surfaceViewLayoutParams =
                new ViewGroup.LayoutParams(
                        SimpleBaseGameActivity.createSurfaceViewLayoutParams());
        mFrameLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);
        mFrameLayout.addView(adView, adViewLayoutParams);

        // The frame fills the window, with the game surface underneath and the bottom-centred
        // banner on top.
        this.setContentView(mFrameLayout, mRenderSurfaceViewLayoutParams);

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public synchronized void onPauseGame() {
        super.onPauseGame();
    }

    @Override
    protected synchronized void onResume() {
        super.onResume();

    }

    @Override
    public synchronized void onResumeGame() {
        super.onResumeGame();

    }

    /**
     * Exits only on a second press within 2000 ms. Example: a press at 0 ms sets the flag and
     * shows the toast; a press at 1500 ms calls the base onBackPressed and exits. If the second
     * press comes at 2500 ms, the delayed runnable has already cleared the flag, so that press
     * only shows the toast again.
     */
    public void onBackPressedMenuGame() {

        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit",
                Toast.LENGTH_SHORT).show();
        // The Handler is created on the UI thread, so the reset runs there too and does not race
        // with the check above.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }
}
