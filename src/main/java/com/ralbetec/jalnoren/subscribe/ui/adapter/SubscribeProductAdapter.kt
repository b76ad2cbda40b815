/*
 * Turns a list of subscription products into selectable cards, each showing a period-based price,
 * one description line and an optional tag. setNewData picks a default selection before the base
 * adapter stores the data. Each bind in convert sizes the card, picks its background from
 * selectedPosition and wires the click. It then either shows a loading indicator or hands off to
 * bindItem, which uses the price helpers parseDays, formatPeriodPrice, buildAveragePriceText and
 * buildStrikethroughPrice. selectedPosition is the state shared by convert, getSelectedProduct and
 * setNewData; a click changes it and redraws every item.
 */
package com.ralbetec.jalnoren.subscribe.ui.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.ralbetec.android.adapter.BaseQuickAdapter
import com.ralbetec.android.adapter.BaseViewHolder
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.ralbetec.jalnoren.autolayout.widget.AutoConstraintLayout
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.subscribe.R
import com.ralbetec.jalnoren.subscribe.bean.SubscribeProductBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeProductGoogleBean
import com.ralbetec.jalnoren.subscribe.helper.SubscribeUiHelper
import com.ralbetec.jalnoren.subscribe.ui.widget.SubscribeButtonLoadingView
import com.ralbetec.jalnoren.subscribe.util.FormatUtil
import com.ralbetec.jalnoren.subscribe.util.SubscribeLogger
import com.ralbetec.jalnoren.utils.BBSoundUtil
import com.ralbetec.jalnoren.utils.LanguageUtil
import com.superdo.magina.autolayout.util.LayoutUtil
import com.superdo.magina.autolayout.widget.AutoFrameLayout
import com.superdo.magina.autolayout.widget.AutoRelativeLayout
import com.superdo.magina.autolayout.widget.AutoTextView

/**
 * 商品列表适配器
 */
