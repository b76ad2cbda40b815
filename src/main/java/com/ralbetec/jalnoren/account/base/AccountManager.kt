/*
 * Holds the single implementation used for each account role, so the rest of the app reaches
 * login, user data and UI through one static point. Every slot starts as that role's DEFAULT
 * object and is replaced by the matching injection call; until then the getters hand back those
 * defaults. The base account and the Huawei and Xiaomi modules go through ModuleManager under a
 * fixed key and are read back from it, while the core and UI slots are assigned directly. The data
 * getters below depend on injectionAccountCore having run.
 */
package com.ralbetec.jalnoren.account.base

import com.ralbetec.android.base.ModuleExistException
import com.ralbetec.jalnoren.account.base.base.BaseAccount
import com.ralbetec.jalnoren.account.base.base.BaseAccountCore
import com.ralbetec.jalnoren.account.base.base.BaseAccountData
import com.ralbetec.jalnoren.account.base.base.BaseAccountUI
import com.ralbetec.jalnoren.account.base.base.BaseBabyData
import com.ralbetec.jalnoren.account.base.base.BaseBusiness
import com.ralbetec.jalnoren.account.base.base.BaseInAppOrderData
import com.ralbetec.jalnoren.account.base.base.BaseLogin
import com.ralbetec.jalnoren.account.base.base.BaseMemberData
import com.ralbetec.jalnoren.account.base.base.BaseUserData
import com.ralbetec.jalnoren.account.base.interfaces.module.BaseHuaweiLoginModule
import com.ralbetec.jalnoren.account.base.interfaces.module.BaseXiaomiLoginModule
import com.ralbetec.jalnoren.base.BBModule
import com.ralbetec.jalnoren.base.ModuleManager

import kotlin.jvm.JvmStatic

object AccountManager {
    private var accountBase: BaseAccount = BaseAccount.DEFAULT

    @JvmStatic
    fun getAccountBase(): BaseAccount = accountBase

    private var accountCore: BaseAccountCore = BaseAccountCore.DEFAULT

    @JvmStatic
    fun getAccountCore(): BaseAccountCore = accountCore

    private var accountData: BaseAccountData = BaseAccountData.DEFAULT

    @JvmStatic
    fun getAccountData(): BaseAccountData = accountData

    private var business: BaseBusiness = BaseBusiness.DEFAULT

    @JvmStatic
    fun getBusiness(): BaseBusiness = business

    private var accountUI: BaseAccountUI = BaseAccountUI.DEFAULT

    @JvmStatic
    fun getAccountUI(): BaseAccountUI = accountUI

    /**
     * A separate slot from accountUI; login() below always goes through accountUI, never this one.
     */
    private var accountOverseasUI: BaseAccountUI = BaseAccountUI.DEFAULT

    @JvmStatic
    fun getAccountOverseasUI(): BaseAccountUI = accountOverseasUI

    private var huaweiLogin: BaseHuaweiLoginModule = BaseHuaweiLoginModule.DEFAULT

    @JvmStatic
    fun getHuaweiLogin(): BaseHuaweiLoginModule = huaweiLogin

    private var xiaomiLogin: BaseXiaomiLoginModule = BaseXiaomiLoginModule.DEFAULT

    @JvmStatic
    fun getXiaomiLogin(): BaseXiaomiLoginModule = xiaomiLogin

    fun injectionAccountBase(module: BBModule<BaseAccount>) {
        ModuleManager.addModule("SDK_ACCOUNT_BASE", module)
        // Reads the instance back through ModuleManager; a null result keeps the previous
        // accountBase, and a non-null object of another type fails the cast.
        val account = ModuleManager.getModule("SDK_ACCOUNT_BASE") as BaseAccount?
        // 设置值时，需要和get时保持一致
        if (account != null) {
            accountBase = account
        }
    }

    fun injectionAccountCore(module: BaseAccountCore) {
        // 设置值时，需要和get时保持一致
        accountCore = module
        // accountData and business are read from the core once, here; if the core later returns
        // other objects, the getters keep the ones captured at injection.
        accountData = module.accountData
        business = module.business
    }

    fun injectionAccountUI(module: BaseAccountUI) {
        // 设置值时，需要和get时保持一致
        accountUI = module
    }

    fun injectionAccountOverseasUI(module: BaseAccountUI) {
        // 设置值时，需要和get时保持一致
        accountOverseasUI = module
    }

    @Throws(ModuleExistException::class)
    fun injectionHuaweiLogin(module: BBModule<BaseHuaweiLoginModule>) {
        ModuleManager.addModule("huaweiLogin", module)
        val huaweiLoginModule = ModuleManager.getModule("huaweiLogin") as BaseHuaweiLoginModule?
        // 设置值时，需要和get时保持一致
        if (huaweiLoginModule != null) {
            huaweiLogin = huaweiLoginModule
        }
    }

    @Throws(ModuleExistException::class)
    fun injectionXiaomiLogin(module: BBModule<BaseXiaomiLoginModule>) {
        ModuleManager.addModule("xiaomiLogin", module)
        val xiaomiLoginModule = ModuleManager.getModule("xiaomiLogin") as BaseXiaomiLoginModule?
        // 设置值时，需要和get时保持一致
        if (xiaomiLoginModule != null) {
            xiaomiLogin = xiaomiLoginModule
        }
    }

    @JvmStatic
    fun login(): BaseLogin {
        // Before injectionAccountUI this yields BaseLogin.DEFAULT, whose setters and start do
        // nothing.
        return accountUI.login()
    }

    @JvmStatic
    fun getUserData(): BaseUserData<*> {
        // These four read from the accountData captured by injectionAccountCore, so they return
        // BaseAccountData.DEFAULT's objects until a core is injected.
        return accountData.userData
    }

    @JvmStatic
    fun getMemberData(): BaseMemberData<*> {
        return accountData.memberData
    }

    @JvmStatic
    fun getBabyData(): BaseBabyData {
        return accountData.babyData
    }

    @JvmStatic
    fun getInAppOrderData(): BaseInAppOrderData {
        return accountData.inAppOrderData
    }
}
