package com.ralbetec.jalnoren.account.base.interfaces;

import com.ralbetec.jalnoren.account.base.base.BaseUserData;
import com.ralbetec.jalnoren.account.base.bean.BabyInfoBean;

/**
 * 账号回调
 *
 */

public abstract class IAccountListener {
    /**
     * 初始化账户回调
     */
    public void onInitAccountData() {
    }

    /**
     * 用户信息变化
     */
    public void onChangeUserData(BaseUserData baseUserData) {
    }


    /**
     * 配置更新回调
     */
    public void onChangeConfig() {
    }

    /**
     * APP_IN订阅信息更新
     *
     */
    public void onChangeInAppOrder() {
    }

    /**
     * 宝宝数据变化
     */
    public void onChangeBabyInfo(BabyInfoBean babyInfoBean) {
    }

    /**
     * 第三方账号信息变化
     */
    public void onChangeThirdAccount() {
    }

    /**
     * 登录状态发生变化(备注：目前仅宝宝亲子使用，其余模块忽略即可)
     *
     * @param loginState 当前账号的登录状态
     */
    public void loginStateChange(boolean loginState, boolean isFirstLogin) {
    }

    /**
     * 登录状态发生变化(备注：目前仅宝宝亲子使用，其余模块忽略即可)
     * @param loginState 登录状态
     * @param phoneState 手机号状态
     * @param oneKeyState 一键登录状态
     */
    public void loginStateChange(boolean loginState, boolean phoneState, boolean oneKeyState) {
    }
}
