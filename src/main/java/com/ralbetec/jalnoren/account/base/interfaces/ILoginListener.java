/*
 * Every method is an empty hook that a subclass may override. ConfigType limits int values to
 * BABY_INFO or REST_CONFIG.
 */
package com.ralbetec.jalnoren.account.base.interfaces;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Login flow events; override the ones needed.
 */
public abstract class ILoginListener {

    /**
     * Account settings synced after login: baby info, rest config.
     */
    @IntDef({ConfigType.BABY_INFO, ConfigType.REST_CONFIG})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ConfigType {
        int BABY_INFO = 1;
        int REST_CONFIG = 2;
    }

    /** The login page opened. */
    public void onStart() {
    }

    /** The login page closed, however it ended. */
    public void onEnd() {
    }

    /** Signed in. */
    public void success() {
    }

    /** The user closed the login page. */
    public void cancel() {
    }
}
