/*
 * Registers this account UI plugin as a module: it reports its name and version, declares one
 * dependency on SDK_AnalysisManager, hands out JalnorenUIImpl as its implementation, and has no
 * description and nothing to release.
 */
package com.ralbetec.jalnoren.account.babybusui

import com.ralbetec.jalnoren.account.base.base.BaseJalnorenAccountUI
import com.ralbetec.jalnoren.base.BBModule

object JalnorenUIModule : BBModule<BaseJalnorenAccountUI>() {

    override fun getModuleName(): String {
        return "宝宝巴士账号界面插件"
    }

    override fun getVersionName(): String {
        return "4.3.2"
    }

    override fun getVersionCode(): Int {
        return 403_02
    }

    override fun listDependencies(): Array<String> {
        return arrayOf("SDK_AnalysisManager")
    }

    override fun desc(): String? {
        return null
    }

    override fun getModuleImpl(): BaseJalnorenAccountUI {
        return JalnorenUIImpl
    }

    override fun release() {
    }

}
