/*
 * Stand-in for the AndEngine game engine, which no registry serves here: a scene's plain colour.
 */
package org.andengine.entity.scene.background;

public class Background {
    private final float[] mColor;

    public Background(float pRed, float pGreen, float pBlue) {
        mColor = new float[] {pRed, pGreen, pBlue};
    }
}
