/*
 * Shows a full-screen, landscape-sized dialog previewing up to four upcoming courses, with the
 * first course as a large image and the others as small tiles. The host calls setData after the
 * view is built, because it measures the title with the text size and bell visibility that
 * initView sets. When the dialog attaches, the dim and pop-in scale animations start, and the star
 * blinking starts only once the pop-in ends. Detaching cancels both animations. Dismissing clears
 * the shared isShow flag, notifies the Listener and posts a reset event to the world activity over
 * RxBus.
 */
package com.ralbetec.jalnoren.main.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import com.jalnoren.base.BaseDialog
import com.jalnoren.gamecore.bean.WorldRxBean
import com.jalnoren.managers.BBImageLoader
import com.jalnoren.plugin.main.R
import com.jalnoren.plugin.main.databinding.DialogNewCoursePreviewBinding
import com.jalnoren.utils.ApkUtil
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.ClickUtils
import com.jalnoren.utils.SoundUtil
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig
import com.ralbetec.jalnoren.main.bean.NewCoursePreviewBean
import com.ralbetec.jalnoren.main.manager.mainimpl.NewCoursePreviewManager
import com.ralbetec.jalnoren.utils.BBAnimatorUtil
import com.ralbetec.jalnoren.utils.RxBus
import com.superdo.magina.autolayout.util.LayoutUtil

/**
 * 类描述：即将上线课程弹窗
 */
