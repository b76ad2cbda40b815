package com.ralbetec.jalnoren.subscribe.manager

import android.app.Activity
import android.content.Intent
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager
import com.ralbetec.jalnoren.subscribe.analysis.SubscribePayAnalysis
import com.ralbetec.jalnoren.subscribe.api.ISubscribeBusiness
import com.ralbetec.jalnoren.subscribe.api.ISubscribeEvent
import com.ralbetec.jalnoren.subscribe.api.ISubscribePay
import com.ralbetec.jalnoren.subscribe.api.ISubscribeRewardVideo
import com.ralbetec.jalnoren.subscribe.api.ISubscribeSound
import com.ralbetec.jalnoren.subscribe.api.ISubscribeUi
import com.ralbetec.jalnoren.subscribe.api.ISubscribeWebAgreement
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribePayStatus
import com.ralbetec.jalnoren.subscribe.base.listener.SubscribeActionListener
import com.ralbetec.jalnoren.subscribe.bean.SubscribeWelfareBean
import com.ralbetec.jalnoren.subscribe.helper.SubscribeAgreementHelper
import com.ralbetec.jalnoren.subscribe.helper.SubscribeBusinessHelper
import com.ralbetec.jalnoren.subscribe.helper.SubscribeEventDispatcher
import com.ralbetec.jalnoren.subscribe.helper.SubscribePayHelper
import com.ralbetec.jalnoren.subscribe.helper.SubscribeRewardVideoHelper
import com.ralbetec.jalnoren.subscribe.helper.SubscribeSoundHelper
import com.ralbetec.jalnoren.subscribe.helper.SubscribeUiHelper
import com.ralbetec.jalnoren.subscribe.ui.activity.SubscribeActivity

/**
 * <p>Description: Core manager of subscription module
 * Initialize subscription capabilities and provide general API for internal use</p>
 */
object SubscribeManager {
    // Initialization flag
    private var hasInit = false

    /** 
     * Initialize subscription SDK
     * @return this SubscribeManager object.
     */
    fun build(): SubscribeManager {
        // The flag is set before the banner check, so hasInit() reports true even when build()
        // then throws.
        hasInit = true
        
        // Check ISubscribeUi implementation
        if (SubscribeUiHelper.getDefaultBanner().isNullOrEmpty()) {
            // Fails fast at build time: the banner adapter and subscription page depend on a
            // non-empty default banner list.
            throw IllegalArgumentException("请实现ISubscribeUi@banner接口，并确保defaultBanner数组不为空")
        }

        // Runs on every build() call; refreshing packages here means product data starts loading
        // before any page is opened.
        SubscribeBusinessHelper.refreshVipPackages()

        // Register configuration update callback
        ConfigManager.getInstance().addRequestCallback(BuildRequestCallback())
        // Each build() call registers another callback, so calling it more than once leaves
        // several callbacks registered.
        return this
    }

    /**
     * Set the business implementation class
     */
    fun setBusinessImpl(business: ISubscribeBusiness): SubscribeManager {
        SubscribeBusinessHelper.setBusinessImpl(business)
        return this
    }

    /**
     * Custom Event Monitoring Callbacks
     */
    fun setEventImpl(event: ISubscribeEvent): SubscribeManager {
        SubscribeEventDispatcher.setEventImpl(event)
        return this
    }

    /**
     * Monitor the status of users purchasing products through callbacks
     */
    fun setSubscribeActionListener(subscribeActionListener: SubscribeActionListener): SubscribeManager {
        SubscribeBusinessHelper.setActionListener(subscribeActionListener)
        return this
    }

    /**
     * Set the sound implementation class
     */
    fun setSoundImpl(sound: ISubscribeSound): SubscribeManager {
        SubscribeSoundHelper.setSoundImpl(sound)
        return this
    }

    /**
     * Custom UI implementation class to override banners
     */
    fun setUiImpl(ui: ISubscribeUi): SubscribeManager {
        SubscribeUiHelper.setSubscribeUi(ui)
        return this
    }

    /**
     * Set up the implementation class of the subscription interface.
     */
    fun setPayImpl(pay: ISubscribePay): SubscribeManager {
        SubscribePayHelper.setSubscribePay(pay)
        return this
    }

    /**
     * Custom rewarded video implementation classes
     */
    fun setRewardVideoImpl(rewardVideo: ISubscribeRewardVideo): SubscribeManager {
        SubscribeRewardVideoHelper.setRewardVideo(rewardVideo)
        return this
    }

    fun setWebAgreementImpl(webAgreement: ISubscribeWebAgreement): SubscribeManager {
        SubscribeAgreementHelper.setAgreementImpl(webAgreement)
        return this
    }


    /**
     * Whether the subscription SDK has been built or initialized successfully
     */
    fun hasInit(): Boolean {
        return hasInit
    }

    /**
     * Whether subscribe product data has been cached
     */
    fun haveSubscribeProductCache(): Boolean {
        return SubscribeBusinessHelper.hasProductList()
    }

    /**
     * Open the subscription page from the given entrance
     */
    fun toSubscribe(
        activity: Activity,
        bean: SubscribeSourceRouteBean,
        callbackMethod: String? = null,
        bannerPaths: ArrayList<String>? = null,
        isShowReward: Boolean? = false
    ) {
        // The source route is stored before the page starts, so payment events raised from that
        // page carry this entrance.
        SubscribePayAnalysis.setSourceRoute(bean)
        // The restore runs asynchronously alongside the page launch; the page does not wait for
        // its result, and only SUCCESS marks the parent as verified.
        SubscribePayHelper.restorePurchases(activity) { status, _ ->
            if (status == SubscribePayStatus.SUCCESS) {
                //save subscribe status
                SubscribeBusinessHelper.setParentVerified(true)
            }
        }
        val intent = Intent(activity, SubscribeActivity::class.java)
        // Optional extras are written only when given, so the page can tell "absent" apart from an
        // empty value.
        if (null != callbackMethod) intent.putExtra("intent_callback_method", callbackMethod)
        if (null != bannerPaths) intent.putStringArrayListExtra("intent_banner_paths", bannerPaths)
        // A null isShowReward is sent as false, so the extra is always present.
        intent.putExtra("intent_is_show_reward", isShowReward ?: false)
        activity.startActivity(intent)
    }

    fun getWelfareInfo(): SubscribeWelfareBean? {
        return SubscribeBusinessHelper.buildWelfareBean()
    }
}
