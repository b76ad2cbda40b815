/*
 * Keeps a remotely configured list of recommended story audio in step with local storage and picks
 * which downloaded story to play next. init reads the list from remote config while on Wi-Fi,
 * stores it as JSON in SpUtil, and then walks it one story at a time: requestAudioDownloadUrl asks
 * a REST endpoint for download URLs, AudioUrlResponseObserver passes them to downloadStoryAudio,
 * and AudioDownloadListener falls back to the next URL when a download fails. The stored
 * "REST_STORY_AUDIO_INDEX" string is shared by the download order and by findPlayableStory, which
 * returns the next story whose mp3 already exists. Other helpers build file paths, record a media
 * image path and write bitmaps as PNG files.
 */
package com.jalnoren.plugin.rest.manager

import android.graphics.Bitmap
import android.text.TextUtils
import com.jalnoren.app.App
import com.jalnoren.bean.WeMediaData
import com.jalnoren.interfaces.IWeMediaGetDataCallback
import com.jalnoren.managers.WeMediaManager
import com.jalnoren.plugin.rest.api.RestApiHolder
import com.jalnoren.plugin.rest.bean.AudioDownloadUrlBean
import com.jalnoren.plugin.rest.bean.StoryAppBean
import com.jalnoren.plugin.rest.bean.StoryAudioBean
import com.jalnoren.utils.ApkUtil
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.NetUtil
import com.jalnoren.utils.SpUtil
import com.jalnoren.utils.UrlUtil
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager
import com.ralbetec.jalnoren.bbnetwork.BBResponse
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver
import com.ralbetec.jalnoren.download.DownloadManager
import com.ralbetec.jalnoren.download.core.DownloadInfo
import com.ralbetec.jalnoren.download.template.BaseDownloadTask
import com.ralbetec.jalnoren.download.template.DownloadListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Description：午休故事管理
 */
object RecommendStoryManager {
    const val TAG = "RecommendStoryManager"
    /**
     * filesDir.path has no trailing separator, so "com.ralbetec.jalnoren" is appended directly to the
     * last segment of the directory name instead of forming a subfolder.
     */
    var storyAudioDir = "${App.get().filesDir.path}com.ralbetec.jalnoren/resources/storyAudio/"
    /**
     * App images are stored here as appKey_updateTime.png, a name built by getStoryAppImagePath.
     */
    var storyAppDir = "${App.get().filesDir.path}com.ralbetec.jalnoren/resources/storyApp/"
    /**
     * Set only by RecommendMediaCallback.success, so it stays "" until a load returns at least one
     * item.
     */
    var imagePath = ""

