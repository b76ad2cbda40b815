/*
 * Keeps the subscribe screen's look in one singleton. setSubscribeUi copies the resource ids,
 * sizes and color strings that an ISubscribeUi supplies into nullable fields, and each getter
 * returns the copied value or a bundled default when it is null. Colors are kept as strings and
 * parsed on every read. Call setSubscribeUi before the screen reads any getter. Loading and error
 * views come from the same ISubscribeUi, with a built-in error layout as fallback, and showDialog
 * builds a SubscribeResultDialog.
 */
package com.ralbetec.jalnoren.subscribe.helper

import android.app.Activity
import android.graphics.Color
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.subscribe.R
import com.ralbetec.jalnoren.subscribe.api.ISubscribeErrorView
import com.ralbetec.jalnoren.subscribe.api.ISubscribeLoadingView
import com.ralbetec.jalnoren.subscribe.api.ISubscribeUi
import com.ralbetec.jalnoren.subscribe.bean.SubscribeBannerBean
import com.ralbetec.jalnoren.subscribe.ui.dialog.SubscribeResultDialog
import com.ralbetec.jalnoren.subscribe.ui.widget.SubscribeErrorLayout
import com.superdo.magina.autolayout.AutoLayout
import java.lang.ref.WeakReference

/**
 * Subscribe UI
 *
 */
object SubscribeUiHelper {
    /**
     * Kept for the view factories; all other settings are copied out of it by setSubscribeUi, so
     * later changes inside the implementation are not seen by the getters.
     */
    private var subscribeUi: ISubscribeUi? = null

    private var background: Int? = null
    private var defaultBanner: List<SubscribeBannerBean>? = null
    private var normalWidth: Float? = null
    private var fullScreenWidth: Float? = null
    private var contentNormalWidth: Float? = null
    private var contentFullScreenWidth: Float? = null
    private var verticalSpacing: Float? = null
    private var horizontalSpacing: Float? = null
    private var frameIcon: Int? = null
    private var welfareBg: Int? = null
    private var welfareIconFirst: Int? = null
    private var welfareIconSecond: Int? = null
    private var welfareIconThird: Int? = null
    private var welfareTextStrokeColor: String? = null
    private var buttonBg: Int? = null
    private var buttonBgHigher: Int? = null
    private var productBgOnlyOne: Int? = null
    private var productBgUnSelect: Int? = null
    private var productBgSelect: Int? = null
    private var backgroundColor: String? = null
    private var titleColor: String? = null
    private var contentTextColor: String? = null
    private var iconColor: String? = null
    private var productLoadingColor: String? = null
    private var renewalBgColor: String? = null
    private var titleStrokeColor: String? = null

    // 屏幕高宽比大于 16:9
    val isTallScreen =
        AutoLayout.getPhoneHeight() / AutoLayout.getPhoneWidth() > 16f / 9f

