/*
 * When the start intent carries GameAction "exit", posts a WorldActionRxBean with action 201 to
 * RxBus under its TAG. Other starts do nothing further. START_NOT_STICKY means the system does not
 * recreate the service after killing it, and onBind returning null means it cannot be bound.
 */
package com.ralbetec.jalnoren.main.game;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.jalnoren.gamecore.bean.WorldActionRxBean;
import com.ralbetec.jalnoren.utils.RxBus;

/**
 * 游戏进程的常驻服务：提前拉起游戏进程；收到 GameAction=exit 时通知游戏页面退出
 */
public class GameStartUpService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && TextUtils.equals("exit", intent.getStringExtra("GameAction"))) {
            WorldActionRxBean bean = new WorldActionRxBean();
            bean.action = 201;
            RxBus.get().post(WorldActionRxBean.TAG, bean);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
