/*
 * Reads the permissions the app declares for itself and places those that AgreementSettings allows
 * to be queried into a fixed six-slot array for display. getRequiredPermissions takes the app
 * context from BBHelper and gets the declared list through getInstalledPermissions. Slots whose
 * permission is not declared, or is filtered out, stay null.
 */
package com.ralbetec.jalnoren.agreement.core.common

import android.content.Context
import com.ralbetec.jalnoren.base.BBHelper

/**
 * 权限信息获取工具
 */
object PermissionHelper {

    /** 获取已安装应用列表权限 */
    const val GET_INSTALLED_APPS_PERMISSION = "com.android.permission.GET_INSTALLED_APPS"

    /**
     * 获取应用声明的所有权限
     * @param context 应用上下文
     * @return 权限字符串列表，失败返回 null
     */
    fun getInstalledPermissions(context: Context): ArrayList<String>? {
        // Any exception from the package lookup is turned into null, including the one thrown when
        // requestedPermissions is null because nothing is declared.
        return try {
            val arrayList = ArrayList<String>()
            val requestedPermissions =
                context.packageManager.getPackageInfo(context.packageName, 4096).requestedPermissions
            arrayList.addAll(requestedPermissions)
            arrayList
        } catch (th: Exception) {
            null
        }
    }

    /**
     * 获取需要向用户展示的权限列表
     *
     * 遍历所有声明的权限，按固定顺序排列，过滤掉不允许查询的权限
     * 输出数组索引对应：
     * - [0] READ_PHONE_STATE（电话）
     * - [1] ACCESS_COARSE_LOCATION（定位）
     * - [2] READ/WRITE_EXTERNAL_STORAGE（存储，合并去重）
     * - [3] GET_INSTALLED_APPS（已安装应用）
     * - [4] RECORD_AUDIO（录音）
     * - [5] CAMERA（相机）
     *
     * @return 权限列表数组，获取失败返回 null
     */
    fun getRequiredPermissions(): Array<String?>? {
        // Without a context, or when the list is empty or unreadable, null is returned rather than
        // an array of nulls.
        val context = BBHelper.getAppContext() ?: return null
        // Slot indexes are fixed, so the output order does not depend on the order in the
        // manifest.
        val permissions = arrayOfNulls<String>(6)
        val installedPermissions = getInstalledPermissions(context)
        if (installedPermissions == null || installedPermissions.isEmpty()) {
            return null
        }
        for (permission in installedPermissions) {
            // 只保留允许查询的权限
            if (!AgreementSettings.canRequestPermission(permission)) {
                continue
            }
            // Permissions that match none of these cases are ignored.
            when (permission) {
                "android.permission.READ_PHONE_STATE" -> permissions[0] = permission
                "android.permission.ACCESS_COARSE_LOCATION" -> permissions[1] = permission
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE" ->
                    // 存储权限合并去重：只要申请了读或写权限就记录，无论先后顺序
                    if (!arrayOf(*permissions).
                        contains("android.permission.WRITE_EXTERNAL_STORAGE") &&
                        !arrayOf(*permissions).contains("android.permission.READ_EXTERNAL_STORAGE")) {
                        permissions[2] = permission
                    }
                GET_INSTALLED_APPS_PERMISSION ->
                    permissions[3] = permission
                "android.permission.RECORD_AUDIO" ->
                    permissions[4] = permission
                "android.permission.CAMERA" ->
                    permissions[5] = permission
            }
        }
        return permissions
    }
}
