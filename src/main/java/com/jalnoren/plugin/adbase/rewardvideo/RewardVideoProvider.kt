/*
 * Loads and shows one reward video ad object and turns its callbacks into a dismiss event carrying
 * the award state. request builds the BRewardVideo and its listener only once, then loads on every
 * call. show clears the award flag, stores the action listener and shows the ad. onReward or
 * onVideoComplete set the flag, and onClose or the failure paths pass it to onADDismiss.
 */
package com.jalnoren.plugin.adbase.rewardvideo

import android.app.Activity
import android.text.TextUtils
import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.base.overseas.BaseProvider
import com.ralbetec.jalnoren.ad.core.AdError
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.BAdInfo
import com.ralbetec.jalnoren.ad.strategy.api.BRewardVideo
import com.ralbetec.jalnoren.ad.strategy.api.BRewardVideoListener
import com.ralbetec.jalnoren.utils.RxBus

/**
 * Des 激励视频提供器
 */
class RewardVideoProvider : BaseProvider<BRewardVideo>(23) {


    override fun getTag(): String = RewardVideoHelper.getTag()

    private var mListener: RewordVideoActionListener? = null

    /**
     * Because show resets this flag, it only reflects the video currently being shown.
     */
    private var isAward = false

    private var mParam: AdParam.RewardVideo? = null

    override fun request() {
        // No load is started while an ad is on screen, and the request is skipped silently when
        // there is no current activity.
        if (bAd?.isShowing == true) return
        val curAct = App.get().curAct ?: return
        if (bAd == null) {
            mParam = AdParam.RewardVideo().also {
                it.isPreloadRes = true
                it.isForcePreloadResReady = true
                it.setPreLoadWeb(false)
            }

            bAd = BRewardVideo().also { it ->
                it.param = mParam
                it.setAdPlacementId(mPlacementId)
                it.setListener(object : BRewardVideoListener {
                    override fun onClick(bAdInfo: BAdInfo?) {
                        showLog("onClick")
                    }

                    override fun onClose(bAdInfo: BAdInfo?) {
                        showLog("onClose")
                        mListener?.onADDismiss(isAward)
                    }

                    override fun onFail(baseError: AdError?) {
                        showLog("onFail")
                        // Code 50004 dismisses here and the branch below still runs afterwards.
                        // Such an error can therefore also schedule a delayed reload, or reach
                        // onADDismiss a second time.
                        if (TextUtils.equals(baseError?.code, "50004")) {
                            mListener?.onADDismiss(isAward)
                        }
                        // Example: a non-render error while nothing is showing only schedules a
                        // reload. A null error, a render error, or any error while the ad is
                        // showing dismisses with the current award flag.
                        if ((baseError != null && !baseError.isRenderError) && !it.isShowing) {
                            //非渲染错误且未在展示中，则延时重新加载
                            startDelayLoad()
                        } else {
                            mListener?.onADDismiss(isAward)
                        }
                    }

                    override fun onLoad(bAdInfo: BAdInfo?) {
                        showLog("onLoad")
                        RxBus.get().post("TAG_KEY_REWARD_LOADED", true)
                        // A successful load cancels any pending delayed reload.
                        cleanDelayLoad()
                    }

                    override fun onReward(bAdInfo: BAdInfo?) {
                        showLog("onReward")
                        isAward = true
                    }

                    override fun onShow(bAdInfo: BAdInfo?) {
                        showLog("onShow")
                    }

                    override fun onSkip(bAdInfo: BAdInfo?) {
                        showLog("onSkip")
                    }

                    override fun onVideoCached(bAdInfo: BAdInfo?) {
                        showLog("onVideoCached")
                    }

                    override fun onVideoComplete(bAdInfo: BAdInfo?) {
                        showLog("onVideoComplete")
                        isAward = true
                    }
                })
            }
        }
        bAd?.load(curAct)
    }


    fun show(activity: Activity, listener: RewordVideoActionListener) {
        isAward = false
        mListener = listener
        // The stored parameters are reapplied before every show.
        bAd?.param = mParam
        bAd?.show(activity)
    }

}
