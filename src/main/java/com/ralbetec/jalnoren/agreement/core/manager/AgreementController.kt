/*
 * Coordinates the privacy (type 1) and user (type 2) agreement pages. It builds the display
 * config, resolves which page file to open, and refreshes pages in the background. checkUpdate
 * fetches the server's protocol list, and handleProtocolEntity compares each id with the
 * ProtocolInfo JSON stored in AgreementSpUtil. On a mismatch, downloadPage saves the new HTML
 * under filesDirPath + "web/" and sets the PROTOCOL_INFO_* and PROTOCOL_UPDATE_* keys. Those
 * update flags feed isUpdate and extraInfo. initUpdateInfo deletes the cached files and keys
 * whenever the app version code rises, so downloads do not outlive an upgrade.
 */
package com.ralbetec.jalnoren.agreement.core.manager

import android.app.Activity
import android.text.TextUtils
import com.google.gson.Gson
import com.ralbetec.jalnoren.agreement.core.bean.AgreementConfig2
import com.ralbetec.jalnoren.agreement.core.bean.ApiResponse
import com.ralbetec.jalnoren.agreement.core.bean.ProtocolInfo
import com.ralbetec.jalnoren.agreement.core.common.AgreementFileHelper
import com.ralbetec.jalnoren.agreement.core.common.AgreementLauncher
import com.ralbetec.jalnoren.agreement.core.common.AgreementSettings
import com.ralbetec.jalnoren.agreement.core.common.AgreementSpUtil
import com.ralbetec.jalnoren.agreement.core.common.AppVersionHelper
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.baseservice.impl.AgreementManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import java.io.File

/**
 * 协议总控制器
 */
object AgreementController {

    /**
     * Compared with ProtocolInfo.type strings from the server, not with the Int types used
     * elsewhere in this object.
     */
    private const val PRIVACY_TYPE: String = "1"
    private const val USER_TYPE: String = "2"

    // ========== 页面构建 ==========

    fun getPagePath(type: Int): String {
        // Type 1 resolves to the privacy page, type 2 to the user page, and any other value to "".
        if (type == 1) return getPrivacyPath()
        return if (type == 2) getUserPath() else ""
    }

    /**
     * Mutates the caller's builder with the bundled asset path before building the config;
     * LocalHtmlLoader then prefers a cached copy in filesDirPath. The remote url is set only when
     * privacyPolicyUrl is non-null. isCache makes a successful remote load write back into that
     * cache.
     */
    private fun buildPrivacyInfo(builder: AgreementManager.Builder): AgreementConfig2 {
        checkTitle(builder, "用户隐私政策")
        val assetUrl = "file:///android_asset/web/privacy_agreement.html"
        builder.setPath(assetUrl)
        val privacyInfo = AgreementConfig2(builder)
        val privacyUrl = AgreementSettings.privacyPolicyUrl
        if (privacyUrl != null) {
            privacyInfo.url = AgreementFileHelper.buildUrl(privacyUrl, privacyInfo)
        }
        privacyInfo.isCache = true
        if (AgreementSpUtil.instance.getBoolean("PROTOCOL_UPDATE_PRIVACY", false)) {
            privacyInfo.extraInfo = "PROTOCOL_UPDATE_PRIVACY"
        }
        return privacyInfo
    }

    private fun buildUserInfo(builder: AgreementManager.Builder): AgreementConfig2 {
        checkTitle(builder, "用户服务协议")
        val assetUrl = "file:///android_asset/web/user_agreement.html"
        builder.setPath(assetUrl)
        val userInfo = AgreementConfig2(builder)
        val userUrl = AgreementSettings.getUserServiceUrl()
        if (userUrl != null) {
            userInfo.url = AgreementFileHelper.buildUrl(userUrl, userInfo)
        }
        userInfo.isCache = true
        if (AgreementSpUtil.instance.getBoolean("PROTOCOL_UPDATE_USER", false)) {
            userInfo.extraInfo = "PROTOCOL_UPDATE_USER"
        }
        return userInfo
    }

    /**
     * The default title is applied only for view type 0 when no title was set, so a title set by
     * the caller is kept.
     */
    private fun checkTitle(builder: AgreementManager.Builder, title: String) {
        if (builder.getViewType() == 0 && TextUtils.isEmpty(builder.getTitle())) {
            builder.setTitle(title)
        }
    }

