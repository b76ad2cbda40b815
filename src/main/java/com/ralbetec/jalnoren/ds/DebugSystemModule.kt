/*
 * Declares the debug system as an app module whose implementation is the DebugSystem object.
 * Automatic registration is on only when BBHelper.isDebugApp() returns true. For a given activity,
 * it puts one full-screen EntranceLayout over the window and passes it to DebugEntranceManager.
 */
package com.ralbetec.jalnoren.ds

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule
import com.ralbetec.jalnoren.ds.base.DebugSystemManager
import com.ralbetec.jalnoren.ds.base.base.IDebugSystem
import com.ralbetec.jalnoren.ds.manager.DebugEntranceManager
import com.ralbetec.jalnoren.ds.ui.widget.EntranceLayout

/**
 * 调试系统模块：只在调试包（debuggable）中注册，DebugSystemManager 按名字找到它
 */
class DebugSystemModule(context: Context) : BaseAppModule<IDebugSystem>(context) {

    override fun getModuleName(): String = DebugSystemManager.MODULE_DEBUGSYSTEM

    override fun getModuleImpl(): IDebugSystem = DebugSystem

    override fun autoRegister(): Boolean = BBHelper.isDebugApp()

    override fun desc(): String = "调试系统"

    /**
     * 当前页面盖上调试入口（连续点击标签打开调试界面），每个页面一个，回到页面时沿用
     */
    override fun onActivityResumed(activity: Activity) {
        // Without a window or a ViewGroup decor view there is nowhere to attach the overlay, so
        // nothing is done.
        val decor = activity.window?.decorView as? ViewGroup ?: return
        // Only direct children of the decor view are checked, and the first EntranceLayout found
        // is reused.
        var layout = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<EntranceLayout>().firstOrNull()
        if (layout == null) {
            layout = EntranceLayout(activity)
            // Added after the existing children, so it covers the whole window and is drawn above
            // the content.
            decor.addView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        // Called for both new and reused layouts, so the manager always holds the layout of the
        // activity passed most recently.
        DebugEntranceManager.setEntranceLayout(layout)
    }
}
