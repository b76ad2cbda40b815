/*
 * Builds the ad debugging screens in the debug system. createDebugSystemPage, the only public
 * entry, first adds a page whose button opens an ad demo activity. It then adds interstitial,
 * banner and reward video groups, in that order. Each group comes from createAdGroup, which pairs
 * a placement number with that placement's ad units, read from AdOverSeasBaseManager, and a map of
 * labelled buttons that call AdManager or RewardVideoHelper. The interstitial group's 测试 button
 * flips the isInterstitialDebugMode flag held by this object.
 */
package com.jalnoren.plugin.adbase

import android.content.Intent
import android.view.View

import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.rewardvideo.RewardVideoHelper
import com.jalnoren.plugins.ad.AdManager
import com.jalnoren.utils.ToastUtil
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement
import com.ralbetec.jalnoren.baseservice.AppModuleManager
import com.ralbetec.jalnoren.ds.base.DebugSystemManager
import com.ralbetec.jalnoren.ds.base.ad.AdGroup
import com.ralbetec.jalnoren.ds.base.ad.AdItem
import com.ralbetec.jalnoren.ds.base.page.PageWidgetGroup
import com.ralbetec.jalnoren.ds.base.widget.WidgetButton

/**
 * Description：海外广告调试
 */
object OverseasDebugHelper {
    /**插屏广告调试模式*/
    var isInterstitialDebugMode = false


    /**广告调试页*/
    private fun addTestView() {
        // The page is registered immediately, but the demo class is looked up by name only when
        // the button is clicked. If the class is not on the classpath, the ClassNotFoundException
        // is printed and nothing opens.
        DebugSystemManager.getInstance().addPage(object :
            PageWidgetGroup("广告SDK", "广告SDK测试") {
            override fun init() {
                addWidget(object : WidgetButton("进入广告Test") {
                    override fun onClick() {
                        try {
                            val clz = App.get().getClassLoader()
                                .loadClass("com.ralbetec.jalnoren.ad.demo.MainActivity")
                            val intent = Intent(App.get(), clz)
                            // The intent is started from the current activity rather than the
                            // application context, so it needs no new-task flag.
                            App.get().getCurrentAct().startActivity(intent)
                        } catch (e: ClassNotFoundException) {
                            e.printStackTrace()
                        }
                    }
                })
            }
        })
    }

    /**按广告位列出所有广告单元，并附带操作按钮*/
    private fun createAdGroup(
        adPosition: Int,
        name: String,
        description: String,
        buttonProvider: () -> Map<String, View.OnClickListener>
    ): AdGroup {
        // The group title joins name and position: for example, name Banner广告 and position 17 give
        // Banner广告:17.
        return object : AdGroup("${name}:${adPosition}", description) {
            /**
             * The list is rebuilt on every call, with the placement looked up again each time. A
             * null placement or a null unit list yields an empty list.
             */
            override fun getAdItems(): MutableList<AdItem<*>> {
                val allWidget = mutableListOf<AdItem<*>>()
                val placement = AdOverSeasBaseManager.getAdPlacement(adPosition)
                placement?.adUnitList?.forEach {
                    val sb = StringBuffer()
                    // Each item's text has three lines. The first is the provider type, marked
                    // 插件不存在 when AppModuleManager has no module under the provider's name,
                    // followed by appId and unitId.
                    if (AppModuleManager.get()
                            .getModule(it.adProviderType.getName()) == null
                    ) {
                        sb.append(it.adProviderType.toString() + "插件不存在\n")
                    } else {
                        sb.append(it.adProviderType.toString() + "\n")
                    }
                    sb.append("appId:${it.appId}\n")
                    sb.append("unitId:${it.unitId}")
                    allWidget.add(object : AdItem<AdPlacement.AdUnit>(it, sb.toString()) {})
                }
                return allWidget
            }

            override fun getButtons(): Map<String, View.OnClickListener> {
                // The provider lambda runs on each call, so every caller gets a freshly built map
                // of label to listener.
                return buttonProvider()
            }

        }.apply {
            setUnfold(true)
        }
    }

    /**banner广告*/
    private fun getBannerDebug(): AdGroup {
        return createAdGroup(17,"Banner广告","所有Banner广告列表"){
            mutableMapOf<String, View.OnClickListener>().also {

                it["加载广告"] = View.OnClickListener {
                    AdManager.banner.preLoad()
                }

                it["展示广告"] = View.OnClickListener {
                    // Show and remove both key the banner by the current activity's toString(), so
                    // removing from the same activity passes the same key that showing used.
                    AdManager.banner
                        .showBanner(App.get().getCurAct().toString())
                }
                it["移除广告"] = View.OnClickListener {
                    AdManager.banner
                        .removeBanner(App.get().getCurAct().toString())

                }
            }
        }
    }

    /**插屏广告*/
    private fun getInterstitialDebug(): AdGroup {
        return createAdGroup(21,"插屏广告","所有插屏广告列表"){
            mutableMapOf<String, View.OnClickListener>().also {
                it["是否加载"] = View.OnClickListener {
                    ToastUtil.showToastShort(
                        if (AdManager.interstitial
                                .isLoaded()
                        ) "插屏广告已加载" else "插屏广告未加载"
                    )
                }
                it["加载"] = View.OnClickListener {
                    AdManager.interstitial
                        .load()
                }
                it["展示"] = View.OnClickListener {
                    AdManager.interstitial
                        .show(false)
                }
                it["展示(L)"] = View.OnClickListener {
                    AdManager.interstitial
                        .show(true)
                }
                it["测试"] = View.OnClickListener {
                    // Each click flips the flag and toasts the new state, so two clicks return it
                    // to its starting value.
                    isInterstitialDebugMode = !isInterstitialDebugMode
                    ToastUtil.showToastShort(
                        if (isInterstitialDebugMode) "插屏广告测试模式开启" else "插屏广告测试模式关闭"
                    )
                }
            }
        }
    }

    /**激励视频*/
    private fun getRewardVideoDebug(): AdGroup {
        return createAdGroup(23,"激励视频","所有激励视频广告列表"){
            mutableMapOf<String, View.OnClickListener>().also {
                it["是否加载"] = View.OnClickListener {
                    ToastUtil.showToastShort(
                        if (AdManager.rewordVideo
                                .isLoaded()
                        ) "激励视频广告已加载" else "激励视频广告未加载"
                    )
                }
                it["展示广告"] = View.OnClickListener {
                    AdManager.rewordVideo
                        .show(false, false)
                }
                it["移除广告"] = View.OnClickListener {
                    AdManager.rewordVideo.load()
                }
                it["加载广告"] = View.OnClickListener {
                    RewardVideoHelper.load()
                }
            }
        }
    }

    fun createDebugSystemPage(){
        //调试入口
        addTestView()
        DebugSystemManager.getInstance().addAdWidget(getInterstitialDebug())
        DebugSystemManager.getInstance().addAdWidget(getBannerDebug())
        DebugSystemManager.getInstance().addAdWidget(getRewardVideoDebug())

    }
}
