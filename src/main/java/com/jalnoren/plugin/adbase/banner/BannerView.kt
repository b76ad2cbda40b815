/*
 * Builds a banner overlay from a layout resource and lets callers attach it to the top of an
 * activity, fill its main ad container and an optional secondary B3 container, and remove it
 * again. initView has to run first, because it inflates the root and looks up the containers and
 * buttons. Every later method goes through those nullable references, so calls made before
 * initView, or after it was given a null activity, do nothing. BannerConfig flags decide which
 * optional views are looked up, and its click callbacks run from the close and VIP buttons. The
 * two entry animations report that they have finished through showMainBannerEndAction and
 * showBanner3EndAction, which the caller sets.
 */
package com.jalnoren.plugin.adbase.banner

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.jalnoren.plugin.adbase.AdVipTraceManager
import com.jalnoren.plugin.adbase.R
import com.jalnoren.utils.ClickUtils
import com.jalnoren.utils.ScreenUtil
import com.jalnoren.utils.UIUtil
import com.jalnoren.widget.Rotate3dAnimation
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.superdo.magina.autolayout.util.LayoutUtil

/**
 * 广告条
 */
class BannerView(bannerConfig: BannerConfig) {

    /**
     * Root view created by initView; it stays null until then.
     */
    var view: RelativeLayout? = null
    var adLayout: RelativeLayout? = null
    /**
     * Looked up only when bannerConfig.isShowBannerB3 is set, so every B3 method does nothing
     * otherwise.
     */
    var b3Layout: FrameLayout? = null
    var closeIv: ImageView? = null
    var vipCloseIv: ImageView? = null
    private val bannerConfig: BannerConfig
    /**
     * Invoked when the rotation started by startBannerAnimation ends; if it is left null, nothing
     * runs.
     */
    var showMainBannerEndAction: (() -> Unit)? = null
    var showBanner3EndAction: (() -> Unit)? = null
    var isAlreadyShowMainBanner = false

    init {
        this.bannerConfig = bannerConfig
    }

    /**
     * The child lookups below search inside the inflated root, so they have to come after
     * inflation.
     */
    fun initView(activity: Activity?) {
        if (activity == null) return
        // Inflated with no parent, so it shows nothing until addBannerToActivity attaches it.
        view = View.inflate(activity, R.layout.adbase_view_banner, null) as RelativeLayout
        adLayout = view?.findViewById<RelativeLayout>(R.id.adContentRl)
        initCloseIvView()
        initVipButton()
        initBannerB3()
    }

    private fun initBannerB3() {
        if (!bannerConfig.isShowBannerB3) return
        b3Layout = view?.findViewById<FrameLayout>(R.id.bannerB3Fl)
    }

    /**
     * 添加广告条到Activity内
     * activity 上下文
     */
    fun addBannerToActivity(activity: Activity?) {
        val rootView = view
        // A root that already has a parent is left where it is, so repeated calls don't add it
        // twice; Android throws when a view that already has a parent is added again.
        if (rootView?.parent == null) {// 广告条VIEW未被添加到Activity内
            val flayout = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            flayout.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP// 让广告条View显示在屏幕顶部居中
            view?.bringToFront()
            activity?.addContentView(view, flayout)// 添加广告条到Activity
        }
    }

    /**
     * 将广告内容添加到广告容器内
     * view 广告内容view
     */
    fun addViewToAdLayout(view: View) {
        // Clearing first keeps exactly one ad view in the container, and setting VISIBLE undoes
        // the GONE set by removeViewFromAdLayout.
        adLayout?.run {
            visibility = View.VISIBLE
            removeAllViews()
            destroyDrawingCache()
            addView(view)
        }
    }

    /**
     * 将广告内容添加到B3广告容器内
     * view 广告内容view
     */
    fun addViewToB3Layout(view: View) {
        b3Layout?.run {
            visibility = View.VISIBLE
            removeAllViews()
            destroyDrawingCache()
            addView(view)
        }
    }

    /**
     * 清空广告容器并从Activity内移除广告条View
     */
    fun removeBannerFromActivity(activity: Activity?) {
        // Empties the ad container first, then detaches the root from the activity's content
        // frame, which is where addContentView put it.
        removeViewFromAdLayout()
        activity?.findViewById<FrameLayout>(android.R.id.content)?.run {
            removeView(view)
        }
    }

    /**
     * 隐藏并清空广告容器
     */
    fun removeViewFromAdLayout() {
        adLayout?.run {
            // GONE rather than INVISIBLE, so the empty container takes up no layout space.
            visibility = View.GONE
            removeAllViews()
            destroyDrawingCache()
        }
    }

    /**
     * 移除B3广告条View
     */
    fun removeViewFromB3Layout() {
        b3Layout?.run {
            visibility = View.GONE
            removeAllViews()
            destroyDrawingCache()
        }
    }

    /**
     * 初始化广告条关闭按钮
     */
    private fun initCloseIvView() {
        // When the flag is off, closeIv stays null and the show and dismiss methods skip the close
        // button.
        if (!bannerConfig.isShowCloseBtn) return
        closeIv = view?.findViewById<ImageView>(R.id.closeIv)
        closeIv?.let {
            it.setOnClickListener { v ->
                if (ClickUtils.isFastDoubleClick(v)) {
                    return@setOnClickListener
                }
                bannerConfig.closeClickFunction?.invoke()
            }
        }
    }

