/*
 * Base for strategies that turn one classify entry into display items. A caller sets the three
 * lateinit beans, calls onClassifyStart, then onParsePackInfo once per pack, then onClassifyEnd,
 * and finally reads mClassifyItemList. nextIndex adds the items already produced to baseIndex, so
 * indexes continue across classifies: with baseIndex 4 and two items added, the next index is 6.
 */
package com.ralbetec.jalnoren.main.manager.parsedata

import com.jalnoren.plugin.packmanager.data.ClassifyBean
import com.jalnoren.plugin.packmanager.data.ColumnBean
import com.jalnoren.plugin.packmanager.data.CommonItem
import com.ralbetec.jalnoren.main.adapter.data.ClassifyMatrix
import com.ralbetec.jalnoren.main.adapter.data.ColumnMatrix
import com.ralbetec.jalnoren.main.core.BaseItemData

/**
 * Describe: 解析不同类别的方法基类
 */
abstract class BaseTopicType(private val baseIndex: Int) {

    /**
     * All three must be assigned before onClassifyStart, because reading them earlier throws.
     */
    lateinit var mColumnMatrix: ColumnMatrix
    lateinit var mClassifyBean: ClassifyBean
    lateinit var mColumnBean: ColumnBean

    // 最终解析到的兴趣分类数据
    private val classifyItemList: MutableList<BaseItemData> = ArrayList()
    val mClassifyItemList get() = classifyItemList

    protected var classifyMatrix = ClassifyMatrix()

    // 获取下一个item的索引
    protected val nextIndex get() = baseIndex + classifyItemList.size

    // 准备开始解析
    abstract fun onClassifyStart()

    /**
     * 开始解析每个单独的pack数据
     * @param index 当前包在classify中的index
     * @param item 具体的点击跳转游戏包的信息
     */
    abstract fun onParsePackInfo(
        index: Int,
        item: CommonItem<*>,
    )

    // 解析基本完毕
    abstract fun onClassifyEnd()
}
