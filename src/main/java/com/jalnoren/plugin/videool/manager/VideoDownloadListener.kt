/*
 * Listens to one item's download and acts only when it completes. At that point it records the
 * play and passes the manager's current list to the controller's onListLoaded. Every other
 * callback is left empty.
 */
package com.jalnoren.plugin.videool.manager

import com.jalnoren.bean.VideoOlItemBean
import com.ralbetec.jalnoren.download.core.DownloadInfo
import com.ralbetec.jalnoren.download.template.BaseDownloadTask
import com.ralbetec.jalnoren.download.template.IDownloadListener
import com.ralbetec.jalnoren.utils.HandlerUtil

class VideoDownloadListener internal constructor(private val videoItem: VideoOlItemBean, private val manager: OnlineVideoPlayManager) : IDownloadListener {
    override fun onPending(task: BaseDownloadTask?, info: DownloadInfo?) {
    }

    override fun onStart(task: BaseDownloadTask?, info: DownloadInfo?) {
    }

    override fun onPaused(task: BaseDownloadTask?, info: DownloadInfo?) {
    }

    override fun onCompleted(task: BaseDownloadTask?, info: DownloadInfo?) {
        // The work is posted through HandlerUtil rather than run inside the download callback.
        HandlerUtil.post(Runnable { refreshAfterDownload(videoItem, manager) })
    }

    override fun onFailed(task: BaseDownloadTask?, info: DownloadInfo?, code: Int, message: String?) {
    }

    override fun onProgress(task: BaseDownloadTask?, info: DownloadInfo?) {
    }

    private fun refreshAfterDownload(videoItem: VideoOlItemBean, manager: OnlineVideoPlayManager) {
        VideoOlCache.recordPlay(videoItem)
        manager.controller.onListLoaded(manager.videoList)
    }
}
