/*
 * Stand-in for the AndEngine game engine, which no registry serves here: a camera that the game
 * never moves, so it keeps no bounds.
 */
package org.andengine.engine.camera;

public class BoundCamera extends Camera {
    public BoundCamera(float pX, float pY, float pWidth, float pHeight) {
        super(pX, pY, pWidth, pHeight);
    }
}
