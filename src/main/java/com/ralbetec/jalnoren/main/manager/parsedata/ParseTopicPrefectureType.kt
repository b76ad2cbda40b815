/*
 * Builds a prefecture layout for one classify. The first game or video pack becomes the main
 * course, wrapped in a PrefectureData item, and later packs become sub-courses attached to that
 * wrapper instead of list entries. At the end the sub-course list is padded with empty
 * placeholders up to MAX_SUB_COURSE. Pack types other than 0 (game) and 2 (video) are skipped, and
 * videos are also passed to HomeVideoManager.
 */
package com.ralbetec.jalnoren.main.manager.parsedata

import com.jalnoren.plugin.packmanager.data.CommonItem
import com.jalnoren.plugin.packmanager.data.VideoInfo
import com.ralbetec.jalnoren.main.adapter.data.ClassifyMatrix
import com.ralbetec.jalnoren.main.adapter.data.PrefectureData
import com.ralbetec.jalnoren.main.adapter.data.PrefectureMainGameData
import com.ralbetec.jalnoren.main.adapter.data.PrefectureMainVideoData
import com.ralbetec.jalnoren.main.adapter.data.PrefectureSubCourseEmptyData
import com.ralbetec.jalnoren.main.adapter.data.PrefectureSubCourseGameData
import com.ralbetec.jalnoren.main.adapter.data.PrefectureSubCourseVideoData
import com.ralbetec.jalnoren.main.logic.paster.PasterLogic
import com.ralbetec.jalnoren.main.manager.HomeVideoManager
import com.ralbetec.jalnoren.main.manager.KnowledgeListManager
import com.ralbetec.jalnoren.main.manager.MathHelper
import com.superdo.magina.autolayout.util.LayoutUtil

/**
 * Describe: 解析专区类型的topic类
 */
class ParseTopicPrefectureType(private val itemCount: Int) :
    BaseTopicType(itemCount) {

    companion object {

        /**
         * Number of sub-course slots per prefecture: extra packs are dropped and missing ones are
         * padded.
         */
        const val MAX_SUB_COURSE = 3

    }

    // 大课数据 (一个主课+若干子课)
    private var prefectureData: PrefectureData? = null

    /**
     * 添加一个commonItem 的点击数据
     */
    private fun addGameItem(index: Int, item: CommonItem<*>) {
        // Index 0 always starts a new main course, and later packs attach to the current one. If
        // the first pack has an unsupported type, prefectureData is still null, so the pack at
        // index 1 becomes the main course instead.
        if (prefectureData == null || index == 0) {
            createPrefectureData(index, item, true)
        } else {
            prefectureData!!.addSubCourseData(
                PrefectureSubCourseGameData(item, mColumnMatrix, classifyMatrix)
            )
        }
    }

    /**
     * 添加一个视频数据
     */
    private fun addVideoItem(index: Int, item: CommonItem<*>) {
        if (prefectureData == null || index == 0) {
            createPrefectureData(index, item, false)
        } else {
            prefectureData!!.addSubCourseData(
                PrefectureSubCourseVideoData(item, mColumnMatrix, classifyMatrix)
            )
        }
        // 把视频数据同步给HomeVideoManager
        item.detail?.let {
            if (it is VideoInfo && item.columnInfo != null && item.classifyInfo != null) {
                HomeVideoManager.addVideo(item.columnInfo, item.classifyInfo, it)
            }
        }
    }

    /**
     * 子课不足MAX_SUB_COURSE个时补充空的子课
     */
    override fun onClassifyEnd() {
        // 然后检测是否符合3个节点数
        prefectureData?.also {
            val prefectureSubList = it.getSubCourseDataList()
            // 计算当前总共有几个
            var realItemSize = prefectureSubList?.size ?: 0
            // 当子课数目不足三个时，需要补充空的子课
            if (realItemSize != MAX_SUB_COURSE) {
                // A null list counts as zero, so three placeholders are added; with one
                // sub-course, two are added.
                while (realItemSize < MAX_SUB_COURSE) {
                    prefectureData!!.addSubCourseData(PrefectureSubCourseEmptyData(null, mColumnMatrix, classifyMatrix))
                    realItemSize++
                }
            }
        }
    }

    // 无用
    override fun onClassifyStart() {
    }

    /**
     * GAME和VIDEO都会创建主课数据或者添加为子课
     */
    override fun onParsePackInfo(index: Int, item: CommonItem<*>) {
        // 保证一下只有3个
        if ((prefectureData?.getSubCourseDataList()?.size ?: 0) >= MAX_SUB_COURSE) return
        // Game and video packs are first completed through KnowledgeListManager, then routed to
        // addGameItem or addVideoItem. The check above ignores every pack once three sub-courses
        // exist.
        when (item.itemType) {
            0 -> {
                // 完善id
                KnowledgeListManager.getInstance().checkCompleteDataFromHomePageData(item)
                // 保存游戏
                addGameItem(index, item)

            }
            2 -> {
                // 完善id
                KnowledgeListManager.getInstance().checkCompleteDataFromHomePageData(item)
                addVideoItem(index, item)
            }
        }
    }

    /**
     * 创建专题对象
     * @param index 当前包在classify中的index
     * @param item 具体的点击跳转包信息
     * @param isGame 是不是游戏
     */
    private fun createPrefectureData(index: Int, item: CommonItem<*>, isGame: Boolean) {
        // 给当前管理的分类矩阵复位
        classifyMatrix = ClassifyMatrix().apply {
            // 左边留出专区的边距
            marginLeft = LayoutUtil.float2Int(MathHelper.INSTANCE.getPREFECTURE_ITEM_MARGIN_LEFT() * MathHelper.INSTANCE.unitSize2x).toFloat()
            // Sub-courses added later reuse this same matrix, since only a new main course
            // replaces it.
            marginRight = 0f
        }

        // 保存最主要的点击事件，大课（游戏/视频）
        val mainCourseData =
            if (isGame) PrefectureMainGameData(mClassifyBean, item, mColumnMatrix, classifyMatrix).apply {
                // The main course and its PrefectureData both read nextIndex before the wrapper is
                // added, so they share one index: base 2 with an empty list gives 2 to both. The
                // paster is registered under that index too.
                this.index = nextIndex
                PasterLogic.addPasterFormHomeData(itemBean.pasterID, itemBean.pasterImg, nextIndex)
            } else {
                PrefectureMainVideoData(mClassifyBean, item, mColumnMatrix, classifyMatrix).apply {
                    this.index = nextIndex
                }
            }

        // 用合适的方法放置一个大课图标
        prefectureData = PrefectureData(mClassifyBean, item, mColumnMatrix, classifyMatrix).apply {
            this.mainCourseData = mainCourseData
            this.index = nextIndex
        }
        // Only the wrapper enters the list, so nextIndex advances by one per main course no matter
        // how many sub-courses it has.
        mClassifyItemList.add(prefectureData!!)
    }

}
