/*
 * Shows a reward video and reports its outcome. show runs the guards in the two-argument
 * showRewardVideo: a throttle, a loaded check and an optional network check. It then has the
 * provider show with a new RewardVideoShowListener, and any refusal is reported at once as an
 * unrewarded close. closePage reports the current isRewordSucceed over RxBus and the game
 * callback, and plays the failure sound and toast when no reward was granted.
 */
package com.jalnoren.plugin.adbase.rewardvideo

import com.jalnoren.app.App
import com.jalnoren.bean.RewardRxBean
import com.jalnoren.managers.CrashExtraInfoManager
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.base.overseas.BaseHelper
import com.jalnoren.plugin.adbase.utils.TrackUtil
import com.jalnoren.utils.NetUtil
import com.jalnoren.utils.ToastUtil
import com.ralbetec.jalnoren.ad.strategy.api.BRewardVideo
import com.ralbetec.jalnoren.ad.strategy.api.StatConst
import com.ralbetec.jalnoren.utils.RxBus
import jonathanfinerty.once.Once

/**
 * Des 激励视频辅助类
 */
object RewardVideoHelper : BaseHelper<BRewardVideo, RewardVideoProvider>(RewardVideoProvider()) {

    override fun getTag(): String = "RewardVideo"

    var isRewordSucceed = false


    /**
     * 关闭广告
     */
    private fun closeAd(isAward: Boolean) {
        // Posts the same result under two RxBus keys, then sends the award to the game callback
        // before the close.
        showLog("closeAd isAward :$isAward")
        RxBus.get().post(RewardRxBean.TAG, RewardRxBean(isAward))
        RxBus.get().post("TAG_KEY_REWARD_RESULT", isAward)
        RewardVideoGameCallback.sendAward(isAward)
        RewardVideoGameCallback.sendClose()
    }

    /**
     * 真正的关闭页面
     */
    internal fun closePage() {
        showLog("closePage")
        closeAd(isRewordSucceed)
        playNoAwardSound(isRewordSucceed)
    }

    private fun playNoAwardSound(isSucceed: Boolean) {
        if (!isSucceed) {
            PlaySoundManager.playADAwardFailedSound()
            PlaySoundManager.showADAwardFailedToast()
        }
    }

    private fun showRewardVideo(isNeedPlaySound: Boolean, isLoadOnFail: Boolean): Boolean {
        //避免重复调用
        if (Once.beenDone(800, toString())) return false
        Once.markDone(toString())
        if (!isLoaded()) {
            ToastUtil.showToastShort(App.get().getString(R.string.loading_please_wait))
            return false
        }
        // The network check runs only when sounds are wanted. Otherwise an offline device goes on
        // to the provider's show.
        if (isNeedPlaySound && !NetUtil.isNetActive()) {
            ToastUtil.showToastShort(App.get().getString(R.string.no_network))
            PlaySoundManager.playNoNetSound()
            TrackUtil.AppStatEntryAdScene(
                provider.mPlacementId,
                false,
                StatConst.ShowFailReason.NO_NET
            )
            return false
        }
        return showRewardVideo()
    }

    fun retryLoad() = provider.retryLoad()

    /**
     * 显示激励视频
     * @param isNeedPlaySound 无网时是否需要播放声音和吐司提示
     */
    fun show(isNeedPlaySound: Boolean, isLoadOnFail: Boolean) {
        showLog("show")
        if (!showRewardVideo(isNeedPlaySound, isLoadOnFail)) {
            closeAd(false)
        }
    }

    private fun showRewardVideo(): Boolean {
        // Cleared before every provider show, so a result left over from an earlier video cannot
        // count for this one.
        isRewordSucceed = false
        if (!isLoaded()) return false
        // With no current activity nothing is shown and false is returned.
        val curAct = App.get().curAct ?: return false
        provider.show(curAct, RewardVideoShowListener())
        CrashExtraInfoManager.setExtraInfo(
            "appState",
            "Reward_" + "展示激励"
        )
        TrackUtil.AppStatEntryAdScene(provider.mPlacementId, true, null)
        return true
    }
}
