/*
 * Binds a single-choice controller as a foldable list of its options, with the option at
 * getCurrentIndex drawn in red and the rest in black. Tapping an option calls onChange with its
 * position, key and value, and the reset button calls onReset. Both then redraw every option, so
 * the highlight follows whatever index the controller reports next.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.controller

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.controller.ControllerRadioButton
import com.ralbetec.jalnoren.ds.databinding.DsAdapterControllerRadioButtonBinding
import com.ralbetec.jalnoren.ds.databinding.DsAdapterControllerRadioButtonItemBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder

/**
 * 单选控制器：列出选项，当前项高亮，点选后 onChange，重置按钮 onReset
 */
class ControllerRadioButtonViewHolder(parent: ViewGroup) :
    BaseViewHolder(parent, R.layout.ds_adapter_controller_radio_button) {

    private val binding = DsAdapterControllerRadioButtonBinding.bind(itemView)

    override fun bindData(data: Any?) {
        if (data !is ControllerRadioButton) {
            return
        }
        binding.tvName.text = data.name
        binding.tvDes.text = data.des
        // Listeners are set again on every bind, replacing those of the controller this recycled
        // holder showed before.
        binding.btnReset.setOnClickListener {
            data.onReset()
            binding.rvRadio.adapter?.notifyDataSetChanged()
        }
        binding.tvName.setOnClickListener {
            data.isUnfold = !data.isUnfold
            binding.rvRadio.visibility = if (data.isUnfold) View.VISIBLE else View.GONE
        }
        binding.rvRadio.visibility = if (data.isUnfold) View.VISIBLE else View.GONE
        // A snapshot taken at bind time; position n is the nth entry in the map's insertion order,
        // matching the controller's indexes.
        val entries = data.getRadioDatas().entries.toList()
        binding.rvRadio.layoutManager = LinearLayoutManager(itemView.context)
        binding.rvRadio.adapter = object : RecyclerView.Adapter<ItemHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
                ItemHolder(DsAdapterControllerRadioButtonItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

            override fun onBindViewHolder(holder: ItemHolder, position: Int) {
                val entry = entries[position]
                holder.binding.tvItemName.text = entry.key
                holder.binding.tvItemDes.text = entry.value
                // The color is set in both cases because item holders are reused, so a stale red
                // would otherwise remain.
                holder.binding.tvItemName.setTextColor(
                    if (position == data.getCurrentIndex()) Color.RED else Color.BLACK
                )
                holder.itemView.setOnClickListener {
                    data.onChange(position, entry.key, entry.value)
                    // Redraws all rows rather than two, since only the controller knows which
                    // index became current.
                    notifyDataSetChanged()
                }
            }

            override fun getItemCount(): Int = entries.size
        }
    }

    class ItemHolder(val binding: DsAdapterControllerRadioButtonItemBinding) : RecyclerView.ViewHolder(binding.root)
}
