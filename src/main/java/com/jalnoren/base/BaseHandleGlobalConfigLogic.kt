/*
 * Loads one server-side global config entry, parses it, hands it to the subclass and then lets the
 * subclass fetch its resources. loadData drives the flow: it reads the config by serviceConfigKey,
 * checks the time window, parses the inner data as getDataClass, calls handleData, and calls
 * downloadResource only if checkServiceResourceConfig passes. downloadFile is the helper for
 * downloadResource. It maps a server URL to a file under a folder named by getFilePathTag and
 * skips the download when that file already exists. The parsed bean stays available through
 * getDataBean.
 */
package com.jalnoren.base

import com.jalnoren.app.C
import com.jalnoren.bean.NetGlobalConfigWrap
import com.jalnoren.utils.BBFileUtil
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.BusinessAdUtil
import com.jalnoren.utils.StringUtil
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.base.proxy.ThreadManager
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager
import com.ralbetec.jalnoren.download.DownloadManager
import com.ralbetec.jalnoren.download.core.DownloadInfo
import com.ralbetec.jalnoren.download.template.BaseDownloadTask
import com.ralbetec.jalnoren.download.template.IDownloadListener

/**
 * 处理服务器全局配置的逻辑基类
 */
abstract class BaseHandleGlobalConfigLogic<T> {

    //是否启用某些功能
    protected var isEnable = false

    /**
     * Assigned only in loadData and null until a config passes the empty and time checks.
     */
    private var mDataBean: T? = null

     fun getDataBean(): T? {
        return mDataBean
    }

    /**
     * 检测服务端是否启用
     */
    abstract fun checkEnable(): Boolean

    /**
     * 服务端上配置的 key
     */
    abstract val serviceConfigKey: String

    /**
     * 数据类型
     */
    abstract fun getDataClass(): Class<T>?

    /**
     * 处理数据
     */
    abstract fun handleData(configWrap: NetGlobalConfigWrap, dataBean: T?)

    /**
     * 资源存储文件夹的标识
     */
    abstract fun getFilePathTag(): String

    abstract fun checkServiceResourceConfig(): Boolean

    /**
     * 开始下载
     */
    abstract fun downloadResource()

    /**
     * 日志标签
     */
    abstract fun getLogTag(): String

    /**
     * 加载数据
     */
    fun loadData(loadedFun: (() -> Unit)? = null) {
        // Every return path below invokes loadedFun exactly once: when the config is missing,
        // outside its time window or has empty data, when its resources are incomplete, or after
        // downloadResource.
        ThreadManager.run {
            //服务端配置的 bean 对象
            val fullConfig = ConfigManager.getInstance().getFullConfig(serviceConfigKey)
            if (StringUtil.isEmpty(fullConfig)) {
                showLog("loadData, 服务端配置为空")
                loadedFun?.invoke()
                return@run
            }
            val wrap = JsonUtil.fromJson(
                fullConfig,
                NetGlobalConfigWrap::class.java
            )
            //是否在有效期内
            if (!BusinessAdUtil.isInShowTime(wrap.startTime, wrap.endTime)) {
                showLog("${wrap.configID}, 不在有效期内")
                loadedFun?.invoke()
                return@run
            }
            if (StringUtil.isEmpty(wrap.data)) {
                showLog("loadData，配置数据为空")
                loadedFun?.invoke()
                return@run
            }
            // Replaces any bean from an earlier load; handleData receives the same object that
            // getDataBean returns afterwards.
            mDataBean =
                JsonUtil.fromJson(wrap.data, getDataClass())
            handleData(wrap, mDataBean)
            //检测资源配置是否完整
            if (!checkServiceResourceConfig()) {
                loadedFun?.invoke()
                showLog("loadData，资源配置有缺失")
                return@run
            }
            //开始下载
            downloadResource()
            // Runs as soon as downloadResource returns; file completion is reported separately
            // through downloadFile's onCompletedFun.
            loadedFun?.invoke()
        }
    }

    /**
     * <p>下载文件</p>
     */
    protected fun downloadFile(servicePath: String?, downHint: String, onCompletedFun: ((String) -> Unit)? = null): String {
        showLog("$downHint 开始下载")
        if (servicePath.isNullOrEmpty()) {
            showLog("$downHint 地址为空")
            onCompletedFun?.invoke("")
            return ""
        }
        //本地地址
        val localPath = (C.Path.SDCARD_SELF_PATH + "/" + getFilePathTag() + "/"
                + StringUtil.getFileName(servicePath))
        showLog("$downHint 文件地址: $localPath")
        //文件已经存在，无需重新下载
        if (BBFileUtil.checkFile(localPath)) {
            showLog("$downHint 文件已存在")
            onCompletedFun?.invoke(localPath)
            return localPath
        }
        //未下载，开始下载
        DownloadManager.download(servicePath, localPath, object : IDownloadListener {
            override fun onStart(task: BaseDownloadTask, info: DownloadInfo) {}
            override fun onProgress(task: BaseDownloadTask, info: DownloadInfo) {}
            override fun onPending(task: BaseDownloadTask, info: DownloadInfo) {}
            override fun onCompleted(task: BaseDownloadTask, info: DownloadInfo) {
                showLog("$downHint 下载完成")
                onCompletedFun?.invoke(localPath)
            }

            override fun onPaused(task: BaseDownloadTask, info: DownloadInfo) {}
            override fun onFailed(
                task: BaseDownloadTask,
                info: DownloadInfo,
                errorCode: Int,
                errorMsg: String
            ) {
            }
        })
        // Returns the target path right away, whether or not the download has finished; an empty
        // string is returned only when the URL is missing.
        return localPath
    }

    /**
     * Writes only when BBHelper.isDebug() is true, under the subclass's getLogTag.
     */
    fun showLog(msg: String) {
        if (BBHelper.isDebug()) {
            BBLogUtil.d(getLogTag(), msg)
        }
    }

}
