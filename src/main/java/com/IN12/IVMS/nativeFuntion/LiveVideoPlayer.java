/*
 * Live-video and PTZ control bridged to native code through one eagerly created instance. Most
 * public methods are thin wrappers that rename or reorder arguments and call a private native
 * overload, returning its result; a few public natives are called directly. OpenVideo is the one
 * wrapper with its own logic, reading the hardware-decoding preference on each call, and
 * registerPlayInfor turns a LiveVideoSurface into the Surface passed to native code.
 */
package com.IN12.IVMS.nativeFuntion;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Surface;

import com.IN12.IVMS.base.MyApplication;
import com.IN12.IVMS.view.LiveVideoSurface;

public class LiveVideoPlayer {
    private final int STATUS_PALYING = 1;
    private final int STATUS_STOP = 2;

    private final int STATUS_GESTURE_DIGITALREGION = 1;
    private final int STATUS_GESTURE_PTZ = 2;
    private final int STATUS_GESTURE_PTZ3D = 3;
    private int m_status = STATUS_STOP;
    private int m_GestureStatus = STATUS_GESTURE_DIGITALREGION;
    /**
     * Created during class initialisation, which the JVM runs once and thread-safely; getInstant
     * hands out only this object.
     */
    private static LiveVideoPlayer mLiveVideoPlayer = new LiveVideoPlayer();

    /**
     * Private so no second instance can exist; the non-static natives are reachable only through
     * getInstant.
     */
    private LiveVideoPlayer() {

    }

    public static LiveVideoPlayer getInstant() {
        return mLiveVideoPlayer;
    }

    /**
     * Reads the Surface from p_LiveVideoSurface.sfh and passes it with the device id and channel
     * to the native registerDeviceInfo, returning its result; a null view throws
     * NullPointerException before anything reaches native code.
     */
    public int registerPlayInfor(LiveVideoSurface p_LiveVideoSurface, String p_strDeviceId, int p_nChannellId) {
        Surface mSurface = p_LiveVideoSurface.sfh.getSurface();
        int nRet =  registerDeviceInfo(mSurface, p_strDeviceId, p_nChannellId) ;
        return nRet;
    }

    /**
     * Looks up the boolean hardDecodFlag in the private hardDecod preferences on every call, so a
     * changed setting applies to the next open; an absent key counts as true, so hardware decoding
     * is on unless it was saved as false. The native openVideo result is dropped and 0 is always
     * returned. MyApplication.getContext() must already return a usable Context.
     */
    public int OpenVideo(String strDeviceID, int nChannelId) {
        Context context = MyApplication.getContext();
        SharedPreferences mPreferences = context.getSharedPreferences("hardDecod", Context.MODE_PRIVATE);
        boolean hardDecodFlag = mPreferences.getBoolean("hardDecodFlag", true); // 判断当前要不要硬解码
        openVideo(strDeviceID, nChannelId, hardDecodFlag);
        return 0;
    }

    /**
     * The int returned by the native openFishEye is dropped here.
     */
    public void OpenFishEye(String p_DeviceId, int channelId, boolean openFishEye) {
        openFishEye(p_DeviceId, channelId, openFishEye);
    }

    public void StopVideo(String strDeviceID, int nChannelId) {
        stopVideo(strDeviceID, nChannelId);
    }

    /**
     * Reorders to the private native resetSurface(int, String); overload resolution picks it by
     * parameter types, for example resetSurface("dev", 3) calls resetSurface(3, "dev").
     */
    public void resetSurface(String strDeviceID, int nChannelId){
        resetSurface(nChannelId, strDeviceID);
    }

    /**
     * Moves the file name to the front for the private native, so startRecord("dev", 1, "a.mp4")
     * calls startRecord("a.mp4", "dev", 1) and returns its result.
     */
    public int startRecord(String strDeviceID, int nChannelID, String p_strFileName) {
        return startRecord(p_strFileName, strDeviceID, nChannelID);
    }

    /**
     * Public order is channel then id; the native overload takes id then channel. Outside this
     * class only the channel-first form compiles, because the other overload is private; the same
     * holds for setQuality, startAudio, stopAudio and getStreamNumber.
     */
    public void stopRecord(int nChannelID, String strDeviceID) {
        stopRecord(strDeviceID, nChannelID);
    }

