/*
 * Singleton for talkback audio: startRecording and endRecording pass the device id and channel
 * straight to native methods, whose bodies come from a native library through JNI. It also keeps
 * an AudioRecord for 8 kHz mono 16-bit PCM and a byte buffer that updateMicStatus measures.
 * initData must fill that buffer first, or mAudioData is null.
 */
package com.IN12.IVMS.utils;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.IN12.IVMS.proxy.ThreadPoolProxy;
import com.IN12.IVMS.proxy.ThreadPoolProxyFactory;

/**
 * 音频录制的工具类
 */
public class AudioRecordUtils {
    private AudioRecord mAudioRecord = null;
    //音频录制的缓冲区大小
    private int mRecorderBufferSize = 0;
    private boolean isRecording = false;
    private byte[] mAudioData;

    private ThreadPoolProxy createNormalPoolProxy = ThreadPoolProxyFactory.createNormalPoolProxy();
    //录制的频率
    private int mSampleRateInHZ = 8*1000;
    private int mAudioFormat = AudioFormat.ENCODING_PCM_16BIT;
    private int mChannelConfig = AudioFormat.CHANNEL_IN_MONO;
    private static AudioRecordUtils audioRecordUtils = new AudioRecordUtils();

    private int readSize = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    private AudioRecordUtils(){
    }

    public static AudioRecordUtils getInstant(){
        return audioRecordUtils;
    }

    private void initData(){
        isRecording = false;
        if (mAudioRecord != null){
            mAudioRecord.release();
        }
        if (mAudioRecord == null){
            // This minimum for the configured rate, channel and format sizes both mAudioData and
            // the recorder's own buffer.
            mRecorderBufferSize = AudioRecord.getMinBufferSize(mSampleRateInHZ, mChannelConfig, mAudioFormat);
            mAudioData = new byte[mRecorderBufferSize];
            Log.e("", "audio_initData: "+mRecorderBufferSize);
            mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, mSampleRateInHZ,
                    mChannelConfig, mAudioFormat, mRecorderBufferSize);
        }
    }

    /**
     * 开始录音
     */
    public void startRecording(String n_DeviceId, int n_ChannelId) {
        openTalkBack(n_DeviceId, n_ChannelId);
    }

    /**
     * 结束录音
     */
    public void endRecording(String n_DeviceId, int n_ChannelId) {
        closeTalkBack(n_DeviceId, n_ChannelId);
    }

    private Runnable mUpdateMicStatusTimer = new Runnable() {
        public void run() {
            updateMicStatus();
        }
    };
    //声音分贝计算
    private void updateMicStatus()
    {
        long v = 0;
        for(int i = 0; i < mAudioData.length; i++)
        {
            v += mAudioData[i] * mAudioData[i];
        }
        // With readSize at 1 the ratio is the raw sum of squares: bytes 3 and 4 give v = 25 and db
        // = 10·log10(25) ≈ 14. An all-zero buffer gives log10(0), which is negative infinity.
        double ratio = (double)v / readSize;
        double db = 10 * Math.log10(ratio);
        // Reposts its own Runnable, so once started it repeats every 200 ms on mHandler's thread
        // until it is removed.
        mHandler.postDelayed(mUpdateMicStatusTimer, 200);
    }

    private native void openTalkBack(String n_DeviceId, int n_ChannelId);

    private native void closeTalkBack(String n_DeviceId, int n_ChannelId);

    private native void sendTalkBackData(String n_DeviceId, int n_ChannelId, byte[] n_Opaque);
}
