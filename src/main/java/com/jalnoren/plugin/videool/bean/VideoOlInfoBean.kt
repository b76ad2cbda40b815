/*
 * Holds one episode's play address and its retry state; a new instance starts with retryCount 1,
 * level 0 and canRetry 1.
 */
package com.jalnoren.plugin.videool.bean

/**
 * The play address of one episode and what the next request for it should ask for: the retry
 * count, the quality level the server answered and whether it allows another retry (0 = no).
 */
class VideoOlInfoBean {
    var url: String = ""
    var retryCount: Int = 1
    var level: Int = 0
    var canRetry: Int = 1
}
