/*
 * Registers the core, UI and overseas UI account modules in ModuleManager under fixed keys, then
 * passes each one to the matching AccountManager injection method. Each function adds the module
 * first and prints any ModuleExistException instead of rethrowing it. It then reads the module
 * back by key, so the object injected is whatever ModuleManager holds for that key, not
 * necessarily the argument.
 */
package com.ralbetec.jalnoren.account.base.manager

import com.ralbetec.android.base.ModuleExistException
import com.ralbetec.jalnoren.account.base.AccountManager
import com.ralbetec.jalnoren.account.base.base.BaseJalnorenAccountCore
import com.ralbetec.jalnoren.account.base.base.BaseJalnorenAccountUI
import com.ralbetec.jalnoren.base.BBModule
import com.ralbetec.jalnoren.base.ModuleManager

/**
 * @Description：JalnorenAccount持有者
 */
object JalnorenAccountManager {

    @JvmStatic
    fun injectionCore(module: BBModule<BaseJalnorenAccountCore>){
        try {
            // If this key is already taken, the exception is only printed, and execution continues
            // to the lookup below.
            ModuleManager.addModule("SDK_ACCOUNT_JALNOREN_CORE", module)
        } catch (e: ModuleExistException) {
            e.printStackTrace()
        }
        val moduleInstance = ModuleManager.getModule("SDK_ACCOUNT_JALNOREN_CORE")
        // The lookup result is checked by type, so a registered object that does not extend
        // BaseJalnorenAccountCore is skipped without any error.
        if (moduleInstance is BaseJalnorenAccountCore){
            AccountManager.injectionAccountCore(moduleInstance)
        }
    }

    @JvmStatic
    fun injectionUI(module: BBModule<BaseJalnorenAccountUI>){
        try {
            ModuleManager.addModule("SDK_ACCOUNT_JALNOREN_UI", module)
        } catch (e: ModuleExistException) {
            e.printStackTrace()
        }
        val moduleInstance = ModuleManager.getModule("SDK_ACCOUNT_JALNOREN_UI")
        if (moduleInstance is BaseJalnorenAccountUI){
            AccountManager.injectionAccountUI(moduleInstance)
        }
    }


    @JvmStatic
    fun injectionOverseaUI(module: BBModule<BaseJalnorenAccountUI>){
        try {
            // Uses its own key, so an overseas UI module can be registered alongside the regular
            // UI module.
            ModuleManager.addModule("SDK_ACCOUNT_JALNOREN_UI_OVERSEAS", module)
        } catch (e: ModuleExistException) {
            e.printStackTrace()
        }
        // If the instance does not extend BaseJalnorenAccountUI, nothing is injected and no error
        // is raised.
        val moduleInstance = ModuleManager.getModule("SDK_ACCOUNT_JALNOREN_UI_OVERSEAS")
        if (moduleInstance is BaseJalnorenAccountUI){
            AccountManager.injectionAccountOverseasUI(moduleInstance)
        }
    }
}
