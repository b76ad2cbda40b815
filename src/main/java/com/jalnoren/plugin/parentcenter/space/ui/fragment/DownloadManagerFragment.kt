/*
 * Lists downloaded sub-packages, lets the user select some of them and deletes the selection after
 * a confirmation dialog. The presenter loads the packages in onCreate and reports back through
 * onPackagesLoaded and onLoadError, which post their work to handler before touching views. Each
 * selection change in DownloadAdapter calls dmInterface, which recounts the checked packages, sums
 * their sizes and slides a bottom bar holding the delete button in or out. Deletion runs on a
 * worker thread: it removes the checked keys through PackManager, asks the presenter to reload,
 * and then dismisses the loading dialog.
 */
package com.jalnoren.plugin.parentcenter.space.ui.fragment

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalnoren.plugin.parentcenter.analysis.ParentAnalysisEvents
import com.jalnoren.plugin.parentcenter.base.BaseFragment
import com.jalnoren.plugin.parentcenter.bean.SonPackageBean
import com.jalnoren.plugin.parentcenter.common.ParentCenterUtils
import com.jalnoren.plugin.parentcenter.databinding.FragmentDownloadOverseasManagerBinding
import com.jalnoren.plugin.parentcenter.dialog.ConfirmDialog
import com.jalnoren.plugin.parentcenter.dialog.LoadingDialog2
import com.jalnoren.plugin.parentcenter.interfaces.view.ActionView
import com.jalnoren.plugin.parentcenter.manager.SonPackageChecker
import com.jalnoren.plugin.parentcenter.space.repository.ParentSpaceCallback
import com.jalnoren.plugin.parentcenter.space.repository.SonPackagePresenter
import com.jalnoren.plugin.parentcenter.space.ui.adapter.DownloadAdapter
import com.jalnoren.utils.SdUtil
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.packmanager.PackManager

/**
 * 下载管理.
 */
class DownloadManagerFragment : BaseFragment<ParentSpaceCallback, SonPackagePresenter>(), ParentSpaceCallback {

    /**
     * Held so the runnable posted at the end of startDelete can dismiss it; the runnable then
     * clears it.
     */
    private var loadingDialog: LoadingDialog2? = null

    /**
     * The bar's current animation, kept so that a new toggle can cancel it.
     */
    var valueAnimator: ValueAnimator? = null
    private lateinit var mBind: FragmentDownloadOverseasManagerBinding
    private var adapter: DownloadAdapter? = null

    // 选择的数量
    private var selectedCount = 0
    /**
     * Created without a Looper argument, so it is bound to the looper of the thread that
     * constructs the fragment; presenter callbacks and the delete thread route their view work
     * through it.
     */
    private val handler: Handler = Handler()

    // 子包大小
    private var sizeText = ""

    /**
     * Passed to DownloadAdapter as its selection callback; each call recomputes the count, the
     * size text and the bar's position.
     */
    var dmInterface: ActionView = ActionView {
        // 重新计算大小+数量
        recalculateChecked()
    }
    /**
     * Sets the adapter's select-all flag from SonPackageChecker.INSTANCE.hasExpired applied to the
     * adapter's current list.
     */
    private fun updateSizeText() {
        adapter?.selectAllVisible = SonPackageChecker.INSTANCE.hasExpired(adapter!!.list)
    }

    /**
     * Slides the bar up by its own height when show is true and back to a translation of 0
     * otherwise, over 300 ms; for a 120-pixel bar the target is -120.
     */
    private fun animateBottomBar(show: Boolean) {
        handler.post(Runnable {
            holderFrame
            // Cancels the running animation before a new one starts from the bar's current
            // translation, so rapid toggles continue from where the bar is.
            if (valueAnimator != null) {
                valueAnimator!!.cancel()
            }
            val end = if (show) -mBind.bottomLayout.height.toFloat() else 0f
            valueAnimator = ValueAnimator.ofFloat(mBind.bottomLayout.translationY, end)?.also {
                it.addUpdateListener { valueAnimator -> mBind.bottomLayout.translationY = (valueAnimator.getAnimatedValue() as Float) }
                it.duration = 300
                it.start()
            }

        })
    }

    /**
     * Returns early if the adapter does not exist yet. For example, two checked packages with
     * packSize 10 and 5 give selectedCount 2 and a checkedSize of 15, which SdUtil.getFormatSize
     * formats, and the bar shows; with nothing checked, the bar hides.
     */
    private fun recalculateChecked() {
        val list = adapter?.list ?: return
        selectedCount = 0
        var checkedSize: Long = 0
        for (bean in list) {
            // 累计选中包的大小
            if (bean.isChecked) {
                selectedCount++
                checkedSize += bean.packSize
            }
        }
        sizeText = SdUtil.getFormatSize(checkedSize.toDouble())
        mBind.deleteText.text = "($sizeText)"
        // 显示底部删除操作条
        animateBottomBar(selectedCount != 0)
    }

