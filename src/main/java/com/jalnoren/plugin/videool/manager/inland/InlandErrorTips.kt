/*
 * AudioPlayer that shows a short toast and plays no_play_sound on both bind and unbind; the two
 * differ only in the string resource shown.
 */
package com.jalnoren.plugin.videool.manager.inland

import android.content.Context
import com.jalnoren.plugin.videool.R
import com.jalnoren.plugin.videool.manager.AudioPlayer
import com.jalnoren.utils.ToastUtil
import com.jalnoren.utils.UIUtil

/**
 * 国内错误提示语
 */
class InlandErrorTips : AudioPlayer() {

    override fun bindContext(context: Context) {
        ToastUtil.toastShort(UIUtil.getString(R.string.net_nonet_try))
        playResource(context, R.raw.no_play_sound)
    }

    override fun unbindContext(context: Context) {
        ToastUtil.toastShort(UIUtil.getString(R.string.setting_net))
        playResource(context, R.raw.no_play_sound)
    }
}
