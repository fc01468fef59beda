/*
 * Stand-in for the AndEngine game engine, which no registry serves here: the options the game
 * gives its engine.
 */
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {
    private final boolean mFullscreen;
    private final ScreenOrientation mScreenOrientation;
    private final RatioResolutionPolicy mResolutionPolicy;
    private final Camera mCamera;
    private final TouchOptions mTouchOptions = new TouchOptions();
    private final AudioOptions mAudioOptions = new AudioOptions();

    public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation,
            RatioResolutionPolicy pResolutionPolicy, Camera pCamera) {
        mFullscreen = pFullscreen;
        mScreenOrientation = pScreenOrientation;
        mResolutionPolicy = pResolutionPolicy;
        mCamera = pCamera;
    }

    public boolean isFullscreen() {
        return mFullscreen;
    }

    public ScreenOrientation getScreenOrientation() {
        return mScreenOrientation;
    }

    public RatioResolutionPolicy getResolutionPolicy() {
        return mResolutionPolicy;
    }

    public Camera getCamera() {
        return mCamera;
    }

    public TouchOptions getTouchOptions() {
        return mTouchOptions;
    }

    public AudioOptions getAudioOptions() {
        return mAudioOptions;
    }

    /** Touches reach the scene one pointer at a time whatever is set here. */
    public static class TouchOptions {
        private boolean mNeedsMultiTouch;

        public TouchOptions setNeedsMultiTouch(boolean pNeedsMultiTouch) {
            mNeedsMultiTouch = pNeedsMultiTouch;
            return this;
        }
    }

    public static class AudioOptions {
        private boolean mNeedsSound;

        /**
         * The flag is stored but never read here; in AndEngine it decides whether the engine gets
         * a sound manager, which this stub's engine always creates.
         */
        public AudioOptions setNeedsSound(boolean pNeedsSound) {
            mNeedsSound = pNeedsSound;
            return this;
        }
    }
}
