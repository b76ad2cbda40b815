/*
 * Wraps a relative layout around a ViewExposureControl. Attach and detach events, scroll-end
 * notices and data changes are forwarded to it, and its two callbacks are bridged to
 * caller-supplied lambdas. bindData stores a tag and payload, which the control's onViewShow
 * passes to mOnViewShowListener, while isScrolling asks mIsScrollingListener.
 */
package com.jalnoren.widget

import android.content.Context
import android.util.AttributeSet
import com.jalnoren.utils.BBLogUtil
import com.ralbetec.jalnoren.base.BBHelper
import com.superdo.magina.autolayout.widget.AutoRelativeLayout

/**
 * Function:View曝光控制器
 * Note:
 * 1. 需要在RecyclerView滑动结束时，调用onScrollEnd方法；
 * 2. View显示时通过mOnViewShowListener回调绑定的数据；
 * 3. mIsScrollingListener用于判断当前是否处于滚动中。
 */
open class ViewExposureControlRL<T> @JvmOverloads constructor(
    private val mContext: Context,
    private val mAttrs: AttributeSet? = null,
    private val mDefStyleAttr: Int = 0
) : AutoRelativeLayout(mContext, mAttrs, mDefStyleAttr) {


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mViewExposureControl.onAttachedToWindow()
    }

    /**
     * Logs and notifies the control before the base detach runs, the reverse of attach, where the
     * base call runs first.
     */
    override fun onDetachedFromWindow() {
        showLog("onDetachedFromWindow")
        mViewExposureControl.onDetachedFromWindow()
        super.onDetachedFromWindow()
    }

    private val TAG = "ViewExposureControlRL_TAG"
    var mIsScrollingListener: (() -> Boolean)? = null
    var mOnViewShowListener: ((T) -> Unit)? = null
    private var mData: T? = null
    private var mTag = ""
    /**
     * The anonymous subclass reads mTag, mData and both listeners at call time, so assigning a
     * different control here drops that bridging.
     */
    var mViewExposureControl: ViewExposureControl = object : ViewExposureControl() {

        override fun onViewShow() {
            showLog("onViewShow, mTag:$mTag")
            @Suppress("UNCHECKED_CAST")
            mOnViewShowListener?.invoke(mData as T)
        }

        override fun isScrolling(): Boolean {
            // With no scroll listener set, the view is treated as not scrolling.
            return mIsScrollingListener?.invoke() ?: false
        }
    }

    init {
        this.init(mContext, mAttrs)
    }

    /**
     * 绑定数据并通知曝光控制器数据已变化，View显示时再通过mOnViewShowListener回调mData。
     */
    fun bindData(tag: String, data: T) {
        // Tag and data are stored before the control is notified, so a show callback fired from
        // onDataChanged already sees the new values.
        mTag = tag
        mData = data
        mViewExposureControl.setVisible(true)
        mViewExposureControl.onDataChanged(mTag)
    }

    fun onScrollEnd() {
        mViewExposureControl.onScrollEnd(this)
    }

    fun show() {
        showLog("show")
        visibility = VISIBLE
    }

    fun hide() {
        showLog("hide")
        // GONE rather than INVISIBLE, so the view also gives up its layout space; isShow reports
        // false here, as it would for INVISIBLE.
        visibility = GONE
    }

    fun isShow(): Boolean {
        showLog("isShow, ${visibility == VISIBLE}")
        return visibility == VISIBLE
    }

    private fun showLog(msg: String) {
        // Logging only happens when BBHelper.isDebug() returns true.
        if (BBHelper.isDebug()) {
            BBLogUtil.d(TAG, msg)
        }
    }


}
