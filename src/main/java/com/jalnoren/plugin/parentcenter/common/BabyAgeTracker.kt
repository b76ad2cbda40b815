/*
 * Tracks the logged-in baby's age bracket and profile edits for analytics. captureBabyInfo copies
 * the current name, birthday and sex into babyInfoSnapshot. A later reportBabyInfoChanges compares
 * that baseline with AccountManager's current data and records one event naming the changed
 * fields, so the capture must run first. getAgeGroup and describeLoginStatus both turn a birthday
 * held in seconds into whole years through calculateAgeYears, then cap or label the result.
 * clearChangeFlags resets the shared public flags but keeps the nickname and birthday report flags
 * while logged out.
 */
package com.jalnoren.plugin.parentcenter.common

import android.text.TextUtils
import com.jalnoren.plugin.account.manager.LoginManager
import com.ralbetec.jalnoren.account.base.AccountManager
import com.ralbetec.jalnoren.account.base.bean.BabyInfoBean
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import java.util.Calendar
import java.util.Date

/**
 * 登录状态年龄组追踪器
 */
object BabyAgeTracker {

    var ageGroupPending = false
    var ageReported = false
    var sexTipShown = false
    var ageTipShown = false
    var infoChanged = false
    var nameChanged = false
    var genderChanged = false
    var birthdayChanged = false
    var sexReported = false
    var nameReported = false
    var birthdayReported = false
    var lastUpdateTime = 0L
    /**
     * Baseline written by captureBabyInfo and read by reportBabyInfoChanges; while it is null,
     * reporting does nothing.
     */
    var babyInfoSnapshot: BabyInfoBean? = null
    private var cachedAgeGroup = -1

    fun release() = Unit

    fun captureBabyInfo() {
        val snapshot = BabyInfoBean()
        val babyData = AccountManager.getBabyData()
        val current = babyData.babyInfo
        // With no baby info the snapshot keeps BabyInfoBean's own defaults, so the field is never
        // null after this call.
        if (current != null) {
            snapshot.name = current.name
            snapshot.birthday = current.birthday
            snapshot.sex = current.sex
        }
        babyInfoSnapshot = snapshot
    }

    fun reportBabyInfoChanges() {
        // The snapshot is not cleared afterwards, so repeated calls keep comparing against the
        // same baseline.
        val before = babyInfoSnapshot ?: return
        val babyInfo = AccountManager.getBabyData().babyInfo
        // Missing current info is compared as an empty name, birthday 0 and sex 0.
        val name = babyInfo?.name.orEmpty()
        val birthday = babyInfo?.birthday ?: 0L
        val sex = babyInfo?.sex ?: 0
        // Labels are joined with 、 in the fixed order nickname, age, sex; a changed name and sex
        // give the event text 填写昵称、性别.
        var changedContent = ""
        if (before.name != name) {
            changedContent = "${changedContent}昵称"
        }
        if (before.birthday != birthday) {
            if (!TextUtils.isEmpty(changedContent)) {
                changedContent += "、"
            }
            changedContent = "${changedContent}年龄"
        }
        if (before.sex != sex) {
            if (!TextUtils.isEmpty(changedContent)) {
                changedContent += "、"
            }
            changedContent = "${changedContent}性别"
        }
        if (!TextUtils.isEmpty(changedContent)) {
            AnalysisManager.recordEvent(
                "feeda0de-4a60-425e-bdc7-cd9e639aab1a",
                "填写$changedContent",
            )
        }
    }

    private fun clearPending() = Unit

    /**
     * 计算精确年龄（基于birthday的时间戳，毫秒）
     * @param birthdayMillis birthday字段的时间戳（毫秒）
     * @return 年龄（岁）
     */
    fun calculateAgeYears(birthdayMillis: Long): Int {
        val birthdayDate = Date(birthdayMillis)
        val now = Calendar.getInstance()
        // A birthday in the future yields 0 instead of a negative age.
        if (now.time.before(birthdayDate)) return 0
        val nowYear = now.get(Calendar.YEAR)
        val nowMonth = now.get(Calendar.MONTH)
        val nowDay = now.get(Calendar.DAY_OF_MONTH)
        val birthCal = Calendar.getInstance().apply { time = birthdayDate }
        val birthYear = birthCal.get(Calendar.YEAR)
        val birthMonth = birthCal.get(Calendar.MONTH)
        val birthDay = birthCal.get(Calendar.DAY_OF_MONTH)
        var age = nowYear - birthYear
        // Subtracts a year when this year's birthday has not arrived yet: a year gap of 5 with the
        // birth month still ahead gives 4. All fields are read in the device's default time zone.
        if (nowMonth < birthMonth || (nowMonth == birthMonth && nowDay < birthDay)) {
            age--
        }
        return age
    }

    /** 获取当前宝宝的年龄组（0-6），未登录或无宝宝信息时为 -1 */
    fun getAgeGroup(): Int {
        if (!LoginManager.isLogin) return -1
        val babyData = AccountManager.getBabyData()
        val babyInfo = babyData.babyInfo ?: return -1
        // birthday is stored in seconds, hence the ×1000, and a birthday of 0 or less counts as
        // age 0. Ages above 6 collapse to 6, so a baby of 8 years returns 6.
        val age = if (babyInfo.birthday > 0) calculateAgeYears(babyInfo.birthday * 1000) else 0
        return if (age > 6) 6 else age
    }

    /** 生成登录状态描述 */
    fun describeLoginStatus(): String {
        return when {
            LoginManager.isLogin -> {
                val babyInfo = AccountManager.getBabyData().babyInfo
                if (babyInfo != null) {
                    val age = if (babyInfo.birthday > 0) {
                        calculateAgeYears(babyInfo.birthday * 1000)
                    } else {
                        0
                    }
                    // Unlike getAgeGroup, ages above 6 get their own 6+ label: 3 gives 登录_3岁 and 7
                    // gives 登录_6+岁.
                    if (age > 6) "登录_6+岁" else "登录_${age}岁"
                } else {
                    "登录未填"
                }
            }

            else -> "未登录"
        }
    }

    /**
     * 清理标志位
     */
    fun clearChangeFlags() {
        describeLoginStatus()
        // 清理标志位
        if (infoChanged) {
            infoChanged = false
        }
        if (nameChanged) {
            nameChanged = false
        }
        if (genderChanged) {
            genderChanged = false
        }
        if (birthdayChanged) {
            birthdayChanged = false
        }
        if (sexReported) {
            sexReported = false
        }
        if (ageTipShown) {
            ageTipShown = false
        }
        if (ageGroupPending) {
            ageGroupPending = false
        }
        if (sexTipShown) {
            sexTipShown = false
        }
        // 登录时才清理昵称和生日标志位
        if (LoginManager.isLogin) {
            if (birthdayReported) {
                birthdayReported = false
            }
            if (nameReported) {
                nameReported = false
            }
        }
        if (ageReported) {
            ageReported = false
        }
        clearPending()
    }
}
