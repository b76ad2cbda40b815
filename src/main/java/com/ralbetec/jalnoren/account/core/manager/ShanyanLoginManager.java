/*
 * Lazily resolves the one-key login module registered under MODULE_LOGIN_SHANYAN through
 * ModuleManager and caches it in static fields. When none is registered, a silent fallback is
 * cached, so get() is never null and isAvailable tells the two cases apart.
 */
package com.ralbetec.jalnoren.account.core.manager;

import static com.ralbetec.jalnoren.account.base.constants.AccountModuleName.MODULE_LOGIN_SHANYAN;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbetec.jalnoren.account.base.bean.OneKeyLoginInfoBean;
import com.ralbetec.jalnoren.account.core.interfaces.IShanyanLoginListener;
import com.ralbetec.jalnoren.account.core.interfaces.IShanyanLoginModule;
import com.ralbetec.jalnoren.account.core.listener.IShanyanLoginAuthCallback;
import com.ralbetec.jalnoren.base.ModuleManager;

/**
 * 闪验登录
 */
@Keep
public class ShanyanLoginManager {
    private static IShanyanLoginModule module;
    private static boolean isAvailable = false;

    @NonNull
    public static IShanyanLoginModule get() {
        if (module == null) {
            synchronized (ShanyanLoginManager.class) {
                // The second null check inside the lock keeps concurrent first calls from each
                // running the lookup.
                if (module == null) init();
            }
        }
        return module;
    }

    public static void init() {
        module = ModuleManager.getModule(MODULE_LOGIN_SHANYAN, IShanyanLoginModule.class);
        if (module != null) {
            isAvailable = true;
        } else {
            module = getDefaultModule();
        }
    }

    @NonNull
    private static IShanyanLoginModule getDefaultModule() {
        return new IShanyanLoginModule() {
                // The fallback never calls the listener, so a caller waiting for a login result
                // gets none.
                @Override
                public void autoLogin(@Nullable Context context, int theme, boolean isBind, @NonNull IShanyanLoginListener listener) {
                }

                @Nullable
                @Override
                public String getPhoneInfo() {
                    return null;
                }

                @Override
                public void checkPhoneNumber(@NonNull String phone) {

                }

                @Nullable
                @Override
                public OneKeyLoginInfoBean getAutoLoginInfo() {
                    return null;
                }

                // Neither onSuccess nor onFail is invoked, so no token or failure reaches the
                // caller.
                @Override
                public void loginAuth(@NonNull IShanyanLoginAuthCallback callback) {

                }
            };
    }

    /**
     * Calls get() first, so the lookup has run and the flag is settled before it is read.
     */
    public static boolean isAvailable() {
        get();
        return isAvailable;
    }
}
