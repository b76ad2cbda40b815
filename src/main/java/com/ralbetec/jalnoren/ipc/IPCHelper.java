/*
 * Holds the shared static state of the IPC layer: the application context, cached package and
 * process names, a debug flag, authority providers and an optional thread pool. IPCInitHelper
 * fills this state. Other code reads it to learn whether it runs in the main process, which
 * authority string a process tag maps to, where background work runs and whether to log. Gson
 * helpers convert values to and from JSON. setContext must be called first, because without a
 * context the name lookups return empty strings and isMainProcess returns false.
 */
package com.ralbetec.jalnoren.ipc;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralbetec.android.base.util.L;
import com.ralbetec.jalnoren.ipc.core.IIPCAuthorityProvider;
import com.ralbetec.jalnoren.ipc.core.IThreadPool;
import com.ralbetec.jalnoren.ipc.utils.ProcessHelper;
import com.ralbetec.jalnoren.ipc.utils.ThreadUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class IPCHelper {

    public static final String TAG = "BBIPC";

    private static IPCHelper instance = new IPCHelper();
    /**
     * Set by setContext to the application context of whatever context is passed; stays null until
     * then.
     */
    private static Context APP_CONTEXT;

    private static Gson gson = new Gson();
    private static String PACKAGE_NAME;
    private static String PROCESS_NAME;
    /**
     * Kept in step with authorityProviderTagList: a tag and its provider are only ever added
     * together, and each tag appears once.
     */
    private static List<IIPCAuthorityProvider> authorityProviderList = new ArrayList<>();
    private static List<String> authorityProviderTagList = new ArrayList<>();
    private static boolean isDebug = false;
    private static IThreadPool mThreadPool;

    /**
     * Only a true result sticks. While the field is false, isMainProcess computes it again on each
     * call.
     */
    static boolean isMainProcess = false;

    public static IPCHelper get() {
        return instance;
    }

    public static boolean isDebug() {
        return isDebug;
    }

    public static void setDebug(boolean enable) {
        isDebug = enable;
    }

    public static void setContext(Context context) {
        if (context == null) {
            return;
        }
        APP_CONTEXT = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return APP_CONTEXT;
    }

    public static String getPackageName() {
        // Cached after the first non-empty lookup. Without a context the method returns "" and
        // caches nothing, so a call made after setContext still resolves the name.
        if (!TextUtils.isEmpty(PACKAGE_NAME)) {
            return PACKAGE_NAME;
        }
        if (APP_CONTEXT == null) {
            return "";
        }

        PACKAGE_NAME = APP_CONTEXT.getPackageName();
        return PACKAGE_NAME;
    }

    private static String getProcessName() {
        // Follows the same caching rule as getPackageName, using ProcessHelper to find the name.
        if (!TextUtils.isEmpty(PROCESS_NAME)) {
            return PROCESS_NAME;
        }

        if (APP_CONTEXT == null) {
            return "";
        }
        PROCESS_NAME = ProcessHelper.getCurrentProcessName(APP_CONTEXT);
        return PROCESS_NAME;
    }

    private static String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        String processName = "";
        try {
            ActivityManager manager = (ActivityManager) IPCHelper.getAppContext()
                    .getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    processName = process.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return processName;
    }


    public static boolean isMainProcess() {
        try {
            if (getAppContext() == null) {
                return false;
            }
            if (!isMainProcess) {
                // The main process is the one whose name equals the package name. For example,
                // process a.b of package a.b is main, while a.b:remote is not.
                isMainProcess = TextUtils.equals(getPackageName(), getProcessName());
            }
            return isMainProcess;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    public static String toJson(Object src) {
        // A null input and any Gson failure both return null, so callers cannot tell the two
        // apart.
        if (src == null) {
            return null;
        }

        try {
            return gson.toJson(src);
        } catch (Exception e) {

        }
        return null;
    }

    public static void log(String msg, Object... args) {
        // Both log helpers stay silent unless setDebug(true) was called.
        if (!isDebug) {
            return;
        }

        L.d(msg, args);
    }

    public static void logE(String msg, Object... args) {
        if (!isDebug) {
            return;
        }

        L.e(msg, args);
    }

    public static void addAuthorityProvider(IIPCAuthorityProvider provider) {
        if (authorityProviderList == null) {
            authorityProviderList = new ArrayList<>();
        }

        if (authorityProviderTagList == null) {
            authorityProviderTagList = new ArrayList<>();
        }
        // Removes duplicates by tag: a later provider with a tag that is already registered is
        // ignored. The provider must be non-null, since getTag is called on it.
        if (!authorityProviderTagList.contains(provider.getTag())) {
            authorityProviderTagList.add(provider.getTag());
            authorityProviderList.add(provider);
        }
    }

    private static String getAuthoritiesFromProvider(String tag) {
        if (authorityProviderList != null && !authorityProviderList.isEmpty()) {
            // Providers are asked in the order they were registered, and the first non-null answer
            // wins. A provider that throws is skipped, except in debug mode, where the error is
            // rethrown wrapped in a RuntimeException.
            for (int i = 0; i < authorityProviderList.size(); i++) {
                try {
                    String authority = authorityProviderList.get(i).getAuthorities(tag);
                    if (authority != null) {
                        return authority;
                    }
                } catch (Throwable e) {
                    if (IPCHelper.isDebug()) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        return null;
    }

    private static String getDefaultAuthorities() {
        return getPackageName() + ".ipchelper";
    }

    public static String getAuthority(String tag) {
        // Example with package a.b: with no providers, every tag gives a.b.ipchelper. With
        // providers that all return null, a null, empty or "Main" tag still gives a.b.ipchelper,
        // while any other tag gives null.
        if (!hasProvider()) {
            return getDefaultAuthorities();
        }

        String authority = getAuthoritiesFromProvider(tag);
        if (authority == null) {
            if (TextUtils.isEmpty(tag) || TextUtils.equals("Main", tag)) {
                authority = getDefaultAuthorities();
            }
        }
        return authority;
    }

    public static boolean hasProvider() {
        if (authorityProviderList == null || authorityProviderList.isEmpty()) {
            return false;
        }
        return true;
    }

    public static void runInThread(Runnable runnable) {
        // A pool set through setThreadPool takes precedence. Otherwise the runnable runs on
        // ThreadUtil's cached executor and its empty result is discarded.
        if (mThreadPool != null) {
            mThreadPool.run(runnable);
        } else {
            ThreadUtil.executeByCached(new ThreadUtil.SimpleTask<Object>() {
                @Override
                public Object doInBackground() throws Throwable {
                    runnable.run();
                    return null;
                }

                @Override
                public void onSuccess(Object result) {

                }
            });
        }
    }

    public static void setThreadPool(IThreadPool pool) {
        mThreadPool = pool;
    }
}
