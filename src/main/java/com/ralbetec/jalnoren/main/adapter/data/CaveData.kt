/*
 * Item data that carries only the column and classify matrices.
 */
package com.ralbetec.jalnoren.main.adapter.data

import com.ralbetec.jalnoren.main.core.BaseItemData

class CaveData : BaseItemData {

    constructor(columnMatrix: ColumnMatrix, classifyMatrix: ClassifyMatrix?) : super(
        columnMatrix,
        classifyMatrix
    )

}
