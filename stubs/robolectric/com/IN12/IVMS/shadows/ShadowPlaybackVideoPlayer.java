// Stands in for the device SDK's native library behind nativeFuntion.PlaybackVideoPlayer: playback of
// what a stand-in device recorded (continuously from the time it was added, alarms marked; see DeviceSdk).
// The clock starts at setPlayTime/seek and runs on (paused, faster) up to now; outcomes reach
// VideoPlaybackWindow.setEventInfo from the SDK thread. Calls that return nothing are left to Robolectric.
package com.IN12.IVMS.shadows;

import android.view.Surface;

import com.IN12.IVMS.bean.TimeStruct;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Most calls hand the device ID and channel to DeviceSdk with true as the first argument, and pass
 * its result straight back as the status code. setPlayTime, seek, pause, resume,
 * set_pb_video_speed and getCurrentVideoTime work on the channel's DeviceSdk.Stream while holding
 * the DeviceSdk.class lock. pause, resume and set_pb_video_speed each pass the stream's current
 * time() back to setTime before they change paused or rate. set_pb_video_speed raises any rate
 * below 1 to 1, so 0 and negative values both give normal speed.
 */
@Implements(className = "com.IN12.IVMS.nativeFuntion.PlaybackVideoPlayer")
public class ShadowPlaybackVideoPlayer {

    @Implementation
    protected int registerDeviceInfo(Surface mSurface, String p_szID, int nChannel) {
        DeviceSdk.stream(true, p_szID, nChannel);
        return 0;
    }

    @Implementation
    protected int openVideo(String p_szID, int nChannel, boolean hardDecode) {
        return DeviceSdk.openVideo(true, p_szID, nChannel);
    }

    @Implementation
    protected int stopVideo(String p_szID, int nChannel) {
        return DeviceSdk.stopVideo(true, p_szID, nChannel);
    }

    @Implementation
    protected int startRecord(String p_strFileName, String p_szID, int nChannel) {
        return DeviceSdk.startRecord(DeviceSdk.open(true, p_szID, nChannel), p_strFileName);
    }

    @Implementation
    protected int stopRecord(String p_szID, int channel) {
        return DeviceSdk.stopRecord(DeviceSdk.open(true, p_szID, channel));
    }

    @Implementation
    protected int capture(String p_strFileName, String p_szID, int nChannel) {
        return DeviceSdk.capture(DeviceSdk.open(true, p_szID, nChannel), p_strFileName);
    }

    /** "yyyy-MM-dd HH:mm:ss" (or a bare day) where playback starts. */
    @Implementation
    protected int setPlayTime(String strDeviceID, int nChannel, String strStarttime) {
        long t = DeviceSdk.parse(strStarttime);
        if (t < 0) {
            return -1;
        }
        synchronized (DeviceSdk.class) {
            DeviceSdk.stream(true, strDeviceID, nChannel).setTime(t);
        }
        return 0;
    }

    @Implementation
    protected int seek(String strDeviceID, int nChannelID, String strStartTime) {
        return setPlayTime(strDeviceID, nChannelID, strStartTime);
    }

    @Implementation
    protected int pause(String strDeviceID, int nChannel) {
        synchronized (DeviceSdk.class) {
            DeviceSdk.Stream s = DeviceSdk.open(true, strDeviceID, nChannel);
            if (s == null) {
                return -1;
            }
            s.setTime(s.time());
            s.paused = true;
            return 0;
        }
    }

    @Implementation
    protected int resume(String strDeviceID, int nChannel) {
        synchronized (DeviceSdk.class) {
            DeviceSdk.Stream s = DeviceSdk.open(true, strDeviceID, nChannel);
            if (s == null) {
                return -1;
            }
            s.setTime(s.time());
            s.paused = false;
            return 0;
        }
    }

    /** 0 plays at normal speed, n > 0 at n times. */
    @Implementation
    protected int set_pb_video_speed(String strDeviceID, int nChannel, int nScle) {
        synchronized (DeviceSdk.class) {
            DeviceSdk.Stream s = DeviceSdk.open(true, strDeviceID, nChannel);
            if (s == null) {
                return -1;
            }
            s.setTime(s.time());
            s.rate = Math.max(1, nScle);
            return 0;
        }
    }

