/*
 * Playback controls bridged to native code through one eagerly created instance returned by
 * getInstant. Every operation is a public native with no Java wrapper, so arguments go to native
 * code in exactly the declared order; unlike LiveVideoPlayer, resetSurface takes the device id
 * first, and openVideo takes the hardware-decode flag from its caller instead of reading
 * preferences.
 */
package com.IN12.IVMS.nativeFuntion;

import android.view.Surface;

import com.IN12.IVMS.bean.TimeStruct;

/**
 * 回放功能
 * 用法：
 *      PlaybackVideoPlayer playbackVideoPlayer = PlaybackVideoPlayer.getInstant();
 *
 */

public class PlaybackVideoPlayer {
    /**
     * Built during class initialisation, which the JVM performs once and thread-safely.
     */
    private static PlaybackVideoPlayer mPlaybackVideoPlayer = new PlaybackVideoPlayer();
    private PlaybackVideoPlayer(){

    }
    public static PlaybackVideoPlayer getInstant(){
       return mPlaybackVideoPlayer;
    }
    /**
     * Unlike LiveVideoPlayer.registerPlayInfor, this takes a ready Surface rather than extracting
     * one from a view.
     */
    public native int registerDeviceInfo(Surface mSurface, String p_szID, int nChannel);
    public native int resetSurface(String p_strID, int nChannel);
    public native int openVideo(String p_szID, int nChannel, boolean hardDecode);
    public native int stopVideo(String p_szID, int nChannel);
    /**
     * File name comes before device id and channel here and in capture, so the two String
     * arguments can be swapped without a compile error.
     */
    public native int startRecord(String p_strFileName, String p_szID, int nChannel);
    public native int stopRecord(String p_szID, int channel);
    public native int capture(String p_strFileName, String p_szID, int nChannel);
    public native int setPlayTime(String strDeviceID, int nChannel, String strStarttime);
    public native int pause(String strDeviceID, int nChannel );
    public native int resume(String strDeviceID, int nChannel);
    /**
     * The speed argument is an int passed through unchanged.
     */
    public native int set_pb_video_speed(String strDeviceID, int nChannel, int nScle);
    public native int getStreamNumber(String strDeviceID, int nChannel);
    public native int getVideoQuality(String strDeviceID, int nChannel);
    public native void openFishEye(String p_DeviceId, int channelId, boolean openFishEye);
    /**
     * The time comes back as a TimeStruct object produced by native code rather than as a string.
     */
    public native TimeStruct getCurrentVideoTime(String strDeviceID, int nChannel);

    public native void changeImageWithCoordParam(String strDeviceID, int nChannelID, float x, float y, int nMode);
    public native void doubleClicks(String p_DeviceId, int channelId);
    public native void onPinchGrs(String p_DeviceId, int channelId, int nOpreation, float degree);
    public native void SetCruise(String deviceId, int channelId,boolean param);
    public native void electronicAmplification(String psDeviceID,int nChannelId,float x,float y,int amplification,float scale);
    public native void setFishDisplayMode(String p_deviceId, int channeldID, int FishMode);
    /**
     * Start and end times are plain strings; their format is not checked on the Java side.
     */
    public native String getRecordDateList(String strDeviceID,int nChannelID,String strStartTime,String strEndTime);
    public native String getDayRecordList(String p_strDeviceID,int p_nChannelID,String p_strStartTime);
    public native int seek(String strDeviceID,int nChannelID,String strStartTime);
    public native int setVideoQuality(String p_strDeviceID, int p_nChannelID, int ptpQuality);
    public native int closeAudio(String p_strDeviceID, int p_nChannelID);
    public native int openAudio(String p_strDeviceID, int p_nChannelID);
    public native int set_auto_rotate(String pstrDeviceId,int mu32ChannelId,int mu32Auto);
    public native String getDeviceIsSuppert(String nodeID);
    public native int getDeviceHasLimit(String NodeId,int channelId, int nLimitNum);
    public native int handlePanoramicScale(String deviceId, int channeldID, float zoom);
    public native int handlePanoramicGesture(String deviceId, int channeldID, int gesture, float x , float y, float xSpeed , float ySpeed);
    public native int setPanoramicMode(String deviceId, int channeldID, int mode);
    public native int getIsFaceDevice(String strFaceID);
}
