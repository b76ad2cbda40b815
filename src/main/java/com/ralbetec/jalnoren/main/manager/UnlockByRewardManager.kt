/*
 * Decides whether the user may enter an inner package keyed by areaDataID, either through VIP
 * status or through a reward earned by watching a reward ad, and tracks those rewards. init loads
 * the server configs and the persisted per-area rewards in the background. enterPackageCheck then
 * sets mCurrentUnlockByRewardConfigBean for the area. rewardSucceed stores that bean in
 * packageConfigMap, and enterPackage later spends one use of it. packageConfigMap is shared by
 * these calls and is written back to UnlockByRewardSpUtils after each change.
 */
package com.ralbetec.jalnoren.main.manager

import com.jalnoren.base.AppGlobal
import com.jalnoren.utils.BBLogUtil
import com.ralbetec.android.util.GsonUtils
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.ThreadManager
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager
import com.ralbetec.jalnoren.main.bean.UnlockByRewardConfigBean
import com.ralbetec.jalnoren.main.sp.UnlockByRewardSpUtils

object UnlockByRewardManager {

    private const val TAG = "unlock_by_reward_tag"

    // 当前 packageConfigBean
    var mCurrentUnlockByRewardConfigBean: UnlockByRewardConfigBean? = null
    /**
     * Server configs, each listing the areas it covers; replaced wholesale on load and empty when
     * the config service returns null.
     */
    private var configList: MutableList<UnlockByRewardConfigBean> = mutableListOf()
    /**
     * Rewards already earned, keyed by areaDataID; this is the in-memory copy of what
     * UnlockByRewardSpUtils stores.
     */
    private var packageConfigMap: MutableMap<String, UnlockByRewardConfigBean> = mutableMapOf()

    fun init() {
        // Loading runs through ThreadManager, so a check made before it finishes sees an empty
        // list and map and denies entry.
        ThreadManager.run {
            loadConfigList()
        }
    }

    /**
     * 加载 configList
     */
    private fun loadConfigList() {
        configList = ConfigManager.getInstance().getAllConfig(
            "unlockByReward",
            UnlockByRewardConfigBean::class.java
        ) ?: mutableListOf()
        showLog { "[UnlockByRewardManager#init] mServiceConfigList = " + GsonUtils.toJson(configList) }
        // Edits to this map are persisted only when it is assigned back to
        // UnlockByRewardSpUtils.packageConfigIdMap.
        packageConfigMap = UnlockByRewardSpUtils.packageConfigIdMap.toMutableMap()
    }

    /**
     * 创建只包含 areaDataID 的配置
     */
    private fun createConfigBean(areaDataID: String?) = UnlockByRewardConfigBean().apply {
        // The single entry carries the area id (an empty string for null); rewardSucceed keys the
        // stored reward on the first entry of this list.
        packageConfigIdList = listOf(
            UnlockByRewardConfigBean.PackageConfigIdBean().apply {
                this.areaDataID = areaDataID ?: ""
            }
        ).toMutableList()
    }

    /**
     * 准备进入内包之前，消耗奖励
     */
    fun enterPackage(areaDataID: String?) {
        showLog("[UnlockByRewardManager#enterPackage] areaDataID = $areaDataID")
        if (areaDataID.isNullOrEmpty()) {
            return
        }
        ThreadManager.run {
            consumeAwardTimes(areaDataID)
        }
    }

