package com.ralbetec.jalnoren.agreement.core.activity

import android.app.Activity
import android.text.TextUtils
import com.ralbetec.jalnoren.agreement.core.bean.AgreementConfig2
import com.ralbetec.jalnoren.agreement.core.common.AgreementLauncher

/**
 * Opens an agreement as a web page: in the system browser when the config asks for it,
 * otherwise in the agreement page.
 */
object WebAgreementLauncher {
    @JvmStatic
    fun open(activity: Activity, bean: AgreementConfig2) {
        if (bean.isJumpLinkBySystemBrowser && !TextUtils.isEmpty(bean.url)) {
            AgreementLauncher.openUrl(activity, bean.url, bean.requestCode)
        } else {
            AgreementTitleActivity.open(activity, bean)
        }
    }
}
