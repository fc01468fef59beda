/*
 * Stand-in for the AndEngine game engine, which no registry serves here: a line of text, as large
 * as its font measures it. It holds at most the number of characters given at construction.
 */
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Entity {
    private final Font mFont;
    private final int mCharactersMaximum;
    private CharSequence mText;

    public Text(float pX, float pY, Font pFont, CharSequence pText, int pCharactersMaximum,
            VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY);
        mFont = pFont;
        mCharactersMaximum = pCharactersMaximum;
        setText(pText);
    }

    public CharSequence getText() {
        return mText;
    }

    public void setText(CharSequence pText) {
        if (pText.length() > mCharactersMaximum) {
            throw new IllegalArgumentException("Text '" + pText + "' is longer than the "
                    + mCharactersMaximum + " characters this Text holds.");
        }
        mText = pText;
        mWidth = mFont.getStringWidth(pText.toString());
        mHeight = mFont.getLineHeight();
    }
}
