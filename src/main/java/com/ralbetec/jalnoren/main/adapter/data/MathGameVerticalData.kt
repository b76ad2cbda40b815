/*
 * BaseGameData subclass for a vertical game item with both matrices required.
 */
package com.ralbetec.jalnoren.main.adapter.data

import com.jalnoren.plugin.packmanager.data.CommonItem

class MathGameVerticalData(item: CommonItem<*>?, columnMatrix: ColumnMatrix, classifyMatrix: ClassifyMatrix) :
    BaseGameData(item, columnMatrix, classifyMatrix)
