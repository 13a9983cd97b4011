// Stands in for uCrop's com.yalantis.ucrop.view.TransformImageView: an ImageView that loads the
// picture of an input Uri, shows it whole and centred through its image matrix, and reports the load
// to its TransformImageListener.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class TransformImageView extends ImageView {

    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(@NonNull Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    protected TransformImageListener mTransformImageListener;
    Bitmap mBitmap;
    Uri mOutputUri;

    public TransformImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageListener transformImageListener) {
        mTransformImageListener = transformImageListener;
    }

    /**
     * Decodes on the calling thread at full size, with no EXIF rotation, and calls the listener
     * before returning, while uCrop loads in a background task, samples down large pictures and
     * applies the EXIF orientation.
     */
    public void setImageUri(@NonNull Uri imageUri, Uri outputUri) {
        mOutputUri = outputUri;
        Bitmap bitmap = null;
        Exception failure = null;
        try {
            InputStream in = getContext().getContentResolver().openInputStream(imageUri);
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
            if (bitmap == null) {
                failure = new IOException("Cannot decode " + imageUri);
            }
        } catch (Exception e) {
            failure = e;
        }
        if (failure != null) {
            if (mTransformImageListener != null) {
                mTransformImageListener.onLoadFailure(failure);
            }
            return;
        }
        mBitmap = bitmap;
        setImageBitmap(bitmap);
        fitImage();
        if (mTransformImageListener != null) {
            mTransformImageListener.onLoadComplete();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    private void fitImage() {
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min((float) getWidth() / mBitmap.getWidth(), (float) getHeight() / mBitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - mBitmap.getWidth() * scale) / 2, (getHeight() - mBitmap.getHeight() * scale) / 2);
        setImageMatrix(matrix);
        RectF imageRect = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        matrix.mapRect(imageRect);
        onImageLaidOut(imageRect);
    }

    /** Called with the picture's place in the view each time it is fitted. */
    protected void onImageLaidOut(RectF imageRect) {
    }
}
