/*
 * Stand-in for the AndEngine game engine, which no registry serves here: a plain rectangle.
 */
package org.andengine.entity.primitive;

import org.andengine.entity.Entity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Rectangle extends Entity {
    public Rectangle(float pX, float pY, float pWidth, float pHeight,
            VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY);
        setSize(pWidth, pHeight);
    }

    public void setSize(float pWidth, float pHeight) {
        mWidth = pWidth;
        mHeight = pHeight;
    }
}
