/*
 * Plays short sounds through MediaPlayer from one shared instance. The effect channel holds at
 * most one player. Every playEffect first releases the current one, telling its listener it was
 * interrupted, then prepares a new player and starts it. Override players are kept in a map by id
 * and remove themselves when finished. All public methods lock the instance, and completion
 * callbacks take the same lock before touching shared fields.
 */
package com.jalnoren.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.jalnoren.listeners.IPlaySoundStateChangeListener;
import com.ralbetec.jalnoren.base.BBHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Sound effects on two channels: the effect channel plays one sound at a time (a new effect
 * replaces the last), the override channel plays sounds over it, each with its own id.
 */
public class SoundUtil {
    /**
     * Eagerly created singleton; every caller shares the same players and id counter.
     */
    private static final SoundUtil INSTANCE = new SoundUtil();

    private MediaPlayer effectPlayer;
    private int effectKey;
    private final Map<Integer, MediaPlayer> overridePlayers = new HashMap<>();
    /**
     * One counter serves both channels, so an effect id never equals an override id. It starts at
     * 1 and only increments, which leaves 0 free to mean failure.
     */
    private int nextId = 1;
    /**
     * Set only by pause, so onResume restarts only a player that pause stopped, not one that
     * finished or never started.
     */
    private boolean effectPaused;
    private IPlaySoundStateChangeListener effectListener;

    public static SoundUtil get() {
        return INSTANCE;
    }

    private Context context() {
        return BBHelper.getAppContext();
    }

    // ---------- effect channel ----------

    /**
     * Plays a raw resource on the effect channel; returns its id, or 0 when it cannot play.
     */
    public synchronized int playEffect(int resId) {
        // The resource id doubles as the key.
        return playEffect(resId, resId);
    }

    /**
     * Plays the raw resource on the effect channel under the given key.
     */
    public synchronized int playEffect(int key, int resId) {
        // Release comes first, so the old player is stopped and its listener told before the new
        // one is created; if create fails, the channel is left empty.
        releaseEffect();
        effectPlayer = create(resId);
        return startEffect(key);
    }

    /**
     * Plays a sound file on the effect channel.
     */
    public synchronized int playEffect(String path) {
        return playEffect(path, null);
    }

    /**
     * Plays a raw resource on the effect channel and reports its stages to the listener.
     */
    public synchronized int playEffect(int resId, IPlaySoundStateChangeListener listener) {
        releaseEffect();
        effectPlayer = create(resId);
        return startEffect(resId, listener);
    }

    /**
     * Plays a sound file on the effect channel and reports its stages to the listener.
     */
    public synchronized int playEffect(String path, IPlaySoundStateChangeListener listener) {
        releaseEffect();
        effectPlayer = create(path);
        // A path's hash serves as its key; a null path gets key 0 and then fails in create.
        return startEffect(path == null ? 0 : path.hashCode(), listener);
    }

    private int startEffect(int key) {
        return startEffect(key, null);
    }

    /**
     * Returns 0 after reporting playError when create failed. Otherwise it records the key, clears
     * the paused flag and hooks completion before start, so the end of even a very short sound is
     * caught.
     */
    private int startEffect(int key, final IPlaySoundStateChangeListener listener) {
        if (effectPlayer == null) {
            if (listener != null) {
                listener.playError();
            }
            return 0;
        }
        effectKey = key;
        effectPaused = false;
        effectListener = listener;
        final MediaPlayer player = effectPlayer;
        player.setOnCompletionListener(mp -> {
            synchronized (SoundUtil.this) {
                // Clears the fields only if this player is still the current one, so a newer
                // effect started since is not wiped.
                if (effectPlayer == mp) {
                    effectPlayer = null;
                    effectListener = null;
                }
            }
            mp.release();
            if (listener != null) {
                listener.playComplete();
            }
        });
        player.start();
        if (listener != null) {
            listener.playStart();
        }
        // Returns the counter's value, then advances it: the first successful play returns 1, the
        // next 2.
        return nextId++;
    }

    public synchronized void releaseEffect() {
        if (effectPlayer != null) {
            try {
                effectPlayer.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
            // Release runs even when stop threw, so the native player is freed either way.
            effectPlayer.release();
            effectPlayer = null;
            if (effectListener != null) {
                // The field is cleared before the callback, so the listener is reported at most
                // once.
                IPlaySoundStateChangeListener listener = effectListener;
                effectListener = null;
                listener.playInterrupt();
            }
        }
        // Key and paused state are reset even when nothing was playing.
        effectKey = 0;
        effectPaused = false;
    }

    public synchronized void pause() {
        // A player that has finished or was never started is not playing, so nothing is marked
        // paused.
        if (effectPlayer != null && effectPlayer.isPlaying()) {
            effectPlayer.pause();
            effectPaused = true;
        }
    }

    public synchronized void onResume() {
        // Only resumes what pause stopped; a call with no prior pause does nothing.
        if (effectPlayer != null && effectPaused) {
            effectPlayer.start();
            effectPaused = false;
        }
    }

    // ---------- override channel ----------

    /**
     * Plays a raw resource over the effect channel; returns its id for
     * {@link #setOverrideVolume(int, float)}, or 0 when it cannot play.
     */
    public synchronized int playOverrideEffect(int resId) {
        MediaPlayer player = create(resId);
        if (player == null) {
            return 0;
        }
        // The id is registered before start, so setOverrideVolume can reach the player at once.
        final int id = nextId++;
        overridePlayers.put(id, player);
        player.setOnCompletionListener(mp -> {
            synchronized (SoundUtil.this) {
                // Removal happens under the lock, keeping the map consistent with
                // releaseOverrideEffect and setOverrideVolume on other threads.
                overridePlayers.remove(id);
            }
            mp.release();
        });
        player.start();
        return id;
    }

    public synchronized void setOverrideVolume(int id, float volume) {
        MediaPlayer player = overridePlayers.get(id);
        if (player != null) {
            // Clamped to 0..1, so 1.4 becomes 1 and -0.2 becomes 0; the same value is used for
            // left and right.
            float v = Math.max(0f, Math.min(1f, volume));
            player.setVolume(v, v);
        }
    }

    public synchronized void releaseOverrideEffect() {
        // Removing through the iterator lets entries go while looping without a
        // ConcurrentModificationException.
        Iterator<MediaPlayer> it = overridePlayers.values().iterator();
        while (it.hasNext()) {
            MediaPlayer player = it.next();
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
            player.release();
            it.remove();
        }
    }

    // ---------- players ----------

    private MediaPlayer create(int resId) {
        // 0 is never a valid resource id, so null is returned without creating a player.
        if (resId == 0) {
            return null;
        }
        MediaPlayer player = new MediaPlayer();
        // prepare runs synchronously on the calling thread; try-with-resources closes the
        // descriptor once the data source is set.
        try (AssetFileDescriptor afd = context().getResources().openRawResourceFd(resId)) {
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            player.prepare();
            return player;
        } catch (Exception e) {
            // A failed load frees the player and yields null, which the callers turn into 0.
            player.release();
            return null;
        }
    }

    private MediaPlayer create(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
            return player;
        } catch (Exception e) {
            player.release();
            return null;
        }
    }
}
