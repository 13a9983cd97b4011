// Stands in for uCrop's com.yalantis.ucrop.view.OverlayView: draws the crop frame over the picture and
// dims the rest. The frame starts on the whole picture; with freestyle crop on, a dragged corner
// follows the finger inside the picture.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

public class OverlayView extends View {
    private final RectF mCropViewRect = new RectF();
    private final RectF mImageBounds = new RectF();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDimPaint = new Paint();
    private final float mTouchArea;
    private boolean mFreestyleCropEnabled;
    private int mCorner = -1;

    public OverlayView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        mTouchArea = 30 * density;
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(2 * density);
        mFramePaint.setColor(0xFFFFFFFF);
        mDimPaint.setColor(0x8C000000);
    }

    public void setFreestyleCropEnabled(boolean freestyleCropEnabled) {
        mFreestyleCropEnabled = freestyleCropEnabled;
    }

    void setImageBounds(RectF imageBounds) {
        mImageBounds.set(imageBounds);
        mCropViewRect.set(imageBounds);
        invalidate();
    }

    RectF getCropViewRect() {
        return mCropViewRect;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mFreestyleCropEnabled || mCropViewRect.isEmpty()) {
            return false;
        }
        float x = Math.max(mImageBounds.left, Math.min(mImageBounds.right, event.getX()));
        float y = Math.max(mImageBounds.top, Math.min(mImageBounds.bottom, event.getY()));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mCorner = -1;
                float[] corners = {mCropViewRect.left, mCropViewRect.top, mCropViewRect.right, mCropViewRect.top,
                        mCropViewRect.right, mCropViewRect.bottom, mCropViewRect.left, mCropViewRect.bottom};
                // Only the four corners can be grabbed, and a touch inside the frame does not move
                // it, unlike uCrop's freestyle mode, which drags the whole frame.
                for (int i = 0; i < 4; i++) {
                    if (Math.hypot(event.getX() - corners[2 * i], event.getY() - corners[2 * i + 1]) < mTouchArea) {
                        mCorner = i;
                    }
                }
                return mCorner != -1;
            case MotionEvent.ACTION_MOVE:
                if (mCorner != -1) {
                    // corners: 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left
                    if (mCorner == 0 || mCorner == 3) {
                        mCropViewRect.left = Math.min(x, mCropViewRect.right - mTouchArea);
                    } else {
                        mCropViewRect.right = Math.max(x, mCropViewRect.left + mTouchArea);
                    }
                    if (mCorner == 0 || mCorner == 1) {
                        mCropViewRect.top = Math.min(y, mCropViewRect.bottom - mTouchArea);
                    } else {
                        mCropViewRect.bottom = Math.max(y, mCropViewRect.top + mTouchArea);
                    }
                    invalidate();
                }
                return true;
            default:
                mCorner = -1;
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCropViewRect.isEmpty()) {
            return;
        }
        // Only the dimmed surround and the frame's border are drawn here, with no crop grid lines
        // as uCrop draws.
        RectF r = mCropViewRect;
        canvas.drawRect(0, 0, getWidth(), r.top, mDimPaint);
        canvas.drawRect(0, r.bottom, getWidth(), getHeight(), mDimPaint);
        canvas.drawRect(0, r.top, r.left, r.bottom, mDimPaint);
        canvas.drawRect(r.right, r.top, getWidth(), r.bottom, mDimPaint);
        canvas.drawRect(r, mFramePaint);
    }
}
