/*
 * Drives a top-level menu strip in a RecyclerView. setData fills the list, onBindViewHolder hands
 * each bean to a MyViewHolder, and setSelected moves the highlight from the item at selectedIndex
 * to the tapped one. Selection is shown by cross-fading two icon views with short scale animations
 * and by playing the item's guide sound; when that sound finishes, a resume event is posted for
 * the item's column type. The adapter reaches holders through the RecyclerView it was given, so
 * only attached items respond to selection, new-tag and animation calls, and the others pick up
 * selectedIndex on their next bind.
 */
package com.ralbetec.jalnoren.main.adapter

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.jalnoren.gamecore.bean.WorldRxBean
import com.jalnoren.listeners.IPlaySoundStateChangeListener
import com.jalnoren.managers.AnalyticsManager
import com.jalnoren.plugin.main.R
import com.jalnoren.plugin.main.databinding.AdapterMenuBinding
import com.jalnoren.utils.AudioCacheUtils
import com.jalnoren.utils.BBCommonHelp
import com.jalnoren.utils.CollectionUtil
import com.jalnoren.utils.SoundUtil
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.core.image.ImageLoaderManager
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig
import com.ralbetec.jalnoren.main.bean.MainMenuBean
import com.ralbetec.jalnoren.main.manager.lastplay.LastPlayGuideUILogic
import com.ralbetec.jalnoren.main.manager.lastplay.LastPlayManager
import com.ralbetec.jalnoren.utils.RxBus
import com.superdo.magina.autolayout.AutoLayout
import com.superdo.magina.autolayout.util.LayoutUtil
import java.io.File

/**
 * packageName：com.ralbetec.jalnoren.main.adapter
 * describe：一级菜单
 */
