// Stands in for the device SDK's native library behind nativeFuntion.LiveVideoPlayer: live streams of
// the stand-in devices (see DeviceSdk). Outcomes reach VideoPlayWindow.setEventInfo from the SDK thread:
// 100/101/200 on open, 102 on close, 111 after a PTZ move or zoom, 112 Wi-Fi level, 115/116 alarm output on/off.
// The gesture, fisheye and rotation calls that return nothing are left to Robolectric's no-op.
package com.IN12.IVMS.shadows;

import android.view.Surface;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.IN12.IVMS.nativeFuntion.LiveVideoPlayer")
public class ShadowLiveVideoPlayer {

    @Implementation
    protected int registerDeviceInfo(Surface mSurface, String p_szID, int nChannel) {
        DeviceSdk.stream(false, p_szID, nChannel);
        return 0;
    }

    @Implementation
    protected int openVideo(String p_szID, int nChannel, boolean hardDecodFlag) {
        return DeviceSdk.openVideo(false, p_szID, nChannel);
    }

    @Implementation
    protected void stopVideo(String p_szID, int nChannel) {
        DeviceSdk.stopVideo(false, p_szID, nChannel);
    }

    @Implementation
    protected int capture(String p_strFileName, String p_szID, int nChannel) {
        return DeviceSdk.capture(DeviceSdk.open(false, p_szID, nChannel), p_strFileName);
    }

    @Implementation
    protected void stopRecord(String p_szID, int channel) {
        DeviceSdk.stopRecord(DeviceSdk.open(false, p_szID, channel));
    }

    @Implementation
    protected int startRecord(String p_strFileName, String p_szID, int nChannel) {
        return DeviceSdk.startRecord(DeviceSdk.open(false, p_szID, nChannel), p_strFileName);
    }

    @Implementation
    protected int setQuality(String p_szID, int nChannel, int nQuality) {
        return DeviceSdk.setQuality(false, p_szID, nChannel, nQuality);
    }

    @Implementation
    protected int getVideoQuality(String p_szID, int nChannel) {
        return DeviceSdk.quality(false, p_szID, nChannel);
    }

    @Implementation
    protected int getStreamNumber(String p_szID, int nChannel) {
        return DeviceSdk.answers(p_szID) ? DeviceSdk.STREAMS : -1;
    }

    @Implementation
    protected int startAudio(String p_szID, int nChannel) {
        return DeviceSdk.audio(false, p_szID, nChannel, true);
    }

    @Implementation
    protected int stopAudio(String p_szID, int nChannel) {
        return DeviceSdk.audio(false, p_szID, nChannel, false);
    }

    /** 0, or -2 without the PTZ limit. */
    @Implementation
    protected int openPTZ(String strDeviceID, int nChannelID) {
        DeviceSdk.Stream s = DeviceSdk.open(false, strDeviceID, nChannelID);
        if (s == null) {
            return -1;
        }
        if (!DeviceSdk.hasLimit(strDeviceID, nChannelID, DeviceSdk.LIMIT_PTZ)) {
            return -2;
        }
        s.ptz = true;
        return 0;
    }

    @Implementation
    protected int movePTZ(String strDeviceID, int nChannelID, double p_speedX, double p_speedY) {
        return move(strDeviceID, nChannelID);
    }

    @Implementation
    protected int threeDimensionalLocation(String strDeviceID, int nChannelID, int p_nX, int p_nY, int zoomRate) {
        return move(strDeviceID, nChannelID);
    }

    /** The camera turns (or zooms); when it is done the device says so with 111. */
    static int move(String id, int ch) {
        if (ptz(id, ch) != 0) {
            return -1;
        }
        DeviceSdk.event(false, id, ch, 111, "");
        return 0;
    }

    static int ptz(String id, int ch) {
        DeviceSdk.Stream s = DeviceSdk.open(false, id, ch);
        return s != null && s.ptz ? 0 : -1;
    }

    @Implementation
    protected int stopPTZ(String strDeviceID, int nChannelID) {
        return ptz(strDeviceID, nChannelID);
    }

    @Implementation
    protected int closePTZ(String strDeviceID, int nChannelID) {
        DeviceSdk.Stream s = DeviceSdk.open(false, strDeviceID, nChannelID);
        if (s == null) {
            return -1;
        }
        s.ptz = false;
        return 0;
    }

    @Implementation
    protected int Zoom(String strDeviceID, int nChannelID, int p_speedValue) {
        return move(strDeviceID, nChannelID);
    }

    @Implementation
    protected int ptzFocus(String strDeviceID, int nChannelID, int p_speedValue) {
        return ptz(strDeviceID, nChannelID);
    }

    @Implementation
    protected int ptzIris(String strDeviceID, int nChannelID, int p_speedValue) {
        return ptz(strDeviceID, nChannelID);
    }

    @Implementation
    protected int ptzZoom(String strDeviceID, int nChannelID, int p_speedValue) {
        return move(strDeviceID, nChannelID);
    }

