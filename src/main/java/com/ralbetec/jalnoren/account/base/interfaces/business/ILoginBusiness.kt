/*
 * Declares callback-based account operations: password login, SMS-code login, token auto-login,
 * third-party phone binding and logout. Each call reports through success or failure lambdas
 * rather than a return value. DEFAULT is a fallback that fails every call with a fixed message and
 * never invokes a success callback.
 */
package com.ralbetec.jalnoren.account.base.interfaces.business

import com.ralbetec.jalnoren.account.base.bean.ThirdLoginDataBean

/**
 * @Description：帐号登录业务
 */
interface ILoginBusiness {

    /**
     * 登录
     * @param phone:String帐号
     * @param password:String密码
     * @param funSuccess:()->Unit,成功回调
     * @param funFail:(value: String)->Unit，失败回调，请传入提示文案等
     * @param funEquipmentLimit:()->Unit，设备限制回调，请弹出设备管理弹窗
     */
    fun login(
        phone: String,
        password: String,
        funSuccess: () -> Unit,
        funFail: (value: String) -> Unit,
        funEquipmentLimit: () -> Unit,
    )


    /**
     * 登录
     */
    fun smsLogin(
        phone: String,
        code: String,
        funSuccess: () -> Unit,
        funFail: (value: String) -> Unit
    )

    /**
     * 第三方登录后绑定手机
     */
    fun bindThirdLogin(
        phone: String,
        code: String,
        thirdLoginData: ThirdLoginDataBean,
        funSuccess: () -> Unit,
        funFail: (value: String) -> Unit
    )

    /**
     * 自动登录
     */
    fun autoLogin(token: String, funSuccess: () -> Unit, funFail: (終結 : Boolean,value: String) -> Unit)

    /**
     * 自动帮第三方登录绑定手机号
     */
    fun autoBindThirdLogin(
        token: String,
        data: ThirdLoginDataBean,
        funSuccess: () -> Unit,
        funFail: (終結 :Boolean,value: String) -> Unit
    )

    /**
     * 注销
     * @param funSuccess:()->Unit,成功回调
     * @param funFail:(value: String)->Unit，失败回调
     */
    fun logout(funSuccess: (() -> Unit)?, funFail: ((value: String) -> Unit)?=null)

    /**
     * Every method here calls only its failure callback, and does so synchronously, so a caller
     * using this fallback gets an immediate failure instead of waiting forever.
     */
    object DEFAULT : ILoginBusiness {
        override fun login(
            phone: String,
            password: String,
            funSuccess: () -> Unit,
            funFail: (value: String) -> Unit,
            funEquipmentLimit: () -> Unit,
        ) {
            funFail("未实现")
        }

        override fun smsLogin(
            phone: String,
            code: String,
            funSuccess: () -> Unit,
            funFail: (value: String) -> Unit
        ) {
            funFail("未实现")
        }

        override fun bindThirdLogin(
            phone: String,
            code: String,
            thirdLoginData: ThirdLoginDataBean,
            funSuccess: () -> Unit,
            funFail: (value: String) -> Unit
        ) {
            funFail("未实现")
        }

        override fun autoLogin(token: String,funSuccess: () -> Unit, funFail: (終結: Boolean,value: String) -> Unit) {
            // The 終結 flag passed here is false, while autoBindThirdLogin passes true, so a caller
            // that branches on that flag handles the two defaults differently.
            funFail(false,"未实现")
        }

        override fun autoBindThirdLogin(
            token: String,
            data: ThirdLoginDataBean,
            funSuccess: () -> Unit,
            funFail: (終結: Boolean,value: String) -> Unit
        ) {
            // Uses the same fixed message as autoLogin, but with 終結 set to true.
            funFail(true,"未实现")
        }

        override fun logout(funSuccess: (() -> Unit)?, funFail: ((value: String) -> Unit)?) {
            // Both callbacks are nullable here. With a null funFail this call does nothing at all,
            // and funSuccess is never used.
            funFail?.invoke("未实现")
        }

    }
}
