/*
 * A singleton object whose methods each configure an AgreementManager builder, by agreement type
 * or URL, view style and request code, then call show with an activity and return its Boolean.
 * Confirmation screens send their answer back as activity results, and callers match them against
 * the two request codes; title views only display a page. Two preference stores decide whether the
 * first-start and permission screens are due: SpUtil holds the privacy acceptance, and WorldSPUtil
 * holds the version for which the permission screen was last shown.
 */
package com.jalnoren.managers

import android.app.Activity
import com.jalnoren.app.App
import com.jalnoren.base.net.ApiManager
import com.jalnoren.plugins.interfaces.IAgreement
import com.jalnoren.plugins.pao.BasePao
import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.utils.SpUtil
import com.jalnoren.utils.WorldSPUtil
import com.ralbetec.jalnoren.baseservice.impl.AgreementManager
import rx.Observer

/**
 * The app's agreement pages: the privacy agreement on first start (result 10010), the permission
 * explanation (result 10013), and the privacy, user, renewal and information-list pages.
 */
object WebAgreementManager {

    const val REQUEST_CODE_FIRST_PRIVACY = 10010
    const val REQUEST_CODE_PERMISSION = 10013

    private const val SP_PRIVACY_AGREEMENT = "privacy_agreement"
    private const val SP_PERMISSION_DIALOG_VERSION = "REQUEST_PERMISSION_DIALOG_EXPLORE_VERSION"

    /** Whether the privacy agreement has been accepted on this device. */
    fun isAgreePrivacyAgreement(): Boolean {
        // Defaults to false, so a fresh install or cleared preferences count as not accepted.
        return SpUtil.getInstance().getBoolean(SP_PRIVACY_AGREEMENT, false)
    }

    /** The first-start privacy agreement is shown until it is accepted. */
    fun isShowFirstPrivacyAgreement(): Boolean {
        return !isAgreePrivacyAgreement()
    }

    /**
     * Opens the privacy agreement to accept or refuse, in landscape; the answer comes back to
     * the activity as result [REQUEST_CODE_FIRST_PRIVACY].
     */
    fun firstToPrivacyAgreementH(activity: Activity): Boolean {
        return AgreementManager.get().showAgreement(AgreementManager.TYPE_PRIVACY)
            .setViewType(AgreementManager.VIEW_CONFIRMATION)
            .setRequestCode(REQUEST_CODE_FIRST_PRIVACY)
            .setScreenLandscape()
            .show(activity)
    }

    /** The permission explanation is shown once per app version. */
    fun isShowPermissionDialog(): Boolean {
        // The stored version defaults to 0. For example, stored 120 with versionCode 121 shows the
        // screen again, while stored 121 does not.
        return WorldSPUtil.getInstance().getInt(SP_PERMISSION_DIALOG_VERSION, 0) != App.getAppInfo().versionCode
    }

    /** Opens the permission explanation; the answer comes back as [REQUEST_CODE_PERMISSION]. */
    fun showPermissionDialog(activity: Activity): Boolean {
        return AgreementManager.get().showAgreement(AgreementManager.TYPE_URL)
            .setViewType(AgreementManager.VIEW_PERMISSION)
            .setRequestCode(REQUEST_CODE_PERMISSION)
            .show(activity)
    }

    /**
     * JvmOverloads gives Java callers a no-argument form; the default, the app's current activity,
     * is read at call time and may be null.
     */
    @JvmOverloads
    fun toPrivacyAgreementTitle(activity: Activity? = App.get().curAct): Boolean {
        return AgreementManager.get().showAgreement(AgreementManager.TYPE_PRIVACY).asTitleView().show(activity)
    }

    @JvmOverloads
    fun toUserAgreementTitle(activity: Activity? = App.get().curAct): Boolean {
        return AgreementManager.get().showAgreement(AgreementManager.TYPE_USER).asTitleView().show(activity)
    }

    /**
     * The same privacy page as the title view, but in confirmation style and with no request code
     * set.
     */
    fun toPrivacyAgreementDialog(activity: Activity?): Boolean {
        return AgreementManager.get().showAgreement(AgreementManager.TYPE_PRIVACY)
            .setViewType(AgreementManager.VIEW_CONFIRMATION).show(activity)
    }

    fun toUserAgreementDialog(activity: Activity?): Boolean {
        return AgreementManager.get().showAgreement(AgreementManager.TYPE_USER)
            .setViewType(AgreementManager.VIEW_CONFIRMATION).show(activity)
    }

    /**
     * A title view whose header text comes from the caller; a null title is passed on as is.
     */
    fun showPrivacyPolicy(activity: Activity?, title: String?): Boolean {
        return AgreementManager.get().showAgreement(AgreementManager.TYPE_PRIVACY).asTitleView(title).show(activity)
    }

    fun showUserAgreement(activity: Activity?, title: String?): Boolean {
        return AgreementManager.get().showAgreement(AgreementManager.TYPE_USER).asTitleView(title).show(activity)
    }

    /** The automatic-renewal agreement of the subscription. */
    fun showRenewalAgreement(activity: Activity?, title: String?): Boolean {
        // Unlike the typed pages, this one is built from the subscription renewal URL that
        // ApiManager returns.
        return AgreementManager.get().showAgreementByUrl(ApiManager.getVipAutoPayAgreementH5Url())
            .asTitleView(title).show(activity)
    }

    /** The list of personal information collected. */
    fun showInfoCollectionProtocol(activity: Activity?): Boolean {
        // Besides the remote URL, a bundled asset page is set through setPath, and the header text
        // is fixed.
        return AgreementManager.get().showAgreementByUrl(ApiManager.getInfoCollectionProtocolDomainUrl())
            .asTitleView("个人信息收集清单")
            .setPath("file:///android_asset/web/personal_info_collect_list.html")
            .show(activity)
    }

    /** The list of information shared with third parties. */
    fun showInfoShareThirdProtocol(activity: Activity?): Boolean {
        return AgreementManager.get().showAgreementByUrl(ApiManager.getInfoShareThirdProtocolDomainUrl())
            .asTitleView("第三方信息共享清单")
            .setPath("file:///android_asset/web/third_info_collect_list.html")
            .show(activity)
    }

    /**
     * Fetches the agreement page described by the builder through the Agreement module; the
     * observer gets its HTML.
     */
    fun parsingAgreementContent(builder: AgreementManager.Builder, observer: Observer<String>) {
        // The module is looked up on each call, so content is fetched only once the Agreement
        // plugin is registered.
        val agreement: IAgreement? = BasePao.getPlugin<IAgreement>(AppModuleName.Agreement)
        if (agreement == null) {
            // Without the plugin, the observer gets onError with an IllegalStateException and no
            // fetch starts.
            observer.onError(IllegalStateException(AppModuleName.Agreement + " module not registered"))
            return
        }
        agreement.parsingAgreementContent(builder, observer)
    }
}
