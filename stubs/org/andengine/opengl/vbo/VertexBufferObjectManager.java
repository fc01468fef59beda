/*
 * Stand-in for the AndEngine game engine, which no registry serves here: nothing is drawn, so
 * there are no vertex buffers to manage.
 */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
