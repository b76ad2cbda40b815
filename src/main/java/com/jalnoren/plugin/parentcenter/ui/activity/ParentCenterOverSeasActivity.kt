/*
 * Runs the overseas parent-center screen: five radio tabs on the left each swap one fragment into
 * the main container through a shared FragmentSwitcher. Fragments that report through
 * FragmentCallback can place extra pages in a right-hand container. Leaving the screen, by the
 * back key or the back icon, always goes through a verification dialog. Its confirm step compares
 * the traffic-verify setting captured in onCreate with the current value, then finishes the
 * activity. onCreate starts a timed analytics event that confirm ends, and onDestroy reports
 * baby-info changes captured at creation, while a banner dialog appears at most once per day, 200
 * ms after the views are set up.
 */
package com.jalnoren.plugin.parentcenter.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

import com.jalnoren.base.BaseAppActivity
import com.ralbetec.jalnoren.subscribe.bean.enums.SubscribeEventType
import com.jalnoren.managers.UserManager
import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.plugin.parentcenter.bean.LoadFramgentBean
import com.jalnoren.plugin.parentcenter.commonproblem.ui.fragment.CommonProblemFragment
import com.jalnoren.plugin.parentcenter.common.AnalyticsEvents
import com.jalnoren.plugin.parentcenter.common.BabyAgeTracker
import com.jalnoren.plugin.parentcenter.common.PageConstants
import com.jalnoren.plugin.parentcenter.common.ParentCenterUtils
import com.jalnoren.plugin.parentcenter.databinding.ActivityParentCenterOverseasBinding
import com.jalnoren.plugin.parentcenter.dialog.BannerDialog
import com.jalnoren.plugin.parentcenter.dialog.VerifyDialog
import com.jalnoren.plugin.parentcenter.interfaces.FragmentCallback
import com.jalnoren.plugin.parentcenter.interfaces.view.DialogView
import com.jalnoren.plugin.parentcenter.manager.BannerDataManager
import com.jalnoren.plugin.parentcenter.manager.DialogQueueManager
import com.jalnoren.plugin.parentcenter.manager.FragmentSwitcher
import com.jalnoren.plugin.parentcenter.manager.NetDiagnoseManager
import com.jalnoren.plugin.parentcenter.space.ui.fragment.HomeSpaceManagerFragment
import com.jalnoren.plugin.parentcenter.ui.fragment.AccountOverseasFragment
import com.jalnoren.plugin.parentcenter.ui.fragment.SettingOverseasFragment
import com.jalnoren.plugin.parentcenter.ui.fragment.TimeConventionFragment
import com.jalnoren.plugin.parentcenter.widget.BBRadioButton
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.DateUtil
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.base.proxy.JsonUtil

import jonathanfinerty.once.Once

import rx.Observable
import rx.Subscription

class ParentCenterOverSeasActivity : BaseAppActivity(), FragmentCallback {

