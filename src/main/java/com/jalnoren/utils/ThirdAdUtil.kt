/*
 * Turns numeric advertiser, position and format codes into readable labels and picks the ad plugin
 * for a config. getThirdAdTag joins the labels with the unit id into one tag used in logs and
 * callbacks. getAdImpl maps the advertiser code to a plugin name, fetches that plugin through
 * PluginUtil and returns it only if it reports support for the config.
 */
package com.jalnoren.utils

import android.text.TextUtils
import com.jalnoren.ad.BBADResponse
import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.bean.AdConfigItemBean
import com.jalnoren.plugins.interfaces.IAdRequest
import com.ralbetec.jalnoren.base.proxy.LogUtil

class ThirdAdUtil {

    companion object {

        /**
         * 获取广告Tag
         */
        fun getThirdAdTag(adConfigItemBean: AdConfigItemBean): String {
            // Unknown codes still give a tag: type, position and format "99" with unit "u1" give
            // "Other___u1", because only the advertiser label has a non-empty fallback.
            return "${getAdvertiserTypeTag(adConfigItemBean.advertiserType)}_${getADPositionByTag(adConfigItemBean.adPosition)}_${getADFormat(adConfigItemBean.adFormat)}_${adConfigItemBean.adUnitId}"
        }

        /**
         * 获取广告Tag
         */
        fun getThirdAdTag(bbADResponse: BBADResponse): String {
            return "${getAdvertiserTypeTag(bbADResponse.advertiserType)}_${getADPositionByTag(bbADResponse.adPosition)}_${getADFormat(bbADResponse.adFormat)}_${bbADResponse.unitId}"
        }

        /**
         * 获取广告商标记
         */
        fun getAdvertiserTypeTag(advertiserType: String?): String {
            // A null or unlisted code keeps the default.
            var ret = "Other"
            when (advertiserType) {
                "2" -> ret = "Baidu"
                "13" -> ret = "GDT"
                "24" -> ret = "TopOn"
                "33" -> ret = "Huawei"
                "32" -> ret = "KS"
                "15" -> ret = "TT"
                "11" -> ret = "OPPO"
                "31" -> ret = "MTG"
            }
            return ret
        }

        /**
         * 获取广告位置标记
         */
        fun getADPositionByTag(position: String?): String {
            var ret = ""
            when (position) {
                "1" -> ret = "Splash"
                "2" -> ret = "ExitApp"
                "17" -> ret = "Banner"
                "21" -> ret = "Interstitial"
                "27" -> ret = "Videopatch"
                "30" -> ret = "BannerB1"
                "31" -> ret = "BannerB2"
                "32" -> ret = "BannerB3"
            }
            return ret
        }

        /**
         * 获取广告类型标记
         */
        fun getADFormat(adFormat: String?): String {
            // Codes "1" and "7" share a label, so tags cannot tell them apart.
            var ret = ""
            when (adFormat) {
                "1", "7" -> ret = "Basis"
                "5" -> ret = "Native"
                "10" -> ret = "NativeExpress"
            }
            return ret
        }

        /**
         * Codes "8" and "14" have plugin names here but no label in getAdvertiserTypeTag, so their
         * tags read "Other".
         */
        fun getPluginNameByAdType(adtype: String?): String {
            var pluginName = ""
            when (adtype) {
                "2" -> pluginName = "BdAd"
                "15" -> pluginName = AppModuleName.ToutiaoAd
                "8" -> pluginName = AppModuleName.AD_Admob
                "33" -> pluginName = AppModuleName.HuaweiAd
                "32" -> pluginName = AppModuleName.KuaiShouAd
                "31" -> pluginName = "Mintegral"
                "24" -> pluginName = "TopOn"
                "13" -> pluginName = "Gdt"
                "11" -> pluginName = "OppoNativeBanner"
                "14" -> pluginName = "VivoAd"
            }
            return pluginName
        }


        /**
         * 获取广告实现
         *
         * @param adConfigItemBean
         * @param noPluginAction
         * @param noImplAction
         * @return
         */
        @JvmOverloads
        fun getAdImpl(adConfigItemBean: AdConfigItemBean?, noPluginAction: ((String) -> Unit)? = null, noImplAction: ((String) -> Unit)? = null): IAdRequest? {
            // A null config returns null without calling either callback.
            adConfigItemBean ?: return null

            val adTypeName = getPluginNameByAdType(adConfigItemBean.advertiserType)
            val tag = getThirdAdTag(adConfigItemBean)
            // Each failure path logs the tag and passes it to its callback before returning null.
            if (TextUtils.isEmpty(adTypeName)) {
                LogUtil.ad().log("广告商对应插件名未找到： $tag ")
                noPluginAction?.invoke(tag)
                return null
            }
            // A missing plugin passes the nullable cast as null, then fails the != true check and
            // reaches noImplAction like an unsupported plugin; a plugin of another type makes the
            // cast throw ClassCastException.
            val impl = PluginUtil.getPlugin(adTypeName) as IAdRequest?
            if (impl?.isAdSupport(adConfigItemBean) != true) {
                LogUtil.ad().log("无对应广告实现： $tag ")
                noImplAction?.invoke(tag)
                return null
            }
            return impl
        }

    }

}
