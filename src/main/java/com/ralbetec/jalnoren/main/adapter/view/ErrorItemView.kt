/*
 * Error card for the item list: setData binds a retry button that, after a fast-double-click
 * check, re-checks the network and requests the data again. It also lays out parentLayout using
 * the shared error-item width and the left margin from the item's classifyMatrix.
 */
package com.ralbetec.jalnoren.main.adapter.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.jalnoren.plugin.main.databinding.MainItemWaringBinding
import com.jalnoren.utils.ClickUtils
import com.ralbetec.jalnoren.main.BBHomeCommonLogic
import com.ralbetec.jalnoren.main.adapter.data.ErrorData
import com.ralbetec.jalnoren.main.core.BaseItemView
import com.ralbetec.jalnoren.main.manager.MathHelper
import com.ralbetec.jalnoren.utils.BBAnimatorUtil
import com.superdo.magina.autolayout.util.LayoutUtil

/**
 * 异常view
 */
class ErrorItemView(context: Context) : BaseItemView<ErrorData>(context) {

    private lateinit var mBind: MainItemWaringBinding

    override fun initView() {
        mBind = MainItemWaringBinding.inflate(LayoutInflater.from(context), this, true)
    }


    override fun setData(data: ErrorData) {
        super.setData(data)
        // Each setData call sets both listeners again, replacing the earlier ones, so rebinding
        // does not stack handlers.
        mBind.errorRetryButton.setOnTouchListener(BBAnimatorUtil.OnScaleAndSoundTouchListener())
        mBind.errorRetryButton.setOnClickListener { onRetryClick(it) }
        // Passes the shared error-item width, 750 and the classifyMatrix left margin to
        // adapterView4RL, with the last three values zero.
        LayoutUtil.adapterView4RL(
            mBind.parentLayout,
            MathHelper.INSTANCE.getERROR_ITEM_WIDTH(),
            750f,
            mItemData.classifyMatrix.marginLeft.toFloat(),
            0f,
            0f,
            0f
        )
    }

    private fun onRetryClick(it: View) {
        // Taps that isFastDoubleClick reports as too close to the previous one are ignored, so a
        // burst of taps sends one request.
        if (ClickUtils.isFastDoubleClick(mBind.errorRetryButton)) {
            return
        }
        BBHomeCommonLogic.checkNetAndRequestData()
    }

}
