/*
 * Lazily created singleton that loads one sound into a single-stream SoundPool and plays or pauses
 * it. The first caller's Context builds it, and construction also sets the ringer mode to normal.
 */
package com.renvovik.commonlib.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.renvovik.commonlib.R;

/**
 * 音效管理类
 */

public class SoundHelper {

    private static final String TAG = "a";

    private static SoundHelper instance;
    private SoundPool soundPool = null;
    private int soundId;
    private int streamId;
    private AudioManager audioManager = null;

    private SoundHelper(Context context) {
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);

        audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        soundId = soundPool.load(context, R.raw.deop, 0);
    }

    public static SoundHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SoundHelper(context);
        }
        return instance;
    }

    public void play() {
        // Plays once at full left and right volume and normal rate, keeping the returned stream ID
        // for pause.
        streamId = soundPool.play(soundId, 1, 1, 0, 0, 1f);

    }

    public void pause() {
        soundPool.pause(streamId);
    }
}
