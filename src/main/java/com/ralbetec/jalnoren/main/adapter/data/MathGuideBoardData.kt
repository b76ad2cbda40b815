/*
 * Item data that holds the classify bean for a guide board, with both the column and classify
 * matrices required.
 */
package com.ralbetec.jalnoren.main.adapter.data

import com.jalnoren.plugin.packmanager.data.ClassifyBean
import com.ralbetec.jalnoren.main.core.BaseItemData

class MathGuideBoardData : BaseItemData {

    var classifyBean: ClassifyBean

    constructor(
        classifyBean: ClassifyBean,
        columnMatrix: ColumnMatrix, classifyMatrix: ClassifyMatrix
    ) : super(
        columnMatrix, classifyMatrix
    ) {
        this.classifyBean = classifyBean
    }

}
