/*
 * Gathers what an agreement screen needs into one mutable object. The constructor copies display
 * and request settings from an AgreementManager.Builder, then reads app-wide values from
 * AgreementSettings, BBAppHelper and BBHelper. All of this happens in init, so the builder must be
 * fully set before construction, and later builder changes are not picked up. Several fields take
 * values whose source names differ from the field names, so check init before relying on what a
 * field holds.
 */
package com.ralbetec.jalnoren.agreement.core.bean

import android.content.res.Configuration
import com.ralbetec.jalnoren.agreement.core.common.AgreementSettings
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.baseservice.BBAppHelper
import com.ralbetec.jalnoren.baseservice.impl.AgreementManager

/**
 * 功能：协议配置类
 */
class AgreementConfig2(builder: AgreementManager.Builder) {

    /**
     * The initializer is always replaced by the builder's value in init.
     */
    var agreementType: Int = 1
    var viewType: Int
    var title: String? = null
    var orientation: Int
    var requestCode: Int
    var url: String? = null
    var path: String? = null
    var useWideViewPort: Boolean = true
    var extraArgs: Array<String?>? = null
    var extraInfo: String? = null
    var isJumpLinkBySystemBrowser: Boolean
    var confirmStr: String? = null
    var cancelStr: String? = null
    /**
     * Stays 0 when the builder getters in the try block throw.
     */
    var titleColor = 0
    var titleBarColor = 0
    var agreementText: String
    var channel: String
    var packageName: String
    var publicText: String
    var returnText: String
    var buttonColor: Int
    var secondaryColor: Int
    var footerText: String
    var linkText: String
    /**
     * Never assigned in init, so it stays "0" until a caller changes it.
     */
    var dismissTag = "0"
    var isCache: Boolean

    init {
        agreementType = builder.getAgreementType()
        viewType = builder.getViewType()
        title = builder.getTitle()
        orientation = builder.getOrientation()
        requestCode = builder.getRequestCode()
        url = builder.getUrl()
        path = builder.getPath()
        useWideViewPort = builder.getUseWideViewPort()
        isJumpLinkBySystemBrowser = builder.isJumpLinkBySystemBrowser()
        confirmStr = builder.getConfirmStr()
        cancelStr = builder.getCancelStr()
        // If getTitleColor throws, getTitleBarColor is skipped and both colors keep 0. The error
        // is only printed, and construction goes on.
        try {
            titleColor = builder.getTitleColor()
            titleBarColor = builder.getTitleBarColor()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        agreementText = AgreementSettings.appName
        channel = BBAppHelper.getChannel()
        packageName = BBHelper.getPackageName()
        publicText = AgreementSettings.certType
        returnText = AgreementSettings.companySign
        // Orientation decides which screen dimension goes where: landscape gives buttonColor
        // screenWidth and secondaryColor screenHeight, and any other orientation swaps them.
        buttonColor = if (orientation == Configuration.ORIENTATION_LANDSCAPE) AgreementSettings.screenWidth
        else AgreementSettings.screenHeight
        secondaryColor = if (orientation == Configuration.ORIENTATION_LANDSCAPE) AgreementSettings.screenHeight
        else AgreementSettings.screenWidth
        footerText = AgreementSettings.plugins
        linkText = AgreementSettings.permissionText
        isCache = builder.getIsCache()
    }
}
