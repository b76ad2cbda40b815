/*
 * Shows the parent center account screen: a logged-in or logged-out layout, the masked phone,
 * nickname and service ID, a membership state panel, agreement links, a member center entry and a
 * recommendation banner. onViewCreated first styles the views, then registers an account listener
 * and sets click handlers, then fills user info, the entry text and the banner. The account
 * listener re-runs updateUserInfo and refreshes the third-party account button on login, order and
 * binding changes, and onDestroyView unregisters it. A login tap sets isLoginClicked, and the next
 * qualifying login change reads it to show a recommendation ad once. Banner data is loaded by
 * AccountOperateRecommendManager, which calls RecommendBannerSetup when done.
 */
package com.jalnoren.plugin.parentcenter.account.ui.fragment

import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.jalnoren.analysis.AiolosAnalytics
import com.jalnoren.analysis.PurchaseTraceData
import com.jalnoren.config.ConfigConstants
import com.jalnoren.config.bean.RecommendBean
import com.jalnoren.managers.JalnorenAdManager
import com.jalnoren.managers.WebAgreementManager
import com.jalnoren.plugin.account.manager.LoginManager
import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.plugin.parentcenter.account.ui.AccountRecommendBannerAdapter
import com.jalnoren.plugin.parentcenter.common.ParentCenterUtils
import com.jalnoren.plugin.parentcenter.databinding.PcAccountFragmentAccountBinding
import com.jalnoren.plugin.parentcenter.interfaces.FragmentCallback
import com.jalnoren.plugin.parentcenter.manager.AccountOperateRecommendManager
import com.jalnoren.plugins.pao.MemberCenterPao
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.StringUtil
import com.ralbetec.android.account.base.bean.UserBean
import com.ralbetec.jalnoren.account.base.AccountCallback
import com.ralbetec.jalnoren.account.base.AccountManager
import com.ralbetec.jalnoren.account.base.interfaces.IAccountListener
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.ralbetec.jalnoren.autolayout.vpbanner.BBVpBanner
import com.ralbetec.jalnoren.autolayout.vpbannerbase.indicator.DrawableIndicator
import com.ralbetec.jalnoren.autolayout.vpbannerbase.indicator.Indicator
import com.ralbetec.jalnoren.autolayout.vpbannerbase.listener.OnPageChangeListener
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager
import com.ralbetec.jalnoren.baseservice.template.BaseFragment
import com.superdo.magina.autolayout.AutoLayout
import java.text.SimpleDateFormat
import java.util.Date

class AccountFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; it is lateinit, so any use before that throws.
     */
    private lateinit var mBind: PcAccountFragmentAccountBinding
    /**
     * The same trace object feeds the exposure event sent in bindListeners and the member center
     * click.
     */
    private val purchaseTraceData = PurchaseTraceData(
        "家长中心内会员入口",
        "家长中心"
    )
    /**
     * Holds the registered listener so that onDestroyView can remove that same instance; it is
     * null when nothing is registered.
     */
    private var accountListener: IAccountListener? = null
    /**
     * Set to true by a login tap and cleared after the ad shows, so the ad only follows logins
     * started from this screen.
     */
    var isLoginClicked: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBind = PcAccountFragmentAccountBinding.inflate(layoutInflater)
        return mBind.root
    }

    /**
     * The binding was set in onCreateView, so every step here can touch views; bindListeners
     * registers the account listener before the first updateUserInfo reads the state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initTextStyles()
        bindListeners()
        updateUserInfo()
        showVipEnterText()
        initBanner()
    }

    override fun onDestroyView() {
        // Removing the listener stops callbacks that write to mBind after the view is gone;
        // clearing the field makes a second call do nothing.
        accountListener?.let {
            AccountCallback.removeAccountListener(it)
            accountListener = null
        }
        super.onDestroyView()
    }

    /**
     * 绑定事件监听
     */
    private fun bindListeners() {
        // Every callback writes straight to mBind, so the listener must not outlive the view.
        accountListener = object : IAccountListener() {
            override fun loginStateChange(isLogin: Boolean, isLoginStatusChange: Boolean) {
                updateUserInfo()
                mBind.thirdAccountBtn.refresh()
                BBLogUtil.e("运营推荐", "isVisible =" +isVisible)
                BBLogUtil.e("运营推荐", "isLogin =" +isLogin)
                BBLogUtil.e("运营推荐", "isLoginStatusChange =" +isLoginStatusChange)
                BBLogUtil.e("运营推荐", "click =" +isLoginClicked)
                // All four must hold. If login ends while the fragment is hidden, no ad shows and
                // isLoginClicked stays true until a later visible login.
                if (isVisible && isLogin && isLoginStatusChange && isLoginClicked) {
                    BBLogUtil.e("运营推荐", "showRecommendAd")
                    JalnorenAdManager.get().showRecommendAd("rec_ad_pc_login", "")
                    isLoginClicked = false
                }
            }

            override fun onChangeInAppOrder() {
                updateUserInfo()
            }

            override fun onChangeThirdAccount() {
                super.onChangeThirdAccount()
                mBind.thirdAccountBtn.refresh()
            }
        }
        // The field is non-null here because it was assigned just above.
        AccountCallback.addAccountListener(accountListener!!)
        mBind.tvLogin.setOnClickListener {
            // The fast-click check drops repeated taps so that login is not started twice.
            if (ParentCenterUtils.isFastClick()) {
                return@setOnClickListener
            }
            LoginManager.myAccountToLogin(requireActivity())
            // The flag is set after login starts, so the next login state change can show the ad.
            isLoginClicked = true
        }

        mBind.layAccountManager.setOnClickListener {
            // A detached fragment has no activity, and only an activity implementing
            // FragmentCallback can show the sub-screen; in any other case the tap is ignored.
            val activity = activity ?: return@setOnClickListener
            if (activity !is FragmentCallback) {
                return@setOnClickListener
            }
            activity.onShown(AccountManagerFragment())
        }

        // Sent once per call to bindListeners, which means once each time the view is created.
        purchaseTraceData.sendExploreEvent()

        // 隐私协议
        mBind.tvPrivacyAgreement.setOnClickListener {
            if (ParentCenterUtils.isFastClick()) {
                return@setOnClickListener
            }

            // This handler also records an activation event, which the user agreement handlers do
            // not.
            WebAgreementManager.toPrivacyAgreementTitle()
            AnalysisManager.recordEvent(
                "6ca4a846ef514275871aa43912329cfe",
                "隐私协议"
            )
            // 激活埋点：记录查看隐私协议
            AiolosAnalytics.get().viewActivating("隐私协议")
        }
        // This is a second privacy link view with the same handler as tvPrivacyAgreement.
        mBind.tvPrivacyAgreement1.setOnClickListener {
            if (ParentCenterUtils.isFastClick()) {
                return@setOnClickListener
            }

            WebAgreementManager.toPrivacyAgreementTitle()
            AnalysisManager.recordEvent(
                "6ca4a846ef514275871aa43912329cfe",
                "隐私协议"
            )
            // 激活埋点：记录查看隐私协议
            AiolosAnalytics.get().viewActivating("隐私协议")
        }

        // 用户协议
        mBind.tvUserAgreement.setOnClickListener {
            if (ParentCenterUtils.isFastClick()) {
                return@setOnClickListener
            }

            WebAgreementManager.toUserAgreementTitle()
            AnalysisManager.recordEvent(
                "6ca4a846ef514275871aa43912329cfe",
                "用户协议"
            )
        }
        // This is a second user agreement view with the same handler as tvUserAgreement.
        mBind.tvUserAgreement1.setOnClickListener {
            if (ParentCenterUtils.isFastClick()) {
                return@setOnClickListener
            }

            WebAgreementManager.toUserAgreementTitle()
            AnalysisManager.recordEvent(
                "6ca4a846ef514275871aa43912329cfe",
                "用户协议"
            )
        }

        // 会员中心点击
        mBind.layMemberCenter.setOnClickListener {
            // This opens the member center with the shared purchaseTraceData and a source built
            // from the parent center label.
            MemberCenterPao.toMemberCenter(
                this.activity, "",
                "家长中心内入口",
                purchaseTraceData, false,
                MemberCenterPao.buildGeneralSource("家长中心")
            )
        }
    }

    /**
     * 初始化文本样式
     */
    private fun initTextStyles() {
        // 下划线
        mBind.tvPrivacyAgreement.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        // Assigning the flags replaces all of the paint's existing flags with the underline flag,
        // rather than adding to them.
        mBind.tvPrivacyAgreement1.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mBind.tvUserAgreement.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mBind.tvUserAgreement1.paint.flags = Paint.UNDERLINE_TEXT_FLAG

        // 会员入口
        mBind.layMemberCenter.visibility = if (MemberCenterPao.isThere()) View.VISIBLE else View.GONE

        // 绑定第三方账号显示
        mBind.thirdAccountBtn.refresh()
    }

    /**
     * 更新账户信息
     */
    private fun updateUserInfo() {
        // The login state is read fresh on each call, both at view creation and from the listener
        // callbacks.
        val isLogin = AccountManager.getUserData().isLogin
        if (isLogin) {
            mBind.layLogin.visibility = View.VISIBLE
            mBind.layUnLogin.visibility = View.GONE

            mBind.tvPhone.text = "(${formatPhone(AccountManager.getUserData().phone)})"

            // This is null when the user info is null; the `as` cast throws if the info is
            // non-null but not a UserBean.
            var nickName = (AccountManager.getUserData().getUserInfo() as UserBean?)?.nickName
            // The regex replace removes every occurrence of the suffix, not only the trailing one,
            // so a name ending in the suffix loses it, for example "Tom" plus the suffix becomes
            // "Tom".
            if (!TextUtils.isEmpty(nickName) && nickName!!.endsWith("@示例乐园")) {
                nickName = nickName.replace("@示例乐园".toRegex(), "")
            }
            // The name is cut to fit a width of 467 layout units, scaled by AutoLayout's unit
            // size.
            mBind.tvName.text = StringUtil.getMaxText(
                mBind.tvName.paint,
                nickName,
                467 * AutoLayout.getUnitSize()
            )
            mBind.tvName.visibility = View.VISIBLE

            // 服务号
            val serviceId = (AccountManager.getUserData().getUserInfo() as UserBean?)?.idApp
            // The service ID row is hidden when the ID is null or empty.
            if (TextUtils.isEmpty(serviceId)) {
                mBind.layServiceId.visibility = View.GONE
            } else {
                mBind.layServiceId.visibility = View.VISIBLE
                mBind.tvServiceId.text = serviceId
            }

            // 会员状态
            updateMemberState()
        } else {
            mBind.layLogin.visibility = View.GONE
            mBind.layUnLogin.visibility = View.VISIBLE
        }
    }

    /**
     * 11 位手机号隐藏中间四位，其他原样返回
     */
    private fun formatPhone(phone: String?): String? {
        // Only strings of exactly 11 characters are tried. "13812345678" becomes "138****5678"; an
        // 11-character string that is not all digits does not match and comes back unchanged, and
        // null, empty or other lengths are returned as they are.
        return if (!phone.isNullOrEmpty() && phone.length == 11) {
            phone.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2")
        } else {
            phone
        }
    }

    /**
     * 更新会员状态
     */
    private fun updateMemberState() {
        // This is only reached from the logged-in branch, and the whole logged-in layout is hidden
        // on logout.
        mBind.layVip.visibility = View.VISIBLE
        // Three states are checked in order: active member, then expired member, then never
        // subscribed. Each branch shows exactly one of the three panels.
        if (AccountManager.getMemberData().isMembers) {
            // 会员
            mBind.tvVipPeriodValidityTv.text = "有效期至${SimpleDateFormat("yyyy-MM-dd").format(Date(AccountManager.getMemberData().vipEndTime))}"
            mBind.layVipStateVip.visibility = View.VISIBLE
            mBind.layVipStateUnVipOverdue.visibility = View.GONE
            mBind.layVipStateUnOpen.visibility = View.GONE
        } else if (AccountManager.getMemberData().isMembersOverdue) {
            // 非会员并且过期
            mBind.layVipStateVip.visibility = View.GONE
            mBind.layVipStateUnVipOverdue.visibility = View.VISIBLE
            mBind.layVipStateUnOpen.visibility = View.GONE
        } else {
            // 非会员且从未开通
            mBind.layVipStateVip.visibility = View.GONE
            mBind.layVipStateUnVipOverdue.visibility = View.GONE
            mBind.layVipStateUnOpen.visibility = View.VISIBLE
        }
    }

    /**
     * 显示会员入口文案
     */
    private fun showVipEnterText() {
        // A built-in default text is used when the config has no value; a trailing space is always
        // added.
        mBind.tvMemberCenterContent.text = ConfigManager.getInstance().getConfig(
            ConfigConstants.VIP_PC_ENTER_TEXT,
            "data",
            "限时特价，不容错过"
        ) + " "
    }

    /**
     * 初始化 Banner
     */
    private fun initBanner() {
        // post defers the check until the layout pass has measured the width and height.
        mBind.recommendBannerRl.post {
            val width = mBind.recommendBannerRl.width
            // 轮播图宽高比是 1482/435，按当前宽度算出期望高度
            val expectHeight = (435 * width / 1482f)
            // The height is only shrunk, never grown. Setting the weight to 0 stops the
            // LinearLayout from stretching the height back.
            if (mBind.recommendBannerRl.height > expectHeight) {
                val layoutParams =
                    mBind.recommendBannerRl.layoutParams as LinearLayout.LayoutParams
                layoutParams.height = expectHeight.toInt()
                layoutParams.weight = 0f
                mBind.recommendBannerRl.layoutParams = layoutParams
            }
        }

        // A new manager is made on each call, and the setup callback reads its data later.
        val accountOperateRecommendManager = AccountOperateRecommendManager()
        // This is an unchecked cast, because the generic types are not checked at runtime.
        val banner = mBind.recommendBanner as BBVpBanner<RecommendBean, AccountRecommendBannerAdapter>
        banner.setOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                "onPageSelected position=$position".log()
            }

            override fun onPageScrollStateChanged(state: Int) {
                "onPageScrollStateChanged state=$state".log()
            }
        })
        banner.apply {
            addBannerLifecycleObserver(this@AccountFragment)
            setBannerRound(20f)
            setIndicatorNormalWidth(20)
            setIndicatorSelectedWidth(38)
            setIndicatorHeight(8)
            setIndicatorSpace(10)
            // createIndicator reads banner.indicatorConfig, so it is called after the size setters
            // above.
            setIndicator(createIndicator(banner))
        }
        // When loading finishes, the manager invokes RecommendBannerSetup, which fills the banner.
        accountOperateRecommendManager.loadData(
            false,
            RecommendBannerSetup(
                accountOperateRecommendManager,
                banner
            )
        )
    }

    private fun createIndicator(banner: BBVpBanner<RecommendBean, AccountRecommendBannerAdapter>): Indicator {
        // The unselected dot is a solid rounded shape; the selected one uses a left-to-right
        // gradient of three colors, with the same radius.
        val indicatorBackground = ShapeBuilder.create()
            .solid(R.color.pc_account_recommend_banner_indicator_normal)
            .radius(4f)
            .build()

        val indicatorSelectedForeground = ShapeBuilder.create()
            .gradient(
                GradientDrawable.Orientation.LEFT_RIGHT,
                R.color.pc_account_recommend_banner_indicator_select_start,
                R.color.pc_account_recommend_banner_indicator_select_middle,
                R.color.pc_account_recommend_banner_indicator_select_end
            )
            .radius(4f)
            .build()

        // Fragment.context is null when the fragment is detached, so this is only called from
        // initBanner while the view exists.
        return DrawableIndicator(
            context,
            banner.indicatorConfig
        ).apply {
            setNormalBitmap(indicatorBackground)
            setSelectedBitmap(indicatorSelectedForeground)
        }
    }

    /**
     * 打印 log
     */
    private fun String.log() {
        // Logging only happens in debug builds.
        if (BBHelper.isDebug()) {
            BBLogUtil.d("AccountFragment_TAG", this)
        }
    }
}
