/*
 * Shows a horizontal list of video items and opens the full-screen player for the one tapped. The
 * mode extra picks the source. Column and album modes build a loader in initData, and it answers
 * through the VideoPlayerListener callbacks. Cache mode has no loader and builds its list in load
 * from VideoOlCache. Every source ends in onListLoaded or onLoadFailed, which fill the shared
 * items list the adapter was given in initView, so initView must run before any list arrives. For
 * online play the player gets a list key and a column, and album mode first stores its items in
 * AppGlobal under ALBUM_LIST_KEY.
 */
package com.jalnoren.plugin.videool.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalnoren.base.AppGlobal
import com.jalnoren.base.BaseAppActivity
import com.jalnoren.bean.VideoOlItemBean
import com.jalnoren.plugin.videool.databinding.ActivityVideoOlBinding
import com.jalnoren.plugin.videool.interfaces.VideoPlayerListener
import com.jalnoren.plugin.videool.manager.AlbumVideoListLoader
import com.jalnoren.plugin.videool.manager.LocalVideoListLoader
import com.jalnoren.plugin.videool.manager.OnlineVideoPlayManager
import com.jalnoren.plugin.videool.manager.VideoOlCache
import com.jalnoren.plugin.videool.ui.adapter.VideoOlAdapter

/**
 * The video list page: the videos of a home column (kept by home under a list key), of an album
 * (from the backend) or the videos cached on the device. Tapping one plays it full screen.
 */
class VideoOlActivity : BaseAppActivity(), VideoPlayerListener {

