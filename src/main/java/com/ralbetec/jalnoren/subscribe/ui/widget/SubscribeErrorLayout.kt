/*
 * Full-area state page that shows either a network-error or an empty-data icon and message, each
 * with an underlined retry link. Callers wire the whole layout, the retry link and an optional
 * back button to separate listeners through the ISubscribeErrorView methods, and hideLayout
 * removes the page. onNotchUpdate shifts the back button away from display cutouts.
 */
package com.ralbetec.jalnoren.subscribe.ui.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.ralbetec.jalnoren.subscribe.R
import com.ralbetec.jalnoren.subscribe.api.ISubscribeErrorView
import com.ralbetec.jalnoren.subscribe.databinding.SubsLayoutErrorBinding
import com.superdo.magina.autolayout.util.LayoutUtil

/**
 * Description: 通用空页面/网络异常样式
 */
class SubscribeErrorLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), ISubscribeErrorView {
    private val binding: SubsLayoutErrorBinding =
        SubsLayoutErrorBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Assigning flags replaces every existing paint flag, so anti-aliasing is turned back on
        // afterward.
        binding.retry.paint.flags = Paint.UNDERLINE_TEXT_FLAG //下划线
        binding.retry.paint.isAntiAlias = true //抗锯齿
    }

    override fun showNoNet() {
        binding.iconState.setImageResource(R.drawable.subs_ic_network_error)
        binding.hintText.text = resources.getString(R.string.subs_net_error)
        binding.retry.visibility = View.VISIBLE
        visibility = View.VISIBLE
    }

    override fun showEmpty() {
        binding.iconState.setImageResource(R.drawable.subs_ic_error)
        binding.hintText.text = resources.getString(R.string.subs_record_empty)
        binding.retry.visibility = View.VISIBLE
        visibility = View.VISIBLE
    }

    override fun setOnClick(clickListener: View.OnClickListener) {
        // This listener covers the whole layout, separate from the retry link listener set by
        // setOnRetry.
        setOnClickListener(clickListener)
    }

    override fun setBackOnClick(clickListener: View.OnClickListener) {
        // Supplying a listener also makes the back button visible; hideBackView hides it again.
        binding.ivBack.visibility = View.VISIBLE
        binding.ivBack.setOnClickListener(clickListener)
    }

    override fun setOnRetry(clickListener: View.OnClickListener) {
        binding.retry.setOnClickListener(clickListener)
    }

    override fun hideBackView() {
        binding.ivBack.visibility = View.GONE
    }

    override fun hideLayout() {
        visibility = View.GONE
    }

    /**
     * Zero left or right insets fall back to 20, e.g. left 0 and right 88 give 20f and 88f; top
     * and bottom are not used.
     */
    override fun onNotchUpdate(left: Int, top: Int, right: Int, bottom: Int) {
        LayoutUtil.adapterView4RL(
            binding.ivBack,
            0f, 0f,
            if (left == 0) 20f else left.toFloat(), 0f,
            if (right == 0) 20f else right.toFloat(), 0f
        )
    }
}
