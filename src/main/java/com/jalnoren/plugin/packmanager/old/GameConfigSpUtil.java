/*
 * Stores game configuration values in a shared-preferences store that has IPC support enabled, and
 * gives each key a prefix made of a classification and a shared key. getMultipleParam caches one
 * MultipleParam per classify in a map. Each MultipleParam builds the combined key and passes every
 * read or write to the base get and put methods of the outer singleton. Classify lists the values
 * used as the first part of those keys.
 */
package com.jalnoren.plugin.packmanager.old;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.sp.BaseSpUtil;

import java.util.HashMap;
import java.util.Map;

public class GameConfigSpUtil extends BaseSpUtil {
    @Override
    protected boolean supportIPC() {
        return true;
    }

    @Override
    protected String getSpName() {
        return "world_game_config_common";
    }

    public static GameConfigSpUtil getInstance() {
        return instance;
    }

    /**
     * Created eagerly when the class loads; getInstance always returns this one object, so the
     * MultipleParam cache below is shared by all callers.
     */
    private static GameConfigSpUtil instance = new GameConfigSpUtil();

    /**
     * Returns the cached MultipleParam for classify, creating and storing one on the first
     * request. A null or empty classify still gets its own entry, which falls back to
     * Classify.Common when keys are built.
     */
    public MultipleParam getMultipleParam(String classify) {
        MultipleParam multipleParam = multipleParamMap.get(classify);
        if (multipleParam == null) {
            multipleParam = new MultipleParam(classify);
            multipleParamMap.put(classify, multipleParam);
        }
        return multipleParam;
    }

    Map<String, MultipleParam> multipleParamMap = new HashMap<>();


    /**
     * 按分类区分存储的键
     */
    public class MultipleParam {
        String classify;

        public MultipleParam(String classify) {
            this.classify = classify;
        }

        /**
         * Builds "classify$$sharedkey$$key", for example classify "course", sharedKey "g1" and key
         * "ver" give "course$$g1$$ver". An empty classify is replaced by Classify.Common here, and
         * the field keeps that value for later calls.
         */
        private String getKey(String sharedkey, String key) {

            if (TextUtils.isEmpty(classify)) {
                classify = Classify.Common;
            }
            return classify + "$$" + sharedkey + "$$" + key;
        }

        /**
         * An empty sharedKey or key returns defaultValue without touching the store; the put
         * methods below skip the write in the same case.
         */
        public String getString(String sharedKey, String key, String defaultValue) {
            if (TextUtils.isEmpty(sharedKey) || TextUtils.isEmpty(key)) {
                return defaultValue;
            }
            return GameConfigSpUtil.this.getString(getKey(sharedKey, key), defaultValue);
        }

        public boolean getBoolean(String sharedKey, String key, boolean defaultValue) {
            if (TextUtils.isEmpty(sharedKey) || TextUtils.isEmpty(key)) {
                return defaultValue;
            }
            return GameConfigSpUtil.this.getBoolean(getKey(sharedKey, key), defaultValue);
        }

        public int getInt(String sharedKey, String key, int defaultValue) {
            if (TextUtils.isEmpty(sharedKey) || TextUtils.isEmpty(key)) {
                return defaultValue;
            }
            return GameConfigSpUtil.this.getInt(getKey(sharedKey, key), defaultValue);
        }

        public void putString(String sharedKey, String key, String value) {
            if (TextUtils.isEmpty(sharedKey) || TextUtils.isEmpty(key)) {
                return;
            }
            GameConfigSpUtil.this.putString(getKey(sharedKey, key), value);
        }

        public void putBoolean(String sharedKey, String key, Boolean value) {
            if (TextUtils.isEmpty(sharedKey) || TextUtils.isEmpty(key)) {
                return;
            }
            GameConfigSpUtil.this.putBoolean(getKey(sharedKey, key), value);
        }

        public void putInt(String sharedKey, String key, int value) {
            if (TextUtils.isEmpty(sharedKey) || TextUtils.isEmpty(key)) {
                return;
            }
            GameConfigSpUtil.this.putInt(getKey(sharedKey, key), value);
        }

    }

    /**
     * The classify values that make up the first segment of every stored key.
     */
    public @interface Classify {
        /**
         * 通用
         */
        String Common = "common";
        /**
         * 分包
         */
        String SubsPack = "subspack";
        /**
         * 课程
         */
        String Course = "course";
    }
}
