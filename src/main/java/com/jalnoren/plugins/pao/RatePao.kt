/*
 * Forwards rating-dialog requests to the plugin registered as "RATE". When the plugin is missing,
 * the Boolean calls return false and googleRateInApp does nothing. canShowRate maps to the
 * plugin's canShowRateDialog.
 */
package com.jalnoren.plugins.pao

import com.jalnoren.plugins.interfaces.IRate

object RatePao : BasePao() {

    fun showRateDialog(from: String): Boolean {
        return getPlugin()?.showRateDialog(from) ?: false
    }

    fun showRateDialogInWindowLinks(from: String, lister: IRate.Listener): Boolean {
        return getPlugin()?.showRateDialogInWindowLinks(from, lister) ?: false
    }

    fun showRateDialog(from: String, actionType: String, action: String): Boolean {
        return getPlugin()?.showRateDialog(from, actionType, action) ?: false
    }

    fun canShowRate(): Boolean {
        return getPlugin()?.canShowRateDialog() ?: false
    }

    fun googleRateInApp(actionType: String, callbackName: String) {
        getPlugin()?.googleRateInApp(actionType, callbackName)
    }

    /**
     * Unlike the other lookups here, a missing plugin is not logged; a registered object of
     * another type would throw on the cast.
     */
    private fun getPlugin(): IRate? {
        return getPlugin("RATE") as IRate?
    }
}
