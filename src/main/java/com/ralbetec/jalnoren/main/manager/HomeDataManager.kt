/*
 * Builds home screen data from the column lists held by HomePackManager. initData clears the
 * shared collections and initializes LastPlayManager. It then parses the network columns, or the
 * default columns when the network list is null or empty, into one menu entry and one item list
 * per column. After network parsing, items in the PopularScience and MindTrain columns are passed
 * to LastPlayManager.find.
 */
package com.ralbetec.jalnoren.main.manager

import com.jalnoren.plugin.packmanager.data.ColumnBean
import com.jalnoren.plugin.packmanager.packmanager.HomePackManager
import com.jalnoren.utils.BBLogUtil
import com.ralbetec.jalnoren.main.adapter.data.BackgroundData
import com.ralbetec.jalnoren.main.adapter.data.ColumnMatrix
import com.ralbetec.jalnoren.main.bean.MainMenuBean
import com.ralbetec.jalnoren.main.core.BaseContentItemData
import com.ralbetec.jalnoren.main.core.BaseItemData
import com.ralbetec.jalnoren.main.logic.paster.PasterLogic
import com.ralbetec.jalnoren.main.manager.lastplay.LastPlayManager
import com.ralbetec.jalnoren.main.manager.parsedata.ParseColumn

object HomeDataManager {


    val mainMenuList = mutableListOf<MainMenuBean>()


    val mainBackgroundList = mutableListOf<BackgroundData>()


    /**
     * Maps a column type to its parsed items. A column type that repeats keeps only its last list,
     * while mainMenuList gets an entry for each occurrence.
     */
    val mainDataMap = mutableMapOf<String, List<BaseItemData>>()


    /**
     * 是否使用默认数据填充
     */
    var isUseDefaultData: Boolean = true

    /**
     * 是否渲染网络数据
     */
    var isRenderNetData = false

    var defaultPackagePosition = 0

    private fun logHomeEvent(event: String) = BBLogUtil.homeLog(event)


    /**
     * 在处理数据前，先暂停视频处理，等方法执行完后再进行处理
     */
    private fun handleNetColumnList(columnList: List<ColumnBean>) {
        isUseDefaultData = false

        HomeVideoManager.handleStart()
        PasterLogic.startHandleHomeData()


        // Keep buildColumnData between these start and end calls so they enclose the whole
        // rebuild.
        buildColumnData(columnList)


        HomeVideoManager.handleEnd()
        PasterLogic.endHandleHomeData()

        //赋值上次播放的内容
        for ((key, dataList) in mainDataMap) {
            //处理上次播放的数据
            if (key == "PopularScience" || key == "MindTrain") {
                // The index passed is the item's position in that column's list.
                dataList.forEachIndexed { index, it ->
                    if (it is BaseContentItemData) {
                        LastPlayManager.find(index, it)
                    }
                }
            }
        }
    }

    private fun buildColumnData(columnList: List<ColumnBean>) {
        mainMenuList.clear()
        // Resets the new-mark keys and positions for every column, so entries from an earlier
        // build are not mixed into this one.
        HomeColumnDataManager.clear()


        columnList.forEachIndexed { index, columnBean ->
            //主题页内容
            val itemConvert = ParseColumn(columnBean)
            val dataList = itemConvert.parse()
            //菜单项数量
            val matrix = ColumnMatrix().apply {
                // For example, a column parsed into 6 items gets itemSize 6.
                this.itemSize = dataList.size
            }

            //一级页面列表数据
            mainMenuList.add(MainMenuBean(columnBean, matrix))


            //二级页面列表数据
            mainDataMap[columnBean.columnType] = dataList

        }
    }

    fun initData() {
        logHomeEvent("HomeDataManager#initData")

        mainMenuList.clear()
        mainBackgroundList.clear()
        mainDataMap.clear()

        val netColumnList = HomePackManager.getInstance().netColumnList
        //初始化上次播放数据
        LastPlayManager.init()


        if (netColumnList.isNullOrEmpty()) {
            loadDefaultColumns()
        } else {
            handleNetColumnList(netColumnList)
        }
    }

    private fun loadDefaultColumns() {
        val defaultColumnList = HomePackManager.getInstance().defaultColumnList
        // When both lists are empty, nothing is built and isUseDefaultData keeps its previous
        // value.
        if (!defaultColumnList.isNullOrEmpty()) {
            isUseDefaultData = true
            buildColumnData(defaultColumnList)
        }
    }

}
