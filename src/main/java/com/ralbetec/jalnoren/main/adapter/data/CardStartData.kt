/*
 * Item data that opens a card module, holding its module type and an optional background image,
 * with the matrices handed to BaseItemData.
 */
package com.ralbetec.jalnoren.main.adapter.data

import com.ralbetec.jalnoren.main.core.BaseItemData

class CardStartData : BaseItemData {

    /**
     * 模块类型
     * 0：热门推荐
     * 1：最新上架
     * 2：限时免费
     * 3：我的收藏
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ClassType {
        companion object {
            const val Hot = 0
            const val New = 1
            const val LimitFree = 2
            const val Collection = 3
        }
    }

    //模块类型
    var classType = 0

    //分类背景图
    var classifyImage: String? = null

    constructor(classType: Int, classifyImage: String?, columnMatrix: ColumnMatrix, classifyMatrix: ClassifyMatrix?) : super(
        columnMatrix,
        classifyMatrix
    ) {
        // Any Int is accepted; nothing checks it against the ClassType constants.
        this.classType = classType
        this.classifyImage = classifyImage
    }


}
