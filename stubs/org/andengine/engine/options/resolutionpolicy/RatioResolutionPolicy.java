/*
 * Stand-in for the AndEngine game engine, which no registry serves here: the render view takes
 * the largest size that fits its space and keeps this width to height ratio.
 */
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
    private final float mRatio;

    public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
        mRatio = pWidthRatio / pHeightRatio;
    }

    /** The width and height that fit into the given space with this ratio. */
    public int[] measure(int pWidth, int pHeight) {
        if (pWidth > pHeight * mRatio) {
            return new int[] {Math.round(pHeight * mRatio), pHeight};
        }
        return new int[] {pWidth, Math.round(pWidth / mRatio)};
    }
}
