/*
 * Returns the app's version code as a Long, reading longVersionCode on Android P and later and the
 * older int versionCode before that, with 0 when the package cannot be found.
 */
package com.ralbetec.jalnoren.agreement.core.common

import android.content.pm.PackageManager
import android.os.Build
import com.ralbetec.jalnoren.base.BBHelper

/**
 * appVersion获取
 */
object AppVersionHelper {
    fun getVersionCode(): Long {
        return try {
            val bbHelper = BBHelper.getAppContext()
            val packageName = bbHelper.packageName
            val info = bbHelper.packageManager.getPackageInfo(packageName, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                info.longVersionCode
            } else {
                info.versionCode.toLong()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            0
        }
    }
}
