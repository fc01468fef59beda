/*
 * Stand-in for the AndEngine game engine, which no registry serves here: a colour.
 */
package org.andengine.util.color;

public class Color {
    public static final Color WHITE = new Color(1, 1, 1, 1);

    private final float mRed;
    private final float mGreen;
    private final float mBlue;
    private final float mAlpha;

    public Color(float pRed, float pGreen, float pBlue, float pAlpha) {
        mRed = pRed;
        mGreen = pGreen;
        mBlue = pBlue;
        mAlpha = pAlpha;
    }

    public int getARGBPackedInt() {
        return android.graphics.Color.argb(Math.round(mAlpha * 255), Math.round(mRed * 255),
                Math.round(mGreen * 255), Math.round(mBlue * 255));
    }
}
