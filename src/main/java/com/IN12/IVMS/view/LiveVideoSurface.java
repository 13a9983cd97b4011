/*
 * A SurfaceView that registers itself as its holder's callback and lets callers draw in two steps:
 * prepare locks the canvas, and showSurface posts it. Calls must come in that order on the same
 * instance. The lifecycle callbacks only log.
 */
package com.IN12.IVMS.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class LiveVideoSurface extends SurfaceView implements SurfaceHolder.Callback {
    private static final String LOG_TAG = "LiveVideoSurface";
     /**
      * The holder is public, so other code can reach the surface directly.
      */
     public SurfaceHolder sfh;
     private final String TAG = "gldraw";

    public LiveVideoSurface(Context context) {
        this(context, null);
    }

    public LiveVideoSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        sfh = this.getHolder();
        // Both constructors reach this line, so every instance receives its own create, change and
        // destroy callbacks.
        sfh.addCallback(this);
    }

    private Canvas lockedCanvas;

    public void prepare(){
        long beginTime = System.currentTimeMillis();
        Log.i(TAG, "prepare 111 time :" + beginTime);
        // lockCanvas returns null while the surface does not exist, and the canvas is kept until
        // showSurface posts it.
        lockedCanvas = sfh.lockCanvas();
    }


    public void showSurface(){
        long beginTime = System.currentTimeMillis();
        Log.i(TAG, "showSurface time :" + beginTime);

        // When locking failed, nothing is posted.
        if(lockedCanvas != null)
            sfh.unlockCanvasAndPost(lockedCanvas);
    }


    // 此方法在surface尺寸发生改变时激发
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

        // Size changes are only logged; no drawing state is adjusted.
        Log.d(TAG, "surfaceChanged: surfaceChanged");

    }

    // 在创建时激发
    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        Log.d(TAG, "surfaceChanged: surfaceCreated");

    }



    // 在销毁时激发
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

        Log.d(TAG, "surfaceChanged: surfaceDestroyed");


    }
}
