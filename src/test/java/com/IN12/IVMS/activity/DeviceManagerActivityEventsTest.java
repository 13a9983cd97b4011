/*
 * Drives the launcher through the plugin and through Android broadcasts, and reads what it hands
 * the page from the javascript: URLs it loads. Device status, alarm and group list updates arrive
 * as handleDeviceInfo, handleAlarmInfo and updateGroupList calls, each with one JSON string
 * argument. Network changes arrive as monitorMobile. An alarm notification broadcast reopens the
 * launcher with a handleSelectTabType call. Push delivery is expected only while the launcher is
 * paused. Every test starts from the fixture's freshly launched activity with the app's files
 * wiped, so any file a test writes is seen only by the calls that follow it in that test.
 */
package com.IN12.IVMS.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.IN12.IVMS.LauncherFixture;
import com.IN12.IVMS.broadcast.NotificationBroadcastReceiver;
import com.IN12.IVMS.nativeFuntion.LiveVideoPlayer;
import com.IN12.IVMS.utils.CommUtils;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The launcher hands the SDK's events, the network type and a tapped alarm notification to the page, and turns push on in the background. */
public class DeviceManagerActivityEventsTest extends LauncherFixture {
    /**
     * A device with two channels. The tests expect it reported with Status 1, and its channel 2
     * nickname "gate" to appear in its alarms and in the group list.
     */
    private static final String CAM = "{\"ID\":\"d1\",\"NickName\":\"door\",\"Address\":\"127.0.0.1\",\"LocalPort\":30001,"
            + "\"Channels\":[{\"ID\":1,\"NickName\":\"porch\"},{\"ID\":2,\"NickName\":\"gate\"}]}";
    /**
     * A device without a channel list, which the tests expect to be reported with Status 0.
     */
    private static final String FAR = "{\"ID\":\"d2\",\"NickName\":\"far\",\"Address\":\"10.0.0.9\",\"LocalPort\":30002}";

    /** Waits until the page is called with this function; its argument, which the launcher passes as a JSON string. */
    private String pageCall(String function) throws Exception {
        // The URL has the form javascript:fn("...") with the argument as a quoted, escaped JSON
        // string. pageGot returns the newest match, so a repeated call yields its latest argument.
        String prefix = "javascript:" + function + "(";
        String url = waitFor(() -> pageGot(prefix));
        // The prefix and the closing parenthesis are cut off, and Gson unquotes the literal. For
        // example, handleDeviceInfo("{\"ID\":\"d1\"}") yields the text {"ID":"d1"}.
        return new Gson().fromJson(url.substring(prefix.length(), url.length() - 1), String.class);
    }

