/*
 * Registers the home screen as the "Main" module and serves what other modules ask of it. initSDK
 * puts two interceptors in front of the home's first show (the welcome into the default pack, then
 * the new-package popup), builds home data, and rebuilds it whenever the pack module reports
 * columns. afterSDKInit ties several features to each remote-config callback. The pause and resume
 * hooks share homeBgmHeld so the music restarts only after a pause. openHomePage replaces the
 * calling activity with BBMainActivity.
 */
package com.jalnoren.plugin.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.jalnoren.analysis.PurchaseTraceData
import com.jalnoren.app.App
import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.base.template.AppModule
import com.jalnoren.plugins.interfaces.IHomePage
import com.jalnoren.gamecore.bean.WorldRxBean
import com.jalnoren.plugin.packmanager.packmanager.HomePackManager
import com.jalnoren.plugins.pao.MemberCenterPao
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.baseservice.BBAppHelper
import com.ralbetec.jalnoren.baseservice.homepage.HomePageShowInterceptor
import com.ralbetec.jalnoren.baseservice.homepage.HomePageShowManager
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager
import com.ralbetec.jalnoren.main.GameCallBackBroadcastReceiver
import com.ralbetec.jalnoren.main.activity.BBMainActivity
import com.ralbetec.jalnoren.main.bean.ItemOpenInfo
import com.ralbetec.jalnoren.main.dialog.NewPackageDialog
import com.ralbetec.jalnoren.main.game.GameUtil
import com.ralbetec.jalnoren.main.logic.HomeBgShortShowLogic
import com.ralbetec.jalnoren.main.logic.HomeBgSoundManager
import com.ralbetec.jalnoren.main.logic.paster.PasterLogic
import com.ralbetec.jalnoren.main.logic.viprecommend.VipRecommendDialogLogic
import com.ralbetec.jalnoren.main.manager.HomeDataManager
import com.ralbetec.jalnoren.main.manager.NewPackageManager
import com.ralbetec.jalnoren.main.manager.UnlockByRewardManager
import com.ralbetec.jalnoren.main.manager.WelcomeManager
import com.ralbetec.jalnoren.main.manager.packagelogic.PackageABTestManager
import com.ralbetec.jalnoren.utils.RxBus
import jonathanfinerty.once.Once

/**
 * The "Main" module: the home screen (BBMainActivity) and what other modules ask of it.
 */
class PluginMain(context: Context) : AppModule<IHomePage>(context), IHomePage {

    companion object {
        /**
         * Key of the one-time welcome mark. Combined with the fresh-install flag in
         * isWelcomePending, it decides whether this start runs the welcome.
         */
        private const val ONCE_WELCOME = "plugin_main_welcome_shown"

        /**
         * Set when the welcome flow has entered the default pack; the home screen releases
         * [autoEnterPackage] on its next resume.
         */
        @JvmField
        var isAutoEnterInnerPackage = false

        /**
         * Holds the first home show of a fresh install while the welcome overlay leads into the
         * default pack; the overlay (or the return from that pack) calls dispatch().
         */
        @JvmField
        val autoEnterPackage: HomePageShowInterceptor = object : HomePageShowInterceptor() {
            override fun getPriority(): Int = 0

            override fun getDesc(): String = "welcome and default pack"

            override fun onHomePageShow(isFirst: Boolean, bundle: Bundle?): Boolean {
                // Returning false lets the home show go on untouched. Later shows, and installs
                // that are not fresh or already welcomed, are never held.
                if (!isFirst || !isWelcomePending()) {
                    return false
                }
                // The mark is set before the welcome is shown, so from this point on
                // isWelcomePending, and with it isIntoDefaultPackage, is false, and the welcome is
                // never offered again, even if showView returns false.
                Once.markDone(ONCE_WELCOME)
                return WelcomeManager.showView(0)
            }
        }

        /**
         * The new-package popup on the home's first show of a start (NewPackageManager keeps its
         * own first-start and once-a-day rules); the home shows once the popup closes.
         */
        @JvmField
        val newPackageInterceptor: HomePageShowInterceptor = object : HomePageShowInterceptor() {
            override fun getPriority(): Int = 0

            override fun getDesc(): String = "new package popup"

            override fun onHomePageShow(isFirst: Boolean, bundle: Bundle?): Boolean {
                // A popup needs a live activity. Without one, or on later shows, the home is not
                // held.
                val activity = App.get().curActivity
                if (!isFirst || activity == null) return false
                return NewPackageManager.showDialog(activity, object : NewPackageDialog.Listener {
                    // Closing the popup releases the held home show. If showDialog returns false,
                    // nothing is held.
                    override fun onDismiss() = dispatch()
                })
            }
        }

        private fun isWelcomePending(): Boolean {
            // True only on a fresh install's start, and only until the welcome interceptor has run
            // once.
            return BBAppHelper.getAppStartInfo().isFirstInstall && !Once.beenDone(ONCE_WELCOME)
        }
    }

