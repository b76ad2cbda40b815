/*
 * Gives the main process a broadcast channel for telling the app's other processes to remove all
 * banner ads. Non-main processes call register(). The main process calls
 * sendBroadcastForRemoveBanner, which posts an intent carrying the removal message. onReceive acts
 * only when both the action and the message match, and then clears every banner in its own
 * process.
 */
package com.jalnoren.plugin.adbase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.plugins.ad.AdManager;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.base.BBHelper;

/**
 * 描述：用于通知其他进程移除Banner广告，只有主进程才发送
 */
public class RequestAdBroadcastReceiver extends BroadcastReceiver {

    private static final String ACTION_MESSAGE_REQUEST_AD = "COM.BABY_BUS.ACTION_MESSAGE_REQUEST_AD";
    private static final String KEY_MESSAGE = "key_message";
    private static final String MESSAGE_REMOVE_BANNER = "removeBanner";


    public static void register() {
        RequestAdBroadcastReceiver broadcastReceiver = new RequestAdBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter(ACTION_MESSAGE_REQUEST_AD);
        // From API 26 the overload with flags is used, marking the receiver exported so that a
        // broadcast sent from the main process reaches it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            App.get().registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            App.get().registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    public static void sendBroadcastForRemoveBanner() {
        showLog("sendBroadcastForRemoveBanner");
        // The send is queued through UIUtil.postTaskSafely instead of happening inline.
        UIUtil.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(ACTION_MESSAGE_REQUEST_AD);
                intent.putExtra(KEY_MESSAGE, MESSAGE_REMOVE_BANNER);
                App.get().sendBroadcast(intent);
            }
        });
    }

    private static void showLog(String msg) {
        // Logs are written only in debug builds.
        if (BBHelper.isDebug()) {
            BBLogUtil.ad(msg);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        showLog("BroadcastReceiver, onReceive");
        // A null intent or a different action ends here without touching banners.
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (!TextUtils.equals(action, ACTION_MESSAGE_REQUEST_AD)) {
            return;
        }

        String message = intent.getStringExtra(KEY_MESSAGE);
        showLog("BroadcastReceiver, onReceive message = " + message);
        // Only the remove-banner message acts; a missing or unknown message falls through to the
        // final log.
        if (TextUtils.equals(message, MESSAGE_REMOVE_BANNER)) {
            AdManager.banner.removeAllBanner();
        }

        showLog("BroadcastReceiver, onReceive 结束");
    }
}
