/*
 * Item data that carries only a width; both matrices default to null.
 */
package com.ralbetec.jalnoren.main.adapter.data

import com.ralbetec.jalnoren.main.core.BaseItemData

class EmptyData : BaseItemData {

    var width = 0

    constructor(width: Int, columnMatrix: ColumnMatrix? = null, classifyMatrix: ClassifyMatrix? = null) : super(
        columnMatrix,
        classifyMatrix
    ) {
        this.width = width
    }

}
