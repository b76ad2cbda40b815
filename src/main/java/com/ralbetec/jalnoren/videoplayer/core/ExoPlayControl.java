/*
 * Drives one SimpleExoPlayer shown in a PlayerView and maps lifecycle calls onto creating, pausing
 * and releasing it. initPlayer must run first, because initPlayerIfNeeded attaches each new player
 * to playerView; releasePlayer saves the play flag and position so that the next
 * initPlayerIfNeeded can re-prepare currentUri and seek back. Media is read as progressive files
 * through a chain of cache, default and HTTP sources, with the cache, its directory and its
 * database kept in static fields shared across instances. Player events reach playCallback through
 * EventListenerImpl, and network changes through a receiver registered in onStart and removed in
 * onStop.
 */
package com.ralbetec.jalnoren.videoplayer.core;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.ralbetec.jalnoren.videoplayer.core.interfaces.IPlayControl;
import com.ralbetec.jalnoren.videoplayer.core.interfaces.IVideoPlayCallback;
import com.ralbetec.jalnoren.videoplayer.core.log.NetworkReceiver;

import java.io.File;

/**
 * ExoPlayer控制类
 */
public class ExoPlayControl implements IPlayControl {
    private static final String DOWNLOAD_DIR_NAME = "downloads";
    /**
     * Static so that all instances share one SimpleCache, since SimpleCache locks its folder and a
     * second instance over the same folder would throw.
     */
    private static DatabaseProvider databaseProvider;
    private static File downloadDirectory;
    private static Cache downloadCache;
    /**
     * Saved by releasePlayer and applied by initPlayerIfNeeded only while currentUri is still set.
     */
    private boolean playWhenReadyOnRelease;
    private long resumePosition;

    Uri currentUri;
    SimpleExoPlayer exoPlayer;
    /**
     * Last state seen by EventListenerImpl, used to drop repeated state reports and read by
     * isIdle.
     */
    int playbackState;

    protected final Context context;
    private DataSource.Factory dataSourceFactory;
    private NetworkReceiver networkReceiver;
    private PlayerView playerView;

    private boolean wasPlayingBeforePause = false; //由暂停转为播放时的状态
    protected IVideoPlayCallback playCallback;

    public ExoPlayControl(Context context, IVideoPlayCallback playCallback) {
        this.context = context;
        this.playCallback = playCallback;
    }

    private void initPlayerIfNeeded() {
        if (exoPlayer == null) {
            // 创建播放器
            exoPlayer = new SimpleExoPlayer.Builder(context).build();
            // Default for a fresh start; when resuming, the saved flag below overrides it.
            exoPlayer.setPlayWhenReady(true);
            // 绘制播放的视频
            playerView.setPlayer(exoPlayer);
            playerView.setPlaybackPreparer(new PlaybackPreparerImpl(this));
            // 给播放器添加事件监听
            exoPlayer.addListener(eventListener);
            // 添加视频监听
            attachVideoListener(exoPlayer);

            // Must be set before playPrepare below, which builds the media source from it.
            dataSourceFactory = createDataSourceFactory();

            // Restores a session that releasePlayer ended, e.g. released at 42000 ms while
            // playing, the new player re-prepares the same uri, seeks to 42000 and plays.
            if (currentUri != null) {
                exoPlayer.setPlayWhenReady(playWhenReadyOnRelease);
                playPrepare(currentUri);
                exoPlayer.seekTo(resumePosition);
            }
        }
    }

    /**
     * 构建多层数据源工厂：Cache 是在 DefaultDataSourceFactory 基础上包装的一层
     */
    private DataSource.Factory createDataSourceFactory() {
        return createCacheDataSourceFactory(new DefaultDataSourceFactory(this.context, createHttpDataSourceFactory()),
                getDownloadCache());
    }

    /**
     * 创建缓存数据接口工厂
     */
    private static CacheDataSourceFactory createCacheDataSourceFactory(DataSource.Factory upstreamFactory, Cache cache) {

        // Reads cached data with FileDataSource and falls back to upstreamFactory; with a null
        // sink factory nothing fetched is written into the cache, and FLAG_IGNORE_CACHE_ON_ERROR
        // bypasses the cache after a cache read error.
        return new CacheDataSourceFactory(
                cache,
                upstreamFactory,
                new FileDataSource.Factory(),
                /* cacheDataSinkFactory= */ null,
                CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR,
                /* eventListener= */ null);
    }

