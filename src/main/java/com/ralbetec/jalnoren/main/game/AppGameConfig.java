/*
 * Carries the launch settings for one content pack on top of GameConfig: its identity, resource
 * and language paths, scene, title, pack and download type, banner flag, background music switch
 * and end reward. It is filled either by Gson through the no-argument constructor, as GameActivity
 * does with the intent's JSON, or from a LocalPackInfo plus an optional scene, where the banner
 * flag is read from PackDataManager.
 */
package com.ralbetec.jalnoren.main.game;

import android.text.TextUtils;

import com.jalnoren.managers.UserManager;
import com.jalnoren.plugin.packmanager.PackDetailInfo;
import com.jalnoren.utils.BBCommonHelp;
import com.ralbetec.jalnoren.engine.template.GameConfig;
import com.ralbetec.jalnoren.main.bean.PasterInfoForGame;
import com.ralbetec.jalnoren.packmanager.data.LocalPackInfo;
import com.ralbetec.jalnoren.packmanager.data.PackDataManager;
import com.ralbetec.jalnoren.packmanager.data.PackInfo;

/**
 * Description：游戏配置
 */
public class AppGameConfig extends GameConfig {

    /**
     * Values stored in type: Normal for download type 0, Bundle for download type 1; Default is
     * kept for any other download type.
     */
    public @interface Type {
        int Normal = 0;
        int Default = 1;
        int Bundle = 2;
    }

    public String classifyId;//分类id

    public String title;//节目名字

    public String desc = "";//描述
    public String classifyName;//分类名字
    public String localReportTitle;
    public int startGameCount;//启动次数
    public boolean isRewarded;//游戏是否有奖励
    public boolean isDefault;
    public PasterInfoForGame stickerInfo;//贴纸
    public boolean bgmSwitch;

    public int type = Type.Default;
    /**
     * GameActivity reads this: 2 or 3 selects engine type 2, and 1 gets the shorter load time
     * limit.
     */
    public int packType;

    /**
     * Becomes true only when the constructor is given a non-empty scene; GameActivity then reports
     * that scene on a successful open.
     */
    public boolean isSubPack = false;

    /*=======背景标题展示相关参数=======*/
    public String titleImagePath = "";//标题路径
    public String titleAudioPath = "";//标题语音路径

    /*=======结束奖励相关参数===========*/
    public String endReward;

    /**
     * Gson uses this constructor, so needBanner "0" and the current music switch are in place
     * before any JSON field overwrites them.
     */
    public AppGameConfig() {
        needBanner = "0";
        bgmSwitch = UserManager.isBgmOn();
    }

    public AppGameConfig(LocalPackInfo localPackInfo, String scene) {
        ident = localPackInfo.getKey();
        subpkgPath = localPackInfo.getResourcePath();
        subsoundPath = localPackInfo.getLanguagePath();
        // resolveScene also sets isSubPack, so it must run on this instance during construction.
        this.scene = resolveScene(localPackInfo, scene);

        title = localPackInfo.getName();
        desc = localPackInfo.getDesc();
        packType = localPackInfo.getPackType();
        // A literal "null" string from the pack data is treated the same as an empty description.
        if (TextUtils.isEmpty(desc) || TextUtils.equals("null", desc)) {
            desc = "";
        }
        bgmSwitch = UserManager.isBgmOn();
        // An open time of 0 gives first = 1; any other open time gives 0.
        first = localPackInfo.getOpenTime() == 0 ? 1 : 0;
        language = localPackInfo.getFileLanguage();

        if (localPackInfo.getDownloadType() == 0) {
            type = Type.Normal;
        } else if (localPackInfo.getDownloadType() == 1) {
            type = Type.Bundle;
        }

        needBanner = "0";
        // A failed lookup only prints the exception, leaving needBanner "0" and the rest of the
        // object usable.
        try {
            PackInfo packInfo = PackDataManager.getInstance().getPackInfo(localPackInfo.getKey());
            if (packInfo != null) {
                PackDetailInfo detailInfo = (PackDetailInfo) packInfo.getDetailInfo();
                if (detailInfo != null && detailInfo.needBanner()) {
                    needBanner = "1";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller's scene wins, then the pack's own scene, then "select": for example ("", pack
     * scene "") gives "select", while ("x", anything) gives "x" and marks the config as a
     * sub-pack.
     */
    private String resolveScene(LocalPackInfo localPackInfo, String scene) {
        if (TextUtils.isEmpty(scene)) {
            scene = localPackInfo.getScene();
        } else {
            isSubPack = true;
        }
        if (TextUtils.isEmpty(scene)) {
            scene = "select";
        }
        return scene;
    }

    /**
     * Stores the flag in the string form produced by BBCommonHelp.mapSwitchString.
     */
    public void handleEndReward(boolean needEndReward) {
        endReward = BBCommonHelp.INSTANCE.mapSwitchString(needEndReward);
    }

    @Override
    public String toString() {
        return "AppGameConfig{" +
                "classifyId='" + classifyId + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", startGameCount=" + startGameCount +
                ", isRewarded=" + isRewarded +
                ", isDefault=" + isDefault +
                ", bgmSwitch=" + bgmSwitch +
                ", type=" + type +
                ", packType=" + packType +
                ", isSubPack=" + isSubPack +
                ", titleImagePath='" + titleImagePath + '\'' +
                ", titleAudioPath='" + titleAudioPath + '\'' +
                ", endReward='" + endReward + '\'' +
                '}';
    }

}
