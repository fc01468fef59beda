/*
 * Stand-in for the AndEngine game engine, which no registry serves here: a font, made from a
 * typeface at a size and colour, that measures text with android.graphics.Paint.
 */
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class Font {
    private final BitmapTextureAtlas mTexture;
    private final Paint mPaint = new Paint();

    public Font(BitmapTextureAtlas pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor) {
        mTexture = pTexture;
        mPaint.setTypeface(pTypeface);
        mPaint.setTextSize(pSize);
        mPaint.setAntiAlias(pAntiAlias);
        mPaint.setColor(pColor);
    }

    public void load() {
        mTexture.load();
    }

    public void unload() {
        mTexture.unload();
    }

    public float getStringWidth(String pText) {
        return mPaint.measureText(pText);
    }

    public float getLineHeight() {
        return mPaint.getFontSpacing();
    }
}
