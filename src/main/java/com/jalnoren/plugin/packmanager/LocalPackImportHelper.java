/*
 * Moves game pack records from an older local config file into the pack manager's store.
 * importData reads the file through loadLocalData, which drops unusable entries. It converts each
 * remaining entry with toLocalPackInfo, copies that entry's stage and open count into PackManager,
 * imports the whole list in one call, and then deletes the old config files. Exceptions are
 * printed and swallowed, not rethrown.
 */
package com.jalnoren.plugin.packmanager;

import android.text.TextUtils;

import com.jalnoren.app.C;
import com.jalnoren.plugin.packmanager.data.LocalGameInfo;
import com.jalnoren.plugin.packmanager.net.NetPackBaseInfo;
import com.jalnoren.plugin.packmanager.old.GameConfigSpUtil;
import com.jalnoren.plugin.packmanager.old.GameDownloadUtil;
import com.jalnoren.utils.WorldSPUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.packmanager.PackManager;
import com.ralbetec.jalnoren.packmanager.data.LocalPackInfo;
import com.ralbetec.jalnoren.packmanager.data.PackDataManager;
import com.ralbetec.jalnoren.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 功    能：本地数据导入类
 */

public class LocalPackImportHelper {

    /**
     * 老数据存储路径
     */
    private static final String LOCALCONFIGPATH = C.Path.SELF_PATH + File.separator + "game_resource/localInfo";
    /**
     * Second old config path; the shown code only deletes it and never reads it.
     */
    private static final String DOWNLOADCONFIGPATH = C.Path.SELF_PATH + File.separator + "game_resource/downloadInfo";

    /**
     * 获取关卡
     */
    private static int getCurScene(String key) {
        // An empty key returns stage 0 without touching the config store.
        if (TextUtils.isEmpty(key)) {
            return 0;
        }
        // Reads the saved index from the "subspack" parameter group; a key with no stored value
        // yields the default 0.
        int scene = GameConfigSpUtil.getInstance().getMultipleParam("subspack").getInt(key, "config_scene_index", 0);
        LogUtil.e("getCurScene " + key + " " + scene);
        return scene;
    }

