/*
 * Wraps one image asset as an AndEngine bitmap atlas that holds either a single texture region or
 * a tiled multi-frame region, chosen by the constructor flag. Callers construct it, call load to
 * create and upload the atlas, read IRegion or TiledRegion to match that flag, and call unload to
 * free it. After load, only the getter that matches the flag returns a non-null region.
 */
package solritro.encode.frameWork;

import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class DataImage {
    private String fileName;
    private String path;
    private int myWidth;
    private int myHeight;
    private BitmapTextureAtlas myBitmapTextureAtlas;
    private ITextureRegion myITextureRegion;
    private TiledTextureRegion myTiledTextureRegion;
    private int nTiledCol;
    private int nTiledRow;
    private boolean isManyFrames;
    private SimpleBaseGameActivity mainGame;

    public DataImage(SimpleBaseGameActivity game, boolean isManyFrames, String fileName, String path, int width, int height, int nTiledCol, int nTiledRow) {
        this.mainGame = game;
        this.isManyFrames = isManyFrames;
        this.fileName = fileName;
        this.path = path;
        this.myWidth = width;
        this.myHeight = height;
        // Grid sizes are kept only for multi-frame images; otherwise they stay 0 and are not read.
        if (this.isManyFrames) {
            this.nTiledCol = nTiledCol;
            this.nTiledRow = nTiledRow;
        }
    }


    public int load() {
        // The base path is static state of the factory, so it must be set before the region is
        // created, and it stays in effect for later loads by any caller.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(this.path);
        this.myBitmapTextureAtlas = new BitmapTextureAtlas(mainGame.getTextureManager(), myWidth, myHeight, TextureOptions.BILINEAR);
        if (isManyFrames) {
            this.myTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.myBitmapTextureAtlas, mainGame.getAssets(), this.fileName, 0, 0, nTiledCol, nTiledRow);
        } else {
            this.myITextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myBitmapTextureAtlas, mainGame.getAssets(), this.fileName, 0, 0);
        }
        this.myBitmapTextureAtlas.load();
        // Returns the atlas area in pixels, which callers add up to pace loading; for example, 533
        // by 345 gives 183885.
        return myWidth * myHeight;
    }

    public ITextureRegion IRegion() {
        return myITextureRegion;
    }

    public TiledTextureRegion TiledRegion() {
        return myTiledTextureRegion;
    }

    public void unload() {
        // Requires load to have run first, since the atlas is created there.
        myBitmapTextureAtlas.unload();
    }

}
