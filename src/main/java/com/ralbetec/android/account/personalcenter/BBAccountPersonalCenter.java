/*
 * A process-wide facade that forwards reads and writes of the user profile and the baby list to
 * the shared BBAccountCenter instance, and holds no state of its own.
 */
package com.ralbetec.android.account.personalcenter;

import com.ralbetec.android.account.base.BBAccountCenter;
import com.ralbetec.android.account.base.bean.BabyInfo;
import com.ralbetec.android.account.base.bean.UserBean;

import java.util.List;

public final class BBAccountPersonalCenter {
    private BBAccountPersonalCenter() {
    }

    public static BBAccountPersonalCenter getDefault() {
        return SingletonHolder.instant;
    }

    /**
     * The holder class is loaded only on the first getDefault call, so the single instance is
     * created lazily, and JVM class initialization builds it exactly once even under concurrent
     * first calls.
     */
    private static class SingletonHolder {
        public static final BBAccountPersonalCenter instant = new BBAccountPersonalCenter();
    }

    /**
     * 获取用户信息
     */
    public UserBean getUserBean() {
        return BBAccountCenter.getDefault().getUserBean();
    }

    /**
     * 更新保存用户信息
     */
    public void updateUserInfo(UserBean userBean) {
        BBAccountCenter.getDefault().updateUserInfo(userBean);
    }

    /**
     * 获取宝宝信息
     */
    public List<BabyInfo> getBabyInfoList() {
        return BBAccountCenter.getDefault().getBabyInfoList();
    }


    /**
     * 更新保存宝宝列表信息
     */
    public void updateBabyInfo(List<BabyInfo> babyInfo) {
        BBAccountCenter.getDefault().updateBabyInfoInfo(babyInfo);
    }
}
