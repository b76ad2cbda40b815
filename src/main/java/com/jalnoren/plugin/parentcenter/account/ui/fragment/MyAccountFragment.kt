/*
 * Account page with two tabs, account center and baby info, whose content fragments are swapped
 * into fl_myaccount by a FragmentSwitcher. onViewCreated builds the tabs and shows the first page.
 * It then listens on the RxBus "LOGIN" channel to toggle a red point on the baby tab, and
 * onDestroyView unregisters that channel.
 */
package com.jalnoren.plugin.parentcenter.account.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.plugin.parentcenter.databinding.PcAccountFragmentMyaccountBinding
import com.jalnoren.plugin.parentcenter.manager.FragmentSwitcher
import com.jalnoren.plugin.parentcenter.util.TabUtils
import com.google.android.material.tabs.TabLayout
import com.ralbetec.jalnoren.account.base.AccountManager
import com.ralbetec.jalnoren.baseservice.template.BaseFragment
import com.ralbetec.jalnoren.utils.RxBus
import rx.Observable

/**
 * 我的账号 Fragment
 */
class MyAccountFragment : BaseFragment() {

    /**
     * Kept so that onDestroyView can unregister the same observable it registered.
     */
    private var loginObservable: Observable<Boolean>? = null
    private lateinit var binding: PcAccountFragmentMyaccountBinding

    /** Tab 页面切换管理器 */
    lateinit var pcFragmentManager: FragmentSwitcher

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PcAccountFragmentMyaccountBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        RxBus.get().unregister("LOGIN", loginObservable)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupTabs()
        subscribeLoginEvents()
    }

    private fun setupTabs() {
        // Uses the activity's fragment manager, not this fragment's child manager, so the tab
        // pages are added at activity level. It must be set before showTabContent runs.
        pcFragmentManager = FragmentSwitcher(requireActivity().supportFragmentManager)

        TabUtils.setTabIndicatorPadding(binding.tabAccount, 78, 78)

        binding.tabAccount.getTabAt(0)?.let {
            it.customView = TabUtils.createTabView(context, "账号中心", true)
        }
        binding.tabAccount.getTabAt(1)?.let {
            it.customView = TabUtils.createTabView(context, "我的宝宝", false)
        }

        // Tab 0 is selected before the listener is attached, so its page is shown by the explicit
        // call at the end.
        binding.tabAccount.getTabAt(0)?.select()

        binding.tabAccount.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                TabUtils.setTabTextSelected(tab, true)
                showTabContent(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                TabUtils.setTabTextSelected(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        showTabContent(0)
    }

    private fun subscribeLoginEvents() {
        loginObservable = RxBus.get().register("LOGIN", Boolean::class.javaPrimitiveType)
        loginObservable?.subscribe { isLogin ->
            updateBabyTabState(isLogin)
        }
    }

    /**
     * Positions other than 0 and 1 are ignored. Each page is identified by its tag, and the lambda
     * builds the fragment for the switcher.
     */
    private fun showTabContent(position: Int) {
        when (position) {
            0 -> pcFragmentManager.showFragment(R.id.fl_myaccount, "AccountFragment") { AccountFragment() }
            1 -> pcFragmentManager.showFragment(R.id.fl_myaccount, "BabyInfoFragment") { BabyInfoFragment() }
        }
    }

    /**
     * The red point marks incomplete baby data. It shows when there is no baby info, the birthday
     * is 0 or negative, or no sex is set; for example, a birthday of 0 with sex set still shows
     * it. Logging out always hides it.
     */
    private fun updateBabyTabState(isLogin: Boolean) {
        if (isLogin) {
            val babyInfo = AccountManager.getBabyData().getBabyInfo()
            val hasRedPoint = babyInfo == null
                    || babyInfo.getBirthday() <= 0
                    || babyInfo.isNotSetSex()
            TabUtils.setRedPointVisible(binding.tabAccount.getTabAt(1), hasRedPoint)
        } else {
            TabUtils.setRedPointVisible(binding.tabAccount.getTabAt(1), false)
        }
    }
}
