/*
 * Shows an account screen with two states, one for an active subscription and one for none, picks
 * the state again on every resume, and sends taps to the in-app subscribe flow or the Play Store
 * subscriptions page. onCreateView creates the binding that every other member reads, so nothing
 * touching views may run before it. onResume chooses the state from both the VIP flag and the
 * queried purchases, then reports exposure events. onClick dispatches on which bound view was
 * tapped. The two exposure flags persist across resumes, so each state is reported once per entry
 * into it rather than on every resume.
 */
package com.jalnoren.plugin.parentcenter.ui.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.jalnoren.base.AppGlobal
import com.ralbetec.jalnoren.subscribe.bean.enums.SubscribeEventType
import com.jalnoren.managers.JalnorenPayManager
import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.plugin.parentcenter.base.BaseFragment
import com.jalnoren.plugin.parentcenter.base.BasePresenter2
import com.jalnoren.plugin.parentcenter.databinding.FragmentAccountOverseasBinding
import com.jalnoren.plugin.parentcenter.interfaces.view.BaseView
import com.jalnoren.plugins.pao.SubscribePao
import com.jalnoren.sharjah.overseas.PayEventHelper
import com.jalnoren.utils.ClickUtils
import com.jalnoren.utils.SoundUtil
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean
import com.ralbetec.jalnoren.utils.LanguageUtil

