/*
 * Decides whether an ad or recommendation may be shown and how it opens. Time windows accept
 * seconds or milliseconds; a recommendation is checked against the open types a screen supports,
 * then opened as a web page, mini program or app route, with the outcome passed to a callback.
 * String constants name the open, ad and media types, and the account's ad settings can be
 * requested again after a purchase.
 */
package com.jalnoren.utils

import android.app.Activity
import android.text.TextUtils
import com.jalnoren.activity.CommonWebViewActivity
import com.jalnoren.bean.DefaultDataBean
import com.jalnoren.config.bean.RecommendBean
import com.jalnoren.plugin.admanager.helper.AdSwitchManager
import com.jalnoren.plugin.admanager.interfaces.AdSwitchCallback
import com.ralbetec.jalnoren.base.BBHelper

/**
 * Business rules shared by the app's own ads and operating recommendations: validity windows,
 * open types (web page, WeChat mini program, app route) and ad kinds.
 */
object BusinessAdUtil {

    /** Open types of a recommendation. */
    const val OPEN_TYPE_WEB = "2"
    const val OPEN_TYPE_MINI_PROGRAM = "8"
    const val OPEN_TYPE_ROUTE = "10"

    /** Ad kinds (adType). */
    private const val AD_TYPE_SELF = "selfad"
    private const val AD_TYPE_DEFAULT = "defaultad"

    /** Media kinds of the app's own ads (mediaType). */
    private const val MEDIA_TYPE_ALL_AGE = "1"
    private const val MEDIA_TYPE_ONE_AGE = "2"
    private const val MEDIA_TYPE_DEFAULT = "3"

    /**
     * Values from 1 up to 10^11 are taken as seconds: 1,700,000,000 becomes 1,700,000,000,000 ms.
     * Zero, negatives and larger values stay as they are.
     */
    private fun toMillis(time: Long): Long = if (time in 1 until 100_000_000_000L) time * 1000 else time

    /**
     * True when now is inside [startTime, endTime] (seconds or milliseconds; 0 = open end).
     */
    @JvmStatic
    fun isInShowTime(startTime: Long, endTime: Long): Boolean {
        val now = System.currentTimeMillis()
        val start = toMillis(startTime)
        val end = toMillis(endTime)
        // A start or end of zero or below leaves that side open, so (0, 0) is always in time.
        return (start <= 0 || now >= start) && (end <= 0 || now <= end)
    }

    @JvmStatic
    fun isRoute(openType: String?): Boolean = OPEN_TYPE_ROUTE == openType

    @JvmStatic
    fun isOpenMiniProgram(openType: String?): Boolean = OPEN_TYPE_MINI_PROGRAM == openType

    /**
     * True when the recommendation cannot be used here: its open type is not supported, or what
     * that type needs to open is missing.
     */
    @JvmStatic
    fun isErrorParamsRecommend(bean: RecommendBean, supportOpenTypeArray: Array<String>): Boolean {
        val openType = bean.openType
        // A null type, or one the screen does not list, is rejected before the per-type checks.
        if (openType == null || !supportOpenTypeArray.contains(openType)) {
            return true
        }
        // A supported type other than these three needs no further data and passes.
        return when (openType) {
            OPEN_TYPE_WEB -> TextUtils.isEmpty(bean.openUrl)
            OPEN_TYPE_MINI_PROGRAM -> bean.isErrorToOpenMiniProgram
            OPEN_TYPE_ROUTE -> TextUtils.isEmpty(bean.routeOpenUrl)
            else -> false
        }
    }

    /**
     * Opens the recommendation by its open type; [callback] gets whether it opened.
     */
    @JvmStatic
    fun clickRecommend(activity: Activity?, bean: RecommendBean, callback: ((Boolean) -> Unit)?) {
        val opened = when (bean.openType) {
            // A route counts as opened when openProtocol returns something other than null.
            OPEN_TYPE_ROUTE -> ExtendReflectUtil.openProtocol(bean.routeOpenUrl, "4") != null
            OPEN_TYPE_MINI_PROGRAM -> openMiniProgram(bean.miniType, bean.miniId, bean.miniprogramPath)
            OPEN_TYPE_WEB -> openWeb(activity, bean)
            else -> false
        }
        // The callback runs for unknown types too, with false.
        callback?.invoke(opened)
    }

    private fun openWeb(activity: Activity?, bean: RecommendBean): Boolean {
        val url = bean.openUrl
        if (TextUtils.isEmpty(url)) {
            return false
        }
        // The system browser is used when the item asks for it with "1", or when there is no
        // activity to start the in-app landscape page from.
        if ("1" == bean.isSystemBrowser || activity == null) {
            ApkUtil.openBrowser(url, 0)
        } else {
            CommonWebViewActivity.toLandscapeActivity(activity, url)
        }
        // True means a page was started, not that it loaded.
        return true
    }

    /**
     * Opens a WeChat mini program with the app's WeChat id (manifest meta-data "WX_APP_ID").
     */
    @JvmStatic
    fun openMiniProgram(type: Int?, miniId: String?, path: String?): Boolean {
        val wxAppId = BBHelper.getMetaData("WX_APP_ID", "")
        // A null type becomes 0, and missing WX_APP_ID meta-data becomes an empty string before
        // the call.
        return MiniProgramUtils.openMiniProgram(BBHelper.getAppContext(), type ?: 0, wxAppId, miniId, path)
    }

    /**
     * What a click on an app ad does, for analytics: "打开" (open) when installed, else "下载".
     */
    @JvmStatic
    fun getClickOperation(appKey: String?): String {
        return if (ApkUtil.isInstalled(appKey)) "打开" else "下载"
    }

    /**
     * The package of a default ad; its key may carry the channel after a "|".
     */
    @JvmStatic
    fun getAppKeyWithChannel(ad: DefaultDataBean?): String {
        val key = ad?.appKey ?: return ""
        val bar = key.indexOf('|')
        // Everything before the first bar is the package: "com.a.b|xyz" gives "com.a.b"; a key
        // with no bar is returned whole, and a null ad or key gives an empty string.
        return if (bar >= 0) key.substring(0, bar) else key
    }

    @JvmStatic
    fun isSelfAd(adType: String?): Boolean = AD_TYPE_SELF == adType

    /**
     * The one argument is compared with both the ad type "defaultad" and the media type "3", so
     * either kind of value matches.
     */
    @JvmStatic
    fun isDefaultAd(type: String?): Boolean = AD_TYPE_DEFAULT == type || MEDIA_TYPE_DEFAULT == type

    @JvmStatic
    fun isAllAgeSelfAd(mediaType: String?): Boolean = MEDIA_TYPE_ALL_AGE == mediaType

    @JvmStatic
    fun isOneAgeSelfAd(mediaType: String?): Boolean = MEDIA_TYPE_ONE_AGE == mediaType

    /**
     * After a purchase: asks the server again which ads the account may see.
     */
    @JvmStatic
    @JvmOverloads
    fun synAccountDataAndRequestAd(successListener: (() -> Unit)? = null, failListener: (() -> Unit)? = null) {
        // Only success or failure reaches the listeners, and the failure message is dropped;
        // @JvmOverloads gives Java callers versions without one or both listeners.
        AdSwitchManager.getInstance().requestAdSwitch(object : AdSwitchCallback {
            override fun onSuccess() {
                successListener?.invoke()
            }

            override fun onFail(msg: String?) {
                failListener?.invoke()
            }
        })
    }
}
