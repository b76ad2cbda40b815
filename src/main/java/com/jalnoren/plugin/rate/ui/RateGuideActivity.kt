/*
 * Shows a five-star rating dialog. Tapping a star fills that star and every star before it,
 * reports the rating to RateManager and removes all star click listeners. It then plays a
 * staggered scale-in animation on the chosen stars. When the animation ends and a further 200 ms
 * pass, a rating of 3 or less shows a toast and dismisses the dialog; a higher rating asks the
 * main activity for an in-app review. The close button reports the close and dismisses without a
 * rating. launch opens the dialog from any Context.
 */
package com.jalnoren.plugin.rate.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.RelativeLayout
import com.jalnoren.app.App
import com.jalnoren.plugin.rate.R
import com.jalnoren.plugin.rate.databinding.LayoutRateGuideBinding
import com.jalnoren.plugin.rate.manager.RateManager
import com.jalnoren.utils.ClickUtils
import com.jalnoren.utils.ToastUtil
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.baseservice.template.BaseDialogActivity
import com.ralbetec.jalnoren.utils.BBAnimatorUtil
import com.ralbetec.jalnoren.utils.LanguageUtil
import com.superdo.magina.autolayout.util.LayoutUtil

class RateGuideActivity: BaseDialogActivity() {

    private lateinit var binding: LayoutRateGuideBinding
    /**
     * Star layouts in on-screen order, so index i stands for a rating of i + 1; selectStars and
     * playStarAnimations both depend on this order.
     */
    private val starLayouts = ArrayList<RelativeLayout>()
    /**
     * Keeps the last started set so cancelStarAnimations can stop it before a new one starts.
     */
    private var animatorSet: AnimatorSet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalysisManager.recordEvent("IDED4AD99_A3B1_0DBF_FE59_A23CCC82F15A")
        binding = LayoutRateGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initStarViews()
    }

    /**
     * 初始化关闭按钮和五个星级布局的点击事件
     */
    private fun initStarViews() {
        binding.rlRateBtnClose.setOnClickListener { onSubmitClick(it) }
        BBAnimatorUtil.setClickScaleAndSound(binding.rlRateBtnClose)
        starLayouts.add(binding.rlRateStar0)
        starLayouts.add(binding.rlRateStar1)
        starLayouts.add(binding.rlRateStar2)
        starLayouts.add(binding.rlRateStar3)
        starLayouts.add(binding.rlRateStar4)
        // The zero-based index is passed on, and onStarClick turns it into a star count.
        starLayouts.forEachIndexed { index, layout ->
            layout.setOnClickListener { onStarClick(index, it) }
            BBAnimatorUtil.setClickSound(layout)
        }
        // Only when the language is "vi", the title text size is changed through LayoutUtil to 54.
        if (TextUtils.equals(LanguageUtil.getLanguage(), "vi")) {
            LayoutUtil.adapterTextSize(binding.tvRateTitle, 54)
        }
    }

    private fun onStarClick(position: Int, view: View) {
        // Example: tapping rlRateStar2 gives position 2, which is 3 stars.
        val stars = position + 1
        selectStars(stars)
    }

    private fun selectStars(stars: Int) {
        val manager = RateManager
        manager.deactivateGuide()
        manager.reportResult("1", "click_start$stars")
        // Child 1 of each layout marks a filled star; with stars = 3, indices 0–2 show it and
        // indices 3–4 hide it. INVISIBLE keeps the layout's space.
        for (index in starLayouts.indices) {
            if (index < stars) {
                starLayouts[index].getChildAt(1).visibility = View.VISIBLE
            } else {
                starLayouts[index].getChildAt(1).visibility = View.INVISIBLE
            }
        }
        // The rating can be chosen only once; a second tap would report again and restart the
        // animation. The close button keeps its listener.
        starLayouts.forEach {
            it.setOnClickListener(null)
        }
        playStarAnimations(stars, RatingAnimationListener(stars, this))
        AnalysisManager.recordEvent("V808ACE33_14E5_F202_96B3_692D1CFBB74B", "${stars}颗星")
    }

    /**
     * 评分动画监听器, 封装评分结果分发:
     * 评分 <= 3: 提示提交成功后关闭; 评分 > 3: 请求应用评价后关闭
     */
    class RatingAnimationListener(
        private val stars: Int,
        private val activity: RateGuideActivity,
    ) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            // 等动画结束后整体关闭
            UIUtil.postTaskDelay({
                // Ratings 1–3 take this branch; 4 and 5 take the review branch.
                if (stars <= 3) {
                    ToastUtil.showToastShort(R.string.ate_btn_submit_success)
                    val manager = RateManager
                    manager.notifyListenerDismissed()
                    activity.finish()
                } else {
                    // If no main activity is available, no review is requested and this branch
                    // never calls notifyListenerDismissed; the dialog still closes.
                    val mainActivity = App.get().mainActivity
                    if (mainActivity != null) {
                        // The dismissal is reported from the review callback, which may run after
                        // this activity has finished.
                        RateManager.requestReview(mainActivity) {
                            RateManager.notifyListenerDismissed()
                        }
                    }
                    activity.finish()
                }
            }, 200)
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }

    private fun playStarAnimations(stars: Int, listener: Animator.AnimatorListener) {
        cancelStarAnimations()
        // Only the chosen stars get animators, each delayed 120 ms more than the last. With 5
        // stars the delays are 0–480 ms, so the set ends at 880 ms; unchosen stars shrink to zero
        // at once.
        val animators = ArrayList<Animator>(stars)
        starLayouts.forEachIndexed { index, starView ->
            if (index < stars) {
                val anim = createStarAnimator(starView)
                anim.startDelay = index * 120L
                animators.add(anim)
            } else {
                hideStar(starView)
            }
        }
        val set = AnimatorSet()
        set.playTogether(animators)
        set.addListener(listener)
        set.start()
        animatorSet = set
    }

    private fun cancelStarAnimations() {
        // Only a set that is still running is cancelled; a finished one is left alone.
        animatorSet?.apply {
            if (isRunning) {
                cancel()
            }
        }
    }

    private fun hideStar(view: View) {
        view.scaleX = 0f
        view.scaleY = 0f
    }

    private fun createStarAnimator(view: View): ObjectAnimator {
        // Resets the scale to zero so the star grows from nothing even if it was visible before.
        hideStar(view)
        val px = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f)
        val py = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f)
        val anim = ObjectAnimator.ofPropertyValuesHolder(view, px, py)
        // The overshoot makes the star pass scale 1 briefly before settling back.
        anim.interpolator = OvershootInterpolator()
        anim.duration = 400
        return anim
    }

    private fun onSubmitClick(view: View) {
        // A fast repeat tap is ignored, so the close is not reported twice.
        if (ClickUtils.isFastDoubleClick(view)) return
        val manager = RateManager
        manager.onCloseClicked()
        manager.notifyListenerDismissed()
        finish()
    }

    override fun getDialogMainView(): View = binding.rlRateHolder

    override fun getDialogMaskView(): View = binding.rlMask

    companion object {

        fun launch(mContext: Context) {
            val intent = Intent(mContext, RateGuideActivity::class.java)
            // NEW_TASK lets this start from a Context that is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            mContext.startActivity(intent)
        }

    }

}
