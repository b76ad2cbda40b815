/*
 * Chooses at most one new-content category for a home-screen dialog and decides when to show it.
 * init reads the first NEW_POP_CONFIG_V3 entry and walks its subjectList in order. It keeps the
 * first "PopularScience" prefecture whose category has not been shown before and whose content is
 * all unopened, so HomeDataManager.mainDataMap must be filled before init runs. showDialog then
 * applies the first-launch and once-a-day gates and posts showDialogNow. That method displays the
 * dialog and appends the category ID to the shown list in preferences, so each category is offered
 * only once.
 */
package com.ralbetec.jalnoren.main.manager

import android.content.Context
import com.jalnoren.base.ConstTag
import com.jalnoren.config.ConfigConstants
import com.jalnoren.plugin.main.PluginMainSettings
import com.jalnoren.utils.DateUtil
import com.jalnoren.utils.SpUtil
import com.jalnoren.utils.UIUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager
import com.ralbetec.jalnoren.main.adapter.data.PrefectureData
import com.ralbetec.jalnoren.main.adapter.data.PrefectureMainGameData
import com.ralbetec.jalnoren.main.adapter.data.PrefectureMainVideoData
import com.ralbetec.jalnoren.main.adapter.data.PrefectureSubCourseGameData
import com.ralbetec.jalnoren.main.core.BaseContentItemData
import com.ralbetec.jalnoren.main.dialog.NewPackageDialog
import com.ralbetec.jalnoren.packmanager.PackManager
import jonathanfinerty.once.Once
import java.util.Date

/**
 * 首页新品弹窗
 */
object NewPackageManager {

    /**
     * 当前可展示的
     */
    private var currentData: PrefectureData? = null

    /**
     * 展示弹窗
     */
    private fun showDialogNow(context: Context, listener: NewPackageDialog.Listener) {
        // 展示弹窗
        val dialog = NewPackageDialog(context)
        // setData dereferences currentData with !!. showDialog posts this only when currentData is
        // non-null, and nothing here sets it back to null.
        dialog.show()
        dialog.setData(currentData!!)
        dialog.setListener(listener)
        // 记录已展示过的 ID
        val classifyId = currentData?.classifyBean?.classifyId ?: ""
        val list = getShowList()
        list.add(classifyId)
        saveShowList(list)
        logDebug("展示 $classifyId 并保存记录")
    }

