/*
 * Stand-in for the AndEngine game engine, which no registry serves here: a button with a normal
 * tile (0) and a pressed tile (1). A touch down presses it; a touch up on a pressed button
 * releases it and clicks.
 */
package org.andengine.entity.sprite;

import android.view.MotionEvent;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ButtonSprite extends Sprite {
    private final OnClickListener mOnClickListener;
    private int mCurrentTileIndex;

    public ButtonSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion,
            VertexBufferObjectManager pVertexBufferObjectManager, OnClickListener pOnClickListener) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
        mOnClickListener = pOnClickListener;
    }

    /** pAction is a MotionEvent action; the point is in camera coordinates. */
    public void onAreaTouched(int pAction, float pX, float pY) {
        if (pAction == MotionEvent.ACTION_DOWN) {
            mCurrentTileIndex = 1;
        } else if (pAction == MotionEvent.ACTION_UP && mCurrentTileIndex == 1) {
            mCurrentTileIndex = 0;
            mOnClickListener.onClick(this, pX - mX, pY - mY);
        }
    }

    public interface OnClickListener {
        void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY);
    }
}
