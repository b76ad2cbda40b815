/*
 * Keeps overseas ad settings in memory and persists them. create loads the last saved JSON or
 * falls back to defaults, the update methods change single settings, and save writes the whole
 * object back. Updates do not save anything, so callers must call save after changing values if
 * the changes are to outlast the process.
 */
package com.jalnoren.config

import android.text.TextUtils
import com.google.gson.Gson
import com.jalnoren.utils.WorldSPUtil

/**
 * Overseas ad settings from remote config, persisted as JSON under "common_ad_overseas_config".
 */
class CommonAdOverseasConfig {

    /**
     * 插屏广告冷却时间（秒），未配置时为 -1
     */
    var interstitialIntervalSeconds: Long = -1

    /**
     * 首页插屏广告配置
     */
    var interstitialConfig: InterstitialConfig? = null

    /**
     * 游戏内插屏广告配置
     */
    var packInterstitialConfig: InterstitialConfig? = null

    /**
     * 是否禁用广告线程处理
     */
    var disableAdThreadHandler: Boolean = false

    class InterstitialConfig {
        /**
         * 广告关闭后是否展示结束 loading
         */
        var enableLoadingEnd: Boolean = true

        /**
         * 首次安装后展示 loading 的天数：0 不展示，负数不限制
         */
        var loadingDisplayDays: Int = -1
    }

    fun updateInterstitialInterval(seconds: Long) {
        interstitialIntervalSeconds = seconds
    }

    /**
     * @param json 插屏配置 json；为空时保留原配置
     */
    fun updateInterstitialConfig(json: String?) {
        if (TextUtils.isEmpty(json)) return
        // A non-empty but malformed string makes Gson throw, while the JSON literal null sets the
        // field to null.
        interstitialConfig = Gson().fromJson(json, InterstitialConfig::class.java)
    }

    fun updatePackInterstitialConfig(json: String?) {
        if (TextUtils.isEmpty(json)) return
        packInterstitialConfig = Gson().fromJson(json, InterstitialConfig::class.java)
    }

    fun updateDisableAdThreadHandler(disable: Boolean) {
        disableAdThreadHandler = disable
    }

    fun getInterstitialEnableLoadingEnd(): Boolean {
        // Uses the same defaults as InterstitialConfig when no config was received, so callers see
        // one rule either way: true here and -1 below.
        return interstitialConfig?.enableLoadingEnd ?: true
    }

    fun getInterstitialLoadingDisplayDays(): Int {
        return interstitialConfig?.loadingDisplayDays ?: -1
    }

    fun save() {
        // Gson writes every field, including both nested configs, so create later restores exactly
        // what was saved here.
        WorldSPUtil.getInstance().putString(SP_KEY, Gson().toJson(this))
    }

    companion object {
        private const val SP_KEY = "common_ad_overseas_config"

        fun create(): CommonAdOverseasConfig {
            val json = WorldSPUtil.getInstance().getString(SP_KEY, "")
            if (!TextUtils.isEmpty(json)) {
                // Fields missing from the saved JSON keep their declared defaults, because the
                // class has a no-argument constructor that Gson can use.
                val config = Gson().fromJson(json, CommonAdOverseasConfig::class.java)
                // A null parse result falls through to a fresh default instance, so create never
                // returns null.
                if (config != null) return config
            }
            return CommonAdOverseasConfig()
        }
    }
}
