/*
 * Debug home screen with a drawer menu of three entries. Each entry swaps the main area for a
 * DsDebugListFragment of its category and then closes the drawer. The pages category is shown
 * first on a fresh start.
 */
package com.ralbetec.jalnoren.ds.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.data.IconMenuData
import com.ralbetec.jalnoren.ds.databinding.DsActivityHomeBinding
import com.ralbetec.jalnoren.ds.ui.adapter.CommonAdapter
import com.ralbetec.jalnoren.ds.ui.fragment.DsDebugListFragment

/**
 * 调试系统首页：侧边菜单切换 页面 / 控制器 / 广告 三类内容
 */
class DsHomeActivity : AppCompatActivity() {

    private lateinit var binding: DsActivityHomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DsActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.rvMenu.layoutManager = LinearLayoutManager(this)
        binding.rvMenu.adapter = CommonAdapter(
            listOf(
                menu("调试页面", DsDebugListFragment.CATEGORY_PAGE),
                menu("控制器", DsDebugListFragment.CATEGORY_CONTROLLER),
                menu("广告", DsDebugListFragment.CATEGORY_AD)
            )
        )
        // On recreation the fragment manager restores the fragment that was showing, so only a
        // fresh start chooses the pages list.
        if (savedInstanceState == null) {
            show(DsDebugListFragment.CATEGORY_PAGE)
        }
    }

    /**
     * Builds a menu entry that uses the shared list icon; its click replaces the list and then
     * closes the start-side drawer.
     */
    private fun menu(name: String, category: Int): IconMenuData {
        return object : IconMenuData(R.drawable.ds_ic_baseline_format_list_bulleted_24, name) {
            override fun onClick() {
                show(category)
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            }
        }
    }

    private fun show(category: Int) {
        // commitNow applies the replace at once, so the new list is in place before the drawer
        // closes; replace removes the previous category's fragment.
        supportFragmentManager.beginTransaction()
            .replace(R.id.nav_host_fragment, DsDebugListFragment.newInstance(category))
            .commitNow()
    }
}
