/*
 * Data for one rest period, with checks for whether it is open now and whether to show the Svga
 * animation.
 */
package com.jalnoren.plugin.rest.bean

class RestBean {

    var id: String = ""
    var title: String = ""
    var start_time: String = ""
    var end_time: String = ""
    var image: String = ""
    var audio: String = ""
    var audio_time: String = ""
    var update_time: Long = 0

    // 为"1"时显示Svga动画
    private var is_talk: String = ""

    fun set_talk(is_talk: String) {
        this.is_talk = is_talk
    }

    fun is_talk(): String {
        return is_talk
    }

    /**
     * Compares the current epoch seconds with the times narrowed by one second at each end. For
     * example, start 100 and end 200 count as open only from 101 to 199, and times that cannot be
     * parsed return false.
     */
    fun isOpen(): Boolean {
        try {
            val startTime = start_time.toLong() + 1
            val endTime = end_time.toLong() - 1
            val nowTime = System.currentTimeMillis() / 1000
            return startTime <= nowTime && nowTime <= endTime
        } catch (ignore: Exception) {
            return false
        }
    }

    //是否显示Svga动画
    fun isShowSvga(): Boolean {
        return "1" == is_talk
    }
}
