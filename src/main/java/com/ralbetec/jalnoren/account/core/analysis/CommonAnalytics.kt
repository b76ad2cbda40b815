/*
 * Records login analytics events through AiolosAnalysisManager, each under a fixed event key.
 * Third-party events pick the Huawei label over the Xiaomi one by checking availability.
 * One-key-login results turn a success flag into a result word and add an error message.
 */
package com.ralbetec.jalnoren.account.core.analysis

import android.text.TextUtils
import com.ralbetec.jalnoren.account.base.AccountManager
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager

/**
 * 登录相关埋点
 */
object CommonAnalytics {
    const val LOGIN_PHONE_NUMBER_CHANGE = "S72EF9D55_B7A4_7406_B7E1_24AD8808D4AA"
    private const val INIT_RESULT = "XD47B2D24_6C15_45A7_B509_1DBD974D2A11"
    private const val GET_PHONE_INFO_RESULT = "Q894AF420_B299_42E3_B4B0_F77DC36C97EF"
    private const val OPEN_AUTH_RESULT = "O09C5B0C9_5BE5_4126_B3A4_E925D92B0510"
    private const val CLICK_LOGIN_RESULT = "MD544331E_6878_44DE_8DB5_2DED60609B42"
    private const val CLICK_AUTH_VIEW_ITEM = "IEF97296B_AF24_4548_ABBB_0A11A0014966"
    private const val LOGIN_BUTTON_CLICK = "T19D7B4DD_E76C_C54D_06AE_AFF94854671D"
    private const val THIRD_LOGIN_EXPOSURE = "GB1B0FB01_9386_5954_F559_CDD40D275976"
    private const val THIRD_LOGIN_CLICK = "J892C9809_2B35_89C4_3D82_D62E6A30AA45"
    private const val THIRD_LOGIN_AUTHORIZATION = "A1AA89E87_B2D3_D957_8F15_C989CA22A5C5"

    //region 发送登录方式
    fun sendLoginButtonClick(value: String?) {
        AiolosAnalysisManager.getInstance()
            .recordEvent(LOGIN_BUTTON_CLICK, value)
    }
    //endregion

    //region 三方登录相关（华为，小米）

    /**
     * 第三方登录曝光
     */
    fun sendThirdLoginExposure() {
        // Huawei is checked first, so when both logins are available only the Huawei label is
        // recorded. When neither is available, no event is sent at all, which also holds for the
        // click and authorization methods below.
        if (AccountManager.getHuaweiLogin().isAvailable()) {
            AiolosAnalysisManager.getInstance()
                .recordEvent(THIRD_LOGIN_EXPOSURE, "华为")
        } else if (AccountManager.getXiaomiLogin().isAvailable()) {
            AiolosAnalysisManager.getInstance()
                .recordEvent(THIRD_LOGIN_EXPOSURE, "小米")
        }
    }

    /**
     * 第三方登录点击
     */
    fun sendThirdLoginClick() {
        if (AccountManager.getHuaweiLogin().isAvailable()) {//华为
            AiolosAnalysisManager.getInstance()
                .recordEvent(THIRD_LOGIN_CLICK, "华为")
        } else if (AccountManager.getXiaomiLogin().isAvailable()) {//小米
            AiolosAnalysisManager.getInstance()
                .recordEvent(THIRD_LOGIN_CLICK, "小米")
        }
    }

    /**
     * 三方登录授权结果
     */
    fun sendThirdLoginAuthorization(value: String?) {
        // Same choice of provider as above; the caller's value is recorded as the third argument,
        // after the provider label.
        if (AccountManager.getHuaweiLogin().isAvailable()) {//华为
            AiolosAnalysisManager.getInstance()
                .recordEvent(
                    THIRD_LOGIN_AUTHORIZATION,
                    "华为",
                    value
                )
        } else if (AccountManager.getXiaomiLogin().isAvailable()) {//小米
            AiolosAnalysisManager.getInstance()
                .recordEvent(
                    THIRD_LOGIN_AUTHORIZATION,
                    "小米",
                    value
                )
        }
    }
//endregion

    //region 一键登录相关

    /**
     * 一键登录初始化结果
     * @param isSuccess Boolean
     * @param errMsg String
     */
    fun sendInitResultEvent(isSuccess: Boolean, errMsg: String?) {
        // Each one-key-login result records the result word from getResultString followed by
        // errMsg, which may be null. For example, a failed init with "timeout" records the key
        // with "失败" and "timeout".
        AiolosAnalysisManager.getInstance()
            .recordEvent(
                INIT_RESULT,
                getResultString(isSuccess),
                errMsg
            )
    }

    fun sendGetPhoneInfoResult(isSuccess: Boolean, errMsg: String?) {
        AiolosAnalysisManager.getInstance()
            .recordEvent(
                GET_PHONE_INFO_RESULT,
                getResultString(isSuccess),
                errMsg
            )
    }

    /**
     * 一键登录授权的结果
     * @param isSuccess Boolean
     * @param errMsg String
     */
    fun sendOpenAuthResult(isSuccess: Boolean, errMsg: String?) {
        AiolosAnalysisManager.getInstance()
            .recordEvent(
                OPEN_AUTH_RESULT,
                getResultString(isSuccess),
                errMsg
            )
    }

    /**
     * 一键登录埋点：成功/失败，点击后的错误信息
     * @param isSuccess Boolean
     * @param errMsg String
     */
    fun sendClickLoginResult(isSuccess: Boolean, errMsg: String?) {
        AiolosAnalysisManager.getInstance()
            .recordEvent(
                CLICK_LOGIN_RESULT,
                getResultString(isSuccess),
                errMsg
            )
    }

    /**
     * 一键登录用户授权界面点击按钮埋点，点击后的错误信息
     * @param name String
     */
    fun sendClickAuthViewItem(name: String, msg: String? = null) {
        // A null or empty msg records the placeholder "未设置" and then name, so name moves to the
        // last position. Otherwise name comes first and msg second. For example, ("close", null)
        // gives "未设置","close" and ("close","err") gives "close","err".
        if (TextUtils.isEmpty(msg)) {
            AiolosAnalysisManager.getInstance()
                .recordEvent(
                    CLICK_AUTH_VIEW_ITEM,
                    "未设置",
                    name
                )
        } else {
            AiolosAnalysisManager.getInstance()
                .recordEvent(
                    CLICK_AUTH_VIEW_ITEM,
                    name,
                    msg
                )
        }
    }
//endregion

    //region 私有方法
    private fun getResultString(isSuccess: Boolean): String {
        // Only maps the flag to a fixed label: true gives "成功" and false gives "失败".
        return if (isSuccess) "成功" else "失败"
    }
//endregion
}
