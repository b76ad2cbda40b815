/*
 * Keeps, for the whole process, the last opened item per column type, saves that map as JSON under
 * "KEY_LAST_PLAY" and feeds its list positions to one LastPlayGuideUILogic per column. init
 * reloads the map and sets every position to -1, then find fills positions in as content items are
 * matched. config builds a guide logic from the position known at that moment. setNewPlay records
 * a new item, pushes its position to an existing logic and saves in the background, while reset,
 * from init and onDestroy, empties both maps.
 */
package com.ralbetec.jalnoren.main.manager.lastplay

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalnoren.utils.BBLogUtil
import com.google.gson.reflect.TypeToken
import com.ralbetec.android.util.GsonUtils
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.ThreadManager
import com.ralbetec.jalnoren.main.adapter.data.MathGameVerticalData
import com.ralbetec.jalnoren.main.adapter.data.PrefectureData
import com.ralbetec.jalnoren.main.bean.ItemOpenInfo
import com.ralbetec.jalnoren.main.core.BaseContentItemData
import com.ralbetec.jalnoren.main.utils.MainSpUtil

object LastPlayManager {

    /**
     * Keyed by columnType; a position of -1 in a value means the item has not yet been located in
     * the current list.
     */
    private var itemOpenInfoMap = mutableMapOf<String, ItemOpenInfo>()
    private val guideUILogicMap = mutableMapOf<String, LastPlayGuideUILogic>()

    /**
     * 是否可以点击播放上次的点读音频
     */
    var isCanPlayLastAudio = false

    /**
     * 清空
     */
    private fun reset() {
        log { "reset" }
        itemOpenInfoMap.clear()
        guideUILogicMap.clear()
        guideUILogicMap.clear()
    }

    /**
     * 记录最后一次游玩
     */
    fun setNewPlay(itemOpenInfo: ItemOpenInfo) {
        val columnType = itemOpenInfo.columnType
        if (columnType.isBlank()) {
            return
        }

        // A blank column type is dropped; a new play replaces any earlier entry for the same
        // column.
        itemOpenInfoMap[columnType] = itemOpenInfo
        val guideUILogic = guideUILogicMap[columnType]
        if (guideUILogic != null) {
            guideUILogic.setPosition(itemOpenInfo.position)
        }
        // Saving runs through ThreadManager and serializes the whole map, position values
        // included.
        ThreadManager.run(::saveLastPlay)
    }

    private fun saveLastPlay() {
        val json = GsonUtils.toJson(itemOpenInfoMap)
        MainSpUtil.putString("KEY_LAST_PLAY", json)
        log { "setLastPlay,json : $json" }
    }

    /**
     * 配置对应的数据
     */
    fun config(
        columnType: String, rcc: RecyclerView,
        leftGuideView: View, rightGuideView: View
    ) {
        // The position is read once here and replaces any earlier logic for the column; a later
        // markFound updates only the map entry, so this logic learns of it only through
        // setNewPlay.
        val lastPlayPosition = getLastPlayPosition(columnType)
        val logic = LastPlayGuideUILogic(
            columnType,
            rcc,
            leftGuideView, rightGuideView,
            position = lastPlayPosition
        )
        logic.init()
        guideUILogicMap[columnType] = logic
    }

    /**
     * 获取最后一次游玩的位置
     */
    fun getLastPlayPosition(columnType: String): Int {
        log { "getLastPlayPosition" }
        val itemOpenInfo = itemOpenInfoMap[columnType] ?: return -1
        return itemOpenInfo.position
    }

    /**
     * 准备开始安排每个实体 找到最上一层的唯一ID
     */
    fun find(position: Int, itemData: BaseContentItemData) {
        if (itemOpenInfoMap.isEmpty()) {
            return
        }

        val columnType = itemData.columnType
        if (columnType.isNullOrBlank()) {
            return
        }
        val itemOpenInfo = itemOpenInfoMap[columnType] ?: return

        // The first match wins: once an entry's position is not -1, later items for that column
        // are skipped.
        if (itemOpenInfo.position != -1) {
            // 已经找到就不用继续找了
            log { "\u8bc1\u660e\u5df2\u7ecf\u627e\u5230\u4e86 columnType: $columnType, position:${itemOpenInfo.position}" }
            return
        }

        // ==== 科普馆 ====
        if (TextUtils.equals(columnType, "PopularScience")
            && "default_9999988888" == itemOpenInfo.classifyID
        ) {
            // 专门处理科普馆
            markFound(itemOpenInfo, columnType, 0)
            return
        }

        // Only PrefectureData (same classify id) and MathGameVerticalData (classify id, package
        // key and scene param all equal) can match; other item types leave the position at -1,
        // while the PopularScience case above pins position 0 for any item.
        when (itemData) {
            is PrefectureData -> {
                if (itemOpenInfo.classifyID == itemData.classifyId) {
                    markFound(itemOpenInfo, columnType, position)
                    return
                } else {
                    // 没找到
                    return
                }
            }

            is MathGameVerticalData -> {
                // ==== 数学馆 ====
                if (itemOpenInfo.classifyID == itemData.classifyId
                    && itemOpenInfo.packageKey == itemData.packageKey
                    && itemOpenInfo.sceneParam == itemData.sceneParam
                ) {
                    markFound(itemOpenInfo, columnType, position)
                    return
                } else {
                    // 没找到
                    return
                }
            }
        }
    }

    private fun markFound(info: ItemOpenInfo, columnType: String, position: Int) {
        info.position = position
        log { "\u627e\u5230 columnType: $columnType, position:$position" }
    }

    fun getLastPlayGuideUILogicMap(): MutableMap<String, LastPlayGuideUILogic> {
        return guideUILogicMap
    }

    /**
     * 初始化
     */
    fun init() {
        reset()
        val json = MainSpUtil.getString("KEY_LAST_PLAY", "")
        log { "init,json : $json" }
        if (TextUtils.isEmpty(json)) {
            return
        }

        // Stored positions belong to an earlier list layout, so each is reset to -1 and located
        // again by find; a null parse keeps the empty map left by reset.
        val readObject = GsonUtils.fromJson<MutableMap<String, ItemOpenInfo>>(
            json,
            object : TypeToken<MutableMap<String, ItemOpenInfo>>() {}.type
        )
        if (readObject != null) {
            itemOpenInfoMap = readObject
            // 重置一下位置信息
            readObject.entries.forEach {
                it.value.position = -1
            }
        }

    }

    /**
     * 调试日志
     */
    fun log(msg: String) {
        if (BBHelper.isDebug()) {
            BBLogUtil.d("last_play_tag", msg)
        }
    }

    fun onDestroy() {
        reset()
    }

    /**
     * The lambda runs only in debug builds, so the message string is not built otherwise.
     */
    fun log(msgFunc: () -> String) {
        if (BBHelper.isDebug()) {
            BBLogUtil.d("last_play_tag", msgFunc())
        }
    }

}
