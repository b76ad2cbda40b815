/*
 * Holds helpers for the home screen's horizontal lists and cards. Some centre an item, either with
 * an animated scroller or at once by offset. adapterItem lays out a grouped card's margins,
 * padding, corners, shadows and title according to its place in the group. Others debounce clicks,
 * refresh pack data when online, read package and scene keys from item beans, decide lock state
 * and start video playback. Lock checks go through isItemLock, which sends PackItemBean items to
 * isPackLocked and every other item to isInfoLocked.
 */
package com.ralbetec.jalnoren.main

import android.content.Context
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import com.jalnoren.app.App
import com.jalnoren.base.AppGlobal
import com.jalnoren.kotlinextend.setVisibility
import com.jalnoren.managers.CrashExtraInfoManager
import com.jalnoren.plugin.main.PluginMainSettings
import com.jalnoren.plugin.main.R
import com.jalnoren.plugin.packmanager.data.BaseInfo
import com.jalnoren.plugin.packmanager.data.CommonItem
import com.jalnoren.plugin.packmanager.data.PackItemBean
import com.jalnoren.plugin.packmanager.manager.PackagePayConfigManager
import com.jalnoren.plugin.packmanager.packmanager.HomePackManager
import com.jalnoren.plugin.packmanager.packmanager.PasterBookPackManager
import com.jalnoren.plugins.pao.VideoOlPao
import com.jalnoren.utils.BBCommonHelp
import com.jalnoren.utils.NetUtil
import com.jalnoren.utils.UIUtil
import com.jalnoren.widget.shadow.ShadowUiData
import com.jalnoren.widget.shadow.ShadowView
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.main.activity.BBMainActivity
import com.ralbetec.jalnoren.main.adapter.data.BaseGameData
import com.ralbetec.jalnoren.main.adapter.data.BaseVideoData
import com.ralbetec.jalnoren.main.adapter.data.MathGameVerticalData
import com.ralbetec.jalnoren.main.adapter.data.PrefectureData
import com.ralbetec.jalnoren.main.core.BaseContentItemData
import com.ralbetec.jalnoren.main.core.BaseItemData
import com.ralbetec.jalnoren.main.manager.HomeDataManager
import com.ralbetec.jalnoren.main.manager.MathHelper
import com.ralbetec.jalnoren.main.widgets.TitleView
import com.ralbetec.jalnoren.packmanager.PackManager
import com.superdo.magina.autolayout.util.LayoutUtil
import jonathanfinerty.once.Once

object BBHomeCommonLogic{

    /**
     * Back-button asset for video playback; jumpToVideoPageForPrefecture picks this one when
     * App.get().isGoogle is true and the pause asset otherwise.
     */
    const val POPULAR_SCIENCE_VIDEO_BACK_ASSETS_PATH = "assets/res/common/button/btn_back.png"
    const val POPULAR_SCIENCE_VIDEO_PAUSE_ASSETS_PATH = "assets/res/common/button/btn_pause.png"

