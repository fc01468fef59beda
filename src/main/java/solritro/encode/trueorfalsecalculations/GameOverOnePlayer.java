/*
 * Builds and runs the single-player game-over screen. The constructor marks the game as being in
 * the game-over state and updates and saves a counter. It then loads this screen's images and
 * font, builds the scene and fills in the score texts, and that order matters because each step
 * uses fields set by the one before. The screen's buttons sit on an invisible on-screen control
 * used as a child scene. Home and replay release the loaded resources and then switch scenes,
 * while share opens a system chooser for a text message.
 */
package solritro.encode.trueorfalsecalculations;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.opengl.GLES20;
import android.view.Gravity;

import com.google.android.gms.games.Games;

import solritro.encode.frameWork.DataImage;

import java.util.Iterator;
import java.util.Vector;

import org.andengine.engine.camera.hud.controls.BaseOnScreenControl;
import org.andengine.engine.camera.hud.controls.BaseOnScreenControl.IOnScreenControlListener;
import org.andengine.engine.camera.hud.controls.DigitalOnScreenControl;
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

public class GameOverOnePlayer {
	public static int countNumber;
	public Scene myScene;
	private MainActivity mainGame;
	/**
	 * Holds only the images this screen loads itself, so that unLoad can release them; the images
	 * borrowed from MenuGame are not in here.
	 */
	private Vector<DataImage> dataImages = new Vector<DataImage>();
	public Boolean check = true;
	/**
	 * Its base and knob are hidden, so it serves only as a layer that carries the three buttons
	 * and their touch areas.
	 */
	private DigitalOnScreenControl mDigitalOnScreenControl;
	private Text textGameOver,textBestScore,textNewScore;
	private BitmapTextureAtlas mainFont3;
	public Font fontText3;
	public int scoresss;
	private DataImage onePlayerGameOverBackground,butShare;
	private Sprite onePlayerGameOverBackgroundSprite,backgroundSprite;
	private ButtonSprite butHomeSprite,butReplaySprite,butShareSprite;

