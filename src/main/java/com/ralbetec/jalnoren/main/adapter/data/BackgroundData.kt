/*
 * Pairs a column bean with its column matrix for a background item.
 */
package com.ralbetec.jalnoren.main.adapter.data

import com.jalnoren.plugin.packmanager.data.ColumnBean

class BackgroundData constructor(column: ColumnBean, columnMatrix: ColumnMatrix) {

    var column: ColumnBean = column
    var columnMatrix: ColumnMatrix = columnMatrix
}