    private void network(int type) throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A negative type stands for no network at all, with a null active NetworkInfo. Any other
        // value gives a connected network of that type.
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        // The broadcast is what makes the launcher read the network state again; setting the state
        // alone does not reach the page.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private boolean pushArrives() {
        // The test reads the returned boolean as whether a push message is delivered at this
        // moment.
        return PushManager.getInstance().deliverTransmitMessage(app, "hello".getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void deviceStatusAlarmsGroupListAndNetworkTypeReachThePage() throws Exception {
        // Written to the app's fixed data path after the fixture's wipe and before
        // initGroupManager. Group 1 lists d1 on channel 2 and d2 on channel 1.
        Files.write(new File("/data/data/com.IN12.IVMS/GroupJson.json").toPath(),
                "[{\"ID\":\"1\",\"name\":\"\",\"devices\":[{\"ID\":\"d1\",\"ChannelID\":\"2\"},{\"ID\":\"d2\",\"ChannelID\":\"1\"}]}]".getBytes(StandardCharsets.UTF_8));
        call("initDeviceManager");
        call("initGroupManager");
        call("addDevice", CAM);
        JSONObject door = new JSONObject(pageCall("handleDeviceInfo"));
        assertEquals("d1", door.getString("ID"));
        assertEquals(1, door.getInt("Status"));
        call("addDevice", FAR);
        // The newest handleDeviceInfo may still be d1's. The argument is an escaped string, hence
        // the escaped quotes, and the wait lasts until d2's report is the newest.
        waitFor(() -> pageGot("javascript:handleDeviceInfo(").contains("\\\"ID\\\":\\\"d2\\\"") ? true : null);
        assertEquals(0, new JSONObject(pageCall("handleDeviceInfo")).getInt("Status"));

        // The alarm is expected for d1 with src_id 2. Source 2 is matched to CAM's channel with ID
        // 2, whose nickname is "gate".
        LiveVideoPlayer.getInstant().ControlAlarmOutPut("d1", 2, 1, 1);
        JSONObject alarm = new JSONObject(pageCall("handleAlarmInfo"));
        assertEquals("d1", alarm.getString("device_id"));
        assertEquals(2, alarm.getInt("src_id"));
        assertEquals("gate", alarm.getString("channelNickname"));
        assertEquals(1, alarm.getInt("major_type"));

        call("deleteDevice", "d2");
        // Once d2 is deleted, the group keeps only d1's channel 2 entry, now carrying the nickname
        // "gate" from CAM.
        JSONArray devices = new JSONArray(pageCall("updateGroupList")).getJSONObject(0).getJSONArray("devices");
        assertEquals(1, devices.length());
        assertEquals("gate", devices.getJSONObject(0).getString("NickName"));

        network(ConnectivityManager.TYPE_MOBILE);
        // The page is expected to get '0' for a mobile connection and '-1' when there is no
        // network.
        waitFor(() -> pageGot("javascript:monitorMobile('0')"));
        network(-1);
        waitFor(() -> pageGot("javascript:monitorMobile('-1')"));
    }

    @Test
    public void onlyATappedAlarmNotificationSelectsTheAlarmTab() throws Exception {
        // The alarm flag is cleared, so a plain new intent leaves the page at Launch.html, and
        // only the notification path below changes it.
        CommUtils.getInstant().setIsGoVideoViewAlarm(false);
        launcher.newIntent(new Intent(app, DeviceManagerActivity.class));
        assertEquals("file:///android_asset/www/CommonCode/Launch.html", lastPageUrl());

        // The broadcast is sent explicitly to NotificationBroadcastReceiver. It is expected to
        // start DeviceManagerActivity with FLAG_ACTIVITY_NEW_TASK, which Android needs when a
        // start comes from outside an activity.
        app.sendBroadcast(new Intent("Activity_Message_Action").setClass(app, NotificationBroadcastReceiver.class)
                .putExtra("AlarmPushMessage", "{\"device_id\":\"d1\",\"src_id\":2}"));
        Intent opened = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(DeviceManagerActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Handing that intent to the running launcher should load handleSelectTabType with the
        // notification's payload.
        launcher.newIntent(opened);
        assertEquals("javascript:handleSelectTabType({\"device_id\":\"d1\",\"src_id\":2})", lastPageUrl());
    }

    @Test
    public void pushIsOnWhileTheLauncherIsPausedUnlessThePageTurnedItOff() throws Exception {
        // Push is expected off while the launcher is in front, on once it is paused, and off again
        // after resume.
        assertFalse(pushArrives());
        launcher.pause();
        assertTrue(pushArrives());
        launcher.resume();
        assertFalse(pushArrives());

        // After the page's setAlarmNotifyFlag call, pausing no longer turns push on.
        call("setAlarmNotifyFlag", false, true);
        launcher.pause();
        assertFalse(pushArrives());
    }

    @Test
    public void anInterruptedPermissionRequestLeavesTheLauncherOpen() {
        // Empty permission and result arrays are what Android passes when a permission request is
        // interrupted. The launcher must not finish on them.
        launcher.get().onRequestPermissionsResult(1, new String[0], new int[0]);
        assertFalse(launcher.get().isFinishing());
    }
}
