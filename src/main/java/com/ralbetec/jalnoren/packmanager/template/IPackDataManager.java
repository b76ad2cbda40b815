/*
 * Base class for one kind of pack data, identified by getType(). Subclasses supply lookups,
 * classification and the refresh and reload triggers. This class adds a per-type string cache,
 * merges server display info into packs already installed through PackDataManager, and forwards
 * server file records to PackFileManager; availability is delegated to PackHelper.canDownload.
 */
package com.ralbetec.jalnoren.packmanager.template;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.sp.BaseSpUtil;
import com.ralbetec.jalnoren.packmanager.PackHelper;
import com.ralbetec.jalnoren.packmanager.data.LocalPackInfo;
import com.ralbetec.jalnoren.packmanager.data.PackDataManager;
import com.ralbetec.jalnoren.packmanager.data.PackInfo;
import com.ralbetec.jalnoren.packmanager.fileinfo.PackFileManager;
import com.ralbetec.jalnoren.packmanager.net.data.PackFileNetData;

import java.util.List;
import java.util.Map;

/**
 * 一类子包数据（首页、贴纸书...）的提供者，注册到 {@link PackDataManager}
 */
public abstract class IPackDataManager<T> {
    private final CacheSp cacheSp = new CacheSp();

    /**
     * Non-static so it can call getType() on its manager; type 3 gives "PackManager_Data_3", so
     * each type has its own file and two managers with the same type share one.
     */
    private class CacheSp extends BaseSpUtil {
        @Override
        protected String getSpName() {
            return "PackManager_Data_" + getType();
        }
    }

    public abstract int getType();

    public abstract PackInfo<T> getPackInfo(String key);

    public abstract boolean containsKey(String key);

    public abstract boolean inClassify(String classifyID, String key);

    public abstract void postRefreshLocalData();

    public abstract void postReloadLocalData();

    public abstract void postRefreshAllData();

    public abstract void postReloadAllData();

    public abstract void updateNetData();

    public void initData() {
    }

    /**
     * 该子包是否允许展示/下载（未被远程配置隐藏）
     */
    public boolean isAvailable(String key) {
        return PackHelper.canDownload(key);
    }

    public void saveData(String tag, String json) {
        cacheSp.putString(tag, json);
    }

    /**
     * Language variants are stored under tag + "_" + language, e.g. "home_en"; read them back by
     * passing that combined tag to getCacheData.
     */
    public void saveData(String tag, String language, String json) {
        cacheSp.putString(tag + "_" + language, json);
    }

    /**
     * Returns an empty string, not null, when the tag was never saved.
     */
    public String getCacheData(String tag) {
        return cacheSp.getString(tag, "");
    }

    /**
     * 服务端信息更新后，同步已安装子包的展示信息
     */
    public void updatePackInfo(Map<String, PackInfo<T>> packInfoMap) {
        if (packInfoMap == null) {
            return;
        }
        for (Map.Entry<String, PackInfo<T>> entry : packInfoMap.entrySet()) {
            updatePackInfo(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Only packs already installed are touched: without a LocalPackInfo for the key nothing is
     * written, and an empty key or null info is ignored.
     */
    public void updatePackInfo(String key, PackInfo<T> packInfo) {
        if (TextUtils.isEmpty(key) || packInfo == null) {
            return;
        }
        LocalPackInfo localPackInfo = PackDataManager.getInstance().getLocalPackInfo(key);
        if (localPackInfo == null) {
            return;
        }
        localPackInfo.update(packInfo.getIcon(), packInfo.getImage(), packInfo.getName(), packInfo.getDesc());
        PackDataManager.getInstance().saveLocalPackInfo(localPackInfo);
    }

    /**
     * 记录服务端返回的子包文件 MD5
     */
    public void updatePackMD5(List<PackFileNetData> list) {
        if (list == null) {
            return;
        }
        for (PackFileNetData fileNetData : list) {
            PackFileManager.getInstance().update(fileNetData);
        }
    }
}