    public int setQuality(int nChannelID, String strDeviceID, int p_nVideoQuality) {
        return setQuality(strDeviceID, nChannelID, p_nVideoQuality);
    }

    /**
     * Returns the native openPTZ status unchanged; MovePTZ and StopPTZ do the same, while ClosePTZ
     * drops its native result.
     */
    public int OpenPTZ(String strDeviceID, int nChannelID) {
        int nRet = openPTZ(strDeviceID, nChannelID);
        return nRet;
    }

    public void setFishDisplayMode(String id, int channelId, int fishMode) {
        SetFishDisplayMode(id, channelId, fishMode);
    }

    public void changeImageWithCoordParam(String deviceID, int channeldID, float x, float y, int gestureStatus) {
        ChangeImageWithCoordParam(deviceID, channeldID, x, y, gestureStatus);
    }

    public void doubleClicks(String deviceID, int channeldID) {
        DoubleClicks(deviceID, channeldID);
    }

    public void onPinchGrs(String deviceID, int channelId, int mode, float scale) {
        OnPinchGrs(deviceID, channelId, mode, scale);
    }

    public void setCruise(String deviceId, int channeldID, boolean cruise) {
        SetCruise(deviceId, channeldID, cruise);
    }

    /**
     * Forwards to the capitalised private native Zoom; ptzZoom below is a separate public native
     * with the same parameter types.
     */
    public int zoom(String p_strDeviceID, int p_nChannelID, int p_nSpeedValue) {
        return Zoom(p_strDeviceID, p_nChannelID, p_nSpeedValue);
    }

    public void ElectronicAmplification(String deviceId, int channeldID, float x, float y, int i, float scale) {
        electronicAmplification(deviceId, channeldID, x, y, i, scale);
    }

    public String GetVideoParam(String p_strDeviceID, int p_nChannelID, int p_nStreamID) {
        return getVideoParam(p_strDeviceID, p_nChannelID, p_nStreamID);
    }

    public int SetVideoParam(String p_strDeviceID, int p_nChannelID, String p_strSetParam) {
        return setVideoParam(p_strDeviceID, p_nChannelID, p_strSetParam);
    }

    public int ThreeDimensionalLocation(String p_strDeviceID, int p_nChannelID, int p_nX, int p_nY, int zoomRate) {

        return threeDimensionalLocation(p_strDeviceID, p_nChannelID, p_nX, p_nY, zoomRate);
    }

    public int MovePTZ(String strDeviceID, int nChannelID, double p_speedX, double p_speedY) {
        int nRet = movePTZ(strDeviceID, nChannelID, p_speedX, p_speedY);

        return nRet;
    }

    public int StopPTZ(String strDeviceID, int nChannelID) {
        int nRet = stopPTZ(strDeviceID, nChannelID);
        return nRet;
    }

    public void ClosePTZ(String strDeviceID, int nChannelID) {
        closePTZ(strDeviceID, nChannelID);
    }

    public int startAudio(int nChannelID, String strDeviceID) {
        return startAudio(strDeviceID, nChannelID);
    }

    public int stopAudio(int nChannelID, String strDeviceID) {
        return stopAudio(strDeviceID, nChannelID);
    }

    public int getStreamNumber(int channeldID, String deviceID) {
        return getStreamNumber(deviceID, channeldID);
    }

    /**
     * Public getQuality maps onto the private native getVideoQuality with the arguments swapped to
     * id then channel.
     */
    public int getQuality(int channeldID, String deviceID) {
        return getVideoQuality(deviceID, channeldID);
    }

    /**
     * Reorders to file name, id, channel: capture(2, "dev", "snap.jpg") calls capture("snap.jpg",
     * "dev", 2).
     */
    public int capture(int channeldID, String deviceID, String p_strFileName) {
        return capture(p_strFileName, deviceID, channeldID);
    }

    public int GetDeviceAlarmNum(String p_strDeviceID, int p_nChannelID) {
        return getDeviceAlarmNum(p_strDeviceID, p_nChannelID);
    }

    public int ControlAlarmOutPut(String p_strDeviceID, int p_nChannelID, int alarmout_id, int control_flag) {
        return controlAlarmOutPut(p_strDeviceID, p_nChannelID, alarmout_id, control_flag);
    }

