/*
 * Builds a banner overlay from a layout picked by the activity's current orientation, attaches it
 * to the activity's content frame, and manages three parts inside it: the ad container, a
 * remove-ad entry and a close button. initView must run first, because every other method works on
 * the views it fills in, and each returns or skips when they are null. checkAdView and
 * checkAdViewClose post their checks to the ad container and decide visibility from its first
 * child. The close-button flag is written by showCloseViewInRightLocation and read by
 * checkAdViewClose.
 */
package com.jalnoren.plugin.adbase.banner.overseas

import android.app.Activity
import android.content.res.Configuration
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.jalnoren.base.AppGlobal
import com.jalnoren.base.ConstTag
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugins.pao.SubscribePao
import com.jalnoren.sharjah.overseas.PayEventHelper
import com.jalnoren.utils.ClickUtils
import com.ralbetec.android.util.GsonUtils
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean
import com.ralbetec.jalnoren.utils.BBAnimatorUtil

class BannerView {

    /**
     * Root view inflated by initView. It is null before initView runs, and a null parent means it
     * is not attached to an activity yet.
     */
    var view: RelativeLayout? = null
    var adLayout: RelativeLayout? = null
    var removeAdEnterView: ImageView? = null      // 去广告入口展示
    var closeIv: ImageView? = null
    /**
     * Called by the close button's click listener after the fast double-click filter; when null, a
     * click does nothing.
     */
    var closeClickFunction: (() -> Unit)? = null
    /**
     * Written only by showCloseViewInRightLocation, and only while the ad container is not GONE.
     * Once false, every later checkAdViewClose hides the close button.
     */
    var mIsShowCloseButton = false

    // 展示主banner
    var showMainBannerEndAction: (() -> Unit)? = null

    // 检查广告容器
    fun checkAdView() {
        val layout = adLayout ?: return
        // The checks run later on the UI thread through post, so the child sizes read below come
        // after the layout work already queued. Each failed check hides the entry and stops.
        layout.post {
            // 不可见
            if (layout.visibility == View.GONE) {
                removeAdEnterView?.visibility = View.GONE
                showLog("广告内容视图不可见，不展示去广告入口")
                return@post
            }
            if (layout.childCount == 0) {
                removeAdEnterView?.visibility = View.GONE
                showLog("广告内容没有填充")
                return@post
            }
            // Only the first child is examined; an ad added as a second child is ignored.
            val child = layout.getChildAt(0)
            if (child == null) {
                removeAdEnterView?.visibility = View.GONE
                showLog("广告内容没有填充")
                return@post
            }
            val childWidth = child.width
            val childHeight = child.height
            // An ad view that is unmeasured or empty fails here; for example, a 320x0 child hides
            // the entry.
            if (childWidth == 0 || childHeight == 0) {
                removeAdEnterView?.visibility = View.GONE
                showLog("宽或高为0")
                return@post
            }
            // 是VIP
            if (AppGlobal.isSubscribeVip()) {
                removeAdEnterView?.visibility = View.GONE
                showLog("不展示去广告入口")
                return@post
            }
            showLog("展示去广告入口")
            removeAdEnterView?.visibility = View.VISIBLE

            // INVISIBLE passes the GONE check above, so the entry can be shown while this exposure
            // event is sent only for a fully VISIBLE container.
            if (layout.visibility == View.VISIBLE) {
                // 订阅广告展示
                SubscribePao.sendEntryExposureEvent(SubscribeSourceRouteBean("游戏层页面", "顶部banner右侧按钮"))
            }
        }
    }

    // 检查关闭容器
    fun checkAdViewClose() {
        val layout = adLayout ?: return
        layout.post {
            // 后台设置不展示关闭按钮
            if (!mIsShowCloseButton) {
                closeIv?.visibility = View.GONE
                showLog("后台设置，不展示关闭按钮")
                return@post
            }
            // 不可见
            if (layout.visibility == View.GONE) {
                closeIv?.visibility = View.GONE
                showLog("广告内容视图不可见，不展示关闭按钮")
                return@post
            }
            if (layout.childCount == 0) {
                closeIv?.visibility = View.GONE
                showLog("广告内容没有填充，不展示关闭按钮")
                return@post
            }
            val child = layout.getChildAt(0)
            if (child == null) {
                closeIv?.visibility = View.GONE
                showLog("广告内容没有填充，不展示关闭按钮")
                return@post
            }
            val childWidth = child.width
            val childHeight = child.height
            if (childWidth == 0 || childHeight == 0) {
                closeIv?.visibility = View.GONE
                showLog("宽或高为0，不展示关闭按钮")
                return@post
            }
            if (child.visibility != View.VISIBLE) {
                closeIv?.visibility = View.GONE
                showLog("广告内容子视图不可见，不展示关闭按钮")
                return@post
            }
            showLog("展示关闭按钮")
            closeIv?.visibility = View.VISIBLE
        }
    }

    /**
     * 初始化关闭按钮布局
     */
    private fun initCloseIvView() {
        closeIv = view?.findViewById(R.id.closeIv)
        closeIv?.setOnClickListener {
            // Repeated fast taps are dropped before the close callback runs.
            if (ClickUtils.isFastDoubleClick(it)) {
                return@setOnClickListener
            }
            closeClickFunction?.invoke()
        }

    }

