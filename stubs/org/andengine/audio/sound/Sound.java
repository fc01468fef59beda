/*
 * Stand-in for the AndEngine game engine, which no registry serves here: a sound effect. Nothing
 * is heard; each play is counted, so the plays can be read.
 */
package org.andengine.audio.sound;

public class Sound {
    private int mPlayCount;

    public void play() {
        mPlayCount++;
    }

    public int getPlayCount() {
        return mPlayCount;
    }
}
