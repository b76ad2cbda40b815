/*
 * Records paid-subscription analytics events (page show, package exposure, package click, pay
 * success and pay failure) through AnalysisManager.sharjah().recordEvent, using the shared mutable
 * sourceData as context. Each public event method returns without recording while sourceData is
 * null, so callers must assign it before the paywall flow, and the values it holds at call time
 * are what get reported. Each event builds an extras map from handleCommonKey, plus handleMealInfo
 * and event-specific keys for the package events. It then sends that map with a one-to-three
 * element source array from getSourceArray. fromToHqyVipSource separately maps a caller's "from"
 * string onto a source1 value.
 */
package com.jalnoren.sharjah.overseas

import android.text.TextUtils
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeEventBean

object PayEventHelper {

    /**
     * Shared by every event method, so reassigning it changes the context of all later events.
     */
    var sourceData: SourceData? = null

    /**
     * 业务层数据记录
     */
    class SourceData(@property:HqyVipSource1 var source1: String) {
        /**
         * Defaults to Other, which makes handleCommonKey fall back to source1 when choosing which
         * ID keys to add.
         */
        @HqyVipSource1
        var originSource: String = HqyVipSource1.Other
        @HqyVipSource2
        var source2: String = HqyVipSource2.OTHER
        @HqyVipSource3
        var source3: String = HqyVipSource3.OTHER
        /**
         * Reported as the video ID only for video sources, while packageKey and title are reported
         * only for the Game source.
         */
        var id: String = ""
        var classifyId: String = ""
        var packageKey: String = ""
        var title: String = ""

        /**
         * Keeps the entry point apart from source1; handleCommonKey uses originSource instead of
         * source1 whenever it is not Other.
         */
        constructor(originSource: String, source1: String) : this(source1) {
            this.originSource = originSource
        }
    }

    /**
     * 付费页面曝光
     */
    fun payPageShow() {
        // Nothing is recorded without context; every public event method starts with this same
        // guard.
        sourceData ?: return
        val extras = mutableMapOf<String, String>()
        handleCommonKey(extras)
        AnalysisManager.sharjah().recordEvent(Event.PAGE_SHOW, getSourceArray(), extras)
    }

    /**
     * 曝光套餐
     */
    fun mealExposure(eventData: SubscribeEventBean) {
        sourceData ?: return
        val extras = mutableMapOf<String, String>()
        handleCommonKey(extras)
        handleMealInfo(extras, eventData)
        // Unlike handleCommonKey, this uses source1 alone and ignores originSource; Video and
        // VideoAlbum both give ContainType.VIDEO, and any other source adds no CONTAIN_TYPE key.
        when (sourceData!!.source1) {
            HqyVipSource1.Game -> extras[Key.CONTAIN_TYPE] = ContainType.SUBPACKAGE//"子包"
            HqyVipSource1.Video -> extras[Key.CONTAIN_TYPE] = ContainType.VIDEO//"视频"
            HqyVipSource1.VideoAlbum -> extras[Key.CONTAIN_TYPE] = ContainType.VIDEO//"视频"
        }
        AnalysisManager.sharjah().recordEvent(Event.MEAL_EXPOSURE, getSourceArray(), extras)
    }

    /**
     * 点击套餐
     */
    fun clickPackage(eventData: SubscribeEventBean) {
        sourceData ?: return
        val extras = mutableMapOf<String, String>()
        handleCommonKey(extras)
        handleMealInfo(extras, eventData)
        // A null clickAction is written as an empty string, so the key is present on every click
        // event.
        extras[Key.CLICK_ACTION] = eventData.clickAction ?: ""
        AnalysisManager.sharjah().recordEvent(Event.CLICK_PACKAGE, getSourceArray(), extras)
    }

    /**
     * 支付成功
     */
    fun paySuccess(eventData: SubscribeEventBean) {
        sourceData ?: return
        val extras = mutableMapOf<String, String>()
        handleCommonKey(extras)
        handleMealInfo(extras, eventData)
        AnalysisManager.sharjah().recordEvent(Event.PAY_SUCCESS, getSourceArray(), extras)
    }

    /**
     * 支付失败
     */
    fun payFailed(eventData: SubscribeEventBean) {
        sourceData ?: return
        val extras = mutableMapOf<String, String>()
        handleCommonKey(extras)
        handleMealInfo(extras, eventData)
        // A null errMsg is written as an empty string, so the key is present on every failure
        // event.
        extras[Key.MSG] = eventData.errMsg ?: ""
        AnalysisManager.sharjah().recordEvent(Event.PAY_FAILED, getSourceArray(), extras)
    }