class HomeMenuAdapter(
    var recyclerView: RecyclerView,
    var list: MutableList<MainMenuBean> = mutableListOf()
) : RecyclerView.Adapter<HomeMenuAdapter.MyViewHolder>() {

    /**
     * Adapter position of the highlighted item. It starts at 0, so the first item is shown
     * selected after setData. setSelected changes it, and bindData compares it with each holder's
     * layoutPosition.
     */
    var selectedIndex = 0

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Looks up the attached item at this adapter position. Nothing happens when no item is attached
     * there, for example before the first layout.
     */
    fun isShowNewTag(position: Int, isShow: Boolean) {
        val itemView = recyclerView.findViewHolderForAdapterPosition(position)?.itemView
        if (itemView == null) return
        val holder = recyclerView.getChildViewHolder(itemView)
        if (holder is MyViewHolder) {
            holder.isShowNewTag(isShow)
        }
    }

    /**
     * Replays the bounce on every attached item. Holders whose tag isn't visible return early
     * inside newTagAnimation, and detached items are not touched.
     */
    fun playNewTagAnimation() {
        for (itemView in recyclerView.children) {
            val holder = recyclerView.getChildViewHolder(itemView)
            if (holder is MyViewHolder) {
                holder.newTagAnimation()
            }
        }
    }

    /**
     * Replaces the contents in place and keeps the list object that was passed to the constructor.
     * Empty input is ignored and the old items stay shown. The first item's name is reported as
     * the active view, but selectedIndex is not reset here.
     */
    fun setData(data: List<MainMenuBean>) {
        if (CollectionUtil.isEmpty(data)) return
        if (list.size > 0) {
            list.clear()
        }
        list.addAll(data)
        AnalyticsManager.mainViewActivating(data[0].name, false)
        notifyDataSetChanged()
    }

    /**
     * A click is always reported, but a view change is reported only when position differs from
     * selectedIndex. Re-tapping the selected item replays its audio with isSelected true and
     * returns early, leaving the animations alone. Otherwise the old holder fades out and its
     * sound stops before selectedIndex moves, and then the new holder animates in and plays with
     * isSelected false. position must be a valid index into list, or list[position] throws.
     */
    fun setSelected(position: Int) {
        val data = list[position]
        AnalyticsManager.mainClickViewActivating(data.name)
        if (position == selectedIndex) {
            LogUtil.i("【原生-页面路径】", "相同栏目，不上报")
        } else {
            AnalyticsManager.mainViewActivating(data.name, true)
        }
        // The early return for a re-tap needs the old holder to be attached. If that holder has
        // scrolled off, a re-tap falls through and is handled like a new selection of the same
        // position.
        val previousItemView = recyclerView.findViewHolderForAdapterPosition(selectedIndex)?.itemView
        if (previousItemView != null) {
            val holder = recyclerView.getChildViewHolder(previousItemView)
            if (holder is MyViewHolder) {
                if (position == selectedIndex) {
                    holder.playAudio(data, true)
                    return
                }
                holder.hideAnimation()
                holder.stopAudio()
            }
        }
        // Updated even when neither holder is attached, so holders bound later still show the
        // right state.
        this.selectedIndex = position
        val currentItemView = recyclerView.findViewHolderForAdapterPosition(position)?.itemView
        if (currentItemView != null) {
            val holder = recyclerView.getChildViewHolder(currentItemView)
            if (holder is MyViewHolder) {
                holder.showAnimation()
                holder.playAudio(data, false)
            }
        }
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Positions outside list are skipped, and the holder keeps whatever it showed before.
        if (CollectionUtil.checkIndex(list, position)) {
            holder.bindData(list[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = AdapterMenuBinding.inflate(
            LayoutInflater.from(parent.context)
        )
        return MyViewHolder(binding)
    }

    /**
     * Holds one menu item: a normal icon, a selected icon layered over it, an SVGA view, a name
     * label, an underline and a new tag. playAudio takes its sound sources from the last bound
     * bean and reads only the column type from its argument.
     */
    inner class MyViewHolder(private val binding: AdapterMenuBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private var guideAudio: String? = null
        private var defaultAudioId: Int? = null
        /**
         * The show or hide set that is running. Each new set cancels it first, so the two never
         * animate the same views at once.
         */
        private var currentAnimator: AnimatorSet? = null
        private var tagAnimator: AnimatorSet? = null

        private val tagAnimationDuration = 970L
        private val tagFadeDuration = 270L
        /**
         * Shared by the scaleX and scaleY tracks. The tag grows from 0.3 to 1.3, drops to 0.8,
         * rises to 1.3 again, drops to 0.8 and settles at 1. Over 970 ms the first peak comes at
         * 0.28 × 970 ≈ 272 ms.
         */
        private val tagKeyframes = arrayOf(
            Keyframe.ofFloat(0f, 0.3f),
            Keyframe.ofFloat(0.28f, 1.3f),
            Keyframe.ofFloat(0.48f, 0.8f),
            Keyframe.ofFloat(0.69f, 1.3f),
            Keyframe.ofFloat(0.89f, 0.8f),
            Keyframe.ofFloat(1f, 1f)
        )
        /**
         * Both icons show main_menu_default while loading and when loading fails.
         */
        val config: ImageLoadConfig = ImageLoadConfig.Builder()
            .setPlaceHolderResId(R.mipmap.main_menu_default)
            .setErrorResId(R.mipmap.main_menu_default).build()

        /**
         * Stops a second sound from starting. It is reset to false at the start of playAudio and
         * set to true once a sound starts. stopAudio forces it to true, so a cache request that
         * finishes after deselection does not play.
         */
        private var audioPlaying = false
        /**
         * The selected icon rests at 81/89 ≈ 0.91, and the normal icon grows to 89/81 ≈ 1.099 when
         * selected. Their size ratio stays the same: 0.91 / 1 at rest and 1 / 1.099 ≈ 0.91 when
         * selected.
         */
        private val unselectedScale = 81f / 89f
        private val selectedScale = 89f / 81f

        // 动画持续时间（毫秒）
        private val animationDuration = 150L

        /**
         * Sizes the icon container differently on tablet-sized devices. It then puts the selected
         * icon in its unselected, transparent rest state, so a first hideAnimation on a new holder
         * changes nothing visible.
         */
        init {
            if (BBCommonHelp.isTableSizeDevice()) {
                LayoutUtil.adapterView4RL(
                    binding.iconLayout,
                    150f,
                    150f
                )
            } else {
                LayoutUtil.adapterView4RL(binding.iconLayout, 142f, 142f)
            }
            binding.selectedIcon.scaleX = unselectedScale
            binding.selectedIcon.scaleY = unselectedScale
            binding.selectedIcon.alpha = 0f
        }

        /**
         * Runs on every bind, including rebinds of recycled holders. It stores the audio sources
         * for later playAudio calls and loads both icons. It then replays show or hide, depending
         * on whether layoutPosition equals selectedIndex. The click listener is replaced each time
         * so that it captures the current bean.
         */
        fun bindData(data: MainMenuBean) {
            guideAudio = data.guideAudio
            defaultAudioId = data.defaultAudioId
            binding.name.text = data.name
            ImageLoaderManager.getInstance()
                .loadImage(binding.icon, data.tidyNormalIcon, config)
            ImageLoaderManager.getInstance()
                .loadImage(binding.selectedIcon, data.tidySelectIcon, config)
            ShapeBuilder.create()
                .solid(R.color.black10)
                .radius(13f)
                .build(binding.line)
            updateAnimationState()
            itemView.setOnClickListener {
                dispatchItemClick(this@HomeMenuAdapter, this@MyViewHolder, data, it)
            }
        }

        /**
         * Fades the selected icon back to 0.91 scale and zero alpha while the normal icon returns
         * to scale 1. Every animation starts from the views' current values, so a hide that
         * interrupts a half-finished show continues from where the show stopped.
         */
        fun hideAnimation() {
            LogUtil.e("hideAnimation $layoutPosition ${binding.selectedIcon.alpha}")
            binding.svgaIcon.visibility = View.GONE
            binding.svgaIcon.pauseAnimation()
            // 取消当前动画
            currentAnimator?.cancel()

            // 为 selectedIcon 创建消失动画
            val scaleX = ObjectAnimator.ofFloat(
                binding.selectedIcon,
                "scaleX",
                binding.selectedIcon.scaleX,
                unselectedScale
            )
            val scaleY = ObjectAnimator.ofFloat(
                binding.selectedIcon,
                "scaleY",
                binding.selectedIcon.scaleY,
                unselectedScale
            )
            val alpha = ObjectAnimator.ofFloat(
                binding.selectedIcon,
                "alpha",
                binding.selectedIcon.alpha,
                0f
            )

            // 为 icon 创建出现动画（恢复原始大小）
            val iconScaleX =
                ObjectAnimator.ofFloat(binding.icon, "scaleX", binding.icon.scaleX, 1f)
            val iconScaleY =
                ObjectAnimator.ofFloat(binding.icon, "scaleY", binding.icon.scaleY, 1f)

            // cancel() on a running AnimatorSet also fires its onAnimationEnd. The cancelled set's
            // end callback therefore runs before this set's start callback sets visibility again.
            currentAnimator = AnimatorSet().apply {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {
                        LogUtil.e("hideAnimation onAnimationStart $layoutPosition")
                        binding.icon.visibility = View.VISIBLE
                        binding.lineLayout.visibility = View.VISIBLE
                    }

                    // The selected icon leaves the layout and the name returns to normal weight
                    // only at the end. The underline is visible during the fade and hidden here.
                    override fun onAnimationEnd(animation: Animator) {
                        LogUtil.e("hideAnimation onAnimationEnd $layoutPosition")
                        binding.selectedIcon.visibility = View.GONE
                        binding.lineLayout.visibility = View.GONE
                        binding.name.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }

                    override fun onAnimationCancel(p0: Animator) {

                    }

                    override fun onAnimationRepeat(p0: Animator) {

                    }
                })
                playTogether(scaleX, scaleY, alpha, iconScaleX, iconScaleY)
                duration = animationDuration
                start()
            }
        }

        fun isShowNewTag(isShow: Boolean) {
            binding.newTag.visibility = if (isShow) View.VISIBLE else View.GONE
        }

        /**
         * Does nothing unless the tag was made visible through isShowNewTag. The pivot sits on the
         * left edge, 56 AutoLayout units down. The fade-in finishes at 270 ms, while the scale
         * bounce runs for 970 ms.
         */
        fun newTagAnimation() {
            if (binding.newTag.visibility != View.VISIBLE) return
            tagAnimator?.cancel()
            binding.newTag.pivotX = 0f
            binding.newTag.pivotY = 56 * AutoLayout.getUnitSize()
            tagAnimator = AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofPropertyValuesHolder(
                        binding.newTag,
                        PropertyValuesHolder.ofKeyframe(
                            "scaleX",
                            *tagKeyframes
                        )
                    ).apply {
                        duration = tagAnimationDuration
                    },
                    ObjectAnimator.ofPropertyValuesHolder(
                        binding.newTag,
                        PropertyValuesHolder.ofKeyframe(
                            "scaleY",
                            *tagKeyframes
                        )
                    ).apply {
                        duration = tagAnimationDuration
                    },
                    ObjectAnimator.ofFloat(binding.newTag, "alpha", 0f, 1f).apply {
                        duration =  tagFadeDuration
                    }
                )
            }
            tagAnimator?.start()
        }

        /**
         * Plays the guide audio through AudioCacheUtils when one is set. It falls back to
         * defaultAudioId when there is no guide audio or the fetch fails. With neither source,
         * nothing plays and complete never fires. isSelected is true for a re-tap of the current
         * item.
         */
        fun playAudio(data: MainMenuBean, isSelected: Boolean) {
            val complete = object : IPlaySoundStateChangeListener {
                override fun playStart() {}

                override fun playInterrupt() {}

                // A fresh selection allows the last-play audio only if that column's
                // LastPlayGuideUILogic exists and permits it, while a re-tap always clears the
                // flag. The flag is set before the resume event is posted with the column type as
                // its value.
                override fun playComplete() {
                    val isPlay =
                        if (!isSelected) {
                            val logic: LastPlayGuideUILogic? =
                                LastPlayManager.getLastPlayGuideUILogicMap()[data.columnType]
                            logic?.isCanPlayLastAudio == true
                        } else {
                            false
                        }
                    LastPlayManager.isCanPlayLastAudio = isPlay
                    val worldRxBean = WorldRxBean()
                    worldRxBean.action = "RXBUS_FRAGMENT_ON_RESUME"
                    worldRxBean.value = data.columnType
                    RxBus.get().post("rxbus_tag_world_activity", worldRxBean)
                }

                override fun playError() {}
            }
            // Reset here so this call can play even if an earlier stopAudio blocked playback.
            audioPlaying = false
            if (guideAudio.isNullOrEmpty()) {
                if (defaultAudioId != null && !audioPlaying) {
                    audioPlaying = true
                    SoundUtil.get().playEffect(
                        defaultAudioId!!, complete
                    )
                }
            } else {
                AudioCacheUtils.request(guideAudio!!, object : AudioCacheUtils.Listener {
                    override fun onStart(url: String) {}
                    override fun onSuccess(file: File) {
                        // If two requests overlap, only the first result to arrive plays. A result
                        // that arrives after stopAudio is dropped.
                        if (!audioPlaying) {
                            audioPlaying = true
                            SoundUtil.get().playEffect(
                                file.absolutePath, complete
                            )
                        }
                    }

                    override fun onFailed(error: String) {
                        if (defaultAudioId != null && !audioPlaying) {
                            audioPlaying = true
                            SoundUtil.get().playEffect(
                                defaultAudioId!!,
                                complete
                            )
                        }
                    }
                })
            }
        }

        /**
         * Mirror of hideAnimation: the selected icon goes to scale 1 and alpha 1 while the normal
         * icon grows to 1.099. At the end the normal icon is hidden, the underline appears and the
         * name turns bold.
         */
        fun showAnimation() {
            LogUtil.e("showAnimation $layoutPosition")
            binding.svgaIcon.visibility = View.VISIBLE
            binding.svgaIcon.startAnimation()
            // 取消当前动画
            currentAnimator?.cancel()

            // 为 selectedIcon 创建出现动画
            val scaleX = ObjectAnimator.ofFloat(
                binding.selectedIcon,
                "scaleX",
                binding.selectedIcon.scaleX,
                1f
            )
            val scaleY = ObjectAnimator.ofFloat(
                binding.selectedIcon,
                "scaleY",
                binding.selectedIcon.scaleY,
                1f
            )
            val alpha =
                ObjectAnimator.ofFloat(binding.selectedIcon, "alpha", binding.selectedIcon.alpha, 1f)

            // 为 icon 创建隐藏动画
            val iconScaleX = ObjectAnimator.ofFloat(
                binding.icon,
                "scaleX",
                binding.icon.scaleX,
                selectedScale
            )
            val iconScaleY = ObjectAnimator.ofFloat(
                binding.icon,
                "scaleY",
                binding.icon.scaleY,
                selectedScale
            )

            currentAnimator = AnimatorSet().apply {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {
                        LogUtil.e("showAnimation onAnimationStart$layoutPosition")
                        binding.selectedIcon.visibility = View.VISIBLE
                        binding.lineLayout.visibility = View.GONE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        LogUtil.e("showAnimation onAnimationEnd$layoutPosition")
                        binding.icon.visibility = View.GONE
                        binding.lineLayout.visibility = View.VISIBLE
                        binding.name.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    }

                    override fun onAnimationCancel(p0: Animator) {

                    }

                    override fun onAnimationRepeat(p0: Animator) {

                    }
                })
                playTogether(scaleX, scaleY, alpha, iconScaleX, iconScaleY)
                duration = animationDuration
                start()
            }
        }

        /**
         * audioPlaying is set before the effect is released, so pending cache callbacks for this
         * holder will not start a sound.
         */
        fun stopAudio() {
            audioPlaying = true
            SoundUtil.get().releaseEffect()
        }

        /**
         * Compares layoutPosition, the position from the last layout pass, with selectedIndex.
         */
        private fun updateAnimationState() {
            if (selectedIndex == layoutPosition) {
                showAnimation()
            } else {
                hideAnimation()
            }
        }
    }

    /**
     * Taps are only forwarded here. The adapter never calls setSelected on a tap, so the highlight
     * moves only if the listener calls setSelected, and with no listener set a tap does nothing.
     */
    var itemClickListener: ItemClickListener? = null

    private fun dispatchItemClick(
        adapter: HomeMenuAdapter,
        holder: MyViewHolder,
        data: MainMenuBean,
        view: View
    ) {
        // layoutPosition is read at tap time, not captured at bind time.
        adapter.itemClickListener?.onClick(holder.layoutPosition, data)
    }


    interface ItemClickListener {
        fun onClick(position: Int, bean: MainMenuBean)
    }

}
