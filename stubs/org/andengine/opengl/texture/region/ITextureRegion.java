/*
 * Stand-in for the AndEngine game engine, which no registry serves here: the part of a texture
 * that a sprite shows.
 */
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
    String getAssetPath();

    float getWidth();

    float getHeight();
}
