/*
 * Binds one row of the knowledge list onto a KnowledgeItemView. The row's main course, either a
 * game or a video, supplies the title audio and whether the "new" tag shows. The row also gets its
 * 1-based number, title, selection state and click listener. A click reports the view's
 * currentIndex to the adapter's listener. After layout, the title's line count picks the
 * single-line or the multi-line tag.
 */
package com.ralbetec.jalnoren.main.adapter.viewholder

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.recyclerview.widget.RecyclerView

import com.jalnoren.plugin.packmanager.data.PackItemBean
import com.ralbetec.jalnoren.main.adapter.KnowledgeListAdapter
import com.ralbetec.jalnoren.main.adapter.data.PrefectureData
import com.ralbetec.jalnoren.main.adapter.data.PrefectureMainGameData
import com.ralbetec.jalnoren.main.adapter.data.PrefectureMainVideoData
import com.ralbetec.jalnoren.main.adapter.view.KnowledgeItemView

class KnowledgeListHolder(itemView: KnowledgeItemView) : RecyclerView.ViewHolder(itemView) {
    /**
     * The same object as itemView, typed as KnowledgeItemView so mBind is reachable without a
     * cast.
     */
    private val knowledgeView = itemView

    companion object {
        private fun notifyItemClick(listener: KnowledgeListAdapter.Listener, knowledgeItemView: KnowledgeItemView, view: View) {
            // currentIndex is the position stored by the latest bind, so a recycled view reports
            // its current row.
            listener.onClick(knowledgeItemView.currentIndex)
        }

        /**
         * 刷新标签相关的可见性
         */
        private fun refreshTagVisibility(holder: KnowledgeListHolder) {
            // lineCount is only meaningful after the title has been laid out, which is why bind
            // runs this through post.
            if (holder.knowledgeView.mBind.title.lineCount == 1) {
                holder.knowledgeView.mBind.singleLineTag.visibility = VISIBLE
                holder.knowledgeView.mBind.multiLineTag.visibility = GONE
            } else {
                holder.knowledgeView.mBind.singleLineTag.visibility = GONE
                holder.knowledgeView.mBind.multiLineTag.visibility = VISIBLE
            }
        }
    }

    fun bind(select: Boolean, selectIndex: Int, position: Int, item: PrefectureData, listener: KnowledgeListAdapter.Listener) {
        val itemView = itemView as KnowledgeItemView
        val mainCourse = item.mainCourseData
        // A main course that is neither a game nor a video leaves titleAudio empty and the new tag
        // off.
        val isGame = mainCourse is PrefectureMainGameData
        var titleAudio = ""
        if (isGame) {
            titleAudio = (mainCourse as PrefectureMainGameData).titleAudio ?: ""
        } else if (mainCourse is PrefectureMainVideoData) {
            titleAudio = mainCourse.titleAudio ?: ""
        }
        itemView.titleAudio = titleAudio
        itemView.listener = listener
        itemView.currentIndex = position
        itemView.setChoice(select, false)
        var isNewTag = false

        if (isGame) {
            val gameData = mainCourse as PrefectureMainGameData
            // This cast throws if the game's itemBean is not a PackItemBean.
            val itemBean = gameData.itemBean as PackItemBean
            // A null tag value counts as not new.
            isNewTag = itemBean.originTagValue?.contains("新") ?: false
        } else if (mainCourse is PrefectureMainVideoData) {
            isNewTag = mainCourse.getOriginTagType()?.contains("新") ?: false
        }
        knowledgeView.setNewTag(isNewTag)
        // The displayed number is 1-based, so position 0 shows "1".
        knowledgeView.mBind.index.text = (position + 1).toString()
        knowledgeView.mBind.title.text = item.itemBean.title


        itemView.setOnClickListener {
            notifyItemClick(listener, itemView, it)
        }
        // Deferred until the title text has been measured.
        knowledgeView.mBind.title.post { refreshTagVisibility(this) }
        itemView.setChoice(select, false)
    }
}