    public static void importData() {

        try {
            // The local config file is kept until the import below completes, so a later failure
            // here can be retried from that file.
            Map<String, LocalGameInfo> localDatas = loadLocalData();

            //如果数据为空
            if (localDatas == null || localDatas.size() == 0) {
                // Null means loading threw, or loadLocalData already deleted an empty file; only a
                // non-null map emptied by filtering deletes the file here, and the download config
                // is left on this path.
                if (localDatas != null) {
                    FileUtils.delete(LOCALCONFIGPATH);
                }
                return;
            }
            List<LocalGameInfo> mDatas = new ArrayList<>(localDatas.values());

            //新数据
            List<LocalPackInfo> localPackInfos = new ArrayList<>();

            //如果本地资源不为空
            if (!mDatas.isEmpty()) {
                // Stage and open count are written to PackManager per key before the whole list is
                // handed to importLocalData.
                for (LocalGameInfo localGameInfo : mDatas) {
                    if (localGameInfo != null) {
                        //创建基础信息
                        //数据格式转换
                        LocalPackInfo baseGameInfo = toLocalPackInfo(localGameInfo);
                        // The key is copied from LocalGameInfo.key during conversion.
                        String key = baseGameInfo.getKey();
                        localPackInfos.add(baseGameInfo);
                        //刷新关卡信息
                        PackManager.getInstance().setCurStage(key, getCurScene(key));
                        //刷新打开次数
                        PackManager.getInstance().setOpenTime(key, WorldSPUtil.getOpenTime(key));
                    }
                }
            }

            //转移本地数据
            if (localPackInfos.size() > 0) {
                PackDataManager.getInstance().importLocalData(localPackInfos);
            }

            //删除老的数据
            FileUtils.delete(LOCALCONFIGPATH);
            // Both old files are removed only after the import call returns; an exception earlier
            // in the try skips both deletes.
            FileUtils.delete(DOWNLOADCONFIGPATH);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取老的数据
     *
     * @return Map<String, LocalGameInfo>
     */
    private static Map<String, LocalGameInfo> loadLocalData() {
        try {
            // A null result from the reader is treated the same as an empty file.
            Map<String, LocalGameInfo> localInfoMap = GameDownloadUtil.readKeyChainFile(LOCALCONFIGPATH, LocalGameInfo.class);
            //如果数据为空
            if (localInfoMap == null) {
                // An empty or unparsable config file is deleted below, so it is consumed once.
                localInfoMap = new HashMap<>();
            }
            // Returning null instead of the empty map tells importData the file is already gone.
            if (localInfoMap.size() == 0) {
                FileUtils.delete(LOCALCONFIGPATH);
                return null;
            }

            //游戏数据不完整的key
            List<String> failedKeys = new ArrayList<>();
            // Iterator.remove lets entries be dropped during the loop without a
            // ConcurrentModificationException.
            for (Iterator<Map.Entry<String, LocalGameInfo>> iterator = localInfoMap.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry<String, LocalGameInfo> entry = iterator.next();
                LocalGameInfo localGameInfo = entry.getValue();
                // An unavailable entry is recorded in failedKeys and logged with its errorMsg.
                if (!localGameInfo.isAvailable()) {
                    iterator.remove();
                    //记录数据异常的key
                    failedKeys.add(entry.getKey());
                    LogUtil.e("WorldGame", "子包不可用：" + localGameInfo.errorMsg);
                    //已移除，不再检查语言资源
                    continue;
                }
                // Available entries without usable language resources are dropped without being
                // recorded in failedKeys.
                if (!localGameInfo.isLanguageResExist()) {
                    iterator.remove();
                    LogUtil.e("WorldGame", "子包语言资源不存在或者不可用");
                }
            }
            // The map can be empty here if every entry was filtered out; importData then deletes
            // the file.
            return localInfoMap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception while reading or filtering yields null and leaves the file on disk.
        return null;
    }

    //转化数据类型
    private static LocalPackInfo toLocalPackInfo(LocalGameInfo localGameInfo) {
        // Copies the plain fields across; the new language path is taken from the old sound path.
        LocalPackInfo baseGameInfo = new LocalPackInfo();
        baseGameInfo.setDownloadType(localGameInfo.downloadType);
        baseGameInfo.setKey(localGameInfo.key);
        baseGameInfo.setRootPath(localGameInfo.rootPath);
        baseGameInfo.setMd5(localGameInfo.md5);
        baseGameInfo.setResourcePath(localGameInfo.getResourcePath());
        baseGameInfo.setLanguagePath(localGameInfo.getSoundPath());
        // Total size is measured from the files under rootPath at conversion time, not read from
        // the stored record.
        baseGameInfo.setTotalSize(FileUtils.getLength(localGameInfo.rootPath));
        baseGameInfo.setUpdateTime(localGameInfo.updateTime);
        baseGameInfo.setRecentlyLanguage(localGameInfo.recentlyLanguage);
        baseGameInfo.setScene(localGameInfo.getScene());
        // Each key of resourceInfoMap becomes one language entry stored under that same key;
        // entries with no game bean are skipped.
        for (String key : localGameInfo.resourceInfoMap.keySet()) {
            LocalGameInfo.ResourceInfo resourceInfo = localGameInfo.resourceInfoMap.get(key);
            if (resourceInfo != null && resourceInfo.gameBean != null) {
                LocalPackInfo.LocalLanguageInfo languageInfo = new LocalPackInfo.LocalLanguageInfo();
                languageInfo.name = resourceInfo.gameBean.getName();
                NetPackBaseInfo gameBean = resourceInfo.gameBean;
                languageInfo.desc = gameBean.describe;
                languageInfo.icon = gameBean.getLogo();
                languageInfo.language = key;
                languageInfo.payType = resourceInfo.gameBean.getPayType();
                languageInfo.tagType = resourceInfo.gameBean.getTag();
                baseGameInfo.addLanguageInfo(key, languageInfo);
            }
        }
        return baseGameInfo;
    }
}
