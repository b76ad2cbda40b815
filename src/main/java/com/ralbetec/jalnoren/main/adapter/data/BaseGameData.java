/*
 * Home list data for one game pack, built from a CommonItem whose detail is the pack info. Getters
 * return empty strings rather than null when the item or pack info is missing. getPayType and
 * showVipIcon check the pack pay config's A/B test first, then the scene pay value from
 * BBHomeCommonLogic, then the pack's own free and free-try flags from PackManager.
 */
package com.ralbetec.jalnoren.main.adapter.data;

import android.text.TextUtils;

import com.jalnoren.base.AppGlobal;
import com.jalnoren.plugin.packmanager.PackDetailInfo;
import com.jalnoren.plugin.packmanager.data.CommonItem;
import com.jalnoren.plugin.packmanager.data.PackItemBean;
import com.jalnoren.plugin.packmanager.manager.PackagePayConfigManager;
import com.ralbetec.jalnoren.main.BBHomeCommonLogic;
import com.ralbetec.jalnoren.main.core.BaseContentItemData;
import com.ralbetec.jalnoren.packmanager.PackManager;
import com.ralbetec.jalnoren.packmanager.data.PackInfo;

public class BaseGameData extends BaseContentItemData {
    protected PackInfo<PackDetailInfo> gameInfo;
    private boolean showNewHot = true;
    public boolean isShowProgress = true;

    public BaseGameData(CommonItem itemBean, ColumnMatrix columnMatrix, ClassifyMatrix classifyMatrix) {
        super(itemBean, columnMatrix, classifyMatrix);
        if (itemBean != null) {
            // The detail must be a PackInfo, otherwise the cast throws.
            this.gameInfo = (PackInfo<PackDetailInfo>) itemBean.getDetail();
        }
    }

    public String getDesc() {
        if (gameInfo == null) {
            return "";
        }
        return gameInfo.getDesc();
    }

    @Override
    public PackItemBean getItemBean() {
        // Valid only when the stored item is a PackItemBean.
        return (PackItemBean) itemBean;
    }

    public PackInfo<PackDetailInfo> getGameInfo() {
        return gameInfo;
    }

    public String getLocalReportTitle() {
        if (itemBean == null) {
            return "";
        }
        return itemBean.localReportTitle;
    }

    public String getPackId() {
        if (gameInfo == null) {
            return "";
        }
        return gameInfo.getId();
    }

    /**
     * Unlike getPackKey, which can return a null key, this maps a null or empty key to "".
     */
    public String getPackIdentify() {
        if (gameInfo == null) {
            return "";
        }
        String key = gameInfo.getKey();
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        return key;
    }

    public String getPackKey() {
        if (gameInfo == null) {
            return "";
        }
        return gameInfo.getKey();
    }

    /**
     * 当前游戏付费类型。
     * 1:已解锁
     * 2:试玩
     * 3:未解锁
     */
    public int getPayType() {
        String packKey = getPackKey();
        // In the A/B branch free try wins over unlocked, so a pack that is both reports 2. Outside
        // it, scene value "1" gives 1, and "2" gives 3 unless everything is unlocked. With no
        // scene value, free try, then free, then unlock-all are tried in turn. Example: no test,
        // no scene value, not free try, not free, unLockAll false gives 3.
        if (PackagePayConfigManager.get().inABTest(packKey)) {
            //命中A/B实验
            if (PackagePayConfigManager.get().showFreeTry(packKey)) {
                //显示试玩
                return 2;
            }
            if (PackagePayConfigManager.get().isUnLock(packKey)) {
                //已解锁
                return 1;
            }
            return 3;
        } else {
            //未命中
            String localType = BBHomeCommonLogic.INSTANCE.getScenePay(itemBean);
            if (TextUtils.equals(localType, "1")) {
                //配置free
                return 1;
            } else if (TextUtils.equals(localType, "2")) {
                //配置lock
                if (AppGlobal.unLockAll()) {
                    //解锁全部
                    return 1;
                }
                return 3;
            } else {
                //未配置
                if (isFreeTry()) {
                    return 2;
                }
                if (isFree()) {
                    return 1;
                }
                if (AppGlobal.unLockAll()) {
                    //解锁全部
                    return 1;
                }
                return 3;
            }
        }
    }

    public String getTitle() {
        if (itemBean == null) {
            return "";
        }
        return itemBean.getTitle();
    }

    public String getTitleAudio() {
        CommonItem itemBean = getItemBean();
        if (itemBean == null) {
            return "";
        }
        return itemBean.getTitleAudio();
    }

    public boolean isFree() {
        return PackManager.getInstance().isFree(gameInfo);
    }

    public boolean isFreeTry() {
        return PackManager.getInstance().isFreeTry(gameInfo);
    }

    public boolean isShowNewHot() {
        return showNewHot;
    }

    public void setGameInfo(PackInfo<PackDetailInfo> gameInfo) {
        this.gameInfo = gameInfo;
    }

    public void setShowNewHot(boolean showNewHot) {
        this.showNewHot = showNewHot;
    }

    public boolean showVipIcon() {
        if (PackagePayConfigManager.get().inABTest(gameInfo.getKey())) {
            return PackagePayConfigManager.get().showVipIcon(gameInfo.getKey());
        }
        String localType = BBHomeCommonLogic.INSTANCE.getScenePay(itemBean);
        if (TextUtils.equals(localType, "1")) {
            //配置free
            return false;
        } else if (TextUtils.equals(localType, "2")) {
            //配置lock
            return true;
        } else {
            //未配置
            if (!isFree() || isFreeTry()) {
                return true;
            }
            return false;
        }
    }

}