    private fun showLog(msg: String) {
        // Logs are written only when BBHelper.isDebug() is true.
        if (BBHelper.isDebug()) {
            ConstTag.log("remove_ad_entry_tag", msg, "banner")
        }
    }

    fun initView(
        adType: Int,
        activity: Activity?,
    ) {
        // 获取到Activity上下文
        val at = activity ?: return

        // The orientation is read each time initView runs, so a banner built in landscape keeps
        // the landscape layout until initView is called again.
        val orientation = at.resources.configuration.orientation
        // 这里收到的是运行时的准确方向，而不是清单文件里的方向
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // LANDSCAPE
            view = View.inflate(at, R.layout.adbase_view_overseas_banner, null) as RelativeLayout
        } else {
            // PORTRAIT
            view = View.inflate(at, R.layout.adbase_view_overseas_banner_v, null) as RelativeLayout
        }
        // Views are looked up in whichever layout was inflated; an id missing from that layout
        // leaves its field null, and the later ?. calls then skip it.
        adLayout = view?.findViewById(R.id.adContentRl)
        initCloseIvView()
        // 去广告入口
        removeAdEnterView = view?.findViewById(R.id.admanager_fl_vip_close)
        removeAdEnterView?.run {
            setOnTouchListener(BBAnimatorUtil.OnScaleAndSoundTouchListener())
            setOnClickListener {
                if (ClickUtils.isFastDoubleClick(it)) {
                    return@setOnClickListener
                }
                //去广告入口点击
                AnalysisManager.recordEvent(
                    "PFD833C3A_6EF0_E2D2_1DC5_978E62BC5351",
                    "谷歌_" + BBHelper.getAppContext().getString(R.string.app_name)
                )
                //-------跳转订阅--------
                SubscribePao.toSubscribe(
                    GsonUtils.toJson(
                        SubscribeSourceRouteBean(
                            "游戏层页面",
                            "顶部banner右侧按钮"
                        )
                    ),
                    GsonUtils.toJson(
                        PayEventHelper.SourceData(
                            "广告banner入口"
                        )
                    ),
                    false
                )
            }
        }
        // 会员不展示去广告入口
        if (AppGlobal.isSubscribeVip()) {
            // Sets the starting visibility from VIP state alone, before any ad is loaded; a later
            // checkAdView can hide the entry again when the container is empty.
            removeAdEnterView?.visibility = View.GONE
        } else {
            removeAdEnterView?.visibility = View.VISIBLE
        }
        // The exposure event is recorded once per initView call, and only when the entry starts
        // VISIBLE, which means a non-VIP user.
        if (removeAdEnterView?.visibility == View.VISIBLE) {
            //----上传显现事件----
            AnalysisManager.recordEvent(
                "Z859D1BD8_4EB7_DD52_EAB2_6BBE6946D085",
                "谷歌_" + BBHelper.getAppContext().getString(R.string.app_name)
            )
        }

    }

    //展示banner
    fun showBannerView() {
        // Visibility and layout are changed only when the container is not already VISIBLE; the
        // end action runs in every case, even when adLayout is null.
        adLayout?.run {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
                requestLayout()
            }
        }
        showMainBannerEndAction?.invoke()
    }

    // 隐藏banner
    fun hideBannerView() {
        // Hides the views but keeps the ad children, so showBannerView can reveal the same content
        // again.
        adLayout?.visibility = View.GONE
        removeAdEnterView?.visibility = View.GONE
        closeIv?.visibility = View.GONE
    }

    // 移除banner
    fun removeBannerView(activity: Activity?) {
        // Unlike hideBannerView, this clears the ad children. The view field is kept, so
        // addBannerToActivity can attach the same root again.
        adLayout?.run {
            visibility = View.GONE
            removeAllViews()
            destroyDrawingCache()
        }
        removeAdEnterView?.visibility = View.GONE
        closeIv?.visibility = View.GONE
        // 清除主banner视图
        if (view?.parent != null && activity != null) {
            // The root is removed from the activity's content frame only when both a parent and an
            // activity are present.
            val parent = activity.findViewById<FrameLayout>(android.R.id.content)
            parent?.removeView(view)
        }
    }

    fun addBannerToActivity(activity: Activity) {
        view ?: return
        // The parent check stops a second add; addContentView on a view that already has a parent
        // throws IllegalStateException.
        if (view?.parent == null) {
            //banner布局宽度铺满，高度自适应
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
            )
            //设置在上面
            view?.bringToFront()
            // The banner becomes the last child of the content frame, so it draws above earlier
            // content: full width, with height wrapping its content.
            activity.addContentView(view, layoutParams)
        }
    }

    /**
     * 设置是否展示关闭按钮
     */
    fun showCloseViewInRightLocation(isShowCloseButton: Boolean) {
        val layout = adLayout ?: return
        // When the container is GONE this returns without storing the flag, so mIsShowCloseButton
        // keeps its earlier value.
        if (layout.visibility == View.GONE) {
            return
        }
        mIsShowCloseButton = isShowCloseButton
        // Sets the button directly, without the size checks in checkAdViewClose; a later
        // checkAdViewClose can still hide it.
        closeIv?.run {
            if (isShowCloseButton) {
                this.visibility = View.VISIBLE
            } else {
                this.visibility = View.GONE
            }
        }
    }

}
