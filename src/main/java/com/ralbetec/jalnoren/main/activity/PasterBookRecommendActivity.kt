/*
 * Shows a recommended-course popup for the sticker book, built from
 * PasterLogic.mRecommendMainCourseData, which is read once in initView. A click reports the click
 * type, broadcasts the click message through GameCallBackBroadcastReceiver and brings
 * BBMainActivity forward with a JSON-serialized WorldRxBean under KEY_EXTRA. The close button and
 * Back go through closeDialog, which broadcasts the close message, reports the close and finishes.
 * After binding, PasterLogic.handleRecommendMainCourseData runs on ThreadManager and a sound
 * effect plays, which onPause releases.
 */
package com.ralbetec.jalnoren.main.activity

import android.app.Activity
import android.content.Intent
import com.jalnoren.base.BaseAppActivity
import com.jalnoren.gamecore.bean.WorldRxBean
import com.jalnoren.plugin.main.R
import com.jalnoren.plugin.main.databinding.ActivityPasterBookRecommendBinding
import com.jalnoren.sharjah.HomeSharjahHelper
import com.jalnoren.utils.SoundUtil
import com.ralbetec.android.util.GsonUtils
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.ThreadManager
import com.ralbetec.jalnoren.main.GameCallBackBroadcastReceiver
import com.ralbetec.jalnoren.main.adapter.data.PrefectureMainGameData
import com.ralbetec.jalnoren.main.core.BaseContentItemData
import com.ralbetec.jalnoren.main.logic.paster.PasterLogic

/**
 * 贴纸图鉴推荐课程弹窗
 *
 */
class PasterBookRecommendActivity : BaseAppActivity() {

    companion object {
        const val KEY_EXTRA = "KEY_EXTRA"

        fun start(activity: Activity) {
            val intent = Intent(activity, PasterBookRecommendActivity::class.java)
            activity.startActivity(intent)
        }
    }

    private lateinit var mBinding: ActivityPasterBookRecommendBinding
    /**
     * reportClick reads this. It stays null if initView returns early, and reportClick then sends
     * nothing.
     */
    private var currentItem: BaseContentItemData? = null

    override fun initView() {
        val courseData = PasterLogic.mRecommendMainCourseData
        // With no recommendation, closeDialog(null) broadcasts the close without a report and
        // finishes. mBinding is never assigned on this path.
        if (courseData == null) {
            closeDialog(null)
            return
        }
        //设置 Activity 过渡动画
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        //保存数据
        currentItem = courseData
        //转跳信息
        val itemInfo = WorldRxBean.ItemInfo(
            true, false, currentItem?.itemBean?.id,
            currentItem?.itemBean?.title, "百科图鉴"
        )
        //RxBusBean
        val worldRxBean = WorldRxBean().also {
            // The action, itemInfo and itemIndex form the payload that BBMainActivity receives.
            // itemIndex falls back to 0 when the index is null.
            it.action = "rxbus_to_scrollx_and_click"
            it.itemInfo = itemInfo
            it.itemIndex = currentItem?.index ?: 0
        }

        //初始化页面
        mBinding = ActivityPasterBookRecommendBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        //初始化 View
        mBinding.pasterGameItem.apply {
            setClickListener { clickType ->
                logDebug("img, click")
                //上报行为
                reportClick(clickType)
                //发送广播
                GameCallBackBroadcastReceiver.sendPasterBookRecommendDialogClick()
                //返回主列表
                val intent = Intent(this@PasterBookRecommendActivity, BBMainActivity::class.java)
                // CLEAR_TOP with SINGLE_TOP reuses an existing BBMainActivity in the task and
                // finishes the activities above it, including this popup, instead of stacking a
                // new instance.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                // The bean travels as a JSON string, so the receiving side has to parse it back
                // with Gson.
                intent.putExtra(KEY_EXTRA, GsonUtils.toJson(worldRxBean))
                startActivity(intent)
            }
            setCloseListener {
                closeDialog("点击关闭")
            }
        }
        //获取绑定的数据
        //显示 View
        currentItem?.let {
            // Only PrefectureMainGameData can be bound to the view. Any other type closes the
            // popup without a report.
            if (it is PrefectureMainGameData) {
                //修改推荐来源
                val oldFrom = it.from
                // The source label is swapped only while setData and onViewShow run, then restored
                // so the shared data object keeps its own value. For example, "X" becomes "百科图鉴"
                // during binding and then "X" again.
                it.from = "百科图鉴"
                mBinding.pasterGameItem.apply {
                    setData(it)
                    onViewShow()
                }
                //恢复来源
                it.from = oldFrom
            } else {
                closeDialog(null)
            }
        }

        // currentItem already holds its own reference to the data before this background handling
        // starts.
        ThreadManager.run {
            //处理相关课程
            PasterLogic.handleRecommendMainCourseData()
        }

        //播放声音
        SoundUtil.get().playEffect(R.raw.need_play_for_obtain_paster)
    }

    override fun onBackPressed() {
        // super is not called here. closeDialog finishes the activity instead, so Back also sends
        // the close broadcast and the report.
        closeDialog("点击关闭")
    }

    /**
     * Setting the fade after super.finish applies it to the exit, and this covers every path
     * because closeDialog ends in finish.
     */
    override fun finish() {
        super.finish()
        //设置 Activity 过渡动画
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onPause() {
        super.onPause()
        logDebug("onPause")
        //释放声音
        SoundUtil.get().releaseEffect()
    }

    /**
     * 关闭 Dialog
     */
    private fun closeDialog(type: String?) {
        //发送广播
        GameCallBackBroadcastReceiver.sendPasterBookRecommendDialogClose()
        //打点上报
        if (type != null) {
            // A null type, as on the missing-data paths, skips the report but still sends the
            // close broadcast above.
            reportClick(type)
        }
        //关闭 Activity
        finish()
    }

    /**
     * 上报点击行为
     */
    private fun reportClick(type: String?) {
        // The type is passed through unchanged: "点击关闭" for the close button and Back, or the
        // clickType given by setClickListener.
        currentItem?.let {
            HomeSharjahHelper.sendPasterBookRecommendClick(
                it.getClassifyName(true), it.classifyId, it.packageKey,
                it.itemBean.localReportTitle, it.itemBean.id, type
            )
        }
    }

    /**
     * 打印日志
     *
     * @param msg
     */
    private fun logDebug(msg: String) {
        if (BBHelper.isDebug()) {
            PasterLogic.showLog("PasterBookRecommendActivity, $msg")
        }
    }

}
