/*
 * Holds the bundled default ad data and serialises parts of it to JSON strings for callers. reload
 * reads an English or Chinese asset, chosen by ApkUtil.isInternationalApp, and parses it with Gson
 * into a DefaultSelfAdBean. getDefaultAdJson picks a list by type code, while getWelcomeJson
 * filters the welcome recommendation list once and caches it. Until reload has been called, both
 * getters return an empty string.
 */
package com.jalnoren.plugin.admanager.manager;

import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.bean.DefaultDataBean;
import com.jalnoren.bean.DefaultSelfAdBean;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.AssetsUtil;
import com.jalnoren.utils.BusinessAdUtil;
import com.jalnoren.utils.IOUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认广告，分为开屏、结束页和推荐
 */
public class DefaultAdData {

    /**
     * 默认广告的Json数据，需要根据国内和国外获取相应文件的内容
     */
    private String mDefaultJson;

    /**
     * Parsed form of mDefaultJson; null before the first reload or when the asset text is empty.
     */
    private DefaultSelfAdBean mDefaultSelfAdBean;

    private static class Holder {
        private static final DefaultAdData INSTANCE = new DefaultAdData();
    }

    /**
     * The holder already yields a single instance; synchronized only serialises calls to this
     * getter.
     */
    public static synchronized DefaultAdData getInstance() {
        return Holder.INSTANCE;
    }

    public String getWelcomeJson() {
        String result = "";
        if (!TextUtils.isEmpty(mDefaultJson) && mDefaultSelfAdBean != null) {
            //默认推荐广告
            List<DefaultDataBean> defaults = mDefaultSelfAdBean.getWelcomeRe();
            if (defaults != null && defaults.size() > 0) {
                //只初始化一次，防止多次读取assets
                if (mDefaultAds == null) {
                    // The filtered list is built once and kept; reload does not clear it, so later
                    // data changes never reach this method's output.
                    mDefaultAds = new ArrayList<DefaultDataBean>();
                    for (int i = 0; i < defaults.size(); i++) {
                        DefaultDataBean ad = defaults.get(i);
                        String imagePath = ad.getImage();
                        // Relative image names get the recommend folder prefix, e.g. "a.png"
                        // becomes "res/img/xx/g/recommend/a.png", while already prefixed paths
                        // stay as they are.
                        if (!imagePath.startsWith("res/img/xx/g/recommend/")) {
                            imagePath = "res/img/xx/g/recommend/" + imagePath;
                        }
                        //如果assets中的图片存在，并且广告不是当前app
                        if (AssetsUtil.checkFileExist(App.get(), imagePath)
                                && !App.get().packName.equals(BusinessAdUtil.getAppKeyWithChannel(ad))) {
                            // The bean is changed in place, so the prefixed path is also what
                            // mDefaultSelfAdBean and getDefaultAdJson("4") see afterwards.
                            ad.setImage(imagePath);
                            mDefaultAds.add(ad);
                        }
                    }
                }
                //防空处理
                if (mDefaultAds != null && !mDefaultAds.isEmpty()) {
                    Gson gson = new Gson();
                    // If every item was filtered out, the cached list stays empty and the method
                    // keeps returning an empty string without retrying.
                    result = gson.toJson(mDefaultAds);
                }
            }
        }
        return result;
    }

    private List<DefaultDataBean> mDefaultAds;

    /**
     * Only reload calls this and the constructor does not, so reload must run before any getter
     * returns data.
     */
    private void loadData() {
        if (ApkUtil.isInternationalApp()) {
            //加载海外默认广告
            mDefaultJson = IOUtil.getJsonFromAssets("res/android_en.json");
        } else {
            //加载国内默认广告
            mDefaultJson = IOUtil.getJsonFromAssets("res/android_zh.json");
        }
        //转换成Bean
        mDefaultSelfAdBean = parseJson();
    }

    public void reload() {
        loadData();
    }

    private DefaultSelfAdBean parseJson() {
        Gson gson = new Gson();
        // Gson returns null for null or empty input, which leaves mDefaultSelfAdBean null and
        // makes both getters return empty results.
        return gson.fromJson(mDefaultJson, DefaultSelfAdBean.class);
    }

    public String getDefaultAdJson(String type) {
        List<DefaultDataBean> defaults = getDefaultAdsByType(type);
        if (defaults != null && !defaults.isEmpty()) {
            Gson gson = new Gson();
            // Type "4" returns the welcome list without the asset and package filtering that
            // getWelcomeJson applies.
            return gson.toJson(defaults);
        }
        return "";
    }

    /**
     * 根据位置找到相应位置的默认广告
     *
     * @param type 位置 1：开屏 2：关屏
     * @return 默认广告集合
     */
    private List<DefaultDataBean> getDefaultAdsByType(String type) {
        List<DefaultDataBean> defaults = null;
        if (!TextUtils.isEmpty(mDefaultJson) && mDefaultSelfAdBean != null) {
            defaults = selectAdsByType(mDefaultSelfAdBean, type);
        }
        return defaults;
    }

    private List<DefaultDataBean> selectAdsByType(DefaultSelfAdBean defaultSelfAd, String type) {
        List<DefaultDataBean> result = null;
        // Switching on a null type throws NullPointerException; unknown codes such as "3" return
        // null, which getDefaultAdJson turns into an empty string.
        switch (type) {
            case "1":
                result = defaultSelfAd.getStartUp();
                break;
            case "2":
                result = defaultSelfAd.getShutDown();
                break;
            case "4":
                result = defaultSelfAd.getWelcomeRe();
                break;
            case "19":
                result = defaultSelfAd.getWallad();
                break;
        }
        return result;
    }
}
