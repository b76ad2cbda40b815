/*
 * Holds a pack's function config ID and its raw funData JSON text, which is parsed only when
 * checked.
 */
package com.jalnoren.plugin.packmanager.net;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * 外拆包功能配置
 */
public class PackageFun {

    @SerializedName(value = "configID")
    private int configID;
    @SerializedName(value = "funData")
    private String funData;

    public int getConfigID() {
        return configID;
    }

    public void setConfigID(int configID) {
        this.configID = configID;
    }

    public String getFunData() {
        return funData;
    }

    public void setFunData(String funData) {
        this.funData = funData;
    }

    /**
     * True only when funData parses as a JSON object whose "banner" is 1. Empty text, a missing or
     * different banner value, or invalid JSON (caught and printed) all give false.
     */
    public boolean checkNeedBanner() {
        if (TextUtils.isEmpty(funData)){
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(funData);
            int banner = jsonObject.optInt("banner", 0);
            if (1 == banner){
                return true;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
}
