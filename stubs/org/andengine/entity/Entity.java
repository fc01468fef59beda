/*
 * Stand-in for the AndEngine game engine, which no registry serves here: a node of the scene
 * graph, placed by its top-left corner, scaled and rotated about its centre. It draws nothing.
 */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

public class Entity {
    protected float mX;
    protected float mY;
    protected float mWidth;
    protected float mHeight;
    private boolean mVisible = true;
    private float mScaleX = 1;
    private float mScaleY = 1;
    private float mRotation;
    private final float[] mColor = {1, 1, 1, 1};
    private int mBlendSource;
    private int mBlendDestination;
    private final List<Entity> mChildren = new ArrayList<Entity>();

    public Entity(float pX, float pY) {
        mX = pX;
        mY = pY;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public void setPosition(float pX, float pY) {
        mX = pX;
        mY = pY;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean pVisible) {
        mVisible = pVisible;
    }

    public void setScale(float pScale) {
        mScaleX = pScale;
        mScaleY = pScale;
    }

    public void setRotation(float pRotation) {
        mRotation = pRotation;
    }

    public void setColor(float pRed, float pGreen, float pBlue, float pAlpha) {
        mColor[0] = pRed;
        mColor[1] = pGreen;
        mColor[2] = pBlue;
        mColor[3] = pAlpha;
    }

    public void setBlendFunction(int pBlendFunctionSource, int pBlendFunctionDestination) {
        mBlendSource = pBlendFunctionSource;
        mBlendDestination = pBlendFunctionDestination;
    }

    /** True when the point lies in this entity's box, scaled about its centre. */
    public boolean contains(float pX, float pY) {
        float halfWidth = mWidth * Math.abs(mScaleX) / 2;
        float halfHeight = mHeight * Math.abs(mScaleY) / 2;
        float centreX = mX + mWidth / 2;
        float centreY = mY + mHeight / 2;
        return Math.abs(pX - centreX) <= halfWidth && Math.abs(pY - centreY) <= halfHeight;
    }

    public void attachChild(Entity pEntity) {
        mChildren.add(pEntity);
    }

    public int getChildCount() {
        return mChildren.size();
    }

    public Entity getChildByIndex(int pIndex) {
        return mChildren.get(pIndex);
    }

    public void onUpdate(float pSecondsElapsed) {
        onManagedUpdate(pSecondsElapsed);
    }

    /** Updates the children; an entity with a timer overrides this. */
    protected void onManagedUpdate(float pSecondsElapsed) {
        for (int i = 0; i < mChildren.size(); i++) {
            mChildren.get(i).onUpdate(pSecondsElapsed);
        }
    }
}
