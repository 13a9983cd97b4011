/*
 * Opens MainActivity, the video screen, through the page's plugin calls using the superclass
 * helpers, and checks both its windows and what it returns to the page. Whether a channel is
 * streaming is read from LiveVideoPlayer, where a quality above zero counts as open. Tests that
 * open several screens in turn pause, stop and destroy each one before opening the next.
 * closeScreen tears down whatever screen is still alive afterwards. Screen results come back to
 * the page as JSON with a value and, for channel lists, a result array. saveAppInfo settings,
 * written through appInfo, decide whether alarm popups and the traffic label appear.
 */
package com.IN12.IVMS.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.IN12.IVMS.R;
import com.IN12.IVMS.nativeFuntion.LiveVideoPlayer;
import com.IN12.IVMS.view.DraggableGridViewPager;
import com.IN12.IVMS.view.VideoPlayWindow;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;

/** The video screen as the page opens it through the plugin, and what it hands back to the page. */
public class MainActivityTest extends VideoScreenFixture {
    private MainActivity main;

    @After
    public void closeScreen() {
        // The screen may be null, or already destroyed by a test that opened several screens in
        // turn; destroying it twice is avoided.
        if (screen != null && !screen.get().isDestroyed()) {
            screen.pause().stop().destroy();
        }
    }

    /**
     * Window i's camera label, as shown on its tile.
     */
    private String tile(int i) {
        return ((TextView) liveWindow(i).findViewById(R.id.videowindow_info_camera_tv)).getText().toString();
    }

    private void tap(int viewId) {
        main.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A quality above zero means a stream is open for that device's channel.
     */
    private static boolean streams(String id, int channel) {
        return LiveVideoPlayer.getInstant().getQuality(channel, id) > 0;
    }

    /** {"devices":[{"ID","ChannelID","DeviceType",...},...]} of the page's group and preview calls: ID, channel, type. */
    private static String channels(Object... idChannelType) throws Exception {
        JSONArray list = new JSONArray();
        // Reads the values as (ID, channel, type) triples. For example, channels("a", 2, 2) gives
        // {"devices":[{"ID":"a","ChannelID":"2","DeviceType":2,"Status":1,"NickName":"n"}]}. The
        // channel becomes a string while the type stays a number. One or two leftover values throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < idChannelType.length; i += 3) {
            list.put(new JSONObject().put("ID", idChannelType[i]).put("ChannelID", String.valueOf(idChannelType[i + 1]))
                    .put("DeviceType", idChannelType[i + 2]).put("Status", 1).put("NickName", "n"));
        }
        return new JSONObject().put("devices", list).toString();
    }

    private void appInfo(boolean notify, boolean flow) throws Exception {
        // Every flag is sent as a "true"/"false" string: notify sets alarmNotify.appNotify and
        // flow sets videoFlowShow.
        call("saveAppInfo", new JSONObject().put("userType", 1).put("currentLanguage", 1).put("isHardDecod", "false")
                .put("videoBottomBarText", "true").put("videoFlowShow", String.valueOf(flow)).put("alarmNotify",
                        new JSONObject().put("apnsPush", "false").put("appNotify", String.valueOf(notify)).put("appRedNote", "true")).toString());
    }

