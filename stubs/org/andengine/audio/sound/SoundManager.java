/*
 * Stand-in for the AndEngine game engine, which no registry serves here: the engine's sound
 * manager. Sounds here play on their own, so this holds nothing.
 */
package org.andengine.audio.sound;

public class SoundManager {
}