    /**
     * Prefers the downloaded copy, returned as a plain file path, over the bundled asset, returned
     * as an asset URL. Returns "" when neither exists.
     */
    private fun getPrivacyPath(): String {
        val localPath = AgreementFileHelper.filesDirPath + "web/privacy_agreement.html"
        val localFile = File(localPath)
        return when {
            localFile.exists() -> localFile.path
            AgreementFileHelper.assetExists("web/privacy_agreement.html") ->
                "file:///android_asset/" + "web/privacy_agreement.html"
            else -> ""
        }
    }

    private fun getUserPath(): String {
        val localPath = AgreementFileHelper.filesDirPath + "web/user_agreement.html"
        val localFile = File(localPath)
        return when {
            localFile.exists() -> localFile.path
            AgreementFileHelper.assetExists("web/user_agreement.html") ->
                "file:///android_asset/" + "web/user_agreement.html"
            else -> ""
        }
    }

    // ========== 下载更新 ==========

    fun initUpdateInfo() {
        // The stored code defaults to 0, so a first run also clears the caches. For example,
        // stored 12 and current 13 clears both pages before 13 is saved. The current code is saved
        // even when it has not changed.
        val lastCode = AgreementSpUtil.instance.getLong("LAST_OPEN_VERSION_CODE", 0L)
        val currentCode = AppVersionHelper.getVersionCode()
        if (currentCode > lastCode) {
            clearCacheFile(1)
            clearCacheFile(2)
        }
        AgreementSpUtil.instance.putLong("LAST_OPEN_VERSION_CODE", currentCode)
    }

    /**
     * Any type other than 1 or 2 gives false.
     */
    fun isUpdate(type: Int): Boolean {
        return if (type == 1) AgreementSpUtil.instance.getBoolean("PROTOCOL_UPDATE_PRIVACY", false)
        else type == 2 && AgreementSpUtil.instance.getBoolean("PROTOCOL_UPDATE_USER", false)
    }

    fun checkUpdate() {
        // There is no observeOn here, so the response handling and the downloadPage subscriptions
        // run on an io thread.
        if (AgreementLauncher.getApi() == null) return
        val url = AgreementSettings.channelList + "/v4/get_protocol_update"
        AgreementLauncher.getApi()!!.getProtocolUpdate(url)
            .subscribeOn(Schedulers.io())
            .subscribe(ProtocolUpdateObserver())
    }

    /**
     * Only the first entry of each type is considered, and later duplicates are skipped. A page is
     * downloaded when no stored info exists or the ids differ; for example, stored id "7" and
     * server id "8" triggers a download.
     */
    private fun handleProtocolEntity(list: List<ProtocolInfo>) {
        var privacyHandled = false
        var userHandled = false
        for (info in list) {
            if (TextUtils.equals(PRIVACY_TYPE, info.type) && !privacyHandled) {
                val localInfo = getProtocolData("PROTOCOL_INFO_PRIVACY", "privacy_agreement.html")
                if (localInfo == null || !TextUtils.equals(localInfo.id, info.id)) {
                    downloadPage(info)
                }
                privacyHandled = true
            } else if (TextUtils.equals(USER_TYPE, info.type) && !userHandled) {
                val localInfo = getProtocolData("PROTOCOL_INFO_USER", "user_agreement.html")
                if (localInfo == null || !TextUtils.equals(localInfo.id, info.id)) {
                    downloadPage(info)
                }
                userHandled = true
            }
        }
    }

