/*
 * Shows JSON as numbered lines. bindData parses the text, re-serialises it with Gson pretty
 * printing and splits the result on newlines into the shared line list. The adapter built in init
 * reads that list and shows each line beside its one-based number.
 */
package com.ralbetec.jalnoren.ds.utils.jsonrecyclerview.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.ralbetec.jalnoren.ds.databinding.ItemJsonViewBinding

/**
 * 按行展示一段 json（缩进排版）
 */
class JSONRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private val lines = ArrayList<String>()

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = object : Adapter<LineHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LineHolder =
                LineHolder(ItemJsonViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

            override fun onBindViewHolder(holder: LineHolder, position: Int) {
                // The line number is position plus one, so the first line reads 1.
                holder.binding.tvLeft.text = position.plus(1).toString()
                holder.binding.tvRight.text = lines[position]
            }

            override fun getItemCount(): Int = lines.size
        }
    }

    /**
     * 解析并展示 json；不是合法 json 时抛出异常
     */
    fun bindData(json: String) {
        // Parsing comes first, so invalid JSON throws here before the old lines are cleared and
        // the view keeps its previous content. For example, {"a":1} becomes three lines: {, then
        // "a": 1 indented, then }.
        val pretty = GsonBuilder().setPrettyPrinting().create().toJson(JsonParser.parseString(json))
        lines.clear()
        lines.addAll(pretty.split("\n"))
        adapter?.notifyDataSetChanged()
    }

    class LineHolder(val binding: ItemJsonViewBinding) : ViewHolder(binding.root)
}
