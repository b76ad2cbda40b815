/*
 * Error item that carries only the column and classify matrices.
 */
package com.ralbetec.jalnoren.main.adapter.data

import com.ralbetec.jalnoren.main.core.BaseItemData

class ErrorData constructor(columnMatrix: ColumnMatrix, classifyMatrix: ClassifyMatrix?) :
    BaseItemData(
        columnMatrix,
        classifyMatrix
    )