    @Implementation
    protected int openFishEye(String p_DeviceId, int channelId, boolean openFishEye) {
        return DeviceSdk.ok(false, p_DeviceId, channelId);
    }

    /** "CurrentParamJSON~EncoderParamJSON" of one stream of the channel. */
    @Implementation
    protected String getVideoParam(String p_strDeviceID, int p_nChannelID, int p_nStreamID) {
        if (!DeviceSdk.answers(p_strDeviceID) || p_nStreamID < 1 || p_nStreamID > DeviceSdk.STREAMS) {
            return "";
        }
        return DeviceSdk.param(p_strDeviceID, p_nChannelID, p_nStreamID) + "~" + DeviceSdk.caps();
    }

    /** Takes a CurrentParam JSON whose size, fps and bps the stream's encoder allows. */
    @Implementation
    protected int setVideoParam(String p_strDeviceID, int p_nChannelID, String p_strSetParam) {
        JSONObject p = DeviceSdk.object(p_strSetParam);
        int stream = p == null ? 0 : p.optInt("stream");
        if (!DeviceSdk.answers(p_strDeviceID) || stream < 1 || stream > DeviceSdk.STREAMS) {
            return -1;
        }
        JSONArray caps = DeviceSdk.caps().optJSONArray("data").optJSONObject(stream - 1).optJSONArray("base_cap");
        for (int i = 0; i < caps.length(); i++) {
            JSONObject c = caps.optJSONObject(i);
            if (c.optInt("width") == p.optInt("width") && c.optInt("height") == p.optInt("hight")
                    && p.optInt("fps") >= c.optInt("min_fps") && p.optInt("fps") <= c.optInt("max_fps")
                    && p.optInt("bps") >= c.optInt("min_bps") && p.optInt("bps") <= c.optInt("max_bps")) {
                synchronized (DeviceSdk.class) {
                    JSONObject current = DeviceSdk.param(p_strDeviceID, p_nChannelID, stream);
                    for (String key : ShadowDeviceManager.iterable(p)) {
                        DeviceSdk.put(current, key, p.opt(key));
                    }
                    DeviceSdk.put(current, "chn", p_nChannelID);
                }
                return 0;
            }
        }
        return -1;
    }

    /** One alarm output per channel, at most four. */
    @Implementation
    protected int getDeviceAlarmNum(String p_strDeviceID, int p_nChannelID) {
        JSONObject e = DeviceSdk.entry(p_strDeviceID);
        return DeviceSdk.answers(e) ? Math.min(4, DeviceSdk.channelCount(e)) : -1;
    }

    /** Switches an output (115 on / 116 off); the output is wired back to the device's IO input, so on raises an IO alarm. */
    @Implementation
    protected int controlAlarmOutPut(String p_strDeviceID, int p_nChannelID, int alarmout_id, int control_flag) {
        int outputs = getDeviceAlarmNum(p_strDeviceID, p_nChannelID);
        if (alarmout_id < 1 || alarmout_id > outputs) {
            return -1;
        }
        DeviceSdk.event(false, p_strDeviceID, p_nChannelID, control_flag == 1 ? 115 : 116, "");
        if (control_flag == 1) {
            DeviceSdk.raiseAlarm(p_strDeviceID, p_nChannelID, 1, 1);
        }
        return 0;
    }

    /** Where the channel's picture goes when its video opens (<folder>/<device ID>_<channel>.jpg). */
    @Implementation
    protected void setSnapPath(String p_strDeviceID, int p_nChannelID, String strPath) {
        DeviceSdk.stream(false, p_strDeviceID, p_nChannelID).snapDir = strPath;
    }

    @Implementation
    protected int setPlayMode(String p_strDeviceID, int p_nChannelID, int nCallMode) {
        return DeviceSdk.ok(false, p_strDeviceID, p_nChannelID);
    }

    @Implementation
    protected int getDeviceHasLimit(String NodeId, int channelId, int nLimitNum) {
        return DeviceSdk.hasLimit(NodeId, channelId, nLimitNum) ? 0 : -1;
    }

    @Implementation
    protected int handlePanoramicScale(String deviceId, int channeldID, float zoom) {
        return DeviceSdk.ok(false, deviceId, channeldID);
    }

    @Implementation
    protected int handlePanoramicGesture(String deviceId, int channeldID, int gesture, float x, float y, float xSpeed, float ySpeed) {
        return DeviceSdk.ok(false, deviceId, channeldID);
    }

    @Implementation
    protected int setPanoramicMode(String deviceId, int channeldID, int mode) {
        return DeviceSdk.ok(false, deviceId, channeldID);
    }

    @Implementation
    protected int set_auto_rotate(String pstrDeviceId, int mu32ChannelId, int mu32Auto) {
        return DeviceSdk.ok(false, pstrDeviceId, mu32ChannelId);
    }

    @Implementation
    protected int getIsFaceDevice(String strFaceID) {
        return DeviceSdk.isFaceDevice(strFaceID);
    }
}
