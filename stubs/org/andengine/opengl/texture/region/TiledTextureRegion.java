/*
 * Stand-in for the AndEngine game engine, which no registry serves here: an image split into
 * columns x rows of equal tiles; its size is one tile's. A single region is one tile.
 */
package org.andengine.opengl.texture.region;

public class TiledTextureRegion implements ITextureRegion {
    private final String mAssetPath;
    private final float mTileWidth;
    private final float mTileHeight;

    public TiledTextureRegion(String pAssetPath, int pWidth, int pHeight, int pTileColumns, int pTileRows) {
        mAssetPath = pAssetPath;
        mTileWidth = pWidth / (float) pTileColumns;
        mTileHeight = pHeight / (float) pTileRows;
    }

    @Override
    public String getAssetPath() {
        return mAssetPath;
    }

    @Override
    public float getWidth() {
        return mTileWidth;
    }

    @Override
    public float getHeight() {
        return mTileHeight;
    }
}
