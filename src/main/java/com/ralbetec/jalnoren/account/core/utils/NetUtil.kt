package com.ralbetec.jalnoren.account.core.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.ralbetec.android.base.BBModuleManager

/**
 * Network state.
 */
object NetUtil {
    @JvmStatic
    fun isNetActive(): Boolean {
        val capabilities = capabilities() ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    @JvmStatic
    fun isWiFiActive(): Boolean {
        val capabilities = capabilities() ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    private fun capabilities(): NetworkCapabilities? {
        val cm = BBModuleManager.getContext()
            ?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null
        val network = cm.activeNetwork ?: return null
        return cm.getNetworkCapabilities(network)
    }
}