    /**
     * The dialog is not cancelable, so it stays up until the posted runnable at the end of the
     * worker dismisses it.
     */
    private fun startDelete() {
        loadingDialog = LoadingDialog2(requireContext()).also {
            it.setCancelable(false)
        }
        loadingDialog?.show()
        // animateBottomBar posts its view work to handler, so calling it from this worker thread
        // still animates on handler's thread.
        Thread {
            // 删除子包
            // 关闭悬浮删除条
            animateBottomBar(false)
            // Only the keys of beans checked at this moment are collected; the list is read from
            // the worker thread.
            val packets: MutableList<String> = ArrayList()
            adapter?.list?.let {
                for (bean in it) {
                    if (bean.isChecked) {
                        packets.add(bean.key)
                    }
                }
            }
            // loadPackages is called only after removePack returns; the reloaded list then arrives
            // through onPackagesLoaded.
            PackManager.getInstance().removePack(packets)
            presenter.loadPackages()
            handler.post(Runnable {
                loadingDialog?.dismiss()
                loadingDialog = null
            })
        }.start()
    }

    override fun initPresenter(): SonPackagePresenter {
        return SonPackagePresenter(this)
    }

    /**
     * Starts with an empty list; rows arrive later through onPackagesLoaded.
     */
    override fun initView() {
        val remoteFramework = holderFrame
        val datas: MutableList<SonPackageBean> = ArrayList()
        adapter = DownloadAdapter(remoteFramework.context, datas, dmInterface)
        mBind.recyView.layoutManager = LinearLayoutManager(remoteFramework.context)
        mBind.recyView.adapter = adapter
        // An empty listener makes the bar clickable, so taps on it are consumed instead of
        // reaching the rows beneath it.
        mBind.bottomLayout.setOnClickListener {}
        // Ignores fast repeat taps and does nothing while no package is selected; the dialog
        // receives the current count and size text.
        mBind.deleteLayout.setOnClickListener {
            if (ParentCenterUtils.isFastClick()) {
                return@setOnClickListener
            }
            if (selectedCount <= 0) {
                return@setOnClickListener
            }
            // 删除
            val confirmDialog = ConfirmDialog(remoteFramework.context, selectedCount.toString(), sizeText)
            // Confirming starts deletion and records the selected count for analytics; cancelling
            // records only the choice.
            confirmDialog.setOnConfirmListener {
                startDelete()
                // 确定埋点
                ParentAnalysisEvents.reportSubpackageError("确定")
                ParentAnalysisEvents.reportSubpackageEventWithValue(selectedCount.toString())
                AnalysisManager.recordEvent("d6ba3da5-41ea-4b60-80b3-34ac644a2b93", "子包", selectedCount.toString())
            }
            confirmDialog.setOnCancelListener {
                ParentAnalysisEvents.reportSubpackageError("取消")
            }
            confirmDialog.show()
            ParentAnalysisEvents.reportSubpackageEvent()
        }
    }

    /**
     * The binding is created here, so mBind is usable only after onCreate; loading starts right
     * after initializationData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBind = FragmentDownloadOverseasManagerBinding.inflate(layoutInflater)
        setContentView(mBind.root)
        initializationData()
        // 加载数据
        presenter.loadPackages()
    }

    override fun onResume() {
        super.onResume()
        ParentAnalysisEvents.reportSubpackageShown()
    }

    override fun onLoadStart() {}
    /**
     * Does nothing if the adapter is not created yet; otherwise it sets the adapter's used size
     * from dataSize and its free size from the SD card's available bytes.
     */
    override fun onLoadError(dataSize: String) {
        handler.post(Runnable {
            if (adapter == null) {
                return@Runnable
            }
            adapter!!.usedSize = dataSize
            adapter!!.freeSize = SdUtil.getFormatSize(SdUtil.getSDAvailableSizeByte().toDouble())
        })
    }

    /**
     * An empty list hides the list and the bottom bar and shows the no-data image; the adapter's
     * data and select-all flag are updated in either case.
     */
    override fun onPackagesLoaded(list: List<SonPackageBean>) {
        handler.post(Runnable {
            holderFrame
            if (list.size == 0) {
                mBind.recyView.visibility = View.GONE
                mBind.bottomLayout.visibility = View.GONE
                mBind.noDataImage.visibility = View.VISIBLE
            } else {
                mBind.recyView.visibility = View.VISIBLE
                mBind.bottomLayout.visibility = View.VISIBLE
                mBind.noDataImage.visibility = View.GONE
            }
            adapter?.updatePackages(list)
            updateSizeText()
        })
    }
}
