/*
 * Base list screen holding a content list and a horizontal menu strip. Once the view exists it
 * runs initData, initView and loadData in that order, so subclasses read their arguments before
 * building views and load last.
 */
package com.ralbetec.jalnoren.ds.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralbetec.jalnoren.ds.databinding.DsFragmentBaseListBinding
import com.ralbetec.jalnoren.ds.ui.adapter.CommonAdapter

/**
 * 调试列表页：内容列表 rvContent 与菜单 rvMenu；依次 initData、initView、loadData
 */
abstract class DsBaseListFragment : Fragment() {

    lateinit var binding: DsFragmentBaseListBinding
    /**
     * Adapters are created with the fragment rather than the view, so they outlive a view rebuild
     * and are reattached by initView.
     */
    val adapter = CommonAdapter(ArrayList())
    val menuAdapter = CommonAdapter(ArrayList())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DsFragmentBaseListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
        loadData()
    }

    open fun initData() {
    }

    /**
     * Gives rvContent no layout manager, so subclasses must call setLinearLayout or set one; a
     * RecyclerView without a layout manager shows no rows.
     */
    open fun initView() {
        binding.rvContent.adapter = adapter
        binding.rvMenu.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvMenu.adapter = menuAdapter
    }

    /**
     * 内容列表竖直排列
     */
    fun setLinearLayout() {
        binding.rvContent.layoutManager = LinearLayoutManager(requireContext())
    }

    abstract fun loadData()
}