    /**
     * Overwrites every field, including with null, so a second call fully replaces the first; when
     * a section getter such as product() or banner() returns null, all of that section's fields
     * fall back to defaults.
     */
    fun setSubscribeUi(subscribeUiImpl: ISubscribeUi) {
        subscribeUi = subscribeUiImpl
        background = subscribeUiImpl.background()
        // 产品
        productBgSelect = subscribeUiImpl.product()?.productBgSelect
        productBgUnSelect = subscribeUiImpl.product()?.productBgUnSelect
        productBgOnlyOne = subscribeUiImpl.product()?.productBgOnlyOne
        productLoadingColor = subscribeUiImpl.product()?.productLoadingColor
        // 横幅
        defaultBanner = subscribeUiImpl.banner()?.defaultBanner
        normalWidth = subscribeUiImpl.banner()?.normalWidth
        fullScreenWidth = subscribeUiImpl.banner()?.fullScreenWidth
        contentNormalWidth =
            subscribeUiImpl.banner()?.frame?.contentNormalWidth
        contentFullScreenWidth =
            subscribeUiImpl.banner()?.frame?.contentFullScreenWidth
        verticalSpacing = subscribeUiImpl.banner()?.frame?.verticalSpacing
        horizontalSpacing =
            subscribeUiImpl.banner()?.frame?.horizontalSpacing
        frameIcon = subscribeUiImpl.banner()?.frame?.frameIcon
        // 福利
        welfareBg = subscribeUiImpl.welfare()?.welfareBg
        welfareTextStrokeColor =
            subscribeUiImpl.welfare()?.welfareTextStrokeColor
        welfareIconFirst = subscribeUiImpl.welfare()?.welfareIconFirst
        welfareIconSecond = subscribeUiImpl.welfare()?.welfareIconSecond
        welfareIconThird = subscribeUiImpl.welfare()?.welfareIconThird
        // 按钮
        buttonBg = subscribeUiImpl.confirm()?.buttonBg
        buttonBgHigher = subscribeUiImpl.confirm()?.buttonBgHigher
        // 主题
        backgroundColor = subscribeUiImpl.theme()?.backgroundColor
        titleColor = subscribeUiImpl.theme()?.titleColor
        titleStrokeColor = subscribeUiImpl.theme()?.titleStrokeColor
        contentTextColor = subscribeUiImpl.theme()?.contentTextColor
        renewalBgColor = subscribeUiImpl.theme()?.renewalBgColor
        iconColor = subscribeUiImpl.theme()?.iconColor
        subscribeUiImpl.theme()?.nextIconColor
    }

    /**
     * Each drawable getter returns the configured resource id or, when none was set, the module's
     * own drawable.
     */
    fun getSubtitleIcon1() =
        welfareIconFirst ?: R.drawable.subs_ic_title_header_subtitle_1

    fun getSubtitleIcon2() =
        welfareIconSecond ?: R.drawable.subs_ic_title_header_subtitle_2

    fun getSubtitleIcon3() =
        welfareIconThird ?: R.drawable.subs_ic_title_header_subtitle_3

    fun getTitleHeaderBg() = welfareBg ?: R.drawable.subs_bg_title_header

    fun getConfirmButtonBg() =
        buttonBg ?: R.drawable.subs_bg_confirm

    fun getConfirmButtonBgHigher() =
        buttonBgHigher ?: R.drawable.subs_bg_confirm_one

    fun getBackgroundRes() = background ?: R.drawable.subs_bg_parent

    /**
     * Color getters parse the configured string with Color.parseColor on each call, so an
     * unreadable string throws IllegalArgumentException at read time rather than in
     * setSubscribeUi; with no string, the module color resource is resolved through the
     * application context.
     */
    fun getBackgroundColor() = backgroundColor?.let { Color.parseColor(it) } ?: ContextCompat.getColor(
        BBHelper.getApplication().applicationContext,
        R.color.subs_bg
    )

    fun getContentTextColor() =
        contentTextColor?.let { Color.parseColor(it) } ?: ContextCompat.getColor(
            BBHelper.getApplication().applicationContext,
            R.color.subs_text_second
        )

    fun getTitleColor() = titleColor?.let { Color.parseColor(it) } ?: ContextCompat.getColor(
        BBHelper.getApplication().applicationContext,
        R.color.subs_text_first
    )

    fun getIconColor() = iconColor?.let { Color.parseColor(it) } ?: ContextCompat.getColor(
        BBHelper.getApplication().applicationContext,
        R.color.subs_resume
    )

    /**
     * Aliases that return the same values as getIconColor, getContentTextColor and
     * getRenewalBgColor.
     */
    fun getIconTintColor() = getIconColor()

    fun getTextColor() = getContentTextColor()

    fun getPanelColor() = getRenewalBgColor()

    fun getLoadingColor() = productLoadingColor?.let { Color.parseColor(it) } ?: ContextCompat.getColor(
        BBHelper.getApplication().applicationContext,
        R.color.subs_dot
    )

