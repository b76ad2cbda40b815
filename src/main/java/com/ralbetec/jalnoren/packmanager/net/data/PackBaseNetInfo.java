/*
 * Server-side description of one sub-pack, filled from a response, with an optional config whose
 * funData holds a JSON string.
 */
package com.ralbetec.jalnoren.packmanager.net.data;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 子包基本信息（GetPackageLangDataList）
 */
public class PackBaseNetInfo {
    public String packageID;
    public String packageIdent;
    public String title;
    public String appIconDefaultUrl;
    public String packageScence;
    public PackNetConfig packageFun;
    public PackFileNetData fileData;

    public static class PackNetConfig {
        public int configID;
        public String funData;

        /**
         * funData 里 banner 为 1 时游戏内展示横幅
         */
        public boolean needBanner() {
            // Empty text, unparsable JSON or a banner other than 1 all give false; optInt also
            // reads the string "1" as 1.
            if (TextUtils.isEmpty(funData)) {
                return false;
            }
            try {
                return new JSONObject(funData).optInt("banner", 0) == 1;
            } catch (Exception e) {
                return false;
            }
        }
    }
}