    /**
     * 是否可以进
     */
    fun enterPackageCheck(areaDataID: String?): Boolean {
        showLog("[UnlockByRewardManager#enterPackageCheck] areaDataID = $areaDataID")
        // Reset first so a bean from an earlier check never reaches rewardSucceed.
        mCurrentUnlockByRewardConfigBean = null
        // 购买VIP就可以进入
        if (AppGlobal.isSubscribeVip()) {
            return true
        }
        if (areaDataID.isNullOrEmpty()) {
            mCurrentUnlockByRewardConfigBean = createConfigBean(areaDataID)
            return false
        } else {
            // The lookup result is assigned even when null. Only a valid unlock returns here;
            // every other case falls through to the config scan below.
            packageConfigMap[areaDataID].run {
                mCurrentUnlockByRewardConfigBean = this
                if (this != null) {
                    when (this.unlockType) {
                        "subscribe" -> {
                            return false
                        }

                        "rewardAd" -> {
                            // For "times", any awardTimes above 0 unlocks. For "days", awardDays 3
                            // with localGetAwardTime T unlocks until T + 259,200,000 ms.
                            if (this.awardType == "times") {
                                // 如果有奖励次数就进入解锁
                                if (this.awardTimes > 0) {
                                    showLog("可以解锁。解锁方式：「激励广告，次数」")
                                    return true
                                }
                            } else if (this.awardType == "days") {
                                // 如果上次给的奖励在领取天内就解锁
                                if (System.currentTimeMillis() < this.awardDays * 24 * 60 * 60 * 1000L + this.localGetAwardTime) {
                                    showLog("可以解锁。解锁方式：「激励广告，天数」")
                                    return true
                                }
                            }
                        }
                    }
                }
            }
        }
        // 刷新mCurrentUnlockByRewardConfigBean
        for (eachConfigBean in configList) {
            // The first config whose list contains the area wins; later matches are ignored.
            for (eachPackageConfigId in eachConfigBean.packageConfigIdList) {
                if (eachPackageConfigId.areaDataID == areaDataID) {
                    // The bean is built for this area and then given the matching server config
                    // through copy before entry is denied.
                    mCurrentUnlockByRewardConfigBean = createConfigBean(areaDataID)
                    mCurrentUnlockByRewardConfigBean!!.copy(eachConfigBean)
                    return false
                }
            }
        }
        // With no matching config, the bean still carries the area id.
        mCurrentUnlockByRewardConfigBean = createConfigBean(areaDataID)
        return false
    }

    fun rewardSucceed() {
        showLog("[UnlockByRewardManager#rewardSucceed]")
        // Guards against a call with no prior enterPackageCheck or with no area entry.
        if (mCurrentUnlockByRewardConfigBean == null || (mCurrentUnlockByRewardConfigBean!!.packageConfigIdList?.isEmpty() == true)) {
            return
        }
        mCurrentUnlockByRewardConfigBean?.let {
            when (it.unlockType) {
                "subscribe" -> {
                }

                "rewardAd" -> {
                    if (it.awardType == "times") {
                    } else if (it.awardType == "days") {
                        // A "days" reward starts counting from now; a "times" reward keeps the
                        // awardTimes it already carries.
                        it.localGetAwardTime = System.currentTimeMillis()
                    }
                    // 记录该包的奖励配置并保存
                    val packageConfigIdList = it.packageConfigIdList
                    // A new reward replaces any earlier entry for the same area rather than adding
                    // to it.
                    packageConfigMap[packageConfigIdList.first().areaDataID] = it
                    UnlockByRewardSpUtils.packageConfigIdMap = packageConfigMap
                }
            }
        }
    }

    /**
     * 消耗
     */
    private fun consumeAwardTimes(areaDataID: String) {
        // Only "times" rewards are decremented here. For example, awardTimes 1 becomes 0, the
        // entry is removed, and the next check falls back to the server config. "days" rewards are
        // only checked for expiry in enterPackageCheck.
        packageConfigMap[areaDataID].run {
            if (this != null) {
                when (this.awardType) {
                    "times" -> {
                        if (this.awardTimes > 0) {
                            this.awardTimes = this.awardTimes - 1
                            if (this.awardTimes == 0) {
                                showLog("$areaDataID 剩余奖励次数为0，移除")
                                packageConfigMap.remove(areaDataID)
                            }
                            // Persisted even when the entry stays, because the decremented count
                            // lives in the mutated bean.
                            UnlockByRewardSpUtils.packageConfigIdMap = packageConfigMap
                        }
                    }

                    "days" -> {

                    }
                }
            }
        }
    }

    /**
     * 打印日志
     */
    fun showLog(msg: String) {
        if (BBHelper.isDebug()) BBLogUtil.d(TAG, msg)
    }

    /**
     * 打印日志
     */
    fun showLog(msgFunc: () -> String) {
        // The lambda form builds the message, such as the JSON dump in loadConfigList, only when
        // debug logging is on.
        if (BBHelper.isDebug()) BBLogUtil.d(TAG, msgFunc())
    }

}