    @Test
    public void goVideoViewOpensEveryChannelOnTheChosenOne() throws Exception {
        JSONObject nvr = addLocalDevice("nvr", 3);
        // The NVR has three channels and channel 2 is chosen. The grid is expected to hold all
        // three windows, with only channel 2 streaming and window 1 labelled "nvr nvr-2".
        main = open("goVideoView", nvr.toString(), "{\"ID\":2}", false);
        screen.windowFocusChanged(true);
        livePlaying(1);
        assertEquals("nvr nvr-2", tile(1));
        assertEquals(3, ((DraggableGridViewPager) main.findViewById(R.id.live_scroll_view)).getChildCount());
        assertTrue(streams(nvr.getString("ID"), 2));
        assertFalse(streams(nvr.getString("ID"), 1));
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void groupPreviewAndAlarmCallsOpenTheirChannels() throws Exception {
        String nvr = addLocalDevice("nvr", 3).getString("ID");
        String ipc = addLocalDevice("ipc", 1).getString("ID");
        // Both calls get the same NVR channel 2 plus IPC channel 1 list. Each screen is destroyed
        // before the next, so streams do not carry over.
        for (String call : new String[] {"goVideoView_Group", "goVideoView_Preview"}) {
            main = open(call, channels(nvr, 2, 2, ipc, 1, 1));
            livePlaying(0, 1);
            assertTrue(tile(0).startsWith("nvr "));
            assertEquals("ipc", tile(1));
            assertEquals(View.VISIBLE, main.findViewById(R.id.live_point).getVisibility());
            screen.pause().stop().destroy();
        }
        // An alarm for channel 3 is expected to open tab 1, with window 0 left at STATUS_INITED
        // rather than playing.
        main = open("goVideoView_Alarm", new JSONObject().put("device_id", nvr).put("src_id", 3).put("major_type", 1)
                .put("minor_type", 2).put("time", "2024-01-01 00:00:00").toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(VideoPlayWindow.STATUS_INITED, liveWindow(0).getVideoStatus());
    }

    @Test
    public void tabsCloseTheLiveVideoForPlaybackAndReopenIt() throws Exception {
        main = openVideoScreen(2, false);
        String id = liveWindow(0).getDeviceInfo().getID();
        livePlaying(0);
        // Tab 1 closes the live stream and stops window 0. Going back to tab 0 reopens the same
        // channel.
        main.onTitleClick(1);
        assertFalse(streams(id, 1));
        assertEquals(VideoPlayWindow.STATUS_STOPED, liveWindow(0).getVideoStatus());
        main.onTitleClick(0);
        livePlaying(0);
        assertTrue(streams(id, 1));
    }

    @Test
    public void backClosesTheVideoAndAnswersThePage() throws Exception {
        main = openVideoScreen(1, false);
        String id = liveWindow(0).getDeviceInfo().getID();
        livePlaying(0);
        // Back finishes the screen and closes its stream, and the page gets value 5.
        tap(R.id.live_back);
        assertTrue(main.isFinishing());
        assertFalse(streams(id, 1));
        assertEquals(5, deliverResult().getInt("value"));
    }

    @Test
    public void channelListHandsThePageTheShownChannels() throws Exception {
        JSONObject ipc = addLocalDevice("ipc", 1);
        main = open("goVideoView", ipc.toString(), "", false);
        livePlaying(0);
        tap(R.id.nav_list);
        // The channel list button ends the screen with result code 3 and a JSON array of the
        // channels it shows, in window order.
        assertEquals(3, shadowOf(main).getResultCode());
        JSONArray list = new JSONArray(deliverResult().getString("result"));
        assertEquals(1, list.length());
        assertEquals(ipc.getString("ID"), list.getJSONObject(0).getString("ID"));
        assertEquals(1, list.getJSONObject(0).getInt("ChannelID"));
        screen.pause().stop().destroy();

        String nvr = addLocalDevice("nvr", 3).getString("ID");
        // Two channels of the same NVR give two entries, and the second is channel 3.
        main = open("goVideoView_Group", channels(nvr, 2, 2, nvr, 3, 2));
        livePlaying(0);
        tap(R.id.nav_list);
        list = new JSONArray(deliverResult().getString("result"));
        assertEquals(2, list.length());
        assertEquals(3, list.getJSONObject(1).getInt("ChannelID"));
    }

    @Test
    public void addOnAnEmptyWindowPutsTheNewChannelThere() throws Exception {
        String nvr = addLocalDevice("nvr", 2).getString("ID");
        String ipc = addLocalDevice("ipc", 1).getString("ID");
        main = open("goVideoView_Preview", channels(nvr, 1, 2, nvr, 2, 2));
        livePlaying(0, 1);
        // Only two channels are opened, so window 3 is empty and shows its add button. Tapping it
        // ends the screen with code 3 and the two shown channels.
        assertEquals(View.VISIBLE, liveWindow(3).findViewById(R.id.videowindow_video_add).getVisibility());
        liveWindow(3).findViewById(R.id.videowindow_video_add).performClick();
        assertEquals(3, shadowOf(main).getResultCode());
        assertEquals(2, new JSONArray(deliverResult().getString("result")).length());
        screen.pause().stop().destroy();

        // With a third channel in the list, the IPC is expected in window 3, the window whose add
        // button was tapped, while window 2 stays without a device.
        main = open("goVideoView_Preview", channels(nvr, 1, 2, nvr, 2, 2, ipc, 1, 1));
        livePlaying(0, 1, 3);
        assertEquals("ipc", tile(3));
        assertNull(liveWindow(2).getDeviceInfo());
    }

    /** Switches the first alarm output of the device on from the Live tab; it is wired to the device's IO input. */
    private void raiseIoAlarm() throws Exception {
        tap(R.id.live_alarm);
        // The alarm group shows only after the toggle has been handled, so the test waits for it
        // before tapping its first output.
        waitFor(() -> main.findViewById(R.id.live_alarm_group).getVisibility() == View.VISIBLE ? true : null);
        tap(R.id.live_alarm_one);
        // The confirm button appears later in the screen's view tree, so the test searches the
        // decor view until it is found.
        View open = waitFor(() -> find(main.getWindow().getDecorView(), R.id.alarm_open));
        open.performClick();
    }

    @Test
    public void deviceAlarmPopsUpOverTheScreenUnlessNotificationIsOff() throws Exception {
        // With appNotify off, the alarm still reaches the page as handleAlarmInfo, but no popup
        // window is shown.
        appInfo(false, false);
        main = openVideoScreen(2, false);
        livePlaying(0);
        raiseIoAlarm();
        waitFor(() -> pageGot("javascript:handleAlarmInfo("));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getLatestPopupWindow());
        screen.pause().stop().destroy();

        appInfo(true, false);
        main = openVideoScreen(2, false);
        livePlaying(0);
        raiseIoAlarm();
        // With appNotify on, the test waits for a popup that is actually showing. It must name an
        // IO alarm and label the device as "dev (dev-1)".
        PopupWindow popup = waitFor(() -> shadowOf(app).getLatestPopupWindow() != null
                && shadowOf(app).getLatestPopupWindow().isShowing() ? shadowOf(app).getLatestPopupWindow() : null);
        assertEquals(main.getString(R.string.TK_AlarmByIO), ((TextView) popup.getContentView().findViewById(R.id.alarm_type)).getText().toString());
        assertEquals("dev (dev-1)", ((TextView) popup.getContentView().findViewById(R.id.device_alarm_info)).getText().toString());
        popup.getContentView().findViewById(R.id.alarm_cansle).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void trafficShowsOnlyWhenTheSettingIsOn() throws Exception {
        appInfo(true, true);
        main = openVideoScreen(1, false);
        livePlaying(0);
        TextView traffic = main.findViewById(R.id.m_tv);
        // With videoFlowShow on, the traffic label is updated until it ends with "KB/s". With it
        // off, the label's layout is GONE right after opening.
        waitFor(() -> traffic.getText().toString().endsWith("KB/s") ? true : null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.m_tv_layout).getVisibility());
        screen.pause().stop().destroy();

        appInfo(true, false);
        main = openVideoScreen(1, false);
        assertEquals(View.GONE, main.findViewById(R.id.m_tv_layout).getVisibility());
    }

    @Test
    public void leavingClosesTheVideoAndHandsTheAlbumToTheGallery() throws Exception {
        main = openVideoScreen(1, false);
        String id = liveWindow(0).getDeviceInfo().getID();
        livePlaying(0);
        // The capture is taken before the screen is paused. Pausing is expected to close the
        // stream and to send a media scanner broadcast for a .jpg file.
        tap(R.id.live_capture);
        screen.pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(streams(id, 1));
        Intent scan = waitFor(() -> {
            for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction())) {
                    return sent;
                }
            }
            return null;
        });
        assertTrue(scan.getData().getPath().endsWith(".jpg"));
        // Resuming reopens channel 1 of the same device.
        screen.resume();
        livePlaying(0);
        assertTrue(streams(id, 1));
    }
}
