/*
 * The module entry that passes the timer interface straight to the shared RestScheduler instance.
 * startTime sets the scheduler's firstTime flag on every call, before startTiming runs. stopTime
 * and refreshTime call stopTiming and refresh without anything added. The module keeps no state of
 * its own.
 */
package com.jalnoren.plugin.timer;

import android.content.Context;

import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.base.template.AppModule;
import com.jalnoren.plugin.timer.manager.RestScheduler;
import com.jalnoren.plugins.interfaces.ITimer;

/**
 * The "Timer" module: counts play time while the rest rule is on (PlayTimeManager through
 * RestScheduler), from home and the games, and recounts when the rule changes.
 */
public class PluginTimer extends AppModule<ITimer> implements ITimer {

    public PluginTimer(Context context) {
        super(context);
    }

    @Override
    public String getModuleName() {
        return AppModuleName.Timer;
    }

    @Override
    protected ITimer getModuleImpl() {
        return this;
    }

    @Override
    public void startTime() {
        RestScheduler.getInstance().firstTime = true;
        RestScheduler.getInstance().startTiming();
    }

    @Override
    public void stopTime() {
        RestScheduler.getInstance().stopTiming();
    }

    @Override
    public void refreshTime() {
        RestScheduler.getInstance().refresh();
    }
}
