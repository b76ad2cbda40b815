/*
 * Marks which home items are new since the previous run. For each column type it keeps two lists
 * in memory: the item keys (pack keys and video ids) added through addPackDataSaveValue, and the
 * positions flagged as new. checkMathNewData or checkTestNewData compares those keys with the list
 * saved last time in the SpUtil store, flags the positions of items whose key was not saved, then
 * saves the current keys. clear() resets memory only, not the saved lists.
 */
package com.ralbetec.jalnoren.main.manager

import android.text.TextUtils
import com.jalnoren.plugin.packmanager.data.CommonItem
import com.jalnoren.plugin.packmanager.data.PackItemBean
import com.jalnoren.plugin.packmanager.data.VideoInfo
import com.jalnoren.utils.BBLogUtil
import com.google.gson.reflect.TypeToken
import com.ralbetec.android.base.util.SpUtil
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.main.adapter.data.GameVerticalData
import com.ralbetec.jalnoren.main.adapter.data.GroupData
import com.ralbetec.jalnoren.main.adapter.data.MathGameVerticalData
import com.ralbetec.jalnoren.main.adapter.data.VideoVerticalData
import com.ralbetec.jalnoren.main.core.BaseItemData

object HomeColumnDataManager {


    /**
     * Keyed by column type. first holds item keys in the order added, and second holds flagged
     * positions as strings of indexes into the checked item list. An entry exists only after
     * addPackDataSaveValue has run for that column.
     */
    private val columnNewDataMap: MutableMap<String, Pair<MutableList<String>, MutableList<String>>> =
        mutableMapOf()

    private const val FILE_NAME_SP = "SP_TOPIC_NEW_DATA"

    private fun getPackKeyList(columnType: String): MutableList<String>? {
        return columnNewDataMap[columnType]?.first
    }

    //新标数据的位置
    private fun getNewDataPositions(columnType: String?): MutableList<String>? {
        return columnNewDataMap[columnType]?.second
    }

    /**
     * Does nothing when the column has no entry yet. Duplicates are kept, so a GroupData index is
     * added once for each new member.
     */
    internal fun addNewDataPosition(columnType: String, position: String) {
        getNewDataPositions(columnType)?.add(position)
    }

    /**
     * One item can contribute two keys: its packKey when it is a PackItemBean and its videoID when
     * its detail is a VideoInfo. Keys are not deduplicated.
     */
    fun addPackDataSaveValue(columnType: String, commonItem: CommonItem<*>) {
        if (columnNewDataMap[columnType] == null) {
            columnNewDataMap[columnType] = Pair(mutableListOf(), mutableListOf())
        }
        val topicPackKeyList = getPackKeyList(columnType)
        asPackItem(commonItem)?.let {
            topicPackKeyList?.add(it.packKey)
        }
        getVideoInfo(commonItem)?.let {
            topicPackKeyList?.add(it.videoID)
        }
    }

    internal fun asPackItem(item: CommonItem<*>): PackItemBean? {
        return if (item is PackItemBean) {
            item
        } else null
    }

    internal fun getVideoInfo(item: CommonItem<*>): VideoInfo? {
        val detail = item.detail
        return if (detail != null && detail is VideoInfo) {
            detail
        } else null
    }

    /**
     * Only MathGameVerticalData items are matched, by packKey. The log runs even when no check
     * happened.
     */
    fun checkMathNewData(columnType: String, itemList: List<BaseItemData>) {
        applyNewDataCheck(columnType) { newDataList ->
            itemList.forEachIndexed { index, baseItemData ->
                if (baseItemData is MathGameVerticalData) {
                    val itemBean = baseItemData.itemBean
                    val packItem = asPackItem(itemBean)
                    packItem?.let {
                        if (newDataList.contains(it.packKey)) {
                            addNewDataPosition(columnType, index.toString())
                        }
                    }
                }
            }
        }
        BBLogUtil.e("【新标签】", "${columnType}新标签位置:${JsonUtil.toJson(getNewDataPositionList(columnType))}")
    }

