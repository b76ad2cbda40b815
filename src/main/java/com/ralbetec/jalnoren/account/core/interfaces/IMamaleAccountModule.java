/*
 * Declares what an account module offers its callers. It provides the user data and login objects,
 * and dialogs opened on a Context. Login and contact checks and SKU details are delivered as rx
 * Observables. Plain getters and update calls cover user, platform, device, pay and product data.
 * The interface holds no state or default methods, so each implementation decides how these calls
 * relate.
 */
package com.ralbetec.jalnoren.account.core.interfaces;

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

/**
 * The account module of a brand app, registered by that app; this build falls back to the
 * manager's default.
 */
public interface IMamaleAccountModule {
    /**
     * The wildcard lets implementations return user data of any type parameter, so callers cannot
     * rely on that type.
     */
    BaseUserData<?> getUserData();

    BaseLogin login();

    void initAccountData();

    /**
     * This and the other get…Dialog methods return void, so the caller gets no dialog object back;
     * the Context must not be null.
     */
    void getLogoutDialog(@NonNull Context context);

    void getSetupPasswordDialog(@NonNull Context context);

    void getModifyPasswordDialog(@NonNull Context context);

    void clearUserData();

    Observable<LyLoginInfoDataBean> checkUser();

    Observable<LyContactInfoDataBean> getContactInfoDataBean();

    List<LyPayStatusBean> getPayList();

    LyUserInfoBean getUserInfo();

    LyPlatformInfoDataBean getPlatformInfo();

    String getPlatformId();

    /**
     * Both extra arguments are nullable.
     */
    void getOfflineDeviceDialog(@NonNull Context context, @Nullable String deviceCodeInvalid, @Nullable LyOnlineDeviceDataBean list);

    List<LyOnlineDeviceDataBean> getDeviceList();

    String getLoginInfoJson();

    String getUserInfoJson();

    void setCurrentPayProductId(@Nullable String productId);

    void updateUser();

    void updateUserAndCheckUser();

    void updateUserInfoVar(boolean update);

    boolean isMembers();

    boolean isUpdateUserInfo();

    boolean isLogin();

    void logout();

    /**
     * productId may be null here, as in getProductDetail and setCurrentPayProductId.
     */
    boolean checkIsPaid(@Nullable String productId);

    LyGoodsListDataBean getProductDetail(@Nullable String productId);

    Observable<List<LyGoodsListDataBean>> getSkuDetails();
}
