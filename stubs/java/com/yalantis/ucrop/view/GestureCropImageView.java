// Stands in for uCrop's com.yalantis.ucrop.view.GestureCropImageView: the picture under the crop
// frame; cropAndSaveImage cuts out the framed part (the OverlayView's frame mapped back to picture
// pixels) and writes it to the output Uri's file in the asked format and quality.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.support.annotation.NonNull;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * This stub handles no pinch or rotate gestures, so the picture stays as fitted, unlike uCrop's
 * view.
 */
public class GestureCropImageView extends TransformImageView {
    private OverlayView mOverlayView;

    public GestureCropImageView(Context context) {
        super(context);
    }

    void setOverlayView(OverlayView overlayView) {
        mOverlayView = overlayView;
    }

    @Override
    protected void onImageLaidOut(RectF imageRect) {
        mOverlayView.setImageBounds(imageRect);
    }

    /**
     * Crops on the calling thread and calls back before returning, while uCrop crops in a
     * background task and calls back later.
     */
    public void cropAndSaveImage(@NonNull Bitmap.CompressFormat compressFormat, int compressQuality,
                                 BitmapCropCallback cropCallback) {
        int left, top, width, height;
        try {
            if (mBitmap == null || mOutputUri == null) {
                throw new IllegalStateException("No image to crop");
            }
            RectF crop = new RectF(mOverlayView.getCropViewRect());
            Matrix inverse = new Matrix();
            getImageMatrix().invert(inverse);
            inverse.mapRect(crop);
            left = Math.max(0, Math.round(crop.left));
            top = Math.max(0, Math.round(crop.top));
            width = Math.min(mBitmap.getWidth(), Math.round(crop.right)) - left;
            height = Math.min(mBitmap.getHeight(), Math.round(crop.bottom)) - top;
            if (width <= 0 || height <= 0) {
                throw new IllegalStateException("Empty crop frame");
            }
            Bitmap cropped = Bitmap.createBitmap(mBitmap, left, top, width, height);
            FileOutputStream out = new FileOutputStream(new File(mOutputUri.getPath()));
            try {
                if (!cropped.compress(compressFormat, compressQuality, out)) {
                    throw new IOException("Cannot write " + mOutputUri);
                }
            } finally {
                out.close();
            }
        } catch (Exception e) {
            if (cropCallback != null) {
                cropCallback.onCropFailure(e);
            }
            return;
        }
        if (cropCallback != null) {
            cropCallback.onBitmapCropped(mOutputUri, left, top, width, height);
        }
    }
}