    /**
     * Returns null when the cached file is missing, the key is empty or the JSON fails to parse.
     * Each of these leads the caller to download the page again.
     */
    private fun getProtocolData(key: String, localFileName: String): ProtocolInfo? {
        val localPath = AgreementFileHelper.filesDirPath + "web/$localFileName"
        val localFile = File(localPath)
        if (localFile.exists()) {
            val str = AgreementSpUtil.instance.getString(key, "")
            if (!TextUtils.isEmpty(str)) {
                try {
                    return Gson().fromJson(str, ProtocolInfo::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return null
    }

    /**
     * Without an HTTP API, the download is skipped with no error.
     */
    private fun downloadPage(info: ProtocolInfo) {
        if (AgreementLauncher.getHttpApi() == null) return
        AgreementLauncher.getHttpApi()!!.getProtocolHtml(info.url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ProtocolDownloadObserver(info))
    }

    /**
     * Any type other than 1 or 2 leaves filePath null, so nothing is removed.
     */
    private fun clearCacheFile(type: Int) {
        var filePath: String? = null
        var infoKey: String? = null
        var updateKey: String? = null
        when (type) {
            1 -> {
                filePath = AgreementFileHelper.filesDirPath + "web/privacy_agreement.html"
                infoKey = "PROTOCOL_INFO_PRIVACY"
                updateKey = "PROTOCOL_UPDATE_PRIVACY"
            }
            2 -> {
                filePath = AgreementFileHelper.filesDirPath + "web/user_agreement.html"
                infoKey = "PROTOCOL_INFO_USER"
                updateKey = "PROTOCOL_UPDATE_USER"
            }
        }
        if (filePath != null) {
            if (infoKey != null) AgreementSpUtil.instance.remove(infoKey)
            if (updateKey != null) AgreementSpUtil.instance.remove(updateKey)
            val file = File(filePath)
            // The stored info and update flag are removed before the file, so getProtocolData
            // cannot return info for a deleted page.
            if (file.isFile && file.exists()) file.delete()
        }
    }

    // ========== 流程控制 ==========

    /**
     * 显示隐私/用户协议，构建 AgreementConfig2 并交给 AgreementLauncher 执行页面跳转
     * @param activity 宿主 Activity
     * @param builder 协议配置构建器
     * @return true=找到有效页面并打开，false=未找到配置
     */
    fun showAgreement(activity: Activity, builder: AgreementManager.Builder): Boolean {
        // Any agreement type other than 1 or 2 opens nothing and returns false.
        val info: AgreementConfig2? = when (builder.getAgreementType()) {
            1 -> buildPrivacyInfo(builder)
            2 -> buildUserInfo(builder)
            else -> null
        }
        if (info != null) {
            AgreementLauncher.openAgreement(activity, info)
            return true
        }
        return false
    }

    // ========== 内部 Observer 类 ==========

    private class ProtocolUpdateObserver : io.reactivex.Observer<ApiResponse<ProtocolInfo>> {
        override fun onComplete() {}
        override fun onError(e: Throwable) {
            LogUtil.e("[agreement]", e.message)
        }
        override fun onSubscribe(d: Disposable) {}
        /**
         * Only successful responses with a non-empty list are handled; failures are just logged.
         */
        override fun onNext(response: ApiResponse<ProtocolInfo>) {
            if (response.isSuccess) {
                val data = response.data
                if (data != null && !data.isEmpty()) {
                    handleProtocolEntity(data)
                }
            }
        }
    }

    private class ProtocolDownloadObserver(private val info: ProtocolInfo) : io.reactivex.Observer<ResponseBody> {
        override fun onComplete() {}
        override fun onError(e: Throwable) {
            LogUtil.e("[agreement]", e.message)
        }
        override fun onSubscribe(d: Disposable) {}
        /**
         * Any type other than "1" or "2" discards the body. Otherwise the file is written before
         * the info JSON and the update flag. Within this object, the flag is cleared only by
         * clearCacheFile.
         */
        override fun onNext(t: ResponseBody) {
            var filePath = ""
            var updateKey = ""
            var infoKey = ""
            if (TextUtils.equals("1", info.type)) {
                filePath = AgreementFileHelper.filesDirPath + "web/privacy_agreement.html"
                updateKey = "PROTOCOL_UPDATE_PRIVACY"
                infoKey = "PROTOCOL_INFO_PRIVACY"
            } else if (TextUtils.equals("2", info.type)) {
                filePath = AgreementFileHelper.filesDirPath + "web/user_agreement.html"
                updateKey = "PROTOCOL_UPDATE_USER"
                infoKey = "PROTOCOL_INFO_USER"
            }
            if (!TextUtils.isEmpty(filePath)) {
                // string() runs on the main thread, because downloadPage observes on the main
                // scheduler.
                val html = t.string()
                AgreementFileHelper.writeFile(filePath, html.toByteArray(charset("UTF-8")))
                AgreementSpUtil.instance.putString(infoKey, Gson().toJson(info))
                AgreementSpUtil.instance.putBoolean(updateKey, true)
            }
        }
    }
}
