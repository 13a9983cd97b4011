// Stands in for the ZBar scan screen's com.zbar.camera.CameraPreview. The camera is a device: while
// previewing, the stand-in takes a frame every 500 ms from the picture file named by the
// SharedPreferences "camera" key "camera_picture", shows it, turns it into a grey "Y800" Image, scans
// it with ImageScanner and hands the first code found to the ScanCallback.
package com.zbar.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zbar.Image;
import com.zbar.ImageScanner;
import com.zbar.Symbol;
import com.zbar.SymbolSet;

public class CameraPreview extends FrameLayout {
    private static final long FRAME_MS = 500;
    private final CameraManager mCameraManager = new CameraManager();
    private final ImageScanner scanner = new ImageScanner();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            previewFrame();
        }
    };
    private ScanCallback scanCallback;
    private boolean previewing;
    private Bitmap frame;

    public CameraPreview(Context context) {
        this(context, null);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setScanCallback(ScanCallback callback) {
        scanCallback = callback;
    }

    public CameraManager getmCameraManager() {
        return mCameraManager;
    }

    public boolean start() {
        previewing = true;
        handler.removeCallbacks(nextFrame);
        handler.post(nextFrame);
        return true;
    }

    public void stop() {
        previewing = false;
        handler.removeCallbacks(nextFrame);
    }

    private void previewFrame() {
        String path = getContext().getSharedPreferences("camera", Context.MODE_PRIVATE).getString("camera_picture", null);
        Bitmap picture = path == null ? null : BitmapFactory.decodeFile(path);
        if (picture != null) {
            frame = picture;
            invalidate();
            String result = scan(picture);
            if (result != null && scanCallback != null) {
                scanCallback.onScanResult(result);
            }
        }
        if (previewing) {
            handler.postDelayed(nextFrame, FRAME_MS);
        }
    }

    private String scan(Bitmap picture) {
        int w = picture.getWidth();
        int h = picture.getHeight();
        int[] pixels = new int[w * h];
        picture.getPixels(pixels, 0, w, 0, 0, w, h);
        byte[] grey = new byte[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            grey[i] = (byte) ((((p >> 16) & 0xff) + 2 * ((p >> 8) & 0xff) + (p & 0xff)) / 4);
        }
        Image image = new Image(w, h, "Y800");
        image.setData(grey);
        if (scanner.scanImage(image) == 0) {
            return null;
        }
        SymbolSet symbols = scanner.getResults();
        String result = null;
        for (Symbol symbol : symbols) {
            result = symbol.getData();
            break;
        }
        symbols.destroy();
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frame != null) {
            float scale = Math.max((float) getWidth() / frame.getWidth(), (float) getHeight() / frame.getHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate((getWidth() - frame.getWidth() * scale) / 2, (getHeight() - frame.getHeight() * scale) / 2);
            canvas.drawBitmap(frame, matrix, null);
        }
    }
}
