/*
 * Registers the parent centre as the "ParentCenter" module. It opens ParentCenterOverSeasActivity
 * either with a direct source or with one read from a json payload. It also reads the stored
 * personalised-ads choice.
 */
package com.jalnoren.plugin.parentcenter

import android.app.Activity
import android.content.Context
import com.google.gson.Gson
import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.base.template.AppModule
import com.jalnoren.plugin.parentcenter.ui.activity.ParentCenterOverSeasActivity
import com.jalnoren.plugin.rest.bean.ParentCenterBean
import com.jalnoren.plugins.interfaces.IParentCenter
import com.jalnoren.utils.SpUtil

/**
 * The "ParentCenter" module: opens the parent centre (the caller has passed the parental gate)
 * and answers whether personalised ads are allowed.
 */
class PluginParentCenter(context: Context) : AppModule<IParentCenter>(context), IParentCenter {

    override fun getModuleName(): String = AppModuleName.ParentCenter

    override fun getModuleImpl(): IParentCenter = this

    override fun showParentCenter(from: String, activity: Activity) {
        ParentCenterOverSeasActivity.start(activity, from)
    }

    override fun showParentCenterJson(json: String, activity: Activity) {
        // Malformed json is printed and treated like a missing bean. For example, {"fromKind":"2"}
        // opens with "2", while unparsable text or a null result opens with "0".
        val bean = try {
            Gson().fromJson(json, ParentCenterBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        ParentCenterOverSeasActivity.start(activity, bean?.fromKind ?: "0")
    }

    override fun getAdPersonalizedState(): Boolean {
        // A user who never changed the setting counts as allowing personalised ads.
        return SpUtil.getInstance().getBoolean("AD_PERSONALIZED_RECOMMENDATION", true)
    }
}
