/*
 * Base dialog that subclasses complete through getLayoutId and initViews. onCreate sets the
 * content, then configures the window, then calls initViews, so views exist before subclasses set
 * them up. The window is anchored bottom-right, can be cancelled by an outside touch or back, and
 * takes its size from the app's phone configuration, oriented by isLandscape.
 */
package com.jalnoren.plugin.account.base

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import com.jalnoren.app.App
import com.jalnoren.plugin.account.R

abstract class ScreenAdaptDialog(context: Context) : Dialog(context, R.style.Common_Dialog) {
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        setWindow()
        initViews()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        isOutsideTouch(context, event)
        return super.onTouchEvent(event)
    }

    /**
     * 初始化布局文件
     *
     * @return 布局文件id
     */
    abstract fun getLayoutId(): Int

    /**
     * 初始化Views
     */
    abstract fun initViews()

    /**
     * 适配屏幕
     */
    private fun setWindow() {
        // 设置位置
        getWindow()!!.setGravity(Gravity.RIGHT or Gravity.BOTTOM)
        /**
         * 设置点击对话框外部和后退按钮，都可以将对话框取消
         */
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        val metrics = DisplayMetrics()
        getWindow()!!.getWindowManager().getDefaultDisplay().getMetrics(metrics)
        val params: WindowManager.LayoutParams = getWindow()!!.getAttributes()
        // Landscape uses the configured width and height as they are, and portrait swaps them: if
        // getWidth gives 1920 and getHeight 1080, portrait sets width 1080 and height 1920.
        if (isLandscape()) {
            params.width = App.getPhoneConf().getWidth()
            params.height = App.getPhoneConf().getHeight()
        } else {
            params.width = App.getPhoneConf().getHeight()
            params.height = App.getPhoneConf().getWidth()
        }
    }

    /**
     * 是否为横屏
     */
    open fun isLandscape(): Boolean {
        // Defaults to portrait, so subclasses must override this to get the unswapped size.
        return false
    }

    /**
     * 点击区域是否在对话框范围之外
     */
    private fun isOutsideTouch(context: Context, event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        val slop: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            ViewConfiguration.get(context).getScaledWindowTouchSlop()
        } else {
            ViewConfiguration.get(context).getScaledWindowTouchSlop()
        }
        val decorView: View = getWindow()!!.getDecorView()
        // Coordinates are relative to the window, so negative values lie left of or above it. With
        // a slop of 16 and a 300-wide decor, x = 310 counts as inside and x = 317 as outside.
        return x < -slop || y < -slop || x > decorView.width + slop || y > decorView.height + slop
    }
}