    @Implementation
    protected int getStreamNumber(String strDeviceID, int nChannel) {
        return DeviceSdk.answers(strDeviceID) ? DeviceSdk.STREAMS : -1;
    }

    @Implementation
    protected int getVideoQuality(String strDeviceID, int nChannel) {
        return DeviceSdk.quality(true, strDeviceID, nChannel);
    }

    @Implementation
    protected TimeStruct getCurrentVideoTime(String strDeviceID, int nChannel) {
        long t;
        synchronized (DeviceSdk.class) {
            DeviceSdk.Stream s = DeviceSdk.open(true, strDeviceID, nChannel);
            if (s == null) {
                return null;
            }
            t = s.time();
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        return new TimeStruct(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
    }

    /** {"data":["yyyy-MM-dd",...]}: the days between the two times on which the device recorded. */
    @Implementation
    protected String getRecordDateList(String strDeviceID, int nChannelID, String strStartTime, String strEndTime) {
        JSONObject e = DeviceSdk.entry(strDeviceID);
        long from = DeviceSdk.parse(strStartTime), to = Math.min(DeviceSdk.parse(strEndTime), System.currentTimeMillis());
        if (!DeviceSdk.answers(e) || from < 0 || to < 0) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(Math.max(from, DeviceSdk.recordStart(e)));
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        JSONArray days = new JSONArray();
        for (; c.getTimeInMillis() <= to; c.add(Calendar.DATE, 1)) {
            days.put(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime()));
        }
        JSONObject o = new JSONObject();
        DeviceSdk.put(o, "data", days);
        return o.toString();
    }

    @Implementation
    protected String getDayRecordList(String p_strDeviceID, int p_nChannelID, String p_strStartTime) {
        return DeviceSdk.dayRecords(p_strDeviceID, p_nChannelID, p_strStartTime);
    }

    @Implementation
    protected int setVideoQuality(String p_strDeviceID, int p_nChannelID, int ptpQuality) {
        return DeviceSdk.setQuality(true, p_strDeviceID, p_nChannelID, ptpQuality);
    }

    @Implementation
    protected int closeAudio(String p_strDeviceID, int p_nChannelID) {
        return DeviceSdk.audio(true, p_strDeviceID, p_nChannelID, false);
    }

    @Implementation
    protected int openAudio(String p_strDeviceID, int p_nChannelID) {
        return DeviceSdk.audio(true, p_strDeviceID, p_nChannelID, true);
    }

    @Implementation
    protected int set_auto_rotate(String pstrDeviceId, int mu32ChannelId, int mu32Auto) {
        return DeviceSdk.ok(true, pstrDeviceId, mu32ChannelId);
    }

    /** A device that answers plays back at other speeds too. */
    @Implementation
    protected String getDeviceIsSuppert(String nodeID) {
        return DeviceSdk.answers(nodeID) ? "{\"videoSpeed\":true}" : "";
    }

    @Implementation
    protected int getDeviceHasLimit(String NodeId, int channelId, int nLimitNum) {
        return DeviceSdk.hasLimit(NodeId, channelId, nLimitNum) ? 0 : -1;
    }

    @Implementation
    protected int handlePanoramicScale(String deviceId, int channeldID, float zoom) {
        return DeviceSdk.ok(true, deviceId, channeldID);
    }

    @Implementation
    protected int handlePanoramicGesture(String deviceId, int channeldID, int gesture, float x, float y, float xSpeed, float ySpeed) {
        return DeviceSdk.ok(true, deviceId, channeldID);
    }

    @Implementation
    protected int setPanoramicMode(String deviceId, int channeldID, int mode) {
        return DeviceSdk.ok(true, deviceId, channeldID);
    }

    @Implementation
    protected int getIsFaceDevice(String strFaceID) {
        return DeviceSdk.isFaceDevice(strFaceID);
    }
}
