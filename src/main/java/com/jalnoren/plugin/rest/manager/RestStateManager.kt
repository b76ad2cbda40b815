/*
 * Decides what a rest screen shows. buildRestResources picks a rest type, loads a background
 * through createRestBackground and cropToRatio, fills the sound or talk settings for that type,
 * optionally adds a recommended story, and reads the saved sound position. Clock strings are
 * turned into seconds of the day so isNightMode and getRestRemainSeconds can compare the current
 * time with the wake and sleep times from RestTimeHelper. Callers set restRequested, and
 * buildRestResources reads and clears it. loadCustomRest fills currentRestBean from the
 * configuration RestDataManager stores, and adMediaBean supplies the ad background.
 */
package com.jalnoren.plugin.rest.manager

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import com.jalnoren.app.App
import com.jalnoren.bean.ADMediaBean
import com.jalnoren.plugin.rest.R
import com.jalnoren.plugin.rest.bean.RestBean
import com.jalnoren.plugin.rest.bean.RestQiqiBean
import com.jalnoren.plugin.rest.bean.RestResourcesBean
import com.jalnoren.plugins.pao.AccountPao
import com.jalnoren.utils.BitmapUtil
import com.jalnoren.utils.IntegerUtil
import com.jalnoren.utils.KeyChainUtil
import com.jalnoren.utils.PCKeyChainUtils
import com.jalnoren.utils.SpUtil
import com.jalnoren.utils.StringUtil
import com.jalnoren.utils.TimeUtil
import com.google.gson.Gson
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.baseservice.homepage.HomePageShowInterceptor
import com.ralbetec.jalnoren.baseservice.rest.RestTimeHelper
import java.io.File

/**
 * 休息状态管理类
 */
object RestStateManager {

    /**
     * 首页显示拦截器
     */
    var interceptor: HomePageShowInterceptor? = null

    /**
     * 类型-默认
     */
    private val TYPE_DEFAULT = 0

    /**
     * 类型-HQY
     */
    private val TYPE_HQY = 1

    /**
     * 类型-广告
     */
    private val TYPE_AD = 2

    /**
     * 类型-自定义休息
     */
    private val TYPE_QIQI = 3

    /**
     * 护眼模式滤镜
     */
    private val TYPE_EYE = 4

    /**
     * 请求rest的中间变量，默认是false
     */
    private var restRequested = false

    /**
     * 当前这次休息用的数据对象
     */
    private var currentRestBean: RestBean? = null

    /**
     * 广告UI对象
     */
    private var adMediaBean: ADMediaBean? = null


    /**
     * 是否是同一次休息
     */
    private fun isSameRestStart(): Boolean {
        // 获取休息一次的唯一标识
        val account = AccountPao.isLogin()
        // REST_START comes from PCKeyChainUtils when logged in and from SpUtil otherwise, while
        // EYE_REST_START always comes from PCKeyChainUtils; both default to "0", so two missing
        // values count as the same rest.
        val startTime = if (account) {
            PCKeyChainUtils.getValues("REST_START", "0")
        } else {
            SpUtil.getInstance().getString("REST_START", "0")
        }
        val oldStartTime = PCKeyChainUtils.getValues("EYE_REST_START", "0")
        return startTime == oldStartTime
    }

    /**
     * 是否是夜间模式
     */
    fun isNightMode(): Boolean {
        // isNightSupported returns false, so this returns false before the time check below runs.
        if (!isNightSupported()) {
            return false
        }
        val wakeUpTimeSeconds: Long = getRestTimeSeconds("1")
        val sleepTimeSeconds: Long = getRestTimeSeconds("2")
        val currentSeconds: Long = getCurrentSecond()
        LogUtil.e("wakeSecond:$wakeUpTimeSeconds sleepSecond:$sleepTimeSeconds curSecond:$currentSeconds ")
        // Night means at or before wake or at or after sleep: with wake 07:00 = 25200 and sleep
        // 22:00 = 79200, 23:00 = 82800 is night and 12:00 = 43200 is not.
        return !(currentSeconds <= sleepTimeSeconds - 1 && wakeUpTimeSeconds + 1 <= currentSeconds)
    }

