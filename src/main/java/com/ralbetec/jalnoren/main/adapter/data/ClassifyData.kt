/*
 * Item data for one classify entry inside a column, keeping the bean along with its id, name,
 * images and type.
 */
package com.ralbetec.jalnoren.main.adapter.data

import com.jalnoren.plugin.packmanager.data.ClassifyBean
import com.jalnoren.plugin.packmanager.data.ColumnBean
import com.ralbetec.jalnoren.main.core.BaseItemData

class ClassifyData : BaseItemData {

    var columnId: String? = null

    var classifyId: String? = null

    var classifyName: String? = null

    var classifyImage: String? = null

    var classifyType = 0

    var descImage: String? = null

    var classifyBean: ClassifyBean

    constructor(
        columnBean: ColumnBean,
        classifyBean: ClassifyBean,
        columnMatrix: ColumnMatrix, classifyMatrix: ClassifyMatrix?
    ) : super(
        columnMatrix, classifyMatrix
    ) {
        this.classifyBean = classifyBean
        // These fields are copied from the beans once, here; assigning a new classifyBean
        // afterwards leaves them holding the old values.
        columnId = columnBean.id
        classifyId = classifyBean.classifyId
        classifyName = classifyBean.classifyName
        classifyImage = classifyBean.classifyImage
        classifyType = classifyBean.classifyType
        descImage = classifyBean.descImage
    }

}
