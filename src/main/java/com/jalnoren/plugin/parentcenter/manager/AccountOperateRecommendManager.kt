/*
 * Supplies the account-center entry with the settings its recommendation base class reads: a
 * config key, a log tag, the accepted open types, a QR path tag, and the source and name labels
 * for member routes. When mRecommendList is empty, getData falls back to one local member-center
 * item. handleRouteOpenUrl stamps the same source and name onto routes, and clickIntercept stops
 * clicks while the device is offline.
 */
package com.jalnoren.plugin.parentcenter.manager

import android.text.TextUtils
import com.jalnoren.analysis.PurchaseTraceData
import com.jalnoren.config.bean.RecommendBean
import com.jalnoren.managers.BaseOperateRecommendLogic
import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.utils.NetUtil
import com.jalnoren.utils.ToastUtil
import com.jalnoren.utils.UriUtils
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import org.json.JSONException

class AccountOperateRecommendManager : BaseOperateRecommendLogic() {
    override fun getServiceConfigKey(): String {
        return "matrix_parentCenter_accountRecommend"
    }

    override fun getLogTag(): String {
        return "AccountOperateRecommendManager_TAG"
    }

    override fun getSupportOpenTypeArray(): Array<String> {
        return arrayOf("2", "8", "10")
    }

    override fun getQrcodePathTag(): String {
        return "account_operate_recommend"
    }

    /**
     * 会员入口来源，也用于服务器、路由识别
     */
    override fun getVipFrom():String{
        return "家长中心"
    }

    /**
     * 会员名称，用于统计等更细致的展示
     */
    override fun getVipName():String{
        return "账号中心运营入口"
    }


    /**
     * 当前推荐内容不存在时，设置本地默认的会员推荐内容
     */
    override fun getData(): List<RecommendBean> {
     // The default is added to mRecommendList itself. After the first empty call the list holds
     // that one item, and later calls return it without rebuilding it.
     if (mRecommendList.isNotEmpty()){
         return mRecommendList
     }
        //当前没有推荐数据，则添加默认内容
        val bean=RecommendBean()
        // "10" is one of the values listed in getSupportOpenTypeArray.
        bean.openType="10"//默认类型为会员
        //vipFrom 传给服务器和路由字段用于记录入口
        //而vipName则是更细化的名称
        bean.routeOpenUrl="""
                  jalnoren://account/toMemberCenter?{"name":"${getVipName()}","source":"${getVipFrom()}"}
            """.trimIndent()
        bean.localDefaultImageResId=com.jalnoren.plugin.parentcenter.R.mipmap.pc_account_recommend_vip_default
        mRecommendList.add(bean)
        return mRecommendList
    }

    override fun clickReport(bean: RecommendBean) {
        //预留统计，用于根据区分各功能点击
        AnalysisManager.recordEvent("S5D85DBE3_6A32_9DAC_761B_0C78BE735B7B")
    }

    /**
     * Returns true only when no network is active, after showing the no-network toast; otherwise
     * it returns false.
     */
    override fun clickIntercept(): Boolean {
        //判断网络问题
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastShort(com.jalnoren.plugin.parentcenter.R.string.net_nonet_try)
            return true
        }
        return false
    }

    @Throws(JSONException::class)
    override fun handleRouteOpenUrl(routeOpenUrl: String?): String? {
            // Null or empty input yields an empty string rather than null.
            if (TextUtils.isEmpty(routeOpenUrl)) {
                return ""
            }
            //追加服务器和路由共同识别的来源字段
        var url=routeOpenUrl
            url=UriUtils.appendParaForRoute(url, "source", getVipFrom(), true)
            // A null result from UriUtils becomes an empty string so the second append still
            // receives a string; "source" is always appended before "name".
            if (url==null){
                url=""
            }
            //追加更细化的名称，用于统计，同样是入口需求
            url= UriUtils.appendParaForRoute(url, "name", getVipName(), true)
            if (url==null){
                url=""
            }
        return url
    }

    fun reportEntryExposure(){
        // Records both exposure events once per item. Because getData adds the default item when
        // the list is empty, at least one pair of events is always sent.
        getData().forEach {
            AnalysisManager.recordEvent("U778BAFB3_08D5_0C18_E1E7_ED27EDCCABC6")
            //账号中心运营入口曝光统计
            PurchaseTraceData("账号中心运营入口", "家长中心").sendExploreEvent()
        }
    }

}