    /**
     * 是否支持夜间模式
     */
    fun isNightSupported(): Boolean {
        return false
    }

    /**
     * 获取休息时间剩余时间
     */
    fun getRestRemainSeconds(): Int {
        val currentSeconds: Long = getCurrentSecond()
        val wakeUpTimeSeconds: Long = getRestTimeSeconds("1")
        val sleepTimeSeconds: Long = getRestTimeSeconds("2")
        val remainSeconds: Long
        // "00:00" parses to 86400, so this range runs from sleep time to the end of the day: with
        // sleep 22:00 and wake 07:00, 23:00 gives (86400 - 82800) + 25200 = 28800, 05:00 gives
        // 25200 - 18000 = 7200, and midday gives 0.
        if (currentSeconds in sleepTimeSeconds..parseTimeToSeconds("00:00")) {
            remainSeconds = (parseTimeToSeconds("00:00") - currentSeconds) + wakeUpTimeSeconds
        } else if (0 <= currentSeconds && currentSeconds <= wakeUpTimeSeconds) {
            remainSeconds = wakeUpTimeSeconds - currentSeconds
        } else {
            remainSeconds = 0
        }
        return remainSeconds.toInt()
    }

    /**
     * HQY类型
     */
    fun getTypeHqy(): Int {
        return TYPE_HQY
    }

    /**
     * 广告类型
     */
    fun getTypeAd(): Int {
        return TYPE_AD
    }

    /**
     * 自定义休息类型
     */
    fun getTypeQiqi(): Int {
        return TYPE_QIQI
    }

    /**
     * 护眼模式滤镜
     */
    fun getTypeEye(): Int {
        return TYPE_EYE
    }

    /**
     * 默认类型
     */
    fun getTypeDefault(): Int {
        return TYPE_DEFAULT
    }

    /**
     * 是否请求了休息数据
     */
    fun isRestRequested(): Boolean {
        return restRequested
    }

    /**
     * 请求了休息数据
     */
    fun setRestRequested(restRequested: Boolean) {
        // buildRestResources clears this flag each time it runs, so a request covers one build
        // only.
        this.restRequested = restRequested
    }

    /**
     * 构建返回数据
     */
    fun buildRestResources(context: Context, isMinutes: Boolean): RestResourcesBean {
        val data = RestResourcesBean()
        val curSoundPosition: String

        // 1、先加载图片
        data.isNight = isNightMode()
        LogUtil.e("type " + data.restType)

        // The ad path returns early with only isNight and restType set: no background, sound,
        // story or sound position, and any pending story request is dropped.
        if (isMinutes) {
            restRequested = false
            data.restType = TYPE_AD
            return data
        } else {
            // createRestBackground has no branch for TYPE_DEFAULT and returns null for it, so the
            // default type carries no background bitmap.
            data.restType = TYPE_DEFAULT
            data.restBgBitmap = createRestBackground(context, data.restType)
            // The fallback applies only when a non-default type fails to load its background; it
            // then retries as default.
            if (data.restBgBitmap == null && data.restType != TYPE_DEFAULT) {
                // 加载失败,兜底处理
                data.restType = TYPE_DEFAULT
                data.restBgBitmap = createRestBackground(context, data.restType)
            }
        }

        // 2、配置UI信息
        when (data.restType) {
            // The two raw-clip types play bundled clips listed in restSoundIdList, with
            // isPlayPathSound false.
            TYPE_DEFAULT -> {
                data.isPlayPathSound = false
                data.restSoundIdList.add(R.raw.rest_guide)
            }

            TYPE_HQY -> {
                data.isPlayPathSound = false
                data.restSoundIdList.add(R.raw.hqy_restword)
            }

            // Needs a bean loaded by loadCustomRest; without one, no talk bean is set and
            // isShowTalk is not changed.
            TYPE_QIQI -> {
                // 配置自定义休息模式
                currentRestBean?.let { restBean ->
                    data.isShowTalk = true
                    val restTalkBean = RestQiqiBean()
                    restTalkBean.audioTime = restBean.audio_time
                    restTalkBean.audio = restBean.audio
                    restTalkBean.isShowSvga = restBean.isShowSvga()
                    data.restTalkBean = restTalkBean
                }
            }

            // Uses the bundled eye clip, a fixed audioTime of "4" and the bundled eye background.
            TYPE_EYE -> {
                //护眼模式滤镜
                data.isShowTalk = true
                val restTalkBean = RestQiqiBean()
                restTalkBean.audioTime = "4"
                restTalkBean.audioId = R.raw.eye
                restTalkBean.isShowSvga = true
                data.restTalkBean = restTalkBean
            }
        }

        // A story is attached only when requested, the type is default and it is not night; with
        // no stored list, storyAudioBean is left unset.
        if (restRequested) {
            if (data.restType == TYPE_DEFAULT) {
                if (isNightMode()) {
                    // 夜间模式没有声音
                } else {
                    val storyAudios = RecommendStoryManager.getStoredRecommendList()
                    if (storyAudios != null) {
                        val storyAudioBean = RecommendStoryManager.findPlayableStory(storyAudios, true)
                        data.storyAudioBean = storyAudioBean
                    }
                }
            }
        }

        // 3、读取当前音频位置
        LogUtil.e("data.restType ${data.restType}")
        // The position is stored as a string; a value that does not parse leaves mCurSound
        // unchanged.
        curSoundPosition = PCKeyChainUtils.getValues("REST_SOUND_POSITION", "0")
        try {
            val i = Integer.parseInt(curSoundPosition)
            data.mCurSound = i
        } catch (e: Exception) {

        }
        restRequested = false
        return data
    }

