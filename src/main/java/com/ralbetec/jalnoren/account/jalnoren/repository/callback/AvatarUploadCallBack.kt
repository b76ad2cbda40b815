/*
 * Default avatar-upload callback: on success it only logs the returned url and status. Loading,
 * error and login-expiry handling come from CommonCallback.
 */
package com.ralbetec.jalnoren.account.jalnoren.repository.callback

import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.IAvatarUploadCallBack
import com.ralbetec.jalnoren.account.jalnoren.manager.LogManager

open class AvatarUploadCallBack : CommonCallback(), IAvatarUploadCallBack {
    override fun onUploadSuccess(url: String?, status: Int) {
        LogManager.logCallback("onUploadSuccess url $url status $status")
    }
}
