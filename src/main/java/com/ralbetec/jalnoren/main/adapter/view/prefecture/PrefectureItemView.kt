/*
 * Renders one themed course block in a list: a main game or video card, up to three sub-course
 * slots, a top background image, an index badge, a last-play marker and an animated hand-gesture
 * hint. setStyle needs mBinding, so it only works once initView has inflated the layout. It fixes
 * the style, the click callback and the layout sizes, and for HOME it also sets up the last-play
 * logic. setData and refreshUI then pass PrefectureData through initCourse, which routes the main
 * course to mainGameView or mainVideoView and each sub course to a slot. Card clicks go to
 * reportClickAndNotify, which sends an analytics event and hands a WorldRxBean.ItemInfo to
 * clickFunction. Bus events in onWorldAction show or hide the gesture hint, whose state is kept in
 * isGestureShowing and gestureAnimator.
 */
package com.ralbetec.jalnoren.main.adapter.view.prefecture

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.forEach
import androidx.core.view.isVisible

import com.jalnoren.analysis.VipTraceItemReportManager
import com.jalnoren.gamecore.analytics.WorldCommonAnalyticsManager
import com.jalnoren.gamecore.bean.WorldRxBean
import com.jalnoren.kotlinextend.setVisibility
import com.jalnoren.managers.BBImageLoader
import com.jalnoren.plugin.main.PluginMainSettings
import com.jalnoren.plugin.main.R
import com.jalnoren.plugin.main.databinding.AdapterPrefectureBinding
import com.jalnoren.plugin.packmanager.data.Paster
import com.jalnoren.sharjah.HomeSharjahHelper
import com.jalnoren.utils.BBCommonHelp
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.ClickUtils
import com.jalnoren.utils.ToastUtil
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.base.proxy.ThreadManager
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig
import com.ralbetec.jalnoren.main.activity.BBMainActivity
import com.ralbetec.jalnoren.main.adapter.data.PrefectureData
import com.ralbetec.jalnoren.main.adapter.data.PrefectureMainGameData
import com.ralbetec.jalnoren.main.adapter.data.PrefectureMainVideoData
import com.ralbetec.jalnoren.main.adapter.data.PrefectureSubCourseGameData
import com.ralbetec.jalnoren.main.adapter.data.PrefectureSubCourseVideoData
import com.ralbetec.jalnoren.main.adapter.view.LastPlayAnimationLogic
import com.ralbetec.jalnoren.main.core.BaseContentItemData
import com.ralbetec.jalnoren.main.core.BaseItemView
import com.ralbetec.jalnoren.main.logic.paster.PasterLogic
import com.ralbetec.jalnoren.main.manager.HomeDataManager
import com.ralbetec.jalnoren.main.manager.MathHelper
import com.ralbetec.jalnoren.main.manager.WelcomeManager
import com.superdo.magina.autolayout.AutoLayout
import com.superdo.magina.autolayout.util.LayoutUtil
import com.superdo.magina.autolayout.widget.AutoTextView

/**
 * Shared state is the current style, the main course last bound of each kind, and the gesture
 * animation state; mItemData comes from BaseItemView and is read lazily by most methods.
 */
