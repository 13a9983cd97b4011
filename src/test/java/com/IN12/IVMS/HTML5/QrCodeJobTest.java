/*
 * Checks getRQ by asking for a QR picture of a text and reading it back: getRQ asserts the reply
 * code 0 and the RQPhoto folder, and decode turns the PNG's pixels into text with ZXing. Native
 * graphics mode lets the picture be drawn for real, so the decoded text must equal what was sent.
 */
package com.IN12.IVMS.HTML5;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import com.IN12.IVMS.LauncherFixture;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** Job N: getRQ writes a QR code picture of the page's text and answers its path. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeJobTest extends LauncherFixture {

    /**
     * Reads the PNG with ImageIO, hands its ARGB pixels to ZXing as luminance, and returns the
     * decoded text; decoding throws if no QR code is found.
     */
    private static String decode(File png) throws Exception {
        BufferedImage image = ImageIO.read(png);
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        RGBLuminanceSource source = new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    private File getRQ(String text) throws Exception {
        JSONObject reply = call("getRQ", text);
        assertEquals(0, reply.getInt("value"));
        File png = new File(reply.getString("result"));
        // Every picture lands in RQPhoto under external storage.
        assertEquals(Environment.getExternalStorageDirectory() + "/com.IN12.IVMS/RQPhoto", png.getParent());
        return png;
    }

    @Test
    public void theQrPicturesDecodeBackToTheirTexts() throws Exception {
        String device = "{\"ID\":\"d1\",\"Address\":\"127.0.0.1\",\"LocalPort\":30001}";
        assertEquals(device, decode(getRQ(device)));
        // A non-ASCII text round-trips, so the text is encoded with its characters intact.
        assertEquals("门口摄像机 1", decode(getRQ("门口摄像机 1")));
    }
}
