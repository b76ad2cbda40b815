/*
 * Base logic for a promotion slot. It reads a server config list under a key the subclass supplies
 * and keeps the entries that are within their show time, parse into RecommendBean and pass the
 * parameter check. It then downloads mini-program QR code images for the kept entries. The
 * subclass supplies the key, the supported open types, the log tag and the folder tag, and may
 * override route handling, click interception, click reporting and exposure reporting. loadData
 * must run before getData or click have anything to return, and destroy empties the list again.
 */
package com.jalnoren.managers

import android.text.TextUtils
import com.jalnoren.app.App
import com.jalnoren.app.C
import com.jalnoren.config.bean.RecommendBean
import com.jalnoren.utils.BBFileUtil
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.BusinessAdUtil
import com.jalnoren.utils.CollectionUtil
import com.jalnoren.utils.StringUtil
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.base.proxy.ThreadManager
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager
import com.ralbetec.jalnoren.download.core.DownloadTaskFactory
import com.ralbetec.jalnoren.download.template.IconDownloadListener
import org.json.JSONArray
import org.json.JSONException
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 功能：兔斯基运营推广 操作 逻辑基类
 */
abstract class BaseOperateRecommendLogic {
    /**
     * Volatile because loadData swaps in a new list from inside the worker block. The
     * copy-on-write list lets readers iterate while a clear or a swap happens on another thread.
     */
    @Volatile
    protected var mRecommendList: MutableList<RecommendBean> = CopyOnWriteArrayList()

    /**
     * vip 参数再获取，无需初始化注入。
     */
    abstract fun getVipFrom(): String

    /**
     * vip 参数再获取，无需初始化注入。
     */
    abstract fun getVipName(): String

    /**
     * 日志标签
     */
    abstract fun getLogTag(): String

    /**
     * 二维码保存标签，如：乐高遥控车 lego,  兔斯基：tusiji
     */
    abstract fun getQrcodePathTag(): String

    /**
     * 服务端配置标识
     */
    abstract fun getServiceConfigKey(): String

    /**
     * 业务提供的支持热区 打开方式 参数
     */
    abstract fun getSupportOpenTypeArray(): Array<String>