class AccountOverseasFragment : BaseFragment<BaseView, BasePresenter2<BaseView?>?>(),
    View.OnClickListener {

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentAccountOverseasBinding

    /**
     * True once the subscribed state's exposure events were sent; onResume clears it whenever the
     * unsubscribed state is shown, so a later return to the subscribed state reports again.
     */
    private var subscribeExposed: Boolean = false
    /**
     * Mirror of subscribeExposed for the unsubscribed state, cleared when the subscribed state is
     * shown.
     */
    private var unsubscribedExposed: Boolean = false

    /**
     * No presenter is used; the screen's data comes straight from the pay manager and global VIP
     * flag in onResume.
     */
    override fun initPresenter(): BasePresenter2<BaseView?>? = null

    /**
     * A null or empty sku opens the general subscriptions page; otherwise the sku and this app's
     * package name are appended as query parameters, e.g. sku "abc" gives
     * "...subscriptions?sku=abc&package=" plus the package name. NEW_TASK lets the Play Store open
     * in its own task.
     */
    private fun openPlayStoreSubscriptions(activity: Activity, pay_sku: String?) {
        val intent = Intent(Intent.ACTION_VIEW).setData(
            if (TextUtils.isEmpty(pay_sku)) {
                Uri.parse("https://play.google.com/store/account/subscriptions")
            } else {
                Uri.parse(
                    "https://play.google.com/store/account/subscriptions?sku=" + pay_sku +
                        "&package=" + BBHelper.getPackageName()
                )
            }
        )
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no parent, so the root is not
        // attached to container here; the fragment manager attaches the returned view.
        val inflate = FragmentAccountOverseasBinding.inflate(layoutInflater)
        binding = inflate
        return inflate.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Frees sound effects when the view goes away; the binding field still points at the old
        // views until the next onCreateView.
        SoundUtil.get().releaseEffect()
    }

    override fun initView() {
        binding.enterText.setOnClickListener(this)
        binding.enterPointView.setOnClickListener(this)
        binding.subsDetailLayout.setOnClickListener(this)
        binding.subsManagerLayout.setOnClickListener(this)
        // Matches any Chinese locale code such as "zh" or "zh-CN"; every other language stacks the
        // description views vertically.
        if (LanguageUtil.getLanguage().startsWith("zh")) {
            binding.desLayout.orientation = LinearLayout.HORIZONTAL
        } else {
            binding.desLayout.orientation = LinearLayout.VERTICAL
        }
    }

    override fun onClick(view: View) {
        // Drops repeated taps that ClickUtils judges too fast, so the subscribe page is not opened
        // twice.
        if (ClickUtils.isFastDoubleClick(view)) {
            return
        }
        // A detached fragment has no activity to start screens from, so the tap is ignored.
        val activity = activity ?: return
        // enterText and enterPointView share the else branch. Only the two subscription layouts
        // are handled here, and any other view falls through with no action.
        if (view != binding.enterText && view != binding.enterPointView) {
            if (view == binding.subsDetailLayout) {
                val sourceData = PayEventHelper.SourceData("\u5bb6\u957f\u4e2d\u5fc3")
                sourceData.source2 = "\u5957\u9910\u4fe1\u606f"
                SubscribePao.toSubscribe(
                    activity,
                    SubscribeSourceRouteBean(
                        "\u5bb6\u957f\u4e2d\u5fc3",
                        "\u5bb6\u957f\u4e2d\u5fc3-\u8ba2\u9605\u5957\u9910\u4fe1\u606f"
                    ),
                    sourceData,
                    false
                )
                AnalysisManager
                    .aiolos()
                    .recordEvent(
                        "K8175DBEA_18B4_13FD_EB22_E79AAAE092E6",
                        SubscribeEventType.CLICK.des
                    )
            } else if (view == binding.subsManagerLayout) {
                // Passing null always opens the general subscriptions page, not a single product.
                openPlayStoreSubscriptions(activity, null)
                AnalysisManager
                    .aiolos()
                    .recordEvent(
                        "REAC889FF_B204_1F15_B127_D1C3C409EC1C",
                        SubscribeEventType.CLICK.des
                    )
            }
        } else {
            // Uses a different second source tag and route label from the details tap, so
            // analytics can tell the two entry points apart.
            val sourceData = PayEventHelper.SourceData("\u5bb6\u957f\u4e2d\u5fc3")
            sourceData.source2 = "\u7acb\u5373\u5f00\u901a"
            SubscribePao.toSubscribe(
                activity,
                SubscribeSourceRouteBean(
                    "\u5bb6\u957f\u4e2d\u5fc3",
                    "\u5bb6\u957f\u4e2d\u5fc3-\u7acb\u5373\u5f00\u901a"
                ),
                sourceData,
                false
            )
            AnalysisManager
                .aiolos()
                .recordEvent(
                    "Q1F7ADC3B_DB45_24BF_FD2A_3E30BE78EACA",
                    SubscribeEventType.CLICK.des
                )
        }
    }

    override fun onResume() {
        super.onResume()
        val subscribePurchases = JalnorenPayManager.querySubscribePurchases()
        val isSubscribe = AppGlobal.isSubscribeVip()
        // Both signals must agree; a VIP flag with a null or empty purchase list still shows the
        // no-subscription state.
        if (isSubscribe && subscribePurchases != null && subscribePurchases.isNotEmpty()) {
            binding.subsDetailLayout.visibility = View.VISIBLE
            // Only the first purchase is named, even if several are returned.
            val title =
                subscribePurchases[0].name + UIUtil.getString(R.string.pc_overseas_account_subs_active)
            binding.subsTitleText.text = title
            binding.subsManagerLayout.visibility = View.VISIBLE
            binding.noSubsLayout.visibility = View.GONE
            // Report exposure only once until the subscription state changes
            if (!subscribeExposed) {
                SubscribePao.sendEntryExposureEvent(
                    SubscribeSourceRouteBean(
                        "\u5bb6\u957f\u4e2d\u5fc3",
                        "\u5bb6\u957f\u4e2d\u5fc3-\u8ba2\u9605\u5957\u9910\u4fe1\u606f"
                    )
                )
                AnalysisManager
                    .aiolos()
                    .recordEvent(
                        "K8175DBEA_18B4_13FD_EB22_E79AAAE092E6",
                        SubscribeEventType.EXPOSURE.des
                    )
                AnalysisManager
                    .aiolos()
                    .recordEvent(
                        "REAC889FF_B204_1F15_B127_D1C3C409EC1C",
                        SubscribeEventType.EXPOSURE.des
                    )
                subscribeExposed = true
            }
            // Leaving the unsubscribed state re-arms its exposure report for the next time it
            // appears.
            unsubscribedExposed = false
        } else {
            binding.noSubsLayout.visibility = View.VISIBLE
            binding.subsDetailLayout.visibility = View.GONE
            binding.subsManagerLayout.visibility = View.GONE
            if (!unsubscribedExposed) {
                SubscribePao.sendEntryExposureEvent(
                    SubscribeSourceRouteBean(
                        "\u5bb6\u957f\u4e2d\u5fc3",
                        "\u5bb6\u957f\u4e2d\u5fc3-\u7acb\u5373\u5f00\u901a"
                    )
                )
                AnalysisManager
                    .aiolos()
                    .recordEvent(
                        "Q1F7ADC3B_DB45_24BF_FD2A_3E30BE78EACA",
                        SubscribeEventType.EXPOSURE.des
                    )
                unsubscribedExposed = true
            }
            // Re-arms the subscribed exposure report, so a later resume with an active
            // subscription sends it again.
            subscribeExposed = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializationData()
    }
}
