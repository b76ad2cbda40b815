/*
 * Lists the PrefectureData items found across all home data groups and highlights one as current.
 * jump starts the activity only when items exist; otherwise it records a pending request that
 * checkJump replays once the data is ready. The current position lives in the companion, so it
 * survives closing and reopening. onCreate resets it to 0 if the list has become shorter. The
 * foreground flag follows onResume and onPause.
 */
package com.ralbetec.jalnoren.main.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalnoren.plugin.main.databinding.ActivityKnowledgeListBinding
import com.ralbetec.jalnoren.main.adapter.KnowledgeListAdapter
import com.ralbetec.jalnoren.main.adapter.data.PrefectureData
import com.ralbetec.jalnoren.main.manager.HomeDataManager

/**
 * 知识清单：按主题列出首页科普栏目的课程，选中一项查看
 */
class KnowledgeListActivity : AppCompatActivity() {

    companion object {
        private const val KEY_NOTCH_RECT = "KEY_NOTCH_RECT"

        /**
         * 当前选中的条目
         */
        @JvmStatic
        var currentPosition = 0

        private var foreground = false

        /**
         * 首页数据还没准备好时记下的打开请求
         */
        private var pendingJump = false

        @JvmStatic
        fun isForeground(): Boolean = foreground

        /**
         * Flattens every list in the map's values and keeps only PrefectureData, so the order
         * follows the map's value order.
         */
        private fun getItems(): List<PrefectureData> =
            HomeDataManager.mainDataMap.values.flatten().filterIsInstance<PrefectureData>()

        @JvmStatic
        fun jump(activity: Activity, notchRect: Rect?) {
            if (getItems().isEmpty()) {
                pendingJump = true
                return
            }
            pendingJump = false
            val intent = Intent(activity, KnowledgeListActivity::class.java)
            if (notchRect != null) {
                intent.putExtra(KEY_NOTCH_RECT, notchRect)
            }
            activity.startActivity(intent)
        }

        /**
         * 首页数据加载完成后，补上之前的打开请求
         */
        @JvmStatic
        fun checkJump(activity: Activity, notchRect: Rect?) {
            // Does nothing unless an earlier jump found no items. If the items are still empty,
            // the request stays pending.
            if (pendingJump) {
                jump(activity, notchRect)
            }
        }
    }

    private lateinit var binding: ActivityKnowledgeListBinding
    private var adapter: KnowledgeListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKnowledgeListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val items = getItems()
        // For example, position 5 with 3 items resets to 0, so neither the adapter nor the scroll
        // goes past the end.
        if (currentPosition >= items.size) {
            currentPosition = 0
        }
        binding.backButton.setOnClickListener { finish() }
        binding.list.layoutManager = LinearLayoutManager(this)
        // The adapter reads the position through a lambda. After a click changes it, a full
        // refresh redraws both the old and the new highlight.
        adapter = KnowledgeListAdapter(items, { currentPosition }, object : KnowledgeListAdapter.Listener {
            override fun onClick(position: Int) {
                // Clicking the current item returns early and skips the refresh.
                if (position == currentPosition) {
                    return
                }
                currentPosition = position
                adapter?.notifyDataSetChanged()
            }

            override fun onShow(position: Int) {
            }
        })
        binding.list.adapter = adapter
        binding.list.scrollToPosition(currentPosition)
    }

    override fun onResume() {
        super.onResume()
        foreground = true
    }

    override fun onPause() {
        super.onPause()
        foreground = false
    }
}