    /**
     * 单个加载：只加载第一个 ，多个加载 ，所有于运营推广有效配置 都趾高气扬的装入口袋。
     *
     * [isSingle] 是否单独加载 就是 只保留 生效中的 的第一个
     * [loadedFun] 数据加载完成
     */
    fun loadData(isSingle: Boolean = false, loadedFun: (() -> Unit)? = null) {
        showLog("loadData")
        // The list is cleared on the caller's thread and replaced once filled on a worker thread, so
        // getData shows an empty list while loading.
        mRecommendList.clear()
        ThreadManager.run {
            val list: MutableList<RecommendBean> = CopyOnWriteArrayList()
            val fullConfigList: String? = ConfigManager.getInstance().getFullConfigList(getServiceConfigKey())
            if (StringUtil.isEmpty(fullConfigList)) {
                showLog("loadData, 服务端配置为空")
                // With no config the callback still runs, from inside the ThreadManager.run block,
                // and the list stays empty after the clear above.
                loadedFun?.invoke()
                return@run
            }
            val jsonArray = JSONArray(fullConfigList)
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                val data = jsonObject.optString("data")
                val startTime = jsonObject.optLong("startTime")
                val endTime = jsonObject.optLong("endTime")
                val configId = jsonObject.optString("configID")
                // Entries are dropped in this order: outside the start and end time, data that
                // does not parse, then missing parameters for the supported open types. Only
                // entries that pass all three get the config id and times copied in.
                if (BusinessAdUtil.isInShowTime(startTime, endTime)) {
                    //在有效期内
                } else {
                    showLog("$configId, 不在有效期内")
                    continue
                }
                val res: RecommendBean? = JsonUtil.fromJson(data, RecommendBean::class.java)
                if (res == null) {
                    showLog("$configId, 解析失败")
                    continue
                }
                //参数完整性判断，如果丢失则丢弃
                if (BusinessAdUtil.isErrorParamsRecommend(res, getSupportOpenTypeArray())) {
                    showLog("$configId, 配置参数缺少")
                    continue
                }

                //如果是路由打开方式，则进行路由参数处理
                if (BusinessAdUtil.isRoute(res.openType)) {
                    // Route entries get their url through handleRouteOpenUrl, which by default
                    // only turns null into an empty string.
                    res.routeOpenUrl = handleRouteOpenUrl(res.routeOpenUrl)
                }

                res.configId = configId
                res.startTime = startTime
                res.endTime = endTime
                list.add(res)

                // With isSingle the loop stops at the first entry that passes every check, not at
                // the first array element. Example: if entry 0 is expired and entry 1 is valid,
                // the list holds only entry 1.
                if (isSingle) break
            }
            mRecommendList = list

            // The callback runs before the QR downloads start, so at that moment the items do not
            // yet carry localQrCodeImagePath from this pass.
            loadedFun?.invoke()

            if (list.isEmpty()) return@run

            for (item in list) {
                downloadQrCodeImage(item)
            }
        }
    }

    /**
     * 可处理的数据列表。
     */
    open fun getData(): List<RecommendBean> {
        return mRecommendList
    }

    /**
     * 处理运营推广 路由参数
     */
    @Throws(JSONException::class)
    open fun handleRouteOpenUrl(routeOpenUrl: String?): String? {
        return routeOpenUrl ?: ""
    }

    /**
     * 拦截外层点击事件。
     * 返回值：true 拦截，false 不拦截 继续流程。
     */
    open fun clickIntercept(): Boolean {
        return false
    }

    /**
     * 外层业务打点操作。
     */
    open fun clickReport(bean: RecommendBean) {
    }

    /**
     * 兔斯基默认点击事件。
     */
    fun click(bean: RecommendBean) {
        if (clickIntercept()) return
        //点击数据上报
        clickReport(bean)

        // qrcodeExposureReport runs whatever success flag is passed back.
        BusinessAdUtil.clickRecommend(App.get().getCurAct(), bean) { success ->
            //点击回调中进行二维码曝光上报
            qrcodeExposureReport()
        }
    }

    /**
     * 二维码曝光
     */
    open fun qrcodeExposureReport() {

    }

    /**
     * 默认点击第一个。
     */
    fun click() {
        click(0)
    }

    /**
     * 点击 指定的位置
     */
    fun click(position: Int) {
        // clickIntercept is checked here and again inside click(bean), so an override is called
        // twice on this path.
        if (clickIntercept()) return

        // An index outside the list is ignored, and so is any index on an empty list.
        if (!CollectionUtil.checkIndex(mRecommendList, position)) return

        click(mRecommendList[position])
    }

    /**
     * 销毁
     */
    fun destroy() {
        showLog("destroy")
        mRecommendList.clear()
    }

    //region qrcode 处理部分

    /**
     * 下载小程序二维码图片
     */
    private fun downloadQrCodeImage(item: RecommendBean?) {
        // Only entries with the mini-program open type get a QR image.
        if (item == null || !BusinessAdUtil.isOpenMiniProgram(item.openType)) {
            return
        }
        showLog("打开方式-小程序, 二维码图片， 开始准备下载")
        if (TextUtils.isEmpty(item.qrCodeImage)) {
            showLog("二维码路径为空")
            return
        }
        val localFilePath = buildQrcodePath(item)
        // The local path is stored on the item before the existence check, so an item whose file
        // is already on disk still carries its path.
        item.localQrCodeImagePath = localFilePath
        if (BBFileUtil.checkFile(localFilePath)) {
            showLog("二维码已经存在")
            return
        }
        showLog("开始下载")
        DownloadTaskFactory.getInstance()
            .downloadImage(item.qrCodeImage, localFilePath, object : IconDownloadListener() {
                override fun onCompleted(success: Boolean) {
                    showLog("二维码下载完成，结果：$success")
                }
            })
    }

    /**
     * 二维码 本地保存路径
     */
    private fun buildQrcodePath(item: RecommendBean?): String {
        if (item == null) {
            return ""
        }
        // A null qrCodeImage passes this check and goes on to the file name step. Only an empty
        // string returns an empty path.
        if (item.qrCodeImage != null && item.qrCodeImage.isEmpty()) {
            showLog("二维码路径为空")
            return ""
        }
        // The path is SELF_PATH, then the subclass folder tag, then recommend/QR_CODE, then the
        // file name StringUtil.getFileName gives for the image url. With the tag tusiji that is
        // SELF_PATH/tusiji/recommend/QR_CODE/<name>.
        return C.Path.SELF_PATH + "/" + getQrcodePathTag() + "/recommend/" + "QR_CODE" + "/" +
                StringUtil.getFileName(item.qrCodeImage)
    }

    //endregion

    /**
     * 打印日志
     */
    protected fun showLog(msg: String) {
        if (BBHelper.isDebug()) {
            BBLogUtil.d(getLogTag(), msg)
        }
    }
}