class SubscribeProductAdapter
    : BaseQuickAdapter<SubscribeProductBean, BaseViewHolder>(R.layout.subs_layout_item_product) {

    /** 选择监听器 */
    private var listener: OnProductSelectedListener? = null

    /** 当前选中的位置 */
    private var selectedPosition = -1

    /** 是否是中文语言 - 用于决定折扣标签显示折数还是减免百分比 */
    private var isChineseLocale = LanguageUtil.getLanguage() == "zh"
            || LanguageUtil.getLanguage() == "zht"

    /** 是否是阿拉伯语 - 用于决定均价和单品对应价格显示位置 */
    private var isArabicLocale = LanguageUtil.getLanguage() == "ar"

    /**
     * 选择监听接口
     */
    interface OnProductSelectedListener {
        /**
         * 商品被选中
         */
        fun onProductSelected(position: Int, product: SubscribeProductBean)
    }

    /**
     * 获取当前选中的商品
     */
    fun getSelectedProduct(): SubscribeProductBean? {
        // The size check covers a selection left over from a longer earlier list, because
        // setNewData never resets a selection that is not -1.
        return if (selectedPosition != -1 && selectedPosition < data.size) {
            data[selectedPosition]
        } else {
            null
        }
    }

    override fun convert(helper: BaseViewHolder, item: SubscribeProductBean) {
        val itemView = helper.itemView
        val mark_layout = helper.getView<AutoRelativeLayout>(R.id.mark_layout)
        val tv_describe = helper.getView<AutoTextView>(R.id.tv_describe)
        val iv_bg = helper.getView<ImageView>(R.id.iv_bg)
        val cl_content = helper.getView<AutoConstraintLayout>(R.id.cl_content)
        val tv_price = helper.getView<AutoTextView>(R.id.tv_price)
        val fl_parent = helper.getView<AutoFrameLayout>(R.id.fl_parent)
        // Views are recycled, so the tag is hidden and the description shown on every bind;
        // bindItem then shows the tag only when its rules match.
        mark_layout.visibility = View.GONE
        tv_describe.visibility = View.VISIBLE

        // Captured by the click lambda below, so a click reports the position the holder had when
        // it was bound.
        val position = helper.bindingAdapterPosition
        val itemCount = data.size
        // A single product gets a taller card (304 units against 212), a larger top margin on the
        // price (25 against 14) and one fixed background with no selected state.
        if (itemCount == 1) {
            LayoutUtil.adapterView4FL(iv_bg, 0f, 304f)
            LayoutUtil.adapterView4FL(cl_content, 0f, 304f)
            (tv_price.layoutParams as ConstraintLayout.LayoutParams).apply {
                setMargins(0, LayoutUtil.unit2Px(25f), 0, 0)
                tv_price.layoutParams = this
            }
            Glide.with(BBHelper.getAppContext())
                .load(SubscribeUiHelper.getProductOnlyOneBg())
                .into(iv_bg)
        } else {
            LayoutUtil.adapterView4FL(iv_bg, 0f, 212f)
            LayoutUtil.adapterView4FL(cl_content, 0f, 212f)
            (tv_price.layoutParams as ConstraintLayout.LayoutParams).apply {
                setMargins(0, LayoutUtil.unit2Px(14f), 0, 0)
                tv_price.layoutParams = this
            }
            // With no selection yet, position 0 is drawn as selected, which matches the fallback
            // in restoreDefaultSelection.
            val isSelect =
                selectedPosition == position || (selectedPosition == -1 && position == 0)
            Glide.with(BBHelper.getAppContext())
                .load(
                    if (isSelect)
                        SubscribeUiHelper.getProductSelectBg()
                    else
                        SubscribeUiHelper.getProductUnselectBg()
                )
                .into(iv_bg)
        }

        // Clicks are dropped while FormatUtil reports a debounce, and clicking the card that is
        // already selected does nothing.
        fl_parent.setOnClickListener {
            if (FormatUtil.isDebounced()) return@setOnClickListener
            if (selectedPosition == position) return@setOnClickListener
            selectedPosition = position
            listener?.onProductSelected(position, item)
            // A full refresh is needed because the previously selected card must also swap to the
            // unselected background.
            notifyDataSetChanged()
            BBSoundUtil.get().playClickSound()
        }

        // A loading item skips bindItem entirely, so its title, price and tag keep whatever the
        // recycled views last showed.
        if (item.isLoading) {
            showLoading(helper)
        } else {
            bindItem(helper, item)
        }
    }

    /**
     * 绑定数据
     */
    private fun bindItem(helper: BaseViewHolder, item: SubscribeProductBean) {
        val itemView = helper.itemView
        val mark_layout = helper.getView<AutoRelativeLayout>(R.id.mark_layout)
        val bl_loading = helper.getView<SubscribeButtonLoadingView>(R.id.bl_loading)
        val tv_title = helper.getView<AutoTextView>(R.id.tv_title)
        val tv_price = helper.getView<AutoTextView>(R.id.tv_price)
        val tv_describe = helper.getView<AutoTextView>(R.id.tv_describe)
        val tv_mark = helper.getView<AutoTextView>(R.id.tv_mark)
        // Hides the loading dots that showLoading may have turned on when this holder last showed
        // a loading item.
        bl_loading.visibility = View.GONE

        //名称
        tv_title.text = item.google?.name

        //单品价格
        val priceAmountMicros = item.google?.priceAmountMicrosDisplay ?: 0L
        // Missing Google data gives price 0, an empty currency tag and an empty period, which
        // formatPeriodPrice formats with the per-day string.
        val priceTag = item.google?.priceTag ?: ""
        // 账单周期（ISO 8601格式）
        val prefix = item.google?.billingPeriodDisplay ?: ""
        tv_price.text = formatPeriodPrice(priceAmountMicros, priceTag, prefix)


        //商品配置
        val discountValue = item.config?.discountValue ?: 0
        val sku = item.config?.sku ?: ""
        // Only the first matching branch applies, in this order: first purchase, free trial,
        // average price, discount, custom description, default. In the default branch the text is
        // not set.
        if (item.google?.firstPurchase == true) {//展示首购
            SubscribeLogger.logError("SubscribeProductAdapter", "sku:$sku 展示首购")
            tv_describe.text = buildStrikethroughPrice(item.google)
            // The widths are known only after layout, so the check is posted. If the struck-out
            // price plus the current price exceed 960 units, the description is hidden instead of
            // crowding the row.
            tv_describe.post {
                val width = tv_describe.width + tv_price.width
                if (width > LayoutUtil.getUnitSize(960f)) {
                    SubscribeLogger.logError(
                        "SubscribeProductAdapter",
                        "sku:$sku 行所需总宽度为${width} 不够展示被隐藏"
                    )
                    tv_describe.visibility = View.GONE
                } else {
                    tv_describe.visibility = View.VISIBLE
                }
            }
        } else if (item.google?.freeTrial == true) {//展示试用期
            SubscribeLogger.logError("SubscribeProductAdapter", "sku:$sku 展示试用")
            tv_describe.text = itemView.resources.getString(R.string.subs_after_trial_period)
        } else if (item.config?.isShowAvgPrice == true) {//展示均价
            SubscribeLogger.logError("SubscribeProductAdapter", "sku:$sku 展示均价描述")
            tv_describe.text = buildAveragePriceText(item.google)
        } else if (discountValue != 0) {//展示原价
            SubscribeLogger.logError("SubscribeProductAdapter", "sku:$sku 展示原价")
            tv_describe.text = buildStrikethroughPrice(item.google)
            tv_describe.post {
                val width = tv_describe.width + tv_price.width
                if (width > LayoutUtil.getUnitSize(960f)) {
                    SubscribeLogger.logError(
                        "SubscribeProductAdapter",
                        "sku:$sku 行所需总宽度为${width} 不够展示被隐藏"
                    )
                    tv_describe.visibility = View.GONE
                } else {
                    tv_describe.visibility = View.VISIBLE
                }
            }
        } else if (item.config?.isShowDesc == true) {// 展现自定义描述
            SubscribeLogger.logError("SubscribeProductAdapter", "sku:$sku 展示自定义描述")
            tv_describe.text = item.google?.desc ?: ""
        } else {//默认样式
            SubscribeLogger.logError("SubscribeProductAdapter", "sku:$sku 展示默认样式")
        }

        //标签
        val tagTextColor = item.config?.tagTextColor ?: ""
        // An empty or null tag text color falls back to the white resource. A non-empty string
        // that Color.parseColor cannot read throws.
        tv_mark.setTextColor(if (!TextUtils.isEmpty(tagTextColor))
            Color.parseColor(tagTextColor)
        else
            ContextCompat.getColor(mContext, R.color.subs_white)
        )
        // A null start color borrows the end color and a null end color borrows the start color.
        // If the result is still empty, a fixed default is used, so a single configured color
        // gives a solid tag.
        val tagBgStartColor =
            (item.config?.tagBgStartColor ?: (item.config?.tagBgEngColor ?: "")).let {
                if (TextUtils.isEmpty(it)) "#FFFF704C" else it
            }
        val tagBgEngColor =
            (item.config?.tagBgEngColor ?: (item.config?.tagBgStartColor ?: "")).let {
                if (TextUtils.isEmpty(it)) "#FFFF4E4C" else it
            }
        ShapeBuilder.create()
            .gradient(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    Color.parseColor(tagBgStartColor),
                    Color.parseColor(tagBgEngColor)
                ),
                null
            )
            .radius(39f, 39f, 39f, 16f)
            .build(tv_mark)
        // Any tag type other than 2 or 3, including null, hides the tag. Types 2 and 3 leave it
        // hidden, as convert set it, when their value is missing.
        when (item.config?.tagShowType) {
            2 -> {//折扣标签
                // For a discount value of 20, Chinese locales get "2.0" (20 / 10f) and other
                // locales get "80" (100 - 20).
                if (discountValue != 0) {
                    SubscribeLogger.logError("SubscribeProductAdapter", "sku:$sku 展示折扣标签")
                    mark_layout.visibility = View.VISIBLE
                    tv_mark.text = mContext.resources.getString(
                        R.string.subs_price_discount,
                        if (isChineseLocale) {
                            (discountValue / 10f).toString()
                        } else {
                            (100 - discountValue).toString()
                        }
                    )
                }
            }

            3 -> {//运营标签
                if (!TextUtils.isEmpty(item.config?.tagText)) {
                    SubscribeLogger.logError("SubscribeProductAdapter", "sku:$sku 展示运营标签")
                    mark_layout.visibility = View.VISIBLE
                    tv_mark.text = item.config?.tagText ?: ""
                }
            }

            else -> {
                SubscribeLogger.logError("SubscribeProductAdapter", "sku:$sku 不展示标签")
                mark_layout.visibility = View.GONE
            }
        }
        //根据行数是否为1调整文案字号
        tv_mark.post {
            if (tv_mark.lineCount > 1) {
                tv_mark.setUnitTextSize(36f)
            } else {
                tv_mark.setUnitTextSize(40f)
            }
        }
    }

    /**
     * 设置选择监听
     */
    fun setOnProductSelectedListener(listener: OnProductSelectedListener) {
        this.listener = listener
    }

    /**
     * 决定默认选择位置
     */
    private fun restoreDefaultSelection(it: MutableList<SubscribeProductBean>?) {
        it ?: return
        // Runs only while nothing is selected, so an existing choice survives new data. It picks
        // the first product whose vipPackage isDefault is 1, or else index 0. A single product is
        // always index 0.
        if (it.isNotEmpty() && selectedPosition == -1) {
            if (it.size == 1) {
                selectedPosition = 0
            } else {
                var index = 0
                for (data in it) {
                    if (data.vipPackage?.isDefault == 1) {
                        selectedPosition = index
                        return
                    }
                    index++
                }
                if (selectedPosition == -1) {
                    selectedPosition = 0
                }
            }
        }
    }

    // The selection is settled before super.setNewData so the first binds already see it.
    override fun setNewData(data: MutableList<SubscribeProductBean>?) {
        restoreDefaultSelection(data)
        super.setNewData(data)
    }

    /**
     * 解析ISO 8601周期格式（如P30D、P1M、P1Y）为天数
     */
    private fun parseDays(period: String): Int {
        try {
            // Only a single number and unit is handled: "P30D" gives 30, "P2W" gives 14, "P1M"
            // gives 30 and "P1Y" gives 365. Anything that does not parse, such as "P1Y2M", raises
            // NumberFormatException, which is caught, so the result is 0.
            val value = period.replace("P", "")
            return when {
                value.contains("Y") -> value.replace("Y", "").toInt() * 365
                value.contains("M") -> value.replace("M", "").toInt() * 30
                value.contains("W") -> value.replace("W", "").toInt() * 7
                value.contains("D") -> value.replace("D", "").toInt()
                else -> 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * 是否是月度 - 描述是否包含M
     */
    private fun isMonthly(prefix: String) =
        !TextUtils.isEmpty(prefix) && prefix.contains("M")

    /**
     * 是否是年度 - 描述是否包含Y
     */
    private fun isYearly(prefix: String) =
        !TextUtils.isEmpty(prefix) && prefix.contains("Y")

    /**
     * 是否是季度 - 描述是否包含3M
     */
    private fun isQuarterly(prefix: String) =
        !TextUtils.isEmpty(prefix) && prefix.contains("3M")

    /**
     * 根据周期格式化价格显示
     */
    private fun formatPeriodPrice(micros: Long, priceTag: String, prefix: String): String {
        val formatted = FormatUtil.formatPrice(micros, priceTag)
        // Year is tested before month. Quarter is tested inside the month branch because "P3M"
        // also contains "M". Periods with neither Y nor M, including days, weeks and an empty
        // string, use the per-day string.
        return when {
            isYearly(prefix) -> mContext.resources.getString(R.string.subs_product_year, formatted)
            isMonthly(prefix) -> if (isQuarterly(prefix)) {
                mContext.resources.getString(R.string.subs_product_quarter, formatted)
            } else {
                mContext.resources.getString(R.string.subs_product_month, formatted)
            }

            else -> mContext.resources.getString(R.string.subs_product_day, formatted)
        }
    }

    /**
     * 构建均价文本
     */
    private fun buildAveragePriceText(bean: SubscribeProductGoogleBean?): SpannableStringBuilder {
        val spannable = SpannableStringBuilder()
        val prefixColor = ForegroundColorSpan(
            ContextCompat.getColor(mContext, R.color.subs_desc)
        )
        val priceColor = ForegroundColorSpan(
            ContextCompat.getColor(mContext, R.color.subs_price)
        )
        val avgPrefix = mContext.resources.getString(R.string.subs_approximately)
        val priceMicros = bean?.priceAmountMicrosDisplay
        val prefix = bean?.billingPeriodDisplay
        val priceTag = bean?.priceTag ?: ""
        // If the price or period is null, or parseDays returns 0 or less, the builder comes back
        // empty and the description shows no text.
        if (priceMicros != null && prefix != null) {
            val days = parseDays(prefix)
            if (days <= 0) return spannable
            val avgText = if (isYearly(prefix)) {//年度
                // For "P1Y", 365 / 30 gives 12 months, so 120000000 micros becomes 10000000 per
                // month. maxOf guards a divisor of 0.
                val months = maxOf(1, days / 30)
                val price = FormatUtil.formatPrice(priceMicros / months, priceTag)
                mContext.resources.getString(R.string.subs_product_month, price)
            } else if (isMonthly(prefix)) {//月度
                // For "P1M", 30 days, so 30000000 micros becomes 1000000 per day. "P3M" divides by
                // 90.
                val price = FormatUtil.formatPrice(priceMicros / days, priceTag)
                mContext.resources.getString(R.string.subs_product_day, price)
            } else {//其他
                // Periods that are neither yearly nor monthly show the whole price with the
                // per-day string, without dividing.
                val day = FormatUtil.formatPrice(priceMicros, priceTag)
                mContext.resources.getString(R.string.subs_product_day, day)
            }
            // In Arabic the price comes first and the "approximately" word follows it. In other
            // languages the word leads. Each part gets its own color span, and the offsets follow
            // the order in which the parts are appended.
            if (isArabicLocale) {
                spannable.append(avgText)
                spannable.setSpan(priceColor, 0, avgText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                val avgSuffixText = " $avgPrefix"
                spannable.append(avgSuffixText)
                spannable.setSpan(
                    prefixColor,
                    avgText.length,
                    avgText.length + avgSuffixText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                val avgPrefixText = "$avgPrefix "
                spannable.append(avgPrefixText)
                spannable.setSpan(prefixColor, 0, avgPrefixText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.append(avgText)
                spannable.setSpan(
                    priceColor,
                    avgPrefixText.length,
                    avgPrefixText.length + avgText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannable
    }

    /**
     * 构建删除线原价文本
     */
    private fun buildStrikethroughPrice(bean: SubscribeProductGoogleBean?): SpannableStringBuilder {
        // The original billing price is used, but the period comes from the display billing, so
        // both prices in a row share the same unit string. A missing original price shows as 0.
        val priceAmountMicros = bean?.originalBilling?.priceAmountMicros ?: 0L
        val priceTag = bean?.priceTag ?: ""
        // 账单周期（ISO 8601格式）
        val prefix = bean?.billingPeriodDisplay ?: ""
        val priceTxt = formatPeriodPrice(priceAmountMicros, priceTag, prefix)
        val spannable = SpannableStringBuilder(priceTxt)
        // The strikethrough covers the whole string, including the period wording.
        spannable.setSpan(
            StrikethroughSpan(),
            0,
            priceTxt.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    /**
     * 展示加载
     */
    private fun showLoading(helper: BaseViewHolder) {
        val itemView = helper.itemView
        val bl_loading = helper.getView<SubscribeButtonLoadingView>(R.id.bl_loading)
        bl_loading.visibility = View.VISIBLE
        // The dot color is set again on each loading bind because the color comes from
        // SubscribeUiHelper and is not fixed in the layout.
        bl_loading.setDotColor(SubscribeUiHelper.getLoadingColor())
    }
}
