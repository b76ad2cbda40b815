/*
 * Hands out the account's business objects, one abstract getter per area: login, baby info,
 * password, phone change, SMS code and third-party accounts. The getters declare no nullability.
 * Because DEFAULT returns null from each of them, callers have to check the result before calling
 * into it.
 */
package com.ralbetec.jalnoren.account.base.base;

import com.ralbetec.jalnoren.account.base.interfaces.business.IBabyInfoBusiness;
import com.ralbetec.jalnoren.account.base.interfaces.business.IChangePhoneBusiness;
import com.ralbetec.jalnoren.account.base.interfaces.business.ILoginBusiness;
import com.ralbetec.jalnoren.account.base.interfaces.business.IPasswordBusiness;
import com.ralbetec.jalnoren.account.base.interfaces.business.ISmsCodeBusiness;
import com.ralbetec.jalnoren.account.base.interfaces.business.IThirdAccountBusiness;

/**
 * The account's business operations. The DEFAULT has none (null), so nothing runs before the
 * core is injected.
 */
public abstract class BaseBusiness {

    /**
     * Unlike BaseAccountData.DEFAULT, which hands back fallback holder objects, this one returns
     * null everywhere. While it is in use, a chained call such as getLoginBusiness() followed by a
     * method call throws NullPointerException.
     */
    public static final BaseBusiness DEFAULT = new BaseBusiness() {
        @Override
        public ILoginBusiness getLoginBusiness() {
            return null;
        }

        @Override
        public IBabyInfoBusiness getBabyInfoBusiness() {
            return null;
        }

        @Override
        public IPasswordBusiness getPasswordBusiness() {
            return null;
        }

        @Override
        public IChangePhoneBusiness getChangePhoneBusiness() {
            return null;
        }

        @Override
        public ISmsCodeBusiness getSmsCodeBusiness() {
            return null;
        }

        @Override
        public IThirdAccountBusiness getThirdAccountBusiness() {
            return null;
        }
    };

    public abstract ILoginBusiness getLoginBusiness();

    public abstract IBabyInfoBusiness getBabyInfoBusiness();

    public abstract IPasswordBusiness getPasswordBusiness();

    public abstract IChangePhoneBusiness getChangePhoneBusiness();

    public abstract ISmsCodeBusiness getSmsCodeBusiness();

    public abstract IThirdAccountBusiness getThirdAccountBusiness();
}
