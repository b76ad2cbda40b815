/*
 * Gives static access to the IHaoqiyaAccountModule registered under MODULE_ACCOUNT_HAOQIYA. The
 * first get() or isAvailable() call looks it up through ModuleManager. If none is registered, an
 * inert built-in implementation takes its place, so get() does not return null after init. The
 * result is cached in static fields, and isAvailable tells a real implementation from the
 * fallback.
 */
package com.ralbetec.jalnoren.account.core.manager;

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

@Keep
public class HaoqiyaAccountManager {
    private static IHaoqiyaAccountModule module;
    /**
     * Becomes true only when ModuleManager returns an implementation.
     */
    private static boolean isAvailable = false;

    @NonNull
    public static IHaoqiyaAccountModule get() {
        // Checked once outside the lock and again inside it, so concurrent first calls through
        // get() run init once and later calls skip locking.
        if (module == null) {
            synchronized (HaoqiyaAccountManager.class) {
                if (module == null) init();
            }
        }
        return module;
    }

    /**
     * Public, so calling it directly repeats the lookup and replaces the cached module; get()
     * calls it only while module is null.
     */
    public static void init() {
        module = ModuleManager.getModule(MODULE_ACCOUNT_HAOQIYA, IHaoqiyaAccountModule.class);
        if (module != null) {
            isAvailable = true;
        } else {
            module = getDefaultModule();
        }
    }

    /**
     * Calls get() first for its side effect, so the lookup has run and the flag is settled before
     * it is read.
     */
    public static boolean isAvailable() {
        get();
        return isAvailable;
    }

    @NonNull
    private static IHaoqiyaAccountModule getDefaultModule() {
        // Every method of the fallback does nothing or returns null, false or a shared DEFAULT
        // instance, so callers must null-check the @Nullable getters even though get() itself is
        // non-null.
        return new IHaoqiyaAccountModule() {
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
            public void initAccountData() {

            }

            @Nullable
            @Override
            public Dialog getLogoutDialog(@NonNull Context context) {
                return null;
            }

            @Nullable
            @Override
            public Dialog getChangePhoneDialog(@NonNull Context context) {
                return null;
            }

            @Override
            public void clearUserData() {

            }

            @Override
            public void autoLogin() {

            }

            @Nullable
            @Override
            public HqyLoginInfoBean getLoginInfo() {
                return null;
            }

            @Nullable
            @Override
            public HqyUserInfoBean getUserInfo() {
                return null;
            }

            @Nullable
            @Override
            public HqyBabyInfoBean getBabyInfo() {
                return null;
            }

            @Override
            public boolean isMembers() {
                return false;
            }

            @Override
            public void saveBabyInfo(@NonNull HqyBabyInfoBean babyInfo) {

            }

            // Neither onSuccess nor onFail is invoked, so a caller waiting on these callbacks gets
            // no answer from the fallback.
            @Override
            public void updateBabyInfo(@NonNull HqyBabyInfoBean babyInfo, @Nullable Function0<Unit> onSuccess, @Nullable Function1<? super String, Unit> onFail) {

            }

            @Nullable
            @Override
            public String getLoginInfoJson() {
                return null;
            }


            @Nullable
            @Override
            public String getUserInfoJson() {
                return null;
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
            public boolean isUpdateUserInfo() {
                return false;
            }

            @Override
            public boolean isLogin() {
                // Reports logged out, so account-gated paths stay closed when no implementation is
                // registered.
                return false;
            }

            @Override
            public void logout() {

            }


        };
    }
}
