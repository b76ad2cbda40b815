/*
 * Stores the rest settings as strings in one SharedPreferences file, opened through BBHelper's app
 * context on each access. Each property maps to one key, with a default used when the key is
 * absent. The Boolean helpers read "1" as on and anything else as off. setDefaultRestTime applies
 * the server's defaults once per install, and setDailyUseTime also flags local changes for
 * sending.
 */
package com.ralbetec.jalnoren.baseservice.rest

import android.content.Context
import android.content.SharedPreferences
import com.ralbetec.jalnoren.base.BBHelper

/**
 * The parent's play-time and rest settings, kept on the device: how long a child may play and
 * rest (one setting for every day, or one for weekdays and one for weekends), the night rest
 * window, the daily alarms and the sitting reminder. Times of play and rest are minutes as text;
 * clock times are "HH:mm". Switch values are "1" (on) or "0" (off).
 */
object RestTimeHelper {

    private const val SP_NAME = "bb_rest_time"

    /** Use-time type: "0" one setting for every day, "1" weekdays and weekends apart. */
    private const val TIME_SETTING_DAILY = "0"

    private const val DEFAULT_USE_TIME = "30"
    private const val DEFAULT_REST_TIME = "10"
    private const val DEFAULT_WAKE_UP_TIME = "07:00"
    private const val DEFAULT_SLEEP_TIME = "21:00"

    private const val KEY_DEFAULT_LOADED = "default_rest_time_loaded"
    private const val KEY_UPDATE_REST_CONFIG = "update_rest_config"

    /**
     * A getter, so the file is looked up on every read and write, and the app context must be
     * available by then.
     */
    private val sp: SharedPreferences
        get() = BBHelper.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    /**
     * The Elvis fallback also covers a null result from the platform call.
     */
    private fun read(key: String, def: String): String = sp.getString(key, def) ?: def

    private fun write(key: String, value: String?) {
        // A null value is stored as an empty string, so a later read returns "" rather than the
        // default.
        sp.edit().putString(key, value ?: "").apply()
    }

    var timeSetting: String
        get() = read("time_setting", TIME_SETTING_DAILY)
        set(value) = write("time_setting", value)

    var dailyUseTime: String
        get() = read("daily_use_time", DEFAULT_USE_TIME)
        /**
         * Renamed for the JVM so this setter does not clash with setDailyUseTime(String) below.
         * Java callers using setDailyUseTime also raise the update flag, while putDailyUseTime
         * only stores the value.
         */
        @JvmName("putDailyUseTime")
        set(value) = write("daily_use_time", value)

    var dailyRestTime: String
        get() = read("daily_rest_time", DEFAULT_REST_TIME)
        set(value) = write("daily_rest_time", value)

    var weekdayUseTime: String
        get() = read("weekday_use_time", DEFAULT_USE_TIME)
        set(value) = write("weekday_use_time", value)

    var weekdayRestTime: String
        get() = read("weekday_rest_time", DEFAULT_REST_TIME)
        set(value) = write("weekday_rest_time", value)

    var weekendUseTime: String
        get() = read("weekend_use_time", DEFAULT_USE_TIME)
        set(value) = write("weekend_use_time", value)

    var weekendRestTime: String
        get() = read("weekend_rest_time", DEFAULT_REST_TIME)
        set(value) = write("weekend_rest_time", value)

    var nightRestSwitchValue: String
        get() = read("night_rest_switch", "0")
        set(value) = write("night_rest_switch", value)

    var wakeUpTime: String
        /**
         * Renamed so the JVM getter does not clash with getWakeUpTime() below; sleepTime is
         * renamed for the same reason.
         */
        @JvmName("wakeUpTimeValue")
        get() = read("wake_up_time", DEFAULT_WAKE_UP_TIME)
        set(value) = write("wake_up_time", value)

    var sleepTime: String
        @JvmName("sleepTimeValue")
        get() = read("sleep_time", DEFAULT_SLEEP_TIME)
        set(value) = write("sleep_time", value)

    var babyAlarmSwitchValue: String
        get() = read("baby_alarm_switch", "0")
        set(value) = write("baby_alarm_switch", value)

    var brushTeethTime: String
        get() = read("brush_teeth_time", "")
        set(value) = write("brush_teeth_time", value)

    var haveMealTime: String
        get() = read("have_meal_time", "")
        set(value) = write("have_meal_time", value)

    var lunchBreakTime: String
        get() = read("lunch_break_time", "")
        set(value) = write("lunch_break_time", value)

    var sittingTipSwitchValue: String
        get() = read("sitting_tip_switch", "0")
        set(value) = write("sitting_tip_switch", value)

    var sittingTipSwitch: Boolean
        get() = sittingTipSwitchValue == "1"
        set(value) {
            // Writes through sittingTipSwitchValue, so both forms of the switch share one key.
            sittingTipSwitchValue = if (value) "1" else "0"
        }

    /** Whether one use/rest setting applies to every day. */
    fun isTSDaily(): Boolean = timeSetting.isEmpty() || timeSetting == TIME_SETTING_DAILY

    /**
     * Only "1" counts as on, so the default "0" and an empty stored value both read as off.
     */
    fun getNightRestSwitch(): Boolean = nightRestSwitchValue == "1"

    fun getBabyAlarmSwitch(): Boolean = babyAlarmSwitchValue == "1"

    fun getWakeUpTime(): String = wakeUpTime

    fun getSleepTime(): String = sleepTime

    /**
     * The parent changed the daily play time: stored, and marked to be sent to the account.
     */
    fun setDailyUseTime(time: String) {
        dailyUseTime = time
        // Kotlin code that assigns dailyUseTime directly stores the time without raising this
        // flag.
        setUpdateRestConfig(true)
    }

    /** Whether the server's default times are still to be fetched (only once per install). */
    fun isLoadDefaultRestTime(): Boolean = !sp.getBoolean(KEY_DEFAULT_LOADED, false)

    /**
     * The server's default times, applied to every day.
     */
    fun setDefaultRestTime(useTime: String?, restTime: String?, wakeTime: String?, sleepTime: String?) {
        // A time the server leaves empty keeps the stored one.
        fun given(time: String?, store: (String) -> Unit) {
            // Example: useTime "40" and restTime "" set every use time to 40 and leave the rest
            // times as stored.
            if (!time.isNullOrEmpty()) store(time)
        }
        given(useTime) { dailyUseTime = it; weekdayUseTime = it; weekendUseTime = it }
        given(restTime) { dailyRestTime = it; weekdayRestTime = it; weekendRestTime = it }
        given(wakeTime) { wakeUpTime = it }
        // this. is needed because the sleepTime parameter shadows the property.
        given(sleepTime) { this.sleepTime = it }
        // Marked as loaded even when every argument was empty, so isLoadDefaultRestTime reports
        // false from then on.
        sp.edit().putBoolean(KEY_DEFAULT_LOADED, true).apply()
    }

    /** Whether local changes wait to be sent to the account. */
    fun isUpdateRestConfig(): Boolean = sp.getBoolean(KEY_UPDATE_REST_CONFIG, false)

    fun setUpdateRestConfig(update: Boolean) {
        // The flag stays set until something calls this with false; within this object, only
        // setDailyUseTime sets it to true.
        sp.edit().putBoolean(KEY_UPDATE_REST_CONFIG, update).apply()
    }
}
