/*
 * The module entry that answers the rest interface by delegating to RestActivity, RestDataManager,
 * RecommendStoryManager and RestStateManager. Rest data and stories are set up only after SDK
 * init. The home-page interceptor stored here is dispatched once by RestActivity when a rest ends.
 */
package com.jalnoren.plugin.rest

import android.content.Context
import com.jalnoren.app.App
import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.base.template.AppModule
import com.jalnoren.plugin.rest.activity.RestActivity
import com.jalnoren.plugin.rest.manager.RecommendStoryManager
import com.jalnoren.plugin.rest.manager.RestDataManager
import com.jalnoren.plugin.rest.manager.RestStateManager
import com.jalnoren.plugins.interfaces.IRest
import com.ralbetec.jalnoren.baseservice.homepage.HomePageShowInterceptor

/**
 * The "Rest" module: the rest screen shown when the play time is used up, its pictures and
 * sounds (from the backend), and the stories fetched ahead of it.
 */
class PluginRest(context: Context) : AppModule<IRest>(context), IRest {

    override fun getModuleName(): String = AppModuleName.Rest

    override fun getModuleImpl(): IRest = this

    override fun afterSDKInit() {
        super.afterSDKInit()
        RestDataManager.initRestData()
        RecommendStoryManager.init()
    }

    /**
     * True only between RestActivity's onResume and onPause.
     */
    override fun isInRest(): Boolean = RestActivity.isShowing

    override fun showRest(): Boolean {
        // Without a current activity nothing can start the screen, so the call reports false. When
        // the rest screen is already on top it reports true without starting another.
        val activity = App.get().currentAct ?: return false
        if (activity is RestActivity) return true
        RestActivity.start(activity)
        return true
    }

    override fun firstToRest() {
        RestStateManager.setRestRequested(true)
    }

    override fun downloadStory() {
        RecommendStoryManager.loadRecommendMedia()
    }

    override fun setHomePageShowInterceptor(interceptor: HomePageShowInterceptor?) {
        RestStateManager.interceptor = interceptor
    }
}
