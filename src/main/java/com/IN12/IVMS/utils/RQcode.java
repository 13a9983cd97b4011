/*
 * Renders text as a QR code of about 400 pixels square and saves it as a PNG, reporting success as
 * a boolean instead of throwing.
 */
package com.IN12.IVMS.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

public class RQcode {
    private static final int SIZE = 400;

    /**
     * Writes a QR code of text as the PNG dirPath/fileName. False when encoding or writing fails.
     */
    public static boolean getRQcode(String text, String dirPath, String fileName) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // The UTF-8 hint lets non-ASCII text be encoded; the bitmap's size is then read from
            // the matrix rather than taken from SIZE.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Set modules become opaque black and the rest opaque white, filled row by row
                    // in the order createBitmap expects.
                    pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
            FileOutputStream out = new FileOutputStream(new File(dirPath, fileName));
            boolean ok = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            // The pixels are already written to the file, so the bitmap's memory is released
            // straight away.
            bitmap.recycle();
            return ok;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