    /**
     * 将文件列表中的所有mp3文件按序号添加到集合中
     *
     * @param file  要遍历的文件
     * @param listS 存放文件路径的集合
     */
    private fun listSearch1(file: Array<File>, listS: MutableList<String>) {
        // Collects paths whose name contains "mp3" anywhere, then adds them ordered by numeric
        // name: from 2.mp3, 1.mp3 and intro.mp3 it looks for names "1" to "3" and adds 1.mp3 then
        // 2.mp3, dropping intro.mp3.
        val listNum = ArrayList<String>()

        // 遍历文件，将所有mp3文件的路径加入集合中
        for (value in file) {
            val fileName = value.absolutePath
            val fileName2 = fileName.substring(fileName.lastIndexOf("/"))

            // 把符合的文件放在集合中
            if (fileName2.contains("mp3")) {
                listNum.add(value.absolutePath)
            }
        }
        // 按文件名序号排序加入
        for (i in 0 until listNum.size) {
            // For each number only the first matching path is added, so a name outside 1..n or a
            // repeated number adds nothing.
            for (name in listNum) {
                if (StringUtil.getFileNameWithOutExtension(name) == "" + (i + 1)) {
                    listS.add(name)
                    break
                }
            }
        }
    }

    /**
     * 创建休息图片
     */
    private fun createRestBackground(context: Context, type: Int): Bitmap? {
        // The ad image, saved custom image or bundled eye image is loaded, then passed through
        // cropToRatio; any other type yields null.
        var bitmap: Bitmap? = null
        if (type == TYPE_AD) {
            adMediaBean?.apply {
                try {
                    // At night the night image is used when it exists as a regular file, otherwise
                    // the day image; an exception also falls back to the day image.
                    bitmap = if (isNightMode()) {
                        val file = File(adMediaBean!!.nightImage)
                        if (file.exists() && !file.isDirectory) {
                            BitmapUtil.getBitmapFromPath(adMediaBean!!.nightImage)
                        } else {
                            BitmapUtil.getBitmapFromPath(adMediaBean!!.dayImage)
                        }
                    } else {
                        BitmapUtil.getBitmapFromPath(adMediaBean!!.dayImage)
                    }
                } catch (e: Exception) {
                    bitmap = BitmapUtil.getBitmapFromPath(adMediaBean!!.dayImage)
                }
            }

        } else if (type == TYPE_QIQI) {
            currentRestBean?.apply {
                val image = File(RestDataManager.getImageSavePath())
                // The custom type needs both a non-empty image field and the saved file; returning
                // here skips the crop.
                if (TextUtils.isEmpty(this.image) || !image.exists()) {
                    // 资源文件不存在
                    return null
                }
                val imageUri = Uri.fromFile(image)
                bitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, imageUri)
            }
        } else if (type == TYPE_EYE) {
            bitmap =
                BitmapUtil.getBitmapFromResId(context, R.mipmap.bg_rest_eye);
        }
        // 修改比例
        return cropToRatio(bitmap)
    }

    /**
     * Crops to the phone ratio (width / height), keeping the full width when it can. A 1000x1000
     * bitmap at ratio 2.0 gives height 500, cut from y = 250. A 1000x400 one gives height 400 and
     * width 800, cut from x = 0 and y = 0.
     */
    private fun cropToRatio(targetBmp: Bitmap?): Bitmap? {
        if (targetBmp == null) {
            return null
        }
        var cropBmp: Bitmap? = null;
        try {
            var width: Int;
            var height = (targetBmp.width / App.getPhoneConf().getRatio()).toInt();
            if (height > targetBmp.height) {
                height = targetBmp.height;
                width = (height * App.getPhoneConf().getRatio()).toInt();
            } else {
                width = targetBmp.width;
            }
            // A bitmap already at the ratio is returned unchanged and is not recycled.
            if (width == targetBmp.width && height == targetBmp.height) {
                return targetBmp;
            }
            cropBmp =
                Bitmap.createBitmap(targetBmp, 0, (targetBmp.height - height) / 2, width, height);
            // After a crop the source bitmap is recycled, so callers may use only the returned
            // one; an exception here makes the result null.
            targetBmp.recycle();
        } catch (e: Exception) {
            e.printStackTrace();
        }
        return cropBmp;
    }

    /**
     * 获取当前时间（秒数）
     */
    private fun getCurrentSecond(): Long {
        // Drops the first 11 characters of the current time string and parses the rest as a clock
        // time.
        val time = TimeUtil.getCurrentTime()
        val currentTime = time.substring(11, time.length)
        return parseTimeToSeconds(currentTime)
    }

    /**
     * 将时间字符串转为秒
     */
    private fun parseTimeToSeconds(currentTime: String): Long {
        // "07:30" gives 27000 and "07:30:15" gives 27015. Any time whose hour and minute are both
        // "00" counts as hour 24, so "00:00" gives 86400 and sorts after evening times. A string
        // with no ":" throws and yields 0.
        var seconds: Long = 0
        try {
            val array =
                currentTime.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            if (array.size >= 2 && array[0] == "00" && array[1] == "00") {
                array[0] = "24"
            }
            seconds =
                IntegerUtil.str2Int(array[0]).toLong() * 60 * 60 + IntegerUtil.str2Int(array[1]).toLong() * 60
            if (array.size == 3) {
                seconds += IntegerUtil.str2Int(array[2]).toLong()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return seconds
    }

    /**
     * 获取休息时间秒数，id=1为唤醒，id=2为休眠
     */
    private fun getRestTimeSeconds(id: String?): Long {
        // "1" selects the wake time; any other id, including null, selects the sleep time.
        return if (("1" == id)) {
            parseTimeToSeconds(RestTimeHelper.getWakeUpTime())
        } else {
            parseTimeToSeconds(RestTimeHelper.getSleepTime())
        }
    }

    /**
     *
     * 是否加载有配置信息
     */
    private fun loadCustomRest(): Boolean {
        // 是否有配置数据和资源同时满足
        var json: String = ""
        // Reads from the same store RestDataManager writes to, chosen by the same App.writeSDCard
        // test; an empty value skips parsing.
        if (App.writeSDCard) {
            json = KeyChainUtil.get().getKeyChain("CUSTOM_REST_DATA")
        } else {
            json = SpUtil.getInstance().getString("CUSTOM_REST_DATA", "")
        }
        if (!TextUtils.isEmpty(json)) {
            val restData = Gson().fromJson<RestBean>(json, RestBean::class.java)
            // A bean is kept only when it is open and its image file exists. Otherwise
            // currentRestBean is left as it was, so the result is also true when an earlier call
            // set it.
            if (restData?.isOpen() == true) {
                val file = File(RestDataManager.getImageSavePath())
                if (file.exists()) {
                    currentRestBean = restData
                }
            }
        }
        return currentRestBean != null
    }
}
