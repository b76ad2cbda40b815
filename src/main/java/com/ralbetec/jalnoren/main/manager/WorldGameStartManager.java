/*
 * Gates the automatic start of a discovered pack. show() calls load.show(info) only when the
 * current activity's local class name equals className, info is non-null and has its open notice
 * on, the activity window has focus, and canAuto is true. Otherwise it does nothing.
 */
package com.ralbetec.jalnoren.main.manager;

import com.jalnoren.app.App;
import com.jalnoren.base.AppGlobal;
import com.jalnoren.gamecore.interfaces.IWorldGameStartLifecycle;
import com.jalnoren.utils.ApkUtil;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadInfo;

/**
 * Description: 发现动画包自动启动管理类
 */
public class WorldGameStartManager {


    private volatile static WorldGameStartManager instance;

    /**
     * 是否可以自动启动
     */
    private boolean canAuto = true;

    private WorldGameStartManager() {


    }

    /**
     * Double-checked locking on the volatile field creates one shared instance.
     */
    public static WorldGameStartManager get() {
        if (instance == null) {
            synchronized (WorldGameStartManager.class) {
                if (instance == null) {
                    instance = new WorldGameStartManager();
                }
            }
        }
        return instance;
    }

    /**
     * International builds read worldGameAutoStart from the network config, and all other builds
     * always return true.
     */
    public boolean isAutoPlayOpen() {
        if (ApkUtil.isInternationalApp()) {
            return AppGlobal.commonNetConfig.worldGameAutoStart;
        } else {
            return true;
        }

    }




    public boolean isCanAuto() {
        return canAuto;
    }

    public void setCanAuto(boolean canAuto) {
        this.canAuto = canAuto;

    }

    public void show(PackDownloadInfo info, String className, IWorldGameStartLifecycle load) {

        if (null != App.get().getCurAct() && App.get().getCurAct().getLocalClassName().equals(className)) {
            if (info == null) {
                return;
            }
            if (!info.isOpenNotice()) {
                return;
            }
            if (!App.get().getCurAct().hasWindowFocus()) {//没焦点不跳转
                return;
            }
            if (canAuto) {
                load.show(info);
            }
        }

    }

}
