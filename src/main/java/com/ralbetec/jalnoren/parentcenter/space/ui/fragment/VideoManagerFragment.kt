/*
 * Lists the cached videos, ordered from least to most recently used, and lets the user check
 * entries and delete them in one batch. The adapter calls dmInterface whenever a check changes,
 * and updateCheckedState then recounts the checked count and size and slides the bottom bar in or
 * out. The delete button reads that shared state for a confirm dialog. On confirm, the fragment
 * shows a blocking loading dialog, deletes on a worker thread, then posts back through handler to
 * reload the list and close the dialog.
 */
package com.ralbetec.jalnoren.parentcenter.space.ui.fragment

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalnoren.bean.VideoCacheBean
import com.jalnoren.plugin.parentcenter.base.BaseFragment
import com.jalnoren.plugin.parentcenter.base.BasePresenter2
import com.jalnoren.plugin.parentcenter.common.ParentCenterUtils
import com.jalnoren.plugin.parentcenter.databinding.FragmentVideoOverseasManagerBinding
import com.jalnoren.plugin.parentcenter.dialog.ConfirmDialog
import com.jalnoren.plugin.parentcenter.dialog.LoadingDialog2
import com.jalnoren.plugin.parentcenter.interfaces.view.ActionView
import com.jalnoren.plugin.parentcenter.interfaces.view.BaseView
import com.jalnoren.plugin.parentcenter.space.ui.adapter.VideoCacheAdapter
import com.jalnoren.plugin.parentcenter.util.TabUtils
import com.jalnoren.plugins.pao.VideoOlPao
import com.jalnoren.utils.ApkUtil
import com.jalnoren.utils.SdUtil
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import java.util.Collections

class VideoManagerFragment : BaseFragment<BaseView, BasePresenter2<BaseView>>() {

    /**
     * Assigned in onCreate, so every method that touches views relies on onCreate having run
     * first.
     */
    private lateinit var mBind: FragmentVideoOverseasManagerBinding

    var mAdapter: VideoCacheAdapter? = null

    private var loadingDialog: LoadingDialog2? = null

    /**
     * Rewritten from scratch by updateCheckedState and read by the delete click, which ignores
     * taps while it is zero.
     */
    var checkedNum = 0
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, so work
     * posted from the delete thread runs there.
     */
    private val handler = Handler()
    var checkedSizeText = ""
    var valueAnimator: ValueAnimator? = null
    /**
     * Given to the adapter so that each check change triggers a full recount.
     */
    var dmInterface: ActionView = ActionView { updateCheckedState() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBind = FragmentVideoOverseasManagerBinding.inflate(layoutInflater)
        setContentView(mBind.root)
        initializationData()
    }

    override fun onResume() {
        super.onResume()
        AnalysisManager.recordEvent("b28635a0-f932-4f42-a0cd-c281d12478cd", "视频")
    }

    override fun initPresenter(): BasePresenter2<BaseView>? = null

    override fun initViews() {
        val frame = holderFrame
        // The adapter starts empty and is filled by initPackList at the end of this method.
        mAdapter = VideoCacheAdapter(frame.context, mutableListOf(), dmInterface)
        mBind.videoList.layoutManager = LinearLayoutManager(frame.context)
        mBind.videoList.adapter = mAdapter
        // 拦截底部栏点击
        mBind.bottomLayout.setOnClickListener { }
        mBind.deleteLayout.setOnClickListener {
            if (ParentCenterUtils.isFastClick()) {
                return@setOnClickListener
            }
            if (checkedNum <= 0) return@setOnClickListener
            ConfirmDialog(frame.context, checkedNum.toString(), checkedSizeText).apply {
                setOnConfirmListener {
                    startDelete()
                    AnalysisManager.recordEvent("7c03424c-a961-41d7-9e4e-471f26f81e9e", "视频", "确定")
                    AnalysisManager.recordEvent("d6ba3da5-41ea-4b60-80b3-34ac644a2b93", "视频", checkedNum.toString())
                }
                setOnCancelClickListener {
                    AnalysisManager.recordEvent("7c03424c-a961-41d7-9e4e-471f26f81e9e", "视频", "取消")
                }
                show()
                AnalysisManager.recordEvent("9b7d1a72-8e41-4dc6-bd39-686003b415d8", "视频")
            }
        }

        initPackList()
    }

