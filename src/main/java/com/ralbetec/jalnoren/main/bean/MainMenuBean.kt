/*
 * Builds a main-menu entry from a ColumnBean and keeps the ColumnMatrix, which supplies the item
 * size. The column's fields are copied once, in init, so later changes to the ColumnBean do not
 * reach this object. Four known column types get bundled asset icons when their icon URL is null
 * or empty, and each also gets a raw audio resource ID. Any other type gets "" icons and null
 * audio.
 */
package com.ralbetec.jalnoren.main.bean

import com.jalnoren.plugin.main.R
import com.jalnoren.plugin.packmanager.data.ColumnBean
import com.ralbetec.jalnoren.main.adapter.data.ColumnMatrix

class MainMenuBean(column: ColumnBean, var columnMatrix: ColumnMatrix) {

    var id = "0"
    var name: String? = null
    var normalIcon: String? = null
    var selectedIcon: String? = null
    var columnType: String? = null
    var guideAudio: String? = null
    var defaultAudioId: Int? = null

    inline val itemSize get() = columnMatrix.itemSize

    /**
     * Recomputed on every read. For example, columnType "MindTrain" with an empty normalIcon
     * yields the bundled mind-train normal asset. An unknown type with an empty icon yields "".
     */
    inline val tidyNormalIcon get() = if (normalIcon.isNullOrEmpty()) when (columnType) {
        "ManualLaboratory" -> "file:///android_asset/jalnoren_main/img/main_menu_default_manual_laboratory_normal.png"
        "PopularScience" -> "file:///android_asset/jalnoren_main/img/main_menu_default_popular_science_normal.png"
        "MindTrain" -> "file:///android_asset/jalnoren_main/img/main_menu_default_mind_train_normal.png"
        "ScienceVideo" -> "file:///android_asset/jalnoren_main/img/main_menu_default_science_video_normal.png"
        else -> ""
    } else normalIcon

    /**
     * Works the same way as tidyNormalIcon, but uses the selected-state assets and selectedIcon.
     */
    inline val tidySelectIcon get() = if (selectedIcon.isNullOrEmpty()) when (columnType) {
        "ManualLaboratory" -> "file:///android_asset/jalnoren_main/img/main_menu_default_manual_laboratory_select.png"
        "PopularScience" -> "file:///android_asset/jalnoren_main/img/main_menu_default_popular_science_select.png"
        "MindTrain" -> "file:///android_asset/jalnoren_main/img/main_menu_default_mind_train_select.png"
        "ScienceVideo" -> "file:///android_asset/jalnoren_main/img/main_menu_default_science_video_select.png"
        else -> ""
    } else selectedIcon

    init {
        id = column.id
        name = column.name
        normalIcon = column.normalIcon
        selectedIcon = column.selectedIcon
        columnType = column.columnType
        guideAudio = column.guideAudio
        // Computed once here from the copied columnType. Assigning columnType later does not
        // update defaultAudioId.
        defaultAudioId = getDefaultAudioId(columnType)
    }

    /**
     * Maps the same four column types to raw audio resources. Any other value, including null,
     * gives null.
     */
    private fun getDefaultAudioId(type: String?): Int? {
        return when (type) {
            "ManualLaboratory" -> {
                R.raw.home_manual_laboratory
            }
            "PopularScience" -> {
                R.raw.home_popular_science
            }
            "MindTrain" -> {
                R.raw.home_mind_train
            }
            "ScienceVideo" -> {
                R.raw.home_science_video
            }
            else -> null
        }
    }
}
