/*
 * Exposes the ad plugin through companion functions, so callers never hold an IAdBase themselves.
 * Each function reads the plugin property once, which looks the plugin up by the AdBase module
 * name. It then forwards its arguments unchanged. When the plugin is absent, an ad log message is
 * written and the call does nothing. Boolean queries then return false, the hot-load timeout
 * returns 0, and the shutdown ad data and view return null.
 */
package com.jalnoren.plugins.pao

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.bean.ADMediaBean
import com.jalnoren.plugins.interfaces.BBADSplashActionListener
import com.jalnoren.plugins.interfaces.IADPollingRequestListener
import com.jalnoren.plugins.interfaces.IAdBase
import com.jalnoren.plugins.interfaces.IAdVipBannerLoadListener
import com.jalnoren.plugins.interfaces.IWeMediaCallback
import com.jalnoren.utils.BBLogUtil

/**
 * Desc: 统一广告对外接口
 */
class AdBasePao : BasePao() {
    companion object {

        /**
         * Getter with no backing field: each read calls getPlugin again rather than caching the
         * result.
         */
        private val plugin: IAdBase?
            get() {
                // Casting to the nullable type lets a null result through; a non-null object that
                // is not an IAdBase would throw ClassCastException.
                val plugin = getPlugin(AppModuleName.AdBase) as IAdBase?
                if (plugin == null) {
                    // Runs on every read that finds no plugin, so each forwarding call made while
                    // the plugin is missing writes one log line.
                    BBLogUtil.ad(AppModuleName.AdBase + " 插件不存在")
                }
                return plugin
            }

        /**
         * 主要为了添加开屏接口
         * @param iADPollingRequestListener
         */
        fun loadSplash(iADPollingRequestListener: IADPollingRequestListener?) {
            // The listener may be null and is passed on as given. With no plugin nothing loads,
            // and this path never calls the listener.
            plugin?.loadSplash(iADPollingRequestListener)
        }

        fun isSplashLoaded(): Boolean {
            return plugin?.isSplashLoaded() ?: false
        }

        /**
         * With no plugin, no BBADSplashActionListener method fires. A caller waiting for
         * onADDismiss or onADError then gets no signal from here.
         */
        fun showSplash(rootView: ViewGroup?, callback: BBADSplashActionListener?) {
            plugin?.showSplash(rootView, callback)
        }

        /**
         * 主要为了添加Banner接口
         */
        fun showBanner(activityName: String?) {
            // showBanner and removeBanner both take the activity name, which may be null, and pass
            // it through untouched.
            plugin?.showBanner(activityName)
        }

        fun removeBanner(activityName: String?) {
            plugin?.removeBanner(activityName)
        }

        fun removeAllBanner() {
            plugin?.removeAllBanner()
        }


        /**
         * 主要为了验证Banner轮询请求与加载广告
         */
        fun isCanLoadBanner(): Boolean {
            // The Elvis fallback makes a missing plugin read as unable to load a banner.
            return plugin?.isCanLoadBanner() ?: false
        }

        /**
         * 本页无广告  仅需要独立显示一个加载框
         */
        fun isLoadAdWelcomeActivity(): Boolean {
            return plugin?.isLoadAdWelcomeActivity() ?: false
        }

        fun loadAdWelcomeActivity() {
            plugin?.loadAdWelcomeActivity()
        }

        /**
         * Both arguments are nullable and go to the plugin unchanged.
         */
        fun showAdWelcomeActivity(activity: Activity?, parenView: ViewGroup?) {
            plugin?.showAdWelcomeActivity(activity, parenView)
        }

        /**
         * 欢迎页插屏广告
         */
        fun isAdWelcomeInsertLoaded(): Boolean {
            return plugin?.isAdWelcomeInsertLoaded() ?: false
        }


        /**
         * The welcome insert calls take a non-null Activity, unlike showAdWelcomeActivity.
         */
        fun showAdWelcomeInsert(activity: Activity) {
            plugin?.showAdWelcomeInsert(activity)
        }

        fun closeAdWelcomeInsert(activity: Activity) {
            plugin?.closeAdWelcomeInsert(activity)
        }

        fun welcomeInsertOnPause(activity: Activity) {
            plugin?.welcomeInsertOnPause(activity)
        }

        fun welcomeInsertOnResume(activity: Activity) {
            plugin?.welcomeInsertOnResume(activity)
        }

        fun welcomeInsertReleaseAudio() {
            plugin?.welcomeInsertReleaseAudio()
        }

        /**
         * 开通会员页活动入口
         */
        fun loadVipActivityEntry() {
            plugin?.loadVipActivityEntry()
        }

        fun isVipActivityEntryLoaded(): Boolean {
            return plugin?.isVipActivityEntryLoaded() ?: false
        }

        /**
         * The activity and root view may both be null; nothing here checks them.
         */
        fun showVipActivityEntry(activity: Activity?, rootView: ViewGroup?) {
            plugin?.showVipActivityEntry(activity, rootView)
        }


        fun closeVipActivityEntry() {
            plugin?.closeVipActivityEntry()
        }

        /**
         * 开通会员页banner广告
         */
        fun loadVipBanner() {
            plugin?.loadVipBanner()
        }

        fun isVipBannerLoad(): Boolean {
            return plugin?.isVipBannerLoad() ?: false
        }

        fun closeVipBanner() {
            plugin?.closeVipBanner()
        }


        /**
         * The listener gets views on success. With no plugin, neither onSucceed nor onFail is
         * called.
         */
        fun showVipBanner(activity: Activity?, iAdVipBannerLoadListener: IAdVipBannerLoadListener?) {
            plugin?.showVipBanner(activity, iAdVipBannerLoadListener)
        }

        /**
         * 隐私合规相关
         * 设置是否禁用 GAID 相关能力，true 代表禁用，false 代表不开启限制。
         *
         * @param disablePersonalData
         */
        fun updatePersonalData(disablePersonalData: Boolean) {
            // With no plugin the privacy setting is dropped. Nothing here stores it, so it must be
            // set again once the plugin exists.
            plugin?.updatePersonalData(disablePersonalData)
        }

        fun isAdCanLoad(placementId: Int): Boolean {
            // The Int placement id is passed straight through; a missing plugin answers false for
            // every id.
            return plugin?.isAdCanLoad(placementId) ?: false
        }

        /**
         * These three calls forward the host activity's resume, pause and destroy to the splash
         * ad.
         */
        fun splashOnResume(activity: Activity) {
            plugin?.splashOnResume(activity)
        }

        fun splashOnPause(activity: Activity) {
            plugin?.splashOnPause(activity)
        }

        fun splashOnDestroy(activity: Activity) {
            plugin?.splashOnDestroy(activity)
        }

        fun isAdParentCenterInsertCanLoad(): Boolean {
            return plugin?.isAdParentCenterInsertCanLoad() ?: false
        }

        fun loadAdParentCenterInsert(iWeMediaCallback: IWeMediaCallback?) {
            // A null callback is passed on as given.
            plugin?.loadAdParentCenterInsert(iWeMediaCallback)
        }

        fun showAdParentCenterInsert(rootView: ViewGroup?) {
            plugin?.showAdParentCenterInsert(rootView)
        }

        fun parentCenterInsertReleaseAudio() {
            plugin?.parentCenterInsertReleaseAudio()
        }

        fun loadAdRest() {
            plugin?.loadAdRest()
        }

        fun isAdRestLoaded(): Boolean {
            return plugin?.isAdRestLoaded() ?: false
        }

        /**
         * The root view and callback are both nullable; with no plugin the callback is never
         * handed anywhere.
         */
        fun showAdRest(rootView: ViewGroup?, iWeMediaCallback: IWeMediaCallback?) {
            plugin?.showAdRest(rootView, iWeMediaCallback)
        }

        fun parentCenterInsertOnResume(activity: Activity) {
            plugin?.parentCenterInsertOnResume(activity)
        }

        fun parentCenterInsertOnPause(activity: Activity) {
            plugin?.parentCenterInsertOnPause(activity)
        }

        fun closeParentCenterInsert(context: Context) {
            plugin?.closeParentCenterInsert(context)
        }

        fun getHotLoadSplashLoadTimeOut(): Long {
            // Returns 0 when no plugin exists, so callers cannot tell a missing plugin from a
            // plugin that reports 0.
            return plugin?.getHotLoadSplashLoadTimeOut() ?: 0
        }

        fun restOnResume(activity: Activity) {
            plugin?.restOnResume(activity)
        }

        fun restOnPause(activity: Activity) {
            plugin?.restOnPause(activity)
        }

        /**
         * The activity may be null. isManualClose has no default here, unlike in closeShutdown.
         */
        fun closeRest(activity: Activity?,isManualClose: Boolean) {
            plugin?.closeRest(activity,isManualClose)
        }

        fun loadShutdown() {
            plugin?.loadShutdown()
        }
        fun isShutdownLoaded():Boolean {
            return plugin?.isShutdownLoaded() ?: false
        }
        fun getShutdownAdInfo(): ADMediaBean? {
            // No Elvis is needed because the return type is nullable; a missing plugin yields the
            // same null a plugin may return.
            return plugin?.getShutdownAdInfo()
        }
        fun getShutdownView(
            closeViewList: List<View>,
            clickViewList: List<View>,
        ): View? {
            // Both lists are non-null and go to the plugin unchanged; a missing plugin yields
            // null.
            return plugin?.getShutdownView(closeViewList,clickViewList)
        }
        /**
         * 关闭关机广告
         */
        @JvmOverloads
        fun closeShutdown(context: Context?,isManualClose: Boolean = false) {
            // @JvmOverloads gives Java a one-argument overload in which isManualClose is false,
            // matching the Kotlin default.
            plugin?.closeShutdown(context,isManualClose)
        }
    }
}
