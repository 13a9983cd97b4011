// Stands in for the device SDK's native library behind utils.AudioRecordUtils: talk-back. While it runs
// the SDK takes the microphone itself (8 kHz, 16-bit mono) and reports its level to the video screen
// through MainActivity.upDataAudioDB every 200 ms; closing hides the level ("").
package com.IN12.IVMS.shadows;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

@Implements(className = "com.IN12.IVMS.utils.AudioRecordUtils")
public class ShadowAudioRecordUtils {
    private static AudioRecord mic;
    private static ScheduledFuture<?> task;

    @Implementation
    protected void openTalkBack(String n_DeviceId, int n_ChannelId) {
        synchronized (DeviceSdk.class) {
            stopTalkBack();
            if (!DeviceSdk.answers(n_DeviceId)) {
                return;
            }
            int size = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            mic = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, 8000, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 3200));
            mic.startRecording();
            final short[] buffer = new short[1600];
            task = DeviceSdk.exec.scheduleWithFixedDelay(() -> {
                String level;
                synchronized (DeviceSdk.class) {
                    if (mic == null) {
                        return;
                    }
                    level = String.valueOf(level(buffer, mic.read(buffer, 0, buffer.length)));
                }
                DeviceSdk.micLevel(level);
            }, 0, 200, TimeUnit.MILLISECONDS);
            DeviceSdk.startFlow();
        }
    }

    @Implementation
    protected void closeTalkBack(String n_DeviceId, int n_ChannelId) {
        stopTalkBack();
        DeviceSdk.exec.execute(() -> DeviceSdk.micLevel(""));
    }

    /** Loudness in dB of full scale above one step: 0 for silence, about 90 for the loudest. */
    static int level(short[] buffer, int n) {
        double sum = 0;
        for (int i = 0; i < n; i++) {
            sum += buffer[i] * (double) buffer[i];
        }
        double rms = n > 0 ? Math.sqrt(sum / n) : 0;
        return rms < 1 ? 0 : (int) (20 * Math.log10(rms));
    }

    static boolean talking() {
        return task != null;
    }

    static void stopTalkBack() {
        synchronized (DeviceSdk.class) {
            if (task != null) {
                task.cancel(false);
                task = null;
            }
            if (mic != null) {
                mic.stop();
                mic.release();
                mic = null;
            }
        }
    }
}
