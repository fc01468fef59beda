/*
 * Stand-in for the AndEngine game engine, which no registry serves here: makes a sound from a
 * sound file in the assets, found under the asset base path.
 */
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class SoundFactory {
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    public static Sound createSoundFromAsset(SoundManager pSoundManager, Context pContext, String pAssetPath)
            throws IOException {
        InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath);
        in.close();
        return new Sound();
    }
}
