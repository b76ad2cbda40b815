/*
 * Static entry point for the IJalnorenAccountModule registered under MODULE_ACCOUNT_BABABUS, using
 * the same lazy lookup as the other account managers. The first get() or isAvailable() call asks
 * ModuleManager, and a do-nothing implementation fills in when nothing is registered. Callers
 * therefore get a non-null module after init and use isAvailable to tell whether its answers come
 * from a real account implementation.
 */
package com.ralbetec.jalnoren.account.core.manager;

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

@Keep
public class JalnorenAccountManager {
    private static IJalnorenAccountModule module;
    /**
     * True only after ModuleManager has supplied an implementation.
     */
    private static boolean isAvailable = false;

    @NonNull
    public static IJalnorenAccountModule get() {
        // The first read skips the lock once module is set; the second check inside the lock keeps
        // two racing first callers from both running init.
        if (module == null) {
            synchronized (JalnorenAccountManager.class) {
                if (module == null) init();
            }
        }

        return module;
    }

    /**
     * Public and unguarded, so a direct call reruns the lookup and overwrites module; get()
     * invokes it only while module is null.
     */
    public static void init() {
        module = ModuleManager.getModule(MODULE_ACCOUNT_BABABUS, IJalnorenAccountModule.class);
        if (module != null) {
            isAvailable = true;
        } else {
            module = getDefaultModule();
        }
    }

    /**
     * Triggers the lookup through get() first, so the flag reflects its outcome.
     */
    public static boolean isAvailable() {
        get();
        return isAvailable;
    }

    @NonNull
    private static IJalnorenAccountModule getDefaultModule() {
        // In the fallback, getters return null or false, user data and login return the shared
        // DEFAULT instances, and the dialog methods show nothing.
        return new IJalnorenAccountModule() {

            @NonNull
            @Override
            public BaseUserData<?> getUserData() {
                return BaseUserData.DEFAULT.INSTANCE;
            }

            @NonNull
            @Override
            public BaseLogin login() {
                return BaseLogin.DEFAULT.INSTANCE;
            }

            @Override
            public void getSetupPasswordDialog(@NonNull Context context) {

            }

            // Returns null without a @Nullable mark on this override, so callers of get() still
            // need a null check on the result.
            @Override
            public UserInfoBean getUserInfo() {
                return null;
            }

            @Override
            public boolean isMembers() {
                return false;
            }

            @Override
            public void getChangePhoneDialog(@NonNull Context context) {

            }

            @Override
            public void getModifyPasswordDialog(@NonNull Context context) {

            }

            @Override
            public String getAccountSign() {
                return null;
            }

            @Override
            public String getAccountSignType() {
                return null;
            }

            @Override
            public String getAccountId() {
                return null;
            }

            @Override
            public void getLogoutDialog(@NonNull Context context) {

            }

            @Override
            public void getMemberChangePhoneDialog(@NonNull Context context) {

            }

            @Override
            public void getMemberSetupPasswordDialog(@NonNull Context context) {

            }

            @Override
            public void getMemberModifyPasswordDialog(@NonNull Context context) {

            }

            // None of onSuccess, onFail or onError is called, so code that continues only from
            // these callbacks stops here when no implementation is registered.
            @Override
            public void checkUser(@NonNull Function1<? super LoginInfoBean, Unit> onSuccess, @NonNull Function1<? super String, Unit> onFail, @NonNull Function1<? super String, Unit> onError) {

            }

            @Override
            public ThirdBindInfoBean getThirdBindInfo() {
                return null;
            }

            @Override
            public UcenterBean getUcenter() {
                return null;
            }

            @Override
            public String getLoginInfoJson() {
                return null;
            }

            @Override
            public boolean isUpdateUserInfo() {
                return false;
            }

            @Override
            public String getUserInfoJson() {
                return null;
            }

            @Override
            public void gainCoupon() {

            }

            @Override
            public void updateUser() {

            }

            @Override
            public void updateUserAndCheckUser() {

            }

            @Override
            public void updateUserInfoVar(boolean update) {

            }

            @Override
            public boolean isLogin() {
                // Reports logged out, which matches getAccountId and getUserInfo returning null.
                return false;
            }

            @Override
            public void logout() {

            }


            @Override
            public void clearUserData() {

            }

            // Returns null, not an empty list, so iterating the result without a check throws
            // NullPointerException.
            @Override
            public List<InAppOrderBean> getInAppOrders() {
                return null;
            }


            @Override
            public void initAccountData() {

            }

            @Override
            public void updateBabyInfo(@NonNull BabyInfoBean babyInfo) {

            }

            // Neither action nor unlock runs, so gated content is neither opened nor reported as
            // locked.
            @Override
            public void checkContent(@Nullable String module, @NonNull Function0<Unit> action, @NonNull Function1<? super String, Unit> unlock) {

            }


            // This and isIndependent both report false in the fallback, whatever checkContent is.
            @Override
            public boolean isAccountEach(boolean checkContent) {
                return false;
            }


            @Override
            public boolean isIndependent() {
                return false;
            }

            // Neither bind nor unbind calls success or fail for the given activity.
            @Override
            public void unBindThirdAccount(@NonNull Activity activity, @NonNull Function0<Unit> success, @NonNull Function1<? super String, Unit> fail) {

            }

            @Override
            public void bindThirdAccount(@NonNull Activity activity, @NonNull Function0<Unit> success, @NonNull Function1<? super String, Unit> fail) {

            }

            // Returning false means a session is never reported as expired, whatever isCheckPhone
            // is.
            @Override
            public boolean isLogHasExpired(boolean isCheckPhone) {
                return false;
            }
        };
    }
}
