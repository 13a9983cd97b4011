/*
 * Drives the device calls through the plugin and reads two parts of each answer. The value is 0
 * for success and -1 for failure, and the result, for device calls, is JSON held in a string. The
 * devices CAM and NVR get the ids d1 and d2; NVR comes with two channels and the nickname yard.
 * One test follows the scanner from goToScan through CaptureActivity back to the page. Another
 * shows that a reply still pending on the main thread neither blocks a second call nor gets
 * swapped with its reply.
 */
package com.IN12.IVMS.HTML5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.IN12.IVMS.R;
import com.zbar.CaptureActivity;

import android.os.Looper;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.atomic.AtomicReference;

/** Job B: add, edit, find and delete devices; the scanner's answer reaches the page. */
public class DeviceJobsTest extends PluginJobs {

    @Test
    public void addEditSearchAndDeleteTwoDevices() throws Exception {
        call("initDeviceManager");
        JSONObject cam = call("addDevice", CAM);
        JSONObject nvr = call("addDevice", NVR);
        assertEquals(0, cam.getInt("value"));
        assertEquals(0, nvr.getInt("value"));
        // The NVR's record comes back with its two channels.
        assertEquals(2, new JSONObject(nvr.getString("result")).getJSONArray("Channels").length());

        // Adding a known device again with another password returns the stored record carrying the
        // new password.
        JSONObject again = call("addDeviceAgain", CAM.replace("\"pw\"", "\"pw2\""));
        assertEquals(0, again.getInt("value"));
        assertEquals("pw2", new JSONObject(again.getString("result")).getString("Password"));
        assertEquals("cHcy", call("getBase64PassWd", "pw2").getString("result"));
        // modifyDevice takes only the ID and the fields to change.
        assertEquals(0, call("modifyDevice", "{\"ID\":\"d1\",\"NickName\":\"gate\"}").getInt("value"));

        JSONArray found = new JSONArray(call("searchDevice").getString("result"));
        // The search lists the devices in the order d1, d2, with the edited nickname in place.
        assertEquals("gate", found.getJSONObject(0).getString("NickName"));
        assertEquals("yard", found.getJSONObject(1).getString("NickName"));

        assertEquals(0, call("deleteDevice", "d1").getInt("value"));
        // The count comes back as a string.
        assertEquals("1", call("getLocalDeviceNumber").getString("result"));
        // The deleted id is recorded in a file under the app's data folder.
        assertTrue(read(DATA + "/DeleteDeviceList.json").contains("\"d1\""));
    }

    @Test
    public void goToScanOpensTheScannerWhoseAnswerReachesThePage() throws Exception {
        AtomicReference<PluginResult> reply = send("goToScan");
        // The plugin starts the scanner for a result from the launcher activity.
        ShadowActivity.IntentForResult opened = shadowOf(launcher.get()).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), opened.intent.getComponent().getClassName());
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, opened.intent).setup().get();
        // Tapping scan_jump ends the scanner, and the result it sets is passed back by hand below.
        scanner.findViewById(R.id.scan_jump).performClick();

        // The scanner's result code and intent are handed to the launcher as if the scanner had
        // returned.
        shadowOf(launcher.get()).receiveResult(opened.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        JSONObject answer = new JSONObject(waitFor(reply::get).getMessage());
        assertEquals(0, answer.getInt("value"));
        // Leaving through scan_jump gives success with an empty code.
        assertEquals("", answer.getString("result"));
    }

    @Test
    public void failedAddsAndUnknownOrEmptyDevicesAreReportedAsFailures() throws Exception {
        call("initDeviceManager");
        // With no devices, the search answers -1 rather than an empty list.
        assertEquals(-1, call("searchDevice").getInt("value"));
        JSONObject unreadable = call("addDevice", "{\"NickName\":");
        assertEquals(-1, unreadable.getInt("value"));
        // Unreadable JSON gives no result at all.
        assertTrue(unreadable.isNull("result"));
        assertEquals(-1, call("addDeviceAgain", "{").getInt("value"));

        JSONObject offline = call("addDevice", CAM.replace("127.0.0.1", "10.0.0.9"));
        assertEquals(-1, offline.getInt("value"));
        // An unreachable device is refused, yet the reply still carries the record that was tried,
        // with its ID.
        assertEquals("d1", new JSONObject(offline.getString("result")).getString("ID"));
        // The refused device is not kept, so the list stays empty.
        assertEquals(-1, call("searchDevice").getInt("value"));

        assertEquals(-1, call("modifyDevice", "{\"ID\":\"nope\",\"NickName\":\"x\"}").getInt("value"));
        assertEquals(-1, call("deleteDevice", "").getInt("value"));
        // An empty id and an unknown id fail alike.
        assertEquals(-1, call("deleteDevice", "nope").getInt("value"));
        assertEquals(-1, call("getBase64PassWd", "").getInt("value"));
    }

    @Test
    public void overlappingCallsEachGetTheirOwnReply() throws Exception {
        call("initDeviceManager");
        // Idling the main looper runs what initDeviceManager queued, so the wait below sees only
        // the first call's work.
        shadowOf(Looper.getMainLooper()).idle();
        final AtomicReference<PluginResult> first = new AtomicReference<>();
        plugin.execute("deleteDevice", new JSONArray().put("deleteDevice").put("nope"), new CallbackContext("first", cordovaWebView) {
            @Override
            public void sendPluginResult(PluginResult result) {
                first.set(result);
            }
        });
        // The first reply waits for the main thread while the page makes a second call.
        while (shadowOf(Looper.getMainLooper()).isIdle()) {
            // Polls until the first call has posted work to the main looper.
            Thread.sleep(5);
        }
        // The second call is answered while the first is still pending.
        assertEquals(0, call("getNetType").getInt("value"));
        // The first callback then gets its own failure, not the second call's reply.
        assertEquals(-1, new JSONObject(waitFor(first::get).getMessage()).getInt("value"));
    }
}
