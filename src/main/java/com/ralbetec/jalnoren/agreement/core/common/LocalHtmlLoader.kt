/*
 * Loads the HTML for an agreement page and hands it to an rx (v1) Observer. load picks the remote
 * path when a URL is set, the network is active and the HTTP API exists; otherwise it reads a
 * local file. A remote fetch runs on the io scheduler and delivers on the main thread to
 * DownloadObserver. DownloadObserver can write the body to the cache path given by toLocalPath,
 * and it falls back to loadLocal when the download is empty. Every delivered page first goes
 * through fillTemplate. The one shared subscription means a new remote load disposes any earlier
 * one still running.
 */
package com.ralbetec.jalnoren.agreement.core.common

import android.text.TextUtils
import com.ralbetec.jalnoren.agreement.core.bean.AgreementConfig2
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.utils.NetUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import rx.Observer

/**
 * 协议页面加载器
 */
object LocalHtmlLoader {

    /**
     * Set in DownloadObserver.onSubscribe and replaced on each remote load, so only the latest
     * request is tracked; disposing an older one means its observer receives no further events.
     */
    private var subscription: Disposable? = null

    /**
     * 加载协议页面（优先远程，否则走本地）
     * - 有远程URL且有网络 → 从远程下载 HTML → 缓存 → 填充变量
     * - 否则 → 从本地文件读取 HTML → 填充变量
     *
     * @param info 协议配置（远程URL、本地路径）
     * @param observer 内容回调
     */
    fun load(info: AgreementConfig2, observer: Observer<String>) {
        if (!info.url.isNullOrEmpty() && NetUtil.isNetActive() && AgreementLauncher.getHttpApi() != null) {
            loadRemote(info, observer)
        } else {
            loadLocal(info, observer)
        }
    }

    /**
     * 远程加载：下载协议页面 HTML → 缓存到本地 → 填充变量 → 显示
     */
    private fun loadRemote(info: AgreementConfig2, observer: Observer<String>) {
        if (subscription != null && !subscription!!.isDisposed) {
            subscription!!.dispose()
        }
        // Both !! operators rely on load having already checked that the URL is non-empty and that
        // getHttpApi() is non-null.
        AgreementLauncher.getHttpApi()!!.getProtocolHtml(info.url!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DownloadObserver(observer, info))
    }

    /**
     * 本地加载：从文件读取协议页面 HTML → 填充变量
     */
    private fun loadLocal(info: AgreementConfig2, observer: Observer<String>) {
        val path = info.path
        if (path.isNullOrEmpty()) {
            observer.onError(Throwable("load local fail,path is empty"))
        } else {
            var body: String?
            if (path.startsWith("file:///android_asset/")) {
                val fileLocalPath = path.replace("file:///android_asset/",
                    if (path.startsWith("file:///android_asset/web/")) AgreementFileHelper.filesDirPath
                    else AgreementFileHelper.filesDirPath + "web/")
                body = if (AgreementFileHelper.fileExists(fileLocalPath)) {
                    AgreementFileHelper.readFile(fileLocalPath)
                } else {
                    // When there is no cached copy, the bundled asset is read by its path relative
                    // to the assets root.
                    AgreementFileHelper.readAssetFile(path.replace("file:///android_asset/", ""))
                }
            } else {
                body = AgreementFileHelper.readFile(path)
            }
            // A null or empty read is reported through onError, so a missing file and an empty
            // file look the same to the caller.
            if (!TextUtils.isEmpty(body)) {
                body = AgreementFileHelper.fillTemplate(body!!, info)
                observer.onNext(body)
            } else {
                observer.onError(Throwable("load local fail,path is empty"))
            }
        }
        // Reached in every branch, so the caller gets onCompleted after either onNext or onError.
        observer.onCompleted()
    }

    /** 将路径转为本地文件路径 */
    private fun toLocalPath(path: String): String {
        // Gives the cache location for a page under filesDirPath + "web/", whether or not the
        // asset URL had a "web/" segment. Non-asset paths are returned unchanged, so the download
        // is written over that file itself.
        val str: String
        if (path.startsWith("file:///android_asset/web/")) {
            str = path.replace("file:///android_asset/web/", "")
            return AgreementFileHelper.filesDirPath + "web/" + str
        }
        if (path.startsWith("file:///android_asset/")) {
            str = path.replace("file:///android_asset/", "")
            return AgreementFileHelper.filesDirPath + "web/" + str
        }
        return path
    }

    /** 远程下载回调：处理 HTML 响应 → 缓存 → 填充 → 通知外部 */
    class DownloadObserver(
        private val observer: Observer<String>,
        private val info: AgreementConfig2
    ) : io.reactivex.Observer<ResponseBody> {
        override fun onComplete() {}

        /**
         * A network failure is logged and forwarded followed by onCompleted; no local fallback is
         * tried here.
         */
        override fun onError(e: Throwable) {
            LogUtil.e("[agreement]", e.message)
            observer.onError(e)
            observer.onCompleted()
        }

        override fun onSubscribe(d: Disposable) {
            subscription = d
        }

        override fun onNext(t: ResponseBody) {
            // string() reads the whole body on the main thread, because loadRemote observes on the
            // main scheduler.
            var body: String = t.string()
            // Caching needs isCache, a configured path and a non-empty body, so an empty download
            // never overwrites a good cached page.
            if (info.isCache && !TextUtils.isEmpty(info.path) && !TextUtils.isEmpty(body)) {
                val path: String = toLocalPath(info.path!!)
                AgreementFileHelper.writeFile(path, body.toByteArray(charset("UTF-8")))
            }
            if (!TextUtils.isEmpty(body)) {
                body = AgreementFileHelper.fillTemplate(body, info)
                observer.onNext(body)
                observer.onCompleted()
            } else {
                // An empty download falls back to the cached or bundled page, and loadLocal then
                // sends its own onCompleted.
                loadLocal(info, observer)
            }
        }
    }
}
