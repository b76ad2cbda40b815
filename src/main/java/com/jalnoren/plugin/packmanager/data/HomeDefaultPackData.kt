/*
 * Builds the built-in home column list from bundled asset paths and string resources.
 * createDefaultColumnList is the entry point. It asks getColumnBean1 for the only column with
 * content, whose single classify holds four pack items, each given a PackInfo by createPackInfo.
 * It then adds three bare columns. The companion holds shared asset paths for the classify title
 * image and audio, plus a settable SD path for that audio.
 */
package com.jalnoren.plugin.packmanager.data

import com.jalnoren.plugin.packmanager.PackDetailInfo
import com.jalnoren.plugin.packmanager.R
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.base.proxy.ThreadManager
import com.ralbetec.jalnoren.packmanager.data.PackInfo

/**
 * 包数据加载到默认数据
 */
class HomeDefaultPackData {

    /**
     * Wraps one pack item's fields into a PackInfo with fixed type, pay, tag, guide and VIP
     * values. The numeric id is stored twice: 635 becomes detailInfo.packageID 635 and the string
     * id "635". packageName fills key and imgUrl fills image.
     */
    private fun createPackInfo(packId:Int,name:String, packageName:String, imgUrl:String, icon:String): PackInfo<PackDetailInfo> {
        val packInfo = PackInfo<PackDetailInfo>()
        // let on a non-null Int always runs, so every PackInfo gets a detail object with the
        // banner flag set.
        packId.let {
            packInfo.detailInfo = PackDetailInfo().apply {
                setNeedBanner(true)
                packageID = it
            }
        }
        packInfo.id = packId.toString()
        packInfo.name = name
        packInfo.packType = 1
        packInfo.payType = 1
        packInfo.tagType = 0
        packInfo.isHasContent = true
        packInfo.isGuide = false
        packInfo.isVip = false
        packInfo.key = packageName
        packInfo.image = imgUrl
        packInfo.icon = icon

        return packInfo
    }

    companion object{
        /**
         * The same string is embedded in every volcano classify asset path in this file, from the
         * title image and audio to the background and item images.
         */
        const val VERSION = "030515"
        private val DEFAULT_PACKAGE_MAIN_TITLE_IMAGE_ASSETS_PATH = "jalnoren_main/img/main_030515_default_classify_volcano_title.png"
        private val DEFAULT_PACKAGE_MAIN_TITLE_AUDIO_ASSETS_PATH = "jalnoren_main/img/main_030515_default_classify_volcano_title_audio.mp3"
        /**
         * Process-wide mutable state shared through the companion; it stays as set until
         * setDEFAULT_PACKAGE_MAIN_TITLE_AUDIO_SD_PATH replaces it, with no check on the path.
         */
        private var DEFAULT_PACKAGE_MAIN_TITLE_AUDIO_SD_PATH = ""

        /**
         * Java-style accessors exposing the private companion values; only the SD path has a
         * setter, and the two asset paths are read-only.
         */
        fun getDEFAULT_PACKAGE_MAIN_TITLE_AUDIO_ASSETS_PATH() = DEFAULT_PACKAGE_MAIN_TITLE_AUDIO_ASSETS_PATH
        fun getDEFAULT_PACKAGE_MAIN_TITLE_AUDIO_SD_PATH() = DEFAULT_PACKAGE_MAIN_TITLE_AUDIO_SD_PATH
        fun setDEFAULT_PACKAGE_MAIN_TITLE_AUDIO_SD_PATH(path: String) {
            DEFAULT_PACKAGE_MAIN_TITLE_AUDIO_SD_PATH = path
        }
        fun getDEFAULT_PACKAGE_MAIN_TITLE_IMAGE_ASSETS_PATH() = DEFAULT_PACKAGE_MAIN_TITLE_IMAGE_ASSETS_PATH

        fun saveDefaultDataIntoSD() {
            ThreadManager.run {}
        }
    }

