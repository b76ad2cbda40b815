/*
 * Coordinates the welcome page shown over the home screen. It computes the translucent gesture
 * highlight rectangle and sends show, hide and open requests as WorldRxBean events on the
 * "rxbus_tag_world_activity" RxBus tag, each posted through UIUtil. setRect and rectListener share
 * rect and a single listener, so a consumer receives the rectangle whether it registers before or
 * after the rectangle is set. showing gates gesture display, and openGame sets isOpenGame together
 * with the plugin's auto-enter flag.
 */
package com.ralbetec.jalnoren.main.manager

import android.graphics.Rect
import com.jalnoren.R
import com.jalnoren.app.App
import com.jalnoren.gamecore.bean.WorldRxBean
import com.jalnoren.managers.HomeDefaultPackManager
import com.jalnoren.plugin.main.PluginMain
import com.jalnoren.utils.UIUtil
import com.google.gson.Gson
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.main.adapter.data.PrefectureData
import com.ralbetec.jalnoren.main.core.BaseItemData
import com.ralbetec.jalnoren.utils.RxBus
import com.superdo.magina.autolayout.AutoLayout

object WelcomeManager {
    private const val TAG = "WelcomeManager"

    /**
     * 欢迎页是否正在展示
     */
    var showing = false

    /**
     * 是否进入了内包
     */
    var isOpenGame = false

    private var rect: Rect? = null
    /**
     * Only one listener is kept: a later rectListener call made before rect is set replaces the
     * earlier one, and the listener is never cleared after firing.
     */
    private var rectChangeListener: ((Rect) -> Unit)? = null

    /**
     * 设置手势半透明 [rect]矩形半透明框
     */
    fun setRect(rect: Rect) {
        val forward =
            AutoLayout.getUnitSize(App.get().getString(R.string.home_scale_2x_key))
        // For example, with a unit size of 2 the box is 2000×1400. A 400×200 rect gives
        // horizontalRange 800 and verticalRange 600, so the result is centred on the input at that
        // fixed size. An input larger than the box gives negative ranges and shrinks it.
        val maxWidth = 1000 * forward
        val maxHeight = 700 * forward
        // 水平方向扩展量
        val horizontalRange = (maxWidth - rect.width()) / 2f
        // 垂直方向扩展量
        val verticalRange = (maxHeight - rect.height()) / 2f

        val left = rect.left - horizontalRange
        val top = rect.top - verticalRange

        val right = rect.right + horizontalRange
        val bottom = rect.bottom + verticalRange

        // toInt truncates the float edges toward zero.
        val res = Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
        LogUtil.e("WelcomeView", "focus: ${Gson().toJson(res)} content: ${Gson().toJson(rect)}")
        this.rect = res
        rectChangeListener?.invoke(res)
    }

    /**
     * 监听矩形变化
     * 如果已经确定了 手势半透明 的矩形 [rect]，直接调用
     * 否则，绑定监听
     */
    fun rectListener(change: (Rect) -> Unit) {
        // The return leaves rectListener, so the callback is not stored once rect is known.
        rect?.run {
            change.invoke(this)
            return
        }
        rectChangeListener = change
    }

    /**
     * 隐藏半透明手势
     */
    fun dismissGesture(itemIndex: Int) {
        UIUtil.postTaskSafely {
            postDismissGesture(itemIndex)
        }
    }

    /**
     * 展示滑动手势
     */
    fun showGesture(itemIndex: Int) {
        // 需要延时一下
        UIUtil.postTaskDelay({
            // postShowGesture reads showing when it runs, so showing becoming false within the 100
            // ms delay suppresses the gesture.
            postShowGesture(itemIndex)
        }, 100)
    }

    /**
     * 开始跳转
     */
    fun openGame(itemIndex: Int, isDefaultWelcomePackage: Boolean) {
        // Non-default welcome packages post nothing and leave isOpenGame unchanged.
        if (!isDefaultWelcomePackage) {
            return
        }
        UIUtil.postTaskSafely {
            postIntoDefaultPack(itemIndex)
        }
    }

    /**
     * 展示欢迎页
     */
    fun showView(itemIndex: Int): Boolean {
        UIUtil.postTaskSafely {
            postShowWelcomeView(itemIndex)
        }
        // Always true; the view is only requested asynchronously.
        return true
    }

    /**
     * 通知展示欢迎页
     */
    private fun postShowWelcomeView(itemIndex: Int) {
        val rx = WorldRxBean().apply {
            action = "rxbus_show_welcome_view"
            this.itemIndex = itemIndex
        }
        RxBus.get().post("rxbus_tag_world_activity", rx)
    }

    /**
     * 进入内包
     */
    private fun postIntoDefaultPack(itemIndex: Int) {
        // Without a default pack, the code instead asks the world activity to scroll to and click
        // the main course of the PopularScience item at itemIndex.
        if (HomeDefaultPackManager.hasDefaultPack) {
            val rx = WorldRxBean().apply {
                action = "rxbus_into_default_pack"
                this.itemIndex = itemIndex
            }
            RxBus.get().post("rxbus_tag_world_activity", rx)
        } else {
            val category = HomeDataManager.mainDataMap["PopularScience"] as List<BaseItemData>?
            val data = category?.get(itemIndex) as? PrefectureData
            val mainCourse = data?.mainCourseData
            if (mainCourse != null) {
                val itemInfo = WorldRxBean.ItemInfo(
                    true,
                    false,
                    mainCourse.itemBean.id,
                    mainCourse.itemBean.title,
                    "首页"
                )
                val rx = WorldRxBean().apply {
                    action = "rxbus_to_scrollx_and_click"
                    this.itemInfo = itemInfo
                    this.itemIndex = itemIndex
                }
                RxBus.get().post("rxbus_tag_world_activity", rx)
            }
        }
        // Both flags are set even when no event was posted.
        PluginMain.isAutoEnterInnerPackage = true
        isOpenGame = true
    }

    /**
     * 隐藏滑动手势
     */
    private fun postDismissGesture(itemIndex: Int) {
        val rx = WorldRxBean().apply {
            action = "RXBUS_DISMISS_GESTURE"
            this.itemIndex = itemIndex
        }
        RxBus.get().post("rxbus_tag_world_activity", rx)
    }

    /**
     * 展示滑动手势
     */
    private fun postShowGesture(itemIndex: Int) {
        if (!showing) {
            return
        }
        val rx = WorldRxBean().apply {
            action = "RXBUS_SHOW_GESTURE"
            this.itemIndex = itemIndex
        }
        RxBus.get().post("rxbus_tag_world_activity", rx)
    }
}
