/*
 * Keeps a snapshot of the login flag and user-info JSON, seeded by initAccountData, so that
 * loginStateChange can tell what changed since the last call. loginStateChange resets flags on a
 * login change, then starts three asynchronous refreshes (VIP goods, rest config, baby info) and
 * raises the AccountCallback notifications only after all three have reported back. It also pushes
 * account fields to analytics and fetches Shanyan phone info while logged out. submitAccountData
 * posts the rest config only for a logged-in user whose config is flagged as updated.
 */
package com.ralbetec.jalnoren.account.jalnoren.business

import com.ralbetec.jalnoren.account.jalnoren.CommonAccountConfig
import com.ralbetec.jalnoren.account.jalnoren.data.JalnorenUserData
import com.ralbetec.jalnoren.account.jalnoren.repository.InAppPurchasingRepository
import com.ralbetec.jalnoren.account.jalnoren.repository.RestConfigRepository
import com.ralbetec.jalnoren.account.base.AccountCallback
import com.ralbetec.jalnoren.account.base.interfaces.business.IAccountBusiness
import com.ralbetec.jalnoren.account.core.manager.ShanyanLoginManager
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager
import com.ralbetec.jalnoren.baseservice.rest.RestTimeHelper
import com.ralbetec.jalnoren.base.proxy.LogUtil

/**
 * 用户深度业务
 */
object AccountBusiness : IAccountBusiness {

    /**
     * Snapshot compared against the current state in loginStateChange; it must be seeded by
     * initAccountData before the first comparison.
     */
    var oldLoginState = false
    var oldUserInfoJson = ""

    override fun initAccountData() {
        oldLoginState = JalnorenUserData.isLogin()
        oldUserInfoJson = JalnorenUserData.getUserInfoJson()
        //初始化 完成的回调
        AccountCallback.onInitAccountData()
        getShanyanPhoneInfo()
    }

    override fun clearUserData(funSuccess: (() -> Unit)?, funFail: ((msg: String) -> Unit)?) {
        LoginBusiness.logout(funSuccess, funFail)
    }

    override fun synAccountData(funSuccess: (() -> Unit)?, funFail: (() -> Unit)?) {
        CheckUserBusiness.synAccountData(funSuccess, funFail)
    }

    override fun submitAccountData(funSuccess: (() -> Unit)?, funFail: (() -> Unit)?) {
        if (JalnorenUserData.isLogin()) {
            // Posts only when the config is flagged as updated; otherwise the call succeeds
            // without a network request.
            if (RestTimeHelper.isUpdateRestConfig()) {
                //有更新，提交
                RestConfigRepository.postRestConfig(funSuccess, funFail)
            } else {
                funSuccess?.invoke()
            }
        } else {
            //未登录不提交
            funFail?.invoke()
        }
    }

    /**
     * 登录的业务方法
     */
    fun loginStateChange(allDataUpdateSuccess: (() -> Unit)? = null) {
        val isLogin = JalnorenUserData.isLogin()

        // For example, an old snapshot of false and a current state of true gives true, which is
        // the case after a fresh login.
        val loginChange = oldLoginState != isLogin
        val userInfoChange = oldUserInfoJson != JalnorenUserData.getUserInfoJson()

        if (loginChange) {
            // A login or logout clears the expired flag and any pending config-update flag from
            // the previous account.
            CommonAccountConfig.setLoginHasExpired(false)
            RestTimeHelper.setUpdateRestConfig(false)
        }

        /*
        所有的数据更新完以后在刷新
         */
        var updateConfigCount = 0
        // Shared by the three refresh callbacks, which may finish in any order; whichever
        // completes third triggers the notifications, so nothing is announced if one of them never
        // calls back.
        val funUpdateConfigCallback = {
            LogUtil.e("funUpdateConfigCallback $updateConfigCount")
            updateConfigCount++
            if (updateConfigCount == 3) {
                //全部数据更新完成
                AccountCallback.loginStateChange(isLogin, loginChange)
                AccountCallback.loginStateChange(isLogin, loginChange, userInfoChange)
                AccountCallback.onChangeUserData(JalnorenUserData)
                allDataUpdateSuccess?.invoke()
            }
        }

        //更新VIP商品数据
        InAppPurchasingRepository.updateVipGoodsList {
            LogUtil.e("funUpdateConfigCallback updateVipGoodsList")
            funUpdateConfigCallback()
        }

        //更新配置信息
        RestConfigRepository.updateRestConfig {
            LogUtil.e("funUpdateConfigCallback updateRestConfig")
            funUpdateConfigCallback()
        }

        //同步baby 信息
        BabyInfoBusiness.synBabyInfo {
            LogUtil.e("funUpdateConfigCallback updateBabyInfo")
            funUpdateConfigCallback()
        }

        //第三方绑定相关
        ThirdAccountBusiness.synBindLoginDetailInfo()

        //通知其他库
        loginAiolosAnalysis()

        // The snapshot below is saved at once, before the asynchronous refreshes finish, so the
        // next call compares against this state.
        getShanyanPhoneInfo()

        //保存旧数据
        oldLoginState = isLogin
        oldUserInfoJson = JalnorenUserData.getUserInfoJson()
    }


    /**
     * 未登录时获取闪验的手机号信息
     */
    private fun getShanyanPhoneInfo() {
        if (!JalnorenUserData.isLogin()){
            ShanyanLoginManager.get().getPhoneInfo()
        }
    }

    /**
     * AiolosAnalytics 登录的信息
     */
    private fun loginAiolosAnalysis() {
        // For a logged-out user all four stay empty, and the empty values are still sent to
        // analytics.
        var uco = ""
        var uct = ""
        var pho = ""
        var powType = ""
        val userInfo = JalnorenUserData.getUserInfo()
        if (userInfo != null) {
            uco = userInfo.phone
            // A fixed value for every logged-in user.
            uct = 4.toString()
            pho = userInfo.phone
            if (!userInfo.vipTypeList.isNullOrEmpty()) {
                val baseVipInfo = userInfo.vipTypeList[0]
                // Gives "1" only when the first VIP entry has vipType 1 and vipExpiry 0, otherwise
                // "0"; it stays empty if the list is null or empty.
                powType =
                    if (baseVipInfo.vipType == 1 && baseVipInfo.vipExpiry == 0) {
                        "1"
                    } else {
                        "0"
                    }
            }
        }
        //uco 用户帐号
        //uct 用户帐号类型
        //pho 手机号
        //pow 用户会员类型
        AiolosAnalysisManager.getInstance().setCS("uco", uco)
        AiolosAnalysisManager.getInstance().setCS("uct", uct)
        AiolosAnalysisManager.getInstance().setCS("pho", pho)
        AiolosAnalysisManager.getInstance().setCS("pow", powType)
    }


}
