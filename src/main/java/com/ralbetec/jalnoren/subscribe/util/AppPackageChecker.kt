/*
 * Tells whether the running app's package name contains the homeland package string, so package
 * names with extra suffixes also count.
 */
package com.ralbetec.jalnoren.subscribe.util

import android.text.TextUtils

import com.ralbetec.jalnoren.base.BBHelper

object AppPackageChecker {

    /**
     * 是否为XXX家园
     */
    fun isHomelandApp(): Boolean {
        val packageName = BBHelper.getApplication().packageName
        return if (!TextUtils.isEmpty(packageName)) {
            packageName.contains("com.ralbetec.jalnoren.homeland")

        } else {
            false
        }
    }


}
