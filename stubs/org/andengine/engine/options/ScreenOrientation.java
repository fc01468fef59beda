/*
 * Stand-in for the AndEngine game engine, which no registry serves here.
 */
package org.andengine.engine.options;

public enum ScreenOrientation {
    PORTRAIT_FIXED
}
