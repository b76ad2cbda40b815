/*
 * Fetches the custom rest configuration from the server and caches its background image, audio
 * file and JSON on the device. initRestData sends the request, and RestDataObserver takes the
 * first returned bean. It hands that bean's image to Glide, which delivers the bitmap to
 * RestBgTarget and then to saveBitmap at getImageSavePath. It hands the bean's audio to
 * DownloadManager and stores the bean as JSON under CUSTOM_REST_DATA. App.writeSDCard picks the
 * directory and the key store for all three, and isRequesting, shared by initRestData and the
 * observer, keeps requests from overlapping.
 */
package com.jalnoren.plugin.rest.manager

import android.graphics.Bitmap
import android.text.TextUtils
import com.jalnoren.app.App
import com.jalnoren.app.C
import com.jalnoren.plugin.rest.api.RestApiHolder
import com.jalnoren.plugin.rest.bean.RestBean
import com.jalnoren.utils.KeyChainUtil
import com.jalnoren.utils.SpUtil
import com.jalnoren.utils.UrlUtil
import com.jalnoren.utils.downloadutils.DownloadManager
import com.jalnoren.utils.downloadutils.OldDownloadInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.bbnetwork.BBListResponse
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * 休息数据管理类
 */
object RestDataManager {

    /**
     * File name joined to the rest resource directory by getImageSavePath; RestStateManager reads
     * the background from the same path, so changing this moves both the write and the read.
     */
    var imageFileName = "customRestBg.png"

    /**
     * One target shared by every loadRestImage call; each bitmap it receives is written to
     * getImageSavePath.
     */
    private val restBgTarget = RestBgTarget()

    /**
     * 是否正在请求配置
     */
    private var isRequesting = false