    fun getRenewalBgColor() = renewalBgColor?.let { Color.parseColor(it) } ?: ContextCompat.getColor(
        BBHelper.getApplication().applicationContext,
        R.color.subs_title
    )

    fun getTitleStrokeColor() = titleStrokeColor?.let { Color.parseColor(it) } ?: ContextCompat.getColor(
        BBHelper.getApplication().applicationContext,
        R.color.subs_white
    )

    fun getWelfareStrokeColor() =
        welfareTextStrokeColor?.let { Color.parseColor(it) } ?: ContextCompat.getColor(
            BBHelper.getApplication().applicationContext,
            R.color.subs_text_welfare_stroke
        )

    fun getProductSelectBg() = productBgSelect ?: R.drawable.subs_bg_product_select

    fun getProductUnselectBg() = productBgUnSelect ?: R.drawable.subs_bg_product_unselect

    fun getProductOnlyOneBg() = productBgOnlyOne ?: R.drawable.subs_bg_product_one

    /**
     * Returns null when no banner list was configured; like getFrameIcon, it has no built-in
     * default.
     */
    fun getDefaultBanner() = defaultBanner

    /**
     * Picks the width by screen shape, then by configuration: on a tall screen with
     * contentFullScreenWidth unset the result is 748f, while a normal screen with
     * contentNormalWidth set to 600f gives 600f.
     */
    fun getContentWidth() =
        if (isTallScreen) contentFullScreenWidth ?: 748f else contentNormalWidth ?: 608f

    /**
     * Same choice as getContentWidth, with defaults 804f for tall screens and 660f otherwise;
     * isTallScreen is computed once, when the object is first used.
     */
    fun getBannerWidth() =
        if (isTallScreen) fullScreenWidth ?: 804f else normalWidth ?: 660f

    fun getFrameIcon() = frameIcon

    /**
     * Spacing defaults are 42f vertically and 26f horizontally when the banner frame leaves them
     * unset.
     */
    fun getVerticalSpacing() = verticalSpacing ?: 42f

    fun getHorizontalSpacing() = horizontalSpacing ?: 26f

    /**
     * Null when no ISubscribeUi is set or it supplies no loading view, so callers must handle
     * null.
     */
    fun getLoadingView(viewGroup: ViewGroup): ISubscribeLoadingView? = subscribeUi?.bindLoadingView(viewGroup)

    /**
     * Never returns null: a custom error view from ISubscribeUi is used when present, otherwise a
     * SubscribeErrorLayout is created.
     */
    fun getErrorView(viewGroup: ViewGroup): ISubscribeErrorView {
        var errorView: ISubscribeErrorView? = subscribeUi?.bindErrorView(viewGroup)
        if (errorView == null) {
            val subscribeErrorLayout = SubscribeErrorLayout(viewGroup.context)
            errorView = subscribeErrorLayout
            // -1 is MATCH_PARENT for width and height, so the fallback fills the container; each
            // call without a custom view adds another layout to viewGroup.
            viewGroup.addView(subscribeErrorLayout, ViewGroup.LayoutParams(-1,-1))
        }
        return errorView
    }

    fun showDialog(
        activity: Activity,
        message: String,
        @SubscribeResultDialog.ResultCode resultCode: Int,
        confirmAction: (() -> Unit)? = null
    ) {
        val newActivity = WeakReference(activity).get()
        // Returns without showing anything when the activity is gone, finishing or destroyed,
        // since a dialog cannot be attached to such a window.
        if (newActivity == null || newActivity.isFinishing || newActivity.isDestroyed) {
            return
        }
        val resultDialog = SubscribeResultDialog(newActivity, message, resultCode)
        // Without confirmAction, no click listener is registered on the dialog.
        if (confirmAction != null) {
            resultDialog.setOnButtonClickListener {
                confirmAction.invoke()
            }
        }
        resultDialog.show()
    }
}
