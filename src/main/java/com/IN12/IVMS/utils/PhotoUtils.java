/*
 * Launches the camera or the gallery for a result, decodes a chosen image at a reduced size, and
 * writes a bitmap back to disk as a JPEG. Both decode paths read only the image bounds first.
 * getSampleSize then picks a power-of-two factor against the screen's pixel size, and the image is
 * decoded again with that factor.
 */
package com.IN12.IVMS.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PhotoUtils {

    /**
     * True only when external storage is mounted read-write; a read-only mount reports a different
     * state and gives false.
     */
    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Opens the camera; the photo is written to imageUri (a FileProvider uri from Android 7 on).
     */
    public static void takePicture(Activity activity, Uri imageUri, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From Android 7 a file uri cannot be handed to another app, so the camera app is granted
        // read and write access to the content uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the gallery; the picked image comes back as the result's data uri.
     */
    public static void openPic(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Decodes the image, scaled down by powers of two while it stays at least screen size.
     */
    public static Bitmap getBitmapFormUri(Context context, Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills in only outWidth and outHeight and allocates no pixels. It uses up
        // the stream, which is why the uri is opened a second time below.
        options.inJustDecodeBounds = true;
        InputStream input = context.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(input, null, options);
        input.close();
        options.inSampleSize = getSampleSize(context, options);
        options.inJustDecodeBounds = false;
        input = context.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, options);
        input.close();
        return bitmap;
    }

    /**
     * Uses the same two-pass decode as getBitmapFormUri, but reads from a file path; the final
     * decode returns null if the file cannot be decoded.
     */
    public static Bitmap getBitmapFormPath(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = getSampleSize(context, options);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The factor doubles only while the next halving still leaves both sides at least screen size.
     * For example, a 3000x4000 image on a 1080x1920 screen halves to 1500x2000, which passes, so
     * the factor becomes 2. A quarter gives 750, which is below 1080, so the method returns 2.
     */
    private static int getSampleSize(Context context, BitmapFactory.Options options) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= dm.widthPixels && options.outHeight / (sampleSize * 2) >= dm.heightPixels) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /**
     * Saves the bitmap as a JPEG named fileName in dirPath, replacing an older one.
     */
    public static void saveCropImage(Bitmap bitmap, String dirPath, String fileName) throws IOException {
        // Creates or truncates the file, and throws if dirPath does not exist; quality 100 keeps
        // the most detail at the largest size.
        FileOutputStream out = new FileOutputStream(new File(dirPath, fileName));
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.flush();
        out.close();
    }
}
