package com.IN12.IVMS.manager;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.File;

/**
 * Plays the system camera shutter sound when a snapshot is taken. Where the phone has no such
 * sound file, nothing is played.
 */
public class MediaPlayerManager {
    private static final String SHUTTER_SOUND = "/system/media/audio/ui/camera_click.ogg";
    private Context context;
    private MediaPlayer mediaPlayer;

    public MediaPlayerManager(Context context) {
        this.context = context;
    }

    public void initMediaPlayer() {
        // create() returns a prepared player, or null when the sound cannot be opened.
        mediaPlayer = MediaPlayer.create(context, Uri.fromFile(new File(SHUTTER_SOUND)));
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void play() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }
}
