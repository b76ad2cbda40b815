/*
 * Keeps two process-wide flags that record whether the signed-in user has a Huawei or Xiaomi login
 * bound. It also drives third-party sign-in, binding and unbinding through whichever vendor module
 * AccountManager reports as available. Each activity-based entry point first runs that module's
 * account check, then passes the returned ThirdLoginDataBean to a presenter whose callback updates
 * the flags and calls the caller's lambdas. The server identifies Huawei as provider 7 and Xiaomi
 * as 11, both when reading bindings and when removing them. Sync, bind and unbind announce flag
 * changes through AccountCallback.onChangeThirdAccount.
 */
package com.ralbetec.jalnoren.account.jalnoren.business

import android.app.Activity
import com.ralbetec.android.account.personalcenter.mvp.persent.LoginPersonalCenterPresenter
import com.ralbetec.android.account.personalcenter.mvp.persent.ThirdProcessPersonalCenterPresenter
import com.ralbetec.android.account.base.bean.UserBean
import com.ralbetec.jalnoren.account.jalnoren.data.JalnorenUserData
import com.ralbetec.jalnoren.account.jalnoren.repository.callback.LoginCallback
import com.ralbetec.jalnoren.account.jalnoren.repository.callback.ThirdProcessCallback
import com.ralbetec.jalnoren.account.base.AccountCallback
import com.ralbetec.jalnoren.account.base.AccountManager
import com.ralbetec.jalnoren.account.base.bean.ThirdLoginDataBean
import com.ralbetec.jalnoren.account.base.interfaces.IThirdAccountCheckLinstener
import com.ralbetec.jalnoren.account.base.interfaces.business.IThirdAccountBusiness
import com.ralbetec.jalnoren.account.base.interfaces.module.IThirdAccountModule
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.network.bean.ErrorEntity

object ThirdAccountBusiness :IThirdAccountBusiness{
    //华为
    var isBindHuaweiAccount = false
    //小米
    var isBindXiaomiAccount = false

    /** 同步当前用户绑定的华为、小米第三方登录信息（7 为华为，11 为小米） */
    override fun synBindLoginDetailInfo(){
        // With neither vendor module available, the method returns early and leaves both flags as
        // they are.
        if (getThirdAccountModule() == null) {
            return
        }
        // A signed-out user has no bindings, so both flags are cleared without a server call or a
        // change notification.
        if (!JalnorenUserData.isLogin()) {
            isBindHuaweiAccount = false
            isBindXiaomiAccount = false
            return
        }
        ThirdProcessPersonalCenterPresenter(null).getBindLoginDetailInfo(object : ThirdProcessCallback() {
            override fun getBindLoginDetailInfoSuccess(oAuthMap: Map<String, String>?) {
                super.getBindLoginDetailInfoSuccess(oAuthMap)
                // Both flags are reset before the scan so that a provider missing from the map
                // ends up unbound. For example, keys {"7"} give Huawei true and Xiaomi false, and
                // an empty or null map clears both.
                isBindHuaweiAccount = false
                isBindXiaomiAccount = false
                oAuthMap?.forEach {
                    if (7.toString() == it.key) {
                        isBindHuaweiAccount = true
                    } else if (11.toString() == it.key) {
                        isBindXiaomiAccount = true
                    }
                }
                // Listeners are notified only on success. On the error path below, the flags keep
                // their previous values and no notification is sent.
                AccountCallback.onChangeThirdAccount()
            }

            override fun fullErrorInfo(error: ErrorEntity) {
                super.fullErrorInfo(error)
            }
        })
    }

    override fun bindThirdAccount(activity: Activity, funSuccess:() -> Unit, funFail:(String) -> Unit){
        // When no vendor module is available nothing runs, and neither funSuccess nor funFail is
        // called.
        getThirdAccountModule()?.thirdAccountCheck(
            activity,
            object : IThirdAccountCheckLinstener {
                override fun onSuccess(data: ThirdLoginDataBean) {
                    this@ThirdAccountBusiness.bindThirdAccount(data,funSuccess,funFail)
                }

                override fun onFail(errMsg: String) {
                    funFail.invoke(errMsg)
                }
            })
    }

    override fun unBindThirdAccount(activity: Activity, funSuccess:() -> Unit, funFail:(String) -> Unit){
        getThirdAccountModule()?.thirdAccountCheck(
            activity,
            object : IThirdAccountCheckLinstener {
                override fun onSuccess(data: ThirdLoginDataBean) {
                    // The flag to clear is picked by module availability with Huawei first, the
                    // same order as getThirdAccountModule, so it matches the provider whose check
                    // just succeeded.
                    unBindThirdAccount(data,{
                        if(AccountManager.getHuaweiLogin().isAvailable()){
                            isBindHuaweiAccount = false
                        }else if(AccountManager.getXiaomiLogin().isAvailable()){
                            isBindXiaomiAccount = false
                        }
                        // The flag update and notification happen here rather than in the
                        // data-based overload, which only reports success.
                        onChangeThirdAccount()
                        funSuccess.invoke()
                    },funFail)
                }

                override fun onFail(errMsg: String) {
                    funFail.invoke(errMsg)
                }
            })
    }

