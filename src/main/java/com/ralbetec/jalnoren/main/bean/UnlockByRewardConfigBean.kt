/*
 * Describes an unlock rule: how content is unlocked (subscription or reward ad) and what is
 * awarded (times or days), with the award amounts. It also holds a list of package config IDs and
 * a local award time. The string constants live in source-retained annotation classes, which mark
 * the fields.
 */
package com.ralbetec.jalnoren.main.bean

import com.google.gson.annotations.SerializedName

/**
 * desc   :激励解锁
 */
class UnlockByRewardConfigBean {

    @UnlockType
    var unlockType = UnlockType.REWARD_AD
    @AwardType
    var awardType = AwardType.TIMES
    var awardTimes = 1
    var awardDays = 1

    var packageConfigIdList: MutableList<PackageConfigIdBean> = ArrayList()

    var localGetAwardTime: Long = 0

    /**
     * Copies only the four type and amount fields. packageConfigIdList and localGetAwardTime keep
     * their current values.
     */
    fun copy(bean: UnlockByRewardConfigBean) {
        unlockType = bean.unlockType
        awardType = bean.awardType
        awardTimes = bean.awardTimes
        awardDays = bean.awardDays
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class UnlockType {
        companion object {
            //会员
            const val SUBSCRIBE = "subscribe"
            //激励广告
            const val REWARD_AD = "rewardAd"
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class AwardType {
        companion object {
            //	次数-永久生效
            const val TIMES = "times"
            //	天数-一段时间
            const val DAYS = "days"
        }
    }

    class PackageConfigIdBean {
        /**
         * Gson fills this field from the JSON key packageConfigId.
         */
        @SerializedName("packageConfigId")
        var areaDataID: String = ""
    }

}
