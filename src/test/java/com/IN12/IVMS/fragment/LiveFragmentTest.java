package com.IN12.IVMS.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.IN12.IVMS.R;
import com.IN12.IVMS.activity.MainActivity;
import com.IN12.IVMS.activity.VideoScreenFixture;
import com.IN12.IVMS.bean.EventInfo;
import com.IN12.IVMS.manager.GroupManager;
import com.IN12.IVMS.nativeFuntion.LiveVideoPlayer;
import com.IN12.IVMS.view.DraggableGridViewPager;
import com.IN12.IVMS.view.VideoPlayWindow;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

/** The Live tab's jobs on stand-in devices at 127.0.0.1, through the taps and touches a user makes. */
public class LiveFragmentTest extends VideoScreenFixture {
    /**
     * Text color the tests expect on the chosen option in the quality and play-mode panels.
     */
    private static final int BLUE = Color.parseColor("#00bcd4");
    /**
     * Set by openLive and again by tests that open a second screen; find, touch, slide, pinch and
     * toast all work against it.
     */
    private MainActivity main;
    private DraggableGridViewPager grid;
    /**
     * Device ID taken from window 0's DeviceInfo; streams and the direct LiveVideoPlayer calls
     * need it to address the device.
     */
    private String id;

    /**
     * Runs after each test; it skips a screen the test already destroyed, as closedWhileAnswering
     * and the offline test do.
     */
    @After
    public void closeScreen() {
        if (screen != null && !screen.get().isDestroyed()) {
            screen.pause().stop().destroy();
        }
    }

    private void openLive(int channels) throws Exception {
        // An empty channel string puts every channel of the device on the grid.
        openLive(channels, "");
    }

    /** channel: the page's channel JSON, the one channel it selects ("" selects them all). */
    private void openLive(int channels, String channel) throws Exception {
        // The last argument false opens live video, not playback.
        main = open("goVideoView", addLocalDevice("dev", channels).toString(), channel, false);
        grid = main.findViewById(R.id.live_scroll_view);
        // Blocks until window 0 has opened and hidden its progress, so the window's DeviceInfo is
        // in place before id is read.
        livePlaying(0);
        id = win(0).getDeviceInfo().getID();
    }

    private VideoPlayWindow win(int i) {
        return liveWindow(i);
    }

    /** Whether the device streams the channel (the SDK answers its quality only for an open stream). */
    private boolean streams(int channel) {
        // Channel numbers are 1-based, as addLocalDevice numbers them; a quality of 0 or less is
        // read as no open stream.
        return LiveVideoPlayer.getInstant().getQuality(channel, id) > 0;
    }

    /** The view in the screen or in its newest shown dialog that has it; null if none. */
    private View find(int viewId) {
        // Searching from the decor view, with the fixture's fallback to the newest shown dialog,
        // reaches panel and dialog views as well as the tab.
        return find(main.getWindow().getDecorView(), viewId);
    }

    private View view(int viewId) {
        View v = find(viewId);
        assertNotNull(v);
        return v;
    }

    private void tap(int viewId) {
        // Idling the main looper runs whatever the click posted, so the next assertion sees its
        // effect.
        view(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private void toast(int text) throws Exception {
        // Polls, because toasts raised from device answers can show up after the tap has returned.
        waitFor(() -> main.getString(text).equals(ShadowToast.getTextOfLatestToast()) ? true : null);
    }

    /** The events the device sends the window, as the window handles them. */
    private List<Integer> events(VideoPlayWindow w) {
        // The list fills only when the main looper runs the wrapped handler, so callers poll it
        // with waitFor.
        final List<Integer> events = new ArrayList<>();
        final Handler handler = w.mResultHandler;
        // Swapped in before the events are sent: each EventInfo's return result is recorded, then
        // the message is handed to the original handler, so the window still acts on it.
        w.mResultHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message m) {
                events.add(((EventInfo) m.obj).getReturnResult());
                handler.handleMessage(m);
            }
        };
        return events;
    }

