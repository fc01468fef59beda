/*
 * Holds three sounds that loadSoundGame loads from assets, and plays them through helpers that do
 * nothing while isSound is false. loadSoundGame must run before any helper, since playASound calls
 * play on the stored Sound.
 */
package solritro.encode.trueorfalsecalculations;

import java.io.IOException;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;

public class SoundGame {
	public static Sound score,fail,swooshing;
	/**
	 * Shared global flag that starts true; the menu's volume buttons set it.
	 */
	public static boolean isSound=true;
	
	public static void loadSoundGame(final MainActivity mainGame) {
		SoundFactory.setAssetBasePath("");
		try {
			score = SoundFactory.createSoundFromAsset(mainGame.getSoundManager(),mainGame, "sound/score.ogg");
			fail= SoundFactory.createSoundFromAsset(mainGame.getSoundManager(), mainGame, "sound/fail.ogg");
			swooshing= SoundFactory.createSoundFromAsset(mainGame.getSoundManager(), mainGame, "sound/swooshing.ogg");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public static void swooshing(){
		playASound(swooshing);
	}
	public static void scored(){
		playASound(score);
	}
	public static  void fail(){
		playASound(fail);
	}
	private static void playASound(Sound sound){
		if(isSound)sound.play();
	}

}
