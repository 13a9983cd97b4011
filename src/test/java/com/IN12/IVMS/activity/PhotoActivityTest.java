/*
 * Plays through the photo request from the page to its reply. The plugin call makes the launcher
 * start PhotoActivity for request 4, and the test builds that activity from the started intent.
 * answer plays the camera or the gallery, crop_ok finishes the screen, and finish passes its
 * result to the launcher's onActivityResult under request 4 so the plugin can reply. The reply
 * field is shared by the callback and finish, and open resets it, so a test can make several
 * requests in a row. Native graphics mode gives real bitmaps, which the pixel sizes of the cropped
 * files depend on.
 */
package com.IN12.IVMS.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import com.IN12.IVMS.LauncherFixture;
import com.IN12.IVMS.R;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

/** Job J: the page asks for a photo; PhotoActivity takes it with the camera or picks it from the gallery, crops it, and the page gets the file. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoActivityTest extends LauncherFixture {
    /**
     * Set by the callback when the plugin replies, and null while no reply has been sent.
     */
    private final AtomicReference<PluginResult> reply = new AtomicReference<>();
    private ActivityController<PhotoActivity> photo;

    /** The page's call; builds the PhotoActivity it opens (request 4) as Android does. */
    private PhotoActivity open(Object... args) throws Exception {
        JSONArray array = new JSONArray();
        for (Object arg : args) {
            array.put(arg);
        }
        // Cleared so that a later finish in the same test cannot return the previous request's
        // reply.
        reply.set(null);
        assertTrue(plugin.execute((String) args[0], array, new CallbackContext((String) args[0], cordovaWebView) {
            @Override
            public void sendPluginResult(PluginResult result) {
                reply.set(result);
            }
        }));
        // The launcher must have started an activity for result with request code 4. That is the
        // code finish hands back to it.
        ShadowActivity.IntentForResult started = shadowOf(launcher.get()).getNextStartedActivityForResult();
        assertEquals(4, started.requestCode);
        photo = Robolectric.buildActivity(PhotoActivity.class, started.intent).setup();
        return photo.get();
    }

    /** A picture file of the given size, as a camera or the gallery has it. */
    private static File picture(String name, int width, int height) throws Exception {
        // A red JPEG at quality 90 in the external storage root, which the fixture wipes before
        // each test.
        File f = new File(Environment.getExternalStorageDirectory(), name);
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        try (OutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** The camera (into the output Uri it was given) or the gallery (as the result's data) answers with the picture. */
    private void answer(File picture) throws Exception {
        ShadowActivity.IntentForResult asked = shadowOf(photo.get()).getNextStartedActivityForResult();
        Uri output = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Intent data = null;
        // A request carrying EXTRA_OUTPUT is treated as the camera: the bytes go to that Uri and
        // the result has no data. Otherwise it is the gallery, which returns the file Uri as the
        // result's data.
        if (output != null) {
            try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
                out.write(Files.readAllBytes(picture.toPath()));
            }
        } else {
            data = new Intent().setData(Uri.fromFile(picture));
        }
        shadowOf(photo.get()).receiveResult(asked.intent, Activity.RESULT_OK, data);
    }

    /** Crops; the finished screen's result goes back through the launcher to the plugin; the page's reply. */
    private JSONObject cropAndReturn() throws Exception {
        // Idling first lets the screen load the picture before crop_ok is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        photo.get().findViewById(R.id.crop_ok).performClick();
        assertTrue(photo.get().isFinishing());
        return finish();
    }

    private JSONObject finish() throws Exception {
        ShadowActivity shadow = shadowOf(photo.get());
        // The screen's result code and intent are passed to the launcher under request 4, and the
        // idle lets the plugin's reply run.
        shadowOf(launcher.get()).callOnActivityResult(4, shadow.getResultCode(), shadow.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // Null means the plugin sent the page nothing.
        return reply.get() == null ? null : new JSONObject(reply.get().getMessage());
    }

    private static void assertCroppedPhoto(JSONObject answer, int width, int height) throws Exception {
        // Value 0 and a file path in CropPhoto are expected. The crop keeps the source's size, for
        // example 640 by 480 in and 640 by 480 out.
        assertEquals(0, answer.getInt("value"));
        File cropped = new File(answer.getString("result"));
        assertEquals(Environment.getExternalStorageDirectory() + "/com.IN12.IVMS/CropPhoto", cropped.getParent());
        Bitmap b = BitmapFactory.decodeFile(cropped.getPath());
        assertEquals(width, b.getWidth());
        assertEquals(height, b.getHeight());
    }

    @Test
    public void aCameraPhotoAndAGalleryPictureAreCroppedAndTheirFilesReachThePage() throws Exception {
        open("gotoAlbum");
        // After gotoAlbum the camera starts only when take_picture_img is tapped.
        photo.get().findViewById(R.id.take_picture_img).performClick();
        answer(picture("camera.jpg", 640, 480));
        assertCroppedPhoto(cropAndReturn(), 640, 480);

        // Mode 2 is expected to go straight to a request without EXTRA_OUTPUT, so answer plays the
        // gallery.
        open("selectImage", 2);
        answer(picture("gallery.jpg", 300, 400));
        assertCroppedPhoto(cropAndReturn(), 300, 400);
        // Each crop writes its own file, so two crops leave two files.
        assertEquals(2, new File(Environment.getExternalStorageDirectory(), "com.IN12.IVMS/CropPhoto").list().length);
    }

    @Test
    public void modesChooseCameraGalleryOrTheButtonsAndLeavingGivesThePageNoReply() throws Exception {
        open("selectImage", 1);
        // Mode 1 starts the camera as soon as the screen opens.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(photo.get()).getNextStartedActivityForResult().intent.getAction());
        photo.get().findViewById(R.id.crop_back).performClick();
        // Leaving through crop_back sends the page no reply.
        assertNull(finish());

        open("selectLocalImage");
        // selectLocalImage starts nothing until photo_img is tapped, which opens ACTION_PICK.
        assertNull(shadowOf(photo.get()).peekNextStartedActivityForResult());
        photo.get().findViewById(R.id.photo_img).performClick();
        Intent gallery = shadowOf(photo.get()).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(photo.get()).receiveResult(gallery, Activity.RESULT_CANCELED, null);
        // A cancelled pick keeps the screen open, and only photo_back ends it, again with no
        // reply.
        assertFalse(photo.get().isFinishing());
        photo.get().findViewById(R.id.photo_back).performClick();
        assertNull(finish());
    }
}
