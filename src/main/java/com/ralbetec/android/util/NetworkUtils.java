/*
 * Reports whether the active network claims internet capability, using ConnectivityManager.
 */
package com.ralbetec.android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * Network connectivity.
 */
public class NetworkUtils {

    public static boolean isConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // No active network, or no capabilities for it, counts as not connected.
        // NET_CAPABILITY_INTERNET says the network should reach the internet, not that this has
        // been validated.
        Network network = cm.getActiveNetwork();
        NetworkCapabilities nc = network == null ? null : cm.getNetworkCapabilities(network);
        return nc != null && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