    /**
     * GameVerticalData matches by packKey and VideoVerticalData by videoID. GroupData checks its
     * two games and two videos and flags the group's own index when a member is new.
     */
    fun checkTestNewData(columnType: String, itemList: List<BaseItemData>) {
        applyNewDataCheck(columnType) { newDataList ->
            itemList.forEachIndexed { index, baseItemData ->
                if (baseItemData is GameVerticalData) {
                    val itemBean = baseItemData.itemBean
                    addPackNewPosition(newDataList, columnType, itemBean, index)
                } else if (baseItemData is VideoVerticalData) {
                    val itemBean = baseItemData.itemBean
                    addVideoNewPosition(newDataList, columnType, itemBean, index)
                } else if (baseItemData is GroupData) {
                    baseItemData.game1?.itemBean?.let {
                        addPackNewPosition(newDataList, columnType, it, index)
                    }
                    baseItemData.game2?.itemBean?.let {
                        addPackNewPosition(newDataList, columnType, it, index)
                    }
                    baseItemData.video1?.itemBean?.let {
                        addVideoNewPosition(newDataList, columnType, it, index)
                    }
                    baseItemData.video2?.itemBean?.let {
                        addVideoNewPosition(newDataList, columnType, it, index)
                    }
                }
            }
            BBLogUtil.e("【新标签】", "${columnType}新标签位置:${JsonUtil.toJson(getNewDataPositionList(columnType))}")
        }
    }

    private fun addPackNewPosition(
        newDataList: List<String>,
        columnType: String,
        item: CommonItem<*>,
        index: Int
    ) {
        val packItem = asPackItem(item)
        if (packItem != null && newDataList.contains(packItem.packKey)) {
            addNewDataPosition(columnType, index.toString())
        }
    }

    private fun addVideoNewPosition(
        newDataList: List<String>,
        columnType: String,
        item: CommonItem<*>,
        index: Int
    ) {
        val videoInfo = getVideoInfo(item)
        if (videoInfo != null && newDataList.contains(videoInfo.videoID)) {
            addNewDataPosition(columnType, index.toString())
        }
    }

    fun clear() {
        columnNewDataMap.clear()
    }

    /**
     * Returns the live list held in the map, not a copy, or a new empty list when the column is
     * unknown.
     */
    fun getNewDataPositionList(columnType: String?): List<String> {
        return getNewDataPositions(columnType) ?: listOf()
    }

    /**
     * MutableList.remove drops only the first match, so an index added twice needs two calls
     * before it disappears.
     */
    fun removeNewDataPosition(columnType: String?, position: String) {
        if (getNewDataPositions(columnType)?.contains(position) == true) {
            getNewDataPositions(columnType)?.remove(position)
            BBLogUtil.e("【新标签】", "${columnType}删除新标签位置: $position")
        }
    }

    /**
     * Example: saved keys [a, b] and current keys [a, b, c] give new data [c], so the callback
     * flags items keyed c. Then [a, b, c] is saved, and a later check with the same keys flags
     * nothing. With no saved list, as on the first run, the callback is skipped and nothing is
     * flagged, but the current keys are still saved. A column with no key list is neither read nor
     * saved.
     */
    private fun applyNewDataCheck(columnType: String, function: (List<String>) -> Unit) {
        getPackKeyList(columnType)?.let { list ->
            val localPackData = getLocalPackData(columnType)
            localPackData?.apply {
                val newData = mutableListOf<String>()
                val newDataPosition = mutableListOf<String>()
                list.forEachIndexed { index, key ->
                    if (!contains(key)) {
                        newData.add(key)
                        newDataPosition.add(index.toString())
                    }
                }
                function.invoke(newData)
            }
            saveLocalPackData(columnType, list)
        }
    }

    private fun getLocalPackData(columnType: String): MutableList<String>? {
        // A missing value reads as the empty default. Both that case and a parsed list that is
        // null or empty return null, which applyNewDataCheck treats as no previous data.
        val localPackData = getSpUtil().get(columnType, "")
        return if (!TextUtils.isEmpty(localPackData)) {
            val localNewDataList = JsonUtil.fromJson<MutableList<String>>(localPackData, object : TypeToken<List<String>>(){}.type)
            if (localNewDataList.isNullOrEmpty()) {
                BBLogUtil.e("【已完成逻辑】", "$columnType 本地无数据 222")
                null
            } else {
                localNewDataList
            }
        } else {
            BBLogUtil.e("【已完成逻辑】", "$columnType 本地无数据 111")
            null
        }
    }


    private fun saveLocalPackData(columnType: String, list: List<String>) {
        getSpUtil().set(columnType, JsonUtil.toJson(list))
    }

    private fun getSpUtil(): SpUtil {
        return SpUtil.getInstance(FILE_NAME_SP)
    }

}
