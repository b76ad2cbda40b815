/*
 * Supplies an IShutdown implementation, either the plugin registered as "Shutdown" or this class.
 * This class's exit needs two presses in quick succession, timed through the Once library.
 */
package com.jalnoren.managers;

import com.jalnoren.R;
import com.jalnoren.app.App;
import com.jalnoren.plugins.interfaces.IShutdown;
import com.jalnoren.utils.PluginUtil;
import com.jalnoren.utils.ToastUtil;
import com.jalnoren.utils.UIUtil;

import java.util.Date;

import jonathanfinerty.once.Once;

/**
 * Desc Shutdown 管理类
 */
public class ShutdownManager implements IShutdown {
    private final static String WORLD_EXIT = "WORLD_EXIT_APP";

    private static IShutdown instance;


    /**
     * Cached like the other plugin managers: plugin first, then this class as the fallback, and
     * kept once set.
     */
    public static IShutdown get() {
        if (instance == null) {
            instance = (IShutdown) PluginUtil.INSTANCE.getPlugin("Shutdown");
        }
        if (instance == null) {
            instance = new ShutdownManager();
        }
        return instance;
    }

    /*** 默认退出 */
    public static void defaultExit() {
        // Runs the check inside the Runnable given to UIUtil.postTaskSafely.
        UIUtil.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                //通过Once来判断2次点击
                Date date = Once.lastDone(WORLD_EXIT);
                // The app exits only if the last mark was strictly between 0 and 1500 ms ago. A
                // second press after 1000 ms exits; one after 2000 ms re-marks the time and shows
                // the tip again.
                if (date != null) {
                    long currentTimeMillis = System.currentTimeMillis() - date.getTime();
                    boolean isExit = currentTimeMillis > 0 && currentTimeMillis < 1500;
                    if (isExit) {
                        App.get().exit();
                        return;
                    }
                }
                // Resets the mark to now, so the next press is timed from this one.
                Once.clearAndMarkDone(WORLD_EXIT);
                ToastUtil.showToastShort(UIUtil.getString(R.string.double_click_tips));
            }
        });
    }



    @Override
    public void exit() {
        defaultExit();
    }
}