class PrefectureItemView(context: Context, attributeSet: AttributeSet? = null) :
    BaseItemView<PrefectureData>(context, attributeSet) {

    /**
     * Used only by logDebug, and only when BBHelper.isDebug() is true.
     */
    private val logTag: String = "PrefectureItemView_TAG"

    /**
     * Assigned in initView; reading it before then throws UninitializedPropertyAccessException, so
     * every method touching views depends on initView having run.
     */
    private lateinit var mBinding: AdapterPrefectureBinding
    /**
     * Stays HOME until setStyle changes it; it drives getFrom labels, the index badge, the top
     * margin, key resets and the paster check.
     */
    private var style = Style.HOME

    // 首页中要展示最后一次播放的内容
    private var lastPlayLogic: LastPlayAnimationLogic? = null

    /**
     * Kept so the main-card click lambdas read the current data at click time instead of a
     * captured copy; binding one kind does not clear the other field.
     */
    private var mainGameData: PrefectureMainGameData? = null
    private var mainVideoData: PrefectureMainVideoData? = null
    /**
     * Chooses which main view gets onScrollEnd and blank-area clicks; set only when initCourse
     * binds a main course.
     */
    private var isMainGame = false

    /**
     * True for HOME and KNOWLEDGE_LIST and false for NEW_PACK; because isTabletLayout also needs
     * this flag, NEW_PACK always uses the phone layout, even on a tablet.
     */
    private var isExpanded = false

    /**
     * Receives the ItemInfo built on each course click; its Boolean result becomes the return
     * value of reportClickAndNotify, and false is returned when it is null.
     */
    private var clickFunction: ((WorldRxBean.ItemInfo) -> Boolean)? = null

    // 手势动画相关变量
    private var isGestureShowing = false
    /**
     * Non-null from the moment a show animation is created until hideGestureAnimation runs;
     * hideGestureAnimation uses only this to decide whether a fade-out is needed.
     */
    private var gestureAnimator: ObjectAnimator? = null

    /**
     * attachToRoot is true, so the inflated children are added directly under this view.
     */
    override fun initView() {
        mBinding =
            AdapterPrefectureBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-checks the last-play marker each time a recycled card comes back on screen; it is
        // null for styles other than HOME.
        lastPlayLogic?.refresh()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the marker animation and fades out any gesture hint so neither keeps running off
        // screen.
        lastPlayLogic?.stopLastPlayAnimation()
        // 清理手势动画
        hideGestureAnimation()
    }

    /**
     * Forwards the scroll-end event to the main view picked by isMainGame and to each visible
     * BaseItemView child of subItemList; hidden slots are skipped.
     */
    override fun onScrollEnd() {
        if (isMainGame) {
            mBinding.mainGameView.onScrollEnd()
        } else {
            mBinding.mainVideoView.onScrollEnd()
        }
        mBinding.subItemList.forEach {
            if (it.isVisible && it is BaseItemView<*>) {
                it.onScrollEnd()
            }
        }
    }

    /**
     * Steps run in this order after the data check: margins, course binding, index badge,
     * last-play marker, then the VIP trace report for KNOWLEDGE_LIST only.
     */
    override fun refreshUI() {
        super.refreshUI()
        if (mItemData == null) {
            return
        }
        applyTopMargin()
        initCourse(mItemData)
        // 刷新右上角小圈
        updateIndexLabel()
        // 刷新”继续学习“ui
        lastPlayLogic?.refresh()
        if (style == Style.KNOWLEDGE_LIST) {
            VipTraceItemReportManager.report()
        }
    }

    /**
     * Each branch sets isExpanded before calling adaptLayout, because adaptLayout reads it through
     * isTabletLayout; the main views then adapt to that same value.
     */
    fun setStyle(style: Style, clickFunction: ((WorldRxBean.ItemInfo) -> Boolean)? = null) {
        this.style = style
        this.clickFunction = clickFunction
        when (style) {
            Style.HOME -> {
                // Reads mItemData on every call, so the logic follows later setData calls; with no
                // data it falls back to an empty column type and index -1.
                lastPlayLogic = object : LastPlayAnimationLogic() {
                    override fun getColumnType(): String {
                        return mItemData?.getColumnType() ?: ""
                    }

                    override fun getIndex(): Int {
                        return mItemData?.index ?: -1
                    }
                }
                lastPlayLogic?.init(mBinding.lastPlayHereIv)
                mBinding.indexText.isVisible = true
                mBinding.lastPlayHereIv.apply {
                    visibility = GONE
                    // Sets the point that transforms of lastPlayHereIv are applied around; the raw
                    // values are converted by MathHelper.float2xInt.
                    pivotX = MathHelper.INSTANCE.float2xInt(210f)
                    pivotY = MathHelper.INSTANCE.float2xInt(124f)
                }
                isExpanded = true
                adaptLayout()
            }

            Style.NEW_PACK -> {
                // NEW_PACK turns off tags on every main and sub card, hides the badge and the
                // last-play icon, and makes the bottom background fully opaque.
                mBinding.mainGameView.isShowTag = false
                mBinding.mainVideoView.isShowTag = false
                mBinding.subGame1.isShowTag = false
                mBinding.subVideo1.isShowTag = false
                mBinding.subGame2.isShowTag = false
                mBinding.subVideo2.isShowTag = false
                mBinding.subGame3.isShowTag = false
                mBinding.subVideo3.isShowTag = false
                mBinding.indexText.isVisible = false
                mBinding.lastPlayHereIv.isVisible = false
                mBinding.bottomBackground.alpha = 1f
                isExpanded = false
                adaptLayout()
            }

            Style.KNOWLEDGE_LIST -> {
                mBinding.indexText.isVisible = true
                mBinding.lastPlayHereIv.isVisible = false
                isExpanded = true
                adaptLayout()
            }
        }
        // Both main views are adapted whichever one is visible, so switching between game and
        // video later needs no new call.
        mBinding.mainGameView.adapterUI(isExpanded)
        mBinding.mainVideoView.adapterUI(isExpanded)
    }

    /**
     * The classifyId comparison has to come before super.setData, which replaces mItemData; after
     * it, the two ids would always match. For example, moving from id A to id B hides the gesture,
     * while rebinding with A keeps it; a null on one side counts as a change.
     */
    override fun setData(data: PrefectureData?) {
        // 切换分类时移除引导手势
        if (data?.classifyBean?.classifyId != mItemData?.classifyBean?.classifyId) {
            hideGestureAnimation()
        }
        super.setData(data)
        try {
            // Only the card at HomeDataManager.defaultPackagePosition reports its bounds. The
            // first post waits for layout so the visible main view has a size, and the second
            // hands the rect to WelcomeManager on a later loop turn. The try block covers only the
            // comparison and the posting; the posted blocks run later, outside it.
            if (data?.index == HomeDataManager.defaultPackagePosition) {
                // 等到ui mainGameView mainVideoView 展示出来
                post {
                    val targetView: RelativeLayout =
                        if (mBinding.mainGameView.isVisible) {
                            mBinding.mainGameView
                        } else {
                            mBinding.mainVideoView
                        }
                    val view = targetView.findViewById<View>(R.id.contentRL)
                    val rect = Rect()
                    // Fills rect with the visible part of contentRL in window coordinates.
                    view.getGlobalVisibleRect(rect)
                    post {
                        WelcomeManager.setRect(rect)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onWorldAction(worldRxBean: WorldRxBean) {
        super.onWorldAction(worldRxBean)
        // The enter_game and enter_video actions are matched but do nothing here. The gesture
        // actions act only when itemIndex equals this card's index, so a single card reacts to
        // them.
        when (worldRxBean.action) {
            "rxbus_enter_game" -> {
            }

            "RXBUS_FRAGMENT_ON_RESUME" -> {
                // Refreshes the marker only when the resumed fragment's value equals this card's
                // column type.
                if (worldRxBean.value == mItemData?.getColumnType()) {
                    lastPlayLogic?.refresh()
                }
            }

            "RXBUS_DISMISS_GESTURE" -> {
                if (mItemData != null && mItemData?.index == worldRxBean.itemIndex) {
                    // 执行隐藏动画
                    hideGestureAnimation()
                }
            }

            "RXBUS_SHOW_GESTURE" -> {
                if (mItemData != null && mItemData?.index == worldRxBean.itemIndex) {
                    // 执行显示动画
                    showGestureAnimation()
                }
            }

            "rxbus_enter_video" -> {
            }
        }
    }

    // 隐藏手势动画
    private fun hideGestureAnimation() {
        // Returns at once when there is no show animation, so repeated calls from detach, a
        // classify change, a click or the delayed timer do nothing. Cancelling the show animator
        // fires its onAnimationCancel, which clears isGestureShowing. The fade always starts from
        // alpha 1, so an image that was still fading in jumps to opaque before fading out over 500
        // ms.
        if (gestureAnimator != null) {
            gestureAnimator?.cancel()
            gestureAnimator = null
            ObjectAnimator.ofPropertyValuesHolder(
                // 由不透明到透明的渐变
                mBinding.guideGestureImage,
                PropertyValuesHolder.ofFloat(View.ALPHA, 1.0f, 0.0f)
            ).apply {
                duration = 500
                interpolator = AccelerateDecelerateInterpolator()

                addListener(object : Animator.AnimatorListener {
                    // Stops the frame animation at the start of the fade, so the fading image is a
                    // still frame.
                    override fun onAnimationStart(animation: Animator) {
                        // 停止序列帧动画
                        val drawable = mBinding.guideGestureImage.drawable
                        if (drawable != null && drawable is AnimationDrawable) {
                            drawable.stop()
                        }
                    }

                    // Both end and cancel reset the flag and set the image to GONE, so a later
                    // show can start whatever way the fade finishes.
                    override fun onAnimationEnd(animation: Animator) {
                        isGestureShowing = false
                        mBinding.guideGestureImage.visibility = View.GONE
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        isGestureShowing = false
                        mBinding.guideGestureImage.visibility = View.GONE
                    }

                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }.start()
        }
    }

    // 显示手势动画
    private fun showGestureAnimation() {
        // isGestureShowing blocks overlapping runs, and BBCommonHelp.isFastClick, called with the
        // image and 800L, throttles rapid repeat requests; the flag is set before the animator
        // exists.
        if (isGestureShowing) return  // 防止重复播放
        if (BBCommonHelp.isFastClick(
                mBinding.guideGestureImage,
                800L
            )
        ) return

        isGestureShowing = true

        // 计算起始位置
        val startX = MathHelper.INSTANCE.float2xInt(144f)
        val startY = MathHelper.INSTANCE.float2xInt(166f)
        val endX = 0f
        val endY = 0f

        gestureAnimator = ObjectAnimator.ofPropertyValuesHolder(
            mBinding.guideGestureImage,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, startX, endX),
            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, startY, endY),
            PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1.0f)  // 添加透明度渐变
        ).apply {
            duration = 1000
            interpolator = AccelerateDecelerateInterpolator()

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    mBinding.guideGestureImage.visibility = View.VISIBLE
                }

                // gestureAnimator is not cleared here, so the later hide still finds it and fades
                // out. If the drawable is not an AnimationDrawable, no timer is set and the image
                // stays until something calls hideGestureAnimation.
                override fun onAnimationEnd(animation: Animator) {
                    // 动画完成后播放序列帧动画
                    val drawable = mBinding.guideGestureImage.drawable
                    if (drawable != null && drawable is AnimationDrawable) {
                        drawable.start()

                        // 等待序列帧播完后淡出隐藏
                        mBinding.guideGestureImage.postDelayed({
                            // After 4000 ms the frames stop and the fade-out starts; if a hide
                            // already ran, gestureAnimator is null and this call does nothing.
                            drawable.stop()
                            hideGestureAnimation()
                        }, 4000)
                    }
                }

                // Clears only the flag; hiding the view is left to the fade started by
                // hideGestureAnimation.
                override fun onAnimationCancel(animation: Animator) {
                    isGestureShowing = false
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        gestureAnimator?.start()
    }

    /**
     * Of the four course types, game branches report gameInfo.key and id, and video branches
     * report packKey and videoID. When gameInfo or videoInfo is null, no analytics event is sent
     * and key stays empty; a null or other type gives ItemInfo(false, false, "", "", from). For
     * example, a main video with videoID v1 under HOME yields ItemInfo(true, true, "v1", title,
     * "首页").
     */
    private fun <T : BaseContentItemData?> reportClickAndNotify(itemData: T): Boolean {
        val from = getFrom()
        var isMainItem = false
        var isVideo = false
        var key = ""
        var title = ""
        when (itemData) {
            is PrefectureMainGameData -> {
                isMainItem = true
                isVideo = false
                title = itemData.title
                val gameInfo = itemData.gameInfo
                if (gameInfo != null) {
                    key = gameInfo.id
                    HomeSharjahHelper.sendGameClick(
                        getFrom(),
                        itemData.mClassifyInfo.localReportClassifyName,
                        itemData.classifyId,
                        gameInfo.key,
                        itemData.localReportTitle,
                        gameInfo.id
                    )
                }
            }

            is PrefectureMainVideoData -> {
                isMainItem = true
                isVideo = true
                title = itemData.title
                val videoInfo = itemData.videoInfo
                if (videoInfo != null) {
                    key = videoInfo.videoID
                    HomeSharjahHelper.sendVideoClick(
                        getFrom(),
                        itemData.mClassifyInfo.localReportClassifyName,
                        itemData.classifyId,
                        itemData.packKey,
                        itemData.localReportTitle,
                        videoInfo.videoID
                    )
                }
            }

            is PrefectureSubCourseGameData -> {
                isMainItem = false
                isVideo = false
                title = itemData.title
                val gameInfo = itemData.gameInfo
                if (gameInfo != null) {
                    key = gameInfo.id
                    HomeSharjahHelper.sendGameClick(
                        getFrom(),
                        itemData.mClassifyInfo.localReportClassifyName,
                        itemData.classifyId,
                        gameInfo.key,
                        itemData.localReportTitle,
                        gameInfo.id
                    )
                }
            }

            is PrefectureSubCourseVideoData -> {
                isMainItem = false
                isVideo = true
                title = itemData.title
                val videoInfo = itemData.videoInfo
                if (videoInfo != null) {
                    key = videoInfo.videoID
                    HomeSharjahHelper.sendVideoClick(
                        getFrom(),
                        itemData.mClassifyInfo.localReportClassifyName,
                        itemData.classifyId,
                        itemData.packKey,
                        itemData.localReportTitle,
                        videoInfo.videoID
                    )
                }
            }
        }
        val itemInfo = WorldRxBean.ItemInfo(
            isMainItem,
            isVideo,
            key,
            title,
            from
        )
        // Returns the callback's answer, or false when no callback was given to setStyle.
        return clickFunction?.invoke(itemInfo) ?: false
    }

    private fun initCourse(data: PrefectureData) {
        // In KNOWLEDGE_LIST, keys on both main views are reset before rebinding.
        if (style == Style.KNOWLEDGE_LIST) {
            mBinding.mainGameView.resetKey()
            mBinding.mainVideoView.resetKey()
        }
        val subCourseDataList = data.getSubCourseDataList()
        val mainData = data.mainCourseData

        // When mainCourseData is null this block is skipped and both main views keep their current
        // state.
        if (mainData != null) {
            // Copies this card's list index and source label onto the main data before it is
            // bound, so the child view reports with them.
            mainData.index = data.index
            mBinding.mainGameView.isVisible = false
            mBinding.mainVideoView.isVisible = false
            mainData.from = getFrom()
            // Both main views are hidden first and exactly one is shown again; the data is stored
            // in a field so the click lambda reads it when tapped.
            if (mainData is PrefectureMainGameData) {
                isMainGame = true
                mainGameData = mainData
                mBinding.mainGameView.apply {
                    isVisible = true
                    subCoursesDataList = subCourseDataList
                    setData(mainData)
                    refreshUI()
                    // The click hides the gesture hint before reporting, so the hint goes away as
                    // soon as the main card is tapped.
                    clickMainFunction = {
                        // 当手势点击后移除
                        hideGestureAnimation()
                        reportClickAndNotify(this@PrefectureItemView.mainGameData)
                    }
                }
            } else if (mainData is PrefectureMainVideoData) {
                isMainGame = false
                mainVideoData = mainData
                mBinding.mainVideoView.apply {
                    isVisible = true
                    subCoursesDataList = subCourseDataList
                    setData(mainData)
                    refreshUI()
                    clickMainFunction = {
                        // 当手势点击后移除
                        hideGestureAnimation()
                        reportClickAndNotify(this@PrefectureItemView.mainVideoData)
                    }
                }
            }
            // The paster lookup runs inside ThreadManager.run only in debug builds with the
            // setting on; otherwise the button is hidden. Other styles leave downloadPaster
            // untouched.
            if (style == Style.KNOWLEDGE_LIST) {
                if (BBHelper.isDebug() && PluginMainSettings.isShowGetPaster()) {
                    // 需要获取该课程对应贴纸，并展示是否已经可下载
                    ThreadManager.run {
                        checkPasterDownloadable(mainData, this@PrefectureItemView)
                    }
                } else {
                    mBinding.downloadPaster.isVisible = false
                }
            }
        }
        // The tablet-expanded layout uses the outline view and the pad default image; every other
        // case uses the top image view and the phone default. The image changes only when
        // styleCustomInfo is non-null, but the blank-click listener is always set.
        data.classifyBean?.let {
            var view: ImageView?
            var defaultImg: Int
            if (isTabletLayout()) {
                view = mBinding.prefectureTopBackgroundOutline
                defaultImg = R.mipmap.bg_main_prefecture_pad
            } else {
                view = mBinding.prefectureTopBackgroundImage
                defaultImg = R.mipmap.bg_main_prefecture
            }
            val styleCustomInfo = it.styleCustomInfo
            if (styleCustomInfo != null) {
                val builder = ImageLoadConfig.Builder()
                val options = builder.setPlaceHolderResId(defaultImg).setErrorResId(
                    defaultImg
                ).build()
                //加载分局背景图
                if (!styleCustomInfo.bgImg.isNullOrEmpty()) {
                    BBImageLoader.loadImage(
                        view, styleCustomInfo.bgImg, options, topBackgroundImageLoaderListener
                    )
                } else if (isTabletLayout()) {
                    view.apply {
                        scaleType = ImageView.ScaleType.FIT_CENTER
                        setImageResource(defaultImg)
                    }
                } else {
                    view.setImageResource(defaultImg)
                }
            }
            view.setOnClickListener { v: View ->
                onItemBlankClick(
                    this@PrefectureItemView, v
                )
            }
        }

        // Indexes 0 and 1 map to the first two slots and any index from 2 up maps to the third, so
        // a fourth sub course overwrites the third. Slots past the list length are not reset in
        // this loop.
        subCourseDataList.forEachIndexed { index, subData ->
            var subGameView = when (index) {
                0 -> mBinding.subGame1
                1 -> mBinding.subGame2
                else -> mBinding.subGame3
            }

            var subVideoView = when (index) {
                0 -> mBinding.subVideo1
                1 -> mBinding.subVideo2
                else -> mBinding.subVideo3
            }

            var subEmptyView = when (index) {
                0 -> mBinding.subEmpty1
                1 -> mBinding.subEmpty2
                else -> mBinding.subEmpty3
            }
            handleSubCourseView(subGameView, subVideoView, subEmptyView, subData, data.index)
        }
    }

    /**
     * Checks isTabletLayout when the callback runs, not when the load was requested.
     */
    private val topBackgroundImageLoaderListener = object : ImageLoaderListener {
        override fun onSuccess() {
            WorldCommonAnalyticsManager.recordRequestImageResult(getRecordTag(), true)
            if (isTabletLayout()) {
                mBinding.prefectureTopBackgroundOutline.apply {
                    scaleType = ImageView.ScaleType.MATRIX
                    val matrix = Matrix()
                    // Scales by the ratio of the original to the pad main-course width and height,
                    // around the centre of the pad box. That centre is half the pad size times
                    // AutoLayout.getUnitSize(), the same units used to size the view.
                    matrix.setScale(
                        MathHelper.INSTANCE.getPREFECTURE_ITEM_MIAN_COURSE_WIDTH_ORIGIN_PAD().toFloat() / MathHelper.INSTANCE.getPREFECTURE_ITEM_MIAN_COURSE_WIDTH_PAD(),
                        MathHelper.INSTANCE.getPREFECTURE_ITEM_MIAN_COURSE_HEIGH_ORIGIN_PAD().toFloat() / MathHelper.INSTANCE.getPREFECTURE_ITEM_MIAN_COURSE_HEIGH_PAD(),
                        MathHelper.INSTANCE.getPREFECTURE_ITEM_MIAN_COURSE_WIDTH_PAD() / 2f * AutoLayout.getUnitSize(),
                        MathHelper.INSTANCE.getPREFECTURE_ITEM_MIAN_COURSE_HEIGH_PAD() / 2f * AutoLayout.getUnitSize()
                    )
                    setImageMatrix(matrix)
                }
            }
        }

        // Records the failure and, on tablets, returns to FIT_CENTER so the error image is not
        // drawn through an old matrix.
        override fun onError() {
            if (isTabletLayout()) {
                mBinding.prefectureTopBackgroundOutline.scaleType = ImageView.ScaleType.FIT_CENTER
            }
            WorldCommonAnalyticsManager.recordRequestImageResult(getRecordTag(), false)
        }
    }


    /**
     * Runs inside ThreadManager.run; it looks the paster up among those not yet obtained and posts
     * the button update to the downloadPaster view. The view argument is this card at the shown
     * call site.
     */
    private fun checkPasterDownloadable(baseData: BaseContentItemData, view: PrefectureItemView) {
        val pasterID = baseData.itemBean.pasterID
        val paster = PasterLogic.findPasterInNotObtainList(pasterID)
        view.mBinding.downloadPaster.post {
            updateDownloadButton(view, paster, pasterID)
        }

    }

    private fun updateDownloadButton(
        view: PrefectureItemView,
        paster: Paster?,
        pasterID: String
    ) {
        // The button is shown only when a paster was found. The lambda passed to setVisibility
        // installs a listener that ignores fast double clicks, downloads the paster inside
        // ThreadManager.run, then obtains it and shows the returned message as a toast.
        view.mBinding.downloadPaster.setVisibility(paster != null, { button: View ->
            button.setOnClickListener {
                if (ClickUtils.isFastDoubleClick(button)) {
                    return@setOnClickListener
                }
                ThreadManager.run {
                    if (paster != null) {
                        PasterLogic.downloadPaster(pasterID) { _ ->
                            PasterLogic.obtainPaster { toast ->
                                ToastUtil.toastShort(toast)
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * 点击专题空白区域
     */
    private fun onItemBlankClick(itemView: PrefectureItemView, view: View) {
        // A tap on the blank area acts like a tap on the main card picked by isMainGame, then
        // records a click event tagged with getRecordTag.
        if (ClickUtils.isFastDoubleClick(view)) {
            return
        }
        //点击主课程
        if (itemView.isMainGame) {
            itemView.mBinding.mainGameView.onBaseItemClick(itemView.mBinding.mainGameView)
        } else {
            itemView.mBinding.mainVideoView.onBaseItemClick(itemView.mBinding.mainVideoView)
        }
        AnalysisManager.recordEvent(
            WorldCommonAnalyticsManager.HOME_ITEM_CLICK, itemView.getRecordTag(), "点击专题空白区域"
        )
    }

    /**
     * 设置子课程
     */
    private fun handleSubCourseView(
        subGameView: PrefectureSubGameItemView,
        subVideoView: PrefectureSubVideoItemView,
        subEmptyView: View,
        subData: BaseContentItemData,
        itemIndex: Int
    ) {
        // All three slot views are hidden first and exactly one is shown again. An unknown data
        // type shows the empty placeholder, and the click function is assigned before setData.
        if (style == Style.KNOWLEDGE_LIST) {
            subGameView.resetKey()
            subVideoView.resetKey()
        }
        // Stamps the parent card's index and source label onto the sub data before binding.
        subData.index = itemIndex
        subData.from = getFrom()
        subGameView.isVisible = false
        subVideoView.isVisible = false
        subEmptyView.isVisible = false
        when (subData) {
            is PrefectureSubCourseGameData -> {
                subGameView.apply {
                    isVisible = true
                    subCourseClickFunction = {
                        reportClickAndNotify(subData)
                    }
                    setData(subData)
                    refreshUI()
                }
            }

            is PrefectureSubCourseVideoData -> {
                subVideoView.apply {
                    isVisible = true
                    subCourseClickFunction = {
                        reportClickAndNotify(subData)
                    }
                    setData(subData)
                    refreshUI()
                }
            }

            else -> {
                subEmptyView.isVisible = true
            }
        }
    }

    // 是否包含该游戏key
    fun checkKey(packKey: String?): Boolean {
        // Matches only game courses: the main game's packKey is assigned first and each sub game's
        // packKey is OR-ed in, while video courses never match. For example, with main key a, sub
        // game key b and query b, the result is true. A null key, no data or any exception returns
        // false.
        if (packKey == null) {
            return false
        }
        return try {
            var isMatch = false
            mItemData?.let { data ->
                data.mainCourseData?.let {
                    when (it) {
                        is PrefectureMainGameData -> {
                            isMatch = it.packKey == packKey
                        }
                    }
                }
                data.getSubCourseDataList().forEach {
                    when (it) {
                        is PrefectureSubCourseGameData -> {
                            isMatch = isMatch || (it.packKey == packKey)
                        }
                    }
                }
            }
            isMatch
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * NEW_PACK leaves the badge alone, since setStyle already hid it. Other styles show it only
     * for the PopularScience column, with a 1-based number, so index 0 shows 1.
     */
    private fun updateIndexLabel() {
        when (style) {
            Style.NEW_PACK -> {

            }

            Style.HOME,
            Style.KNOWLEDGE_LIST -> {
                if (mItemData.getColumnType() == "PopularScience") {
                    mBinding.indexText.apply {
                        isVisible = true
                        text = (mItemData.index + 1).toString()
                        // 文本设置完成后再绘制圆角背景
                        post {
                            setRoundBlackBackground(this)
                        }
                    }
                } else {
                    mBinding.indexText.isVisible = false
                }
            }
        }
    }

    /**
     * Applies a black40 fill with corner radius 24f through ShapeBuilder.
     */
    private fun setRoundBlackBackground(view: AutoTextView) {
        ShapeBuilder
            .create()
            .solid(R.color.black40)
            .radius(24f)
            .build(view)
    }

    /**
     * Chooses tablet or phone sizes through isTabletLayout and hides the top image view the other
     * layout does not use. All sizes are passed to LayoutUtil.adapterView4RL; only the contentBox
     * and tablet topBackground sizes come from MathHelper.
     */
    private fun adaptLayout() {
        if (isTabletLayout()) {
            LayoutUtil.adapterView4RL(
                mBinding.contentBox,
                MathHelper.INSTANCE.getPREFECTURE_ITEM_WIDTH_PAD().toFloat(),
                MathHelper.INSTANCE.getPREFECTURE_ITEM_HEIGH_PAD().toFloat()
            )
            LayoutUtil.adapterView4RL(
                mBinding.topBackground,
                MathHelper.INSTANCE.getPREFECTURE_ITEM_MIAN_COURSE_WIDTH_PAD().toFloat(),
                MathHelper.INSTANCE.getPREFECTURE_ITEM_MIAN_COURSE_HEIGH_PAD().toFloat(),
                0f,
                17f,
                0f,
                0f
            )
            mBinding.prefectureTopBackgroundImage.isVisible = false
            LayoutUtil.adapterView4RL(mBinding.mainGameView, 0f, 0f)
            LayoutUtil.adapterView4RL(mBinding.mainVideoView, 0f, 0f)
            LayoutUtil.adapterView4RL(
                mBinding.bottomBackground, 0f, 464f, 19f, 0f, 19f, 0f
            )
            LayoutUtil.adapterView4RL(
                mBinding.subItemList, 0f, 300f, 57f, 0f, 57f, 30f
            )
        } else {
            LayoutUtil.adapterView4RL(
                mBinding.contentBox,
                MathHelper.INSTANCE.getPREFECTURE_ITEM_WIDTH().toFloat(),
                MathHelper.INSTANCE.getPREFECTURE_ITEM_HEIGH().toFloat()
            )
            LayoutUtil.adapterView4RL(
                mBinding.topBackground,
                0f,
                0f,
                0f,
                17f,
                0f,
                0f
            )
            mBinding.prefectureTopBackgroundOutline.isVisible = false
            LayoutUtil.adapterView4RL(mBinding.mainGameView, 0f, 0f)
            LayoutUtil.adapterView4RL(mBinding.mainVideoView, 0f, 0f)
            LayoutUtil.adapterView4RL(
                mBinding.bottomBackground, 0f, 494f, 21f, 190f, 21f, 0f
            )
            LayoutUtil.adapterView4RL(
                mBinding.subItemList, 0f, 244f, 57f, 0f, 57f, 30f
            )
        }
    }

    /**
     * Used as the from value on course data and ItemInfo and in the analytics click calls.
     */
    private fun getFrom(): String {
        return when (style) {
            Style.HOME -> "首页"
            Style.NEW_PACK -> "新品弹窗"
            Style.KNOWLEDGE_LIST -> "知识列表"
        }
    }

    /**
     * Builds columnName_classifyName_title from the item bean; with no data, or if reading the
     * chain throws, it returns "未定义".
     */
    private fun getRecordTag(): String {
        if (mItemData == null) {
            return "未定义"
        }
        return try {
            mItemData.itemBean.columnInfo.columnName + "_" + mItemData.itemBean.classifyInfo.localReportClassifyName + "_" + mItemData.itemBean.localReportTitle
        } catch (e: Exception) {
            e.printStackTrace()
            "未定义"
        }
    }

    // 调整顶部及左右边距
    private fun applyTopMargin() {
        // 只有首页需要调整
        if (style != Style.HOME) {
            return
        }
        // Left and right come from the item's classifyMatrix, the top from
        // BBMainActivity.topMenuHeight, and the bottom is 0.
        BBCommonHelp.adapterViewMarginPadding(
            mBinding.parentRl,
            0f,
            0f,
            RectF(
                mItemData.classifyMatrix.marginLeft,
                BBMainActivity.topMenuHeight,
                mItemData.classifyMatrix.marginRight,
                0f
            )
        )
    }

    override fun logDebug(msg: String) {
        if (BBHelper.isDebug()) {
            BBLogUtil.d(logTag, msg)
        }
    }

    /**
     * Chosen through setStyle; HOME is the default until setStyle is called.
     */
    enum class Style {
        HOME,
        NEW_PACK,
        KNOWLEDGE_LIST
    }

    /**
     * Tablet sizing needs both a tablet-size device and an expanded style, so a NEW_PACK card on a
     * tablet still uses phone sizes.
     */
    private fun isTabletLayout() = BBCommonHelp.isTableSizeDevice() && isExpanded
}
