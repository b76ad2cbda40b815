/*
 * Puts Robolectric's shadowed device into the state the app checks before it downloads: an active
 * Wi-Fi network, and free space in the app's files directories. Both methods must run before the
 * app reads that state.
 */
package com.jalnoren.launcher;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

/**
 * What a phone has and the JVM lacks unless told: a network and room on its disk. Used by the start
 * command and the job tests.
 */
public final class Device {
    private Device() {
    }

    /** The device on Wi-Fi, where downloads and videos go without the mobile-data parental gate. */
    public static void onWifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi is set both as the old NetworkInfo and as the NetworkCapabilities of the active
        // network, so code asking either API sees it.
        Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities nc = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(nc).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), nc);
    }

    /** 2 GB free (StatFs) where the app keeps its files: downloads find room and no clean dialog asks. */
    public static void roomOnDisk() {
        Application app = RuntimeEnvironment.getApplication();
        // The arguments are total, free and available blocks; with ShadowStatFs's 4096-byte
        // blocks, 500,000 blocks come to about 2 GB.
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 1_000_000, 500_000, 500_000);
        ShadowStatFs.registerStats(app.getFilesDir(), 1_000_000, 500_000, 500_000);
    }
}
