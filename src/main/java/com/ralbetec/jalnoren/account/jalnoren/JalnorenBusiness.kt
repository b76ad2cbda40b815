/*
 * Supplies the concrete business objects behind the BaseBusiness getters for login, baby info,
 * password, phone change, SMS code and third-party accounts. Each getter returns the same
 * singleton on every call, so all callers share one instance per area and nothing is created here.
 * Only interface types leave this object, so swapping an implementation means changing the
 * returned object while callers stay unchanged. JalnorenCoreImpl exposes this object through its
 * business property.
 */
package com.ralbetec.jalnoren.account.jalnoren

import com.ralbetec.jalnoren.account.jalnoren.business.BabyInfoBusiness
import com.ralbetec.jalnoren.account.jalnoren.business.ChangePhoneBusiness
import com.ralbetec.jalnoren.account.jalnoren.business.LoginBusiness
import com.ralbetec.jalnoren.account.jalnoren.business.PasswordBusiness
import com.ralbetec.jalnoren.account.jalnoren.business.SmsCodeBusiness
import com.ralbetec.jalnoren.account.jalnoren.business.ThirdAccountBusiness
import com.ralbetec.jalnoren.account.base.base.BaseBusiness
import com.ralbetec.jalnoren.account.base.interfaces.business.IBabyInfoBusiness
import com.ralbetec.jalnoren.account.base.interfaces.business.IChangePhoneBusiness
import com.ralbetec.jalnoren.account.base.interfaces.business.ILoginBusiness
import com.ralbetec.jalnoren.account.base.interfaces.business.IPasswordBusiness
import com.ralbetec.jalnoren.account.base.interfaces.business.ISmsCodeBusiness
import com.ralbetec.jalnoren.account.base.interfaces.business.IThirdAccountBusiness

object JalnorenBusiness : BaseBusiness() {

    override fun getLoginBusiness(): ILoginBusiness {
        return LoginBusiness
    }

    override fun getBabyInfoBusiness(): IBabyInfoBusiness {
        return BabyInfoBusiness
    }

    override fun getPasswordBusiness(): IPasswordBusiness {
        return PasswordBusiness
    }

    override fun getChangePhoneBusiness(): IChangePhoneBusiness {
        return ChangePhoneBusiness
    }

    override fun getSmsCodeBusiness(): ISmsCodeBusiness {
        return SmsCodeBusiness
    }

    override fun getThirdAccountBusiness(): IThirdAccountBusiness {
        return ThirdAccountBusiness
    }

}
