package com.ralbetec.jalnoren.ds

import android.content.Context
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule
import com.ralbetec.jalnoren.ds.base.DebugSystemManager
import com.ralbetec.jalnoren.ds.base.base.IDebugSystem

/**
 * 调试系统模块：只在调试包（debuggable）中注册，DebugSystemManager 按名字找到它
 */
class DebugSystemModule(context: Context) : BaseAppModule<IDebugSystem>(context) {

    override fun getModuleName(): String = DebugSystemManager.MODULE_DEBUGSYSTEM

    override fun getModuleImpl(): IDebugSystem = DebugSystem

    override fun autoRegister(): Boolean = BBHelper.isDebugApp()

    override fun desc(): String = "调试系统"
}
