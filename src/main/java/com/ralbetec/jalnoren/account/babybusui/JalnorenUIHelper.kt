/*
 * Registers JalnorenUIModule as the account UI with JalnorenAccountManager.
 */
package com.ralbetec.jalnoren.account.babybusui

import com.ralbetec.jalnoren.account.base.manager.JalnorenAccountManager

object JalnorenUIHelper {

    @JvmStatic
    fun init() {
        JalnorenAccountManager.injectionUI(JalnorenUIModule)
    }
}
