/*
 * Play-time facade: start, stop and refresh go to the timer module, resolved again on each call;
 * without it nothing is timed and each call is a no-op.
 */
package com.jalnoren.plugins.pao;

import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.plugins.interfaces.ITimer;

/**
 * Describe：使用时长计时门面类
 */
public class TimerPao extends BasePao {

    public static void startTime() {
        ITimer plugin = getPlugin(AppModuleName.Timer);
        if (plugin != null) {
            plugin.startTime();
        }
    }

    public static void stopTime() {
        // Because each method looks the module up anew, a module that appears between a start and
        // a stop receives only the stop.
        ITimer plugin = getPlugin(AppModuleName.Timer);
        if (plugin != null) {
            plugin.stopTime();
        }
    }

    public static void refreshTime() {
        ITimer plugin = getPlugin(AppModuleName.Timer);
        if (plugin != null) {
            plugin.refreshTime();
        }
    }
}