    fun initPackList() {
        // A null result from the cache source is treated as an empty list, which leads to the
        // no-data layout.
        val videoList = VideoOlPao.getVideoCacheList() ?: mutableListOf()
        // Orders by useTime ascending, so the least recently used entries come first. The
        // comparator returns 0 for equal useTime values, so those keep their original order.
        Collections.sort(
            videoList
        ) { o1, o2 ->
            o1.useTime.compareTo(o2.useTime)
        }
        for (item in videoList) {
            if (ApkUtil.isInternationalApp()) {
                item.describe = SdUtil.getFormatSize(item.packSize) + " " + TabUtils.formatLastUsed(item.useTime)
            } else {
                item.describe = "大小: " + SdUtil.getFormatSize(item.packSize) + " " + TabUtils.formatLastUsed(item.useTime)
            }
        }

        // Without a holder frame the method stops before touching views, though the descriptions
        // above are already written into the beans.
        holderFrame ?: return
        val listSize = videoList.size
        // An empty list hides both the list and the bottom bar and shows the placeholder; any
        // entry reverses all three.
        if (listSize == 0) {
            mBind.videoList.visibility = View.GONE
            mBind.bottomLayout.visibility = View.GONE
            mBind.noDataLayout.visibility = View.VISIBLE
        } else {
            mBind.videoList.visibility = View.VISIBLE
            mBind.bottomLayout.visibility = View.VISIBLE
            mBind.noDataLayout.visibility = View.GONE
        }
        mAdapter?.updateList(videoList)
        // 初始化容量
        var sumSize = 0L
        for (item in videoList) {
            sumSize += item.packSize
        }
        mAdapter?.apply {
            usedSize = SdUtil.getFormatSize(sumSize.toDouble())
            // Shows free space on the SD card next to the used total.
            totalSize = SdUtil.getFormatSize(SdUtil.getSDAvailableSizeByte().toDouble())
        }
    }

    private fun startDelete() {
        loadingDialog = LoadingDialog2(requireContext())
        loadingDialog!!.setCancelable(false)  // 不可取消
        loadingDialog!!.show()
        // The deletion runs off the main thread, and every view change it causes goes through
        // handler.
        Thread(Runnable { deleteCheckedVideos() }).start()
    }

    private fun deleteCheckedVideos() {
        // Hides the bar before deleting. This call is fine from the worker thread because
        // slideBottomBar posts its view work to handler.
        slideBottomBar(false)
        val checkedPackList = mutableListOf<VideoCacheBean>()
        // Collects the checked beans from the adapter's current list, so the selection is read on
        // the worker thread.
        mAdapter?.list?.forEach {
            if (it.isChecked) checkedPackList.add(it)
        }
        VideoOlPao.deleteVideoCache(checkedPackList)
        // Reloads from the cache source rather than editing the adapter list, so the screen shows
        // what the source returns after deletion.
        handler.post {
            initPackList()
            loadingDialog?.dismiss()
            loadingDialog = null
        }
    }

    private fun updateCheckedState() {
        mAdapter ?: return
        // Recounts from zero on each call. For example, with three entries where those of 100 and
        // 250 bytes are checked, the result is checkedNum 2 and a size text of 350 bytes.
        checkedNum = 0
        var checkedSize = 0L
        for (item in mAdapter!!.list) {
            if (item.isChecked) {
                checkedNum++
                checkedSize += item.packSize
            }
        }
        checkedSizeText = SdUtil.getFormatSize(checkedSize.toDouble())
        mBind.deleteText.text = "($checkedSizeText)"
        // The bar shows while anything is checked and hides when nothing is.
        slideBottomBar(checkedNum != 0)
    }

    private fun slideBottomBar(isShow: Boolean) {
        handler.post {
            holderFrame ?: return@post
            // Cancels the previous animation before a new one starts, and the new one begins at
            // the current translationY, so repeated taps don't make the bar jump.
            valueAnimator?.cancel()
            // A target of minus the bar's height raises it by its full height, and 0 returns it to
            // its layout position.
            valueAnimator = ValueAnimator.ofFloat(
                mBind.bottomLayout.translationY,
                if (isShow) -mBind.bottomLayout.height.toFloat() else 0f
            )
            valueAnimator?.addUpdateListener {
                val value = it.animatedValue as Float
                mBind.bottomLayout.translationY = value
            }
            valueAnimator?.duration = 300
            valueAnimator?.start()
        }
    }

    companion object {
        fun newInstance() = VideoManagerFragment()
    }
}
