/*
 * A tab button that inflates its layout into itself and redraws entirely from a TabButtonData on
 * each refresh call. A chosen tab shows choiceContent over a wrap-width background of active
 * height; an unchosen tab shows notChoiceTitle over a fixed-size background.
 */
package com.ralbetec.jalnoren.main.widgets.tabs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.jalnoren.plugin.main.databinding.LayoutTabButtonBinding

/**
 *    tab 按钮：
 *    1.提供未选中的view和选中时view
 *    2.只提供两种状态：选择和非选择状态，根据状态显示对应的title。
 *    3.需要时显示小红点。
 * */
class TabButtonView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val binding: LayoutTabButtonBinding = LayoutTabButtonBinding.inflate(LayoutInflater.from(context), this, true)
    private var tabData: TabButtonData? = null

    fun refresh(tab: TabButtonData) {
        tabData = tab
        binding.apply {
            // The edge flags are passed to the background along with selection.
            tabBackground.setStatus(tab.isChoice, tab.isFirst, tab.isEnd)
            tabBackground.layoutParams =
                if (tab.isChoice) {
                    // Chosen tabs size to content width at Constant.activeButtonHeight; unchosen
                    // tabs use Constant.buttonWidth by Constant.buttonHeight.
                    FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, Constant.activeButtonHeight)
                } else {
                    FrameLayout.LayoutParams(Constant.buttonWidth, Constant.buttonHeight)
                }
            redPoint.visibility = if (tab.needRedPoint) View.VISIBLE else View.GONE
            // Both titles carry the same text, so a state change only toggles which one is
            // visible.
            notChoiceTitle.text = tab.text
            choiceTitle.text = tab.text
            if (tab.isChoice) {
                choiceContent.visibility = View.VISIBLE
                notChoiceTitle.visibility = View.GONE
            } else {
                choiceContent.visibility = View.GONE
                notChoiceTitle.visibility = View.VISIBLE
            }
        }
    }
}
