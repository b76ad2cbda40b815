/*
 * Singleton that, once init is called, records the package name of each app added to the device
 * and counts how often the user backs out of the system install screen. init registers a receiver
 * on the application context at most once; the other state lives only in memory.
 */
package com.jalnoren.utils.downloadutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

/**
 * Follows installs of apps the app offered: packages added while it runs, and installs the user
 * cancelled on the system install screen.
 */
public class InstallUtil {
    private static final String TAG = "InstallUtil";
    private static final InstallUtil INSTANCE = new InstallUtil();

    private BroadcastReceiver receiver;
    private String lastInstalledPackage;
    private int cancelCount;

    public static InstallUtil get() {
        return INSTANCE;
    }

    /**
     * Starts listening for newly installed packages.
     */
    public synchronized void init() {
        // Being synchronized together with this check keeps repeated init calls from registering a
        // second receiver.
        if (receiver != null) {
            return;
        }
        Context context = BBHelper.getAppContext();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                Uri data = intent.getData();
                // For a data uri such as package:com.example.app, the scheme-specific part is the
                // package name com.example.app.
                lastInstalledPackage = data == null ? null : data.getSchemeSpecificPart();
                LogUtil.i(TAG, "installed: " + lastInstalledPackage);
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        // Package broadcasts carry a package: uri, so the filter must name that scheme or it
        // matches nothing.
        filter.addDataScheme("package");
        context.registerReceiver(receiver, filter);
    }

    /**
     * The user left the system install screen without installing.
     */
    public void analytics4InstallCancel() {
        cancelCount++;
        LogUtil.i(TAG, "install cancelled, count " + cancelCount);
    }
}
