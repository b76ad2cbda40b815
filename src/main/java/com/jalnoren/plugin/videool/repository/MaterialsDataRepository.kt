/*
 * Fetches an album's episode list and per-episode play URLs through MediaApi, delivering results
 * on the main thread to caller-supplied callbacks. loadAlbumVideos maps one album page into
 * VideoOlItemBean entries and reports failure when nothing comes back. loadVideoInfo drives
 * requestVideoInfo in a loop, carrying retryCount and level forward from each response, until a
 * non-empty URL arrives, the server returns canRetry 0, or the count passes 10. The shared
 * currentDisposable means each new play-URL request cancels the previous in-flight one, so
 * overlapping callers lose the older request's callbacks.
 */
package com.jalnoren.plugin.videool.repository

import android.text.TextUtils
import com.jalnoren.app.App
import com.jalnoren.bean.VideoOlItemBean
import com.jalnoren.plugin.videool.bean.AlbumVideoItemBean
import com.jalnoren.plugin.videool.bean.VideoOlInfoBean
import com.jalnoren.plugin.videool.bean.ZTVideoTagInfoBean
import com.jalnoren.plugin.videool.manager.VideoLogger
import com.jalnoren.plugin.videool.repository.api.MediaApi
import com.jalnoren.utils.BBLogUtil
import com.ralbetec.jalnoren.bbnetwork.BBResponse
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

internal object MaterialsDataRepository {

    private const val TAG = "MaterialsDataRepository_TAG"

    /**
     * Set in onSubscribe and cleared on either outcome, so a non-null value means a play-URL
     * request is still pending.
     */
    private var currentDisposable: Disposable? = null

    fun loadAlbumVideos(
        albumId: String,
        columnName: String,
        classifyName: String,
        funSuccess: (List<VideoOlItemBean>) -> Unit,
        funFail: () -> Unit
    ) {
        // The page arguments are fixed, so a single page is fetched and anything the server leaves
        // out of it is not loaded.
        MediaApi.MediaApiFactory.createApi()
            .getAlbumMediaInfoPage(
                albumId, 0, 1000,
                "1,2,3"
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BBResponseObserver<BBResponse<AlbumVideoItemBean>>() {

                override fun onSuccess(response: BBResponse<AlbumVideoItemBean>) {
                    super.onSuccess(response)
                    val list = mutableListOf<VideoOlItemBean>()
                    // Null data or a null media list leaves the list empty, which is reported
                    // through funFail below, the same as a network failure.
                    response.data?.albumMediaData?.forEach {
                        val bean = VideoOlItemBean()
                        bean.id = it.mediaID
                        bean.albumID = albumId
                        bean.name = it.name
                        bean.coverUrl = it.coverUrl
                        bean.tag = it.markTag
                        bean.payType = it.payType
                        bean.columnName = columnName
                        bean.classifyName = classifyName
                        // Only these two mark tags set tagType (1 and 2); any other tag leaves the
                        // bean's default tagType.
                        if (it.markTag == "新") {
                            bean.tagType = 1
                        } else if (it.markTag == "热") {
                            bean.tagType = 2
                        }
                        list.add(bean)
                    }
                    // An album with zero items counts as a failure, so funSuccess never receives
                    // an empty list.
                    if (list.isNotEmpty()) {
                        funSuccess.invoke(list)
                    } else {
                        funFail.invoke()
                    }
                }

                override fun onFail(response: Response<BBResponse<AlbumVideoItemBean>>?, e: Throwable) {
                    super.onFail(response, e)
                    funFail.invoke()
                }
            })
    }

    /**
     * 加载视频信息
     */
    fun loadVideoInfo(
        data: VideoOlItemBean,
        bean: VideoOlInfoBean?,
        funSuccess: (VideoOlInfoBean) -> Unit,
        funFail: () -> Unit,
    ) {
        logDebug("loadVideoInfo，开始请求")
        // The first call, with bean null, starts at retryCount 1 and level 0; later calls reuse
        // the values stored from the previous response.
        var retryCount = 1
        var level = 0
        if (bean != null) {
            retryCount = bean.retryCount
            level = bean.level
            // canRetry 0 from the previous response ends the loop without sending another request.
            if (bean.canRetry == 0) {
                funFail.invoke()
                return
            }
        }
        // A null id is sent as an empty string.
        requestVideoInfo(data.id.orEmpty(), retryCount, level, { result ->
            val infoBean = VideoOlInfoBean()
            // Example: the first request goes out with retryCount 1 and the next bean stores 2;
            // this continues until requestVideoInfo sees 11 and fails, so one chain makes at most
            // 10 play-URL requests.
            infoBean.retryCount = retryCount + 1
            infoBean.canRetry = result.canRetry
            infoBean.level = result.level
            infoBean.url = result.url
            if (!TextUtils.isEmpty(infoBean.url)) {
                logDebug("loadVideoInfo，请求成功")
                funSuccess.invoke(infoBean)
            } else {
                // An empty URL triggers another request with the server's level and canRetry; it
                // runs from the response callback, so the stack unwinds between attempts.
                loadVideoInfo(data, infoBean, funSuccess, funFail)
            }
        }, funFail)
    }

    /**
     * 输出Log日志
     */
    private fun logDebug(message: String) {
        if (BBLogUtil.isShowLog()) {
            VideoLogger.log("$TAG, $message")
        }
    }

    /**
     * 请求分集视频的数据
     */
    private fun requestVideoInfo(
        videoId: String,
        retryCount: Int,
        level: Int,
        funSuccess: (ZTVideoTagInfoBean) -> Unit,
        funFail: () -> Unit,
    ) {
        logDebug("loadVideoInfo videoId:$videoId retryCount:$retryCount level:$level")
        // The earlier request is disposed before the limit check, so its callbacks are dropped
        // even when this call fails at once.
        currentDisposable?.dispose()
        if (retryCount > 10) {
            logDebug("loadVideoInfo 重试次数大于10次")
            funFail.invoke()
            return
        }
        MediaApi.MediaApiFactory.createApi()
            .getPlayUrl(
                videoId,
                retryCount,
                level,
                if (App.get().isGoogle) "" else "zh",
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BBResponseObserver<BBResponse<ZTVideoTagInfoBean>>() {

                override fun onSuccess(response: BBResponse<ZTVideoTagInfoBean>) {
                    super.onSuccess(response)
                    currentDisposable = null
                    logDebug("loadVideoInfo onSuccess")
                    val data = response.data
                    // A response that reaches onSuccess but has isSuccess false or null data goes
                    // to funFail, which ends the loadVideoInfo chain without a retry.
                    if (response.isSuccess && data != null) {
                        funSuccess.invoke(data)
                    } else {
                        funFail.invoke()
                    }
                }

                override fun onFail(response: Response<BBResponse<ZTVideoTagInfoBean>>?, e: Throwable) {
                    super.onFail(response, e)
                    logDebug("loadVideoInfo onSuccess")
                    currentDisposable = null
                    funFail.invoke()
                }

                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                    logDebug("loadVideoInfo onSubscribe")
                    // Kept so the next requestVideoInfo call can cancel this subscription.
                    currentDisposable = disposable
                }
            })
    }

}
