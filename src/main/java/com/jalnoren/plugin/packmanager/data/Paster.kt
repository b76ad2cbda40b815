/*
 * Sticker record mapped from JSON through Gson names, plus local state: list position, shown flag
 * and a cached image path. checkServiceImgFileExist derives that path; isImgFileExist only
 * rechecks it.
 */
package com.jalnoren.plugin.packmanager.data

import com.jalnoren.utils.BBCommonHelp
import com.jalnoren.utils.BBFileUtil
import com.google.gson.annotations.SerializedName

/**
 * 贴纸
 */
class Paster {
    @SerializedName("stickerID")
    var pasterID: String? = ""

    @SerializedName("stickerName")
    var pasterName: String? = ""

    @SerializedName("stickerImg")
    var pasterImg: String? = ""

    @SerializedName("getTime")
    var getTime: Long? = 0

    /**
     * 当前贴纸在本地中的位置
     */
    var localItemPosition: Int = 0

    /**
     * 是否已获取
     */
    fun isGet() = getTime?.let {
        // Null, zero and negative times all count as not obtained.
        it > 0
    } ?: false

    /**
     * 是否已展示
     */
    var isShow: Boolean = false

    var localImgPath: String = ""


    /**
     * Identity is pasterID alone, so stickers with the same ID are equal and collapse in sets or
     * maps whatever their name, image or state. hashCode matches, and a null ID hashes to 0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Paster) return false
        return other.pasterID == this.pasterID
    }

    override fun hashCode(): Int {
        return pasterID.hashCode()
    }

    constructor() {
    }

    val isImgFileExist: Boolean
        /**
         * 判断图片文件是否存在
         */
        get() {
            if (localImgPath.isEmpty() || !BBFileUtil.checkFile(localImgPath)) {
                return false
            }
            return true
        }

    /**
     * 取服务器图片的本地路径并判断文件是否存在
     */
    fun checkServiceImgFileExist(): Boolean {
        // Overwrites localImgPath from the download tag and pasterImg, so a later isImgFileExist
        // checks this derived path.
        localImgPath = BBCommonHelp.getDownloadFilePath(filePasterTag, pasterImg)
        if (localImgPath.isEmpty() || !BBFileUtil.checkFile(localImgPath)) {
            return false
        }
        return true
    }

    companion object {
        const val filePasterTag = "bb_paster"
    }
}