    /**
     * start puts the caller's fromKind in the intent; onCreate treats "2" as one entry kind and
     * every other value, including a missing extra, as the other.
     */
    companion object Launcher {
        const val BANNER_DIALOG_TAG = "TAG_BANNER_DIALOG"

        fun start(activity: Activity, fromKind: String) {
            val intent = Intent(activity, ParentCenterOverSeasActivity::class.java)
            intent.putExtra("fromKind", fromKind)
            activity.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityParentCenterOverseasBinding

    /**
     * Holds the last VerifyDialog so that a second request while it is still showing does not
     * stack a new one.
     */
    private var dialog: Dialog? = null

    /**
     * 使用时长
     */
    private var restRadio: BBRadioButton? = null
    private var rateButton: View? = null

    /**
     * 设置
     */
    private var trafficRadio: BBRadioButton? = null
    /**
     * Snapshot taken in onCreate, before any tab can change the setting, so that confirm can tell
     * whether the user changed it during this visit.
     */
    private var trafficVerifyEnabled = false
    private var bannerDialog: BannerDialog? = null
    private var loadObservable: Observable<LoadFramgentBean>? = null
    private var subscription: Subscription? = null

    /**
     * Fragment 管理器
     */
    private lateinit var pcFragmentManager: FragmentSwitcher

    override fun initContentView(): View {
        binding = ActivityParentCenterOverseasBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()

        //返回监听
        findViewById<View>(R.id.iv_back).setOnClickListener { showVerifyDialog() }

        //tab 切换监听
        findViewById<RadioGroup>(R.id.rg_left)
            .setOnCheckedChangeListener { _, checkedId ->
                var tabIndex = 0
                // Maps radio ids to tab indexes: account 0, space 1, usage time 2, settings 3,
                // feedback 4. Any other id keeps the default 0, the account tab.
                when (checkedId) {
                    R.id.rb_download -> {
                        //空间管理
                        AiolosAnalysisManager.getInstance().viewActivating("家长中心", "空间管理")
                        AnalysisManager.recordEvent(
                            "4bba5549-2188-4d74-b1e7-2292e72e3ad9",
                            "空间管理"
                        )
                        tabIndex = 1
                    }

                    R.id.rb_rest -> {
                        //使用时间
                        AiolosAnalysisManager.getInstance().viewActivating("家长中心", "使用时长")
                        AnalysisManager.recordEvent(
                            "4bba5549-2188-4d74-b1e7-2292e72e3ad9",
                            "使用时长"
                        )
                        tabIndex = 2
                    }

                    R.id.rb_traffic -> {
                        //产品设置
                        AiolosAnalysisManager.getInstance().viewActivating("家长中心", "产品设置")
                        AnalysisManager.recordEvent(
                            "4bba5549-2188-4d74-b1e7-2292e72e3ad9",
                            "产品设置"
                        )
                        tabIndex = 3
                    }

                    R.id.rb_account -> {
                        //账号模块
                        AiolosAnalysisManager.getInstance().viewActivating("家长中心", "账号模块")
                        AnalysisManager.recordEvent("4bba5549-2188-4d74-b1e7-2292e72e3ad9", "账号模块")
                        // The account tab also records a click on the same event id that
                        // selectTab(0) uses for its exposure, so the two can be paired.
                        AnalysisManager.aiolos().recordEvent(
                            "L54CF8649_BD3C_031D_99E3_CCC27978B128",
                            SubscribeEventType.CLICK.des
                        )
                        tabIndex = 0
                    }

                    R.id.rb_feedback -> {
                        //帮助反馈
                        AiolosAnalysisManager.getInstance().viewActivating("家长中心", "帮助反馈")
                        // Unlike the other tabs, feedback records its event through
                        // AiolosAnalysisManager instead of AnalysisManager.
                        AiolosAnalysisManager.getInstance().recordEvent(
                            "4bba5549-2188-4d74-b1e7-2292e72e3ad9",
                            "帮助反馈"
                        )
                        tabIndex = 4
                    }
                }
                // selectTab re-checks the button that was just checked. That does not fire this
                // listener again, because the checked id does not change.
                selectTab(tabIndex)
            }

        // rateButton is assigned in initView; the safe call attaches the listener only if that
        // view is already set when this runs.
        rateButton?.setOnClickListener {
            val intent = Intent().apply {
                // The rate screen is addressed by class name string, so this module needs no
                // compile-time reference to it; FLAG_ACTIVITY_NEW_TASK is added to the launch.
                setClassName(
                    this@ParentCenterOverSeasActivity,
                    "com.jalnoren.plugin.rate.ui.RateGuideActivity"
                )
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            startActivity(intent)
        }
    }

    override fun initView() {
        super.initView()

        // Must be built before selectTab(0) below, since selectTab reads this lateinit field and
        // would throw if it were still unset.
        pcFragmentManager = FragmentSwitcher(supportFragmentManager)

        trafficRadio = findViewById(R.id.rb_traffic)
        restRadio = findViewById(R.id.rb_rest)
        rateButton = findViewById(R.id.rateBtn)

        // Shows the account fragment first and checks its radio button to match.
        selectTab(0)
        //海外环境使用时长 tab 名称需要改一下
        restRadio?.setText(R.string.pc_use_time)
        trafficRadio?.setText(R.string.rb_setting)

        //统计 家长中心 页面事件
        AnalysisManager.recordEvent("b2750973-b119-4c9c-806e-a6ad308f65eb")

        // 延迟 200ms 显示 banner 弹窗
        UIUtil.postTaskDelay({ showBannerDialog() }, 200)
    }

    private fun showBannerDialog() {
        // The day is marked done only after a banner is actually shown, so a day with no banner,
        // or with a banner whose file is missing, tries again on the next visit.
        if (!Once.todayBeenDone(BANNER_DIALOG_TAG)) {
            val banner = BannerDataManager.getInstance().getBanner()
            BBLogUtil.e("Nemo", JsonUtil.toJson(banner))
            if (banner != null && banner.isFileExist()) {
                BannerDialog(this, banner).also { bannerDialog = it }.show()
                Once.clearAndMarkDone(BANNER_DIALOG_TAG)
            }
        }
    }

    /**
     * 选择tab
     *
     * @param tabIndex tab 下标
     */
    private fun selectTab(tabIndex: Int) {
        // Each case gives the switcher a tag and a factory lambda instead of a ready instance, and
        // then syncs the radio button with the shown tab.
        when (tabIndex) {
            0 -> {
                pcFragmentManager.showFragment(
                    R.id.fl_fragment, "AccountOverseasFragment"
                ) {
                    AccountOverseasFragment()
                }
                setTabChecked(R.id.rb_account, true)
                //统计曝光
                AnalysisManager.aiolos().recordEvent(
                    "L54CF8649_BD3C_031D_99E3_CCC27978B128", SubscribeEventType.EXPOSURE.des
                )
            }

            1 -> {
                pcFragmentManager.showFragment(
                    R.id.fl_fragment, "HomeSpaceManagerFragment"
                ) {
                    HomeSpaceManagerFragment()
                }
                setTabChecked(R.id.rb_download, true)
            }

            2 -> {
                pcFragmentManager.showFragment(
                    R.id.fl_fragment, "TimeConventionFragment"
                ) {
                    TimeConventionFragment()
                }
                setTabChecked(R.id.rb_rest, true)
            }

            3 -> {
                pcFragmentManager.showFragment(
                    R.id.fl_fragment, "SettingOverseasFragment"
                ) {
                    SettingOverseasFragment()
                }
                setTabChecked(R.id.rb_traffic, true)
            }

            4 -> {
                pcFragmentManager.showFragment(
                    R.id.fl_fragment, "CommonProblemFragment"
                ) {
                    CommonProblemFragment()
                }
                setTabChecked(R.id.rb_feedback, true)
            }

            else -> {}
        }
    }

    /**
     * A page that a tab's fragment opens (feedback, customer service) covers the tab in the right
     * container until it is hidden or the next tab is selected.
     */
    override fun onShown(fragment: Fragment) {
        pcFragmentManager.replaceFragment(R.id.right_fragment, fragment)
    }

    /**
     * Removes the page a tab's fragment had placed in the right container.
     */
    override fun onHidden(fragment: Fragment) {
        pcFragmentManager.removeFragment(fragment)
    }

    /**
     * Not used by this screen.
     */
    override fun onReady(fragment: Fragment) {}

    /**
     * 设置是否选中
     *
     * @param id     id
     * @param chenked 是否选中
     */
    private fun setTabChecked(@IdRes id: Int, chenked: Boolean) {
        findViewById<BBRadioButton>(id).isChecked = chenked
    }

    override fun onBackPressed() {
        // The back key never closes the screen directly; only confirming the verification dialog
        // calls finish.
        showVerifyDialog()
    }

    private fun showVerifyDialog() {
        // Drops rapid repeat taps before any dialog work.
        if (ParentCenterUtils.isFastClick()) {
            return
        }
        // If the previous dialog is still showing, nothing happens; otherwise a new VerifyDialog
        // is built and handed to the dialog queue.
        dialog?.takeIf { it.isShowing } ?: run {
            dialog = VerifyDialog(this, object : DialogView {
                override fun confirm() {
                    // Ends the timed event started in onCreate.
                    AiolosAnalysisManager.getInstance()
                        .endEvent("29df9ab6-686a-4ef5-9a8c-a9ac5a69f7de")
                    val trafficVerifySettingValue =
                        UserManager.getTrafficVerifySettingValue()
                    // The event is recorded only when the setting changed: for example, false at
                    // open and true now records an event with true.
                    if (trafficVerifyEnabled != trafficVerifySettingValue) {
                        AnalyticsEvents.recordDownloadVerifyEvent(trafficVerifySettingValue)
                    }
                    // Persists the verify type before finish so that the next screen sees it.
                    UserManager.saveVerifyType()
                    finish()
                }

                // Cancelling only closes the dialog and keeps the user on this screen.
                override fun cancel() {}
            }).also {
                DialogQueueManager.showDialog(it, null)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        trafficVerifyEnabled = UserManager.getTrafficVerifySettingValue()
        // Sets the current verify type from the stored one for the length of this visit.
        UserManager.setCurrentVerifyType(UserManager.getVerifyType())
        // The start value is the current hour of day, read once at creation.
        AiolosAnalysisManager.getInstance().startEvent(
            "29df9ab6-686a-4ef5-9a8c-a9ac5a69f7de",
            "${DateUtil.getCurHourOfDay()}"
        )
        // Without an intent, onCreate stops here, so the title, the baby-info capture and the
        // pending upload resend are all skipped.
        intent ?: return
        // For example, fromKind "2" selects the first title, while "1" or an absent extra selects
        // the second.
        if ("2" == intent.getStringExtra("fromKind")) {
            PageConstants.welcomePageTitle = "休息页面"
        } else {
            PageConstants.welcomePageTitle = "欢迎页面"
        }
        AnalysisManager.recordEvent(
            "4d5b35b5-fff3-4301-ab25-fd1da7975f46",
            PageConstants.welcomePageTitle
        )
        // Captures the baby info that onDestroy later passes to reportBabyInfoChanges.
        BabyAgeTracker.captureBabyInfo()
        // Asks the network diagnosis manager to resend any pending upload each time the screen is
        // created.
        NetDiagnoseManager.getInstance().resendPendingUpload()
    }

    override fun onResume() {
        super.onResume()
        AiolosAnalysisManager.getInstance().viewActivating("家长中心")
        // On return to the screen, the banner is dismissed only if it reports that it should be.
        bannerDialog?.takeIf { it.shouldDismiss() }?.dismiss()
    }

    override fun onNotchUpdate(left: Int, top: Int, right: Int, bottom: Int) {
        // Only the left and right notch insets are applied; top and bottom padding are always set
        // to zero.
        binding.layoutContent.setPadding(left, 0, right, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribes only if the subscription is still active, and drops the observable
        // reference in the same step.
        subscription?.takeUnless { it.isUnsubscribed }?.let {
            it.unsubscribe()
            loadObservable = null
        }
        BabyAgeTracker.reportBabyInfoChanges()
    }

    /**
     * Returning true enables the base activity's orientation event listener for this screen.
     */
    override fun registerOrientationEventListener(): Boolean {
        return true
    }
}
