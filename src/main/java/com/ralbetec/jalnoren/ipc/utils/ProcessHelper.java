/*
 * Finds the current process name, first from Application.getProcessName. If that is empty, it
 * matches this pid against the ActivityManager list of running processes. An empty string means
 * neither way found a name.
 */
package com.ralbetec.jalnoren.ipc.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * The name of the current process.
 */
public class ProcessHelper {

    public static String getCurrentProcessName(Context context) {
        String name = Application.getProcessName();
        if (name != null && !name.isEmpty()) {
            return name;
        }
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Both a missing service and a null process list are handled, and any exception falls
            // through to the empty result.
            List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
            if (processes != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
