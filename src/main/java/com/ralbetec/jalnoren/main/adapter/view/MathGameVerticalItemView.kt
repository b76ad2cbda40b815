/*
 * Shows one math game as a vertical card with a background, title, icon, download progress wave
 * and a last-played marker. initView inflates the binding, builds the LastPlayAnimationLogic
 * around lastPlayHereIv and sizes the card for tablet or phone. Every other member reads mBinding,
 * so initView has to run before them. refreshUI binds the current item data. The marker is
 * refreshed on attach, on every refreshUI and on a matching resume event, and it is stopped on
 * detach.
 */
package com.ralbetec.jalnoren.main.adapter.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.ViewGroup
import com.jalnoren.gamecore.bean.WorldRxBean
import com.jalnoren.managers.BBImageLoader
import com.jalnoren.plugin.main.R
import com.jalnoren.plugin.main.databinding.VhMathGameVerticalBinding
import com.jalnoren.utils.BBCommonHelp
import com.ralbetec.jalnoren.main.BBHomeCommonLogic
import com.ralbetec.jalnoren.main.adapter.data.BaseGameData
import com.ralbetec.jalnoren.main.adapter.data.MathGameVerticalData
import com.ralbetec.jalnoren.main.core.BaseGameItemView
import com.ralbetec.jalnoren.main.manager.MathHelper
import com.superdo.magina.autolayout.util.LayoutUtil

@SuppressLint("ViewConstructor")
class MathGameVerticalItemView : BaseGameItemView<MathGameVerticalData> {

    constructor(context: Context) : super(context)

    private var lastPlayLogic: LastPlayAnimationLogic? = null

    private lateinit var mBinding: VhMathGameVerticalBinding

    companion object {
        private fun isSameIndex(view: MathGameVerticalItemView, bean: WorldRxBean): Boolean {
            return view.mItemData.index == bean.itemIndex
        }
    }

    /**
     * When isTableSizeDevice returns true, the card gets its own background image and different
     * fixed size values for the card and icon area. The first size value of the card comes from
     * MathHelper on both branches.
     */
    private fun adaptLayoutToDevice() {
        //适配逻辑
        if (BBCommonHelp.isTableSizeDevice()) {
            //平板
            mBinding.backgroundImage.setImageResource(R.mipmap.main_mind_train_vertical_bg_pad)

            LayoutUtil.adapterView4RL(
                mBinding.baseItemView,
                MathHelper.INSTANCE.getMATH_GAME_VERTICALITEM_WIDTH().toFloat(),
                650.0f
            )

            LayoutUtil.adapterView4RL(
                mBinding.iconLayout,
                406.0f,
                483.0f,
                0.0f,
                39.0f,
                0.0f,
                0.0f
            )
        } else {
            //手机
            mBinding.backgroundImage.setImageResource(R.mipmap.main_mind_train_vertical_bg)

            LayoutUtil.adapterView4RL(
                mBinding.baseItemView,
                MathHelper.INSTANCE.getMATH_GAME_VERTICALITEM_WIDTH().toFloat(),
                590.0f
            )

            LayoutUtil.adapterView4RL(
                mBinding.iconLayout,
                406.0f,
                423.0f,
                0.0f,
                39.0f,
                0.0f,
                0.0f
            )
        }
    }

    /**
     * The wave view is made visible on the first progress update after a reset and then just takes
     * each new value. resetDownloadState hides it again.
     */
    override fun onDownloadProgress(progress: Int) {
        val circleProgressView = mBinding.waveView
        if (circleProgressView.visibility != VISIBLE) {
            circleProgressView.visibility = VISIBLE
        }
        circleProgressView.setProgress(progress)
    }

    override fun initView() {
        mBinding = VhMathGameVerticalBinding.inflate(
            LayoutInflater.from(context)
        )

        addView(mBinding.root, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))

        // The logic object reads the bound item only when asked. While no item data is set, it
        // falls back to index -1 and an empty column type.
        lastPlayLogic = object : LastPlayAnimationLogic() {
            override fun getIndex(): Int {
                return mItemData?.index ?: -1
            }

            override fun getColumnType(): String {
                return mItemData?.columnType ?: ""
            }
        }.apply { init(mBinding.lastPlayHereIv) }

        // The marker's pivot is set from fixed design values converted through
        // MathHelper.float2xInt.
        mBinding.lastPlayHereIv.pivotX = MathHelper.INSTANCE.float2xInt(210.0f).toFloat()
        mBinding.lastPlayHereIv.pivotY = MathHelper.INSTANCE.float2xInt(124.0f).toFloat()

        adaptLayoutToDevice()
    }

    /**
     * Refreshing here and stopping in onDetachedFromWindow ties the marker animation to the time
     * the view is attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lastPlayLogic?.refresh()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lastPlayLogic?.stopLastPlayAnimation()
    }

    /**
     * Horizontal margins come from the item's classifyMatrix, and the vertical margins are fixed
     * at zero. After that, the title, the icon (with a default vertical-game image as the loader's
     * fallback) and the last-played marker are updated.
     */
    override fun refreshUI() {
        super.refreshUI()
        val linearLayout = mBinding.parentRl
        BBCommonHelp.adapterViewMarginPadding(
            linearLayout,
            0.0f,
            0.0f,
            RectF(
                mItemData.classifyMatrix.marginLeft,
                0.0f,
                mItemData.classifyMatrix.marginRight,
                0.0f
            ),
            null
        )
        mBinding.titleText.text = mItemData.title

        BBImageLoader.loadImage(
            mBinding.icon, getItemImageUrl(false),
            R.mipmap.icon_default_game_vertical
        )

        lastPlayLogic?.refresh()

        BBHomeCommonLogic.showMd5ForTest(
            mBinding.md5Tv,
            mItemData?.packKey
        )
    }

    /**
     * Leaves the wave at full progress and hidden until onDownloadProgress shows it again.
     */
    override fun resetDownloadState() {
        mBinding.waveView.apply {
            setProgress(100)
            visibility = GONE
        }
    }

    /**
     * Only a fragment-resume action whose value equals this item's column type refreshes the
     * marker. Other actions go only to the base class.
     */
    override fun onWorldAction(worldRxBean: WorldRxBean) {
        super.onWorldAction(worldRxBean)
        when (worldRxBean.action) {
            "RXBUS_FRAGMENT_ON_RESUME" -> {
                if (worldRxBean.value == mItemData?.columnType) {
                    lastPlayLogic?.refresh()
                }
            }
        }
    }

    /**
     * Always returns false, so this item never takes over the click.
     */
    override fun interceptClick(data: BaseGameData?): Boolean {
        return false
    }

    override fun onItemTouch(pressing: Boolean) {
    }
}
