/*
 * Reads a JSON asset that lists built-in sub-packages and turns each entry into a LocalPackInfo
 * for the pack manager. initDefaultData must run before getDefaultPackList returns anything. Until
 * it succeeds, and whenever the asset is empty or fails to read or parse, the list stays as it
 * was, which is null at first. For each entry, the name is picked for the current language, the
 * icon is an asset URL built from the entry's key, and the checksum depends on the app's debug
 * flag.
 */
package com.jalnoren.plugin.packmanager.u2d;

import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.plugin.packmanager.bean.HqyDefaultPackInfo;
import com.jalnoren.utils.BBLogUtil;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.packmanager.data.LocalPackInfo;
import com.ralbetec.jalnoren.packmanager.template.IDefaultPackLoader;
import com.ralbetec.jalnoren.utils.AssetsUtil;
import com.ralbetec.jalnoren.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

public class U2DDefaultPackLoader extends IDefaultPackLoader {
    private final String TAG = "U2DDefaultPackLoader_TAG";
    private static final String DEFAULT_GAME_PATH = "subapp_u2d/default_game.json";
    /**
     * Null until initDefaultData parses the asset. Each successful call replaces it with a fresh
     * list, so calling again does not add duplicates.
     */
    List<LocalPackInfo> localPackInfoList;

    @Override
    public List<LocalPackInfo> getDefaultPackList() {
        return localPackInfoList;
    }

    @Override
    public void initDefaultData() {
        try {
            // new String(byte[]) decodes with the platform default charset. Any exception thrown
            // here or during parsing is swallowed by the catch below.
            String content = new String(AssetsUtil.readFormAssets(DEFAULT_GAME_PATH));
            if (TextUtils.isEmpty(content)) {
                return;
            }
            HqyDefaultPackInfo defaultPackInfo = JsonUtil.fromJson(content, HqyDefaultPackInfo.class);
            // A missing root object or item list leaves localPackInfoList unchanged, and
            // getDefaultPackList then returns its previous value.
            if (defaultPackInfo != null && defaultPackInfo.defaultGameInfoItems != null) {
                localPackInfoList = new ArrayList<>();
                for (HqyDefaultPackInfo.DefaultPackInfoItem item : defaultPackInfo.defaultGameInfoItems) {
                    if (item == null) {
                        continue;
                    }
                    LocalPackInfo localPackInfo = new LocalPackInfo();
                    // appName is looked up by the current language code, so an entry with no name
                    // for that language gets a null name.
                    String appName = item.appName.get(LanguageUtil.getLanguage());
                    String iconUrl = "file:///android_asset/subapp_u2d/" + item.appKey + "/default_game_icon.png";
                    localPackInfo.update(iconUrl, "", appName, null);
                    localPackInfo.setKey(item.appKey);
                    localPackInfo.setLocalType(1);
                    localPackInfo.setPackType(2);
                    // 保存md5
                    if (App.get().debug) {
                        localPackInfo.setMd5(item.testMd5);
                    } else {
                        localPackInfo.setMd5(item.md5);
                    }
                    showLog("内置子包md5: " + localPackInfo.getMd5());
                    localPackInfoList.add(localPackInfo);
                }
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Logs only when BBHelper reports a debug build.
     */
    private void showLog(String msg) {
        if (BBHelper.isDebug()) {
            BBLogUtil.d(TAG, msg);
        }
    }
}