    /**
     * 初始化获取可展示的新品ID
     */
    fun init() {
        // Any exception, such as first() on an empty config list or malformed JSON, is caught and
        // leaves currentData as it was.
        try {
            // 1、取配置
            val allConfig = ConfigManager.getInstance().getAllJsonConfig(ConfigConstants.NEW_POP_CONFIG_V3, emptyList())
            val type = object : TypeToken<Map<String, List<Map<String, String>>>>() {}.type
            val config = Gson().fromJson<Map<String, List<Map<String, String>>>>(allConfig.first(), type)
            val configList = config["subjectList"] ?: emptyList()
            // 2、取专区数据
            val prefectureList = HomeDataManager.mainDataMap["PopularScience"] ?: emptyList()
            // 3、和已展示记录比对，得到可展示的新品（已打开等排除）
            val showList = getShowList()
            logDebug("配置数据 ${Gson().toJson(configList)}")
            // Config order sets priority: the first subject that matches a prefecture, is not in
            // the shown list and passes shouldShowPackage wins.
            loop@ for (item in configList) {
                val classifyId = item["subjectId"] ?: ""
                logDebug("判断 $classifyId 是否为新品")
                for (data in prefectureList) {
                    if (data is PrefectureData) {
                        val data2 = data
                        val classifyBean = data2.classifyBean
                        if (classifyBean?.classifyId == classifyId) {
                            if (showList.contains(classifyId)) {
                                continue
                            }
                            if (shouldShowPackage(data2)) {
                                logDebug("可以展示 $classifyId")
                                // Stores the entry's position within the PopularScience list.
                                data2.index = prefectureList.indexOf(data)
                                currentData = data2
                                break@loop
                            }
                        }
                    }
                }
                // currentData is not cleared at the start of init, so a value from an earlier call
                // also ends the scan after the first config item.
                if (currentData != null) {
                    break
                }
            }
        } catch (e: Exception) {
            logDebug("初始化异常 ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * 检查并展示
     */
    fun showDialog(context: Context, listener: NewPackageDialog.Listener): Boolean {
        logDebug("showDialog")
        // 首次启动时不展示
        if (!(Once.beenDone(
                Once.THIS_APP_VERSION,
                "NewPackageDialog.First.Show"
            ))
        ) {
            Once.clearAndMarkDone("NewPackageDialog.First.Show")
            logDebug("首次启动时不展示")
            return false
        }
        // 测试模式下总是弹出，否则每天最多展示一次
        if (PluginMainSettings.isNewPackageNotLimit()) {
            logDebug("测试模式，不受次数限制，总是弹出")
        } else {
            val time = SpUtil.getInstance().getLong("SHOW_NEW_PACKAGE_DIALOG_TIME", 0)
            // A stored time of 0 means there was no earlier showing. Otherwise a timestamp from
            // today blocks the dialog.
            if (time != 0L && DateUtil.isSameDay(Date(time))) {
                return false
            }
            // 记录本次展示时间
            SpUtil.getInstance().putLong("SHOW_NEW_PACKAGE_DIALOG_TIME", System.currentTimeMillis())
        }
        // 展示弹窗
        if (currentData != null) {
            // The dialog is shown after a 100 ms delay, but true is returned at once.
            UIUtil.postTaskDelay({ showDialogNow(context, listener) }, 100)
            return true
        }
        return false
    }

    /**
     * 单个专区（分类）是否应该展示新品弹窗
     */
    private fun shouldShowPackage(data: PrefectureData): Boolean {
        // 主课和子包中的游戏、视频全部未打开时，该分类才可展示
        val list = mutableListOf<BaseContentItemData>()
        data.mainCourseData?.let {
            list.add(it)
        }
        list.addAll(data.getSubCourseDataList())
        // The result is an AND over every item: it starts true, one opened game or video makes it
        // false, and an empty list stays true. Item types other than the three below are ignored.
        var isNewPackage = true
        list.forEach { item ->
            when (item) {
                is PrefectureMainGameData -> {
                    // A pack counts as unopened only when its recorded open time is 0.
                    isNewPackage = isNewPackage && PackManager.getInstance().getOpenTime(item.packKey) == 0L
                    logDebug("主课游戏 ${item.title} ${if (!isNewPackage) "已打开" else "未打开"} ")
                }
                is PrefectureMainVideoData -> {
                    isNewPackage = isNewPackage && !HomeVideoManager.isOpened(item.columnType, item.videoInfo.videoID)
                    logDebug("主课视频 ${item.videoInfo.title} ${if (!isNewPackage) "已打开" else "未打开"} ")
                }
                is PrefectureSubCourseGameData -> {
                    isNewPackage = isNewPackage && PackManager.getInstance().getOpenTime(item.packKey) == 0L
                    logDebug("子包游戏 ${item.title} ${if (!isNewPackage) "已打开" else "未打开"} ")
                }
            }
        }
        logDebug("判断 [${data.classifyName}] 的状态为 ${if (isNewPackage) "可以展示" else "不展示"}")
        return isNewPackage
    }

    /**
     * 记录已展示过的分类ID
     */
    private fun saveShowList(list: ArrayList<String>) {
        SpUtil.getInstance().putString("NewPackageShowList", Gson().toJson(list))
    }

    /**
     * 获取已展示过的分类ID
     */
    private fun getShowList(): ArrayList<String> {
        // With nothing stored, the default "[]" parses to an empty list.
        val json = SpUtil.getInstance().getString("NewPackageShowList", "[]")
        val listType = object : TypeToken<ArrayList<String?>?>() {}.type
        return Gson().fromJson(json, listType)
    }

    private fun logDebug(msg: String) {
        ConstTag.homeLog("「新品弹窗」$msg")
    }
}
