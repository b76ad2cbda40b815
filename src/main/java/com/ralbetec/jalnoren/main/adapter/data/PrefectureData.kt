/*
 * Content item that groups one main course, and the sub-courses added in order, under an optional
 * classify bean.
 */
package com.ralbetec.jalnoren.main.adapter.data

import com.jalnoren.plugin.packmanager.data.ClassifyBean
import com.jalnoren.plugin.packmanager.data.CommonItem
import com.ralbetec.jalnoren.main.core.BaseContentItemData

class PrefectureData constructor(
    classifyBean: ClassifyBean?,
    item: CommonItem<*>?,
    columnMatrix: ColumnMatrix?,
    classifyMatrix: ClassifyMatrix?
) : BaseContentItemData(item, columnMatrix, classifyMatrix) {

    var mainCourseData: BaseContentItemData? = null
    var classifyBean: ClassifyBean? = classifyBean
    private var subCourseDataList: MutableList<BaseContentItemData>? = null

    fun addSubCourseData(subCourseData: BaseContentItemData) {
        // The list is created only when the first sub-course arrives, so a group that never gets
        // one allocates none.
        if (subCourseDataList == null) {
            subCourseDataList = mutableListOf()
        }
        subCourseDataList?.add(subCourseData)
    }

    fun getSubCourseDataList(): List<BaseContentItemData> {
        // When nothing was added, a new empty list is returned each time and is not stored.
        return subCourseDataList ?: mutableListOf()
    }

}
