/*
 * Lazily created singleton that forwards sound calls to WorldSoundManager, and release to
 * SoundUtil.
 */
package com.jalnoren.managers;

import com.jalnoren.gamecore.WorldSoundManager;
import com.jalnoren.plugin.base.PluginBase;
import com.jalnoren.utils.SoundUtil;

/**
 * Desc
 */
public class SoundManager {
    private static volatile SoundManager instance;

    private SoundManager() {
    }

    /**
     * Double-checked locking on a volatile field creates at most one instance.
     */
    public static SoundManager get() {
        if (instance == null) {
            synchronized (SoundManager.class) {
                if (instance == null) {
                    instance = new SoundManager();
                }
            }
        }
        return instance;
    }

    /**
     * 播放特效音覆盖
     */
    public void playOverrideEffect(final int id) {
        WorldSoundManager.getInstance().playOverrideEffect(id);
    }

    /**
     * 释放特效音覆盖
     */
    public void releaseOverrideEffect() {
        WorldSoundManager.getInstance().releaseOverrideEffect();
    }

    /**
     * 仅仅在世界的主界面播放
     */
    public void playEffectOnlyWorldMainActivity(final int id) {
        // Effects are skipped while PluginBase.isForeground is false.
        if (!PluginBase.isForeground) {
            return;
        }
        WorldSoundManager.getInstance().playEffectOnlyWorldMainActivity(id);
    }

    public void release(){
        // Exceptions from releasing effects are printed, not thrown.
        try {
            SoundUtil.get().releaseEffect();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