    /**
     * 设置视频播放画面监听
     *
     * @param player
     */
    private void attachVideoListener(SimpleExoPlayer player) {
        if (player == null) return;
        player.addVideoListener(new VideoListenerImpl(this));
    }

    /**
     * 解注册网络变化广播
     */
    private void unregisterNetworkReceiver() {
        // Throws IllegalArgumentException if networkReceiver is not currently registered, so this
        // must follow a matching registerNetworkReceiver.
        context.getApplicationContext().unregisterReceiver(networkReceiver);
    }

    private DatabaseProvider getDatabaseProvider() {
        if (databaseProvider == null) {
            databaseProvider = new ExoDatabaseProvider(context);
        }
        return databaseProvider;
    }

    /**
     * 注册网络变化广播
     */
    private void registerNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Each call creates and registers a new receiver and overwrites the reference, so onStart
        // and onStop must alternate.
        networkReceiver = new NetworkReceiver(this.playCallback);
        context.getApplicationContext().registerReceiver(networkReceiver, intentFilter);
    }

    /**
     * 创建HttpDataSourceFactory
     *
     * @return
     */
    private HttpDataSource.Factory createHttpDataSourceFactory() {
        return new DefaultHttpDataSourceFactory(Util.getUserAgent(this.context, "ExoPlayerDemo"));
    }

    /**
     * 获取cache
     *
     * @return
     */
    private synchronized Cache getDownloadCache() {
        if (downloadCache == null) {
            File downloadContentDirectory = new File(getDownloadDirectory(), DOWNLOAD_DIR_NAME);
            // NoOpCacheEvictor never evicts, so entries stay until removed from the cache
            // explicitly.
            downloadCache = new SimpleCache(downloadContentDirectory, new NoOpCacheEvictor(), getDatabaseProvider());
        }
        return downloadCache;
    }

    /**
     * 获取下载目录
     *
     * @return
     */
    private File getDownloadDirectory() {
        if (downloadDirectory == null) {
            // Falls back to internal storage when getExternalFilesDir returns null; the cache then
            // lives in the downloads folder under it.
            downloadDirectory = context.getExternalFilesDir(null);
            if (downloadDirectory == null) {
                downloadDirectory = context.getFilesDir();
            }
        }
        return downloadDirectory;
    }

    /**
     * 获取当前播放进度
     *
     * @return
     */
    @Override
    public long getCurrentPosition() {
        return isInitialized() ? exoPlayer.getCurrentPosition() : 0;
    }

    /**
     * 获取视频总长度
     *
     * @return
     */
    @Override
    public long getDuration() {
        // 0 without a player; with one, ExoPlayer reports C.TIME_UNSET while the duration is still
        // unknown.
        return isInitialized() ? exoPlayer.getDuration() : 0;
    }

    /**
     * 获取播放器状态
     *
     * @return
     */
    @Override
    public int getPlaybackState() {
        // Unlike the other getters, this has no isInitialized guard, so it needs a live player.
        return exoPlayer.getPlaybackState();
    }

    /**
     * 初始化播放器
     *
     * @param playerView
     */
    @Override
    public void initPlayer(PlayerView playerView) {
        this.playerView = playerView;
        // Hides the built-in controls and fits the whole frame inside the view before the player
        // is created.
        this.playerView.setUseController(false);
        this.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        this.playerView.requestFocus();
        this.initPlayerIfNeeded();

    }

    @Override
    public boolean isBuffer() {
        return isInitialized() && this.exoPlayer.getPlaybackState() == Player.STATE_BUFFERING;
    }

    @Override
    public boolean isIdle() {
        // Reads the state stored by EventListenerImpl, not the player's live state as isBuffer
        // does.
        return isInitialized() && this.playbackState == Player.STATE_IDLE;
    }

    @Override
    public boolean isInitialized() {
        return this.exoPlayer != null;
    }

    @Override
    public boolean isPause() {
        // Paused means ready with playWhenReady false; a player that is buffering or ended while
        // paused does not count.
        return isInitialized() && !this.exoPlayer.getPlayWhenReady() && this.exoPlayer.getPlaybackState() == Player.STATE_READY;
    }

    @Override
    public boolean isPlaying() {
        return isInitialized() && this.exoPlayer.isPlaying();
    }

    @Override
    public void onDestroy() {
        releasePlayer();
    }

    @Override
    public void onPause() {
        if (playerView != null) {
            // On API 23 and below the player is released here, saving its position and play flag;
            // above 23 it is only paused and its play flag is kept in wasPlayingBeforePause, which
            // needs a live player.
            if (Util.SDK_INT <= 23) {
                //播放器进入停止状态释放播放器
                playerView.onPause();
                releasePlayer();
            } else {
                //记录下当前播放状态
                wasPlayingBeforePause = this.exoPlayer.getPlayWhenReady();
                //播放器暂停
                this.exoPlayer.setPlayWhenReady(false);
            }
        }
    }

    @Override
    public void onResume() {
        // Recreates the player on API 23 and below, or at any level after a release; the recreated
        // player restores its own saved play flag and position.
        if ((Util.SDK_INT <= 23 || this.exoPlayer == null)) {
            initPlayerIfNeeded();
            if (playerView != null) {
                //播放器开始运行，恢复显示
                playerView.onResume();
            }
        }

        //若是从暂停到播放
        if (playerView != null && wasPlayingBeforePause) {
            // wasPlayingBeforePause is only set by the above-23 branch of onPause, so this
            // restarts playback that was running before that pause.
            this.exoPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    public void onStart() {
        // Above API 23 the player is created here, pairing with onStop, while onPause only pauses
        // it.
        if (Util.SDK_INT > 23) {
            initPlayerIfNeeded();
            if (playerView != null) {
                //播放器开始运行，恢复显示
                playerView.onResume();
            }
        }
        //监听网络变化
        registerNetworkReceiver();
    }


    @Override
    public void onStop() {
        if (playerView != null && Util.SDK_INT > 23) {
            playerView.onPause();
        }
        unregisterNetworkReceiver();
    }

    /**
     * 暂停播放
     */
    @Override
    public void playPause() {
        if (isInitialized()) {
            this.exoPlayer.setPlayWhenReady(false);
        }
    }

    /**
     * 准备播放资源
     *
     * @param uri
     */
    @Override
    public void playPrepare(Uri uri) {
        // Ignored without a player, and in that case currentUri is not stored either.
        if (isInitialized()) {
            this.currentUri = uri;
            // ProgressiveMediaSource plays single-container files such as MP4, not adaptive
            // streams, and reads through the cache chain.
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            this.exoPlayer.prepare(mediaSource);

        }
    }

    @Override
    public void playPrepare(String url) {
        playPrepare(Uri.parse(url));
    }

    /**
     * 开始播放
     */
    @Override
    public void playStart() {
        if (isInitialized()) {
            this.exoPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    public void playStop() {
        // Stops loading and resets to the default position while keeping the player and
        // currentUri; playStart alone does not replay until playPrepare runs again.
        if (isInitialized()) {
            //停止播放，不释放播放器
            this.exoPlayer.stop();
            // 重置位置到默认
            this.exoPlayer.seekToDefaultPosition();
        }
    }

    /**
     * 释放播放器
     */
    @Override
    public void releasePlayer() {
        // Saves the play flag and the content position, clamped at 0, before releasing; nulling
        // exoPlayer makes isInitialized false and lets initPlayerIfNeeded build a new player.
        if (this.exoPlayer != null) {
            //当前是否准备播放
            this.playWhenReadyOnRelease = this.exoPlayer.getPlayWhenReady();
            //获取当前播放进度
            this.resumePosition = Math.max(0, this.exoPlayer.getContentPosition());
            //释放播放器
            this.exoPlayer.release();
            this.exoPlayer = null;
        }
    }

    /**
     * 跳转
     *
     * @param positionMs
     */
    @Override
    public void seekTo(long positionMs) {
        if (isInitialized()) {
            exoPlayer.seekTo(positionMs);
        }
    }

    /**
     * ZOOM fills the view and crops what overflows, while FIT shows the whole frame with bars;
     * needs initPlayer to have set playerView.
     */
    @Override
    public void setResizeModeZoom(boolean isZoom) {
        (isZoom ? this.playerView : this.playerView).setResizeMode(isZoom ? AspectRatioFrameLayout.RESIZE_MODE_ZOOM : AspectRatioFrameLayout.RESIZE_MODE_FIT);
    }

    /**
     * 播放器事件监听
     */
    private Player.EventListener eventListener = new EventListenerImpl(this);
}
