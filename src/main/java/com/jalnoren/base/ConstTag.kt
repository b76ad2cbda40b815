/*
 * Collects log tag constants for the app's modules and bracketed marker strings, and offers
 * helpers that write through BBLogUtil. Every helper except the private showLog writes nothing
 * unless BBHelper.isDebug() is true.
 */
package com.jalnoren.base

import com.jalnoren.utils.BBLogUtil
import com.ralbetec.jalnoren.base.BBHelper

/**
 * 各个模块日志 TAG 常量
 */
object ConstTag {

    //主页启动
    const val HOME = "bb_main_tag"
    const val WEB_VIEW_TAG="webView_tag"

    //免费提示用户强制打开VIP
    const val VIP_HINT_GET_WEAL = "VIP_HINT_GET_WEAL_TAG"

    //去广告入口
    const val remove_ad_entry = "remove_ad_entry_tag"

    //视频 - 激励解锁
    const val UNLOCK_BY_REWARD = "unlock_by_reward_tag"

    //广告 - 贴片
    const val PASTER = "paster_tag"

    //广告
    const val jalnoRenAd = "JalnoRenAd"

    //首页弹窗链
    const val HOME_DIALOG_CHAIN = "home_dialog_chain_tag"

    //图片
    const val bb_image_tag = "bb_image_tag"

    //全局配置
    const val CONFIG_BUSINESS_TAG = "config_business_tag"

    //首页启动-游戏层
    const val GAME = "game_tag"

    //休息计时
    const val REST_TIME = "rest_time_tag"

    //上次启动
    const val LAST_PLAY = "last_play_tag"

    //监听已安装的 app
    const val INSTALLED_APP="installed_app"

    const val ump_tag="UmpManager"


    /***************************其他标识**********************/
    //新标签
    const val NEW_TAG = "【新标签】"

    //原生页面路径
    const val VIEW_ACTIVATING = "【原生-页面路径】"

    //拷贝资源
    const val COPY_RESOURCE = "【拷贝资源】"

    //完成逻辑
    const val COMPLETE_DATA = "【已完成逻辑】"

    //异常
    const val FIX_BUG = "【异常处理】"

    //下载
    const val DOWNLOAD = "【下载】"

    //小红点
    const val RED_POINT = "【小红点】"

    //运营推荐业务
    const val BUSINESS_RECOMMEND = "【运营推荐业务】"

    //用户分群套餐
    const val USER_GROUP_DISCOUNT_PACKAGE = "【用户分群套餐】"


    /**
     * 展示日志 TAG 列表
     */
    fun showLogTag() {
        // Writes a reference list of display names and tag strings, all under the single tag
        // bb_log.
        if (!BBHelper.isDebug()) {
            return
        }
        showLog("首页启动","startup_flow | EngineManager")
        showLog("首页", HOME)
        showLog("路由", "==route===")
        showLog("埋点", "Sharjah | SharjahEventReport | sharjah | AnalysisManagera")
        showLog("广告", "JalnoRenAd | AD_TAG")
        showLog("支付", "JalnoRenPay")
        // An empty description still produces a line, namely "休息, ".
        showLog("休息", "")
        showLog("休息计时器", REST_TIME)
        showLog("游戏层", GAME)
        showLog("游戏层-报错信息", "CrashReport")
        showLog("订阅页面", "SubscribeLog")
        showLog("全局配置", CONFIG_BUSINESS_TAG)
        showLog("图片", bb_image_tag)
        showLog("ump",ump_tag)
    }

    private fun showLog(tag: String, des: String) {
        BBLogUtil.d("bb_log", "$tag, $des")
    }

    /**
     * homeLog and gameLog are shortcuts with fixed tags, HOME and GAME.
     */
    fun homeLog(msg: String) {
        if (BBHelper.isDebug()) {
            BBLogUtil.d(HOME, msg)
        }
    }

    fun gameLog(msg:String){
        if (BBHelper.isDebug()) {
            BBLogUtil.d(GAME, msg)
        }
    }

    fun log(tag: String, message: String, vararg secondTags: String) {
        if (!BBHelper.isDebug()) return
        // Each secondary tag is wrapped in 「」 and prefixed in order. For example, log(GAME,
        // "start", "a", "b") writes "「a」「b」start" under game_tag.
        var subTags = ""
        secondTags.forEach {
            subTags += "「$it」"
        }
        BBLogUtil.d(tag, subTags + message)
    }


}
