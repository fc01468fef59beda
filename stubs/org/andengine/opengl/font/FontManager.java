/*
 * Stand-in for the AndEngine game engine, which no registry serves here: the engine's font
 * manager. A font here loads through its texture, so this holds nothing.
 */
package org.andengine.opengl.font;

public class FontManager {
}
