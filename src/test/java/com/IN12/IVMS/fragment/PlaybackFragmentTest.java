/*
 * Drives MainActivity's playback tab under Robolectric and checks its windows, timeline, dialogs
 * and toolbar against a recorder whose recordings begin at yesterday 00:00. Most tests start with
 * openPlayback, which opens the video screen and blocks in opened until window 0 has been sent to
 * a time and the ScalePanel follows what it plays. Helpers reach the fragment's private state by
 * field name through ReflectionHelpers (pvTime, record_playback_select, mRecordTimeList,
 * mSelecteWindowID). Gestures are hand-built MotionEvents, and the main looper is idled after each
 * one so posted work has run before the next assertion. Days come from the local clock, so every
 * expected time is relative to the day the test runs.
 */
package com.IN12.IVMS.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.IN12.IVMS.R;
import com.IN12.IVMS.activity.MainActivity;
import com.IN12.IVMS.activity.VideoScreenFixture;
import com.IN12.IVMS.bean.RecordTimeSegment;
import com.IN12.IVMS.bean.TimeStruct;
import com.IN12.IVMS.calendar.MNCalendarVertical;
import com.IN12.IVMS.utils.CommUtils;
import com.IN12.IVMS.view.DraggableGridViewPager;
import com.IN12.IVMS.view.ScalePanel;
import com.IN12.IVMS.view.VideoPlaybackWindow;
import com.IN12.IVMS.view.phasedseekbar.PhasedSeekBar;
import com.IN12.IVMS.view.pickerview.view.TimePickerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** The Playback tab's jobs on a stand-in recorder that records from yesterday 00:00 on. */
public class PlaybackFragmentTest extends VideoScreenFixture {
    /**
     * Full timestamps in the same text form as getPlayDate, so the two can be compared as strings;
     * Locale.US keeps the digits ASCII whatever the default locale is.
     */
    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    private MainActivity main;
    private PlaybackFragment pb;

    @After
    public void closeScreen() {
        // A test also calls this in a loop, so a screen that is already destroyed is skipped
        // rather than driven through its lifecycle a second time.
        if (screen != null && !screen.get().isDestroyed()) {
            screen.pause().stop().destroy();
        }
    }

    /**
     * The local day offset days from today in yyyy-MM-dd; Calendar.add rolls over month and year
     * ends, so day(-1) is always yesterday.
     */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    private static long at(String time) throws Exception {
        // Epoch millis of a TIME-formatted text in the default time zone; text in another form
        // throws ParseException.
        return TIME.parse(time).getTime();
    }

    /** A recorder with n channels on the playback tab; returns once window 0 plays today's first recording. */
    private void openPlayback(int channels) throws Exception {
        // Set before the screen is opened, so the recorder built for it already has its start
        // time.
        addTime = day(-1) + " 00:00:00";
        main = openVideoScreen(channels, true);
        // Today's 00:00:00 is where the tab is expected to start playing by itself.
        opened(0, day(0) + " 00:00:00");
    }

    /** Waits until window i was sent to the time and the timeline follows what it plays. */
    private void opened(int i, String time) throws Exception {
        // The playback fragment is page 1 of the activity's adapter, matching the ViewPager index
        // the tests check.
        pb = (PlaybackFragment) main.getAdapter().getItem(1);
        waitPlaying(i, time);
        ScalePanel panel = view(R.id.playback_ScalePanel);
        // waitFor ends once the lambda returns non-null, hence the "true : null" form; five
        // seconds of slack cover played() dropping milliseconds and the panel catching up with the
        // video.
        waitFor(() -> Math.abs(panel.getCurrentTime().getTimeInMillis() - played(i)) < 5000 ? true : null);
    }

    private VideoPlaybackWindow window(int i) {
        // Windows are the grid's children in index order across every page, so in four-screen mode
        // window(4) is the first window of page two.
        return (VideoPlaybackWindow) ((DraggableGridViewPager) pb.getView().findViewById(R.id.playback_scroll_view)).getChildAt(i);
    }

