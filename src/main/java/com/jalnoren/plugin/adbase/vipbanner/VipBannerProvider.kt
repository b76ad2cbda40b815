/*
 * Loads and hands out the native ad for the VIP banner placement, switching between two BNative
 * groups tagged with the scenes "bAd" and "bAd1". The isUseBAd1 flag records which group the
 * latest load created, and show and close act on that group. Both groups' onLoad callbacks store
 * their result in mBAdInfo. show fails until that field is set, so load must run and report a load
 * first.
 */
package com.jalnoren.plugin.adbase.vipbanner

import android.app.Activity
import android.content.Context
import android.util.Pair
import android.view.View
import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.AdVipTraceManager
import com.jalnoren.plugin.adbase.base.BaseProvider
import com.jalnoren.plugins.interfaces.IAdVipBannerLoadListener
import com.jalnoren.utils.CollectionUtil
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.ad.core.AdError
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.AdProviderType
import com.ralbetec.jalnoren.ad.core.BAdInfo
import com.ralbetec.jalnoren.ad.core.BaseNativeView
import com.ralbetec.jalnoren.ad.core.INativeElementLimit
import com.ralbetec.jalnoren.ad.core.bean.AdNativeContentBean
import com.ralbetec.jalnoren.ad.strategy.api.BNative
import com.ralbetec.jalnoren.ad.strategy.api.BNativeListener
import com.ralbetec.jalnoren.base.proxy.LogUtil

class VipBannerProvider : BaseProvider<BNative>() {

    override fun getPlacementId(): Int {
        return 66
    }

    override fun getTag(): String {
        return VipBannerHelper.INSTANCE.getTag()
    }

    /**
     * With no current activity nothing is created and isUseBAd1 keeps its value, so the next call
     * picks the same group.
     */
    override fun load() {
        val curAct = App.get().curAct
        if (curAct == null) {
            return
        }
        val param = AdParam.Native()
        param.preLoadNextApiPriority = true
        param.preLoadNext = true
        param.preloadRes = true
        param.forcePreloadResReady = true
        param.disableOwnAudioAutoPlay = true
        // This limit accepts an ad only when its element list is non-empty and contains the value
        // 3. The custom check always returns null.
        param.nativeElementLimit = object : INativeElementLimit {
            override fun isAvailable(list: MutableList<Int>): Boolean {
                if (CollectionUtil.isEmpty(list)) {
                    return false
                }
                return list.contains(3)
            }

            override fun isAvailableCustom(adNativeContentBean: AdNativeContentBean?): Pair<Boolean, String>? {
                return null
            }

        }
        // Group choice, traced: on the first call bAd is null, so bAd is built and the flag is
        // false. On the second call bAd exists and the flag is false, so bAd1 is built and the
        // flag turns true. On the third call the flag is true, so a new bAd replaces the old one.
        // From then on the two groups alternate.
        if (bAd != null && !isUseBAd1) {
            // 使用bAd1聚合组
            LogUtil.e("JalnoRenAd_66", "create bAd1")
            param.scene = "bAd1"
            val bNative = BNative()
            bNative.param = param
            bNative.adPlacementId = mPlacementId
            bNative.listener = object : BNativeListener {
                override fun onClick(bAdInfo: BAdInfo?) {
                    showLog("onClick")
                }

                override fun onClose(bAdInfo: BAdInfo?) {
                    showLog("onClose")
                }

                override fun onFail(adError: AdError?) {
                    showLog("onFail:${adError?.toString()}")
                }

                override fun onLoad(bAdInfo: BAdInfo?) {
                    showLog("onLoad")
                    // Both listeners write this one field, so it holds whichever group reported a
                    // load last.
                    mBAdInfo = bAdInfo
                }

                override fun onShow(bAdInfo: BAdInfo?) {
                    showLog("onShow")
                }

            }
            this.bAd1 = bNative
            // This group loads against the application object, while the bAd group uses the
            // current activity.
            bAd1?.load(App.get())
            isUseBAd1 = true
        } else {
            // 使用bAd聚合组
            LogUtil.e("JalnoRenAd_66", "create bAd")
            param.scene = "bAd"
            val bNative = BNative()
            bNative.param = param
            bNative.adPlacementId = mPlacementId
            bNative.listener = object : BNativeListener {
                override fun onClick(bAdInfo: BAdInfo?) {
                    showLog("onClick")
                }

                override fun onClose(bAdInfo: BAdInfo?) {
                    showLog("onClose")
                }

                override fun onFail(adError: AdError?) {
                    showLog("onFail:${adError?.toString()}")
                }

                override fun onLoad(bAdInfo: BAdInfo?) {
                    showLog("onLoad")
                    mBAdInfo = bAdInfo
                }

                override fun onShow(bAdInfo: BAdInfo?) {
                    showLog("onShow")
                    // Only the bAd group reports showings to AdVipTraceManager; the bAd1 listener
                    // just logs.
                    AdVipTraceManager.sendExploreEvent(mPlacementId, bAdInfo)
                }

            }
            this.bAd = bNative
            bAd?.load(curAct)
            isUseBAd1 = false
        }
    }


    /**
     * Set only by the onLoad callbacks. It is never cleared here, so after one load it stays
     * non-null across later loads.
     */
    private var mBAdInfo: BAdInfo? = null


    /**
     * Any one of three failures calls onFail and stops: a null activity, no load result yet, or
     * isLoaded() returning false.
     */
    fun show(activity: Activity?, listener: IAdVipBannerLoadListener?) {
        if (activity == null) {
            listener?.onFail()
            return
        }
        if (mBAdInfo == null) {
            listener?.onFail()
            return
        }
        if (isLoaded().not()) {
            listener?.onFail()
            return
        }
        val adNativeInfo = mBAdInfo?.adNativeList
        val renderViewList = arrayListOf<View>()
        // The rest runs in the task passed to UIUtil.postTaskSafely, so isUseBAd1 is read when
        // that task runs.
        UIUtil.postTaskSafely(Runnable {
            if (adNativeInfo?.isNotEmpty() == true) {
                // The VipBannerRenderView for OWN ads is installed only on the group the flag
                // marks as current.
                if (isUseBAd1) {
                    bAd1?.param?.apply {
                        baseNativeViewMap = hashMapOf<AdProviderType, BaseNativeView?>().apply {
                            put(AdProviderType.OWN, VipBannerRenderView())
                        }
                    }
                } else {
                    bAd?.param?.apply {
                        baseNativeViewMap = hashMapOf<AdProviderType, BaseNativeView?>().apply {
                            put(AdProviderType.OWN, VipBannerRenderView())
                        }
                    }
                }
                for (index in adNativeInfo.indices) {
                }
            }
            listener?.onSucceed(renderViewList)
        })
    }

    /**
     * Closes only the group built by the latest load; the other group's BNative is not touched.
     */
    fun close(context: Context?) {
        if (isUseBAd1) {
            bAd1?.close(context)
        } else {
            bAd?.close(context)
        }
    }

}
