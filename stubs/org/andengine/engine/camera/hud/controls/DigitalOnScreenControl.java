/*
 * Stand-in for the AndEngine game engine, which no registry serves here: the digital on-screen
 * control, the same plain control as its base class.
 */
package org.andengine.engine.camera.hud.controls;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class DigitalOnScreenControl extends BaseOnScreenControl {
    public DigitalOnScreenControl(float pX, float pY, Camera pCamera, ITextureRegion pControlBaseTextureRegion,
            ITextureRegion pControlKnobTextureRegion, float pTimeBetweenUpdates, boolean pAllowDiagonal,
            VertexBufferObjectManager pVertexBufferObjectManager, IOnScreenControlListener pOnScreenControlListener) {
        super(pX, pY, pCamera, pControlBaseTextureRegion, pControlKnobTextureRegion, pTimeBetweenUpdates,
                pVertexBufferObjectManager, pOnScreenControlListener);
    }
}
