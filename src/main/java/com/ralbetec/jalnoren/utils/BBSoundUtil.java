/*
 * Plays one click sound through a SoundPool that is built lazily and held by a single shared
 * instance. setClickSoundResId must run first: it loads the sample, and playClickSound stays
 * silent until the pool reports that this sample has finished loading. All entry points
 * synchronize on the instance, so the pool is built only once.
 */
package com.ralbetec.jalnoren.utils;

import android.media.AudioAttributes;
import android.media.SoundPool;

import com.ralbetec.jalnoren.base.BBHelper;

/**
 * The button click sound, loaded once into a SoundPool.
 */
public class BBSoundUtil {
    private static final BBSoundUtil INSTANCE = new BBSoundUtil();

    private SoundPool soundPool;
    private int clickSoundResId;
    private int clickSoundId;
    private boolean clickSoundLoaded;

    public static BBSoundUtil get() {
        return INSTANCE;
    }

    private synchronized SoundPool pool() {
        if (soundPool == null) {
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(4)
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_GAME)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build())
                    .build();
            // Loading is asynchronous. The flag is set only for the current sample and only on
            // status 0, which SoundPool uses for success, so a stale or failed load leaves
            // playback off.
            soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> {
                if (sampleId == clickSoundId && status == 0) {
                    clickSoundLoaded = true;
                }
            });
        }
        return soundPool;
    }

    /**
     * Sets the raw resource played by {@link #playClickSound()} and loads it.
     */
    public synchronized void setClickSoundResId(int resId) {
        // The same resource with a nonzero sample ID is already loaded, so nothing is done. A
        // previous failed load, which left the ID at 0, is tried again.
        if (resId == clickSoundResId && clickSoundId != 0) {
            return;
        }
        clickSoundResId = resId;
        clickSoundLoaded = false;
        try {
            clickSoundId = pool().load(BBHelper.getAppContext(), resId, 1);
        } catch (Exception e) {
            clickSoundId = 0;
        }
    }

    public synchronized void playClickSound() {
        if (clickSoundId == 0 || !clickSoundLoaded) {
            return;
        }
        // Plays at full volume on both channels, with priority 1, no loop and normal rate.
        pool().play(clickSoundId, 1f, 1f, 1, 0, 1f);
    }
}
