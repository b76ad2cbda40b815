/*
 * Listens for broadcasts, logs whether Wi-Fi is currently connected, and then tells the stored
 * playback callback that connectivity changed.
 */
package com.ralbetec.jalnoren.videoplayer.core.log;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralbetec.jalnoren.videoplayer.core.interfaces.IVideoPlayCallback;

/**
 * 网络广播接收者
 */
public class NetworkReceiver extends BroadcastReceiver{
    private IVideoPlayCallback callback;
    public NetworkReceiver(IVideoPlayCallback callback){
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager systemService = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the Wi-Fi network is queried; a null result is treated as disconnected.
        NetworkInfo networkInfo = systemService.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null && networkInfo.isConnected()) {
            VideoLog.info("onReceive true");
        } else {
            VideoLog.info("onReceive false");
        }
        // Runs on every broadcast, connected or not; the Wi-Fi result is only logged, not passed
        // to the callback.
        callback.onConnectStateChanged();
    }
}