    /**
     * Native methods bind to JNI symbols named after package, class and method, so renaming any
     * native below, or moving this class, needs the same change in the native library.
     */
    private native int registerDeviceInfo(Surface mSurface, String p_szID, int nChannel);

    private native int resetSurface(int nChannel, String p_szID);

    private native int openVideo(String p_szID, int nChannel, boolean hardDecodFlag);

    private native void stopVideo(String p_szID, int nChannel);

    private native int capture(String p_strFileName, String p_szID, int nChannel);

    private native void stopRecord(String p_szID, int channel);

    private native int startRecord(String p_strFileName, String p_szID, int nChannel);

    private native int setQuality(String p_szID, int nChannel, int nQuality);

    private native int getVideoQuality(String p_szID, int nChannel);

    private native int getStreamNumber(String p_szID, int nChannel);

    private native int startAudio(String p_szID, int nChannel);

    private native int stopAudio(String p_szID, int nChannel);

    private native int openPTZ(String strDeviceID, int nChannelID);

    private native int movePTZ(String strDeviceID, int nChannelID, double p_speedX, double p_speedY);

    private native int stopPTZ(String strDeviceID, int nChannelID);

    private native int closePTZ(String strDeviceID, int nChannelID);

    private native int Zoom(String strDeviceID, int nChannelID, int p_speedValue);

    /**
     * ptzFocus, ptzIris and ptzZoom are public natives with no wrapper, taking id then channel
     * directly.
     */
    public native int ptzFocus(String strDeviceID, int nChannelID, int p_speedValue);

    public native int ptzIris(String strDeviceID, int nChannelID, int p_speedValue);

    public native int ptzZoom(String strDeviceID, int nChannelID, int p_speedValue);

    private native int openFishEye(String p_DeviceId, int channelId, boolean openFishEye);

    private native void SetFishDisplayMode(String deviceId, int channelId, int fishMode);

    private native void ChangeImageWithCoordParam(String deviceId, int channelId, float x, float y, int gestureStatus);

    private native void DoubleClicks(String deviceId, int channelId);

    private native void OnPinchGrs(String deviceId, int channelId, int mode, float scale);

    private native void SetCruise(String deviceId, int channelId, boolean cruise);

    private native void electronicAmplification(String deviceId, int channelId, float x, float y, int i, float par);

    private native String getVideoParam(String p_strDeviceID, int p_nChannelID, int p_nStreamID);

    private native int setVideoParam(String p_strDeviceID, int p_nChannelID, String p_strSetParam);

    private native int threeDimensionalLocation(String strDeviceID, int nChannelID, int p_nX, int p_nY, int zoomRate);

    private native int getDeviceAlarmNum(String p_strDeviceID, int p_nChannelID);

    private native int controlAlarmOutPut(String p_strDeviceID, int p_nChannelID, int alarmout_id, int control_flag);

    public native void setSnapPath(String p_strDeviceID, int p_nChannelID, String strPath);

    public native int setPlayMode(String p_strDeviceID, int p_nChannelID, int nCallMode);

    /**
     * 获取设备支持类型
     * @param nodeID 设备ID
     */
    public native String getDeviceIsSuppert(String nodeID);

    /**
     * Its own JNI symbol, distinct from LimitsManager.getDeviceHasLimit and
     * PlaybackVideoPlayer.getDeviceHasLimit despite the shared signature.
     */
    public native int getDeviceHasLimit(String NodeId, int channelId, int nLimitNum);

    public native void handleRoateVR(String deviceId, int channeldID, int vr);

    public native void handleRoateMatrix(String deviceId, int channeldID, float[] vr);

    public native void handleRoateGravity(String deviceId, int channeldID, int gravity);

    public native int handlePanoramicScale(String deviceId, int channeldID, float zoom);

    public native int handlePanoramicGesture(String deviceId, int channeldID, int gesture, float x, float y, float xSpeed, float ySpeed);

    public native int setPanoramicMode(String deviceId, int channeldID, int mode);

    public native int set_auto_rotate(String pstrDeviceId,int mu32ChannelId,int mu32Auto);

    public native int getIsFaceDevice(String strFaceID);
}
