/*
 * Static access point for the IMamaleAccountModule registered under MODULE_ACCOUNT_MAMALE. The
 * first get() or isAvailable() call resolves it through ModuleManager under a class lock and
 * caches it. If no implementation exists, an inert fallback is cached instead, so get() is
 * non-null and isAvailable reports which case applies. The fallback covers login state, user and
 * platform data, device lists and paid-product checks, all answering with null, false or nothing.
 */
package com.ralbetec.jalnoren.account.core.manager;

import static com.ralbetec.jalnoren.account.base.constants.AccountModuleName.MODULE_ACCOUNT_MAMALE;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbetec.jalnoren.account.base.base.BaseLogin;
import com.ralbetec.jalnoren.account.base.base.BaseUserData;
import com.ralbetec.jalnoren.account.core.bean.mamale.LyContactInfoDataBean;
import com.ralbetec.jalnoren.account.core.bean.mamale.LyGoodsListDataBean;
import com.ralbetec.jalnoren.account.core.bean.mamale.LyLoginInfoDataBean;
import com.ralbetec.jalnoren.account.core.bean.mamale.LyOnlineDeviceDataBean;
import com.ralbetec.jalnoren.account.core.bean.mamale.LyPayStatusBean;
import com.ralbetec.jalnoren.account.core.bean.mamale.LyPlatformInfoDataBean;
import com.ralbetec.jalnoren.account.core.bean.mamale.LyUserInfoBean;
import com.ralbetec.jalnoren.account.core.interfaces.IMamaleAccountModule;
import com.ralbetec.jalnoren.base.ModuleManager;

import java.util.List;

import rx.Observable;

@Keep
public class MamaleAccountManager {
    private static IMamaleAccountModule module;
    /**
     * Flipped to true only when ModuleManager finds an implementation.
     */
    private static boolean isAvailable = false;

    @NonNull
    public static IMamaleAccountModule get() {
        // Lock-free fast path once module is set; the re-check under the lock stops racing first
        // calls from running init twice.
        if (module == null) {
            synchronized (MamaleAccountManager.class) {
                if (module == null) init();
            }
        }
        return module;
    }

    /**
     * Public, so calling it again repeats the lookup and replaces the cached module, while get()
     * calls it only when module is null.
     */
    public static void init() {
        module = ModuleManager.getModule(MODULE_ACCOUNT_MAMALE, IMamaleAccountModule.class);
        if (module != null) {
            isAvailable = true;
        } else {
            module = getDefaultModule();
        }
    }

    /**
     * Calls get() first, so the lookup has run before the flag is read.
     */
    public static boolean isAvailable() {
        get();
        return isAvailable;
    }

    @NonNull
    private static IMamaleAccountModule getDefaultModule() {
        // In the fallback, void methods do nothing, dialogs are not shown, and every other method
        // returns null, false or a shared DEFAULT instance.
        return new IMamaleAccountModule() {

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

            @Override
            public void getLogoutDialog(@NonNull Context context) {

            }

            @Override
            public void getSetupPasswordDialog(@NonNull Context context) {

            }

            @Override
            public void getModifyPasswordDialog(@NonNull Context context) {

            }

            @Override
            public void clearUserData() {

            }

            // Returns a null Observable, not an empty one, so callers must check before
            // subscribing or chaining operators.
            @Nullable
            @Override
            public Observable<LyLoginInfoDataBean> checkUser() {
                return null;
            }

            @Nullable
            @Override
            public Observable<LyContactInfoDataBean> getContactInfoDataBean() {
                return null;
            }

            // Null rather than an empty list, so iterate only after a null check.
            @Nullable
            @Override
            public List<LyPayStatusBean> getPayList() {
                return null;
            }

            @Nullable
            @Override
            public LyUserInfoBean getUserInfo() {
                return null;
            }

            @Nullable
            @Override
            public LyPlatformInfoDataBean getPlatformInfo() {
                return null;
            }


            @Nullable
            @Override
            public String getPlatformId() {
                return null;
            }


            // Shows nothing and ignores both the invalid device code and the device passed in.
            @Override
            public void getOfflineDeviceDialog(@NonNull Context context, @Nullable String deviceCodeInvalid, @Nullable LyOnlineDeviceDataBean list) {

            }

            @Nullable
            @Override
            public List<LyOnlineDeviceDataBean> getDeviceList() {
                return null;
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

            // The product id is dropped, so later fallback calls such as checkIsPaid or
            // getProductDetail do not see it.
            @Override
            public void setCurrentPayProductId(@Nullable String productId) {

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
            public boolean isMembers() {
                return false;
            }

            @Override
            public boolean isUpdateUserInfo() {
                return false;
            }

            @Override
            public boolean isLogin() {
                // Reports logged out whenever no implementation is registered.
                return false;
            }

            @Override
            public void logout() {

            }

            // No product, including a null id, is reported as paid.
            @Override
            public boolean checkIsPaid(@Nullable String productId) {
                return false;
            }

            @Nullable
            @Override
            public LyGoodsListDataBean getProductDetail(@Nullable String productId) {
                return null;
            }

            // Returns null with no @Nullable on this override, as checkUser does, so subscribers
            // need the same null check.
            @Override
            public Observable<List<LyGoodsListDataBean>> getSkuDetails() {
                return null;
            }
        };
    }
}
