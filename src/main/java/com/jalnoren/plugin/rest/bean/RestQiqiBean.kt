/*
 * Holds one rest page dialogue audio, with its id, duration text and Svga flag.
 */
package com.jalnoren.plugin.rest.bean

/**
 * 休息页对话bean
 */
class RestQiqiBean() {
    var audioId = 0
    var audio: String = ""
    var audioTime = "0"
    var isShowSvga = false

}
