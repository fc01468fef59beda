/*
 * Stand-in for the AndEngine game engine, which no registry serves here: an on-screen control, a
 * scene that carries a base and a knob sprite. The game hides both and uses the control only as
 * the child scene that holds its buttons, so there is no joystick logic.
 */
package org.andengine.engine.camera.hud.controls;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BaseOnScreenControl extends Scene {
    private final Sprite mControlBase;
    private final Sprite mControlKnob;

    public BaseOnScreenControl(float pX, float pY, Camera pCamera, ITextureRegion pControlBaseTextureRegion,
            ITextureRegion pControlKnobTextureRegion, float pTimeBetweenUpdates,
            VertexBufferObjectManager pVertexBufferObjectManager, IOnScreenControlListener pOnScreenControlListener) {
        mControlBase = new Sprite(pX, pY, pControlBaseTextureRegion, pVertexBufferObjectManager);
        mControlKnob = new Sprite(0, 0, pControlKnobTextureRegion, pVertexBufferObjectManager);
        attachChild(mControlBase);
        attachChild(mControlKnob);
        refreshControlKnobPosition();
    }

    public Sprite getControlBase() {
        return mControlBase;
    }

    public Sprite getControlKnob() {
        return mControlKnob;
    }

    /** Centres the knob on the base. */
    public void refreshControlKnobPosition() {
        mControlKnob.setPosition(mControlBase.getX() + (mControlBase.getWidth() - mControlKnob.getWidth()) / 2,
                mControlBase.getY() + (mControlBase.getHeight() - mControlKnob.getHeight()) / 2);
    }

    public interface IOnScreenControlListener {
        void onControlChange(BaseOnScreenControl pBaseOnScreenControl, float pValueX, float pValueY);
    }
}
