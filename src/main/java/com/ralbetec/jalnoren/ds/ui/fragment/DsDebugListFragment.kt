/*
 * Shows one category from DebugSystem. The category number arrives in the arguments, initData
 * reads it, and loadData copies the matching list into the adapter.
 */
package com.ralbetec.jalnoren.ds.ui.fragment

import android.os.Bundle
import com.ralbetec.jalnoren.ds.DebugSystem

/**
 * 调试系统中的一类内容：页面、控制器或广告
 */
class DsDebugListFragment : DsBaseListFragment() {

    companion object {
        const val KEY_CATEGORY = "category"
        const val CATEGORY_PAGE = 0
        const val CATEGORY_CONTROLLER = 1
        const val CATEGORY_AD = 2

        fun newInstance(category: Int): DsDebugListFragment {
            return DsDebugListFragment().apply {
                arguments = Bundle().apply { putInt(KEY_CATEGORY, category) }
            }
        }
    }

    private var category = CATEGORY_PAGE

    override fun initData() {
        // Missing arguments give the pages category, and an unknown number also ends up showing
        // pages through the else branch below.
        category = arguments?.getInt(KEY_CATEGORY, CATEGORY_PAGE) ?: CATEGORY_PAGE
    }

    override fun initView() {
        super.initView()
        setLinearLayout()
    }

    override fun loadData() {
        val list: List<Any> = when (category) {
            // Copying takes a snapshot, so later registrations do not alter the list handed to the
            // adapter until loadData runs again.
            CATEGORY_CONTROLLER -> ArrayList<Any>(DebugSystem.controllers)
            CATEGORY_AD -> ArrayList<Any>(DebugSystem.adGroups)
            else -> ArrayList<Any>(DebugSystem.pages)
        }
        adapter.setData(list)
    }
}
