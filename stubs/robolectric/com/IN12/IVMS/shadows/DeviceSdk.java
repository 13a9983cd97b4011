// Stands in for the device SDK's native library: the state its Robolectric shadows share (file paths,
// the device list, the devices' own settings, open streams and playback clocks, the alarm store) and
// the SDK's thread, which calls back into Java. A device is the entry of the device list with its ID;
// it answers only when its Address is this machine (127.x, localhost, ::1). Nothing is contacted.
package com.IN12.IVMS.shadows;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.IN12.IVMS.activity.ActivityManager.DeviceActivityManager;
import com.IN12.IVMS.activity.ActivityManager.MainActivityManager;
import com.IN12.IVMS.activity.DeviceManagerActivity;
import com.IN12.IVMS.activity.MainActivity;
import com.IN12.IVMS.videoWindowMannager.LiveVideoManager;
import com.IN12.IVMS.videoWindowMannager.PlayBackVideoManager;
import com.IN12.IVMS.view.VideoPlayWindow;
import com.IN12.IVMS.view.VideoPlaybackWindow;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class DeviceSdk {
    /** Limit numbers of the platform limits file; 4 (device menu) is the one the app itself asks for. */
    static final int LIMIT_LIVE = 1, LIMIT_PLAYBACK = 2, LIMIT_PTZ = 3;
    static final int STREAMS = 2;

    static String deviceFile, deleteFile, alarmDbPath, upgradeDir, groupFile;
    static String faceDir, faceSearchDir, faceDevice;
    static int userType = 1, accType;
    public static String pushClientId;
    static JSONObject limits = new JSONObject();
    static final Map<String, Dev> devs = new HashMap<String, Dev>();
    static final Map<String, Stream> streams = new HashMap<String, Stream>();
    static final Map<String, Integer> reported = new HashMap<String, Integer>();
    static final List<String> pendingAlarms = new ArrayList<String>();
    static ScheduledExecutorService exec = newExec();
    static ScheduledFuture<?> statusTask, alarmTask, flowTask;
    private static SQLiteDatabase db;
    private static String dbOpenPath;

    /** What a device keeps for itself (set through the SDK, lost when the process ends). */
    static class Dev {
        String wifi;
        boolean alarmShow = true, upgrade;
        int appPush = 1;
        long downUntil, loginAt;
        final Map<String, JSONObject> params = new HashMap<String, JSONObject>();
    }

    /** One open (or about to open) live or playback stream; playback streams carry a clock. */
    static class Stream {
        String id, snapDir;
        int ch, quality = 1, rate = 1;
        boolean open, audio, ptz;
        OutputStream record;
        long base = -1, mark, recStart;
        boolean paused;

        long time() {
            long now = System.currentTimeMillis();
            long t = paused ? base : base + (now - mark) * rate;
            return Math.max(recStart, Math.min(t, now));
        }

        void setTime(long t) {
            base = t;
            mark = System.currentTimeMillis();
        }
    }

    private static ScheduledExecutorService newExec() {
        return Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "device-sdk");
            t.setDaemon(true);
            return t;
        });
    }

    // ---- files and JSON ----

    static String read(String path) {
        try {
            return path == null ? "" : new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    static boolean write(String path, String text) {
        if (path == null) {
            return false;
        }
        try {
            File f = new File(path);
            if (f.getParentFile() != null) {
                f.getParentFile().mkdirs();
            }
            Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    static JSONArray array(String text) {
        try {
            return new JSONArray(text.trim().isEmpty() ? "[]" : text);
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    static JSONObject object(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    static void put(JSONObject o, String key, Object value) {
        try {
            o.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    static void put(JSONArray a, int index, Object value) {
        try {
            a.put(index, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    static String fmt(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(t);
    }

    /** "yyyy-MM-dd HH:mm:ss", or a bare "yyyy-MM-dd" as midnight; -1 when unreadable. */
    static long parse(String s) {
        try {
            return new SimpleDateFormat(s.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd", Locale.US).parse(s).getTime();
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
    }

    /** A placeholder picture, as the SDK would write a decoded frame. */
    static boolean jpeg(String path, int width, int height) {
        File f = new File(path);
        if (f.getParentFile() != null) {
            f.getParentFile().mkdirs();
        }
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.DKGRAY);
        try (FileOutputStream out = new FileOutputStream(f)) {
            return b.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            return false;
        } finally {
            b.recycle();
        }
    }

    // ---- the device list ----

    static synchronized JSONArray list() {
        return array(read(deviceFile));
    }

    static synchronized void save(JSONArray list) {
        write(deviceFile, list.toString());
    }

    static synchronized JSONObject entry(String id) {
        JSONArray list = list();
        for (int i = 0; i < list.length(); i++) {
            JSONObject e = list.optJSONObject(i);
            if (e != null && e.optString("ID").equals(id)) {
                return e;
            }
        }
        return null;
    }

    static synchronized Dev dev(String id) {
        Dev d = devs.get(id);
        if (d == null) {
            d = new Dev();
            devs.put(id, d);
        }
        return d;
    }

    static boolean local(String address) {
        String a = address == null ? "" : address.trim().toLowerCase(Locale.US).replace("[", "").replace("]", "");
        return a.startsWith("127.") || a.equals("localhost") || a.equals("::1");
    }

    static boolean answers(JSONObject e) {
        return e != null && local(e.optString("Address")) && dev(e.optString("ID")).downUntil < System.currentTimeMillis();
    }

    static boolean answers(String id) {
        return answers(entry(id));
    }

    static int channelCount(JSONObject e) {
        JSONArray chs = e.optJSONArray("Channels");
        return chs == null || chs.length() == 0 ? 1 : chs.length();
    }

    static JSONObject channel(JSONObject e, int ch) {
        JSONArray chs = e.optJSONArray("Channels");
        for (int i = 0; chs != null && i < chs.length(); i++) {
            JSONObject c = chs.optJSONObject(i);
            if (c != null && c.optInt("ID") == ch) {
                return c;
            }
        }
        return null;
    }

    /** The entry as the device reports it now: online state, and its type when it answers. */
    static JSONObject withStatus(JSONObject e) {
        int status = answers(e) ? 1 : 0;
        put(e, "Status", status);
        if (status == 1) {
            put(e, "DeviceType", channelCount(e) > 1 ? 2 : 1);
        }
        JSONArray chs = e.optJSONArray("Channels");
        for (int i = 0; chs != null && i < chs.length(); i++) {
            if (chs.optJSONObject(i) != null) {
                put(chs.optJSONObject(i), "Status", status);
            }
        }
        return e;
    }

    /** The recording of a device runs from the time it was added (or its list was written) to now. */
    static long recordStart(JSONObject e) {
        long t = parse(e.optString("AddTime"));
        return t > 0 ? t : new File(deviceFile).lastModified();
    }

    static int isFaceDevice(String id) {
        return answers(id) ? 1 : -1;
    }

    /** Opens a live or playback stream: 101 when the device does not answer, 200 without the limit, else 100. */
    static synchronized int openVideo(boolean playback, String id, int ch) {
        JSONObject e = entry(id);
        if (!answers(e)) {
            event(playback, id, ch, 101, "");
            return -1;
        }
        if (!hasLimit(id, ch, playback ? LIMIT_PLAYBACK : LIMIT_LIVE)) {
            event(playback, id, ch, 200, "");
            return -1;
        }
        Stream s = stream(playback, id, ch);
        s.open = true;
        s.recStart = recordStart(e);
        if (s.base < 0) {
            s.setTime(System.currentTimeMillis());
        }
        event(playback, id, ch, 100, "");
        if (dev(id).wifi != null) {
            event(playback, id, ch, 112, "{\"wifi_sign\":[{\"chn\":" + ch + ",\"level\":0}]}");
        }
        if (s.snapDir != null) {
            jpeg(new File(s.snapDir, id + "_" + ch + ".jpg").getPath(), 320, 180);
        }
        startFlow();
        return 0;
    }

    static synchronized int stopVideo(boolean playback, String id, int ch) {
        Stream s = open(playback, id, ch);
        if (s == null) {
            return -1;
        }
        close(s);
        event(playback, id, ch, 102, "");
        return 0;
    }

    static synchronized int setQuality(boolean playback, String id, int ch, int quality) {
        Stream s = open(playback, id, ch);
        if (s == null || quality < 1 || quality > STREAMS) {
            return -1;
        }
        s.quality = quality;
        return 0;
    }

    static synchronized int quality(boolean playback, String id, int ch) {
        Stream s = open(playback, id, ch);
        return s == null ? -1 : s.quality;
    }

    static synchronized int audio(boolean playback, String id, int ch, boolean on) {
        Stream s = open(playback, id, ch);
        if (s == null) {
            return -1;
        }
        s.audio = on;
        return 0;
    }

    // ---- limits ----

    static synchronized boolean hasLimit(String id, int ch, int limit) {
        if (userType != 3 || accType == 1) {
            return true;
        }
        JSONArray devices = limits.optJSONArray("devices");
        for (int i = 0; devices != null && i < devices.length(); i++) {
            JSONObject d = devices.optJSONObject(i);
            if (d != null && d.optString("ID").equals(id) && (ch == -1 || d.optInt("ChannelID", ch) == ch)
                    && contains(d.optJSONArray("limits"), limit)) {
                return true;
            }
        }
        return false;
    }

    static boolean contains(JSONArray a, int n) {
        for (int i = 0; a != null && i < a.length(); i++) {
            if (a.optInt(i, Integer.MIN_VALUE) == n) {
                return true;
            }
        }
        return false;
    }

    // ---- streams ----

    static synchronized Stream stream(boolean playback, String id, int ch) {
        String key = (playback ? "P#" : "L#") + id + "#" + ch;
        Stream s = streams.get(key);
        if (s == null) {
            s = new Stream();
            s.id = id;
            s.ch = ch;
            streams.put(key, s);
        }
        return s;
    }

    static synchronized Stream open(boolean playback, String id, int ch) {
        Stream s = streams.get((playback ? "P#" : "L#") + id + "#" + ch);
        return s != null && s.open ? s : null;
    }

    static int ok(boolean playback, String id, int ch) {
        return open(playback, id, ch) != null ? 0 : -1;
    }

    static synchronized void close(Stream s) {
        stopRecord(s);
        s.open = false;
        s.audio = false;
        s.ptz = false;
    }

    /** Closes every stream (of one device when id is set), telling open windows with event 105. */
    static synchronized void closeAll(String id, int event) {
        for (Stream s : new ArrayList<Stream>(streams.values())) {
            if (s.open && (id == null || id.equals(s.id))) {
                boolean playback = streams.get("P#" + s.id + "#" + s.ch) == s;
                close(s);
                if (event != 0) {
                    event(playback, s.id, s.ch, event, "");
                }
            }
        }
        if (id == null) {
            ShadowAudioRecordUtils.stopTalkBack();
        }
    }

    static synchronized JSONObject param(String id, int ch, int stream) {
        Dev d = dev(id);
        JSONObject p = d.params.get(ch + "/" + stream);
        if (p == null) {
            JSONObject cap = caps().optJSONArray("data").optJSONObject(stream - 1).optJSONArray("base_cap").optJSONObject(0);
            p = new JSONObject();
            put(p, "stream", stream);
            put(p, "streamname", stream == 1 ? "MainStream" : "SubStream");
            put(p, "width", cap.optInt("width"));
            put(p, "hight", cap.optInt("height"));
            put(p, "fps", cap.optInt("max_fps"));
            put(p, "bps", cap.optInt("max_bps") / 2);
            put(p, "bit_type", 0);
            put(p, "a_enc", "G711A");
            put(p, "chn", ch);
            put(p, "i_unit", 0);
            put(p, "if_int", 50);
            put(p, "quality", 4);
            put(p, "v_enc", "H264");
            put(p, "v_enc_level", 1);
            d.params.put(ch + "/" + stream, p);
        }
        return p;
    }

    /** What the stand-in device's encoder allows, one entry per stream. */
    static JSONObject caps() {
        return object("{\"data\":[{\"base_cap\":["
                + "{\"width\":1920,\"height\":1080,\"min_fps\":1,\"max_fps\":25,\"min_bps\":512,\"max_bps\":8192},"
                + "{\"width\":1280,\"height\":720,\"min_fps\":1,\"max_fps\":25,\"min_bps\":256,\"max_bps\":4096}]},"
                + "{\"base_cap\":[{\"width\":640,\"height\":360,\"min_fps\":1,\"max_fps\":25,\"min_bps\":64,\"max_bps\":1024},"
                + "{\"width\":352,\"height\":288,\"min_fps\":1,\"max_fps\":25,\"min_bps\":64,\"max_bps\":512}]}]}");
    }

    static int capture(Stream s, String file) {
        if (s == null) {
            return -1;
        }
        JSONObject p = param(s.id, s.ch, s.quality);
        return jpeg(file, p.optInt("width"), p.optInt("hight")) ? 0 : -1;
    }

    /** Starts a recording named as the album groups it ("yyyy-MM-dd HH-mm-ss.mp4") in the given folder. */
    static synchronized int startRecord(Stream s, String path) {
        if (s == null) {
            return -1;
        }
        stopRecord(s);
        File f = new File(path);
        if (path.endsWith("/") || f.isDirectory()) {
            f = new File(f, new SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.US).format(System.currentTimeMillis()) + ".mp4");
        }
        f.getParentFile().mkdirs();
        try {
            s.record = new FileOutputStream(f);
            s.record.write(new byte[] {0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0});
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    static synchronized int stopRecord(Stream s) {
        if (s == null || s.record == null) {
            return -1;
        }
        try {
            s.record.close();
        } catch (IOException e) {
            return -1;
        } finally {
            s.record = null;
        }
        return 0;
    }

    // ---- recordings on the device ----

    /** {"data":[{"s_time","e_time","is_alarm"}]} of one day, alarms cut out as alarm segments; "" = none. */
    static String dayRecords(String id, int ch, String day) {
        JSONObject e = entry(id);
        long d0 = parse(day == null || day.length() < 10 ? "" : day.substring(0, 10));
        if (!answers(e) || d0 < 0) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(d0);
        c.add(Calendar.DATE, 1);
        long start = Math.max(d0, recordStart(e) / 1000 * 1000), end = Math.min(c.getTimeInMillis() - 1000, System.currentTimeMillis());
        if (start >= end) {
            return "";
        }
        JSONArray data = new JSONArray();
        for (String t : alarmTimes(id, ch, fmt(start), fmt(end))) {
            long a = parse(t);
            if (a - 1000 > start) {
                data.put(segment(start, a - 1000, false));
            }
            if (a >= start) {
                start = Math.min(a + 30000, end);
                data.put(segment(a, start, true));
            }
        }
        if (start < end) {
            data.put(segment(start, end, false));
        }
        JSONObject o = new JSONObject();
        put(o, "data", data);
        return o.toString();
    }

    private static JSONObject segment(long s, long e, boolean alarm) {
        JSONObject o = new JSONObject();
        put(o, "s_time", fmt(s));
        put(o, "e_time", fmt(e));
        put(o, "is_alarm", alarm);
        return o;
    }

    // ---- the alarm store ----

    static synchronized SQLiteDatabase db() {
        if (alarmDbPath == null) {
            return null;
        }
        if (db == null || !alarmDbPath.equals(dbOpenPath)) {
            if (db != null) {
                db.close();
            }
            new File(alarmDbPath).getParentFile().mkdirs();
            db = SQLiteDatabase.openOrCreateDatabase(alarmDbPath, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS alarm (id INTEGER PRIMARY KEY AUTOINCREMENT, device_id TEXT,"
                    + " src_id INTEGER, major_type INTEGER, minor_type INTEGER, nickname TEXT, channelNickname TEXT,"
                    + " time TEXT, unread INTEGER)");
            dbOpenPath = alarmDbPath;
        }
        return db;
    }

    static synchronized List<String> alarmTimes(String id, int ch, String from, String to) {
        List<String> times = new ArrayList<String>();
        SQLiteDatabase d = db();
        if (d != null) {
            Cursor c = d.rawQuery("SELECT time FROM alarm WHERE device_id = ? AND src_id = ? AND time BETWEEN ? AND ? ORDER BY time",
                    new String[] {id, String.valueOf(ch), from, to});
            while (c.moveToNext()) {
                times.add(c.getString(0));
            }
            c.close();
        }
        return times;
    }

    /** Alarm rows as AlarmInfo JSON; "" when there are none. */
    static synchronized String alarms(String where, String[] args, String limit) {
        SQLiteDatabase d = db();
        if (d == null) {
            return "";
        }
        Cursor c = d.query("alarm", new String[] {"device_id", "src_id", "major_type", "minor_type", "nickname", "channelNickname", "time"},
                where, args, null, null, "time DESC", limit);
        JSONArray a = new JSONArray();
        while (c.moveToNext()) {
            JSONObject o = new JSONObject();
            for (int i = 0; i < c.getColumnCount(); i++) {
                put(o, c.getColumnName(i), c.getType(i) == Cursor.FIELD_TYPE_INTEGER ? (Object) c.getInt(i) : c.getString(i));
            }
            a.put(o);
        }
        c.close();
        return a.length() == 0 ? "" : a.toString();
    }

    /** A device raises an alarm: it is stored unread, and the alarm thread hands it to the page. */
    static synchronized void raiseAlarm(String id, int ch, int major, int minor) {
        JSONObject e = entry(id);
        JSONObject c = e == null ? null : channel(e, ch);
        JSONObject a = new JSONObject();
        put(a, "major_type", major);
        put(a, "minor_type", minor);
        put(a, "src_id", ch);
        put(a, "device_id", id);
        put(a, "nickname", e == null ? "" : e.optString("NickName"));
        put(a, "channelNickname", c == null ? "" : c.optString("NickName"));
        put(a, "time", fmt(System.currentTimeMillis()));
        SQLiteDatabase d = db();
        if (d != null) {
            d.execSQL("INSERT INTO alarm (device_id, src_id, major_type, minor_type, nickname, channelNickname, time, unread)"
                    + " VALUES (?, ?, ?, ?, ?, ?, ?, 1)", new Object[] {id, ch, major, minor, a.optString("nickname"),
                    a.optString("channelNickname"), a.optString("time")});
        }
        if (dev(id).alarmShow) {
            pendingAlarms.add(a.toString());
        }
    }

    // ---- the SDK's threads ----

    static synchronized void startStatusThreads() {
        stopStatusThreads();
        statusTask = exec.scheduleWithFixedDelay(DeviceSdk::statusTick, 2, 2, TimeUnit.SECONDS);
        alarmTask = exec.scheduleWithFixedDelay(DeviceSdk::alarmTick, 1, 1, TimeUnit.SECONDS);
    }

    static synchronized void stopStatusThreads() {
        stopDeviceStatus();
        stopAlarmStatus();
    }

    static synchronized void stopAlarmStatus() {
        if (alarmTask != null) {
            alarmTask.cancel(false);
            alarmTask = null;
        }
    }

    static synchronized void stopDeviceStatus() {
        if (statusTask != null) {
            statusTask.cancel(false);
            statusTask = null;
        }
    }

    /** Reports every device whose online state changed since it was last reported. */
    static void statusTick() {
        List<String> changed = new ArrayList<String>();
        synchronized (DeviceSdk.class) {
            JSONArray list = list();
            for (int i = 0; i < list.length(); i++) {
                JSONObject e = list.optJSONObject(i);
                if (e == null) {
                    continue;
                }
                int status = withStatus(e).optInt("Status");
                Integer last = reported.put(e.optString("ID"), status);
                if (last == null || last != status) {
                    changed.add(e.toString());
                }
            }
        }
        for (String s : changed) {
            List<DeviceManagerActivity> l = DeviceActivityManager.getInstance().getVideoWindowList();
            if (!l.isEmpty()) {
                l.get(l.size() - 1).CCallJavaDeviceInfo(s);
            }
        }
    }

    static void alarmTick() {
        List<String> alarms;
        synchronized (DeviceSdk.class) {
            alarms = new ArrayList<String>(pendingAlarms);
            pendingAlarms.clear();
        }
        for (String a : alarms) {
            List<DeviceManagerActivity> l = DeviceActivityManager.getInstance().getVideoWindowList();
            if (!l.isEmpty()) {
                l.get(l.size() - 1).CCallJavaAlarmInfo(a);
            }
        }
    }

    static void groupsChanged(final String groups) {
        exec.execute(() -> {
            List<DeviceManagerActivity> l = DeviceActivityManager.getInstance().getVideoWindowList();
            if (!l.isEmpty()) {
                l.get(l.size() - 1).updateGroupList(groups);
            }
        });
    }

    /**
     * Hands an event to the video windows from the SDK thread. A window reuses one EventInfo for the
     * messages it sends, so the next event waits (up to 2 s) until the UI thread has handled this one.
     */
    static void event(final boolean playback, final String id, final int ch, final int event, final String data) {
        exec.execute(() -> {
            if (playback) {
                List<VideoPlaybackWindow> l = PlayBackVideoManager.getInstance().getVideoWindowList();
                if (!l.isEmpty()) {
                    l.get(0).setEventInfo(id, ch, event, data);
                }
            } else {
                List<VideoPlayWindow> l = LiveVideoManager.getInstance().getVideoWindowList();
                if (!l.isEmpty()) {
                    l.get(0).setEventInfo(id, ch, event, data);
                }
            }
            CountDownLatch handled = new CountDownLatch(1);
            new Handler(Looper.getMainLooper()).post(handled::countDown);
            try {
                handled.await(2, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
    }

    /** Sends the first video screen the traffic (kbit/s of the open streams, their audio and talk-back) every second. */
    static synchronized void startFlow() {
        if (flowTask == null) {
            flowTask = exec.scheduleWithFixedDelay(DeviceSdk::flowTick, 1, 1, TimeUnit.SECONDS);
        }
    }

    static void flowTick() {
        int kbps = 0;
        synchronized (DeviceSdk.class) {
            for (Stream s : streams.values()) {
                if (s.open) {
                    kbps += param(s.id, s.ch, s.quality).optInt("bps") + (s.audio ? 64 : 0);
                }
            }
            kbps += ShadowAudioRecordUtils.talking() ? 128 : 0;
            if (kbps == 0) {
                flowTask.cancel(false);
                flowTask = null;
            }
        }
        List<MainActivity> l = MainActivityManager.getInstance().getVideoWindowList();
        if (!l.isEmpty()) {
            l.get(0).upDataFlow(String.format(Locale.US, "%.1fKB/s", kbps * 1000 / 8 / 1024f));
        }
    }

    static void micLevel(String level) {
        List<MainActivity> l = MainActivityManager.getInstance().getVideoWindowList();
        if (!l.isEmpty()) {
            l.get(0).upDataAudioDB(level);
        }
    }

    /** Robolectric's reset between tests: the SDK forgets everything. */
    static synchronized void reset() {
        pushClientId = null;
        exec.shutdownNow();
        exec = newExec();
        statusTask = alarmTask = flowTask = null;
        ShadowAudioRecordUtils.stopTalkBack();
        for (Stream s : streams.values()) {
            stopRecord(s);
        }
        streams.clear();
        devs.clear();
        reported.clear();
        pendingAlarms.clear();
        if (db != null) {
            db.close();
        }
        db = null;
        deviceFile = deleteFile = alarmDbPath = upgradeDir = groupFile = dbOpenPath = null;
        faceDir = faceSearchDir = faceDevice = null;
        userType = 1;
        accType = 0;
        limits = new JSONObject();
    }

    /** For a host that waits for the SDK: returns once the SDK thread has run everything queued so far. */
    public static void awaitIdle() throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        exec.execute(done::countDown);
        done.await(10, TimeUnit.SECONDS);
    }
}
