/*
 * Forwards setup calls to IPCHelper and is the public way to set the context, debug logging,
 * authority providers and thread pool. init with a context should run before any IPC lookup,
 * because package and process name resolution depend on it.
 */
package com.ralbetec.jalnoren.ipc;

import android.content.Context;

import com.ralbetec.jalnoren.ipc.core.IIPCAuthorityProvider;
import com.ralbetec.jalnoren.ipc.core.IThreadPool;

public class IPCInitHelper {

    public static void setDebug(boolean isDebug) {
        IPCHelper.setDebug(isDebug);
    }

    public static void init(Context context) {
        IPCHelper.setContext(context);
    }

    public static void init(Context context,boolean isDebug ) {
        IPCHelper.setContext(context);
        IPCHelper.setDebug(isDebug);
    }

    public static void addAuthorityProvider(IIPCAuthorityProvider provider) {
        IPCHelper.addAuthorityProvider(provider);
    }

    public static void setThreadPool(IThreadPool pool) {
        IPCHelper.setThreadPool(pool);
    }
}
