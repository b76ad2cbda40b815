/*
 * Declares the account operations of one brand module. These cover reading the user, login info
 * and baby info as that brand's own beans or as JSON, login and logout, logout and phone-change
 * dialogs, and baby-info updates. The Hqy bean classes have no members, so the beans this
 * interface returns expose no data.
 */
package com.ralbetec.jalnoren.account.core.interfaces;

import static com.ralbetec.jalnoren.account.base.constants.AccountModuleName.MODULE_ACCOUNT_HAOQIYA;
import android.app.Dialog;
import android.content.Context;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ralbetec.jalnoren.account.base.base.BaseLogin;
import com.ralbetec.jalnoren.account.base.base.BaseUserData;
import com.ralbetec.jalnoren.account.core.bean.haoqiya.HqyBabyInfoBean;
import com.ralbetec.jalnoren.account.core.bean.haoqiya.HqyLoginInfoBean;
import com.ralbetec.jalnoren.account.core.bean.haoqiya.HqyUserInfoBean;
import com.ralbetec.jalnoren.account.core.interfaces.IHaoqiyaAccountModule;
import com.ralbetec.jalnoren.base.ModuleManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The account module of a brand app, registered by that app; this build falls back to the
 * manager's default.
 */
public interface IHaoqiyaAccountModule {
    BaseUserData<?> getUserData();

    BaseLogin login();

    void initAccountData();

    /**
     * Returns the Dialog for the caller to show, unlike IJalnorenAccountModule, whose dialog
     * methods return nothing.
     */
    Dialog getLogoutDialog(@NonNull Context context);

    Dialog getChangePhoneDialog(@NonNull Context context);

    void clearUserData();

    void autoLogin();

    HqyLoginInfoBean getLoginInfo();

    HqyUserInfoBean getUserInfo();

    HqyBabyInfoBean getBabyInfo();

    boolean isMembers();

    void saveBabyInfo(@NonNull HqyBabyInfoBean babyInfo);

    /**
     * Success is a nullable Function0 and failure a nullable Function1 of a String. Kotlin callers
     * can pass lambdas, and Java callers can pass null to skip either outcome.
     */
    void updateBabyInfo(@NonNull HqyBabyInfoBean babyInfo, @Nullable Function0<Unit> onSuccess, @Nullable Function1<? super String, Unit> onFail);

    String getLoginInfoJson();

    String getUserInfoJson();

    void updateUser();

    void updateUserAndCheckUser();

    void updateUserInfoVar(boolean update);

    boolean isUpdateUserInfo();

    boolean isLogin();

    void logout();
}
