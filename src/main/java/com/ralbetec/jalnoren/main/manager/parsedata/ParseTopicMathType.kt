/*
 * Builds the items for a Package classify: a guide board first, then one vertical game item for
 * each pack whose itemType is 0. Packs of any other type are ignored. Every game item is
 * registered with HomeColumnDataManager and gets a fresh default ClassifyMatrix, while the guide
 * board's matrix carries a left margin. A classify that ends with only its guide board contributes
 * nothing.
 */
package com.ralbetec.jalnoren.main.manager.parsedata

import com.jalnoren.plugin.packmanager.data.CommonItem
import com.ralbetec.jalnoren.main.adapter.data.ClassifyMatrix
import com.ralbetec.jalnoren.main.adapter.data.MathGameVerticalData
import com.ralbetec.jalnoren.main.adapter.data.MathGuideBoardData
import com.ralbetec.jalnoren.main.core.BaseItemData
import com.ralbetec.jalnoren.main.manager.HomeColumnDataManager
import com.ralbetec.jalnoren.main.manager.MathHelper
import com.superdo.magina.autolayout.util.LayoutUtil

/**
 * Describe: 解析Package类型的topic类
 */
class ParseTopicMathType(private val itemCount: Int) : BaseTopicType(itemCount) {

    lateinit var mItemData: BaseItemData

    /**
     * 添加一个commonItem 的点击数据
     */
    private fun addPackItem(index: Int, item: CommonItem<*>) {
        HomeColumnDataManager.addPackDataSaveValue(mColumnBean.columnType, item)
        mItemData = MathGameVerticalData(item, mColumnMatrix, classifyMatrix)
        // nextIndex counts the guide board, so with base 3 the first game is indexed 4.
        mItemData.index = nextIndex
        mClassifyItemList.add(mItemData)
    }

    /**
     * 先添加分类的引导图数据
     */
    override fun onClassifyStart() {
        // 给当前管理的分类矩阵复位
        classifyMatrix = ClassifyMatrix().apply {
            // 第一个item是引导图，需要留出左侧空间
            marginLeft = LayoutUtil.float2Int(5 * MathHelper.INSTANCE.unitSize2x).toFloat()
            marginRight = 0f
        }
        mItemData = MathGuideBoardData(mClassifyBean, mColumnMatrix, classifyMatrix)
        mClassifyItemList.add(mItemData)
    }

    /**
     * 只处理GAME类型，直接添加对应的点击数据
     */
    override fun onParsePackInfo(index: Int, item: CommonItem<*>) {
        classifyMatrix = ClassifyMatrix()
        when (item.itemType) {
            0 -> addPackItem(index, item)
            else -> {}
        }
    }

    /**
     * 只剩引导图时移除整个分类
     */
    override fun onClassifyEnd() {
        // A size of one or less means no pack had itemType 0, so the guide board alone is dropped.
        if (mClassifyItemList.size <= 1) {
            // 这套课没有游戏的时候，直接移除
            mClassifyItemList.clear()
        }
    }
}
