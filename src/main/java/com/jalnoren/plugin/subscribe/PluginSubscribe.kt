/*
 * Registers the subscription module with the app's module system and feeds subscription requests
 * and entry-exposure analytics into SubscribeManager. initSDK runs first and passes the debug-app
 * flag to the account center. afterSDKInit then hands the manager one implementation for each host
 * service: business, pay, agreements, UI, sound, reward video and events. toSubscribe depends on
 * that setup, since it only checks the network and cache, stores the listener and forwards the
 * request to the manager.
 */
package com.jalnoren.plugin.subscribe

import android.app.Activity
import android.content.Context
import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.base.template.AppModule
import com.jalnoren.plugin.subscribe.impl.GooglePlaySubscribePay
import com.jalnoren.plugin.subscribe.impl.SubscribeBusinessImpl
import com.jalnoren.plugin.subscribe.impl.SubscribeEventImpl
import com.jalnoren.plugin.subscribe.impl.SubscribeRewardVideoImpl
import com.jalnoren.plugin.subscribe.impl.SubscribeSoundImpl
import com.jalnoren.plugin.subscribe.impl.SubscribeUiImpl
import com.jalnoren.plugin.subscribe.impl.SubscribeWebAgreementImpl
import com.jalnoren.plugins.interfaces.ISubscribe
import com.jalnoren.utils.BBCommonHelp
import com.jalnoren.utils.NetUtil
import com.ralbetec.android.account.base.BBAccountCenter
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean
import com.ralbetec.jalnoren.subscribe.base.listener.SubscribeActionListener
import com.ralbetec.jalnoren.subscribe.manager.SubscribeAnalysisManger
import com.ralbetec.jalnoren.subscribe.manager.SubscribeManager

class PluginSubscribe(context: Context?) : AppModule<ISubscribe>(context), ISubscribe {

    /**
     * Calls the base hook first, then gives all seven implementations to the manager through one
     * chain that ends with build() after every setter.
     */
    override fun afterSDKInit() {
        super.afterSDKInit()
        SubscribeManager.setBusinessImpl(SubscribeBusinessImpl())
            .setPayImpl(GooglePlaySubscribePay())
            .setWebAgreementImpl(SubscribeWebAgreementImpl())
            .setUiImpl(SubscribeUiImpl())
            .setSoundImpl(SubscribeSoundImpl())
            .setRewardVideoImpl(SubscribeRewardVideoImpl())
            .setEventImpl(SubscribeEventImpl())
            .build()
    }

    /**
     * Registration is limited to the process that BBHelper reports as the main one; in any other
     * process this returns false.
     */
    override fun autoRegister(): Boolean {
        return BBHelper.isMainProcess()
    }

    override fun getModuleName(): String {
        return AppModuleName.Subscribe
    }

    /**
     * The module object is itself the ISubscribe implementation, so callers of the module
     * interface get this same instance.
     */
    override fun getModuleImpl(): ISubscribe {
        return this
    }

    /**
     * Only the debug flag is added on top of the base init; it is read from BBHelper each time
     * init runs.
     */
    override fun initSDK() {
        super.initSDK()
        BBAccountCenter.getDefault().setDebug(BBHelper.isDebugApp())
    }

    override fun desc() = "订阅组件"

    override fun sendEntryExposureEvent(bean: SubscribeSourceRouteBean) {
        SubscribeAnalysisManger.sendEntryExposureEvent(bean)
    }

    /**
     * Stops early with the no-network prompt only when the network is down and the manager has no
     * cached product; with a cache the request goes ahead offline. A non-null listener replaces
     * the manager's listener, while a null one leaves whatever listener the manager already holds.
     */
    override fun toSubscribe(
        activity: Activity,
        bean: SubscribeSourceRouteBean,
        tagId: String?,
        planId: ArrayList<String>?,
        needCheckPlatformSubscription: Boolean?,
        listener: SubscribeActionListener?
    ) {
        //无网络提示
        if (!NetUtil.isNetActive() && !SubscribeManager.haveSubscribeProductCache()) {
            BBCommonHelp.playNoNet()
            return
        }
        // Set before the request is forwarded, so callbacks raised during toSubscribe already
        // reach this listener.
        listener?.let {
            SubscribeManager.setSubscribeActionListener(it)
        }
        SubscribeManager.toSubscribe(
            activity,
            bean,
            tagId,
            planId,
            needCheckPlatformSubscription
        )
    }
}
