/*
 * Stand-in for the AndEngine game engine, which no registry serves here: nothing is drawn, so a
 * texture's filtering is only named.
 */
package org.andengine.opengl.texture;

public class TextureOptions {
    public static final TextureOptions BILINEAR = new TextureOptions();
}
