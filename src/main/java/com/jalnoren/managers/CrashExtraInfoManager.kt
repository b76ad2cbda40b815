/*
 * Keeps a concurrent map of string entries to attach to crash reports, filled at first access with
 * the network type and battery level. Every accepted write through setExtraInfo or setExtraInfos
 * pushes the whole map to each registered ExtraAnalysisListener. The network entry follows
 * NetChangeManager callbacks. The battery entry is re-read once a minute by an RxJava interval
 * that onAppForeground starts and onAppBackground stops. Child processes copy the map from
 * CrashExtraInfoHelper through refreshAppState.
 */
package com.jalnoren.managers

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.text.TextUtils
import com.jalnoren.app.App
import com.jalnoren.listeners.ExtraAnalysisListener
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.manager.NetChangeManager
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.utils.NetUtil
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Observer
import rx.Subscription
import rx.schedulers.Schedulers

/**
 * Desc: Crash附加数据管理类
 */
object CrashExtraInfoManager : NetChangeManager.NetWorkChangeListener {
    const val KEY_ACTIVITY = "activity"
    const val KEY_SCENE = "Scene"
    const val KEY_PACKNAME = "PackName"

    const val KEY_APP_STATE = "appState"
    const val KEY_APP_PREVIOUS_STATE = "appPreviousState"
    private const val KEY_NETWORK = "network"
    private const val KEY_BATTERY = "battery"

    //默认电量 -1
    private const val DEFAULT_BATTERY = -1

    private const val TAG = "CrashExtraInfoManager"

    /**
     * A copy-on-write list lets onListener iterate while listeners change; add, remove and notify
     * are also synchronized on this object.
     */
    private val listeners: CopyOnWriteArrayList<ExtraAnalysisListener> = CopyOnWriteArrayList()
    private val extraInfo = ConcurrentHashMap<String, String>()
    private var batteryObserver: Subscription? = null

    /**
     * Runs on first access to the object. Any exception is printed and swallowed, which can leave
     * the map without network or battery entries.
     */
    init {
        try {
            NetChangeManager.getInstance().addListener(CrashExtraInfoManager)
            val networkType = NetUtil.getNetworkType()
            setExtraInfo(KEY_NETWORK, networkType)
            setExtraInfo(KEY_BATTERY, getBatteryLevel().toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 注册监听
     */
    @Synchronized
    fun addListener(listener: ExtraAnalysisListener) {
        // Duplicate registrations are ignored. A new listener gets the current map before it is
        // added, so its first refresh never comes from a later write.
        if (listeners.contains(listener)) {
            return
        }
        listener.onRefresh(getExtraInfo())
        listeners.add(listener)
    }

    /**
     * 移除监听
     */
    @Synchronized
    fun removeListener(listener: ExtraAnalysisListener) {
        if (!listeners.contains(listener)) {
            return
        }
        listeners.remove(listener)
    }

    /**
     * 设置一个异常附带信息
     */
    fun setExtraInfo(key: String, value: String) {
        // Empty keys and values are dropped, so an entry can't be cleared by writing an empty
        // string.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return
        }
        //单独监控App通知信息
        if (TextUtils.equals(KEY_APP_STATE, key)) {
            LogUtil.e("AppState", "App当前状态:$value")
            //记录上一个状态
            extraInfo[key]?.let { extraInfo[KEY_APP_PREVIOUS_STATE] = it }
            extraInfo[key] = value
        } else {
            extraInfo[key] = value
        }
        // Listeners are notified on every accepted write, even when the value is unchanged.
        onListener()
    }

    /**
     * 设置一组异常附带信息
     */
    fun setExtraInfos(extraInfos: Map<String, String>) {
        if (extraInfos.isEmpty()) {
            return
        }
        try {
            // Entries are copied as given, so an appState here does not update appPreviousState
            // and empty values are not filtered.
            extraInfo.putAll(extraInfos)
            onListener()
        } catch (e: Exception) {
        }
    }

    /**
     * 刷新子进程的附带信息
     */
    fun refreshAppState() {
        //仅在子进程中执行
        if (BBHelper.isMainProcess()) {
            return
        }
        // Failures while fetching or merging are swallowed, which leaves the child's map as it
        // was.
        try {
            CrashExtraInfoHelper.getExtraInfo()?.let {
                setExtraInfos(it)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 获取附带信息
     */
    fun getExtraInfo(): Map<String, String> {
        // Returns the backing map itself, so listeners holding it see later writes.
        return extraInfo
    }

    @Synchronized
    private fun onListener() {
        listeners.forEach {
            it.onRefresh(getExtraInfo())
        }
        LogUtil.e(
            TAG,
            "应用异常附带信息: ${
                getExtraInfo()
            }"
        )
    }

    /**
     * 监听网络
     */
    override fun onNetChange(
        context: Context?,
        intent: Intent?,
        state: Int
    ) {
        val networkType = NetUtil.getNetworkType()
        setExtraInfo(KEY_NETWORK, networkType)
    }

    fun onAppBackground() {
        //取消监听电量
        unregisterBatteryRefreshTimer()
    }

    fun onAppForeground() {
        //电量广播需要定时刷新
        registerBatteryRefreshTimer()
    }

    /**
     * 注册电量广播刷新定时器
     */
    private fun registerBatteryRefreshTimer() {
        //注册电量监听
        if (batteryObserver == null) {
            // The null check keeps a single timer. The first tick comes after one minute, so until
            // then the battery entry keeps its value from init. Dropped backpressure skips ticks
            // while a refresh is still running.
            batteryObserver = Observable.interval(1, TimeUnit.MINUTES)
                .subscribeOn(Schedulers.newThread())
                .onBackpressureDrop()
                .subscribe(object : Observer<Long> {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {

                    }

                    override fun onNext(t: Long?) {
                        // Runs on the timer thread, so setExtraInfo and listener callbacks run
                        // there too.
                        onBatteryLevelRefresh(getBatteryLevel().toString())
                    }
                })
        }
    }

    /**
     * 取消电量广播刷新定时器
     */
    private fun unregisterBatteryRefreshTimer() {
        if (batteryObserver != null) {
            batteryObserver?.unsubscribe()
            // The reference is cleared so the next onAppForeground creates a new subscription.
            batteryObserver = null
        }
    }

    internal fun onBatteryLevelRefresh(battery: String) {
        setExtraInfo(KEY_BATTERY, battery)
    }

    /**
     * Registering a null receiver for the sticky battery broadcast returns the last battery intent
     * without keeping a receiver. For example, level 45 and scale 100 give 45. With no intent the
     * result stays -1.
     */
    internal fun getBatteryLevel(): Int {
        var batteryLevel = DEFAULT_BATTERY
        try {
            //通过广播获取电量
            val batteryInfoReceiver =
                App.get().registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            if (batteryInfoReceiver != null) {
                val level = batteryInfoReceiver.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                val scale = batteryInfoReceiver.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                // 把它转成百分比
                batteryLevel = ((level.toDouble() / scale) * 100).toInt()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return batteryLevel

    }

    /**
     * 清除产品信息
     */
    fun clearPackInfo() {
        // Only Scene and PackName are removed, and listeners are not notified of the removal.
        if (extraInfo.isEmpty()) {
            return
        }
        extraInfo.remove(KEY_SCENE)
        extraInfo.remove(KEY_PACKNAME)
    }

}
