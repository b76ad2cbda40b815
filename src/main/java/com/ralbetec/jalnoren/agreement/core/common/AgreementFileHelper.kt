/*
 * Supplies file and asset helpers for the agreement pages: it resolves the app's private files
 * directory, reads and writes whole files, checks and reads bundled assets, and fills config
 * values into HTML templates or a query string. Every method catches its own I/O errors, prints
 * the stack trace and returns an empty string, null or false instead of throwing. Template text
 * read through readFile or readAssetFile can be passed to fillTemplate, while buildUrl appends
 * values from AgreementSettings and the app helpers to a remote page address.
 */
package com.ralbetec.jalnoren.agreement.core.common

import android.text.TextUtils
import com.ralbetec.jalnoren.agreement.core.bean.AgreementConfig2
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.baseservice.BBAppHelper
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

object AgreementFileHelper {
    /**
     * Ends with a slash so callers can append relative names such as WEB_DIR directly; it is an
     * empty string when no application context is available, which makes any joined path relative.
     */
    val filesDirPath: String
        get() {
            val context = BBHelper.getAppContext()
            if (context != null) {
                val file = context.filesDir
                return file.path + "/"
            }
            return ""
        }

    const val WEB_DIR = "web/"
    const val ASSET_PREFIX = "file:///android_asset/"

    /**
     * Returns an empty string for null or empty input; otherwise each placeholder of the form
     * {$name$} is replaced by the config field paired with it below, so both the sdk and plugin
     * placeholders receive footerText, and app_version receives the current version code.
     */
    fun fillTemplate(tempString: String?, info: AgreementConfig2): String {
        return if (TextUtils.isEmpty(tempString)) {
            ""
        } else {
            // The !! cannot throw here because isEmpty has already ruled out null.
            tempString!!.replace("{\$app_name\$}", info.agreementText)
                    .replace("{\$sign\$}", info.channel)
                    .replace("{\$app_sdk\$}", info.footerText)
                    .replace("{\$app_plugin\$}", info.footerText)
                    .replace("{\$permissions\$}", info.linkText)
                    .replace("{\$app_id\$}", info.packageName)
                    .replace("{\$cert_type\$}", info.publicText)
                    .replace("{\$company_sign\$}", info.returnText)
                    .replace("{\$width\$}", info.secondaryColor.toString())
                    .replace("{\$height\$}", info.buttonColor.toString())
                    .replace("{\$is_modal\$}", info.dismissTag)
                    .replace("{\$app_version\$}",
                            BBAppHelper.getVersionCode().toString())
        }
    }

    /**
     * Creates missing parent directories and the file itself, then overwrites any existing
     * contents with data; an IOException is printed and swallowed, so the caller is not told
     * whether the write happened.
     */
    fun writeFile(path: String, data: ByteArray) {
        val file: File
        try {
            file = File(path)
            if (!file.exists()) {
                val parent = file.parentFile
                if (parent != null && !parent.exists()) {
                    parent.mkdirs()
                }
                file.createNewFile()
            }
            val outputStream = FileOutputStream(file)
            outputStream.write(data)
            outputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Probes by opening the asset: a successful open means true, any exception means false, and a
     * missing context also gives false.
     */
    fun assetExists(filename: String): Boolean {
        val context = BBHelper.getAppContext()
        if (context != null) {
            val manager = context.assets
            try {
                manager.open(filename)
                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

    /**
     * Sizes the buffer from available() and reads it in a single call, decoding with the platform
     * default charset; any exception, such as a missing file, yields an empty string, which
     * callers cannot tell apart from an empty file.
     */
    fun readFile(path: String): String {
        try {
            val file = File(path)
            val inputStream = FileInputStream(file)
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            return String(buffer)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * An empty url comes back unchanged. When extraInfo is "2" width and height are swapped, so
     * with the defaults of 1920 wide and 1080 high the query carries width=1080&height=1920.
     * company takes certType, sign takes companySign, plugins fills both appSdk and appPlugin,
     * isModal is always 0, and values are appended as they are, without encoding.
     */
    fun buildUrl(url: String, infoBean: AgreementConfig2): String {
        return if (TextUtils.isEmpty(url)) {
            url
        } else {
            val width: String
            val height: String
            if (infoBean.extraInfo == "2") {
                width = AgreementSettings.screenHeight.toString()
                height = AgreementSettings.screenWidth.toString()
            } else {
                width = AgreementSettings.screenWidth.toString()
                height = AgreementSettings.screenHeight.toString()
            }
            url + "?appName=" + AgreementSettings.appName +
                    "&channel=" + BBAppHelper.getChannel() +
                    "&appId=" + BBHelper.getPackageName() +
                    "&company=" + AgreementSettings.certType +
                    "&sign=" + AgreementSettings.companySign +
                    "&appSdk=" + AgreementSettings.plugins +
                    "&appPlugin=" + AgreementSettings.plugins +
                    "&permissions=" + AgreementSettings.permissionText +
                    "&width=" + width +
                    "&height=" + height +
                    "&isModal=0" +
                    "&appVersion=" + BBAppHelper.getVersionCode()
        }
    }

    /**
     * An empty path returns false before any File is built.
     */
    fun fileExists(path: String): Boolean {
        return !TextUtils.isEmpty(path) && File(path).exists()
    }

    /**
     * Returns null, not an empty string, when there is no context, the path is empty or opening or
     * reading throws an IOException; otherwise it returns the whole asset decoded with the
     * platform default charset.
     */
    fun readAssetFile(path: String): String? {
        val context = BBHelper.getAppContext()
        if (context != null) {
            if (TextUtils.isEmpty(path)) {
                return null
            }
            try {
                val inputStream = context.assets.open(path)
                val buffer = ByteArray(inputStream.available())
                inputStream.read(buffer)
                inputStream.close()
                return String(buffer)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return null
    }
}
