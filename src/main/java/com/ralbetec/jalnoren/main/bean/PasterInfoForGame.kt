/*
 * Tracks a total count and a mutable list of pasters, each with a tag, an image path and a get
 * time.
 */
package com.ralbetec.jalnoren.main.bean

class PasterInfoForGame {

    var totalCout = 0

    var stickerList: MutableList<PasterInfo> = ArrayList()

    class PasterInfo {
        var tag: String = ""
        var imagePath: String = ""

        var getTime: Long = 0

        // Equality and hashCode use tag alone, so list lookups or sets treat pasters with the same
        // tag as duplicates whatever their path or time.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PasterInfo) return false
            return other.tag == tag
        }

        override fun hashCode(): Int {
            return tag.hashCode()
        }

    }

}
