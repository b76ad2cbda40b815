/*
 * Shows a VIP-exclusive tip that pops in, runs a light sweep across its background, then shrinks
 * away and removes itself from its parent. Creating the view starts everything: each constructor
 * calls init, which calls show. show sets up three animations on a shared clock: pop-in from 0 to
 * 130 ms, sweep from 130 to 960 ms, and close from 1320 to 1420 ms. The inner VipDrawable holds
 * the background and light rectangles. Its setBounds sizes those rectangles, and onLightUpdate
 * moves the light rectangle on every frame of the sweep.
 */
package com.ralbetec.jalnoren.main.widgets

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.jalnoren.plugin.main.R
import com.jalnoren.plugin.main.databinding.LayoutVipExclusiveTipBinding
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.base.proxy.LogUtil

class HomeVipExclusiveTipView : RelativeLayout {

    private val binding = LayoutVipExclusiveTipBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    //第一个界面动画持续时间
    val DURATION1 = 130L

    //第二个界面动画持续时间
    val DURATION2 = 830L

    //tip显示持续的时间(关闭动画的开始延时)
    val DURATION3 = 1320L

    //关闭tip的动画持续时间
    val DURATION4 = 100L

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    private fun init(context: Context) {
        // The view is drawn in software so that the SRC_ATOP xfermode in VipDrawable.draw blends
        // the light with the background pixels already on the canvas.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        show()
    }

    /**
     * Every call makes a new VipDrawable and starts a new set of animations, and the closing set
     * removes this view at its end.
     */
    fun show() {
        val vipDrawable = VipDrawable()
        binding.vipExclusiveLayout.background = vipDrawable
        // Scale and alpha start at zero so the view is hidden until the pop-in animation grows it
        // to full size.
        scaleX = 0f
        scaleY = 0f
        alpha = 0f
        //第一个界面
        var animScaleX = ObjectAnimator.ofFloat(this, "scaleX", 0f, 1f)
        var animScaleY = ObjectAnimator.ofFloat(this, "scaleY", 0f, 1f)
        var animAlpha = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)

        var animatorSet = AnimatorSet()
        animatorSet.playTogether(animScaleX, animScaleY, animAlpha)
        animatorSet.duration = DURATION1
        animatorSet.start()

        // The sweep is posted so it runs after layout has called setBounds. That call gives rectF
        // and rectFLight real sizes, which the sweep's start and end values need.
        binding.vipExclusiveLayout.post {
            //第二个界面
            startLightAnimation(vipDrawable, this)
        }

        //关闭View
        var animScaleX2 = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0f)
        var animScaleY2 = ObjectAnimator.ofFloat(this, "scaleY", 1f, 0f)
        var animAlpha2 = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)

        var animatorSet2 = AnimatorSet()
        animatorSet2.playTogether(animScaleX2, animScaleY2, animAlpha2)
        // The close animation waits DURATION3 from the start, so the tip stays fully visible from
        // about 960 ms, when the sweep ends, until 1320 ms.
        animatorSet2.startDelay = DURATION3
        animatorSet2.duration = DURATION4
        animatorSet2.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                (parent as ViewGroup).removeView(this@HomeVipExclusiveTipView)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        animatorSet2.start()
    }

    private fun startLightAnimation(vipDrawable: VipDrawable, view: HomeVipExclusiveTipView) {
        // The light's left edge travels from its start position, just left of x=0, to one
        // light-width past the right edge. For example, with bounds 0..500 and a light 301 wide,
        // it goes from -301 to 801.
        val animator = ValueAnimator.ofFloat(
            vipDrawable.rectFLight.left,
            vipDrawable.rectF.right + vipDrawable.rectFLight.width()
        ).apply {
            addUpdateListener {
                onLightUpdate(vipDrawable, it)
            }
            duration = view.DURATION2
            // The delay equals the pop-in duration, so the sweep begins once the view has reached
            // full size.
            startDelay = view.DURATION1
        }
        animator.start()
    }

    private fun onLightUpdate(vipDrawable: VipDrawable, it: ValueAnimator) {
        val animatedValue = it.animatedValue as Float
        // offsetTo moves the light without changing its size and pins its top to 0.
        vipDrawable.rectFLight.offsetTo(animatedValue, 0f)
        LogUtil.e(
            "setBounds startAnimation ${JsonUtil.toJson(vipDrawable.rectF)} ${
                JsonUtil.toJson(
                    vipDrawable.rectFLight
                )
            }"
        )
        vipDrawable.invalidateSelf()
    }

    private inner class VipDrawable : Drawable() {

        var rectF = RectF()
        var rectFLight = RectF()
        var paint = Paint()
        /**
         * The background is stretched into rectF, and the light bitmap is stretched into
         * rectFLight.
         */
        var bitmap = BitmapFactory.decodeResource(resources, R.mipmap.icon_vip_exclusive_bg)
        var bitmapLight =
            BitmapFactory.decodeResource(resources, R.mipmap.icon_vip_exclusive_light)

        override fun draw(canvas: Canvas) {
            paint.xfermode = null
            canvas.drawBitmap(bitmap, null, rectF, paint)
            // With SRC_ATOP, the light shows only where the background bitmap has already painted
            // pixels.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
            canvas.drawBitmap(bitmapLight, null, rectFLight, paint)
        }

        override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
            super.setBounds(left, top, right, bottom)
            rectF.set(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
            var wWidth = 301f
            var wHeight = 108f
            // The light width keeps a 301:108 aspect ratio at the bounds height. For example, a
            // height of 54 gives a width of 150.5.
            var findPicWidth = (rectF.height() / wHeight * wWidth)
            // The light starts with its right edge at x=0, so it sits off to the left until the
            // sweep moves it.
            rectFLight.set(
                -findPicWidth,
                top.toFloat(),
                0f,
                bottom.toFloat()
            )
            LogUtil.e(
                "setBounds ${JsonUtil.toJson(rectF)} ${
                    JsonUtil.toJson(
                        rectFLight
                    )
                }"
            )
        }

        override fun setAlpha(alpha: Int) {
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
        }

        override fun getOpacity(): Int {
            return PixelFormat.TRANSLUCENT
        }
    }
}