    /**
     * 处理通用Key
     */
    private fun handleCommonKey(extras: MutableMap<String, String>) {
        sourceData ?: return
        // Example: SourceData(Video, Game) has originSource Video, so the video ID branch runs and
        // packageKey and title are not added; with SourceData(Game), originSource stays Other and
        // source1 Game selects the package branch.
        when (if (sourceData?.originSource == HqyVipSource1.Other) sourceData?.source1 else sourceData?.originSource) {
            HqyVipSource1.Video, HqyVipSource1.VideoAlbum -> {
                // Empty fields are skipped, so the key is left out rather than sent blank.
                if (!TextUtils.isEmpty(sourceData?.id)) {
                    extras[Key.VIDEO_ID] = sourceData!!.id
                }
            }

            HqyVipSource1.Game -> {
                if (!TextUtils.isEmpty(sourceData?.packageKey)) {
                    extras[Key.PACKAGE_KEY] = sourceData!!.packageKey
                }
                if (!TextUtils.isEmpty(sourceData?.title)) {
                    extras[Key.TITLE] = sourceData!!.title
                }
            }
        }
    }

    /**
     * 处理套餐相关信息
     */
    private fun handleMealInfo(extras: MutableMap<String, String>, eventData: SubscribeEventBean) {
        // A missing goods ID or name is written as an empty string; page show is the only event
        // without these keys.
        extras[Key.VIP_PACKAGE_ID] = eventData.goodsID ?: ""
        extras[Key.VIP_PACKAGE_TITLE] = eventData.goodsName ?: ""
    }

    /**
     * 来源映射
     */
    fun fromToHqyVipSource(defaultSource: String, from: String) = if (TextUtils.isEmpty(from)) {
        defaultSource
    } else when (from) {
        HqyVipSource1.PASTER_BOOK -> HqyVipSource1.PASTER_BOOK
        HqyVipSource1.NewPackageDialog -> HqyVipSource1.NewPackageDialog
        "知识列表" -> HqyVipSource1.KnowledgeList
        else -> defaultSource
    }

    /**
     * 获取埋点new array 参数
     */
    private fun getSourceArray(): Array<String> {
        val source1 = getSource1()
        val source2 = getSource2()
        val source3 = getSource3()
        // Trailing empty levels are dropped, but a non-empty source3 keeps all three levels even
        // when source2 is empty; e.g. source2 IMMEDIATELY_OPEN with an empty source3 gives
        // [source1, IMMEDIATELY_OPEN].
        return if (!TextUtils.isEmpty(source3)) {
            arrayOf(source1, source2, source3)
        } else if (!TextUtils.isEmpty(source2)) {
            arrayOf(source1, source2)
        } else {
            arrayOf(source1)
        }
    }

    private fun getSource1(): String {
        // The fallback applies only when sourceData is null, which the event methods already rule
        // out.
        return sourceData?.source1 ?: HqyVipSource1.Other
    }

    private fun getSource2(): String {
        return sourceData?.source2 ?: HqyVipSource2.OTHER
    }

    private fun getSource3(): String {
        return sourceData?.source3 ?: HqyVipSource3.OTHER
    }

    /**
     * 事件取值
     */
    interface Event {
        companion object {
            /**
             * Event names passed as the first argument of recordEvent.
             */
            const val PAGE_SHOW = "付费-付费页面曝光"
            const val MEAL_EXPOSURE = "付费-套餐曝光"
            const val CLICK_PACKAGE = "付费-点击套餐"
            const val PAY_SUCCESS = "付费-支付成功"
            const val PAY_FAILED = "付费-支付失败"
        }
    }

    /**
     * 来源1
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class HqyVipSource1 {
        companion object {
            /**
             * Values for source1 and originSource; SOURCE retention means the annotation only
             * marks properties for tooling.
             */
            const val RecommendDialog = "付费弹窗"
            const val Video = "首页锁定视频"
            const val VideoAlbum = "专辑内锁定视频"
            const val PASTER_BOOK = "百科图鉴"
            const val Game = "锁定子包"
            const val Banner = "广告banner入口"
            const val AD = "直客广告"
            const val ParentCenter = "家长中心"
            const val HomeVip = "首页订阅入口"
            const val Route = "路由"
            const val Other = "其他"
            const val KnowledgeList = "知识列表页面"
            const val NewPackageDialog = "新品弹窗"
        }
    }

    /**
     * 来源2
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class HqyVipSource2 {
        companion object {
            /**
             * Values for source2; OTHER is the default, and getSourceArray drops it because it is
             * empty.
             */
            const val MEAL_INFO = "套餐信息"
            const val IMMEDIATELY_OPEN = "立即开通"
            const val OTHER = ""//其他
        }
    }

    /**
     * 来源3
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class HqyVipSource3 {
        companion object {
            const val OTHER = ""//其他
        }
    }

    /**
     * extras key 取值
     */
    interface Key {
        companion object {
            /**
             * Keys of the extras map; note that the constant names differ from the key strings
             * that are sent.
             */
            const val VIP_PACKAGE_ID = "purchaseID"
            const val VIP_PACKAGE_TITLE = "name"
            const val MSG = "describe"
            const val CLICK_ACTION = "clickAction"
            const val VIDEO_ID = "videoID"
            const val CONTAIN_TYPE = "contain_type"
            const val PACKAGE_KEY = "ident"
            const val TITLE = "packageName"
        }
    }

    /**
     * 锁定类型
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ContainType {
        companion object {
            /**
             * Values for the CONTAIN_TYPE key set in mealExposure.
             */
            const val VIDEO = "视频"
            const val SUBPACKAGE = "子包"
        }
    }
}