    /**
     * 初始化荐片配置
     */
    fun init() {
        LogUtil.e("initRecommendStoryData")
        //没有wifi不请求
        if (!NetUtil.isWiFiActive()) {
            // Without Wi-Fi nothing runs, not even the clearing branch, so the stored list and
            // index stay as they were.
            return
        }
        val audioList =
            ConfigManager.getInstance().getAllConfig("matrix_Rest_Story_Audio", StoryAudioBean::class.java)
        LogUtil.e(TAG, "audioList:${JsonUtil.toJson(audioList)}")
        // An empty or missing config clears the stored JSON, but it leaves REST_STORY_AUDIO_INDEX
        // and any downloaded mp3 files in place.
        if (null == audioList || audioList.isEmpty()) {
            //没有荐片列表需要清空本地故事数据
            clearLocalStoryData()
        } else {
            // Saving runs first because it may reset the index to "0", and downloadFromStoredIndex
            // reads that index next.
            saveRecommendStoryData(audioList)

            if (NetUtil.isWiFiActive()) {
                try {
                    // The try covers setup errors, such as toInt throwing NumberFormatException on
                    // a stored index that is not a number.
                    downloadFromStoredIndex(audioList)//从上次的index开始下载
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                LogUtil.e(TAG, "wifi不可用,故事音频不请求地址和下载")
            }
        }
    }

    /**
     * 请求自媒体数据
     */
    fun loadRecommendMedia() {
        if (!NetUtil.isNetActive()) {
            LogUtil.e(TAG, "无网络,不请求自媒体")
            return
        }
        // The result arrives later through RecommendMediaCallback, so imagePath has not changed
        // yet when this call returns.
        WeMediaManager.get().loadRestStoryRecommend(RecommendMediaCallback())
    }
    private class RecommendMediaCallback : IWeMediaGetDataCallback {
        override fun fail(code: Int, msg: String?) {
            LogUtil.e(TAG, "loadRestStoryRecommend fail")
        }

        override fun success(datas: List<WeMediaData>?) {
            if (datas?.isNotEmpty() == true) {
                // Only the first item's localImagePath is kept, and a null or empty result leaves
                // the earlier value.
                imagePath = datas[0].localImagePath
            }
            LogUtil.e(TAG, "imagePath:${imagePath}")
        }
    }



    /**
     * 获取本地数据中的音频列表
     */
    fun getStoredRecommendList(): MutableList<StoryAudioBean>? {
        // Returns null both when nothing was ever stored and after clearLocalStoryData, so callers
        // must check for null as well as for an empty list.
        var audioList: MutableList<StoryAudioBean>? = null
        //在读取本地数据
        val json = SpUtil.getInstance().getString("REST_RECOMMEND_STORY_DATA", "")

        if (!TextUtils.isEmpty(json)) {
            // The anonymous TypeToken subclass keeps the generic element type after erasure, so
            // Gson builds StoryAudioBean items rather than generic maps.
            val typeToken = object : com.google.gson.reflect.TypeToken<List<StoryAudioBean>>() {}
            audioList = JsonUtil.fromJson(json, typeToken.type)
        }
        return audioList
    }


    /**
     * 保存荐片数据
     */
    private fun saveRecommendStoryData(list: List<StoryAudioBean>) {
        //读取本地数据
        val json = SpUtil.getInstance().getString("REST_RECOMMEND_STORY_DATA", "")
        // Lists are compared as serialized JSON strings, so reordering counts as a change: stored
        // [a,b] against new [b,a] resets the index to "0".
        if (!TextUtils.isEmpty(json)) {
            //判断两个数据是否一致
            val json2 = JsonUtil.toJson(list)
            LogUtil.i(TAG, "本地数据:${json}")
            LogUtil.i(TAG, "线上数据:${json2}")
            if (!TextUtils.equals(json2, json)) {
                //数据不一致，需要重置index
                SpUtil.getInstance().putString("REST_STORY_AUDIO_INDEX","0")
            }else{
                LogUtil.i(TAG, "和本地数据一致")
            }
        }else{
            // On the first save nothing is stored yet, so the index is left alone and its "0"
            // default applies.
            LogUtil.i(TAG, "saveRecommendStoryData json isEmpty")
        }
        //保存数据
        SpUtil.getInstance().putString("REST_RECOMMEND_STORY_DATA", JsonUtil.toJson(list))

    }

    /**
     * 清空本地数据
     */
    private fun clearLocalStoryData() {
        // An empty string, not a removed key, makes getStoredRecommendList return null.
        SpUtil.getInstance().putString("REST_RECOMMEND_STORY_DATA", "")
        LogUtil.i(TAG, "清空本地数据")
    }

    /**
     * 从本地存储的index开始下载数据
     */
    private fun downloadFromStoredIndex(list:List<StoryAudioBean>){

        //从本地获取上一次的index
        var storyIndex = SpUtil.getInstance().getString("REST_STORY_AUDIO_INDEX","0").toInt()
        LogUtil.e(TAG, "下载音频 storyIndex $storyIndex")

        //从多的数据中取出上一次播放的index后面的数据
        if (list.isNullOrEmpty()) return
        else if (storyIndex>=list.size) storyIndex = 0
        // Rotates the list so downloads start at the stored index and wrap around. For example,
        // with 5 items and stored index 3 the order is 3,4,0,1,2, and a stored 5 or more starts
        // from 0.
        val tempList = mutableListOf<StoryAudioBean>()
        for (i in storyIndex until list.size){
            tempList.add(list[i])
        }
        //如果不是从零开始的，还需要把零到上一次index的添加到后面
        if (storyIndex!=0){
            for (i in 0 until storyIndex){
                tempList.add(list[i])
            }
        }

        //开始下载音频请求地址
        try {
            // Only the first request starts here. Each later item is requested from the observer
            // and listener callbacks, so this try covers just the synchronous setup.
            requestAudioDownloadUrl(tempList,0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取故事应用图片
     */
    fun getStoryAppImagePath(bean: StoryAppBean):String{
        val fileName = buildAppImageKey(bean)
        // The name includes updateTime, so a bean with a new updateTime maps to a new file and the
        // old image no longer matches.
        return "$storyAppDir${fileName}.png"
    }
    /**********************************故事音频本地地址处理*************************************/
    /**
     * 获取故事音频
     */
    fun getStoryAudioPath(id: String):String{
        val audio = normalizeAudioId(id)
        // The audio id maps straight to the file name, so the same id always points to the same
        // file and the existence checks rely on that.
        return "$storyAudioDir${audio}.mp3"
    }

    private fun normalizeAudioId(audioId: String): String {
        return audioId
    }

    /**
     * 生成appBean对应的图片存储名称(appKey_updateTime)
     */
    private fun buildAppImageKey(appInfo: StoryAppBean):String{
        return "${appInfo.appKey}_${appInfo.updateTime}"
    }
    /**********************************故事音频本地地址处理*************************************/


    /**
     * 下载录音请求地址
     */
    private fun requestAudioDownloadUrl(list:List<StoryAudioBean>,index:Int){
        // This ends the chain when the index moves past the last story.
        if (list.isNullOrEmpty() || index>=list.size){
            LogUtil.i(TAG, "requestAudioDownloadUrl audioList is over")
            return
        }
        //域名
        val url = UrlUtil.getRestStoryAudioUrl()
        LogUtil.i(TAG, "url:${url}")
        val  bitrate =  0
        //id
        val storyAudio = list[index]
        // The request runs on the io scheduler and its result arrives on the main thread, so each
        // next step of the chain also starts from the main thread.
        RestApiHolder.getRestApi().getDownloadUrl(url,storyAudio.audio,1,bitrate)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AudioUrlResponseObserver(list,index))
    }
    /**
     * Carries the list and position so each response knows its story and can go on with index + 1.
     */
    private class AudioUrlResponseObserver(
        val list: List<StoryAudioBean>,
        val index: Int
    ) : BBResponseObserver<BBResponse<AudioDownloadUrlBean>>() {
        override fun onFail(
            response: retrofit2.Response<BBResponse<AudioDownloadUrlBean>>?,
            e: Throwable
        ) {
            super.onFail(response, e)
            LogUtil.e(TAG, "getRecommendStoryData onFailure ${e.message}")
            // A failed request is not retried; the chain moves on to the next story.
            requestAudioDownloadUrl(list,index+1)//继续下一个
        }

        override fun onSuccess(response: retrofit2.Response<BBResponse<AudioDownloadUrlBean>>) {
            super.onSuccess(response)
            try {
                // The body, its success flag and its data must all be present, or the else branch
                // logs whatever it can and skips the story.
                if (null != response.body() && response.body()!!.isSuccess && null != response.body()!!.data) {
                    //响应数据
                    val audioDownloadUrlBean = response.body()!!.data
                    LogUtil.e(TAG, "getRecommendStoryData onResponse ${JsonUtil.toJson(audioDownloadUrlBean)}")
                    if (null != audioDownloadUrlBean) {
                        //音频文件资源下载链接
                        if (null != audioDownloadUrlBean.urlList && audioDownloadUrlBean.urlList.isNotEmpty()) {
                                // Starts with the first URL; any further URLs serve as fallbacks,
                                // tried in order by AudioDownloadListener.
                                downloadStoryAudio(audioDownloadUrlBean,list,index,0)
                        } else {
                            requestAudioDownloadUrl(list,index+1)//继续下一个
                            LogUtil.e(TAG, "downloadStoryAudio list is empty")
                        }
                    } else {
                        //音频地址数据为空
                        requestAudioDownloadUrl(list,index+1)//继续下一个
                        LogUtil.e(TAG, "audioDownloadUrlBean is null")
                    }
                } else {
                    //响应异常
                    if (null == response.body()) {
                        LogUtil.e(TAG, "response.body() == null")
                    } else {
                        LogUtil.e(TAG, "response msg:" + response.body()?.resultMessage)
                        LogUtil.e(TAG, "response code:" + response.body()?.resultCode)
                    }
                    requestAudioDownloadUrl(list,index+1)//继续下一个
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                LogUtil.e(TAG, "request  onSuccess and error")
                // Any exception while reading the response also advances the chain, so one bad
                // response does not stop later stories.
                requestAudioDownloadUrl(list,index+1)//继续下一个
            }
        }
    }
    /**
     * 下载音频
     */
    private fun downloadStoryAudio(
        bean: AudioDownloadUrlBean,
        list: List<StoryAudioBean>,
        index: Int,
        urlIndex: Int
    ) {
        if (list.isNullOrEmpty() || index>=list.size){
            LogUtil.i(TAG, "downloadStoryAudio audioList is over")
            return
        }
        // Every URL for this story has been tried. For example, with 2 URLs a call with urlIndex 2
        // moves on to the next story.
        if (urlIndex >= bean.urlList.size) {
            LogUtil.i(TAG, "downloadStoryAudio urlList is over")
            requestAudioDownloadUrl(list, index + 1)//继续下一个
            return
        }
        //地址
        var url: String = bean.urlList[urlIndex]

        //测试短音频
        if (SpUtil.getInstance().getBoolean("TEST_STORY_WITH_SHORT_AUDIO",false)){
            url = " https://media.example/AppAd/AdAudio/20220930/f7f744e58fce46d0a8632f7ffe96f08f.mp3"
        }
        val storyAudio = list[index]
        //文件路径
        val path = getStoryAudioPath(storyAudio.audio)
        val file = File(path)
        //文件是否存在
        if (file.exists()) {
            //存在，不再下载
            LogUtil.i(TAG, "音频文件已下载:${storyAudio.audio}")
            return
        }
        LogUtil.i(TAG, "音频文件不存在，需下载:${storyAudio.audio}")
        //文件不存在，开始下载
        DownloadManager.download(
            url, path, AudioDownloadListener(path, url, bean, list, index, urlIndex)
        )
    }
    /**
     * Holds the same arguments as downloadStoryAudio so a failure can resume at the next URL for
     * the same story.
     */
    class AudioDownloadListener(
        val path: String,
        val url: String,
        val bean: AudioDownloadUrlBean,
        val list: List<StoryAudioBean>,
        val index: Int,
        val urlIndex: Int
    ) : DownloadListener() {

        override fun onCompleted(task: BaseDownloadTask?, info: DownloadInfo?) {
            BBLogUtil.e(TAG, "$path 下载成功: $url")
        }

        override fun onFailed(
            task: BaseDownloadTask?, info: DownloadInfo?, code: Int, message: String?
        ) {
            BBLogUtil.e(TAG, "$path 下载失败: $url")
            // Tries the next URL for this story. Once the URLs run out, the count check in
            // downloadStoryAudio moves on to the next story.
            downloadStoryAudio(bean, list, index, urlIndex+1)
        }
    }

    /**
     * 寻找可播放的故事
     */
    fun findPlayableStory(audioList: List<StoryAudioBean>,isNeedUpdateIndex: Boolean): StoryAudioBean? {

        //获取上次故事index
        var storyAudioIndex = SpUtil.getInstance().getString("REST_STORY_AUDIO_INDEX","0").toInt()

        if (audioList.isEmpty()) return null
        // An index past the end wraps to the start. For example, a stored "7" with 5 stories scans
        // from 0.
        if (storyAudioIndex >= audioList.size) storyAudioIndex = 0 //超出故事范围

        //从上次的index开始，返回第一个音频文件已存在的故事
        for (i in storyAudioIndex..audioList.size - 1) {
            // Scans from the stored index to the end, then from 0 up to the index, so each story
            // is checked once and the first one with an existing file wins.
            val story = audioList[i]
            val audioStr = getStoryAudioPath(story.audio)
            LogUtil.e(TAG, "故事_${i} $audioStr")
            val file = File(audioStr)
            if (file.exists()) {
                LogUtil.e(TAG, "返回故事_${i} $audioStr")
                if (isNeedUpdateIndex){
                    // Stores i + 1 so the next call starts after this story. With 4 stories,
                    // finding story 3 stores "4", which the next call wraps to 0.
                    SpUtil.getInstance().putString("REST_STORY_AUDIO_INDEX",(i + 1).toString())
                }
                return story
            }
        }

        //如果当前索引不是0，则需要从零检索到storyAudioIndex
        if (storyAudioIndex != 0) {
            // The wrap-around part covers only the stories before the starting index, so none is
            // checked twice.
            for (i in 0..< storyAudioIndex) {
                val story = audioList[i]
                val audioStr = getStoryAudioPath(story.audio)
                LogUtil.e(TAG, "故事_${i} $audioStr")
                val file = File(audioStr)
                if (file.exists()) {
                    LogUtil.e(TAG, "返回故事_${i} $audioStr")
                    if (isNeedUpdateIndex){
                        SpUtil.getInstance().putString("REST_STORY_AUDIO_INDEX",(i + 1).toString())
                    }
                    return story
                }
            }
        }
        // Returns null when no story in the list has a downloaded file.
        return null
    }


    /**
     * 寻找可展示未安装的应用
     */
    private fun findUninstalledStoryApp(appInfo: StoryAppBean): StoryAppBean? {
        //1、应用安装就跳过
        val appKey = if (App.get().channel == "A016") appInfo.oppoAppKey else appInfo.appKey
        // The key checked depends on the app channel, and an app that is already installed yields
        // null.
        if (ApkUtil.isInstalled(appKey)) return null
        //2、没有图片就跳过
        if (!File(getStoryAppImagePath(appInfo)).exists()) return null

        // Reached only when the app is not installed and its image file from getStoryAppImagePath
        // exists.
        return appInfo
    }

    /**
     * 保存bitmap
     */
    fun saveBitmapAsPng(mBitmap: Bitmap, path: String): String? {
        try {
            val file = File(path)
            if (!file.exists()) {
                // Creates missing parent directories first, because createNewFile fails when the
                // directory is absent.
                file.parentFile.mkdirs()
                file.createNewFile()
            }
            val outStream = FileOutputStream(file)
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream)
            outStream.flush()
            outStream.close()
            // Returns the absolute path on success and null when an IOException is caught; other
            // exception types are not caught here.
            return file.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }
}
