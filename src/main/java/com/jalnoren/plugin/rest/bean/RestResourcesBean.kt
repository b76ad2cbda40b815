/*
 * Gathers what a rest page needs: the background image, local sound paths and ids, story audio, an
 * ad and talk data, plus the current sound, night and type state.
 */
package com.jalnoren.plugin.rest.bean

import android.graphics.Bitmap
import com.jalnoren.bean.ADMediaBean

class RestResourcesBean {

    var restBgBitmap: Bitmap? = null  //休息页图片

    var restSoundPathList: MutableList<String> = ArrayList() //本地休息页声音本地路径

    var restSoundIdList: MutableList<Int> = ArrayList() //本地休息页声音Id

    var storyAudioBean: StoryAudioBean? = null  //音频对象

    var mAdMediaBean: ADMediaBean? = null //休息广告

    var mCurSound = 0

    var isNight = false

    var isShowTalk = false

    var isPlayPathSound = false

    var restType = 0

    var restTalkBean: RestQiqiBean? = null
}
