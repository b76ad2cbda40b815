/*
 * Shows a completion icon either as a static image or as a one-pass SVGA animation with a sound
 * effect. setVisibility(VISIBLE, true) waits 200 ms, decodes the complete.svga asset, hands the
 * result to the SVGA view and starts it. When playback finishes, the static image replaces the
 * animation. The is_big attribute picks a 245 or 200 unit square for the animation view. Detaching
 * clears the SVGA view.
 */
package com.ralbetec.jalnoren.main.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalnoren.plugin.main.R
import com.jalnoren.plugin.main.databinding.LayoutCompleteBinding
import com.jalnoren.utils.SoundUtil
import com.jalnoren.utils.UIUtil
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.superdo.magina.autolayout.AutoLayout
import com.superdo.magina.autolayout.widget.AutoFrameLayout
import java.lang.ref.WeakReference

class CompleteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AutoFrameLayout(context, attrs, defStyleAttr) {

    /**
     * Read from the is_big styleable attribute; selects the larger animation size.
     */
    private var big = false

    private val binding: LayoutCompleteBinding = LayoutCompleteBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val array = context.theme.obtainStyledAttributes(
                attrs, R.styleable.CompleteView,
                0, 0
            )
            big = array.getBoolean(R.styleable.CompleteView_is_big, false)
            array.recycle()
        }
        // Deferred with post so the size is applied after construction finishes.
        post { updateSize(this) }
    }

    /**
     * Expects the SVGA view to hold a video item already; startCompleteAnimation sets one before
     * calling this.
     */
    fun showCompleteAnimation() {
        SoundUtil.get().playEffect(R.raw.complete)
        binding.iconSvga.setCallback(object : SVGACallback {
            override fun onPause() {
            }

            // Drops the callback, then swaps the finished animation for the static icon.
            override fun onFinished() {
                binding.iconSvga.setCallback(null)
                binding.iconSvga.visibility = GONE
                binding.iconImage.visibility = VISIBLE
            }

            override fun onRepeat() {
                // Stopping on the first repeat makes the animation play only once.
                binding.iconSvga.stopAnimation()
            }

            override fun onStep(frame: Int, percentage: Double) {
            }

        })

        binding.iconImage.visibility = GONE
        binding.iconSvga.visibility = VISIBLE
        binding.iconSvga.startAnimation()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.iconSvga.clear()
        binding.iconSvga.clearAnimation()
    }

    fun setVisibility(visibility: Int, animated: Boolean = false) {
        // Passing the current visibility returns early, so no animation starts and no child
        // changes.
        if (visibility == getVisibility()) {
            return
        }

        when (visibility) {
            VISIBLE -> {
                if (animated) {
                    // The view becomes visible at once below, while the children keep their
                    // previous state until decoding completes.
                    UIUtil.postTaskDelay({ startCompleteAnimation() }, 200)
                } else {
                    binding.iconSvga.setCallback(null)
                    binding.iconSvga.visibility = View.GONE
                    binding.iconImage.visibility = View.VISIBLE
                }
            }

            GONE -> {
                binding.iconImage.visibility = View.GONE
                binding.iconSvga.visibility = View.GONE
            }
        }

        super.setVisibility(visibility)
    }

    private fun updateSize(completeView: CompleteView) {
        val iconSvga: SVGAImageView = completeView.binding.iconSvga
        val layoutParams: ViewGroup.LayoutParams? = iconSvga.getLayoutParams()
        layoutParams?.let {
            // For example, with a unit size of 1.5, a big view gets 245 × 1.5 = 367 pixels per
            // side, and a normal one 300.
            it.width = ((if (completeView.big) 245 else 200) * AutoLayout.getUnitSize()).toInt()
            it.height = ((if (completeView.big) 245 else 200) * AutoLayout.getUnitSize()).toInt()
        }
        iconSvga.layoutParams = layoutParams
    }

    private fun startCompleteAnimation() {
        // A weak reference keeps the pending decode from holding the view in memory.
        val svgaRef = WeakReference(binding.iconSvga)
        SVGAParser(context).decodeFromAssets(
            "jalnoren_main/complete.svga",
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    svgaRef.get()?.let {
                        videoItem.isAntiAlias = true
                        it.videoItem = videoItem
                        showCompleteAnimation()
                    }

                }

                override fun onError() {
                }
            }
        )
    }
}
