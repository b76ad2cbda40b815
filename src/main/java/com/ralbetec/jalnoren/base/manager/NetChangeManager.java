/*
 * Singleton that relays connectivity broadcasts to its listeners together with a coarse state of
 * none, Wi-Fi or mobile. The receiver is registered on the application context when the first
 * listener is added and then stays registered, so removing listeners only stops their callbacks.
 * The state is recomputed through NetUtil at each broadcast and handed to every listener.
 */
package com.ralbetec.jalnoren.base.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.utils.NetUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells listeners when the network connection changes. The system broadcast is listened to from
 * the first listener on.
 */
public class NetChangeManager {
    public static final int NET_NONE = 0;
    public static final int NET_WIFI = 1;
    public static final int NET_MOBILE = 2;

    private static final NetChangeManager INSTANCE = new NetChangeManager();

    /**
     * Copy-on-write, so a broadcast can iterate while listeners are added or removed.
     */
    private final List<NetWorkChangeListener> listeners = new CopyOnWriteArrayList<>();
    private BroadcastReceiver receiver;

    public static NetChangeManager getInstance() {
        return INSTANCE;
    }

    public void addListener(NetWorkChangeListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        register();
    }

    public void removeListener(NetWorkChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * The current connection: {@link #NET_NONE}, {@link #NET_WIFI} or {@link #NET_MOBILE}.
     */
    private static int getNetWorkState() {
        if (!NetUtil.isNetActive()) {
            return NET_NONE;
        }
        // Any active connection not reported as using traffic counts as NET_WIFI.
        return NetUtil.isUseTraffic() ? NET_MOBILE : NET_WIFI;
    }

    @SuppressWarnings("deprecation")
    private synchronized void register() {
        // Together with synchronized, this check makes registration happen once even when
        // listeners are added from several threads.
        if (receiver != null) {
            return;
        }
        Context context = BBHelper.getAppContext();
        // With no context yet, receiver stays null and the next addListener tries again.
        if (context == null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                int state = getNetWorkState();
                for (NetWorkChangeListener listener : listeners) {
                    listener.onNetChange(ctx, intent, state);
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public interface NetWorkChangeListener {
        void onNetChange(Context context, Intent intent, int netWorkState);
    }
}
