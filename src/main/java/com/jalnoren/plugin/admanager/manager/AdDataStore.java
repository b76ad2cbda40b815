/*
 * Loads ad configuration by age group once from a bundled JSON asset and answers lookups by ad
 * type. The constructor runs loadAdData, which fills the low-age and high-age maps keyed by ad
 * type. getAds then either returns a list built in code, when ChannelUtil's channel check is true,
 * or reads the matching map through getAdsFor. Both maps stay null when the asset is empty or
 * fails to parse, and lookups then yield empty lists.
 */
package com.jalnoren.plugin.admanager.manager;

import android.text.TextUtils;

import com.jalnoren.bean.AdConfigItemBean;
import com.jalnoren.utils.ChannelUtil;
import com.jalnoren.utils.IOUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告缓存数据
 */
public class AdDataStore {

    /**
     * Ad type to item list for the base-age case; null until loadAdData parses a non-empty low_age
     * value.
     */
    private Map<String, List<AdConfigItemBean>> lowAgeAds; // 小年龄广告数据集
    /**
     * Same shape as lowAgeAds, used when isBaseAge is false.
     */
    private Map<String, List<AdConfigItemBean>> highAgeAds; // 大年龄广告数据集

    private static final String AD_DATA_FILE = "biap_addata.json"; // 广告数据文件
    private static final String LOW_AGE_KEY = "low_age"; // 小年龄根键
    private static final String HIGH_AGE_KEY = "high_age"; // 大年龄根键

    // 构造方法，初始化时加载广告数据
    public AdDataStore() {
        // The maps are filled once per instance and never reloaded afterwards.
        loadAdData();
    }

    /**
     * 根据给定的基年龄标志和广告类型获取广告列表。
     */
    public List<AdConfigItemBean> getAds(boolean isBaseAge, String adType) {
        // On that channel the isBaseAge flag is ignored, and the list comes from code rather than
        // from the asset maps.
        if (ChannelUtil.isHuaweiInternational()) {
            return getHuaweiAds(adType);
        } else {
            return getAdsFor(isBaseAge, adType);
        }
    }

    /**
     * 从JSON文件加载广告数据。
     */
    private void loadAdData() {
        try {
            String rawAdData = IOUtil.getJsonFromAssets("biap_addata.json");
            if (!TextUtils.isEmpty(rawAdData)) {
                // The asset must be a JSON array whose first element holds both age keys; an empty
                // array or a non-object first element throws JSONException.
                JSONObject adDataJson = new JSONArray(rawAdData).getJSONObject(0);

                // Both keys are read before any Gson parsing, so if either key is absent the
                // JSONException skips both maps and they stay null.
                String lowAgeData = adDataJson.getString(LOW_AGE_KEY);
                String highAgeData = adDataJson.getString(HIGH_AGE_KEY);

                // Gson parse errors are not JSONException, so malformed inner data is not caught
                // by the handler below.
                Gson gson = new Gson();
                if (!TextUtils.isEmpty(lowAgeData))
                    lowAgeAds = gson.fromJson(lowAgeData,
                            new TypeToken<Map<String, List<AdConfigItemBean>>>() {
                            }.getType());

                if (!TextUtils.isEmpty(highAgeData))
                    highAgeAds = gson.fromJson(highAgeData,
                            new TypeToken<Map<String, List<AdConfigItemBean>>>() {
                            }.getType());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取指定年龄和广告类型的广告数据。
     */
    private List<AdConfigItemBean> getAdsFor(boolean isBaseAge, String adType) {
        List<AdConfigItemBean> ads;
        if (isBaseAge) {
            ads = lowAgeAds != null ? lowAgeAds.get(adType) : null;
        } else {
            ads = highAgeAds != null ? highAgeAds.get(adType) : null;
        }
        // Never returns null: a missing map or type yields a fresh empty list, while a hit returns
        // the stored list itself, so a caller that modifies it changes the cached data.
        return ads != null ? ads : new ArrayList<>();
    }

    private List<AdConfigItemBean> getHuaweiAds(String type) {
        List<AdConfigItemBean> ads = new ArrayList<>();
        // TextUtils.equals accepts a null type, which falls through to an empty list; for example
        // type "21" gives six items, three of format "2" followed by three of format "5".
        if (TextUtils.equals(type, "21")) {
            ads.add(createHuaweiAd("2", "YOUR_AD_UNIT_ID_1"));
            ads.add(createHuaweiAd("2", "YOUR_AD_UNIT_ID_2"));
            ads.add(createHuaweiAd("2", "YOUR_AD_UNIT_ID_3"));
            ads.add(createHuaweiAd("5", "YOUR_AD_UNIT_ID_4"));
            ads.add(createHuaweiAd("5", "YOUR_AD_UNIT_ID_5"));
            ads.add(createHuaweiAd("5", "YOUR_AD_UNIT_ID_6"));
        } else if (TextUtils.equals(type, "23")) {
            ads.add(createHuaweiAd("4", "YOUR_AD_UNIT_ID_7"));
            ads.add(createHuaweiAd("4", "YOUR_AD_UNIT_ID_8"));
            ads.add(createHuaweiAd("4", "YOUR_AD_UNIT_ID_9"));
        } else if (TextUtils.equals(type, "17")) {
            ads.add(createHuaweiAd("7", "YOUR_AD_UNIT_ID_10"));
            ads.add(createHuaweiAd("7", "YOUR_AD_UNIT_ID_11"));
            ads.add(createHuaweiAd("7", "YOUR_AD_UNIT_ID_12"));
        }
        return ads;
    }

    private AdConfigItemBean createHuaweiAd(String format, String adId) {
        // Every built item shares "8" as its first field and the same app id string; only format
        // and unit id vary.
        return new AdConfigItemBean("8", format, "YOUR_ADMOB_APP_ID", adId);
    }

}
