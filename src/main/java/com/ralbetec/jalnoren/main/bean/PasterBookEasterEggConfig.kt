/*
 * Mutable settings for a paster book display: its position, a from value, show and guide flags,
 * and matching lists of paster image paths and IDs.
 */
package com.ralbetec.jalnoren.main.bean

class PasterBookEasterEggConfig {
    var from: Int? = 1
    var pasterBookX = 0f
    var pasterBookY = 0f
    var isPlayPasterBookShowAndGone = false
    var isShowBookGuideGesture = false
    var isShowBookNewTag = false
    var pasterImagePaths: List<String> = ArrayList()
    var pasterIDs: List<String> = ArrayList()
}
