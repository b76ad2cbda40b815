/*
 * Home column page built on BaseMainFragment. The factory packs the column type and menu position
 * into the arguments that the base onCreate reads. A view binding supplies the over-scroll layout
 * and RecyclerView. Scroll-offset tracking is always on, and scroll-state changes are forwarded to
 * HomeMenuHandleLogic.
 */
package com.ralbetec.jalnoren.main.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalnoren.plugin.main.databinding.MainFragmentHomeBinding
import com.ralbetec.jalnoren.main.logic.HomeMenuHandleLogic
import com.ralbetec.jalnoren.main.widgets.OverScrollLayout

class HomeFragment : BaseMainFragment() {

    /**
     * Forced on, so the base class always reports scroll offsets and scroll states.
     */
    override fun isNeedComputeScrollOffset() = true

    /**
     * Left empty so the flag cannot be turned off.
     */
    override fun setNeedComputeScrollOffset(needComputeScrollOffset: Boolean) {

    }

    companion object {
        fun newInstant(columnType: String, menuPosition: Int): HomeFragment {
            val fragment = HomeFragment()
            val bundle = Bundle()
            bundle.putString(KEY_COLUMN_TYPE, columnType)
            bundle.putInt(KEY_MENU_POSITION, menuPosition)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The binding is created here; the view getters below read it, so this must run before them.
     */
    override fun getLayoutView(): View {
        binding = MainFragmentHomeBinding.inflate(layoutInflater)
        return binding.root
    }

    private lateinit var binding: MainFragmentHomeBinding
    override fun getOverScrollLayout(): OverScrollLayout = binding.overScrollLayout
    override fun getRcc(): RecyclerView = binding.contentRcc

    override fun initHomeView() {

    }

    override fun onRccScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        HomeMenuHandleLogic.onRccScrollStateChanged(newState)
    }

}
