/*
 * Stand-in for the AndEngine game engine, which no registry serves here: a scene. A touch goes
 * first to the child scene, then to the registered touch areas, the last registered first; only a
 * visible area that holds the point takes it.
 */
package org.andengine.entity.scene;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.ButtonSprite;

import java.util.ArrayList;
import java.util.List;

public class Scene extends Entity {
    private Background mBackground;
    private Scene mChildScene;
    private final List<ButtonSprite> mTouchAreas = new ArrayList<ButtonSprite>();

    public Scene() {
        super(0, 0);
    }

    public void setBackground(Background pBackground) {
        mBackground = pBackground;
    }

    public Scene getChildScene() {
        return mChildScene;
    }

    public void setChildScene(Scene pChildScene) {
        mChildScene = pChildScene;
    }

    public void registerTouchArea(ButtonSprite pTouchArea) {
        mTouchAreas.add(pTouchArea);
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        if (mChildScene != null) {
            mChildScene.onUpdate(pSecondsElapsed);
        }
    }

    /** pAction is a MotionEvent action; the point is in camera coordinates. */
    public boolean onSceneTouchEvent(int pAction, float pX, float pY) {
        if (mChildScene != null && mChildScene.onSceneTouchEvent(pAction, pX, pY)) {
            return true;
        }
        for (int i = mTouchAreas.size() - 1; i >= 0; i--) {
            ButtonSprite area = mTouchAreas.get(i);
            if (area.isVisible() && area.contains(pX, pY)) {
                area.onAreaTouched(pAction, pX, pY);
                return true;
            }
        }
        return false;
    }
}
