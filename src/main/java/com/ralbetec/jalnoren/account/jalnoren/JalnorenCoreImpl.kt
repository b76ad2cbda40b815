/*
 * Implements the account core by routing each call to a business object, a repository or
 * CommonAccountConfig, and holds no state of its own. business and accountData are getters that
 * return the JalnorenBusiness and JalnorenData singletons. Data setup, clearing, syncing,
 * submitting and refreshing go to AccountBusiness and LoginRefreshBusiness. The expiry checks and
 * feature switches read or write CommonAccountConfig. Token login builds a presenter and maps its
 * callback onto the plain success and fail lambdas.
 */
package com.ralbetec.jalnoren.account.jalnoren

import com.ralbetec.android.account.base.bean.UserBean
import com.ralbetec.android.account.personalcenter.mvp.persent.LoginPersonalCenterPresenter
import com.ralbetec.jalnoren.account.jalnoren.business.AccountBusiness
import com.ralbetec.jalnoren.account.jalnoren.business.LoginRefreshBusiness
import com.ralbetec.jalnoren.account.jalnoren.repository.GainCouponRepository
import com.ralbetec.jalnoren.account.jalnoren.repository.InAppPurchasingRepository
import com.ralbetec.jalnoren.account.jalnoren.repository.callback.LoginCallback
import com.ralbetec.jalnoren.account.base.base.BaseAccountData
import com.ralbetec.jalnoren.account.base.base.BaseJalnorenAccountCore
import com.ralbetec.jalnoren.account.base.base.BaseBusiness
import com.ralbetec.jalnoren.network.bean.ErrorEntity

object JalnorenCoreImpl : BaseJalnorenAccountCore() {

    override val business: BaseBusiness get() {
        return JalnorenBusiness
    }

    override val accountData: BaseAccountData get() {
        return JalnorenData
    }

    override fun initAccountData() = AccountBusiness.initAccountData()

    override fun clearUserData(funSuccess: (() -> Unit)?, funFail: ((failMsg: String?) -> Unit)?) =
            AccountBusiness.clearUserData(funSuccess, funFail)

    override fun synAccountData(funSuccess: (() -> Unit)?, funFail: (() -> Unit)?) = AccountBusiness.synAccountData(funSuccess, funFail)

    override fun submitAccountData(funSuccess: (() -> Unit)?, funFail: (() -> Unit)?) = AccountBusiness.submitAccountData(funSuccess, funFail)

    override fun loginRefres(funSuccess: (() -> Unit)?, funFail: (() -> Unit)?) {
        LoginRefreshBusiness.loginRefres(funSuccess, funFail)
    }

    /**
     * Passing true clears the stored tip after reading it, so a second check returns false until
     * an expiry is recorded again.
     */
    override fun isLogHasExpired(cleanState: Boolean) =
            CommonAccountConfig.isLoginHasExpired(cleanState)

    override fun getLoginHasExpiredTip(cleanState: Boolean) =
            CommonAccountConfig.getLoginHasExpiredTip(cleanState)

    override fun enableLoginHasExpiredToast(enable: Boolean) {
        CommonAccountConfig.isEnableLoginHasExpiredToast = enable
    }

    override fun loadGainCoupon(funSuccess: (() -> Unit)?, funFull: ((failMsg: String?) -> Unit)?) {
        GainCouponRepository.gainCoupon(funSuccess, funFull)
    }

    override fun loginByTokenSign(token: String?, funSuccess: (() -> Unit)?, funFail: (() -> Unit)?) {
        // A null or empty token fails at once, without creating a presenter or making any request.
        if (token.isNullOrEmpty()) {
            funFail?.invoke()
            return
        }
        // A new presenter with a null argument is made for each call; the super calls run
        // LoginCallback's own handling before the caller's lambdas fire.
        val loginMvpPersenter = LoginPersonalCenterPresenter(null)
        loginMvpPersenter.loginByTokenSign(token, object : LoginCallback() {
            override fun allDataUpdateSuccess(userBean: UserBean) {
                super.allDataUpdateSuccess(userBean)
                funSuccess?.invoke()
            }

            override fun fullErrorInfo(error: ErrorEntity) {
                super.fullErrorInfo(error)
                funFail?.invoke()
            }
        })
    }

    override fun disableRestConfig(isDisable: Boolean) {
        CommonAccountConfig.isDisableRestConfig = isDisable
    }

    override fun disableBabyInfo(isDisable: Boolean) {
        CommonAccountConfig.isDisableBabyInfo = isDisable
    }

    /**
     * Unlike the other switches, this one goes through InAppPurchasingRepository rather than
     * writing CommonAccountConfig directly.
     */
    override fun enableInAppPurchasing(isEnable: Boolean) {
        InAppPurchasingRepository.enableInAppPurchasing(isEnable)
    }

}