    override fun getModuleName(): String = AppModuleName.Main

    override fun getModuleImpl(): IHomePage = this

    /**
     * Other processes of the app never register this module.
     */
    override fun autoRegister(): Boolean = BBHelper.isMainProcess()

    override fun desc(): String = "首页组件"

    override fun initSDK() {
        super.initSDK()
        // The welcome interceptor is added before the new-package one. Both report priority 0.
        HomePageShowManager.addInterceptor(autoEnterPackage)
        HomePageShowManager.addInterceptor(newPackageInterceptor)
        PluginMainSettings.loadPreferences()
        // Home data is built once at startup, and again each time the pack listener below fires.
        HomeDataManager.initData()
        // Each time the pack module has the columns (cache, then server), the home rebuilds.
        HomePackManager.getInstance().setOnPackHandleListener {
            // initData runs before postReloadAllData inside the same posted task, so the reload
            // follows the rebuilt data.
            UIUtil.postTaskSafely {
                HomeDataManager.initData()
                HomePackManager.getInstance().postReloadAllData()
            }
        }
        PackageABTestManager.init()
        GameCallBackBroadcastReceiver.register()
    }

    override fun afterSDKInit() {
        super.afterSDKInit()
        PasterLogic.init()
        // The remote config (stored or fresh) decides the seasonal background, reward unlocks and the VIP
        // recommend dialog.
        ConfigManager.getInstance().addRequestCallback {
            HomeBgShortShowLogic.init()
            UnlockByRewardManager.init()
            VipRecommendDialogLogic.loadData()
        }
    }

    /**
     * Set while another screen covers the home; the first start of the music is the player's own,
     * once it is prepared.
     */
    private var homeBgmHeld = false

    override fun onHomePageResume(activity: Activity?) {
        // A resume with no pause recorded before it, such as the very first one, leaves the music
        // alone. After a pause, the flag is cleared and the music is resumed once.
        if (homeBgmHeld) {
            homeBgmHeld = false
            playHomeBgm(activity)
        }
    }

    override fun onHomePagePause(activity: Activity?) {
        // Marks the hold before pausing, so the next resume knows to play again.
        homeBgmHeld = true
        pauseHomeBgm(activity)
    }

    override fun onHomePageShow(isShow: Boolean) {
        // The home is shown and no start step holds it any more: the home's ready event, once.
        if (!isShow || BBMainActivity.isHomePageAlready) return
        // Posted on every shown call until BBMainActivity.isHomePageAlready becomes true. This
        // class never sets that flag.
        val bean = WorldRxBean()
        bean.action = WorldRxBean.Action.RXBUS_HOME_PAGE_ALREADY
        RxBus.get().post("rxbus_tag_world_activity", bean)
    }

    override fun openHomePage(activity: Activity) {
        // An empty bundle means the home opens with no extras.
        openHomePage(activity, Bundle())
    }

    override fun openHomePage(activity: Activity?, bundle: Bundle?) {
        if (activity == null) return
        val intent = Intent(activity, BBMainActivity::class.java)
        // A null bundle simply adds no extras.
        bundle?.let { intent.putExtras(it) }
        activity.startActivity(intent)
        // Passing 0, 0 switches screens with no animation. The caller is then finished, so the
        // home replaces it in the back stack.
        activity.overridePendingTransition(0, 0)
        activity.finish()
    }

    override fun showRecommendDialogByPasterBook() {
        PasterLogic.showRecommendDialogByPasterBook()
    }

    override fun pauseHomeBgm(activity: Activity?) {
        // The activity's class name identifies the caller to the sound manager. A null activity
        // passes null.
        HomeBgSoundManager.pauseHomeBgm(activity?.localClassName)
    }

    override fun playHomeBgm(activity: Activity?) {
        HomeBgSoundManager.playHomeBgm(activity?.localClassName)
    }

    override fun isGameOpening(key: String): Boolean = GameUtil.isGameOpening(key)

    override fun exitGame() {
        GameUtil.exitGame()
    }

    override fun showVipDialog(
        context: Context?,
        isVideo: Boolean,
        purchaseTraceData: PurchaseTraceData,
        sourceData: MemberCenterPao.SourceData,
        columnName: String,
        classifyName: String,
        id: String,
        title: String
    ) {
        // Only the title and the id go into the open info, with the id used as its packageKey.
        val itemOpenInfo = ItemOpenInfo()
        itemOpenInfo.title = title
        itemOpenInfo.packageKey = id
        VipRecommendDialogLogic.gotoMemberCenter(context, false, purchaseTraceData, itemOpenInfo, sourceData)
    }

    /**
     * Whether this start leads into the default pack (the first start of a fresh install).
     */
    override fun isIntoDefaultPackage(): Boolean = isWelcomePending()
}
