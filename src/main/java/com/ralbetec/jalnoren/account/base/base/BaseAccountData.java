/*
 * Groups the account's data holders behind one abstract getter per kind. DEFAULT forwards each
 * getter to the fallback of that holder type. Callers therefore land on those fallback answers,
 * for example BaseUserData's isLogin false and account id 0.
 */
package com.ralbetec.jalnoren.account.base.base;

/**
 * The account's data holders: user, member, baby, in-app goods and third-party binding.
 */
public abstract class BaseAccountData {

    public static final BaseAccountData DEFAULT = new BaseAccountData() {
        @Override
        public BaseUserData<?> getUserData() {
            return BaseUserData.DEFAULT.INSTANCE;
        }

        @Override
        public BaseMemberData<?> getMemberData() {
            return BaseMemberData.DEFAULT.INSTANCE;
        }

        @Override
        public BaseBabyData getBabyData() {
            // BaseBabyData.DEFAULT is itself the instance, unlike the INSTANCE fields used for the
            // other holders.
            return BaseBabyData.DEFAULT;
        }

        @Override
        public BaseInAppOrderData getInAppOrderData() {
            return BaseInAppOrderData.DEFAULT.INSTANCE;
        }

        @Override
        public BaseThirdAccount getThirdAccountData() {
            return BaseThirdAccount.DEFAULT.INSTANCE;
        }
    };

    public abstract BaseUserData<?> getUserData();

    public abstract BaseMemberData<?> getMemberData();

    public abstract BaseBabyData getBabyData();

    public abstract BaseInAppOrderData getInAppOrderData();

    public abstract BaseThirdAccount getThirdAccountData();
}