    private <T extends View> T view(int id) {
        return pb.getView().findViewById(id);
    }

    private void click(int id) {
        find(pb.getView(), id).performClick();
        // Idling runs everything the click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until window i was sent to the time (seek or set play time). */
    private void waitPlaying(int i, String time) throws Exception {
        // An exact string match, so time must be in the full "yyyy-MM-dd HH:mm:ss" form.
        waitFor(() -> time.equals(window(i).getPlayDate()) ? true : null);
    }

    /** The time window i plays now, to the second. */
    private long played(int i) {
        TimeStruct t = window(i).getCurrentVideoTime();
        Calendar c = Calendar.getInstance();
        // TimeStruct months are 1-based and Calendar's are 0-based, hence the -1; the fields not
        // set here keep the current milliseconds.
        c.set(t.getYear(), t.getMonth() - 1, t.getDay(), t.getHour(), t.getMinute(), t.getSecond());
        // Dividing and multiplying by 1000 drops those leftover milliseconds, e.g. ...12345
        // becomes ...12000.
        return c.getTimeInMillis() / 1000 * 1000;
    }

    private void assertPlaysNear(String time, int i) throws Exception {
        // d must lie in [0, 60000): the window may have run up to a minute past the asked time but
        // never before it. Asked 10:05:00 and playing 10:05:42 gives 42000 and passes; 10:04:59
        // gives -1000 and fails.
        long d = played(i) - at(time);
        assertTrue(window(i).getPlayDate() + " plays " + TIME.format(new Date(played(i))), d >= 0 && d < 60000);
    }

    private List<RecordTimeSegment> timeline() {
        // Reads the panel's private segment list by name, the list that the timeline draws.
        return ReflectionHelpers.getField(view(R.id.playback_ScalePanel), "mRecordTimeList");
    }

    private static String text(TimeStruct t) {
        // No month shift here, unlike played(), because TimeStruct months are already 1-based.
        return String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:%02d", t.getYear(), t.getMonth(), t.getDay(), t.getHour(), t.getMinute(), t.getSecond());
    }

    /**
     * Depth-first search for the first TextView whose text equals text; returns null when none
     * matches.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** Sets the time picker's wheels and presses its OK. */
    private TimePickerView pickTime(String time) throws Exception {
        click(R.id.playback_seelecte_time);
        // Read only after the click, because the picker is taken as it stands once that click has
        // run.
        TimePickerView picker = ReflectionHelpers.getField(pb, "pvTime");
        Calendar c = Calendar.getInstance();
        c.setTime(TIME.parse(time));
        picker.setDate(c);
        // Presses the button whose text is TK_OK, looked up inside the picker dialog's own window.
        find(picker.getDialog().getWindow().getDecorView(), main.getString(R.string.TK_OK)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    /** Opens the calendar dialog and returns its view. */
    private MNCalendarVertical openCalendar() throws Exception {
        click(R.id.playback_date);
        Dialog dialog = ReflectionHelpers.getField(pb, "record_playback_select");
        // The dialog is awaited rather than asserted at once, because it opens only after the
        // recorder has answered.
        waitFor(() -> dialog.isShowing() ? true : null);
        return dialog.findViewById(R.id.playback_mnCalendarVertical);
    }

    /** The calendar's cell of the day (yyyy-MM-dd). */
    private static TextView cell(View root, String day) {
        // Calendar cells are TextViews tagged with their Date, so a cell is matched by formatting
        // that tag as a day.
        if (root instanceof TextView && root.getTag() instanceof Date
                && new SimpleDateFormat("yyyy-MM-dd", Locale.US).format((Date) root.getTag()).equals(day)) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView v = cell(((ViewGroup) root).getChildAt(i), day);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** Drags the timeline straight by dx pixels (right = back in time), through the screen's window. */
    private void drag(ScalePanel panel, float dx) {
        long t = SystemClock.uptimeMillis();
        int[] at = new int[2];
        panel.getLocationInWindow(at);
        float x = at[0] + panel.getWidth() / 2f, y = at[1] + panel.getHeight() / 2f;
        // Events go in through the decor view so that every parent, including the ViewPager, sees
        // the gesture as it would on a device.
        View window = main.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Takes one move per quarter hour of timeline, and never fewer than 10. At density 1 (60
        // px per hour), a 1.5 hour drag of 90 px gives 6, so 10 moves of 9 px; a 30 hour drag of
        // -1800 px gives 120 moves of -15 px.
        int steps = (int) Math.max(10, Math.abs(dx) / (pxPerHour() / 4));
        for (int i = 1; i <= steps; i++) {
            // Moves are 10 ms apart in event time, and each one goes to its share of dx so that
            // the last move lands exactly on x + dx.
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / steps, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + steps * 10 + 10, MotionEvent.ACTION_UP, x + dx, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private float pxPerHour() {
        // The timeline scale assumed at open, 60 dp per hour in pixels, e.g. density 1.5 gives 90
        // px.
        return 60 * main.getResources().getDisplayMetrics().density;
    }

    @Test
    public void playbackTabOpensTheFirstChannelAtTheDaysFirstRecordingWithItsTimeline() throws Exception {
        openPlayback(2);
        // Window 1 holds channel 2 yet reports status 11, not the 13 of the window that plays.
        assertEquals(13, window(0).getVideoStatus());
        assertEquals(1, window(0).getChannelInfo().getID());
        assertEquals(2, window(1).getChannelInfo().getID());
        assertEquals(11, window(1).getVideoStatus());
        assertPlaysNear(day(0) + " 00:00:00", 0);
        List<RecordTimeSegment> segments = timeline();
        assertEquals(day(-1) + " 00:00:00", text(segments.get(0).getRecordBeginTime()));
        // Only the day of the last segment's end is checked, since that segment reaches into
        // today.
        assertEquals(day(0), text(segments.get(segments.size() - 1).getRecordEndTime()).substring(0, 10));
        assertTrue(view(R.id.playback_speed).isClickable());
    }

    @Test
    public void alarmPlaybackOpensTheAlarmChannelTenSecondsBeforeTheAlarm() throws Exception {
        addTime = day(-1) + " 00:00:00";
        JSONObject device = addLocalDevice("nvr", 2);
        // The alarm names channel 2 (src_id) and yesterday noon, and opens the screen through its
        // alarm entry point.
        main = open("goVideoView_Alarm", new JSONObject().put("device_id", device.getString("ID")).put("src_id", 2)
                .put("time", day(-1) + " 12:00:00").toString());
        // Playback is expected to begin 10 seconds before the alarm: 12:00:00 becomes 11:59:50.
        opened(0, day(-1) + " 11:59:50");
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(2, window(0).getChannelInfo().getID());
        assertPlaysNear(day(-1) + " 11:59:50", 0);
        List<RecordTimeSegment> segments = timeline();
        assertEquals(day(-1) + " 00:00:00", text(segments.get(0).getRecordBeginTime()));
        // For an alarm, the timeline covers only the alarm's day and ends at 23:59:59.
        assertEquals(day(-1) + " 23:59:59", text(segments.get(segments.size() - 1).getRecordEndTime()));
    }

    @Test
    public void playbackOpenedOnTheSecondChannelPlaysAndActsOnThatChannel() throws Exception {
        addTime = day(-1) + " 00:00:00";
        // The second channel is named as the one to show, so it lands in window 1 and the tests
        // wait on that window.
        main = open("goVideoView", addLocalDevice("nvr", 2).toString(), "{\"ID\":2}", true);
        screen.windowFocusChanged(true);
        opened(1, day(0) + " 00:00:00");
        // The capture below succeeds while window 0 has status 15, so it is taken from window 1.
        assertEquals(15, window(0).getVideoStatus());
        click(R.id.playback_capture);
        assertEquals(main.getString(R.string.TK_CaptureImageSucceed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePlaybackScreenStillPlaysAfterItWasClosedFiveTimes() throws Exception {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // An accelerometer is registered so that the screen has a sensor it can listen to.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // Six open and close cycles, followed by one more close after the loop.
        for (int i = 0; i < 6; i++) {
            closeScreen();
            openPlayback(1);
        }
        closeScreen();
        // No sensor listener may outlive the screens that registered it.
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void aChannelAddedFromPlaybackShowsOnTheAppsFirstPlaybackScreen() throws Exception {
        JSONObject ipc = addLocalDevice("ipc", 1);
        // The process's first playback screen, opened after the add button of a playback window.
        ReflectionHelpers.setStaticField(PlaybackFragment.class, "playbackDeviceInfoList", null);
        // The add flag and go-to type must be set before the screen opens, and the add flag is
        // cleared again afterwards.
        CommUtils.getInstant().setVideoAdd(true);
        CommUtils.getInstant().setGoToVideoType(2);
        main = open("goVideoView_Preview", new JSONObject().put("devices", new JSONArray().put(new JSONObject()
                .put("ID", ipc.getString("ID")).put("ChannelID", "1").put("DeviceType", 1).put("Status", 1))).toString());
        CommUtils.getInstant().setVideoAdd(false);
        pb = (PlaybackFragment) main.getAdapter().getItem(1);
        // Switches the title bar to the playback tab, which is what shows the added channel.
        main.setTitleClick(1);
        waitFor(() -> window(0) != null && window(0).getDeviceInfo() != null ? true : null);
        assertEquals(ipc.getString("ID"), window(0).getDeviceInfo().getID());
    }

    @Test
    public void calendarMarksTheDaysWithRecordsAndPlaysTheChosenDay() throws Exception {
        openPlayback(1);
        MNCalendarVertical calendar = openCalendar();
        // Only a day that has records gets a background on its cell; day(-2) comes before the
        // first recording.
        assertNotNull(cell(calendar, day(-1)).getBackground());
        assertNull(cell(calendar, day(-2)).getBackground());
        cell(calendar, day(-1)).performClick();
        click(R.id.playback_calendar_save);
        waitPlaying(0, day(-1) + " 00:00:00");
        assertPlaysNear(day(-1) + " 00:00:00", 0);
        // Choosing a day restarts both the play time and the timeline at that day's 00:00:00.
        assertEquals(day(-1) + " 00:00:00", text(timeline().get(0).getRecordBeginTime()));
    }

    @Test
    public void aRecorderThatAnswersNoRecordDaysOpensNoCalendar() throws Exception {
        openPlayback(1);
        // After this call, asking for record days ends in the TK_ChooseDevice toast instead of the
        // calendar.
        call("rebootDevice", window(0).getDeviceInfo().getID(), 1);
        click(R.id.playback_date);
        waitFor(() -> main.getString(R.string.TK_ChooseDevice).equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        assertFalse(ReflectionHelpers.<Dialog>getField(pb, "record_playback_select").isShowing());
    }

    /** The screen is left while the recorder looks up its days: the late answer crashes nothing. */
    @Test
    public void recordDaysThatComeAfterTheScreenIsLeftAreDropped() throws Exception {
        openPlayback(1);
        // The fixture's result after closing the screen in the middle of the request must print as
        // an empty list.
        assertEquals("[]", closedWhileAnswering(() -> click(R.id.playback_date)).toString());
    }

    @Test
    public void timePickerPlaysTheChosenTimeAndAddsTheNextDayAfterSixPm() throws Exception {
        openPlayback(1);
        TimePickerView picker = pickTime(day(-1) + " 10:05:00");
        waitPlaying(0, day(-1) + " 10:05:00");
        assertPlaysNear(day(-1) + " 10:05:00", 0);
        // A pick that is played closes the picker dialog.
        assertFalse(picker.getDialog().isShowing());

        pickTime(day(-1) + " 20:00:00");
        waitPlaying(0, day(-1) + " 20:00:00");
        List<RecordTimeSegment> segments = timeline();
        // A pick after 18:00 makes the timeline reach into the next day, so its last segment ends
        // today.
        assertEquals(day(0), text(segments.get(segments.size() - 1).getRecordEndTime()).substring(0, 10));
    }

    @Test
    public void draggingTheTimelineBackPastMidnightPlaysThePreviousDay() throws Exception {
        openPlayback(1);
        // Dragging right by 1.5 hours from today's 00:00:00 lands at yesterday 22:30.
        drag(view(R.id.playback_ScalePanel), pxPerHour() * 1.5f);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(window(0).getPlayDate(), window(0).getPlayDate().startsWith(day(-1) + " 22:"));
        assertEquals(day(-1), TIME.format(new Date(played(0))).substring(0, 10));

        // A drag that the system cancels leaves the timeline following the video again.
        ScalePanel panel = view(R.id.playback_ScalePanel);
        long t = SystemClock.uptimeMillis();
        // These events go straight to the panel rather than through the window, so that only the
        // panel sees the cancel.
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100 + pxPerHour(), 10, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_CANCEL, 100 + pxPerHour(), 10, 0));
        waitFor(() -> Math.abs(panel.getCurrentTime().getTimeInMillis() - played(0)) < 5000 ? true : null);
    }

    @Test
    public void resultsThatArriveTogetherAreEachHandled() throws Exception {
        openPlayback(1);
        String id = window(0).getDeviceInfo().getID();
        // Both events are posted before the looper runs; one idle must handle each of them and
        // leave the window stopped.
        window(0).setEventInfo(id, 0, VideoPlaybackWindow.OPEN_VIDEO_FAILED, null);
        window(0).setEventInfo(id, 0, VideoPlaybackWindow.CLOSE_VIDEO_FAILED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VideoPlaybackWindow.STATUS_STOPED, window(0).getVideoStatus());
    }

    @Test
    public void syncPlayKeepsEveryWindowOfThePageAtTheSelectedWindowsTime() throws Exception {
        openPlayback(2);
        click(R.id.playback_screen);
        // Four-screen mode puts window 1 on the same page, and it then plays today's first
        // recording as well.
        click(R.id.playback_fourscreen);
        waitFor(() -> window(1).getVideoStatus() == 13 && (day(0) + " 00:00:00").equals(window(1).getPlayDate()) ? true : null);
        pickTime(day(-1) + " 10:05:00");
        opened(0, day(-1) + " 10:05:00");
        // Without sync, a pick moves only the selected window.
        assertEquals(day(0) + " 00:00:00", window(1).getPlayDate());

        click(R.id.playback_synchronize);
        assertEquals(main.getString(R.string.TK_Sync), ((TextView) view(R.id.playback_asynchronous_play)).getText().toString());
        click(R.id.playback_asynchronous_play);
        // Choosing sync brings window 1 to window 0's time, and later picks move window 1 too.
        assertTrue(window(1).getPlayDate().startsWith(day(-1) + " 10:05"));
        pickTime(day(-1) + " 10:07:00");
        assertEquals(day(-1) + " 10:07:00", window(1).getPlayDate());

        // Turning sync play back off makes the next pick move window 0 alone, so window 1 stays at
        // 10:07:00.
        click(R.id.playback_synchronize_play);
        pickTime(day(-1) + " 10:09:00");
        assertEquals(day(-1) + " 10:09:00", window(0).getPlayDate());
        assertEquals(day(-1) + " 10:07:00", window(1).getPlayDate());
    }

    @Test
    public void pauseStopsTheRecordingAndResumeOrDoubleTapPlaysOn() throws Exception {
        openPlayback(1);
        click(R.id.playback_record);
        assertTrue(window(0).getIsRecord());
        click(R.id.playback_play);
        assertTrue(window(0).getIsPause());
        // Pausing also ends the running recording.
        assertFalse(window(0).getIsRecord());
        long t = played(0), until = System.currentTimeMillis() + 1500;
        // Waits 1.5 s of wall time; a paused window must still report the same second afterwards.
        waitFor(() -> System.currentTimeMillis() > until ? true : null);
        assertEquals(t, played(0));
        click(R.id.playback_play);
        assertFalse(window(0).getIsPause());
        click(R.id.playback_play);
        // Two taps 100 ms apart in event time make a double tap, which resumes the paused window.
        tap(0, 0);
        tap(0, 100);
        assertFalse(window(0).getIsPause());
    }

    /** A tap on window i of the grid, at event time t0 + dt. */
    private void tap(int i, long dt) {
        DraggableGridViewPager grid = view(R.id.playback_scroll_view);
        View w = window(i);
        // Subtracting the grid's horizontal scroll turns the window's position on its page into a
        // grid coordinate; the grid is not scrolled vertically, so y needs no such step.
        float x = w.getLeft() - grid.getScrollX() + w.getWidth() / 2f, y = w.getTop() + w.getHeight() / 2f;
        long t = downTime + dt;
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fixed when the test instance is built, so taps with dt 0 and dt 100 are exactly 100 ms apart
     * in event time.
     */
    private long downTime = SystemClock.uptimeMillis();

    /** Swipes the grid one page to the left (to the next page). */
    private void swipeToNextPage() {
        DraggableGridViewPager grid = view(R.id.playback_scroll_view);
        float y = grid.getHeight() / 4f, w = grid.getWidth();
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves of 8% of the width, 50 ms apart, go from 90% to 10% of the width; the up
            // comes at 600 ms.
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, w * (0.9f - 0.08f * i), y, 0));
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, w * 0.1f, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void swipingToPageTwoWithWindowOneSelectedSelectsAndPlaysThatPage() throws Exception {
        openPlayback(5);
        click(R.id.playback_screen);
        click(R.id.playback_fourscreen);
        // Five channels in four-screen mode fill page one and put channel 5 in window 4 on page
        // two.
        waitFor(() -> window(1).getVideoStatus() == 13 ? true : null);
        tap(1, 0);
        swipeToNextPage();
        waitFor(() -> window(4).getVideoStatus() == 13 ? true : null);
        // Page one's window 1 stops playing (15), and the selection moves to window 4.
        assertEquals(15, window(1).getVideoStatus());
        assertEquals(4, (int) ReflectionHelpers.<Integer>getField(pb, "mSelecteWindowID"));
    }

    /** Long-presses window i and drops it on window j, or on the removal strip when j < 0. */
    private void dragWindow(int i, int j) {
        DraggableGridViewPager grid = view(R.id.playback_scroll_view);
        View from = window(i);
        float x = from.getLeft() + from.getWidth() / 2f, y = from.getTop() + from.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing the looper clock by one second turns the held press into a long press, which
        // starts the window drag.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        float tx, ty;
        if (j >= 0) {
            tx = window(j).getLeft() + window(j).getWidth() / 2f;
            ty = window(j).getTop() + window(j).getHeight() / 2f;
        } else {
            View strip = view(R.id.delecte_window);
            int[] at = new int[2];
            // The strip lies outside the grid, so screen coordinates are used for it, while window
            // targets use grid-relative ones.
            strip.getLocationOnScreen(at);
            tx = at[0] + strip.getWidth() / 2f;
            ty = at[1] + strip.getHeight() / 2f;
        }
        t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, tx, ty, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, tx, ty, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void speedBarPlaysTheSelectedWindowAtTwiceTheSpeed() throws Exception {
        openPlayback(1);
        click(R.id.playback_speed);
        assertEquals(View.VISIBLE, view(R.id.playback_advance_retreat_ui).getVisibility());
        PhasedSeekBar bar = view(R.id.playback_psb_hor);
        long t = SystemClock.uptimeMillis();
        // A touch at the bar's right end picks its last phase, which the test expects to mean
        // double speed.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() - 1, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, bar.getWidth() - 1, 1, 0));
        assertEquals(2, window(0).getRate());
        click(R.id.playback_speed);
        assertEquals(View.GONE, view(R.id.playback_advance_retreat_ui).getVisibility());
    }

    @Test
    public void snapshotRecordAudioAndQualityActOnTheSelectedWindow() throws Exception {
        openPlayback(1);
        File album = new File(Environment.getExternalStorageDirectory(), "com.IN12.IVMS/PhotoAlbum");
        click(R.id.playback_capture);
        assertEquals(main.getString(R.string.TK_CaptureImageSucceed), ShadowToast.getTextOfLatestToast());
        click(R.id.playback_record);
        assertEquals(View.VISIBLE, window(0).findViewById(R.id.videowindow_rec).getVisibility());
        click(R.id.playback_record);
        // One snapshot and one finished recording must leave two files in the album.
        String[] files = album.list();
        assertEquals(2, files.length);
        click(R.id.playback_audio_open);
        assertTrue(window(0).getIsOpenAudio());
        click(R.id.playback_stream);
        assertEquals(View.VISIBLE, view(R.id.playback_qualitygroup).getVisibility());
        click(R.id.playback_qualityFluency);
        assertEquals(2, window(0).getVideoQuality());
        // Changing the quality to fluency (2) also turns the window's audio off.
        assertFalse(window(0).getIsOpenAudio());
    }

    @Test
    public void splitScreenPlaysEveryChannelOfThePage() throws Exception {
        openPlayback(2);
        click(R.id.playback_screen);
        assertEquals(View.VISIBLE, view(R.id.playback_screen_bt).getVisibility());
        click(R.id.playback_fourscreen);
        waitFor(() -> window(1).getVideoStatus() == 13 ? true : null);
        assertEquals(2, window(1).getChannelInfo().getID());
        // With only two channels, window 2 on the four-window page shows its add button.
        assertEquals(View.VISIBLE, window(2).findViewById(R.id.videowindow_video_add).getVisibility());
        // The chosen split is stored as 4 in the pb_ScreenMode preferences.
        assertEquals(4, main.getSharedPreferences("pb_ScreenMode", 0).getInt("screenMode", 0));
        click(R.id.playback_onescreen);
        // Back in one-screen mode, window 1 leaves status 13 while window 0 keeps it.
        assertEquals(15, window(1).getVideoStatus());
        assertEquals(13, window(0).getVideoStatus());
    }

    @Test
    public void fisheyeAndPanoramaTakeOverTheSelectedWindow() throws Exception {
        openPlayback(1);
        click(R.id.playback_fish);
        assertTrue(pb.getIsOpenFish());
        assertEquals(View.VISIBLE, view(R.id.live_fishmode).getVisibility());
        assertTrue(((DraggableGridViewPager) view(R.id.playback_scroll_view)).isOpenFish);
        click(R.id.live_fishshow_fish);
        // The fisheye display choice opens a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(R.id.playback_panorama_mode);
        // Panorama mode turns fisheye off, and a second press of the panorama button brings back
        // the timeline.
        assertFalse(pb.getIsOpenFish());
        assertEquals(View.VISIBLE, view(R.id.live_panorama_mode_layout).getVisibility());
        assertTrue(((DraggableGridViewPager) view(R.id.playback_scroll_view)).isOpenPanorama);
        click(R.id.playback_panorama_mode);
        assertEquals(View.VISIBLE, view(R.id.playback_ScalePanel).getVisibility());
        assertFalse(((DraggableGridViewPager) view(R.id.playback_scroll_view)).isOpenPanorama);
    }

    @Test
    public void rearrangingSwapsTwoWindowsAndDroppingOneOnTheStripRemovesIt() throws Exception {
        openPlayback(2);
        click(R.id.playback_screen);
        click(R.id.playback_fourscreen);
        waitFor(() -> window(1).getVideoStatus() == 13 ? true : null);
        // The long-press drop swaps the two channels, after which both windows play again.
        dragWindow(0, 1);
        assertEquals(2, window(0).getChannelInfo().getID());
        assertEquals(1, window(1).getChannelInfo().getID());
        waitFor(() -> window(0).getVideoStatus() == 13 && window(1).getVideoStatus() == 13 ? true : null);
        dragWindow(1, -1);
        assertNull(window(1).getDeviceInfo());
        assertEquals(View.VISIBLE, window(1).findViewById(R.id.videowindow_video_add).getVisibility());
        // Removing a window clears its device and leaves the timeline empty.
        assertTrue(timeline().isEmpty());
    }

    @Test
    public void deviceMenuSwitchesToLiveOrLeavesForTheDevicesConfiguration() throws Exception {
        openPlayback(2);
        click(R.id.playback_device_menu_list);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.live_menu_faceDataBase).getVisibility());
        menu.findViewById(R.id.live_menu_live).performClick();
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        // Switching to live stops the playback window (15), and choosing playback in the same menu
        // starts it again.
        assertEquals(15, window(0).getVideoStatus());
        menu.findViewById(R.id.live_menu_playback).performClick();
        waitFor(() -> window(0).getVideoStatus() == 13 ? true : null);
        String id = window(0).getDeviceInfo().getID();
        menu.findViewById(R.id.live_menu_configuration).performClick();
        // Configuration finishes the activity, and its result carries 4 and the selected window's
        // device ID.
        assertTrue(main.isFinishing());
        JSONObject reply = deliverResult();
        assertEquals(4, reply.getInt("value"));
        assertEquals(id, reply.getString("result"));
    }

    @Test
    public void aDayOrTimeWithoutRecordsLeavesThePlaybackWhereItIs() throws Exception {
        openPlayback(1);
        // day(-2) has no records, so saving it leaves the play date unchanged.
        cell(openCalendar(), day(-2)).performClick();
        click(R.id.playback_calendar_save);
        assertEquals(day(0) + " 00:00:00", window(0).getPlayDate());
        TimePickerView picker = pickTime(day(-2) + " 10:00:00");
        // A time without records keeps the picker open, so it is dismissed by hand; the same holds
        // for tomorrow below.
        assertTrue(picker.getDialog().isShowing());
        picker.dismiss();
        pickTime(day(1) + " 10:00:00").dismiss();
        assertEquals(day(0) + " 00:00:00", window(0).getPlayDate());
        // Dragging 30 hours to the left moves forward past tomorrow, where there are no records,
        // so playback stays where it is.
        drag(view(R.id.playback_ScalePanel), -pxPerHour() * 30);
        assertEquals(day(0) + " 00:00:00", window(0).getPlayDate());
    }

    @Test
    public void anAlarmOnADayWithoutRecordsShowsNoRecordAndAnEmptyTimeline() throws Exception {
        addTime = day(-1) + " 00:00:00";
        JSONObject device = addLocalDevice("ipc", 1);
        // The alarm is five days back, before the recorder's first recording.
        main = open("goVideoView_Alarm", new JSONObject().put("device_id", device.getString("ID")).put("src_id", 1)
                .put("time", day(-5) + " 12:00:00").toString());
        pb = (PlaybackFragment) main.getAdapter().getItem(1);
        TextView title = window(0).findViewById(R.id.videowindow_info_camera_tv);
        // The title is read only once the scale thread runs, since the screen has then finished
        // its open steps.
        waitFor(() -> ReflectionHelpers.<Boolean>getField(pb, "mIsScaleThreadRun") ? true : null);
        assertEquals(main.getString(R.string.TK_NoAlarmRecord), title.getText().toString());
        assertTrue(timeline().isEmpty());
        assertFalse(window(0).getPlayDate().startsWith(day(-5)));
    }
}