    /**
     * Signs in with the vendor account. After the module's check, data.third selects the Huawei or
     * Xiaomi login call, and the result arrives as success, failure, or a request to bind a phone
     * number first.
     */
    fun thirdLogin(activity: Activity, funSuccess: () -> Unit, funFail: (String) -> Unit, funBindingAccount: (data: ThirdLoginDataBean) -> Unit){
        LogUtil.e("thirdLogin","thirdLogin1")
        getThirdAccountModule()?.thirdAccountCheck(
            activity,
            object : IThirdAccountCheckLinstener {
                override fun onSuccess(data: ThirdLoginDataBean) {
                    LogUtil.e("thirdLogin","thirdLogin onSuccess")
                    val callback = object : LoginCallback() {
                        override fun allDataUpdateSuccess(userBean: UserBean) {
                            super.allDataUpdateSuccess(userBean)

                            // Here the flag is chosen from data.third rather than from module
                            // availability, and no change notification is sent on this path.
                            if(data.third == "HuaWei"){
                                isBindHuaweiAccount = true
                            }else if(data.third == "XiaoMi"){
                                isBindXiaomiAccount = true
                            }

                            funSuccess.invoke()
                        }

                        override fun fullErrorInfo(error: ErrorEntity) {
                            super.fullErrorInfo(error)
                            LogUtil.e("thirdLogin","thirdLogin fullErrorInfo")
                            funFail.invoke(error.errMsg)
                        }

                        //需要绑定手机
                        override fun needBindPhone() {
                            super.needBindPhone()
                            // The caller receives the vendor data so it can continue the phone
                            // binding with it.
                            funBindingAccount.invoke(data)
                        }
                    }
                    // A third value other than "HuaWei" or "XiaoMi" sends no request, so none of
                    // the lambdas is called.
                    if (data.third == "HuaWei") {
                        LoginPersonalCenterPresenter(null).loginHsm(
                            data.open_id,
                            data.nickname,
                            data.avatar,
                            data.access_token,
                            data.union_id,
                            callback
                        )
                    } else if (data.third == "XiaoMi") {
                        // The Xiaomi call takes union_id first and no open_id, unlike the Huawei
                        // call above.
                        LoginPersonalCenterPresenter(null).loginMi(
                            data.union_id,
                            data.access_token,
                            data.nickname,
                            data.avatar,
                            callback
                        )
                    }
                }

                override fun onFail(errMsg: String) {
                    // The module's own error text is replaced by a fixed authorization-failed
                    // message.
                    funFail.invoke("授权失败")
                }
            })
    }

    /**
     * Binds the vendor account from already-checked data to the signed-in user, picking the
     * presenter call from data.third.
     */
    fun bindThirdAccount(data: ThirdLoginDataBean, funSuccess: () -> Unit, funFail: (String) -> Unit){
        val bindLoginCallback = object : ThirdProcessCallback() {
            override fun bindLoginByThirdSuccess(oAuthProvider: Int, disPlayName: String?) {
                super.bindLoginByThirdSuccess(oAuthProvider, disPlayName)

                // Which flag is set depends on which module is available (Huawei first), not on
                // data.third.
                if(AccountManager.getHuaweiLogin().isAvailable()){
                    isBindHuaweiAccount = true
                }else if(AccountManager.getXiaomiLogin().isAvailable()){
                    isBindXiaomiAccount = true
                }
                onChangeThirdAccount()

                funSuccess.invoke()
            }

            override fun fullErrorInfo(error: ErrorEntity) {
                super.fullErrorInfo(error)
                funFail.invoke(error.errMsg)
            }
        }
        if (data.third == "HuaWei") {
            ThirdProcessPersonalCenterPresenter(null).bindLoginByHms(
                data.open_id,
                data.nickname,
                data.avatar,
                data.access_token,
                data.union_id,
                bindLoginCallback
            )
        } else if (data.third == "XiaoMi") {
            ThirdProcessPersonalCenterPresenter(null).bindOpenLoginMi(
                data.union_id,
                data.access_token,
                data.nickname,
                data.avatar,
                bindLoginCallback
            )
        }
    }

    /**
     * Removes the binding with provider code 7 for Huawei or 11 for Xiaomi, the same keys
     * synBindLoginDetailInfo reads. On success it only calls funSuccess and leaves flag updates to
     * the caller.
     */
    fun unBindThirdAccount(data: ThirdLoginDataBean, funSuccess: () -> Unit, funFail: (String) -> Unit){
        val unBindLoginCallback = object : ThirdProcessCallback() {
            override fun removeBindLoginSuccess(oAuthProvider: Int) {
                super.removeBindLoginSuccess(oAuthProvider)
                funSuccess.invoke()
            }

            override fun fullErrorInfo(error: ErrorEntity) {
                super.fullErrorInfo(error)
                funFail.invoke(error.errMsg)
            }
        }
        if (data.third == "HuaWei") {
            ThirdProcessPersonalCenterPresenter(null).removeBindLogin(
                7,
                unBindLoginCallback
            )
        } else if (data.third == "XiaoMi") {
            ThirdProcessPersonalCenterPresenter(null).removeBindLogin(
                11,
                unBindLoginCallback
            )
        }
    }

    /**
     * Huawei takes precedence, so if both modules report available, the Huawei one is returned.
     * Each cast requires the available login object to implement IThirdAccountModule.
     */
    private fun getThirdAccountModule():IThirdAccountModule?{
        if (AccountManager.getHuaweiLogin().isAvailable()) {
            return AccountManager.getHuaweiLogin() as IThirdAccountModule
        }
        if (AccountManager.getXiaomiLogin().isAvailable()) {
            return AccountManager.getXiaomiLogin() as IThirdAccountModule
        }
        return null
    }

    /**
     * Forwards the change notification to AccountCallback after a bind or unbind has updated the
     * flags.
     */
    fun onChangeThirdAccount(){
        AccountCallback.onChangeThirdAccount()
    }

}