    /**
     * Scroller that ignores snapPreference and always lines up the target view's centre with the
     * centre of the visible box.
     */
    class CenterSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            // Example: box 0..1000 and view 700..900 give 0 + 500 - (700 + 100) = -300, so the
            // view moves 300 px toward the start and its centre lands on 500.
            return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2)
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Milliseconds per pixel; 10 per inch is faster than the base class's 25. At 480 dpi
            // this gives about 0.021 ms/px, so 1000 px take about 21 ms.
            return 10f / displayMetrics.densityDpi
        }
    }

    /**
     * 滑动让某个位置处于中间位置
     */
    fun scrollToPositionForCenter(context: Context?, manager: LinearLayoutManager?, position: Int) {
        // Negative positions are ignored rather than handed to the scroller.
        if (position < 0) {
            return
        }
        // A null context does nothing, and with a null manager the scroller is built but never
        // started.
        context?.apply {
            val linearSmoothScroller: LinearSmoothScroller =
                CenterSmoothScroller(context)
            linearSmoothScroller.targetPosition = position
            manager?.startSmoothScroll(linearSmoothScroller)
        }
    }

    /**
     * 立即让某个位置处于中间位置
     */
    fun scrollToPositionForCenter(columnType: String, manager: LinearLayoutManager?, position: Int) {
        // If no list exists for columnType, data is null and the default collection width is used.
        // Otherwise position must be a valid index into that list.
        val list = HomeDataManager.mainDataMap[columnType]
        val data = list?.get(position)
        // 滑动至中心
        val itemWidth: Float = if (data is PrefectureData) {
            MathHelper.INSTANCE.float2xInt(MathHelper.INSTANCE.getPREFECTURE_ITEM_WIDTH()).toFloat()
        } else if (data is MathGameVerticalData) {
            MathHelper.INSTANCE.float2xInt(MathHelper.INSTANCE.getMATH_GAME_VERTICALITEM_WIDTH()).toFloat()
        } else {
            MathHelper.INSTANCE.getCOLLECTION_WIDTH().toFloat()
        }
        // 计算偏移
        val firstRightOffset =
            ((App.getPhoneConf().height - itemWidth) / 2).toInt()
        manager?.scrollToPositionWithOffset(position, firstRightOffset)
    }

    /**
     * 根据位置类型设置分组卡片的边距、圆角和阴影
     */
    fun adapterItem(
        columnType: String, classifyName: String, itemData: BaseItemData,
        // 分组总容器
        parent: View,
        content: View,
        outerShadowView: ShadowView,
        innerShadowView: ShadowView,
        titleView: TitleView
        ) {

        // Width and height of one card's content, before any group padding.
        val COLLECTION_WIDTH = MathHelper.INSTANCE.getCOLLECTION_WIDTH()
        val COLLECTION_HEIGHT = MathHelper.INSTANCE.getCOLLECTION_HEIGHT()

        //未选中的内边距
        val unCheckedPadding = LayoutUtil.float2Int(2 * 19 * MathHelper.INSTANCE.getUnitSize2x())
        // 内层阴影的内边距
        val shadowPadding = LayoutUtil.float2Int(18 * MathHelper.INSTANCE.getUnitSize2x())
        // 左右各加 Padding
        val parentWidth = 2 * unCheckedPadding + COLLECTION_WIDTH
        // A standalone card's width and height are its content size plus this padding on both
        // sides.
        val parentHeight = (2 * unCheckedPadding + COLLECTION_HEIGHT).toFloat()

        // 圆角
        val cornerSize1 = LayoutUtil.float2Int(32 * 2 * MathHelper.INSTANCE.getUnitSize2x())
        val rightSize1 = LayoutUtil.float2Int(20 * MathHelper.INSTANCE.getUnitSize2x())
        // Gap left on the trailing side of first and middle cards so that neighbours in a group do
        // not touch.
        val cushSize1 = LayoutUtil.float2Int(30 * MathHelper.INSTANCE.getUnitSize2x())

        val cornerSize2 = LayoutUtil.float2Int(5 * 10 * MathHelper.INSTANCE.getUnitSize2x())

        // The when below assigns each of these vals in every branch. Any column type other than
        // the two named ones gets the ManualLaboratory colours and the default GREEN title.
        val outerShadowColor: Int
        val outerBgColor: Int
        val innerShadowColor: Int
        var titleStyle = TitleView.Style.GREEN
        when (columnType) {
            "ScienceVideo" -> {
                titleStyle = TitleView.Style.YELLOW
                outerShadowColor = R.color.HOME_COLUMN_SCIENCE_VIDEO_OUT_INNER_SHADOW
                outerBgColor = R.color.HOME_COLUMN_SCIENCE_VIDEO_OUT_BG
                innerShadowColor = R.color.HOME_COLUMN_SCIENCE_VIDEO_IN_INNER_SHADOW
            }

            "ManualLaboratory" -> {
                titleStyle = TitleView.Style.GREEN
                outerShadowColor = R.color.HOME_COLUMN_MANUAL_LABORATORY_OUT_INNER_SHADOW
                outerBgColor = R.color.HOME_COLUMN_MANUAL_LABORATORY_OUT_BG
                innerShadowColor = R.color.HOME_COLUMN_MANUAL_LABORATORY_IN_INNER_SHADOW
            }

            else -> {
                outerShadowColor = R.color.HOME_COLUMN_MANUAL_LABORATORY_OUT_INNER_SHADOW
                outerBgColor = R.color.HOME_COLUMN_MANUAL_LABORATORY_OUT_BG
                innerShadowColor = R.color.HOME_COLUMN_MANUAL_LABORATORY_IN_INNER_SHADOW
            }
        }

        // shadowBuilder styles innerShadowView and cardOuterBuilder styles outerShadowView;
        // neither is applied until the very end.
        val shadowBuilder = ShadowUiData.Config()
        val cardOuterBuilder = ShadowUiData.Config()
        // 标题可见性
        titleView.visibility = View.GONE

        val side: ShadowUiData.Side?
        when (itemData.getClassifyMatrix()?.itemLocationType ?: 3) {

            // A single card with nothing to join: padding on all four sides, all corners rounded,
            // and default shadow sides.
            1 -> { // 首尾项相等
                // 整体外边距
                BBCommonHelp.adapterViewMarginPadding(parent, parentWidth.toFloat(), parentHeight)
                // 整体内边距
                BBCommonHelp.adapterViewMarginPadding(
                    innerShadowView,
                    0f,
                    0f,
                    RectF(
                        shadowPadding.toFloat(),
                        shadowPadding.toFloat(),
                        shadowPadding.toFloat(),
                        shadowPadding.toFloat()
                    )
                )
                // 卡片内边距
                BBCommonHelp.adapterViewMarginPadding(
                    content,
                    0f,
                    0f,
                    RectF(
                        unCheckedPadding.toFloat(),
                        unCheckedPadding.toFloat(),
                        unCheckedPadding.toFloat(),
                        unCheckedPadding.toFloat()
                    )
                )

                // 卡片外层圆角
                cardOuterBuilder.setRound(
                    ShadowUiData.Round(
                        cornerSize1.toFloat(),
                        cornerSize1.toFloat(),
                        cornerSize1.toFloat(),
                        cornerSize1.toFloat()
                    )
                )

                // 卡片内层圆角
                shadowBuilder.setRound(
                    ShadowUiData.Round(
                        cornerSize2.toFloat(),
                        cornerSize2.toFloat(),
                        cornerSize2.toFloat(),
                        cornerSize2.toFloat()
                    )
                )

                // Every branch must set side, because both shadow blocks below assert that it is
                // not null. A location type outside 1 to 4 therefore cannot reach them.
                side = ShadowUiData.Side()
            }

            // Opens a group. The right side gets cushSize1 instead of full padding, the right
            // corners stay square and the right shadow side is off so the card joins the next one.
            2 //首项
            -> {
                // 整体外边距
                BBCommonHelp.adapterViewMarginPadding(parent, COLLECTION_WIDTH + unCheckedPadding.toFloat() + cushSize1.toFloat(), parentHeight)
                // 内边距分类标题
                BBCommonHelp.adapterViewMarginPadding(
                    innerShadowView,
                    0f,
                    0f,
                    RectF(
                        shadowPadding.toFloat(),
                        shadowPadding.toFloat(),
                        0f,
                        shadowPadding.toFloat()
                    )
                )
                // 卡片内边距
                BBCommonHelp.adapterViewMarginPadding(
                    content,
                    0f,
                    0f,
                    RectF(
                        unCheckedPadding.toFloat(),
                        unCheckedPadding.toFloat(),
                        cushSize1.toFloat(),
                        unCheckedPadding.toFloat()
                    )
                )
                // 卡片外层圆角
                cardOuterBuilder.setRound(
                    ShadowUiData.Round(
                        cornerSize1.toFloat(),
                        0f,
                        0f,
                        cornerSize1.toFloat()
                    )
                )

                // 卡片内层圆角
                shadowBuilder.setRound(
                    ShadowUiData.Round(
                        cornerSize2.toFloat(),
                        0f,
                        0f,
                        cornerSize2.toFloat()
                    )
                )

                side = ShadowUiData.Side(right = false)

                // The title is shown only on the first item of a group, and only when the classify
                // name is not empty.
                if (classifyName.isNotEmpty()) {
                    titleView.setText(classifyName, titleStyle)
                    titleView.visibility = View.VISIBLE
                }

            }

            // Inside a group: no horizontal inner-shadow padding, square corners, and the top and
            // right shadow sides off, so the card runs on into both neighbours.
            3 -> { // 中间
                // 整体外边距
                BBCommonHelp.adapterViewMarginPadding(parent, COLLECTION_WIDTH + cushSize1.toFloat(), parentHeight)
                // 整体内边距
                BBCommonHelp.adapterViewMarginPadding(
                    innerShadowView,
                    0f,
                    0f,
                    RectF(
                        0f,
                        shadowPadding.toFloat(),
                        0f,
                        shadowPadding.toFloat()
                    )
                )
                // 卡片内边距
                BBCommonHelp.adapterViewMarginPadding(
                    content,
                    0f,
                    0f,
                    RectF(
                        0f,
                        unCheckedPadding.toFloat(),
                        cushSize1.toFloat(),
                        unCheckedPadding.toFloat()
                    )
                )

                // 卡片外层圆角
                cardOuterBuilder.setRound(ShadowUiData.Round(0f, 0f, 0f, 0f))

                // 卡片内层圆角
                shadowBuilder.setRound(ShadowUiData.Round(0f, 0f, 0f, 0f))

                side = ShadowUiData.Side(top = false, right = false)
            }

            // Closes a group. There is no left padding, the right side gets full padding and only
            // the right-hand corners are rounded, matching the first item's mirror image.
            4 //尾项
            -> {
                // 整体外边距
                BBCommonHelp.adapterViewMarginPadding(parent, COLLECTION_WIDTH + unCheckedPadding.toFloat(), parentHeight)
                // 内边距分类标题
                BBCommonHelp.adapterViewMarginPadding(
                    innerShadowView,
                    0f,
                    0f,
                    RectF(
                        0f,
                        shadowPadding.toFloat(),
                        shadowPadding.toFloat(),
                        shadowPadding.toFloat()
                    )
                )
                // 卡片内边距
                BBCommonHelp.adapterViewMarginPadding(
                    content,
                    0f,
                    0f,
                    RectF(
                        0f,
                        unCheckedPadding.toFloat(),
                        unCheckedPadding.toFloat(),
                        unCheckedPadding.toFloat()
                    )
                )
                // 卡片外层圆角
                cardOuterBuilder.setRound(
                    ShadowUiData.Round(
                        0f,
                        cornerSize1.toFloat(),
                        cornerSize1.toFloat(),
                        0f
                    )
                )

                // 卡片内层圆角
                shadowBuilder.setRound(
                    ShadowUiData.Round(
                        0f,
                        cornerSize2.toFloat(),
                        cornerSize2.toFloat(),
                        0f
                    )
                )

                side = ShadowUiData.Side(top = false)
            }

            else -> {
                // Leaves side null, which the non-null assertions in the shadow blocks below do
                // not accept.
                side = null
            }
        }


        // 卡片外层阴影
        run {
            //外层投影 卡片轮廓
            val shadowHeight = -2f
            val shadowSpread = 0f
            val shadowBlur = 5f
            val shadowColor = outerShadowColor
            val shadow1 = ShadowUiData.Shadow(
                x = 0f,
                y = LayoutUtil.float2Int(shadowHeight * 2 * MathHelper.INSTANCE.getUnitSize2x()).toFloat(),
                radiu = LayoutUtil.float2Int(shadowBlur * 2 * MathHelper.INSTANCE.getUnitSize2x()).toFloat(),
                spread = shadowSpread,
                color = UIUtil.getColor(shadowColor),
                side = side!!
            )
            //投影
            val shadowHeight2 = 5.5f
            val shadowSpread2 = 0f
            val shadowBlur2 = 8f
            val shadowColor2 = R.color.black10
            val shadow2 = ShadowUiData.Shadow(
                x = 0f,
                y = LayoutUtil.float2Int(shadowHeight2 * 2 * MathHelper.INSTANCE.getUnitSize2x()).toFloat(),
                radiu = LayoutUtil.float2Int(shadowBlur2 * 2 * MathHelper.INSTANCE.getUnitSize2x()).toFloat(),
                spread = shadowSpread2,
                color = UIUtil.getColor(shadowColor2),
                side = side
            )
            // Both shadows are passed together, drop shadow first, and the outer background colour
            // comes from the column type.
            cardOuterBuilder.setShadow(shadow2, shadow1,)
            cardOuterBuilder.setColor(UIUtil.getColor(outerBgColor))
        }

        // 卡片内层阴影
        run{
            // 内边框合层阴影
            val shadowHeight = 0f
            val shadowSpread = 0f
            val shadowBlur = 3.5f
            val shadowColor = innerShadowColor
            val shadow1 = ShadowUiData.Shadow(
                x = 0f,
                y = shadowHeight,
                radiu = LayoutUtil.float2Int(shadowBlur * 2 * MathHelper.INSTANCE.getUnitSize2x()).toFloat(),
                spread = shadowSpread,
                color = UIUtil.getColor(shadowColor),
                side = side!!
            )
            shadowBuilder.setShadow(shadow1,)
            shadowBuilder.setColor(UIUtil.getColor(R.color.white))
        }
        cardOuterBuilder.run {
            // The views get the data only here, after rounding, shadows and colour are all set.
            // Calling getUiData earlier would miss those settings.
            outerShadowView.setData(getUiData())
        }
        shadowBuilder.let {
            innerShadowView.setData(it.getUiData())
        }
    }

    /**
     * 设置内部间距
     */
    fun adapterChildItem(isFirst: Boolean, view: View, top: Float, bottom: Float, padding: Float) {
        // The first child gets the spacing as bottom padding and every later child gets it as top
        // padding, so one gap sits between each pair. top and bottom are passed as the same
        // arguments that adapterItem uses for width and height.
        if (isFirst) {
            BBCommonHelp.adapterViewMarginPadding(
                view,
                top,
                bottom,
                RectF(0f, 0f, 0f, padding)
            )
        } else {
            BBCommonHelp.adapterViewMarginPadding(
                view,
                top,
                bottom,
                RectF(0f, padding, 0f, 0f)
            )
        }
    }

    /**
     * 设置整体标题背景
     */
    fun setItemTitleBg(view: View) {
        // Fills from 60% black at the bottom to transparent at the top; only the last two corner
        // radii are non-zero.
        ShapeBuilder.create()
            .gradient(
                GradientDrawable.Orientation.BOTTOM_TOP,
                R.color.black60,
                R.color.transparent
            )
            .radius(0F, 0F, 30F, 30F)
            .build(view)
    }

    /**
     * 是否是无效的连续点击
     */
    fun isInvalidClicks(): Boolean {
        // One key based on the main activity's class, so every caller of this check shares the
        // same 500 ms window.
        val key: String = BBMainActivity::class.java.toString()
        // Example: a click at 0 ms is accepted and marked, one at 300 ms is rejected, and one at
        // 600 ms is accepted. Rejected clicks do not restart the window.
        if (Once.beenDone(500L, key)) {
            return true
        }
        Once.clearAndMarkDone(key)
        return false
    }

    /**
     * 检查网络并请求数据
     */
    fun checkNetAndRequestData() {
        // Both pack requests run only when the network is active. Otherwise only
        // BBCommonHelp.playNoNet runs and nothing is requested.
        if (NetUtil.isNetActive()) {
            HomePackManager.getInstance().updateNetData()
            PasterBookPackManager.getInstance().request()
        } else {
            BBCommonHelp.playNoNet()
        }
    }

    /**
     * 求子包的名称和场景课的名称拼接起来
     */
    fun getMainCoursePackNameAndSceneParam(data: BaseContentItemData?): String {
        // Example: a game item with packageKey "a" and sceneParam "b" gives "a_b". A video item
        // gives its packKey alone, and any other type gives an empty string.
        if (data == null) {
            return ""
        }
        var result = ""
        if (data is BaseGameData) {
            result = data.packageKey + "_" + data.sceneParam
        } else if (data is BaseVideoData) {
            result = data.packKey
        }
        return result
    }
    /**
     * 获取子包包名
     */
    fun getPackageKey(item: CommonItem<*>?): String {
        if (item == null) {
            return ""
        }
        // Safe casts make this return an empty string for items that are not PackItemBean or whose
        // packKey is not a String.
        val packKey = (item as? PackItemBean)?.packKey as? String
        return packKey ?: ""
    }

    /**
     * 获取场景课Key
     */
    fun getSceneParam(item: CommonItem<*>?): String {
        if (item == null) {
            return ""
        }
        val sceneParam = (item as? PackItemBean)?.sceneParam as? String
        return sceneParam ?: ""
    }

    /**
     * 获取场景课Key
     */
    fun getSceneParam(data: BaseContentItemData?): String {
        // Reads the scene key from the data's itemBean, so the rules of the CommonItem overload
        // apply.
        return if (data == null) {
            ""
        } else getSceneParam(data.itemBean)
    }


    /**
     * 获取场景付费配置值
     */
    fun getScenePay(item: CommonItem<*>?): String {
        // Null items, items that are not packs and missing values all give "0". isPackLocked
        // treats only "1" and "2" as overrides.
        if (item == null) {
            return "0"
        }
        val scenePay = (item as? PackItemBean)?.scenePay as? String
        return scenePay ?: "0"
    }

    /**
     * 测试用：显示子包的md5
     */
    fun showMd5ForTest(tv: TextView, packKey: String?) {
        // When the setting is off, the text is hidden and no pack lookup is made.
        val isShowHomeMd5 = PluginMainSettings.isShowHomeMd5()
        if (!isShowHomeMd5) {
            tv.visibility = View.GONE
            return
        }
        // When the setting is on, visibility depends on BBHelper.isDebug() through the
        // setVisibility extension. The lambda shows the pack's md5, or "无" when PackManager has no
        // info for the key.
        tv.setVisibility(BBHelper.isDebug(), {
            val mPackInfo = PackManager.getInstance().getPackInfo(packKey)
            val md5 = mPackInfo?.md5 ?: "无"
            tv.text = md5
        })
    }

    /**
     * 获取当前对象的锁定状态
     * true - 锁定
     * false - 未锁定
     */
    fun isItemLock(
        item: CommonItem<*>?,
        freeTry: Boolean,
        openUnlockAllSame: Boolean = false
    ): Boolean {
        // A null item always counts as unlocked.
        if (item == null) {
            return false
        }

        // The global unlock-all flag is checked only when the caller passes openUnlockAllSame as
        // true; by default it is ignored.
        if (openUnlockAllSame && AppGlobal.unLockAll()) {
            return false
        }

        return if (item is PackItemBean) {
            isPackLocked(item, freeTry)
        } else {
            isInfoLocked(item, freeTry)
        }
    }

    /**
     * 判断非子包类型是否被锁定
     */
    private fun isInfoLocked(item: CommonItem<*>, freeTry: Boolean): Boolean {
        // payType 2 follows freeTry, payType 3 is always locked, and any other payType, a detail
        // that is not BaseInfo, or no detail at all counts as unlocked.
        val detail = item.detail
        if (detail == null) {
            return false
        }
        var result = false
        if (detail is BaseInfo) {
            val payType = detail.payType
            if (payType == 2) { // 试玩
                result = freeTry
            } else if (payType == 3) { // 付费
                result = true
            }
        }
        return result
    }

    /**
     * 判断子包类型是否被锁定
     */
    private fun isPackLocked(item: CommonItem<*>, freeTry: Boolean): Boolean {
        //子包
        val packageKey = (item as PackItemBean).packKey
        //是否在AB测试中
        if (PackagePayConfigManager.get().inABTest(packageKey)) {
            // Precedence is: AB test, then the scene pay value, then free trial, then purchase.
            // Inside an AB test only the config's unlock flag decides, and PackManager is not
            // consulted.
            val unLock: Boolean = PackagePayConfigManager.get().isUnLock(packageKey)
            return !unLock
        } else {
            // Example: scenePay "1" unlocks, "2" locks, and any other value such as the default
            // "0" falls through to PackManager.
            val scenePayStr: String = getScenePay(item)
            if (TextUtils.equals(scenePayStr, "1")) {
                return false
            } else if (TextUtils.equals(scenePayStr, "2")) {
                return true
            }
            // During a free-trial period the lock state simply follows the freeTry argument.
            if (PackManager.getInstance().isFreeTry(packageKey)) { // 限免
                return freeTry
            } else {
                // 付费
                return !PackManager.getInstance().isUnLock(packageKey)
            }
        }
    }

    /**
     * The interstitial flag is set before playback starts. It is true only when the item's from
     * value equals "首页", so opening from anywhere else clears it.
     */
    fun jumpToVideoPageForPrefecture(mItemData: BaseVideoData, videoSource: String?) {
        //是否展示插页广告 首页播放的时候需要展示广告
        AppGlobal.setBoolean(
            "IS_SHOW_INTERSTITIAL_AD",
            mItemData.from == "首页"
        )

        // Records that the app is entering video playback, so crash reports carry this state.
        CrashExtraInfoManager.setExtraInfo("appState", "进入视频子包")
        //脚标文字
        val superScript = if (App.get().isGoogle) "0" else "1"
        //返回按钮资源路径
        val mBackPath =
            if (App.get().isGoogle) POPULAR_SCIENCE_VIDEO_BACK_ASSETS_PATH else POPULAR_SCIENCE_VIDEO_PAUSE_ASSETS_PATH
        // The list key "video_list_key", the empty string and the two trailing booleans are passed
        // unchanged. Only videoSource and the item's fields vary between calls.
        VideoOlPao.playVideoByID(
            mItemData.columnType, mItemData.getClassifyName(true), mItemData.localReportTitle,
            "video_list_key", videoSource, mBackPath, superScript, "", false, true
        )

    }
}
