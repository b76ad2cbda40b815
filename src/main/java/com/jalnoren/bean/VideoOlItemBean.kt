/*
 * Describes one online video and where it was opened from. payType and tagType are stored as
 * codes, and the derived flags read them.
 */
package com.jalnoren.bean

/**
 * One video of the online video list, with the home column and topic it was opened from.
 */
class VideoOlItemBean {
    var id: String? = null
    @JvmField
    var albumID: String? = null
    var name: String? = null
    var coverUrl: String? = null
    /**
     * 角标文字，如 "新"、"热"
     */
    var tag: String? = null
    /**
     * 0 免费，1 会员，2 付费
     */
    var payType: Int = 0
    /**
     * 0 无，1 新，2 热，3 其他
     */
    var tagType: Int = 0
    var columnID: String? = null
    var columnType: String? = null
    @JvmField
    var columnName: String? = null
    var classifyID: String? = null
    var classifyType: Int = 0
    @JvmField
    var classifyName: String? = null
    /**
     * 是否单个播放（不带列表）
     */
    var isSinglePlay: Boolean = false
    var isOpened: Boolean = false
    /**
     * 最近播放时间（毫秒）
     */
    var playTime: Long = 0

    /**
     * Only payType 0 counts as free; 1 and 2 both give false.
     */
    val isFree: Boolean
        get() = payType == 0

    /**
     * The tag flags cannot overlap, since each one compares tagType with a single value, and a
     * tagType of 0 sets none of them.
     */
    val isNew: Boolean
        get() = tagType == 1

    val isHot: Boolean
        get() = tagType == 2

    /**
     * 限免（角标类型 3，与首页视频项一致）
     */
    val isLimitFree: Boolean
        get() = tagType == 3
}
