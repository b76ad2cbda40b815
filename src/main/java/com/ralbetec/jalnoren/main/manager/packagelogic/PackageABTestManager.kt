/*
 * Holds the active package download strategy and forwards click downloads to it. init installs
 * NormalPackageLogic, and until init is called, download does nothing because the strategy is
 * null.
 */
package com.ralbetec.jalnoren.main.manager.packagelogic

import android.content.Context
import com.jalnoren.plugin.packmanager.data.PackItemBean
import com.jalnoren.utils.BBLogUtil
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.ThreadManager

/**
 * 类的描述：包下载ab方案管理类
 */
object PackageABTestManager {
    /**
     * BasePackageLogic also logs under this tag, so all strategy logs share it.
     */
    const val TAG = "PackageABTestManager_TAG"

    /** 当前使用的逻辑 **/
    private var packageLogic: BasePackageLogic? = null

    /** 备用的逻辑 **/
    private var alternateLogic: BasePackageLogic? = null

    /** 服务端配置 **/
    private var abTestConfig = PackageABTest()

    /** 可使用方案A的包名集合 **/
    private var normalPackages: MutableList<String> = ArrayList()

    /** 可使用方案B的包名集合 **/
    private var abPackages: MutableList<String> = ArrayList()

    /** 上一次下载的包名 **/
    private var lastPackage = ""

    /**
     * 点击下载
     *
     * @param context           持有Activity引用的对象，用来显示这个下载的dialog
     * @param parentMenuKey     子课程包名List
     * @param PageName          页面名称
     * @param itemBean          下载包所对应的数据
     * @param position          第几个
     * @param intoTheGame       是否进游戏下载
     * @param from              传入是从哪个游戏进来的
     */
    fun download(
        context: Context, parentMenuKey: MutableList<String?>?,
        PageName: String?, itemBean: PackItemBean,
        position: Int, intoTheGame: Boolean, from: String
    ) {
        // The strategy call runs inside ThreadManager.run, and any exception it throws is printed
        // and dropped rather than reaching the caller.
        ThreadManager.run {
            try {
                packageLogic?.download(
                    context, parentMenuKey,
                    PageName, itemBean, position, intoTheGame, from
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun init() {
        // Each call replaces the strategy with a fresh instance, which discards the previous one's
        // lists and position.
        packageLogic = NormalPackageLogic()
    }

    private fun logDebug(function: () -> String) {
        // The message lambda runs only when BBHelper.isDebug() is true.
        if (BBHelper.isDebug()) {
            BBLogUtil.d(TAG, function())
        }
    }
}
