/*
 * Validates input, hashes passwords with MD5, runs LoginModel's password and phone calls, and
 * updates the stored user on success. forgetPassword and changeAccountPhone share modify, which
 * shows loading, subscribes, runs the given success block and then calls modifySuccess. changePwd
 * has its own observer, because its ModifyPwdBean payload carries a new login signature. Empty
 * input is rejected through onErrorProcess before any request is made.
 */
package com.ralbetec.android.account.personalcenter.mvp.persent

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import com.ralbetec.android.account.base.mvp.AccountCenterBaseObserver
import com.ralbetec.android.account.personalcenter.BBAccountPersonalCenter
import com.ralbetec.android.account.personalcenter.bean.ModifyPwdBean
import com.ralbetec.android.account.personalcenter.mvp.BasePersonalCenterPresenter
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.IModifyCallBack
import com.ralbetec.android.account.personalcenter.mvp.model.LoginModel
import com.ralbetec.jalnoren.network.BaseResponse
import com.ralbetec.jalnoren.network.bean.ErrorEntity
import com.ralbetec.jalnoren.network.encrypt.MD5

/**
 * 密码与手机号的修改：找回/设置密码、修改密码、换绑手机号
 */
class ModifyPersonalCenterPresenter(mContext: LifecycleOwner?) : BasePersonalCenterPresenter(mContext) {
    private val loginModel = LoginModel()

    /**
     * 通过手机验证码设置新密码
     */
    fun forgetPassword(mPhone: String?, mPwd: String?, mSmsCaptcha: String?, callback: IModifyCallBack?) {
        // Any null or empty field ends here with no request and no loading; for example, a blank
        // captcha gives only the local error.
        if (TextUtils.isEmpty(mPhone) || TextUtils.isEmpty(mPwd) || TextUtils.isEmpty(mSmsCaptcha)) {
            onErrorProcess(ErrorEntity("3001", "参数不能为空，请检查", ""), callback)
            return
        }
        // The success block is empty, because a password reset by code changes nothing in the
        // stored user.
        modify(loginModel.forgetPassword(mPhone, MD5.md5(mPwd), mSmsCaptcha), callback) {}
    }

    /**
     * 修改密码；成功后保存新的登录签名
     */
    fun changePwd(oldPwd: String?, newPwd: String?, callback: IModifyCallBack?) {
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd)) {
            onErrorProcess(ErrorEntity("3001", "参数不能为空，请检查", ""), callback)
            return
        }
        onShowLoadingDialogCallBack(callback)
        subscribe(loginModel.changePwd(MD5.md5(oldPwd), MD5.md5(newPwd)), object : AccountCenterBaseObserver<ModifyPwdBean>() {
            override fun onAfter() {
                onAfterCallBack(callback)
            }

            override fun onData(response: BaseResponse<ModifyPwdBean>) {
                // Data may be null or lack a signature; in that case the stored signature is kept.
                val signature = response.data?.loginSignature
                val userBean = BBAccountPersonalCenter.getDefault().userBean
                // With no stored user nothing is saved, but modifySuccess still fires.
                if (userBean != null) {
                    if (!TextUtils.isEmpty(signature)) {
                        userBean.loginSignature = signature
                    }
                    // isPassword becomes 1 whether or not a new signature arrived.
                    userBean.isPassword = 1
                    BBAccountPersonalCenter.getDefault().updateUserInfo(userBean)
                }
                callback?.modifySuccess()
            }

            override fun onError(errorEntity: ErrorEntity) {
                onErrorProcess(errorEntity, callback)
            }
        })
    }

    /**
     * 换绑手机号；成功后保存新手机号
     *
     * @param token 旧手机号的验证码
     * @param code  新手机号的验证码
     */
    fun changeAccountPhone(phone: String?, token: String?, code: String?, callback: IModifyCallBack?) {
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(token) || TextUtils.isEmpty(code)) {
            onErrorProcess(ErrorEntity("3001", "参数不能为空，请检查", ""), callback)
            return
        }
        // This block runs only after the server accepts both codes; phone here is the new number.
        modify(loginModel.changeAccountPhone(phone, token, code), callback) {
            val userBean = BBAccountPersonalCenter.getDefault().userBean
            if (userBean != null) {
                userBean.phone = phone
                BBAccountPersonalCenter.getDefault().updateUserInfo(userBean)
            }
        }
    }

    /**
     * The observable must emit BaseResponse<Any>, which matches LoginModel's Object-typed calls.
     */
    private fun modify(observable: io.reactivex.Observable<BaseResponse<Any>>, callback: IModifyCallBack?, onSuccess: () -> Unit) {
        onShowLoadingDialogCallBack(callback)
        subscribe(observable, object : AccountCenterBaseObserver<Any>() {
            override fun onAfter() {
                onAfterCallBack(callback)
            }

            override fun onData(response: BaseResponse<Any>) {
                // onSuccess runs before modifySuccess, so the stored user already holds the change
                // when the callback reads it.
                onSuccess()
                callback?.modifySuccess()
            }

            override fun onError(errorEntity: ErrorEntity) {
                onErrorProcess(errorEntity, callback)
            }
        })
    }
}