    /**
     * 初始化休息数据
     */
    fun initRestData() {
        LogUtil.e("initRestData isRequest $isRequesting")
        // A second call while a request is in flight is dropped; the flag is reset once the
        // request succeeds or fails, so later calls request again.
        if (isRequesting) {
            return
        }
        isRequesting = true
        // The request runs on the io scheduler and is observed on the main thread, so
        // RestDataObserver, including its reset of isRequesting, runs on the main thread.
        RestApiHolder.getRestApi()
            .getRestInfo(UrlUtil.getRestUrl())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RestDataObserver())
    }

    /**
     * 加载休息图片
     */
    fun loadRestImage(img: String) {
        // An empty image name loads nothing, and any background saved earlier stays on disk.
        if (TextUtils.isEmpty(img)) {
            return
        }
        // img is a path relative to the resource base URL and is appended to it as is.
        val imageUrl = UrlUtil.getUrl4ResourceUrl() + img
        // Glide is bound to the activity App.get().getCurAct() returns, and the decoded bitmap
        // goes to restBgTarget.
        Glide.with(App.get().getCurAct()).asBitmap().load(imageUrl).into(restBgTarget)
    }

    /**
     * 获取音频文件名称
     */
    fun getAudioName(audio: String): String {
        // Takes the last "/" segment and returns the text before its first dot: "a/b/rain.mp3"
        // gives "rain", and "a/rain" gives "rain".
        return try {
            val list = audio.split("/")
            val array = list[list.size - 1].split(".")
            array[0]
        } catch (e: Exception) {
            audio
        }
    }

    /**
     * 获取音频文件后缀
     */
    fun getAudioExtension(audio: String): String {
        // Returns "." plus the text between the first and second dot of the last segment:
        // "rain.mp3" gives ".mp3", "rain.v2.mp3" gives ".v2"; with no dot, array[1] throws and the
        // whole input is returned.
        return try {
            val list = audio.split("/")
            val array = list[list.size - 1].split(".")
            "." + array[1]
        } catch (e: Exception) {
            audio
        }
    }

    /**
     * 下载音频
     */
    fun downloadAudio(audio: String) {
        if (TextUtils.isEmpty(audio)) {
            return
        }
        try {
            val name = getAudioName(audio)
            val extension = getAudioExtension(audio)
            // Same directory choice as getImageSavePath, so audio and background sit together.
            val path = if (App.writeSDCard) {
                C.Path.REST_RESOURCES_PATH
            } else {
                C.Path.SELF_REST_RESOURCES_PATH
            }
            val file = File("$path/${name}${extension}")
            // Only name and extension are checked, so a file already present under that name is
            // not fetched again.
            if (file.exists()) {
                // 已经下载
                return
            }
            val url = UrlUtil.getUrl4ResourceUrl() + audio
            val downloadInfo: OldDownloadInfo =
                DownloadManager.get().getDownloadInfo(url, extension, name, path)
            // onAudioDownloadState receives the state updates of this download.
            DownloadManager.get().singleDownload(downloadInfo, ::onAudioDownloadState)
        } catch (e: Exception) {
        }
    }

    private fun onAudioDownloadState(downloadInfo: OldDownloadInfo) {
        // Only STATE_FINISHED is acted on; all other states are ignored.
        if (downloadInfo.state == DownloadManager.STATE_FINISHED) {
            LogUtil.e("")
        }
    }

    /**
     * 请求结果
     */
    class RestDataObserver internal constructor() :
        BBResponseObserver<BBListResponse<RestBean>>() {
        /**
         * Clearing the flag lets the next initRestData retry; the stored configuration is left as
         * it was.
         */
        override fun onFail(e: Throwable) {
            super.onFail(e)
            isRequesting = false
            LogUtil.e("initRestData onFailure ${e.message}")
        }

        /**
         * Only the first bean of the list is used. An exception thrown after data is assigned is
         * caught below while data stays non-null, so the stored configuration is then not cleared.
         */
        override fun onSuccess(response: BBListResponse<RestBean>) {
            super.onSuccess(response)
            isRequesting = false
            LogUtil.e("initRestData onResponse")
            var data: RestBean? = null
            try {
                if (response.isSuccess() && response.getData() != null && response.getData()
                        .isNotEmpty()
                ) {
                    // init rest data
                    data = response.getData()[0]
                    if (data != null) {
                        //保存图片
                        loadRestImage(data.image)
                        //保存音频
                        downloadAudio(data.audio)
                        // 保存基本信息
                        if (App.writeSDCard) {
                            // The whole bean is stored as JSON; RestStateManager.loadCustomRest
                            // reads it back from the store chosen by the same App.writeSDCard
                            // test.
                            KeyChainUtil.get()
                                .setKeyChain("CUSTOM_REST_DATA", Gson().toJson(data))
                        } else {
                            SpUtil.getInstance()
                                .putString("CUSTOM_REST_DATA", Gson().toJson(data))
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // data is null when the response is not a success, when the list is null or empty, or
            // when its first element is null.
            if (data == null) {
                // 没有可用配置时清空本地保存的配置
                if (App.writeSDCard) {
                    KeyChainUtil.get().setKeyChain("CUSTOM_REST_DATA", "")
                } else {
                    SpUtil.getInstance().putString("CUSTOM_REST_DATA", "")
                }
            }
        }
    }

    /**
     * 保存Bitmap到路径
     */
    fun saveBitmap(mBitmap: Bitmap, path: String): String? {
        // Creates missing parent directories and the file, then writes the bitmap as PNG. It
        // returns the absolute path, or null on an IOException.
        val filePic: File
        try {
            filePic = File(path)
            if (!filePic.exists()) {
                filePic.parentFile.mkdirs()
                filePic.createNewFile()
            }
            val fos = FileOutputStream(filePic)
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
            fos.close()
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
        return filePic.absolutePath
    }

    /**
     * 获取图片保存路径
     */
    fun getImageSavePath(): String {
        val path = if (App.writeSDCard) {
            C.Path.REST_RESOURCES_PATH + "/" + imageFileName
        } else {
            C.Path.SELF_REST_RESOURCES_PATH + "/" + imageFileName
        }
        return path
    }

    /**
     * 休息图片目标类
     */
    class RestBgTarget : SimpleTarget<Bitmap>() {
        /**
         * The path saveBitmap returns is not used; the saved file is found later through
         * getImageSavePath.
         */
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            saveBitmap(resource, getImageSavePath())
        }
    }
}
