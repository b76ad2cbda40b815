/*
 * Lets the app read the signed-in user without knowing the implementation's user type. T is that
 * type and comes back raw from getUserInfo; everything else comes as ids, strings and flags. The
 * nested DEFAULT is a singleton reached through INSTANCE, and its private constructor allows no
 * other instance. It reports a signed-out user.
 */
package com.ralbetec.jalnoren.account.base.base;

/**
 * The signed-in user as the app reads it.
 *
 * @param <T> the implementation's own user type
 */
public abstract class BaseUserData<T> {

    /** Nobody is signed in. */
    public static final class DEFAULT extends BaseUserData<Object> {
        public static final DEFAULT INSTANCE = new DEFAULT();

        private DEFAULT() {
        }

        @Override
        public Object getUserInfo() {
            // This is DEFAULT's only null answer. The string getters below give empty strings, the
            // flags give false, and the account id is 0.
            return null;
        }

        @Override
        public long getAccountId() {
            return 0;
        }

        @Override
        public String getAccountSign() {
            return "";
        }

        @Override
        public String getAccountSignType() {
            return "";
        }

        @Override
        public String getPhone() {
            return "";
        }

        @Override
        public boolean isLogin() {
            return false;
        }

        @Override
        public boolean isNotSetPassword() {
            return false;
        }

        @Override
        public boolean isPayVip() {
            return false;
        }

        @Override
        public String getUserInfoJson() {
            return "";
        }

        @Override
        public String getUserInfoForWeb() {
            return "";
        }
    }

    public abstract T getUserInfo();

    public abstract long getAccountId();

    public abstract String getAccountSign();

    public abstract String getAccountSignType();

    public abstract String getPhone();

    public abstract boolean isLogin();

    /** Signed in, but no password set yet (signed up by SMS code or a third party). */
    public abstract boolean isNotSetPassword();

    public abstract boolean isPayVip();

    public abstract String getUserInfoJson();

    /** The user info handed to web pages. */
    public abstract String getUserInfoForWeb();
}
