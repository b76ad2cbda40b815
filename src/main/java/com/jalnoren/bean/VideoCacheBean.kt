/*
 * Describes one cached video for listing and deletion. isChecked marks its selection in the list,
 * and every field has a non-null default.
 */
package com.jalnoren.bean

/**
 * 已缓存的视频，家长中心空间页展示与删除用
 */
class VideoCacheBean {
    var id: String = ""
    var title: String = ""
    var describe: String = ""
    var imgUrl: String = ""
    var imgPath: String = ""
    var filePath: String = ""
    /**
     * 文件大小（字节）
     */
    var packSize: Long = 0
    /**
     * 最近使用时间（毫秒）
     */
    var useTime: Long = 0
    var isChecked: Boolean = false
}
