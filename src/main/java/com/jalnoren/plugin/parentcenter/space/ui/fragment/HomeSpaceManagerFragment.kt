/*
 * Hosts a two-tab screen in which the first tab shows a download manager and the second shows a
 * video manager, both placed into the same container. After the view is created, the tabs get
 * custom views and a selection listener. Selecting a tab restyles its text and asks a
 * FragmentSwitcher to show the fragment for that position.
 */
package com.jalnoren.plugin.parentcenter.space.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.plugin.parentcenter.databinding.PcFragmentHomeSpaceManagerBinding
import com.jalnoren.plugin.parentcenter.manager.FragmentSwitcher
import com.jalnoren.plugin.parentcenter.util.TabUtils
import com.google.android.material.tabs.TabLayout
import com.ralbetec.jalnoren.baseservice.template.BaseFragment
import com.ralbetec.jalnoren.parentcenter.space.ui.fragment.VideoManagerFragment

/**
 * Description： 空间总管理Fragment，顶部Tab布局，根据位置显示下载或视频管理
 */
class HomeSpaceManagerFragment : BaseFragment() {

    private lateinit var mBind: PcFragmentHomeSpaceManagerBinding
    private lateinit var mFragmentSwitcher: FragmentSwitcher

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is inflated with the fragment's own layoutInflater, not the passed inflater,
        // and it is not attached to container.
        mBind = PcFragmentHomeSpaceManagerBinding.inflate(layoutInflater)
        return mBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupTabs()
    }

    /**
     * Fragment控制
     */
    private fun showFragment(position: Int) {
        // Positions other than 0 and 1 match no branch, so the shown fragment stays unchanged.
        // Each branch passes the container id, a tag and a lambda that creates the fragment.
        when (position) {
            0 -> {
                mFragmentSwitcher.showFragment(R.id.fl_space, "DownloadManagerFragment") {
                    DownloadManagerFragment()
                }
            }
            1 -> {
                mFragmentSwitcher.showFragment(R.id.fl_space, "VideoManagerFragment") {
                    VideoManagerFragment()
                }
            }
        }
    }

    /**
     * 设置顶部Tab布局
     */
    private fun setupTabs() {
        // The switcher is lateinit, so it must be assigned here before any call to showFragment.
        mFragmentSwitcher = FragmentSwitcher(requireActivity().supportFragmentManager)
        val tabLayout = mBind.tabLayout
        TabUtils.setTabIndicatorPadding(tabLayout, 78, 78)
        tabLayout.getTabAt(0)?.customView = TabUtils.createTabView(context, getString(R.string.space_manager_already_download_app), true)
        tabLayout.getTabAt(1)?.customView = TabUtils.createTabView(context, getString(R.string.space_manager_already_download_video), false)
        // Tab 0 is selected before the listener is registered, so this selection does not trigger
        // onTabSelected. The explicit showFragment(0) at the end fills the container instead.
        tabLayout.getTabAt(0)?.select()
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                TabUtils.setTabTextSelected(tab, true)
                showFragment(tab!!.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                TabUtils.setTabTextSelected(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
        showFragment(0)
    }

}
