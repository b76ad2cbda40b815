/*
 * Mind-training column page. Its factory packs the column type and menu position into the
 * arguments, and a view binding supplies the over-scroll layout, the RecyclerView and the two
 * ImageViews that BaseLastPlayFragment asks for. Scroll-offset tracking is forced on, and
 * scroll-state changes are forwarded to HomeMenuHandleLogic.
 */
package com.ralbetec.jalnoren.main.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.jalnoren.plugin.main.databinding.MainFragmentMindTrainBinding
import com.ralbetec.jalnoren.main.logic.HomeMenuHandleLogic
import com.ralbetec.jalnoren.main.widgets.OverScrollLayout

class MindTrainFragment : BaseLastPlayFragment() {

    override fun isNeedComputeScrollOffset() = true
    /**
     * Left empty so offset tracking stays on whatever callers pass.
     */
    override fun setNeedComputeScrollOffset(needComputeScrollOffset: Boolean) {

    }

    companion object {
        fun newInstant(columnType: String, menuPosition: Int): MindTrainFragment {
            val fragment = MindTrainFragment()
            val bundle = Bundle()
            bundle.putString(KEY_COLUMN_TYPE, columnType)
            bundle.putInt(KEY_MENU_POSITION, menuPosition)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The binding is created here; every getter below reads it, so those getters throw if they are
     * called before this runs.
     */
    override fun getLayoutView(): View {
        binding = MainFragmentMindTrainBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getGotoLastPlayLeftIv(): ImageView? = binding.gotoLastPlayLeftIv
    override fun getGotoLastPlayRightIv(): ImageView? = binding.gotoLastPlayRightIv
    override fun getOverScrollLayout(): OverScrollLayout? = binding.overScrollLayout
    override fun getRcc(): RecyclerView? = binding.contentRecycler
    private lateinit var binding: MainFragmentMindTrainBinding

    /**
     * Only delegates to the parent, so the inherited resume behaviour is unchanged.
     */
    override fun onResume() {
        super.onResume()
    }

    override fun onRccScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        HomeMenuHandleLogic.onRccScrollStateChanged(newState)
    }
}
