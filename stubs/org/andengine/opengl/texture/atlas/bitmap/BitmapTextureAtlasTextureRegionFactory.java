/*
 * Stand-in for the AndEngine game engine, which no registry serves here: makes texture regions
 * from image assets, each as large as its image, found under the asset base path.
 */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

import java.io.IOException;
import java.io.InputStream;

public class BitmapTextureAtlasTextureRegionFactory {
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    public static ITextureRegion createFromAsset(BitmapTextureAtlas pBitmapTextureAtlas, Context pContext,
            String pAssetPath, int pTextureX, int pTextureY) {
        return createFromAsset(pBitmapTextureAtlas, pContext.getAssets(), pAssetPath, pTextureX, pTextureY);
    }

    public static ITextureRegion createFromAsset(BitmapTextureAtlas pBitmapTextureAtlas, AssetManager pAssetManager,
            String pAssetPath, int pTextureX, int pTextureY) {
        return createTiledFromAsset(pBitmapTextureAtlas, pAssetManager, pAssetPath, pTextureX, pTextureY, 1, 1);
    }

    public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pBitmapTextureAtlas,
            AssetManager pAssetManager, String pAssetPath, int pTextureX, int pTextureY, int pTileColumns,
            int pTileRows) {
        String path = sAssetBasePath + pAssetPath;
        // Unlike AndEngine, which adds the image to the atlas as a source to be loaded with the
        // texture, this stub only reads the image's size and checks that it fits, so nothing is
        // placed in the atlas.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = pAssetManager.open(path)) {
            BitmapFactory.decodeStream(in, null, bounds);
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed loading bitmap asset " + path, e);
        }
        if (pTextureX + bounds.outWidth > pBitmapTextureAtlas.getWidth()
                || pTextureY + bounds.outHeight > pBitmapTextureAtlas.getHeight()) {
            throw new IllegalArgumentException(path + " does not fit its texture atlas.");
        }
        return new TiledTextureRegion(path, bounds.outWidth, bounds.outHeight, pTileColumns, pTileRows);
    }
}
