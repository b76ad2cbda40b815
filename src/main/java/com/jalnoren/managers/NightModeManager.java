/*
 * Keeps two separate night-mode states. The preference saved under ENABLE_NIGHT_MODE drives the
 * AppCompat default night mode through setNightMode and initNightMode. isNight and progress are
 * in-memory values that changeProgress updates and passes to every registered NightListener. The
 * holder class creates the single instance on the first get.
 */
package com.jalnoren.managers;

import androidx.appcompat.app.AppCompatDelegate;

import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.SpUtil;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

import java.util.ArrayList;
import java.util.List;

public class NightModeManager {

    private static final String ENABLE_NIGHT_MODE = "ENABLE_NIGHT_MODE";

    private List<NightListener> mListener = new ArrayList<>();

    private boolean isNight;

    /**
     * Starts at 1 until changeProgress supplies a value.
     */
    private float progress = 1;

    public interface NightListener {
        void changeProgress(boolean isNight, float progress);
    }

    public static NightModeManager get() {
        return Holder.INSTANCE;
    }

    /**
     * Holder class initialization creates the instance once, on first access, without explicit
     * locking.
     */
    private static class Holder {
        private static final NightModeManager INSTANCE = new NightModeManager();
    }

    private NightModeManager() {
    }

    public void setNightMode(boolean isNight) {
        SpUtil.getInstance().putBoolean(ENABLE_NIGHT_MODE, isNight);
        // Saved first so that initNightMode reads the new value when it applies the mode.
        initNightMode();
        AnalysisManager.recordEvent("d31ba32b-af34-4d37-9fac-cfd83329df2b", !isNight ? "夜间模式" : "日间模式");
    }

    public void initNightMode() {
        if (isEnableNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        if (ApkUtil.isInternationalApp()) {
            AnalysisManager.recordEvent("b580c54d-a03f-41a0-83d9-56e8da139776", isEnableNightMode() ? "夜间模式" : "日间模式");
        }
    }

    public boolean isEnableNightMode() {
        // Defaults to false, so day mode applies until the user turns night mode on.
        return SpUtil.getInstance().getBoolean(ENABLE_NIGHT_MODE, false);
    }

    public boolean isNight() {
        return isNight;
    }

    public float getNightProgress() {
        return progress;
    }

    public void addNightListener(NightListener listener) {
        mListener.add(listener);
    }

    public void removeNightListener(NightListener listener) {
        mListener.remove(listener);
    }

    public void changeProgress(boolean isNight, float progress) {
        // Fields are set before notifying, so getters called from a listener already return the
        // new values; listeners run in registration order.
        this.isNight = isNight;
        this.progress = progress;
        for (NightListener listener : mListener
        ) {
            listener.changeProgress(isNight, progress);
        }
    }
}
