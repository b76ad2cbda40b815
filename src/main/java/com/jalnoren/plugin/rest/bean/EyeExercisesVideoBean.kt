/*
 * Holds an eye exercise video's URL and update time, both defaulting to empty.
 */
package com.jalnoren.plugin.rest.bean

/**
 * 眼保健操视频bean
 */
class EyeExercisesVideoBean {
    var video_url: String = ""
    var update_time: String = ""
}
