/*
 * Declares the account operations of another brand module. These cover user and sign data, and
 * dialogs for setting or changing the password or the phone, each with a member variant. They also
 * cover login checks, VIP goods, baby info, content checks and third-party binding.
 */
package com.ralbetec.jalnoren.account.core.interfaces;

import static com.ralbetec.jalnoren.account.base.constants.AccountModuleName.MODULE_ACCOUNT_BABABUS;
import android.app.Activity;
import android.content.Context;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ralbetec.jalnoren.account.base.base.BaseLogin;
import com.ralbetec.jalnoren.account.base.base.BaseUserData;
import com.ralbetec.jalnoren.account.base.bean.BabyInfoBean;
import com.ralbetec.jalnoren.account.base.bean.InAppOrderBean;
import com.ralbetec.jalnoren.account.core.bean.jalnoren.LoginInfoBean;
import com.ralbetec.jalnoren.account.core.bean.jalnoren.ThirdBindInfoBean;
import com.ralbetec.jalnoren.account.core.bean.jalnoren.UcenterBean;
import com.ralbetec.jalnoren.account.core.bean.jalnoren.UserInfoBean;
import com.ralbetec.jalnoren.account.core.interfaces.IJalnorenAccountModule;
import com.ralbetec.jalnoren.base.ModuleManager;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The account module of a brand app, registered by that app; this build falls back to the
 * manager's default.
 */
public interface IJalnorenAccountModule {
    BaseUserData<?> getUserData();

    BaseLogin login();

    /**
     * Despite get in the name, the dialog methods return void, so nothing is handed back for the
     * caller to show.
     */
    void getSetupPasswordDialog(@NonNull Context context);

    UserInfoBean getUserInfo();

    boolean isMembers();

    void getChangePhoneDialog(@NonNull Context context);

    void getModifyPasswordDialog(@NonNull Context context);

    String getAccountSign();

    String getAccountSignType();

    /**
     * The account id is a String here, while BaseUserData.getAccountId gives a long.
     */
    String getAccountId();

    void getLogoutDialog(@NonNull Context context);

    void getMemberChangePhoneDialog(@NonNull Context context);

    void getMemberSetupPasswordDialog(@NonNull Context context);

    void getMemberModifyPasswordDialog(@NonNull Context context);

    /**
     * Three required callbacks: onSuccess receives the LoginInfoBean, while onFail and onError
     * each receive a string, so a caller has to handle both failure kinds.
     */
    void checkUser(@NonNull Function1<? super LoginInfoBean, Unit> onSuccess, @NonNull Function1<? super String, Unit> onFail, @NonNull Function1<? super String, Unit> onError);

    ThirdBindInfoBean getThirdBindInfo();

    UcenterBean getUcenter();

    String getLoginInfoJson();

    boolean isUpdateUserInfo();

    String getUserInfoJson();

    void gainCoupon();

    void updateUser();

    void updateUserAndCheckUser();

    void updateUserInfoVar(boolean update);

    boolean isLogin();

    void logout();

    void clearUserData();

    /**
     * Returns the same bean type as BaseInAppOrderData.getVipGoodsList, as a java.util.List.
     */
    List<InAppOrderBean> getInAppOrders();

    void initAccountData();

    void updateBabyInfo(@NonNull BabyInfoBean babyInfo);

    /**
     * module is nullable. action is a no-argument Function0 and unlock a Function1 of a String,
     * and both are required.
     */
    void checkContent(@Nullable String module, @NonNull Function0<Unit> action, @NonNull Function1<? super String, Unit> unlock);

    boolean isAccountEach(boolean checkContent);

    boolean isIndependent();

    /**
     * Takes an Activity with a required Function0 for success and a Function1 carrying a message
     * for failure, the same shape as IThirdAccountBusiness.
     */
    void unBindThirdAccount(@NonNull Activity activity, @NonNull Function0<Unit> success, @NonNull Function1<? super String, Unit> fail);

    void bindThirdAccount(@NonNull Activity activity, @NonNull Function0<Unit> success, @NonNull Function1<? super String, Unit> fail);

    boolean isLogHasExpired(boolean isCheckPhone);
}