    /**
     * Any mode other than column or album gets no loader and so behaves as the cache mode; a
     * missing mode extra falls back to MODE_COLUMN.
     */
    companion object {
        const val MODE_COLUMN = 1
        const val MODE_ALBUM = 2
        const val MODE_CACHE = 3

        /**
         * Extra names written by start and read back in initData and initView, so both sides must
         * use these constants.
         */
        private const val EXTRA_MODE = "KEY_MODE"
        private const val EXTRA_COLUMN_TYPE = "KEY_COLUMN_TYPE"
        private const val EXTRA_CLASSIFY_NAME = "KEY_CLASSIFY_NAME"
        private const val EXTRA_LIST_KEY = "KEY_VIDEO_LIST_KEY"
        private const val EXTRA_VIDEO_ID = "KEY_VIDEO_ID"
        private const val EXTRA_ALBUM_ID = "KEY_ALBUM_ID"
        private const val EXTRA_COLUMN_NAME = "KEY_COLUMN_NAME"
        private const val EXTRA_TITLE = "KEY_TITLE"

        /** AppGlobal key under which an album's episodes are handed to the player */
        const val ALBUM_LIST_KEY = "VideoOlAlbumList"

        /**
         * Every optional argument is written even when null, and the reading side turns a null
         * string into an empty one with orEmpty. Column mode uses columnType, listKey and videoId;
         * album mode uses albumId, columnName and classifyName.
         */
        @JvmStatic
        fun start(
            activity: Activity, mode: Int, columnType: String? = null, classifyName: String? = null,
            listKey: String? = null, videoId: String? = null, albumId: String? = null,
            columnName: String? = null, title: String? = null
        ) {
            val intent = Intent(activity, VideoOlActivity::class.java)
            intent.putExtra(EXTRA_MODE, mode)
            intent.putExtra(EXTRA_COLUMN_TYPE, columnType)
            intent.putExtra(EXTRA_CLASSIFY_NAME, classifyName)
            intent.putExtra(EXTRA_LIST_KEY, listKey)
            intent.putExtra(EXTRA_VIDEO_ID, videoId)
            intent.putExtra(EXTRA_ALBUM_ID, albumId)
            intent.putExtra(EXTRA_COLUMN_NAME, columnName)
            intent.putExtra(EXTRA_TITLE, title)
            activity.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityVideoOlBinding
    private lateinit var adapter: VideoOlAdapter
    /**
     * Null in cache mode; load and play test it to choose between the loader and the VideoOlCache
     * path.
     */
    private var loader: OnlineVideoPlayManager? = null
    private var mode = MODE_COLUMN
    private var columnType = ""
    private var classifyName = ""
    private var listKey = ""
    private var albumId = ""
    /**
     * The one list the adapter shows; onListLoaded refills it in place, and album play copies it
     * into AppGlobal.
     */
    private val items = mutableListOf<VideoOlItemBean>()

    override fun initContentView(): View {
        binding = ActivityVideoOlBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        mode = intent.getIntExtra(EXTRA_MODE, MODE_COLUMN)
        columnType = intent.getStringExtra(EXTRA_COLUMN_TYPE).orEmpty()
        classifyName = intent.getStringExtra(EXTRA_CLASSIFY_NAME).orEmpty()
        listKey = intent.getStringExtra(EXTRA_LIST_KEY).orEmpty()
        albumId = intent.getStringExtra(EXTRA_ALBUM_ID).orEmpty()
        // Built before initView runs, but its answers only arrive after load is called.
        loader = when (mode) {
            MODE_COLUMN -> LocalVideoListLoader(
                this, columnType, listKey, intent.getStringExtra(EXTRA_VIDEO_ID).orEmpty(), false
            )
            MODE_ALBUM -> AlbumVideoListLoader(
                this, albumId, intent.getStringExtra(EXTRA_COLUMN_NAME).orEmpty(), classifyName
            )
            else -> null
        }
    }

    override fun initView() {
        val title = intent.getStringExtra(EXTRA_TITLE)
        // An empty or missing title falls back to classifyName, which is itself empty when absent.
        binding.titleText.text = if (title.isNullOrEmpty()) classifyName else title
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.videoList.layoutManager = layoutManager
        adapter = VideoOlAdapter(binding.videoList, layoutManager, items)
        binding.videoList.adapter = adapter
        // A null item from the adapter is ignored, so play only ever sees a real row.
        adapter.clickListener = { position, item -> item?.let { play(position, it) } }
        // Kept hidden until a load fails while nothing is shown.
        binding.errorLayout.visibility = View.GONE
    }

    override fun initListener() {
        binding.backButton.setOnClickListener { finish() }
    }

    override fun load() {
        val manager = loader
        if (manager != null) {
            // the loaders load their list here and answer through onListLoaded / onLoadFailed
            manager.hideLoading()
        } else {
            // Keeps only entries whose files are downloaded, newest playTime first; for example,
            // play times 30, 10 and 20 are listed as 30, 20, 10.
            val cached = VideoOlCache.getFileCache().values
                .filter { VideoOlCache.isFileDownloaded(it) }
                .sortedByDescending { it.playTime }
            // An empty cache reports code 1 through the same failure path the loaders use, which
            // shows the error view.
            if (cached.isEmpty()) onLoadFailed(1, "") else onListLoaded(cached)
        }
    }

    private fun play(position: Int, item: VideoOlItemBean) {
        adapter.selectedPosition = position
        // Keeps the loader's current index in step with the tapped row; this does nothing in cache
        // mode.
        loader?.setCurrentIndex(position)
        if (mode == MODE_CACHE) {
            VideoOlCache.recordPlay(item)
            // Cached entries play from their local file path, and an unknown path is passed as an
            // empty string.
            FullScreenVideoActivity.start(
                this, FullScreenVideoActivity.PlayMode.LOCAL, videoTitle = item.name.orEmpty(),
                videoPath = VideoOlCache.getFilePath(item).orEmpty()
            )
            return
        }
        // Column mode passes the intent's listKey and columnType unchanged.
        var key = listKey
        var column = columnType
        if (mode == MODE_ALBUM) {
            // the player finds its video in AppGlobal, as for the home columns
            key = ALBUM_LIST_KEY
            column = albumId
            // Maps albumId to a LinkedHashSet of the items, which keeps their order and drops any
            // item equal to an earlier one.
            AppGlobal.set(key, mutableMapOf(column to LinkedHashSet(items)))
        }
        FullScreenVideoActivity.start(
            this, FullScreenVideoActivity.PlayMode.ONLINE, columnType = column,
            classifyName = classifyName, videoTitle = item.name.orEmpty(), videoListKey = key,
            videoId = item.id.orEmpty()
        )
    }

    /**
     * Replaces the whole list, so a retry never appends to an older list.
     */
    override fun onListLoaded(videoList: List<VideoOlItemBean>) {
        items.clear()
        items.addAll(videoList)
        adapter.updateItems(items)
        binding.errorLayout.visibility = View.GONE
    }

    /**
     * A failure while a list is already shown keeps that list and shows no error; code and msg are
     * not used.
     */
    override fun onLoadFailed(code: Int, msg: String?) {
        if (items.isEmpty()) {
            binding.errorLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Only moves the highlight; the item itself is not used.
     */
    override fun onItemSelected(position: Int, videoOlItemBean: VideoOlItemBean?) {
        adapter.selectedPosition = position
    }

    /**
     * Reruns load, so in cache mode VideoOlCache is read again.
     */
    override fun onRetry() {
        load()
    }

    /**
     * The remaining player callbacks need no action on this page.
     */
    override fun onPlayNext() {}

    override fun onPlayPrevious() {}

    override fun onPlayComplete() {}

    override fun onFullScreenChanged(isFullScreen: Boolean, stateCode: String?) {}

    override fun onPlayPause() {}

    override fun onPlayStart() {}
}
