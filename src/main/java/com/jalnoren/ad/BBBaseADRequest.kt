/*
 * Base for ad requests. The constructor tags the ad listener from the config through ThirdAdUtil
 * and writes the same tag back into the config. request() runs a subclass's initConfig and then
 * requestDetail, in that order.
 */
package com.jalnoren.ad

import com.jalnoren.bean.AdConfigItemBean
import com.jalnoren.utils.ThirdAdUtil

/**
 * Description ：广告构造类
 */
abstract class BBBaseADRequest(private val adConfigItemBean: AdConfigItemBean, private val BBADRequestListener: BBADRequestListener, private val mBBADListener: BBADListener) {

    init {
        if (null != mBBADListener) {
            mBBADListener.adTag = ThirdAdUtil.getThirdAdTag(adConfigItemBean)
        }
        adConfigItemBean?.localAdTag =mBBADListener.adTag
    }

    /**
     * 广告构造类抽象方法，实现类开始构造过程
     */
    abstract fun initConfig()

    /**
     * 广告构造类抽象方法，实现类开始请求广告
     */
    protected abstract fun requestDetail()

    /**
     * 开始构造，请求广告
     */
    fun request() {
        initConfig()
        requestDetail()
    }

    /**
     * Builds "load Fail_<code>_<msg>"; a null code or message shows as the text "null", e.g. code
     * 3 with a null msg gives "load Fail_3_null".
     */
    protected fun getLoadFailPackageMsg(errorCode: String?, msg: String?): String {
        var msg: String? = msg
        msg = "load Fail_" + errorCode + "_" + msg
        return "" + msg
    }

}
