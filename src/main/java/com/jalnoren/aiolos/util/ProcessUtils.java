/*
 * Finds the current process name and lists native libraries under /data/app/ that are mapped into
 * the process. getProcessName tries four sources in turn: Application.getProcessName on API 28+,
 * ActivityThread.currentProcessName by reflection, /proc/<pid>/cmdline, and then the running
 * processes in ActivityManager. It stops at the first non-empty result and caches it in a static
 * field, which isMainProcess relies on. getLoadedSoPaths reads /proc/<pid>/maps through
 * collectSoPaths and logs what it finds.
 */
package com.jalnoren.aiolos.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 进程工具类
 */
public class ProcessUtils {

    /**
     * Once non-empty, this is returned without consulting any source again; if every source fails
     * it holds an empty value, so the next call runs the whole chain again.
     */
    private static String cachedProcessName;

    /**
     * 获取进程名称
     */
    public static String getProcessName(Context context) {
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }
        // api 28 之后可以直接获取
        cachedProcessName = getProcessNameApi28();
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }

        // 直接获取 ActivityThread 的当前进程
        cachedProcessName = getReflectedProcessName();
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }

        // 从 proc 文件中获取
        cachedProcessName = readProcessCmdline(android.os.Process.myPid());
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }

        // 从 ActivityManager 中获取
        cachedProcessName = getProcessNameFromActivityManager(context);
        return cachedProcessName;
    }

    /**
     * api 28 获取进程名
     */
    private static String getProcessNameApi28() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return null;
    }

    /**
     * 反射获取进程名
     */
    private static String getReflectedProcessName() {
        Class<Application> applicationClass = Application.class;
        String processName = null;
        try {
            // The class is looked up without being initialised; any failure, such as a missing
            // class or method, is swallowed and null is returned so the next source is tried.
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread",
                    false, applicationClass.getClassLoader());
            Method declaredMethod = activityThreadClass.getDeclaredMethod("currentProcessName");
            declaredMethod.setAccessible(true);
            Object invoke = declaredMethod.invoke(null);
            if (invoke instanceof String) {
                processName = (String) invoke;
            }
        } catch (Throwable e) {
        }
        return processName;
    }


    /**
     * 是否为主进程
     */
    public static boolean isMainProcess(Context context) {
        // True only when the process name equals the package name; a process declared with a
        // suffix such as ":remote" gets a name like "package:remote" and yields false.
        return TextUtils.equals(context.getPackageName(), getProcessName(context));
    }

    /**
     * 从 ActivityManager 中获取进程名
     */
    private static String getProcessNameFromActivityManager(Context context) {
        String processName = "";
        try {
            int mPid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // The loop keeps the last entry whose pid matches; a null process list throws inside
            // the try and leaves "".
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                if (appProcess.pid == mPid) {
                    processName = appProcess.processName;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return processName;
    }

    /**
     * 读取进程名
     */
    private static String readProcessCmdline(int pid) {
        String processName = null;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // trim removes every character up to U+0020, which includes the NUL bytes that
                // follow the name in cmdline.
                processName = processName.trim();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return processName;
    }

    /**
     * 获取加载的so路径
     */
    public static List<String> getLoadedSoPaths() {

        List<String> soPaths = new ArrayList<>();

        String procPath = "/proc/" + android.os.Process.myPid() + "/maps";
        File procFile = new File(procPath);
        // If maps is missing, the list stays empty and only a log line is written.
        if (procFile.exists() && procFile.isFile()) {
            collectSoPaths(procFile.getAbsolutePath(), soPaths);
        } else {
            LogUtils.logInfo("process: 不存在[" + procPath + "] 文件. ");
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < soPaths.size(); i++) {
            sb.append(soPaths.get(i));
            sb.append("\n");
        }

        LogUtils.logInfo("process:" + sb.toString());
        return soPaths;
    }

    /**
     * 从 maps 文件中收集 /data/app/ 下的so路径。
     */
    public static void collectSoPaths(String rawFilePath, List<String> soPaths) {
        File file = new File(rawFilePath);
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String line = null;
            while ((line = reader.readLine()) != null) {
                // Each maps line describes one mapping, with the file path starting at the first
                // '/', so the substring keeps only the path; a library mapped in several segments
                // appears once per line, so the list can hold duplicates.
                if (line.endsWith(".so")) {
                    int index = line.indexOf("/");
                    if (index != -1) {
                        line = line.substring(index);
                    }

                    // Only libraries under /data/app/ are kept; system libraries, for example
                    // those under /system, are dropped.
                    if (line.startsWith("/data/app/")) {
                        soPaths.add(line);
                        LogUtils.logInfo("process add:" + line);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
