/*
 * Turns one column bean into a flat list of display items. For each classify it picks a parsing
 * strategy by topicType, runs that strategy's start, per-pack and end callbacks, and appends what
 * the strategy produced. It then applies handling specific to the column type. One columnMatrix is
 * shared by every strategy, and at the end it records the item count.
 */
package com.ralbetec.jalnoren.main.manager.parsedata

import com.jalnoren.plugin.packmanager.data.ClassifyBean
import com.jalnoren.plugin.packmanager.data.ColumnBean
import com.ralbetec.jalnoren.main.adapter.data.ClassifyMatrix
import com.ralbetec.jalnoren.main.adapter.data.ColumnMatrix
import com.ralbetec.jalnoren.main.adapter.data.ErrorData
import com.ralbetec.jalnoren.main.core.BaseItemData
import com.ralbetec.jalnoren.main.manager.HomeColumnDataManager
import com.ralbetec.jalnoren.main.manager.HomeDataManager
import com.ralbetec.jalnoren.main.manager.KnowledgeListManager

/**
 * Describe: 解析一个大分区类型的类
 */
class ParseColumn(var columnBean: ColumnBean) {

    // 当前分类的解析策略
    var parseTopicType: BaseTopicType? = null

    // 栏目下整个item列表
    var columnItemList: MutableList<BaseItemData> = ArrayList()
    val columnMatrix = ColumnMatrix()

    /**
     * 开始解析
     */
    fun parse(): MutableList<BaseItemData> {
        prepareParse()
        // A null content list skips straight to the column-type handling and leaves the list
        // empty.
        columnBean.content?.forEach { bean: ClassifyBean ->
            parseClassify(bean)
        }
        handleColumnType()
        return columnItemList
    }

    /**
     * 准备开始解析
     */
    private fun prepareParse() {

    }

    /**
     * 开始解析每一个分类的数据
     * @param bean 大类下每个instance的数据结构
     */
    private fun parseClassify(bean: ClassifyBean) {
        // Each strategy gets the current list size as its base index: with 5 items already added,
        // this classify starts at index 5. A null or unknown topicType falls to the prefecture
        // strategy.
        parseTopicType = when (bean.topicType) {
            "Topic", "Topic2"
            -> ParseTopicTestType(columnItemList.size)

            "Package" -> ParseTopicMathType(columnItemList.size)

            else -> ParseTopicPrefectureType(columnItemList.size)
        }
        // The beans are set before onClassifyStart because strategies read them there. Items are
        // appended only after onClassifyEnd, so any removal or padding done there is already
        // applied.
        parseTopicType?.also {
            it.mColumnBean = columnBean
            it.mColumnMatrix = columnMatrix
            it.mClassifyBean = bean
            it.onClassifyStart()
            bean.packInfoList?.forEachIndexed { index, item ->
                it.onParsePackInfo(index, item)
            }
            it.onClassifyEnd()
            columnItemList.addAll(it.mClassifyItemList)
        }
    }

    /**
     * 开始解析大类别的数据
     */
    private fun handleColumnType() {
        // itemSize counts only the parsed items. The ErrorData placeholder appended below for
        // PopularScience is not included.
        columnMatrix.itemSize = columnItemList.size
        // 开始细分新增不同类型
        columnBean.columnType?.let {
            // Column types other than the four listed get no extra handling, and a null columnType
            // skips this step entirely.
            when (it) {
                "ScienceVideo",
                "ManualLaboratory",
                -> {
                    HomeColumnDataManager.checkTestNewData(it, columnItemList)
                }

                "MindTrain" -> {
                    HomeColumnDataManager.checkMathNewData(it, columnItemList)
                }

                "PopularScience" -> {
                    if (HomeDataManager.isUseDefaultData) {
                        // 走了默认数据 需要兼容
                        columnItemList.add(ErrorData(columnMatrix, ClassifyMatrix()))
                    }
                    KnowledgeListManager.getInstance().updateCompleteInfo(true)
                }
            }
        }
    }
}
