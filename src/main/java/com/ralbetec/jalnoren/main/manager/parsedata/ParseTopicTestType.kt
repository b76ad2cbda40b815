/*
 * Turns the pack items of a topic column into a flat list of display entries in mClassifyItemList.
 * onParsePackInfo gives each item a fresh ClassifyMatrix and routes it by item type to the video
 * or game path. Each path records the item with HomeColumnDataManager, then adds it either as one
 * vertical entry or into a two-slot GroupData. pendingGroup is the shared state between calls: an
 * orientation "2" item fills the open group's second slot or starts a new group, and any vertical
 * item clears it. onClassifyEnd then sets the first entry's margins and marks the location type of
 * the first and last entries.
 */
package com.ralbetec.jalnoren.main.manager.parsedata

import com.jalnoren.plugin.packmanager.data.CommonItem
import com.jalnoren.plugin.packmanager.data.VideoInfo
import com.jalnoren.utils.CollectionUtil
import com.ralbetec.jalnoren.main.adapter.data.BaseGameData
import com.ralbetec.jalnoren.main.adapter.data.BaseVideoData
import com.ralbetec.jalnoren.main.adapter.data.ClassifyMatrix
import com.ralbetec.jalnoren.main.adapter.data.GameVerticalData
import com.ralbetec.jalnoren.main.adapter.data.GroupData
import com.ralbetec.jalnoren.main.adapter.data.VideoVerticalData
import com.ralbetec.jalnoren.main.core.BaseItemData
import com.ralbetec.jalnoren.main.manager.HomeColumnDataManager
import com.ralbetec.jalnoren.main.manager.HomeVideoManager
import com.ralbetec.jalnoren.main.manager.MathHelper
import com.superdo.magina.autolayout.util.LayoutUtil

class ParseTopicTestType(columnType: Int) : BaseTopicType(columnType) {

    /**
     * Holds the vertical entry added most recently; only the two vertical helpers write it.
     */
    private var currentItem: BaseItemData? = null
    /**
     * Holds the group still waiting for its second slot. It is null after a vertical item, so a
     * pair never spans across one.
     */
    private var pendingGroup: GroupData? = null

    override fun onClassifyStart() {
    }

    override fun onClassifyEnd() {
        // Returns early when nothing was collected, so the indexing below never reads an empty
        // list.
        if (CollectionUtil.isEmpty(mClassifyItemList)) {
            return
        }

        mClassifyItemList.firstOrNull()?.classifyMatrix?.apply {
            // The left margin is 40 times the 2x unit size, rounded to an int. For example, a unit
            // size of 1.5 gives 60. The right margin is cleared.
            marginLeft = LayoutUtil.float2Int(MathHelper.INSTANCE.getUnitSize2x() * 40f).toFloat()
            marginRight = 0f
        }

        // Location type: 1 = only item, 2 = first item, 4 = last item
        if (mClassifyItemList.size == 1) {
            mClassifyItemList[0].classifyMatrix.itemLocationType = 1
        } else {
            // With two or more entries, only the first and last are marked, and middle entries
            // keep their existing type. A single entry gets type 1 instead of both marks.
            mClassifyItemList[0].classifyMatrix.itemLocationType = 2
            mClassifyItemList[mClassifyItemList.size - 1].classifyMatrix.itemLocationType =
                4
        }
    }

    override fun onParsePackInfo(position: Int, item: CommonItem<*>) {
        // Assigned before dispatch because the helpers pass it into every entry they build. Item
        // types other than 0, 2 and 3 still reset the matrix but add nothing.
        classifyMatrix = ClassifyMatrix()
        // Item type 0 is a game, 2 and 3 are videos
        when (item.itemType) {
            2, 3 -> dispatchVideoItem(item)
            0 -> dispatchGameItem(item)
        }
    }

    private fun dispatchVideoItem(item: CommonItem<*>) {
        // Each video is saved under the column's type, whatever its orientation.
        HomeColumnDataManager.addPackDataSaveValue(mColumnBean.columnType, item)
        // Orientation "2" pairs items into a group, anything else adds a vertical item
        when (item.itemOrientationType) {
            "2" -> addVideoToGroup(item, this)
            "1" -> addVerticalVideo(this, item)
            else -> addVerticalVideo(this, item)
        }

        val videoInfo = item.detail
        // The video is registered with HomeVideoManager only when detail is a VideoInfo and both
        // column and classify info are present. Otherwise it is still listed but not registered.
        if (videoInfo is VideoInfo && item.columnInfo != null && item.classifyInfo != null) {
            HomeVideoManager.addVideo(item.columnInfo, item.classifyInfo, videoInfo)
        }
    }

    private fun dispatchGameItem(item: CommonItem<*>) {
        HomeColumnDataManager.addPackDataSaveValue(mColumnBean.columnType, item)
        when (item.itemOrientationType) {
            "2" -> addGameToGroup(item, this)
            "1" -> addVerticalGame(this, item)
            else -> addVerticalGame(this, item)
        }
    }

    companion object {
        private fun addGameToGroup(item: CommonItem<*>, type: ParseTopicTestType) {
            val game = BaseGameData(item, type.mColumnMatrix, type.classifyMatrix)
            // Four orientation "2" games in a row give group A (1, 2) and group B (3, 4), and
            // three give B with one slot left empty. A group is added to the list when it is
            // created, so a half-filled group still appears.
            if (type.pendingGroup == null || type.pendingGroup!!.isFilled2) {
                type.pendingGroup = GroupData(item.columnInfo, type.mColumnMatrix, type.classifyMatrix)
                type.pendingGroup!!.setGame1(game)
                type.mClassifyItemList.add(type.pendingGroup!!)
            } else {
                type.pendingGroup!!.setGame2(game)
            }
        }

        private fun addVideoToGroup(item: CommonItem<*>, type: ParseTopicTestType) {
            val video = BaseVideoData(item, type.mColumnMatrix, type.classifyMatrix)
            if (type.pendingGroup == null || type.pendingGroup!!.isFilled2) {
                type.pendingGroup = GroupData(item.columnInfo, type.mColumnMatrix, type.classifyMatrix)
                type.pendingGroup!!.setVideo1(video)
                // Only new video groups and vertical videos take an index from nextIndex here;
                // game entries get none.
                type.pendingGroup!!.index = type.nextIndex
                type.mClassifyItemList.add(type.pendingGroup!!)
            } else {
                type.pendingGroup!!.setVideo2(video)
            }
        }

        private fun addVerticalVideo(type: ParseTopicTestType, item: CommonItem<*>) {
            // Ends any open pair, so the next orientation "2" item starts a new group.
            type.pendingGroup = null
            type.currentItem = VideoVerticalData(item, type.mColumnMatrix, type.classifyMatrix)
            type.currentItem!!.index = type.nextIndex
            type.mClassifyItemList.add(type.currentItem!!)
        }

        private fun addVerticalGame(type: ParseTopicTestType, item: CommonItem<*>) {
            type.pendingGroup = null
            type.currentItem = GameVerticalData(item, type.mColumnMatrix, type.classifyMatrix)
            type.mClassifyItemList.add(type.currentItem!!)
        }
    }
}
