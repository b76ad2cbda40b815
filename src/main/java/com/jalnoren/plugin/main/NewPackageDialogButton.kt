/*
 * Debug button that opens the new-package dialog on the current activity. It takes the list stored
 * under "PopularScience" in the home data map, or an empty list when absent, picks its first
 * PrefectureData and, only if one exists, hands it to the dialog after showing it.
 */
package com.jalnoren.plugin.main

import com.jalnoren.app.App
import com.ralbetec.jalnoren.ds.base.widget.WidgetButton
import com.ralbetec.jalnoren.main.adapter.data.PrefectureData
import com.ralbetec.jalnoren.main.core.BaseItemData
import com.ralbetec.jalnoren.main.dialog.NewPackageDialog
import com.ralbetec.jalnoren.main.manager.HomeDataManager

class NewPackageDialogButton : WidgetButton("展示新品弹窗") {
    override fun onClick() {
        val list = HomeDataManager.mainDataMap["PopularScience"] as List<BaseItemData>? ?:
            emptyList<BaseItemData>()
        val data = list.find { it is PrefectureData }
        val curActivity = App.get().curActivity
        val dialog = NewPackageDialog(curActivity)
        dialog!!.show()
        if (data != null) {
            dialog.setData(data as PrefectureData)
        }
    }
}
