/*
 * Stand-in for the AndEngine game engine, which no registry serves here: the view the game is
 * shown in. It draws nothing; it keeps the camera's ratio, tells its listener when its surface
 * exists (once it is attached to the window) and hands its touches to the engine.
 */
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class RenderSurfaceView extends View {
    private Engine mEngine;
    private SimpleBaseGameActivity mRendererListener;

    public RenderSurfaceView(Context pContext) {
        super(pContext);
    }

    public void setRenderer(Engine pEngine, SimpleBaseGameActivity pRendererListener) {
        mEngine = pEngine;
        mRendererListener = pRendererListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mRendererListener.onSurfaceCreated();
    }

    @Override
    protected void onMeasure(int pWidthMeasureSpec, int pHeightMeasureSpec) {
        int[] size = mEngine.getEngineOptions().getResolutionPolicy().measure(
                MeasureSpec.getSize(pWidthMeasureSpec), MeasureSpec.getSize(pHeightMeasureSpec));
        setMeasuredDimension(size[0], size[1]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent pEvent) {
        return mEngine.onTouch(this, pEvent);
    }
}
