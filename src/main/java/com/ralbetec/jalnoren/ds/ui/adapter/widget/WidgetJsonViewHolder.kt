/*
 * Binds a WidgetJson item into a list row: its name goes to the title text, its json value is
 * handed to the JSONRecyclerView, and the divider and title are shown.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.widget

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.widget.WidgetJson
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder
import com.ralbetec.jalnoren.ds.utils.jsonrecyclerview.view.JSONRecyclerView

class WidgetJsonViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.ds_adapter_widget_json) {

    override fun bindData(data: Any?) {
        super.bindData(data)
        if (data is WidgetJson) {
            itemView.findViewById<TextView>(R.id.tvItemName).text = data.name
            data.json?.let {
                // Any exception from the JSON view's bindData is printed and swallowed, so a
                // payload it cannot render still leaves the name and visibility settings applied.
                try {
                    itemView.findViewById<JSONRecyclerView>(R.id.rvItemJson).bindData(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            itemView.findViewById<View>(R.id.viewInterval).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tvItemName).visibility = View.VISIBLE

        }
    }
}
