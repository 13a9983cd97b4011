/*
 * Runs the scan screen from end to end. openScan calls the plugin's goToScan with a callback that
 * records the PluginResult, then builds the CaptureActivity from the intent that call started.
 * cameraSees and qrPicture set the picture the screen's camera gets. closeScan waits for the
 * screen to finish and passes its result to the launcher's onActivityResult, after which a test
 * reads the recorded reply. closeScan reads the scan field that openScan sets, so each test calls
 * openScan first.
 */
package com.zbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.IN12.IVMS.LauncherFixture;
import com.IN12.IVMS.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

/** goToScan: the page opens the scan screen, the camera stand-in sees a picture, the text goes back to the page. */
public class CaptureActivityTest extends LauncherFixture {
    /**
     * Holds the last result sent to the callback and is read by polling through waitFor; openScan
     * sets it back to null for each scan.
     */
    private final AtomicReference<PluginResult> reply = new AtomicReference<>();
    private ActivityController<CaptureActivity> scan;

    /** The page's goToScan; builds the scan screen it starts (request 1) and gives it the window focus. */
    private CaptureActivity openScan() throws Exception {
        // Cleared so that a reply from an earlier scan in the same test is not taken for this one;
        // the back-button check in the second test depends on this.
        reply.set(null);
        CallbackContext callback = new CallbackContext("goToScan", cordovaWebView) {
            @Override
            public void sendPluginResult(PluginResult result) {
                reply.set(result);
            }
        };
        // execute must accept the action, and the action name is also passed as the first
        // argument.
        assertTrue(plugin.execute("goToScan", new JSONArray().put("goToScan"), callback));
        // goToScan must have started the scan screen for a result with request code 1, the code
        // that closeScan passes back.
        ShadowActivity.IntentForResult started = shadowOf(launcher.get()).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        scan = Robolectric.buildActivity(CaptureActivity.class, started.intent).setup().windowFocusChanged(true);
        return scan.get();
    }

    /** Waits until the screen closes and hands its result to the plugin as Android does; its result code. */
    private int closeScan() throws Exception {
        // The supplier gives null rather than false while the screen is open, so waitFor keeps
        // polling until the activity is finishing.
        waitFor(() -> scan.get().isFinishing() ? true : null);
        ShadowActivity shadow = shadowOf(scan.get());
        // The finished screen's result code and intent are handed to the launcher under request 1,
        // as goToScan asked.
        shadowOf(launcher.get()).callOnActivityResult(1, shadow.getResultCode(), shadow.getResultIntent());
        return shadow.getResultCode();
    }

    private void cameraSees(String file) {
        // commit() writes before it returns, so the path is stored before the screen next looks
        // for a picture.
        app.getSharedPreferences("camera", Context.MODE_PRIVATE).edit().putString("camera_picture", file).commit();
    }

    private String qrPicture(String text) throws Exception {
        // Dark modules become black (0) and light modules white (0xffffff) in a 300 by 300 RGB
        // image.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xffffff);
            }
        }
        // The file is named by the text's hashCode, so the same text always maps to the same file
        // in the cache directory and overwrites it.
        File file = new File(app.getCacheDir(), text.hashCode() + ".png");
        ImageIO.write(image, "png", file);
        return file.getPath();
    }

    @Test
    public void scannedCodeGoesBackToThePageWithoutLineBreaks() throws Exception {
        // The code holds a line break; the page must get the text with the break removed, value 0
        // and result code 1.
        cameraSees(qrPicture("SN:IVMS0042\nP2P"));
        openScan();
        assertEquals(1, closeScan());
        JSONObject result = new JSONObject(waitFor(reply::get).getMessage());
        assertEquals(0, result.getInt("value"));
        assertEquals("SN:IVMS0042P2P", result.getString("result"));
    }

    @Test
    public void skipAnswersAnEmptyTextAndBackClosesWithoutAnswer() throws Exception {
        // The skip button closes the screen with result code 1, like a scan, and the page gets an
        // empty result text.
        openScan().findViewById(R.id.scan_jump).performClick();
        assertEquals(1, closeScan());
        assertEquals("", new JSONObject(waitFor(reply::get).getMessage()).getString("result"));

        openScan().findViewById(R.id.scan_back).performClick();
        assertEquals(0, closeScan());
        // Idling the main looper lets queued work run before the check that the back button sent
        // no reply; the second openScan had reset reply to null.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(reply.get());
    }

    @Test
    public void torchButtonSwitchesTheCameraLightOnAndOff() throws Exception {
        CaptureActivity activity = openScan();
        // The camera manager is taken from the preview view, and its private lightOn field is read
        // by reflection to get the torch state.
        Object camera = ((com.zbar.camera.CameraPreview) activity.findViewById(R.id.capture_preview)).getmCameraManager();
        // The btn_cancel_scan view acts as the torch switch, and each click flips lightOn.
        activity.findViewById(R.id.btn_cancel_scan).performClick();
        assertTrue(ReflectionHelpers.<Boolean>getField(camera, "lightOn"));
        activity.findViewById(R.id.btn_cancel_scan).performClick();
        assertFalse(ReflectionHelpers.<Boolean>getField(camera, "lightOn"));
    }

    @Test
    public void unreadablePicturesKeepTheScreenScanningUntilACodeIsSeen() throws Exception {
        BufferedImage blank = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        // An all-black image with no code in it.
        File noCode = new File(app.getCacheDir(), "wall.png");
        ImageIO.write(blank, "png", noCode);
        openScan();
        // First a picture with no code, then a path where no file was ever written; after two
        // seconds of main-looper time with each, the screen must still be open.
        for (String picture : new String[]{noCode.getPath(), new File(app.getCacheDir(), "none.png").getPath()}) {
            cameraSees(picture);
            shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
            assertFalse(scan.get().isFinishing());
        }
        // The screen finishes with result code 1 and sends the text only once a readable code is
        // shown.
        cameraSees(qrPicture("SN:LATE"));
        assertEquals(1, closeScan());
        assertEquals("SN:LATE", new JSONObject(waitFor(reply::get).getMessage()).getString("result"));
    }
}