internal class NewCoursePreviewDialog(context: Context) :
    BaseDialog(context, R.style.New_Course_Preview_Dialog) {

    /**
     * Assigned in initContentView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBind: DialogNewCoursePreviewBinding

    private var showAnimator: ValueAnimator? = null
    private var blinkAnimator: AnimatorSet? = null
    /**
     * Set in onAttachedToWindow before the animations start and cleared in onDetachedFromWindow
     * before they are cancelled, so startBlinkAnimation can tell whether the window is still
     * there.
     */
    private var isAttachedToWindow = false
    private var listener: Listener? = null
    private val logTag = "course_preview"

    companion object {

        private const val BLINK_DURATION = 3000L
        private const val BLINK_MIN_ALPHA = 0.2f

        /**
         * Shared by all instances rather than per dialog: set to true in initView and set back to
         * false in dismiss, so other code can check whether a preview is open.
         */
        var isShow = false

        /**
         * Posts a WorldRxBean with the reset action on the world-activity RxBus tag; dismiss posts
         * this through UIUtil.postTaskSafely after the dialog is gone.
         */
        private fun resetWorldActivity() {
            val worldRxBean = WorldRxBean()
            worldRxBean.action = "rxbus_reset_from"
            RxBus.get().post("rxbus_tag_world_activity", worldRxBean)
        }

        /**
         * Plays the offline voice prompt only in non-international builds; international builds
         * stay silent.
         */
        private fun playOfflineTip() {
            if (!ApkUtil.isInternationalApp()) {
                SoundUtil.get().playEffect(R.raw.canot_play_until_online)
            }
        }
    }

    /**
     * A null bean or an empty alertTitle falls back to the string resource. Only list indices 0 to
     * 3 fill slots, so extra courses are ignored and slots without a course keep their layout
     * defaults.
     */
    fun setData(bean: NewCoursePreviewBean?) {
        // 弹窗标题
        var title: String? =
            if (TextUtils.isEmpty(bean?.alertTitle)) UIUtil.getString(R.string.new_games_coming_soon) else bean?.alertTitle

        // 计算title文本长度，文案太长时，缩减字体
        val paint = Paint()
        paint.textSize = mBind.tvTitleNewCoursePreview.textSize
        val measureText = paint.measureText(title)
        // The bell hidden in initView leaves more room, so the title can be wider before it
        // shrinks: 800 units without the bell, 682 with it. Above that it drops to size 44 and the
        // text view is set to 648 or 530 units wide.
        val isNoBell = mBind.vTitleBell.visibility == View.GONE
        if (measureText > LayoutUtil.getUnitSize(if (isNoBell) 800f else 682f)) {
            mBind.tvTitleNewCoursePreview.setTextUnitSize(44)
            LayoutUtil.adapterView4LL(
                mBind.tvTitleNewCoursePreview,
                (if (isNoBell) 648f else 530f),
                0f
            )
        }
        mBind.tvTitleNewCoursePreview.text = title

        // 课程列表
        bean?.let {
            val courseList: List<NewCoursePreviewBean.CourseBean>? = it.courseList
            courseList?.let {
                it.forEachIndexed { index, courseBean ->
                    when (index) {
                        // The first course goes through loadMainImage, which scales the large
                        // image by its width; the other tiles use a plain load with a default
                        // icon.
                        0 -> {
                            // 主课列表中第一个对象，作为主课展示
                            loadMainImage(courseBean)
                            mBind.tvCourseTitle1.text = courseBean.courseTitle
                            mBind.viewVipIcon1.visibility =
                                if (courseBean.coursePayState) View.VISIBLE else View.GONE
                            // The main card uses a 50 corner radius for its bottom shade, and the
                            // three small tiles use 30.
                            applyBottomGradient(mBind.titleBgView1, 50f)
                        }

                        1 -> {
                            // 其他
                            BBImageLoader.loadImage(
                                mBind.ivNewCoursePreview2,
                                courseBean.courseIcon,
                                R.mipmap.icon_default_game_child
                            )
                            mBind.tvCourseTitle2.text = courseBean.courseTitle
                            mBind.viewVipIcon2.visibility =
                                if (courseBean.coursePayState) View.VISIBLE else View.GONE
                            applyBottomGradient(mBind.titleBgView2, 30f)
                        }

                        2 -> {
                            BBImageLoader.loadImage(
                                mBind.ivNewCoursePreview3,
                                courseBean.courseIcon,
                                R.mipmap.icon_default_game_child
                            )
                            mBind.tvCourseTitle3.text = courseBean.courseTitle
                            mBind.viewVipIcon3.visibility =
                                if (courseBean.coursePayState) View.VISIBLE else View.GONE
                            applyBottomGradient(mBind.titleBgView3, 30f)
                        }

                        3 -> {
                            BBImageLoader.loadImage(
                                mBind.ivNewCoursePreview4,
                                courseBean.courseIcon,
                                R.mipmap.icon_default_game_child
                            )
                            mBind.tvCourseTitle4.text = courseBean.courseTitle
                            mBind.viewVipIcon4.visibility =
                                if (courseBean.coursePayState) View.VISIBLE else View.GONE
                            applyBottomGradient(mBind.titleBgView4, 30f)
                        }
                    }
                }
            }
        }
    }

    private fun startDimAnimation() {
        // Dims behind the window from 0.1 to 0.8 over 100 ms. The attributes are written back on
        // every frame, because changing the LayoutParams object alone does not update the window.
        ValueAnimator.ofFloat(0.1f, 0.8f).apply {
            duration = 100
            addUpdateListener { animation: ValueAnimator ->
                window?.apply {
                    val lp: WindowManager.LayoutParams = attributes
                    lp.dimAmount = animation.animatedValue as Float
                    this.attributes = lp
                }
            }
            start()
        }
    }

    /**
     * Builds a bottom-to-top gradient from 60% black to transparent behind a course title. Only
     * the two bottom corners are rounded, so the shade fits the card's lower edge.
     */
    private fun applyBottomGradient(view: View, cornerRadius: Float) {
        ShapeBuilder.create()
            .gradient(
                GradientDrawable.Orientation.BOTTOM_TOP,
                R.color.black60,
                R.color.transparent
            )
            .radius(0f, 0f, cornerRadius, cornerRadius) // 左上、右上、左下、右下
            .build(view)
    }

    private fun startBlinkAnimation() {
        // Cancelling first means a repeated call replaces the running set rather than stacking a
        // second one.
        blinkAnimator?.cancel()
        blinkAnimator = null
        // Each star fades 1 to 0.2 to 1 and repeats forever. The delays of 0, 750 and 1500 ms put
        // the six stars in three staggered pairs.
        val star1 = ObjectAnimator.ofFloat(mBind.dialogPackageStar1, "alpha", 1f, 0.2f, 1f).apply {
            repeatCount = ObjectAnimator.INFINITE
            startDelay = 0
        }
        val star2 =
            ObjectAnimator.ofFloat(mBind.dialogPackageStar2, "alpha", 1f, 0.2f, 1f).apply {
                repeatCount = ObjectAnimator.INFINITE
                startDelay = 750
            }
        val star3 =
            ObjectAnimator.ofFloat(mBind.dialogPackageStar3, "alpha", 1f, 0.2f, 1f).apply {
                repeatCount = ObjectAnimator.INFINITE
                startDelay = 1500
            }
        val star4 =
            ObjectAnimator.ofFloat(mBind.dialogPackageStar4, "alpha", 1f, 0.2f, 1f).apply {
                repeatCount = ObjectAnimator.INFINITE
                startDelay = 0
            }
        val star5 =
            ObjectAnimator.ofFloat(mBind.dialogPackageStar5, "alpha", 1f, 0.2f, 1f).apply {
                repeatCount = ObjectAnimator.INFINITE
                startDelay = 1500
            }
        val star6 =
            ObjectAnimator.ofFloat(mBind.dialogPackageStar6, "alpha", 1f, 0.2f, 1f).apply {
                repeatCount = ObjectAnimator.INFINITE
                startDelay = 750
            }

        AnimatorSet().apply {
            playTogether(star1, star2, star3, star4, star5, star6)
            // The set's 3000 ms duration overrides each child's duration, so every star cycle
            // lasts 3 seconds.
            duration = 3000
            // 启动前再次检查弹窗是否显示
            if (isAttachedToWindow) {
                start()
                blinkAnimator = this // 保存引用, 方便后面window消失时取消
            }
        }
    }

    //增加background的动画，显示为缩放方式，0到1，显示完成后，开始执行闪烁动画
    private fun startShowAnimation() {
        showAnimator?.cancel()
        showAnimator = null
        // The overshoot interpolator pushes animatedFraction above 1 near the end, so the box
        // scales past full size and springs back. Alpha is capped at 1 because it cannot go
        // higher.
        showAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            repeatCount = 0
            interpolator = OvershootInterpolator() // 回弹效果
            duration = 370
            addUpdateListener { animation ->
                mBind.dialogPackageBox.scaleX = animation.animatedFraction
                mBind.dialogPackageBox.scaleY = animation.animatedFraction
                mBind.rlLayoutWrapContent.alpha =
                    if (animation.animatedFraction >= 1f) 1f else animation.animatedFraction
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                // Android also calls onAnimationEnd after a cancel, so cancelling the show
                // animation reaches startBlinkAnimation too; the isAttachedToWindow check there
                // keeps the stars from starting after detach.
                override fun onAnimationEnd(animation: Animator) {
                    startBlinkAnimation()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            start()
        }
    }

    private fun cancelAnimations() {
        showAnimator?.cancel()
        showAnimator = null
        blinkAnimator?.cancel()
        blinkAnimator = null
    }

    private fun loadMainImage(course: NewCoursePreviewBean.CourseBean) {
        val imageUrl = course.courseIcon
        // The callback gives the image size as (width, height). Only the width feeds the scale,
        // and the height is just logged.
        BBImageLoader.loadImageWithWH(imageUrl, { pair: Pair<Int, Int> ->
            // 获取图片的宽高
            val imageWidth = pair.first
            val imageHeight = pair.second
            logDebug("imageWidth: $imageWidth imageHeight: $imageHeight")
            // 根据宽高拉伸图片
            postImageMatrix(imageUrl, pair)
        }, {
            // If the size cannot be read, no matrix is applied, and the default cover is shown
            // center-cropped.
            logDebug("主课图片宽高加载失败")
            // 宽高加载失败时，使用CENTER_CROP显示方式
            mBind.ivNewCoursePreview1.scaleType = ImageView.ScaleType.CENTER_CROP
            // 展示默认图片
            mBind.ivNewCoursePreview1.setImageResource(R.mipmap.bg_main_new_course_preview)
        })
    }

    // 执行图片的拉伸逻辑，按图片宽度计算缩放比例sx
    private fun postImageMatrix(imageUrl: String, pair: Pair<Int, Int>) {
        // The scale depends only on the image width. Example: for a width of 1081, dw =
        // getUnitSize(1127) = unitSizeWidth, so sx = (screenUnitSize / unitSizeWidth)², and the
        // same factor applies on both axes to keep the aspect ratio.
        val dw: Float = LayoutUtil.getUnitSize(pair.first.toFloat() + 46f)
        val screenUnitSize = LayoutUtil.getUnitSize(1281f)
        val unitSizeWidth = LayoutUtil.getUnitSize(1127f)
        val sx: Float = (screenUnitSize / unitSizeWidth) * (screenUnitSize / dw)
        // The matrix and load run in a posted task on the view's queue, after the current work on
        // the UI thread has finished.
        mBind.ivNewCoursePreview1.post {
            // 设置ImageView的显示方式为MATRIX
            mBind.ivNewCoursePreview1.scaleType = ImageView.ScaleType.MATRIX
            // 创建Matrix并应用拉伸
            val matrix = Matrix()
            // The scale is applied first and the translation after it, so the offsets are in view
            // pixels and are not scaled by sx.
            matrix.setScale(sx, sx)

            // 设置图片居中
            matrix.postTranslate(
                (unitSizeWidth - screenUnitSize) / 2,
                LayoutUtil.getUnitSize(-107f)
            )
            mBind.ivNewCoursePreview1.imageMatrix = matrix
            BBImageLoader.loadImage(
                mBind.ivNewCoursePreview1,
                imageUrl,
                ImageLoadConfig.Builder()
                    .setCropType(-1)
                    .setErrorResId(R.mipmap.bg_main_new_course_preview)
                    .setPlaceHolderResId(R.mipmap.bg_main_new_course_preview)
                    .build(),
                object : ImageLoaderListener {
                    override fun onSuccess() {

                    }

                    // An error switches back to CENTER_CROP, because the placeholder image would
                    // look wrong under the matrix set for the remote image.
                    override fun onError() {
                        logDebug("图片加载失败")
                        mBind.ivNewCoursePreview1.post {
                            // 加载失败，显示示例的CENTER_CROP方式的占位图
                            mBind.ivNewCoursePreview1.scaleType = ImageView.ScaleType.CENTER_CROP
                            mBind.ivNewCoursePreview1.setImageResource(R.mipmap.bg_main_new_course_preview)
                        }
                    }
                })
            logDebug("主课图片缩放：sx=$sx")
        }
    }

    private fun logDebug(s: String) {
        // Logs only in debug builds, all under the "course_preview" tag.
        if (BBHelper.isDebug()) {
            BBLogUtil.d(logTag, s)
        }
    }

    override fun dismiss() {
        // The flag, the callback and the posted world reset follow super.dismiss, so the listener
        // runs after the dialog has started closing.
        super.dismiss()
        isShow = false
        listener?.onDismiss()
        UIUtil.postTaskSafely {
            resetWorldActivity()
        }
    }

    public override fun initContentView(): View {
        mBind = DialogNewCoursePreviewBinding.inflate(LayoutInflater.from(context))
        return mBind.root
    }

    /**
     * Returns early when there is no window. The width gets the larger side of the visible frame
     * and the height the smaller, so the window is landscape-sized: a 1080×2340 frame gives 2340
     * wide by 1080 high.
     */
    override fun initSize() {
        if (window == null) {
            return
        }
        val visibleRect = Rect()
        window!!.setGravity(Gravity.CENTER)
        window!!.decorView.getWindowVisibleDisplayFrame(visibleRect)
        val lp = window!!.attributes
        lp.width = Math.max(visibleRect.width(), visibleRect.height())
        lp.height = Math.min(visibleRect.width(), visibleRect.height())
        window!!.attributes = lp
    }

    override fun isFullscreen(): Boolean {
        return true
    }

    public override fun initView() {
        // Records an analytics event each time the view is set up.
        AiolosAnalysisManager.getInstance()
            .recordEvent("JA1F768B2_A328_D2AF_9900_1B4DFF4D84AF")
        isShow = true
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // 布局调整（坐标位置、大小）
        val newCoursePreviewMgr = NewCoursePreviewManager
        // 家长盒子背景
        mBind.rlLayoutWrapContent.background = newCoursePreviewMgr.getParentBgDrawable()
        // 标题栏调整
        LayoutUtil.adapterView4RL(
            mBind.rlTitleBg,
            newCoursePreviewMgr.getTitleWidth(),
            0f
        )
        mBind.rlTitleBg.background = newCoursePreviewMgr.getTitleBgDrawable()
        LayoutUtil.adapterView4RL(
            mBind.llTitleContent,
            0f,
            0f,
            0f,
            newCoursePreviewMgr.getTitleContentMarginTop(),
            0F,
            0f
        )
        // Chinese locales show the bell at text size 58, Thai hides the bell but keeps 58, and
        // every other language hides it and uses 48. setData reads both values when it measures
        // the title.
        when (UIUtil.getLanguage()) {
            "zh-rHK", "zh-rTW", "zh" -> {
                mBind.vTitleBell.visibility = View.VISIBLE
                mBind.tvTitleNewCoursePreview.setTextUnitSize(58)
            }

            "th" -> {
                mBind.vTitleBell.visibility = View.GONE
                mBind.tvTitleNewCoursePreview.setTextUnitSize(58)
            }

            else -> {
                mBind.vTitleBell.visibility = View.GONE
                mBind.tvTitleNewCoursePreview.setTextUnitSize(48)
            }
        }
        // 3宫格图片高度
        LayoutUtil.adapterView4RL(
            mBind.subCourseLl,
            0f,
            newCoursePreviewMgr.getSubCourseHeight()
        )
        LayoutUtil.adapterView4RL(
            mBind.dialogPackageGua,
            0f,
            0f,
            -115f,
            0f,
            0f,
            newCoursePreviewMgr.getGuaMarginBottom(),
        )
        mBind.dialogPackageCloseBtn.setOnTouchListener(BBAnimatorUtil.OnScaleAndSoundTouchListener())
        // The close button and the mask outside the content both dismiss; the mask's handler only
        // gets clicks that the content box does not consume.
        mBind.dialogPackageCloseBtn.setOnClickListener {
            dismiss()
        }
        mBind.maskView.setOnClickListener {
            dismiss()
        }
        // Tapping a course opens nothing: it only plays the offline tip, and repeated fast taps
        // are ignored.
        mBind.rlLayoutNewCoursePreview1.setOnClickListener {
            if (ClickUtils.isFastDoubleClick(it)) {
                return@setOnClickListener
            }
            playOfflineTip()
        }
        mBind.subCourseLl.setOnClickListener {
            if (ClickUtils.isFastDoubleClick(it)) {
                return@setOnClickListener
            }
            playOfflineTip()
        }
        // An empty handler still consumes the click, so taps inside the content box do not reach
        // maskView and close the dialog.
        mBind.rlLayoutWrapContent.setOnClickListener {
            // pass屏蔽遮罩点击事件
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Set before startShowAnimation so that, when the pop-in ends, the check in
        // startBlinkAnimation passes.
        isAttachedToWindow = true
        startDimAnimation()
        startShowAnimation()
        if (!ApkUtil.isInternationalApp()) {
            SoundUtil.get().playEffect(R.raw.new_course_will_be_available_soon)
        }
    }

    override fun onBackPressed() {
        // dismiss runs before the base handling, so isShow, the listener and the world reset are
        // handled even if the base back handling would dismiss without calling this override.
        // The base handling only runs if the dialog is still showing, so dismiss is not repeated.
        dismiss()
        if (isShowing) {
            super.onBackPressed()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cleared before cancelAnimations, because cancelling the show animation calls
        // onAnimationEnd, and the cleared flag stops that call from starting a new blink.
        isAttachedToWindow = false
        cancelAnimations()
        // Released under the same condition as the playEffect calls, so only non-international
        // builds play or release the effect.
        if (!ApkUtil.isInternationalApp()) {
            SoundUtil.get().releaseEffect()
        }
    }

    /**
     * The single listener is replaced by each call and is notified once for each dismiss call.
     */
    fun setListener(listener: Listener) {
        this.listener = listener
    }


    internal interface Listener {

        fun onDismiss()
    }
}
