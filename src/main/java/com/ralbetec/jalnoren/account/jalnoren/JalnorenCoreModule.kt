/*
 * Registers the account core as a BBModule by naming it, declaring its dependency on the analysis
 * manager module and reporting version data; desc returns null and release does nothing.
 */
package com.ralbetec.jalnoren.account.jalnoren

import com.ralbetec.jalnoren.account.base.base.BaseJalnorenAccountCore
import com.ralbetec.jalnoren.base.BBModule

object JalnorenCoreModule : BBModule<BaseJalnorenAccountCore>() {

    /**
     * Always returns the single JalnorenCoreImpl object, so the module exposes one shared core.
     */
    override fun getModuleImpl(): BaseJalnorenAccountCore {
        return JalnorenCoreImpl
    }

    override fun getModuleName(): String {
        return "宝宝巴士账号核心插件"
    }

    override fun listDependencies(): Array<out String> {
        return arrayOf("SDK_AnalysisManager")
    }

    override fun desc(): String? {
        return null
    }

    override fun getVersionCode(): Int {
        return 40302
    }

    override fun getVersionName(): String {
        return "4.3.2"
    }

    override fun release() {

    }

}
