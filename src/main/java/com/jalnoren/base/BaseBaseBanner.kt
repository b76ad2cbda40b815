/*
 * Base class for banner ad views built on RelativeLayout. Subclasses supply the load, lifecycle
 * and result callbacks, while this class keeps a state code and a flag that records whether an ad
 * ever loaded. Detaching the view from its window calls onDestroy, so cleanup also runs when the
 * host never calls it directly.
 */
package com.jalnoren.base

import android.content.Context
import android.widget.RelativeLayout

abstract class BaseBaseBanner(context: Context?) : RelativeLayout(context) {

    /**
     * Holds one of the BANNER_STATE_* codes from the companion object and starts at
     * BANNER_STATE_NONE (0).
     */
    protected var mBannerState = 0

    /**
     * 广告是否已经正确返回过
     */
    protected var mAdIsLoaded = false
    var adIsShow = true
    var activityName = ""

    abstract fun startLogic(isDelay: Boolean)
    abstract fun startLogic()
    abstract fun loadAd()
    abstract fun onResume()
    abstract fun onPause()

    /**
     * 清理广告加载器
     */
    abstract fun clearLoader()

    /**
     * 探索
     */
    abstract fun explore()

    /**
     * View销毁
     */
    abstract fun onDestroy()

    /**
     * loading广告成功回调
     */
    abstract fun loadAdSuccess()

    /**
     * loading广告失败回调
     *
     * @param errorMsg
     */
    abstract fun loadAdFail(errorMsg: String)

    /**
     * 标记当前广告已经加载成功过
     */
    fun setAdIsLoaded() {
        // Nothing in this class resets the flag, so it stays true once set.
        mAdIsLoaded = true
    }

    /**
     * 获取当前广告是否已经加载成功
     */
    fun getAdIsLoaded(): Boolean {
        return mAdIsLoaded
    }

    override fun onDetachedFromWindow() {
        // onDestroy runs before the superclass handles the detach.
        onDestroy()
        super.onDetachedFromWindow()
    }

    companion object {
        /**
         * 广告位当前状态
         */
        const val BANNER_STATE_NONE = 0
        const val BANNER_STATE_WORKING = 1
        const val BANNER_STATE_PAUSE = 2
        const val BANNER_STATE_LOADING = 3
        const val BANNER_STATE_DESTROY = 4
    }

}