	@SuppressWarnings("deprecation")
	public GameOverOnePlayer(MainActivity game) {
		mainGame = game;
		// Set before any loading so that code reading staticGame already sees the game-over state.
		MainActivity.staticGame = MainActivity.GAMEOVERONEPLAYER;
		// The counter is saved after each increment, and when it reaches 2 it is reset and saved
		// again; so 0 becomes 1, and on the next game over 1 becomes 2 and is stored as 0.
		MainActivity.count1++;
		mainGame.saveData();
		if(MainActivity.count1 ==2){
			MainActivity.count1 = 0;
			mainGame.saveData();
		}
		// loadSource must run before createScene, which reads onePlayerGameOverBackground,
		// butShare and fontText3, and createScene must run before showScore, which writes the text
		// fields.
		loadSource();
	    createScene();
		showScore();
	}
	@SuppressWarnings("deprecation")
	private void loadSource() {
		// The background is read later through IRegion and the share button through TiledRegion,
		// so each flag and size here has to match how the image is used.
		dataImages.add(onePlayerGameOverBackground = new DataImage(mainGame, false,
				"oneplayer_background_results.png", "", 533, 345, 0, 0));
		dataImages.add(butShare = new DataImage(mainGame, true,
				"share_btn.png", "", 256, 128, 2, 1));
		// Adds up the values returned by load(); once the sum passes 1,000,000 the thread sleeps
		// 300 ms and the sum restarts at 0. If the sleep is interrupted, the sum is not reset and
		// the next load sleeps again.
		int count = 0;
		Iterator<DataImage> i = dataImages.iterator();
		while (i.hasNext()) {
			count = count + i.next().load();
			// pause briefly once a large amount of texture data has been loaded
			if (count > 1000000) {
				try {
					Thread.sleep(300);
					count = 0;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		
		// This base path is static state on the factory, so it also applies to later region loads
		// done elsewhere through it.
		BitmapTextureAtlasTextureRegionFactory
				.setAssetBasePath("");
		// A 1024x1024 bilinear atlas that the font fills with its glyphs.
		mainFont3 = new BitmapTextureAtlas(
				mainGame.getEngine().getTextureManager(), 1024,
				1024, TextureOptions.BILINEAR);
		// Glyphs are rendered at size 168 in white and tinted per Text; scales 0.4 and 0.3 draw
		// them at about 67 and 50.
		fontText3 = FontFactory
				.createFromAsset(mainGame.getFontManager(),
						mainFont3, mainGame.getAssets(),
						"fonts/BRLNSDB.TTF", 168, true,
						Color.WHITE);
		fontText3.load();
	}
	public void createControl(){
		// Sits at -256,-256, and its listener ignores all input; only its touch handling is used.
		mDigitalOnScreenControl = new DigitalOnScreenControl(-256, -256,
				mainGame.getEngine().getCamera(),
				MainActivity.mOnScreenControlBaseTextureRegion,
				MainActivity.mOnScreenControlKnobTextureRegion, 0.04f, false,
				mainGame.getVertexBufferObjectManager(),
				new IOnScreenControlListener() {

					@Override
					public void onControlChange(
							BaseOnScreenControl baseOnScreenControl, float arg1,
							float arg2) {

					}
				});
		mDigitalOnScreenControl.getControlBase().setBlendFunction(
				GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		mDigitalOnScreenControl.getControlKnob().setVisible(false);
		mDigitalOnScreenControl.getControlBase().setVisible(false);
		mDigitalOnScreenControl.refreshControlKnobPosition();
		// Needs myScene to exist already, which is why createScene creates the scene before
		// calling this method.
		myScene.setChildScene(mDigitalOnScreenControl);
	}
	@SuppressWarnings("deprecation")
	public Scene createScene() {
		myScene = new Scene();
		myScene.setBackground(new Background(0, 0, 0));
		createControl();
		//bo nen
		backgroundSprite = new Sprite(0, 0,
				MenuGame.background.IRegion(),
				mainGame.getVertexBufferObjectManager());
		myScene.attachChild(backgroundSprite);
		// Centers the sprite: x = W/2 - w/2 and y = H/2 - h/2.
		backgroundSprite.setPosition(
				MainActivity.CAMERA_WIDTH / 2f
						- backgroundSprite.getWidth() / 2,
				MainActivity.CAMERA_HEIGHT / 2f
						- backgroundSprite.getHeight() / 2);
		//background
		onePlayerGameOverBackgroundSprite = new Sprite(0, 0,
				onePlayerGameOverBackground.IRegion(),
				mainGame.getVertexBufferObjectManager());
		myScene.attachChild(onePlayerGameOverBackgroundSprite);
		// Subtracts the full height instead of half, so the panel's lower edge lies on the
		// camera's vertical center.
		onePlayerGameOverBackgroundSprite.setPosition(
				MainActivity.CAMERA_WIDTH / 2f
						- onePlayerGameOverBackgroundSprite.getWidth() / 2,
				MainActivity.CAMERA_HEIGHT / 2f
						- onePlayerGameOverBackgroundSprite.getHeight());
		//nut home
		butHomeSprite = new ButtonSprite(0, 0,
				MenuGame.butHome.TiledRegion(),
				mainGame.getVertexBufferObjectManager(),
				new OnClickListener() {
					@Override
					public void onClick(ButtonSprite pButtonSprite,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						SoundGame.swooshing();
						// Frees this screen's images and font before leaving. The background and
						// button images from MenuGame stay loaded because the menu scene still
						// uses them.
						unLoad();
						MainActivity.staticGame = MainActivity.MENUGAME;
						mainGame.getEngine().setScene(mainGame.menuGame.myScene);
					}
				});
		mDigitalOnScreenControl.attachChild(butHomeSprite);
		mDigitalOnScreenControl.registerTouchArea(butHomeSprite);
		// The button's center sits 2/10 of the way across the panel; for a panel 533 wide that is
		// about 106.6 px right of its left edge, at W/2 - 266.5. It sits vertically at 5/8 of the
		// camera height.
		butHomeSprite
				.setPosition(
						MainActivity.CAMERA_WIDTH / 2f
								- onePlayerGameOverBackgroundSprite.getWidth()
								/ 2
								+ 2
								* onePlayerGameOverBackgroundSprite.getWidth()
								/ 10 - butHomeSprite.getWidth() / 2,
						MainActivity.CAMERA_HEIGHT * 5f / 8f
								- butHomeSprite.getHeight() / 2);
		
		//nut replay
		butReplaySprite = new ButtonSprite(0, 0,
				MenuGame.butReplay.TiledRegion(),
				mainGame.getVertexBufferObjectManager(),
				new OnClickListener() {
					@Override
					public void onClick(ButtonSprite pButtonSprite,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						SoundGame.swooshing();
						unLoad();
						// A new GameScreenOnePlayer is built, made the active scene, and only then
						// recreated.
						mainGame.gameScreenOnePlayer = new GameScreenOnePlayer(mainGame);
			    		mainGame.getEngine().setScene(mainGame.gameScreenOnePlayer.myScene);
			    		mainGame.gameScreenOnePlayer.recreate();
					}
				});
		mDigitalOnScreenControl.attachChild(butReplaySprite);
		mDigitalOnScreenControl.registerTouchArea(butReplaySprite);
		// The left edge plus half the panel width gives the camera center, so replay is centered
		// between home (2/10) and share (8/10).
		butReplaySprite
				.setPosition(
						MainActivity.CAMERA_WIDTH / 2f
								- onePlayerGameOverBackgroundSprite.getWidth()
								/ 2
								+ onePlayerGameOverBackgroundSprite.getWidth()
								/ 2 - butReplaySprite.getWidth() / 2,
						MainActivity.CAMERA_HEIGHT * 5f / 8f
								- butReplaySprite.getHeight() / 2);
		
		//Nut share
		butShareSprite = new ButtonSprite(0, 0,
				butShare.TiledRegion(),
				mainGame.getVertexBufferObjectManager(),
				new OnClickListener() {
					@Override
					public void onClick(ButtonSprite pButtonSprite,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						
						// Reads GameScreenOnePlayer.myScore when the button is clicked, so it uses
						// the score of the game that just ended.
						String shareMessage = "Very fun True or False Calculation OMG! I scored "+GameScreenOnePlayer.myScore+"points in True or False Calculation!# Play now https://play.google.com/store/apps/details?id=solritro.encode.trueorfalsecalculations";
			    		share(shareMessage,mainGame);
					}
				});
		mDigitalOnScreenControl.attachChild(butShareSprite);
		mDigitalOnScreenControl.registerTouchArea(butShareSprite);
		butShareSprite
				.setPosition(
						MainActivity.CAMERA_WIDTH / 2f
								- onePlayerGameOverBackgroundSprite.getWidth()
								/ 2
								+ 8
								* onePlayerGameOverBackgroundSprite.getWidth()
								/ 10 - butShareSprite.getWidth() / 2,
						MainActivity.CAMERA_HEIGHT * 5f / 8f
								- butShareSprite.getHeight() / 2);

		// GAMEOVER
		textGameOver = new Text(0, 0, fontText3, "GAMEOVER", 10,
				mainGame.getVertexBufferObjectManager());
		myScene.attachChild(textGameOver);
		textGameOver.setScale(0.4f);
		textGameOver.setPosition(MainActivity.CAMERA_WIDTH / 2f
				- textGameOver.getWidth() / 2,
				MainActivity.CAMERA_HEIGHT * 9f / 32f - textGameOver.getHeight()
						/ 2);
		// Tints the white glyphs pale yellow. The two score texts use the same color.
		textGameOver.setColor(1f, 0.94f, 0.61f, 1f);
		
		// Score
		textNewScore = new Text(0, 0, fontText3, "New: 0", 30,
				mainGame.getVertexBufferObjectManager());
		myScene.attachChild(textNewScore);
		textNewScore.setScale(0.3f);
		textNewScore.setPosition(MainActivity.CAMERA_WIDTH / 2f
				- textNewScore.getWidth() / 2,
				MainActivity.CAMERA_HEIGHT * 12f / 32f - textNewScore.getHeight()
						/ 2);
		textNewScore.setColor(1f, 0.94f, 0.61f, 1f);
		
		// BestScore
		textBestScore = new Text(0, 0, fontText3, "Best: 10", 30,
				mainGame.getVertexBufferObjectManager());
		myScene.attachChild(textBestScore);
		textBestScore.setScale(0.3f);
		textBestScore.setPosition(MainActivity.CAMERA_WIDTH / 2f
				- textBestScore.getWidth() / 2,
				MainActivity.CAMERA_HEIGHT * 14f / 32f - textBestScore.getHeight()
						/ 2);
		textBestScore.setColor(1f, 0.94f, 0.61f, 1f);
		//show Ads
		mainGame.adsHandler.post(mainGame.showAdsRunnable);
	    mainGame.adViewLayoutParams.gravity = Gravity.BOTTOM
				| Gravity.CENTER_HORIZONTAL;
		return myScene;
	}

	public Scene getScene() {
		return myScene;
	}
	
	
	
	/**
	 * Releases every image in dataImages and then the font, and posts the hide-ads runnable
	 * through the handler.
	 */
	public void unLoad(){
		for(DataImage i: dataImages){
			i.unload();
			mainGame.adsHandler.post(mainGame.unshowAdsRunnable);
		}
		fontText3.unload();
	}
	public void showScore(){
		// Only a score strictly above the stored best counts as new. For example, with a best of
		// 12 and a score of 12, the texts read "New: 12" and "Best: 12" and nothing is saved. If
		// level_state matches no case, the texts keep their initial strings and no score is
		// submitted.
		switch(LevelGame.level_state){
		
		case LevelGame.LEVEL_NORMAL:
			if(GameScreenOnePlayer.myScore>MainActivity.highScoreNormal){
				MainActivity.highScoreNormal = GameScreenOnePlayer.myScore;
				mainGame.saveData();
				textNewScore.setText("New Best Score");
				textBestScore.setText(""+MainActivity.highScoreNormal);
			}else{
				textNewScore.setText("New: "+GameScreenOnePlayer.myScore);
				textBestScore.setText("Best: "+MainActivity.highScoreNormal);
			}
			// Submits the score to the leaderboard only when the player is signed in; the other
			// levels check whether the API client is connected.
			if (mainGame.isSignedIn() == true) {
				Games.Leaderboards
						.submitScoreImmediate(mainGame.helper.getApiClient(),
								"YOUR_LEADERBOARD_ID_NORMAL", GameScreenOnePlayer.myScore);
			}
			break;
			
		case LevelGame.LEVEL_HESITANCE:
			if(GameScreenOnePlayer.myScore>MainActivity.highScoreHesitance){
				MainActivity.highScoreHesitance = GameScreenOnePlayer.myScore;
				mainGame.saveData();
				textNewScore.setText("New Best Score");
				textBestScore.setText(""+MainActivity.highScoreHesitance);
			}else{
				textNewScore.setText("New: "+GameScreenOnePlayer.myScore);
				textBestScore.setText("Best: "+MainActivity.highScoreHesitance);
			}
			if (mainGame.helper.getApiClient().isConnected()) {
				Games.Leaderboards
						.submitScoreImmediate(mainGame.helper.getApiClient(),
								"YOUR_LEADERBOARD_ID_HESITANCE", GameScreenOnePlayer.myScore);
			}
			break;
			
		case LevelGame.LEVEL_DISTRAUGHT:
			if(GameScreenOnePlayer.myScore>MainActivity.highScoreDistraught){
				MainActivity.highScoreDistraught = GameScreenOnePlayer.myScore;
				mainGame.saveData();
				textNewScore.setText("New Best Score");
				textBestScore.setText(""+MainActivity.highScoreDistraught);
			}else{
				textNewScore.setText("New: "+GameScreenOnePlayer.myScore);
				textBestScore.setText("Best: "+MainActivity.highScoreDistraught);
			}
			if (mainGame.helper.getApiClient().isConnected()) {
				Games.Leaderboards
						.submitScoreImmediate(mainGame.helper.getApiClient(),
								"YOUR_LEADERBOARD_ID_DISTRAUGHT", GameScreenOnePlayer.myScore);
			}
			break;
		case LevelGame.LEVEL_IMPOSSIBLE:
			if(GameScreenOnePlayer.myScore>MainActivity.highScoreImpossible){
				MainActivity.highScoreImpossible = GameScreenOnePlayer.myScore;
				mainGame.saveData();
				textNewScore.setText("New Best Score");
				textBestScore.setText(""+MainActivity.highScoreImpossible);
			}else{
				textNewScore.setText("New: "+GameScreenOnePlayer.myScore);
				textBestScore.setText("Best: "+MainActivity.highScoreImpossible);
			}
			if (mainGame.helper.getApiClient().isConnected()) {
				Games.Leaderboards
						.submitScoreImmediate(mainGame.helper.getApiClient(),
								"YOUR_LEADERBOARD_ID_IMPOSSIBLE", GameScreenOnePlayer.myScore);
			}
			break;
		}
		// Centers both texts again because setText changed their widths.
		textBestScore.setPosition(MainActivity.CAMERA_WIDTH / 2f
				- textBestScore.getWidth() / 2,
				MainActivity.CAMERA_HEIGHT * 14f / 32f - textBestScore.getHeight()
						/ 2);
		textNewScore.setPosition(MainActivity.CAMERA_WIDTH / 2f
				- textNewScore.getWidth() / 2,
				MainActivity.CAMERA_HEIGHT * 12f / 32f - textNewScore.getHeight()
						/ 2);
	}
	
	
	/**
	 * Sends plain text with an empty subject through a chooser, and starts the chooser from the
	 * given context, here the activity.
	 */
	public void share(String shareMessage, Context context) {
	    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
	    sharingIntent.setType("text/plain");
	    // With this flag, the chosen app's activity is cleared from the task when the task is
	    // reset.
	    sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
	    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");
	    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);

	    context.startActivity(Intent.createChooser(sharingIntent, "Choose app you want to share?"));
	}

}
