/*
 * Supplies the subscription screen's look. Each call returns a new bean filled with fixed colour
 * strings and drawable ids from this module's resources, so a caller that edits a bean does not
 * change later results. banner turns a fixed drawable list into default banner entries plus a
 * frame icon, and bindLoadingView adds a loading layout to a given container and returns it
 * wrapped for show and hide.
 */
package com.jalnoren.plugin.subscribe.impl

import android.view.ViewGroup
import com.jalnoren.plugin.subscribe.R
import com.jalnoren.utils.UIUtil
import com.jalnoren.widget.loading.BBLoadingLayout
import com.ralbetec.jalnoren.subscribe.api.ISubscribeLoadingView
import com.ralbetec.jalnoren.subscribe.api.ISubscribeUi
import com.ralbetec.jalnoren.subscribe.bean.SubscribeBannerBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeBannerUiBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeConfirmUiBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeProductUiBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeThemeBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeWelfareUiBean

/**
 * @Desc: UI配置
 */
class SubscribeUiImpl : ISubscribeUi {

    override fun theme(): SubscribeThemeBean {
        return SubscribeThemeBean().apply {
            backgroundColor = "#FF1EB8FF"
            titleColor = "#FFFFFFFF"
            titleStrokeColor = "#1A000000"
            contentTextColor = "#FFFFFFFF"
            renewalBgColor = "#FF1A91ED"
            iconColor = "#FFFFFFFF"
            nextIconColor = "#FFFFFFFF"
        }
    }

    override fun welfare(): SubscribeWelfareUiBean {
        return SubscribeWelfareUiBean().apply {
            welfareBg = R.drawable.subs_sp_bg_title_header
            welfareTextStrokeColor = "#00000000"
            welfareIconFirst = R.drawable.subs_sp_ic_title_header_subtitle_1
            welfareIconSecond = R.drawable.subs_sp_ic_title_header_subtitle_2
            welfareIconThird = R.drawable.subs_sp_ic_title_header_subtitle_3
        }
    }

    override fun product(): SubscribeProductUiBean {
        return SubscribeProductUiBean().apply {
            // The only six-digit colour string here; every other colour is written with eight hex
            // digits.
            productLoadingColor = "#79CBFF"
            productBgSelect = R.drawable.subs_sp_bg_product_select
            productBgUnSelect = R.drawable.subs_sp_bg_product_unselect
            productBgOnlyOne = R.drawable.subs_sp_bg_product_one
        }
    }

    override fun confirm(): SubscribeConfirmUiBean {
        return SubscribeConfirmUiBean().apply {
            buttonBg = R.drawable.subs_sp_bg_confirm
            buttonBgHigher = R.drawable.subs_sp_bg_confirm_one
        }
    }

    override fun background(): Int {
        return R.drawable.subs_sp_bg_parent
    }

    /**
     * Builds one SubscribeBannerBean per id, in list order, so this list gives five entries, and
     * adding an id adds a banner. Unlike the other beans, drawables are loaded now through
     * UIUtil.getDrawable rather than passed as ids. A bean is always returned even though the type
     * allows null.
     */
    override fun banner(): SubscribeBannerUiBean? {
        val bannerList = ArrayList<SubscribeBannerBean>()
        val bannerImage = listOf(
            R.drawable.subs_ic_banner_1,
            R.drawable.subs_ic_banner_2,
            R.drawable.subs_ic_banner_3,
            R.drawable.subs_ic_banner_4,
            R.drawable.subs_ic_banner_5
        )
        for (image in bannerImage) {
            val banner = SubscribeBannerBean().apply {
                defaultImage = UIUtil.getDrawable(image)
            }
            bannerList.add(banner)
        }
        return SubscribeBannerUiBean().apply {
            frame = SubscribeBannerUiBean.Frame().apply {
                frameIcon = R.drawable.subs_ic_banner_frame
            }
            defaultBanner = bannerList
        }
    }

    /**
     * -1 for both sizes is ViewGroup.LayoutParams.MATCH_PARENT, so the layout spans the whole
     * container; it is added as the container's last child.
     */
    override fun bindLoadingView(viewGroup: ViewGroup): ISubscribeLoadingView {
        val loadingLayout = BBLoadingLayout(viewGroup.context)
        viewGroup.addView(loadingLayout,ViewGroup.LayoutParams(-1,-1))
        return LoadingViewWrapper(loadingLayout)
    }
}
