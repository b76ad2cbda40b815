/*
 * thirdAccountCheck returns nothing. The outcome arrives through the listener's onSuccess or
 * onFail, and the caller passes in the Activity used for the authorisation step.
 */
package com.ralbetec.jalnoren.account.base.interfaces.module

import android.app.Activity
import com.ralbetec.jalnoren.account.base.interfaces.IThirdAccountCheckLinstener

/**
 * A third-party login module: authorises in the third party's app and reports the identity.
 */
interface IThirdAccountModule {
    fun thirdAccountCheck(activity: Activity, listener: IThirdAccountCheckLinstener)
}