    /**
     * Builds column -1 of type PopularScience with one classify, default_9999988888, holding four
     * pack items in the order 635, 638, 637, 636. Every item shares the same ColumnInfo and
     * ClassifyInfo objects, and its PackInfo reuses the item's id, title, key and horizontal
     * image.
     */
    private fun getColumnBean1(): ColumnBean {
        val columnBean = ColumnBean().apply {
            setId("-1")
            setName("十万个为什么")
            columnType = "PopularScience"
            normalIcon = "file:///android_asset/jalnoren_main/img/main_menu_default_popular_science_normal.png"
            selectedIcon = "file:///android_asset/jalnoren_main/img/main_menu_default_popular_science_select.png"
        }

        val classifyBean = ClassifyBean().apply {
            this.classifyId = "default_9999988888"
            this.classifyType = 100
            this.classifyName = "火山"
            this.localReportClassifyName = "默认-火山"
            this.topicType = "Theme"
            styleCustomInfo = StyleCustomInfo().apply {
                this.bgImg = "file:///android_asset/jalnoren_main/img/main_030515_default_classify_volcano_bg.png"
            }
        }
        columnBean.content = ArrayList<ClassifyBean>().apply {
            add(classifyBean)
        }

        // Built after the beans' fields are assigned, so the constructor arguments carry those
        // values, e.g. column id -1 and type PopularScience.
        val columnInfo =
            CommonItem.ColumnInfo(columnBean.id, columnBean.name, columnBean.columnType)
        val classifyInfo = CommonItem.ClassifyInfo(
            classifyBean.classifyId,
            classifyBean.classifyName,
            classifyBean.localReportClassifyName,
            classifyBean.classifyType,
            classifyBean.topicType
        )

        // Main item: unlike the three after it, it sets only image_H and no image_V.
        val bean1 = PackItemBean().apply {
            id = "635"
            packKey = "U2dCourseVolcano"
            title = UIUtil.getString(R.string.item_name_why_do_volcanoes_erupt)
            image_H =
                "file:///android_asset/jalnoren_main/img/main_030515_default_classify_volcano_main_h_1.png"
            this.columnInfo = columnInfo
            this.classifyInfo = classifyInfo
        }
        // toInt() turns "635" into 635 and throws on a non-numeric id; every item here passes an
        // empty icon.
        bean1.setPackInfo(createPackInfo(
            bean1.id.toInt(), bean1.title, bean1.packKey, bean1.image_H, ""
        ))

        val bean2 = PackItemBean().apply {
            id = "638"
            packKey = "CourseVolcanoApply"
            title = UIUtil.getString(R.string.item_name_making_playdough_earth)
            image_H =
                "file:///android_asset/jalnoren_main/img/main_030515_default_classify_volcano_sub_h_1.png"
            image_V =
                "file:///android_asset/jalnoren_main/img/main_030515_default_classify_volcano_sub_v_1.png"
            this.columnInfo = columnInfo
            this.classifyInfo = classifyInfo
        }
        bean2.setPackInfo(createPackInfo(
            bean2.id.toInt(), bean2.title, bean2.packKey, bean2.image_H, ""
        ))

        val bean3 = PackItemBean().apply {
            id = "637"
            packKey = "CourseVolcanoExplore"
            title = UIUtil.getString(R.string.item_name_different_types_of_volcanoes)
            image_H =
                "file:///android_asset/jalnoren_main/img/main_030515_default_classify_volcano_sub_h_2.png"
            image_V =
                "file:///android_asset/jalnoren_main/img/main_030515_default_classify_volcano_sub_v_2.png"
            this.columnInfo = columnInfo
            this.classifyInfo = classifyInfo
        }
        bean3.setPackInfo(createPackInfo(
            bean3.id.toInt(), bean3.title, bean3.packKey, bean3.image_H, ""
        ))

        val bean4 = PackItemBean().apply {
            id = "636"
            packKey = "U2dCourseVolcanoEn"
            title = UIUtil.getString(R.string.item_name_bilingual_learning)
            image_H =
                "file:///android_asset/jalnoren_main/img/main_030515_default_classify_volcano_sub_h_3.png"
            image_V =
                "file:///android_asset/jalnoren_main/img/main_030515_default_classify_volcano_sub_v_3.png"
            this.columnInfo = columnInfo
            this.classifyInfo = classifyInfo
        }
        bean4.setPackInfo(createPackInfo(
            bean4.id.toInt(), bean4.title, bean4.packKey, bean4.image_H, ""
        ))


        // Assigned last, once the four items exist; content already holds this same classifyBean,
        // so the list is reachable from the returned column.
        classifyBean.packInfoList = mutableListOf(bean1, bean2, bean3, bean4)
        return columnBean
    }

    /**
     * Returns a new list on each call, with columns -1 to -4 in menu order. Only the first carries
     * classify content; the other three set just id, name, type and the two icons.
     */
    fun createDefaultColumnList(): List<ColumnBean> {
        val list = ArrayList<ColumnBean>()
        val columnBean1 = getColumnBean1()
        val columnBean2 = ColumnBean().apply {
            // Each default column has its own negative id, so a lookup by id finds just one.
            setId("-2")
            setName("动手实验")
            columnType = "ManualLaboratory"
            normalIcon =
                "file:///android_asset/jalnoren_main/img/main_menu_default_manual_laboratory_normal.png"
            selectedIcon =
                "file:///android_asset/jalnoren_main/img/main_menu_default_manual_laboratory_select.png"
        }
        val columnBean3 = ColumnBean().apply {
            setId("-3")
            setName("科普视频")
            columnType = "ScienceVideo"
            normalIcon =
                "file:///android_asset/jalnoren_main/img/main_menu_default_science_video_normal.png"
            selectedIcon =
                "file:///android_asset/jalnoren_main/img/main_menu_default_science_video_select.png"
        }
        val columnBean4 = ColumnBean().apply {
            setId("-4")
            setName("思维训练")
            columnType = "MindTrain"
            normalIcon =
                "file:///android_asset/jalnoren_main/img/main_menu_default_mind_train_normal.png"
            selectedIcon =
                "file:///android_asset/jalnoren_main/img/main_menu_default_mind_train_select.png"
        }
        list.add(columnBean1)
        list.add(columnBean2)
        list.add(columnBean3)
        list.add(columnBean4)

        return list
    }

}
