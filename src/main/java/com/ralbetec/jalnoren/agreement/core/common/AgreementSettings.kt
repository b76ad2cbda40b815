/*
 * Holds process-wide agreement state: the config passed to init, the app name and permission
 * string derived from it, a stored version info string, and lazily built BBDomain entries for each
 * agreement page. Getters backed by the config fall back to empty strings or fixed screen sizes
 * until init runs, while userInfoEnabled is persisted through AgreementSpUtil rather than held in
 * memory. Each page URL getter builds its domain on first call and caches it in a public field, so
 * assigning that field beforehand replaces the built-in debug and release addresses.
 */
package com.ralbetec.jalnoren.agreement.core.common

import com.ralbetec.jalnoren.agreement.core.AgreementConfig
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.baseservice.net.BBDomain

/**
 * 接口版本信息存储 / 用户信息读取 / 域名
 */
object AgreementSettings {
    /**
     * Null until init; every config-based getter below treats null as missing.
     */
    private var config: AgreementConfig? = null
    /**
     * Read back only through channelList, which returns it unchanged and is null until
     * setVersionInfo is called.
     */
    private var versionInfo: String? = null
    var appName = ""
    var permissionText = ""

    const val KEY_ENABLE_USER_INFO = "ENABLE_USER_INFO"
    fun setVersionInfo(versionInfo: String?) {
        AgreementSettings.versionInfo = versionInfo
    }

    val channelList: String?
        get() = versionInfo

    /**
     * Replaces any earlier config and recomputes appName and permissionText; both derived values
     * are computed only here, so they keep their old values until init is called again.
     */
    fun init(config: AgreementConfig) {
        AgreementSettings.config = config
        appName = readAppName()
        permissionText = buildPermissionList()
    }

    /**
     * Without a config or a listener every permission is allowed.
     */
    fun canRequestPermission(permission: String): Boolean {
        val listener = config?.agreementInfoListener
        return if (listener != null) {
            listener.canRequestPermission(permission)
        } else true
    }

    /**
     * Builds the domain on first access and reuses it afterwards; the four getters below follow
     * the same pattern, each with its own cached field.
     */
    val privacyPolicyUrl: String?
        get() {
            if (privacyPolicyDomain == null) {
                privacyPolicyDomain = BBDomain.Builder().setTitle("隐私政策")
                        .setDebugDomain("https://agreement.example/OssFileCache/resources/agreement_template/PA202111220010.html")
                        .setReleaseDomain("https://agreement.example/OssFileCache/resources/agreement_template/PA202111220009.html")
                        .build()
            }
            return privacyPolicyDomain?.url
        }

    fun getUserServiceUrl(): String? {
        if (userServiceDomain == null) {
            userServiceDomain = BBDomain.Builder().setTitle("用户服务协议")
                    .setDebugDomain("https://agreement.example/OssFileCache/resources/agreement_template/PA202111230017.html")
                    .setReleaseDomain("https://agreement.example/OssFileCache/resources/agreement_template/PA202111230007.html")
                    .build()
        }
        return userServiceDomain?.url
    }

    fun getChildPrivacyUrl(): String? {
        if (childPrivacyDomain == null) {
            childPrivacyDomain = BBDomain.Builder().setTitle("儿童隐私保护指引")
                    .setDebugDomain("https://agreement.example/OssFileCache/resources/agreement_template/PA202208010001.html")
                    .setReleaseDomain("https://agreement.example/OssFileCache/resources/agreement_template/PA202208010002.html")
                    .build()
        }
        return childPrivacyDomain?.url
    }

    fun getThirdPartyUrl(): String? {
        if (thirdPartyDomain == null) {
            thirdPartyDomain = BBDomain.Builder().setTitle("第三方信息收集清单")
                    .setDebugDomain("https://agreement.example/OssFileCache/resources/agreement_template/PA202203020002.html")
                    .setReleaseDomain("https://agreement.example/OssFileCache/resources/agreement_template/PA202203020005.html")
                    .build()
        }
        return thirdPartyDomain?.url
    }

    fun getPersonalInfoUrl(): String? {
        if (personalInfoDomain == null) {
            personalInfoDomain = BBDomain.Builder().setTitle("个人信息收集清单")
                    .setDebugDomain("https://agreement.example/OssFileCache/resources/agreement_template/PA202203020001.html")
                    .setReleaseDomain("https://agreement.example/OssFileCache/resources/agreement_template/PA202203020004.html")
                    .build()
        }
        return personalInfoDomain?.url
    }

    /**
     * These three read appInfo from the config and yield an empty string when the config or its
     * appInfo is missing.
     */
    val companySign: String
        get() = config?.appInfo?.companySign ?: ""

    val certType: String
        get() = config?.appInfo?.certType ?: ""

    val plugins: String
        get() = config?.appInfo?.plugins ?: ""

    /**
     * Stored under KEY_ENABLE_USER_INFO and false when never written; every get and set goes to
     * AgreementSpUtil.
     */
    var userInfoEnabled: Boolean
        get() {
        return AgreementSpUtil.instance.getBoolean(KEY_ENABLE_USER_INFO, false)
    }
        set(enabled) {
        AgreementSpUtil.instance.putBoolean(KEY_ENABLE_USER_INFO, enabled)
    }

    /**
     * Before init, or without phoneInfo, height is 1080 and the width below is 1920.
     */
    val screenHeight: Int
        get() = config?.phoneInfo?.height ?: 1080

    val screenWidth: Int
        get() = config?.phoneInfo?.width ?: 1920

    /**
     * Public and nullable: setting one to null makes its getter rebuild the default entry on the
     * next call.
     */
    var privacyPolicyDomain: BBDomain? = null
    var userServiceDomain: BBDomain? = null
    var childPrivacyDomain: BBDomain? = null
    var thirdPartyDomain: BBDomain? = null
    var personalInfoDomain: BBDomain? = null

    /**
     * Looks up the app_name string resource by name in the app's own package and returns an empty
     * string when there is no context; if no such resource exists the identifier is 0 and
     * getString throws.
     */
    private fun readAppName(): String {
        val context = BBHelper.getAppContext()
        return if (null != context) {
            context.getString(context.resources.getIdentifier("app_name", "string", context.packageName))
        } else ""
    }

    /**
     * Returns an empty string for a null or empty list; removeAt changes the list returned by
     * PermissionHelper in place.
     */
    private fun buildPermissionList(): String {
        val context = BBHelper.getAppContext()
        val permissions = PermissionHelper.getInstalledPermissions(context)
        if (permissions == null || permissions.isEmpty()) {
            return ""
        }

        // joined with "|" in reverse order
        var permissionString = permissions.removeAt(0)
        // For [a, b, c], a seeds the string, then b gives b|a and c gives c|b|a.
        permissions.iterator().forEach {
            permissionString = it + "|" + permissionString
        }
        return permissionString
    }
}