    /** A finger on v at (fx, fy) of its size: down, held, moved to (tx, ty) in five batched moves, lifted. */
    private void touch(View v, float fx, float fy, float tx, float ty, long hold) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Fractions of the view's size are offset by its place in the window; e.g. a grid at (0,
        // 200) of 1000×800 with fx 0.8 and fy 0.5 gives x0 = 800, y0 = 600.
        float x0 = at[0] + fx * v.getWidth(), y0 = at[1] + fy * v.getHeight();
        float x1 = at[0] + tx * v.getWidth(), y1 = at[1] + ty * v.getHeight();
        View root = main.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // The hold moves the clock on while the finger is down; the tests pass 800 ms to get a
        // long press and 0 for taps.
        ShadowLooper.idleMainLooper(hold, TimeUnit.MILLISECONDS);
        // Skipped when the start and end points match, so a tap is just down then up.
        for (int i = 1; i <= 5 && (x0 != x1 || y0 != y1); i++) {
            // Each move starts at the previous fifth and gets the next fifth added as a batch 20
            // ms later, so it carries two samples; from x 800 to 100, move 1 goes 800 → 660 and
            // move 5 ends at 100.
            MotionEvent move = MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * (i - 1) / 5, y0 + (y1 - y0) * (i - 1) / 5, 0);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            move.addBatch(SystemClock.uptimeMillis(), x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5, 1, 1, 0);
            root.dispatchTouchEvent(move);
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x1, y1, 0));
        // Advancing 40 ms after the lift lets handlers posted on up run; two touches in a row at
        // one point make a double tap.
        ShadowLooper.idleMainLooper(40, TimeUnit.MILLISECONDS);
    }

    /** A finger on v moved from (fx, fy) to (tx, ty) of its size in five moves of one touch each (a panel that
     *  samples no faster than the screen draws batches none), lifted once moved gives a value. */
    private void slide(View v, float fx, float fy, float tx, float ty, Supplier<?> moved) throws Exception {
        // Unlike touch, there is no hold, and each move carries a single sample.
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x0 = at[0] + fx * v.getWidth(), y0 = at[1] + fy * v.getHeight();
        float x1 = at[0] + tx * v.getWidth(), y1 = at[1] + ty * v.getHeight();
        View root = main.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 5; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5, 0));
        }
        // The lift is sent only after moved yields a value, so the test passes only if the moves
        // alone bring the effect, before any ACTION_UP.
        waitFor(moved);
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x1, y1, 0));
    }

    private void tapAt(float fx, float fy) {
        // A touch with no movement and no hold.
        touch(grid, fx, fy, fx, fy, 0);
        // 400 ms more pass before returning, so a later tap is not taken together with this one as
        // a double tap.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }

    /** Two fingers in the middle of v spread from 40 to 400 px apart. */
    private void pinch(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        View root = main.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        // The first finger lands 20 px left of center; the second joins in the loop.
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x - 20, y, 0));
        // Step 0 puts the second finger down, steps 1–5 move both, and step 6 lifts the second
        // finger.
        for (int i = 0; i <= 6; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            int action = i == 0 ? MotionEvent.ACTION_POINTER_DOWN : i == 6 ? MotionEvent.ACTION_POINTER_UP : MotionEvent.ACTION_MOVE;
            MotionEvent.PointerProperties[] p = new MotionEvent.PointerProperties[2];
            MotionEvent.PointerCoords[] c = new MotionEvent.PointerCoords[2];
            for (int f = 0; f < 2; f++) {
                p[f] = new MotionEvent.PointerProperties();
                p[f].id = f;
                c[f] = new MotionEvent.PointerCoords();
                // Each finger sits min(200, 20 + 36·i) px from center, left for f = 0 and right
                // for f = 1: 20 px at i = 0 (40 apart), then 56, 92, 128, 164 and 200 px at i = 5
                // (400 apart), capped there at i = 6.
                c[f].x = x + (2 * f - 1) * Math.min(200, 20 + 36 * i);
                c[f].y = y;
            }
            // POINTER_DOWN and POINTER_UP carry pointer index 1 in the action, so they apply to
            // the second finger; moves carry no index.
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(),
                    action | (action == MotionEvent.ACTION_MOVE ? 0 : 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, p, c, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        // The first finger lifts where it ended, 200 px left of center.
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x - 200, y, 0));
    }

    private File file(String name) {
        // Files the app writes sit under a folder named after the package on external storage.
        return new File(Environment.getExternalStorageDirectory(), app.getPackageName() + "/" + name);
    }

    private void fourWindows(int... playing) throws Exception {
        // Opens the split-screen choices and picks four windows, then waits for the listed windows
        // to play.
        tap(R.id.live_screen);
        tap(R.id.live_fourscreen);
        livePlaying(playing);
    }

    @Test
    public void gridPlaysTheChannelsOfTheShownPageAndSwipingPlaysTheNextPage() throws Exception {
        openLive(2);
        // In one-window mode, window 0 shows channel 1 alone; its label joins the device and
        // channel names.
        assertEquals("dev dev-1", text(win(0).findViewById(R.id.videowindow_info_camera_tv)));
        assertTrue(streams(1) && !streams(2));
        assertEquals("1/2", text(view(R.id.live_pager_num)));
        // A thumbnail of the channel is saved once it plays, named by device ID and channel.
        assertTrue(file("ChannelIcon/" + id + "_1.jpg").isFile());

        // A swipe from 80% to 10% of the width turns to page 2; channel 1's stream is closed as
        // channel 2 opens.
        touch(grid, 0.8f, 0.5f, 0.1f, 0.5f, 0);
        livePlaying(1);
        assertEquals("2/2", text(view(R.id.live_pager_num)));
        assertTrue(streams(2) && !streams(1));
    }

    @Test
    public void splitScreenShowsFourWindowsAndDoubleTapTogglesOneWindow() throws Exception {
        openLive(4);
        fourWindows(0, 1, 2, 3);
        // The chosen layout persists in shared preferences as a count of 4.
        assertEquals(4, app.getSharedPreferences("Live_ScreenMode", Context.MODE_PRIVATE).getInt("screenMode", 0));
        assertEquals(View.VISIBLE, view(R.id.live_point).getVisibility());

        // A double tap in the bottom-right quarter (window 3) shows that window alone: the grid
        // moves to item 3 and channel 2 stops.
        touch(grid, 0.75f, 0.75f, 0.75f, 0.75f, 0);
        touch(grid, 0.75f, 0.75f, 0.75f, 0.75f, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, grid.getCurrentItem());
        assertFalse(streams(1));

        // A double tap on the single window goes back to four windows on page 0, and all four
        // channels play again.
        touch(grid, 0.5f, 0.5f, 0.5f, 0.5f, 0);
        touch(grid, 0.5f, 0.5f, 0.5f, 0.5f, 0);
        livePlaying(0, 1, 2, 3);
        assertEquals(0, grid.getCurrentItem());
    }

    @Test
    public void tapSelectsAWindowToStopAndPlayLongPressDragsItOntoAnotherOrOntoTheRemoveStrip() throws Exception {
        openLive(4);
        fourWindows(0, 1, 2, 3);
        // Windows fill row by row, so the bottom-left quarter is window 2 (channel 3); only that
        // stream stops.
        tapAt(0.25f, 0.75f);
        tap(R.id.live_play_stop);
        assertEquals(VideoPlayWindow.STATUS_STOPED, win(2).getVideoStatus());
        assertTrue(streams(1) && !streams(3));
        tap(R.id.live_play_stop);
        livePlaying(2);

        // An 800 ms hold on window 0 then a drag to the bottom-right swaps channels 1 and 4
        // between windows 0 and 3, and both play again.
        touch(grid, 0.25f, 0.25f, 0.75f, 0.75f, 800);
        assertEquals(1, win(3).getChannelInfo().getID());
        assertEquals(4, win(0).getChannelInfo().getID());
        livePlaying(0, 3);

        // A drag of window 1 to 2% of the height ends on the remove strip: the window loses its
        // device, shows its add button, and channel 2 closes.
        touch(grid, 0.75f, 0.25f, 0.5f, 0.02f, 800);
        assertNull(win(1).getDeviceInfo());
        assertEquals(View.VISIBLE, win(1).findViewById(R.id.videowindow_video_add).getVisibility());
        assertFalse(streams(2));
    }

    @Test
    public void aWindowEmptiedOnTheRemoveStripOpensNoDeviceScreenAndTakesNoDoubleTap() throws Exception {
        openLive(5);
        fourWindows(0, 1, 2, 3);
        // Window 1 is emptied on the strip; the device menu's edit entry then leaves the screen
        // open.
        touch(grid, 0.75f, 0.25f, 0.5f, 0.02f, 800);
        tap(R.id.live_device_menu_list);
        tap(R.id.live_menu_deiviceEdte);
        assertFalse(main.isFinishing());

        // A double tap near the right edge, inside the emptied top-right window, does not enlarge
        // it; the swipe after it still reaches page 2.
        touch(grid, 0.95f, 0.45f, 0.95f, 0.45f, 0);
        touch(grid, 0.95f, 0.45f, 0.95f, 0.45f, 0);
        shadowOf(Looper.getMainLooper()).idle();
        touch(grid, 0.8f, 0.5f, 0.1f, 0.5f, 0);
        // With five channels, page 2 holds channel 5 in window 4; play/stop acts on it, so the
        // selection has moved off the emptied window.
        livePlaying(4);
        tap(R.id.live_play_stop);
        assertEquals(VideoPlayWindow.STATUS_STOPED, win(4).getVideoStatus());
    }

    @Test
    public void snapshotIsSavedAndListedInTheAlbum() throws Exception {
        openLive(1);
        tap(R.id.live_capture);
        // The capture runs off the main thread; the success toast marks the end of the save.
        toast(R.string.TK_CaptureImageSucceed);
        String[] files = file("PhotoAlbum").list();
        assertTrue(files.length == 1 && files[0].endsWith(".jpg"));
        // The page's image search lists the new snapshot by file name.
        assertTrue(call("searchImage", 2).getString("result").contains(files[0]));
    }

    @Test
    public void recordShowsTheRecIconAndLeavesAVideoInTheAlbum() throws Exception {
        openLive(1);
        tap(R.id.live_record);
        assertEquals(View.VISIBLE, win(0).findViewById(R.id.videowindow_rec).getVisibility());
        tap(R.id.live_record);
        assertEquals(View.GONE, win(0).findViewById(R.id.videowindow_rec).getVisibility());
        File[] files = file("PhotoAlbum").listFiles();
        // A stopped recording leaves exactly one nonempty .mp4 in the album.
        assertTrue(files.length == 1 && files[0].getName().endsWith(".mp4") && files[0].length() > 0);
    }

    @Test
    public void listenPlaysTheSoundOfOneWindowAtATime() throws Exception {
        openLive(2);
        fourWindows(0, 1);
        tap(R.id.live_audio_open);
        assertTrue(win(0).getIsOpenAudio());
        // Tapping the top-right quarter selects window 1; audio then moves to it, so only one
        // window plays sound.
        tapAt(0.75f, 0.25f);
        tap(R.id.live_audio_open);
        assertTrue(win(1).getIsOpenAudio() && !win(0).getIsOpenAudio());
        tap(R.id.live_audio_open);
        assertFalse(win(1).getIsOpenAudio());
    }

    @Test
    public void talkSendsTheMicrophoneAndShowsItsLevel() throws Exception {
        openLive(1);
        tap(R.id.live_device_intercom);
        assertTrue(win(0).getIsStartTalkBack());
        // The microphone level view turns visible only after talk-back has started, so it is
        // polled.
        waitFor(() -> main.findViewById(R.id.audio_info_mic).getVisibility() == View.VISIBLE ? true : null);
        tap(R.id.live_device_intercom);
        waitFor(() -> main.findViewById(R.id.audio_info_mic).getVisibility() == View.GONE ? true : null);
    }

    @Test
    public void ptzMovesTheCameraByButtonsDragTapAndPinch() throws Exception {
        openLive(1);
        // The recorder is installed before any PTZ action, so every event 111 the device answers
        // is counted.
        List<Integer> events = events(win(0));
        tap(R.id.live_ptz);
        assertEquals(View.VISIBLE, view(R.id.live_ptz_camera_layout).getVisibility());
        for (int button : new int[] {R.id.live_ptz_bt_top, R.id.live_image_zoom_add}) {
            View b = view(button);
            long t = SystemClock.uptimeMillis();
            // Alpha goes to 0.2 while the button is held and back to 1 on release.
            b.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
            assertEquals(0.2f, b.getAlpha(), 0.01f);
            b.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 5, 5, 0));
            assertEquals(1f, b.getAlpha(), 0.01f);
            // Removing one 111 per action makes each action prove its own answer, not one left by
            // an earlier action.
            waitFor(() -> events.remove((Integer) 111) ? true : null);
        }
        // A drag to the right, a tap off center and a pinch are each sent to the camera in PTZ
        // mode.
        touch(grid, 0.5f, 0.5f, 0.9f, 0.5f, 0);
        waitFor(() -> events.remove((Integer) 111) ? true : null);
        touch(grid, 0.7f, 0.3f, 0.7f, 0.3f, 0);
        waitFor(() -> events.remove((Integer) 111) ? true : null);
        pinch(grid);
        waitFor(() -> events.remove((Integer) 111) ? true : null);

        tap(R.id.live_ptz);
        // With PTZ closed, a direct zoom call through LiveVideoPlayer returns -1.
        assertEquals(-1, LiveVideoPlayer.getInstant().ptzZoom(id, 1, 9));
    }

    @Test
    public void ptzDragOfOneTouchPerMoveTurnsTheCameraBeforeTheLift() throws Exception {
        openLive(1);
        List<Integer> events = events(win(0));
        tap(R.id.live_ptz);
        // Each move is a single sample; the camera must answer before the finger lifts.
        slide(grid, 0.5f, 0.5f, 0.9f, 0.5f, () -> events.remove((Integer) 111) ? true : null);
    }

    @Test
    public void qualityAndPlayModeAreSetOnTheSelectedVideo() throws Exception {
        openLive(1);
        tap(R.id.live_stream);
        // The stream panel hides the mobile quality option for this device.
        assertEquals(View.GONE, view(R.id.live_qualityMobile).getVisibility());
        tap(R.id.live_qualityFluency);
        // Choosing fluency sets quality 2 on channel 1 and colors the option.
        assertEquals(2, LiveVideoPlayer.getInstant().getQuality(1, id));
        assertEquals(BLUE, ((TextView) view(R.id.live_qualityFluency)).getCurrentTextColor());

        tap(R.id.live_play_mode);
        tap(R.id.live_smoooth_mode);
        // Choosing smooth sets play mode 0 on the selected window.
        assertEquals(0, win(0).getPlayMode());
        assertEquals(BLUE, ((TextView) view(R.id.live_smoooth_mode)).getCurrentTextColor());
    }

    @Test
    public void encoderParametersAreReadAndWrittenToTheDevice() throws Exception {
        openLive(1);
        tap(R.id.live_stream);
        tap(R.id.live_customer);
        // The parameter dialog appears only after the device's answer comes, so it is polled for.
        ExpandableListView list = (ExpandableListView) waitFor(() -> find(R.id.ex_list));
        // Group 2 lists 25 choices; child index 9 is the one the device stores as fps 10.
        assertEquals(25, list.getExpandableListAdapter().getChildrenCount(2));
        list.expandGroup(2);
        // Flat positions are computed after expanding the group, since collapsed groups hide their
        // children.
        int fps10 = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(2, 9));
        list.performItemClick(null, fps10, fps10);
        tap(R.id.ex_list_sure);
        toast(R.string.TK_SetVideoParamSuccess);
        assertTrue(LiveVideoPlayer.getInstant().GetVideoParam(id, 1, 1).contains("\"fps\":10"));
    }

    /** The screen is left while the device answers on the pool thread: its late answer crashes nothing. */
    @Test
    public void answersThatComeAfterTheScreenIsLeftAreDropped() throws Exception {
        // Each button gets its own fresh screen; the dialog's OK needs the dialog open first.
        for (int button : new int[] {R.id.live_customer, R.id.ex_list_sure, R.id.live_alarm}) {
            openLive(1);
            tap(R.id.live_stream);
            if (button == R.id.ex_list_sure) {
                tap(R.id.live_customer);
                waitFor(() -> find(R.id.ex_list));
            }
            // An empty list of throwables means no thread crashed when answers came after the
            // screen was destroyed.
            assertEquals("[]", closedWhileAnswering(() -> tap(button)).toString());
        }
    }

    @Test
    public void fisheyeAndPanoramaModesOpenTheirBarsAndHandTouchesToTheWindow() throws Exception {
        openLive(1);
        tap(R.id.live_fish);
        // The grid's flags follow the toolbar, so touches go to the fisheye or panorama view while
        // a mode is on.
        assertTrue(grid.isOpenFish);
        assertEquals(View.VISIBLE, view(R.id.live_fishmode).getVisibility());
        tap(R.id.live_fishmode_v);
        tap(R.id.live_fishshow_fish);
        tap(R.id.dialog_fishmode_180);
        tap(R.id.live_fish);
        assertFalse(grid.isOpenFish);

        tap(R.id.live_panorama_mode);
        assertTrue(grid.isOpenPanorama);
        assertEquals(View.VISIBLE, view(R.id.live_panorama_mode_layout).getVisibility());
        tap(R.id.live_panorama_mode_view2);
        // A drag in panorama mode is handed to the window; the test checks only that it runs
        // through.
        touch(grid, 0.3f, 0.5f, 0.6f, 0.5f, 0);
        tap(R.id.live_panorama_mode);
        assertFalse(grid.isOpenPanorama);
    }

    @Test
    public void alarmOutputsOfTheDeviceAreSwitchedOnAndOff() throws Exception {
        openLive(2);
        tap(R.id.live_alarm);
        // The alarm panel shows once the device has answered with its outputs.
        waitFor(() -> view(R.id.live_alarm_group).getVisibility() == View.VISIBLE ? true : null);
        tap(R.id.live_alarm_tow);
        tap(R.id.alarm_open);
        toast(R.string.TK_Open);
        tap(R.id.live_alarm_tow);
        tap(R.id.alarm_close);
        toast(R.string.TK_Close);

        // With the video stopped, opening an output shows no loading message.
        tap(R.id.live_play_stop);
        tap(R.id.live_alarm_tow);
        tap(R.id.alarm_open);
        assertNull(find(R.id.id_tv_loadingmsg));
    }

    @Test
    public void favoritesGetANewGroupAndTheChannelIsAddedToAGroup() throws Exception {
        // The group manager must be set up before the screen so groups can be made from it.
        call("initGroupManager");
        // The channel JSON picks channel 1 alone as the page's selection.
        openLive(2, "{\"ID\":1}");
        tap(R.id.live_add_favorites);
        RecyclerView groups = (RecyclerView) view(R.id.favorites_group);
        // Measuring lets the RecyclerView build rows when it is laid out.
        groups.measure(1000, 1000);
        JSONObject hall = newGroup(groups, "Hall", 1);
        assertEquals("Hall", hall.getString("name"));
        assertEquals(id, hall.getJSONArray("devices").getJSONObject(0).getString("ID"));
        // The page is told of the change by an updateGroupList script holding the new name.
        waitFor(() -> String.valueOf(pageGot("javascript:updateGroupList(")).contains("Hall") ? true : null);

        tap(R.id.live_add_favorites);
        groups.layout(0, 0, 1000, 300);
        // Row 1 is the Hall group made above; tapping its icon adds the selected channel, and a
        // second tap shows the already-exists toast.
        groups.getChildAt(1).findViewById(R.id.favorites_icon).performClick();
        toast(R.string.TK_AddedSuccessfully);
        assertEquals("1", new JSONArray(GroupManager.getInstanst().getGroupList()).getJSONObject(0)
                .getJSONArray("devices").getJSONObject(0).getString("ChannelID"));
        groups.getChildAt(1).findViewById(R.id.favorites_icon).performClick();
        toast(R.string.TK_Exist);

        // Channel 2 is not the one the page selected: a group made on its window holds no channel.
        grid.setCurrentItem(1);
        tap(R.id.live_add_favorites);
        JSONObject lobby = newGroup(groups, "Lobby", 2);
        assertEquals("Lobby", lobby.getString("name"));
        assertEquals(0, lobby.getJSONArray("devices").length());
    }

    /** Makes a group by the favorites dialog's first row; the group list's entry i. */
    private JSONObject newGroup(RecyclerView groups, String name, int i) throws Exception {
        // Layout creates the rows; row 0 holds the add-group button.
        groups.layout(0, 0, 1000, 300);
        groups.getChildAt(0).findViewById(R.id.add_favorites).performClick();
        ((EditText) view(R.id.add_favorites_et)).setText(name);
        tap(R.id.add_favorites_ok);
        // Groups are read back by index from the manager's JSON list.
        return new JSONArray(GroupManager.getInstanst().getGroupList()).getJSONObject(i);
    }

    @Test
    public void deviceMenuTakesThePageToTheDevice() throws Exception {
        openLive(1);
        tap(R.id.live_device_menu_list);
        assertEquals("dev", text(view(R.id.live_device_menu_list_name)));
        // The configuration entry can't be clicked for this device.
        assertFalse(view(R.id.live_menu_configuration).isClickable());
        tap(R.id.live_menu_deiviceEdte);
        assertTrue(main.isFinishing());
        // Editing finishes the screen; its result reaches the plugin as request 0, and the page
        // gets value 3 with the device ID.
        JSONObject reply = deliverResult();
        assertEquals(3, reply.getInt("value"));
        assertEquals(id, reply.getString("result"));
    }

    @Test
    public void fullScreenAndTurningThePhoneSwitchTheLandscapeLayout() throws Exception {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is added before the screen opens, so the screen finds it when it
        // starts.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        openLive(1);
        tap(R.id.live_fullscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
        assertEquals(View.GONE, view(R.id.tab_slid).getVisibility());
        // The stream panel is still there after PTZ is turned on and off.
        tap(R.id.live_full_stream);
        tap(R.id.live_full_ptz);
        tap(R.id.live_full_ptz);
        assertEquals(View.VISIBLE, view(R.id.live_full_qualitygroup).getVisibility());
        assertEquals(View.GONE, view(R.id.live_land_scop_right).getVisibility());
        tap(R.id.live_full_fullscreen);
        assertEquals(View.VISIBLE, view(R.id.tab_slid).getVisibility());

        // 270° reads as landscape, and 10° as upright portrait, which brings the tab bar back.
        turn(sensors, 270);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
        turn(sensors, 10);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
        assertEquals(View.VISIBLE, view(R.id.tab_slid).getVisibility());
    }

    /** The accelerometer reads the phone turned by the given degrees (clockwise from upright). */
    private void turn(SensorManager sensors, int degrees) {
        // Gravity of 9.8 is split by the angle: at 0°, a = 90° gives (0, 9.8); at 270°, (9.8, 0);
        // at 10°, about (-1.70, 9.65).
        double a = Math.toRadians(90 - degrees);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                new float[] {(float) (-9.8 * Math.cos(a)), (float) (9.8 * Math.sin(a)), 0}).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wifiCameraShowsItsSignalOnTheTile() throws Exception {
        openLive(1);
        // After the device is told of Wi-Fi settings, stopping and replaying the stream makes the
        // tile show the Wi-Fi icon.
        call("setWIFI", id, "{\"ssid\":\"home\",\"password\":\"secret\"}");
        tap(R.id.live_play_stop);
        tap(R.id.live_play_stop);
        waitFor(() -> win(0).findViewById(R.id.info_wifi).getVisibility() == View.VISIBLE ? true : null);
    }

    @Test
    public void resultsThatArriveTogetherAreEachHandled() throws Exception {
        openLive(1);
        // Both events are posted before the looper runs; handling each one in turn leaves the
        // window stopped.
        win(0).setEventInfo(id, 0, VideoPlayWindow.OPEN_VIDEO_FAILED, null);
        win(0).setEventInfo(id, 0, VideoPlayWindow.CLOSE_VIDEO_FAILED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VideoPlayWindow.STATUS_STOPED, win(0).getVideoStatus());
    }

    @Test
    public void unreachableOrOfflineChannelsShowRefreshAndToolbarActionsSkipThem() throws Exception {
        openLive(2);
        // After the reboot the device is unreachable: the window stops with the open-fail text,
        // and refresh fails again.
        call("rebootDevice", id, 1);
        waitFor(() -> win(0).getVideoStatus() == VideoPlayWindow.STATUS_STOPED ? true : null);
        assertEquals(main.getString(R.string.TK_OpenFail), text(win(0).findViewById(R.id.videowindow_info_camera_tv)));
        win(0).findViewById(R.id.videowindow_video_fresh).performClick();
        waitFor(() -> win(0).getVideoStatus() == VideoPlayWindow.STATUS_STOPED ? true : null);
        tap(R.id.live_capture);
        tap(R.id.live_record);
        tap(R.id.live_ptz);
        // Capture, record and PTZ skip the dead window without a toast and without turning on
        // recording or PTZ.
        assertNull(ShadowToast.getLatestToast());
        assertFalse(win(0).getIsRecord() || win(0).getIsOpenPTZ());
        screen.pause().stop().destroy();

        JSONObject device = addLocalDevice("nvr", 2);
        // Status 0 marks channel 2 offline; its window shows refresh, and refreshing doesn't open
        // it.
        device.getJSONArray("Channels").getJSONObject(1).put("Status", 0);
        main = open("goVideoView", device.toString(), "", false);
        grid = main.findViewById(R.id.live_scroll_view);
        touch(grid, 0.8f, 0.5f, 0.1f, 0.5f, 0);
        waitFor(() -> grid.getCurrentItem() == 1 ? true : null);
        assertEquals(View.VISIBLE, win(1).findViewById(R.id.videowindow_video_fresh).getVisibility());
        win(1).findViewById(R.id.videowindow_video_fresh).performClick();
        assertFalse(win(1).getVideoStatus() == VideoPlayWindow.STATUS_OPENED);
    }

    @Test
    public void withoutPrivilegeTheTileTheCameraControlAndTheDeviceMenuAreRefused() throws Exception {
        // A platform device whose limits list 1 only for channel 1; channel 2 has no entry.
        JSONObject device = new JSONObject().put("ID", "cam").put("NickName", "cam").put("Address", "127.0.0.1")
                .put("Channels", new JSONArray().put(new JSONObject().put("ID", 1)).put(new JSONObject().put("ID", 2)));
        JSONObject limits = new JSONObject().put("devices", new JSONArray()
                .put(new JSONObject().put("ID", "cam").put("ChannelID", 1).put("limits", new JSONArray().put(1))));
        JSONObject login = call("appPlatformLogin", new JSONObject().put("devices", new JSONArray().put(device)).toString(),
                limits.toString(), true, true, 0);
        // The login result is a JSON array of device strings; the first opens the screen.
        main = open("goVideoView", new JSONArray(login.getString("result")).getString(0), "", false);
        grid = main.findViewById(R.id.live_scroll_view);
        livePlaying(0);
        tap(R.id.live_screen);
        tap(R.id.live_fourscreen);
        // Channel 2's tile shows the no-privilege text, and its refresh shows no progress.
        waitFor(() -> main.getString(R.string.TK_NOPrivilege).equals(text(win(1).findViewById(R.id.videowindow_info_camera_tv))) ? true : null);
        win(1).findViewById(R.id.videowindow_video_fresh).performClick();
        assertEquals(View.GONE, win(1).findViewById(R.id.videowindow_progress).getVisibility());

        tap(R.id.live_ptz);
        toast(R.string.TK_NOPrivilege);
        assertEquals(View.GONE, view(R.id.live_ptz_camera_layout).getVisibility());
        // Clearing toasts keeps the next wait from matching the PTZ toast.
        ShadowToast.reset();
        tap(R.id.live_device_menu_list);
        tap(R.id.live_menu_deiviceEdte);
        toast(R.string.TK_NOPrivilege);
        assertFalse(main.isFinishing());
    }
}
