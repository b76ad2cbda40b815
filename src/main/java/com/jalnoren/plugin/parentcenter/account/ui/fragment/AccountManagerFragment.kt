/*
 * Account management screen with rows for the login password, the bound phone number and
 * auto-renewal, plus logout and close. Every row goes through the single onClick handler. It
 * passes the real work to dialogs from AccountManager.getAccountUI() and records an analytics
 * event for most actions. Closing, a finished phone change, or a logout that leaves the user
 * signed out all call ret(), which asks the host activity to hide this fragment.
 */
package com.jalnoren.plugin.parentcenter.account.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalnoren.plugin.parentcenter.analysis.AnalysisEventRecorder
import com.jalnoren.plugin.parentcenter.common.ParentCenterUtils
import com.jalnoren.plugin.parentcenter.databinding.PcAccountFragmentAccountManagerBinding
import com.jalnoren.plugin.parentcenter.interfaces.FragmentCallback
import com.jalnoren.plugins.pao.HuaweiPao
import com.jalnoren.plugins.pao.PayViewPao
import com.jalnoren.utils.ApkUtil
import com.jalnoren.utils.NetUtil
import com.jalnoren.utils.ToastUtil
import com.ralbetec.jalnoren.account.base.AccountManager
import com.ralbetec.jalnoren.account.base.interfaces.IChangePhoneListener
import com.ralbetec.jalnoren.account.base.interfaces.ILogoutListener
import com.ralbetec.jalnoren.account.base.interfaces.ISetupPasswordListener
import com.ralbetec.jalnoren.baseservice.template.BaseFragment

/**
 * 账号管理 Fragment
 */
class AccountManagerFragment : BaseFragment(), View.OnClickListener {

    private lateinit var binding: PcAccountFragmentAccountManagerBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PcAccountFragmentAccountManagerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        updatePasswordText()
        initListener()
    }

    fun initListener() {
        binding.container.setOnClickListener(this)
        binding.closeRow.setOnClickListener(this)
        binding.logoutText.setOnClickListener(this)
        binding.setPwdRow.setOnClickListener(this)
        binding.changePhoneRow.setOnClickListener(this)
        binding.payManagerRow.setOnClickListener(this)
        // The auto-renewal row is made visible here, whatever the layout sets.
        binding.payManagerRow.visibility = View.VISIBLE
    }

    /**
     * The label depends on whether the current user has a password yet, so it is read again after
     * the setup dialog closes.
     */
    private fun updatePasswordText() {
        val userData = AccountManager.getUserData()
        if (userData.isNotSetPassword()) {
            binding.setPwdText.text = "设置登录密码"
        } else {
            binding.setPwdText.text = "更改登录密码"
        }
    }

    private fun showPasswordDialog() {
        val userData = AccountManager.getUserData()
        if (userData.isNotSetPassword()) {
            // Only the setup dialog gets a dismiss listener. Reading the user data again then
            // switches the label once a password exists.
            AccountManager.getAccountUI()
                .showSetupPasswordDialog(requireContext(), 0, object : ISetupPasswordListener {
                    override fun dismiss() {
                        updatePasswordText()
                    }
                })
            AnalysisEventRecorder.recordValueEvent("设置密码")
        } else {
            AccountManager.getAccountUI().showModifyPasswordDialog(requireContext(), 0)
            AnalysisEventRecorder.recordValueEvent("修改密码")
        }
    }

    /**
     * Checks run in a fixed order. Close works even during rapid clicks. Logout skips the login
     * check, so a signed-out user can still reach it. Every other view needs a click that
     * isFastClick does not flag and a logged-in user, or a short "login expired" toast is shown. A
     * container click matches no branch.
     */
    override fun onClick(v: View?) {
        if (v == binding.closeRow) {
            ret()
            return
        }

        if (ParentCenterUtils.isFastClick()) {
            return
        }

        if (v == binding.logoutText) {
            AccountManager.getAccountUI().showLogoutDialog(requireContext(), 0, object : ILogoutListener {
                // Dismissing does not mean the user logged out, so the fragment closes only if the
                // user is no longer logged in afterwards.
                override fun dismiss() {
                    val userData = AccountManager.getUserData()
                    if (!userData.isLogin()) {
                        ret()
                    }
                }
            })
            AnalysisEventRecorder.recordValueEvent("退出登录")
            return
        }

        val userData = AccountManager.getUserData()
        if (!userData.isLogin()) {
            ToastUtil.showToastShort("登录已失效")
            return
        }

        when (v) {
            binding.setPwdRow ->{
                showPasswordDialog()
            }
            binding.changePhoneRow -> {
                AccountManager.getAccountUI().showChangePhoneDialog(
                    requireContext(),
                    0,
                    object : IChangePhoneListener {
                        override fun success() {
                            ret()
                        }
                    }
                )
                AnalysisEventRecorder.recordValueEvent("更改绑定手机号")
            }
            binding.payManagerRow -> {
                AnalysisEventRecorder.recordValueEvent("自动续费管理")
                // The event is recorded before the network check, so taps are counted even when
                // offline.
                if (!NetUtil.isNetActive()) {
                    ToastUtil.showToastLong("网络不给力，请检查网络设置")
                    return
                }
                // Devices that support Huawei pay open that plugin's manager, and nothing happens
                // if the plugin is absent. Other devices open the generic auto-renew activity.
                if (ApkUtil.isSupportHuaweiPay()) {
                    HuaweiPao.getHuaweiPayPlugin()?.showHuaweiPayManager()
                } else {
                    PayViewPao.toAutoRenewActivity(requireActivity())
                }
            }
        }
    }

    /**
     * Does nothing when the host activity does not implement FragmentCallback.
     */
    private fun ret() {
        (activity as? FragmentCallback)?.onHidden(this)
    }
}