    /**
     * 初始化VIP免广告按钮
     */
    private fun initVipButton() {
        if (!bannerConfig.isShowVipBtn) return
        // The exposure event is sent at initialization whenever the VIP button is enabled, before
        // the button is even looked up.
        AdVipTraceManager.createDataByBannerEnter().sendExploreEvent()
        vipCloseIv = view?.findViewById<ImageView>(R.id.vipIv)
        vipCloseIv?.let {
            // Chooses the icon and the LayoutUtil sizing by screen: landscape or tablet takes the
            // first branch, and a portrait phone takes the second.
            if (ScreenUtil.isOrientationLandscape() || UIUtil.isTablet()) {
                it.setImageResource(R.mipmap.adbase_ic_close_ad)
                LayoutUtil.adapterView4RL(it, 177f, 150f, 15f, 0f, 0f, 0f)
            } else {
                it.setImageResource(R.mipmap.adbase_ic_close_ad_v)
                LayoutUtil.adapterView4RL(it, 129f, 150f, 0f, 0f, 0f, 0f)
            }
            it.setOnClickListener { v ->
                if (ClickUtils.isFastDoubleClick(v)) {
                    return@setOnClickListener
                }
                bannerConfig.vipClickFunction?.invoke()
            }
        }
    }

    /**
     * 关闭View位置在左边
     */
    fun showCloseViewInLeftLocation(isInvokeEvent: Boolean = false) {
        // Exposure events are recorded only when isInvokeEvent is true (false by default), so a
        // call that only repositions the button records nothing.
        closeIv?.let {
            if (isInvokeEvent) {
                AiolosAnalysisManager.getInstance().calculateEvent(
                    CloseBannerActivity.BANNER_CLOSE_BUTTON, "曝光"
                )
            }
            // The params are changed in place and assigned back, so the new ALIGN_END rule leads
            // to a fresh layout pass.
            val layoutParams = (it.layoutParams as RelativeLayout.LayoutParams)
            layoutParams?.run {
                addRule(RelativeLayout.ALIGN_END, R.id.adContentRl)
                it.layoutParams = layoutParams
            }
            it.visibility = View.VISIBLE
        }
        vipCloseIv?.let {
            if (isInvokeEvent) {
                AnalysisManager.recordEvent(
                    "C5CE7DCB06DEE952B1B4F1789F8B1D55", "关闭广告按钮曝光"
                )
            }
            it.visibility = View.VISIBLE
            it.requestLayout()
        }
    }

    /**
     * 关闭View位置在右边
     */
    fun showCloseViewInRightLocation() {
        // Works like the left variant but aligns to the end of the B3 container instead, records
        // no events and leaves the VIP button alone.
        closeIv?.let {
            val layoutParams = (it.layoutParams as RelativeLayout.LayoutParams)
            layoutParams?.run {
                addRule(RelativeLayout.ALIGN_END, R.id.bannerB3Fl)
                it.layoutParams = layoutParams
            }
            it.visibility = View.VISIBLE
        }
    }

    /**
     * 隐藏或显示关闭View
     */
    fun dismissCloseView() {
        // The close button becomes INVISIBLE and keeps its space, while the VIP button becomes
        // GONE and gives its space up; the VIP button is changed only if it is currently visible.
        closeIv?.let {
            it.visibility = View.INVISIBLE
        }
        vipCloseIv?.let {
            if (it.visibility == View.VISIBLE) {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * 广告条启动动画
     */
    fun startBannerAnimation() {
        view?.let {
            // Both values are converted from dp to pixels and passed to Rotate3dAnimation together
            // with -90f and 0f.
            val centerX = UIUtil.dip2Px(185)
            val centerY = UIUtil.dip2Px(25)
            val animation = Rotate3dAnimation(-90f, 0f, centerX, centerY)
            animation.duration = 1000
            // fillAfter keeps the final transform in place after the 1000 ms run.
            animation.fillAfter = true
            animation.interpolator = LinearInterpolator()
            animation.setAnimationListener(object : Animation.AnimationListener {

                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    showMainBannerEndAction?.invoke()
                }

                override fun onAnimationRepeat(animation: Animation) {}

            })
            it.startAnimation(animation)
        }
    }

    /**
     * 广告条3启动动画
     */
    fun startB3LayoutAnimation() {
        b3Layout?.let {
            // Made visible before animating, since removeViewFromB3Layout may have left it GONE.
            it.visibility = View.VISIBLE
            // X moves from -1 to 0 times the layout's own width while Y stays at 0, so a layout
            // 300 px wide starts 300 px to the left and slides into place over 250 ms.
            val animation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f
            )
            animation.duration = 250
            animation.fillAfter = true //设置为true，动画转化结束后被应用
            animation.setInterpolator(LinearInterpolator())
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    showBanner3EndAction?.invoke()
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
            it.startAnimation(animation)
        }
    }

}
