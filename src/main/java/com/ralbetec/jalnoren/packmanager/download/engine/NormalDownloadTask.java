/*
 * Downloads one sub-pack through a fixed sequence of steps: fetch the resource zip, fetch the
 * language zip, verify and extract each one, move the extracted folders into place, then record
 * the pack as installed. checkNextStep advances a step counter and execute runs the current step.
 * A step that finishes at once returns true so nextStep loops on the same thread, while a step
 * that waits on a download or a delayed task returns false and its callback later calls nextStep.
 * When a download fails or stalls, a per-file ResourceDownloadState hands out replacement URLs,
 * first from the locally stored list and then from a NetSourceTask that asks the server and is
 * shared by both files. Runs that stop early on pause, cancel or failure go through
 * setDownloadEnd, which saves and broadcasts the state before the subclass's downloadEnd hook
 * runs.
 */
package com.ralbetec.jalnoren.packmanager.download.engine;

import android.os.SystemClock;
import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.download.DownloadManager;
import com.ralbetec.jalnoren.download.core.DownloadConfig;
import com.ralbetec.jalnoren.download.core.DownloadInfo;
import com.ralbetec.jalnoren.download.template.BaseDownloadTask;
import com.ralbetec.jalnoren.download.template.IDownloadListener;
import com.ralbetec.jalnoren.packmanager.PackHelper;
import com.ralbetec.jalnoren.packmanager.PackStateManager;
import com.ralbetec.jalnoren.packmanager.data.CommonResult;
import com.ralbetec.jalnoren.packmanager.data.LocalPackInfo;
import com.ralbetec.jalnoren.packmanager.data.PackDataManager;
import com.ralbetec.jalnoren.packmanager.data.PackDownloadError;
import com.ralbetec.jalnoren.packmanager.download.BasePackDownloadInfo;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadInfo;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadManage;
import com.ralbetec.jalnoren.packmanager.download.PackNetWorkChangeListener;
import com.ralbetec.jalnoren.packmanager.fileinfo.NetDownloadFileFactory;
import com.ralbetec.jalnoren.packmanager.fileinfo.PackDownloadFileInfo;
import com.ralbetec.jalnoren.packmanager.fileinfo.PackFileManager;
import com.ralbetec.jalnoren.utils.FileUtils;
import com.ralbetec.jalnoren.utils.MD5Util;
import com.ralbetec.jalnoren.utils.NetUtil;
import com.ralbetec.jalnoren.utils.ZipUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：普通下载任务
 */
public abstract class NormalDownloadTask implements PackNetWorkChangeListener {
    /**
     * Terminal step: checkNextStep returns false for it, so the next call to nextStep calls
     * downloadEnd instead of running anything.
     */
    static final int DOWNLOAD_END = 11;//本次下载完成-不一定下载完成
    /**
     * Current step, read by checkNextStep and execute and by the download listener, which ignores
     * most events unless this is DOWNLOAD_RESOURCE or DOWNLOAD_LANG.
     */
    int downloadStep = DOWNLOAD_INIT;
    /**
     * Steps 0 to 5 run in this numeric order, followed by UPDATE_LOCAL_DATA (10) and DOWNLOAD_END
     * (11); the order comes only from the switch in checkNextStep, not from the values.
     */
    static final int DOWNLOAD_INIT = 0;
    static final int DOWNLOAD_RESOURCE = 1;
    static final int DOWNLOAD_LANG = 2;
    static final int UNZIP_RESOURCE = 3;
    static final int UNZIP_LANG = 4;
    static final int INSTALL = 5;
    /**
     * The download now in flight, or null. Completion, failure, pause and URL switching clear it,
     * and pause and refreshDownloadState act on it only while it is set.
     */
    DownloadResourceTask downloadResourceTask;

    private static final String FILE_RESOURCE_UNZIP_SUFFIX = "_unzip";//zip包解压时临时文件后缀名
    /**
     * 400 * 1024 = 409600 bytes. When checkChangeDownloadUrl is called from onProgress, a file
     * still at 0% may switch URL only while fewer bytes than this have arrived.
     */
    private static final long MIN_DOWNLOAD_SIZE = 400 * 1024;//已下载字节数小于此值时可切换下载地址

    /**
     * Lookup key for MD5s, URL lists and the local pack record, and the key passed to
     * PackDownloadManage on every update.
     */
    String key;
    String packID;

    PackDownloadInfo packDownloadInfo;

    /**
     * A single instance serves both ResourceDownloadState objects, so a server answer fetched
     * while retrying the resource file is reused when the language file needs a new URL.
     */
    NetSourceTask netSourceTask = new NetSourceTask();//网络获取下载地址任务

    int packType;//子包类型
    /**
     * Captured once at construction. NetSourceTask rejects any server answer whose MD5 differs
     * when this value is non-empty.
     */
    String packMd5;//当前子包MD5(资源包)
    String langMd5;//当前语言包MD5

    boolean isDownloading = false;

    /**
     * Reads everything it needs from packDownloadInfo once; title is used only in log lines.
     */
    public NormalDownloadTask(PackDownloadInfo packDownloadInfo) {
        this.packDownloadInfo = packDownloadInfo;
        key = packDownloadInfo.getKey();
        this.packMd5 = PackFileManager.getInstance().getPackMd5(key);
        this.langMd5 = PackFileManager.getInstance().getLangMd5(key);
        packType = packDownloadInfo.getPackType();
        title = packDownloadInfo.getName();
        this.packID = packDownloadInfo.getPackId();
    }

    /**
     * 设置下载结束标识
     */
    private void setDownloadEnd() {
        postUpdate();
        downloadStep = DOWNLOAD_END;
        nextStep();
    }

    /**
     * 下一个子包状态
     */
    private void nextStep() {
        // Recursion only happens for steps that finish synchronously. For example, with no
        // language config DOWNLOAD_LANG returns true at once and the loop moves straight on to
        // UNZIP_RESOURCE on the same thread. Asynchronous steps return false and resume from their
        // callbacks.
        if (checkNextStep()) {
            if (execute()) {
                nextStep();
            }
        } else {
            downloadEnd();//完成
        }
    }

    public void start() {
        // Calls made while isDownloading is true return at once, so a second start cannot run the
        // step loop twice in parallel.
        if (isDownloading) {
            return;
        }
        isDownloading = true;
        // A start always walks every step from the beginning. Finished work is skipped by the
        // steps' own checks: a zip already on disk, or a config state of 10 or 3 in the unzip
        // steps.
        downloadStep = DOWNLOAD_INIT;
        // The loop runs off the caller's thread because steps such as MD5 hashing, extraction and
        // the install wait loop block.
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                nextStep();
            }
        });
    }

    /**
     * Only a task in the INIT or download steps ends its run here. Once extraction or install has
     * begun, pause only stops a download task if one is set, and the delayed step carries on.
     */
    public void pause() {
        if (this.packDownloadInfo == null) {
            return;
        }

        if (downloadResourceTask != null) {
            downloadResourceTask.stop();
        }

        if(downloadStep==DOWNLOAD_INIT||downloadStep==DOWNLOAD_RESOURCE||downloadStep==DOWNLOAD_LANG) {
            // State 2 is the same value the listener's onPaused sets on the pack.
            packDownloadInfo.setState(2);
            log("暂停下载",packDownloadInfo==null?0:packDownloadInfo.getProgress());
            LogUtil.e("TestPause","Pause:"+key);
            setDownloadEnd();
            LogUtil.e("TestPause","Pause.END:"+key);
        }
    }

    /**
     * 释放下该包(暂停+删除下载文件)
     */
    public void cancel() {
        if (packDownloadInfo == null) {
            return;
        }
        packDownloadInfo.setState(10);
        cancel(packDownloadInfo.getResourceInfo());
        cancel(packDownloadInfo.getLanguageInfo());
        downloadStep = DOWNLOAD_END;
        setDownloadEnd();
    }

    /**
     * Cancels the transfer and deletes all three paths a config can own: the downloaded zip, a
     * separate extraction folder, and the installed folder.
     */
    private void cancel(BasePackDownloadInfo.PackDownloadConfig resourceInfo) {
        if (resourceInfo != null) {
            DownloadManager.cancelByUrl(resourceInfo.url);
            PackHelper.deleteFile(resourceInfo.downloadFilePath);
            PackHelper.deleteFile(resourceInfo.unZipFilePath);
            PackHelper.deleteFile(resourceInfo.path);
        }
    }

    /**
     * Subclass hook called by nextStep whenever checkNextStep reports no further step. Completed,
     * paused, cancelled and failed runs are all reported this way.
     */
    protected abstract void downloadEnd();

    /**
     * Sits between INSTALL (5) and DOWNLOAD_END (11) in the step sequence.
     */
    private static final int UPDATE_LOCAL_DATA = 10;//更新本地数据

    /**
     * 判断是否可以进入下一步
     *
     * @return
     */
    private boolean checkNextStep() {
        // Each case moves to the following step and copies it into lastStep for logging.
        // UPDATE_LOCAL_DATA moves to DOWNLOAD_END without touching lastStep, so logs still name
        // the last real step. An unknown value returns false and leaves the step unchanged.
        switch (this.downloadStep) {
            case DOWNLOAD_INIT:
                this.downloadStep = DOWNLOAD_RESOURCE;
                lastStep = DOWNLOAD_RESOURCE;
                return true;
            case DOWNLOAD_RESOURCE:
                this.downloadStep = DOWNLOAD_LANG;
                lastStep = DOWNLOAD_LANG;
                return true;
            case DOWNLOAD_LANG:
                this.downloadStep = UNZIP_RESOURCE;
                lastStep = UNZIP_RESOURCE;
                return true;
            case UNZIP_RESOURCE:
                this.downloadStep = UNZIP_LANG;
                lastStep = UNZIP_LANG;
                return true;
            case UNZIP_LANG:
                this.downloadStep = INSTALL;
                lastStep = INSTALL;
                return true;
            case INSTALL://最后一步(安装完成)
                this.downloadStep = UPDATE_LOCAL_DATA;
                lastStep = UPDATE_LOCAL_DATA;
                return true;
            case UPDATE_LOCAL_DATA:
                this.downloadStep = DOWNLOAD_END;
                return false;
            case DOWNLOAD_END:
                return false;
        }
        return false;
    }

    /**
     * 解压子包资源
     *
     * @return
     */
    private boolean unZipPackResource() {
        final BasePackDownloadInfo.PackDownloadConfig resourceConfig = packDownloadInfo.getResourceInfo();
        if (resourceConfig == null) {
            log("资源包无需解压");
            return true;
        }

        if (resourceConfig.state == 10 || resourceConfig.state == 3) {//解压失败不在重试
            log("资源包已解压过");
            return true;
        }
        // A leftover folder from an interrupted earlier extraction is removed first so that old
        // and new files are not mixed.
        if (!TextUtils.isEmpty(resourceConfig.unZipFilePath) && FileUtils.isFileExists(resourceConfig.unZipFilePath)) {
            log("有解压未完成的文件存在，正在删除该文件");
            PackHelper.deleteFile(resourceConfig.unZipFilePath);
        }
        // The root path is derived from the key and pack MD5 only when none is set yet, so a
        // resumed download keeps the folder it chose before.
        if (TextUtils.isEmpty(packDownloadInfo.getRootPath())) {
            packDownloadInfo.setRootPath(PackHelper.getPackRootPath(packDownloadInfo.getKey(), packDownloadInfo.getPackMd5()));
        }
        // path is the final install location. unZipResource decides whether to extract into it
        // directly or into a sibling "_unzip" folder.
        resourceConfig.path = PackHelper.getResourcePath(packDownloadInfo.getRootPath(), packDownloadInfo.getPackType());
        log("延迟200毫秒开始解压资源包");
        ThreadManager.delay(new Runnable() {
            @Override
            public void run() {
                log("开始解压资源包");
                // Cleared so that unZipResource picks the extraction target again based on whether
                // path already exists.
                resourceConfig.unZipFilePath = null;//清除
                CommonResult commonResult = unZipResource(resourceConfig, false);
                if (commonResult.isSuccess()) {
                    log("资源包解压成功");
                    postUpdate();
                    nextStep();
                } else {
                    log("资源包解压失败", commonResult);
                    packDownloadInfo.setState(10);
                    PackDownloadError packDownloadError = new PackDownloadError("解压资源包异常", 0, commonResult.getMsg(), resourceConfig.url);
                    // On an MD5 mismatch, unZipResource puts the hash it computed into the result
                    // data, and that hash is attached to the error.
                    packDownloadError.setFileMD5((String) commonResult.getData());
                    packDownloadInfo.setError(packDownloadError);
                    setDownloadEnd();//设置结束
                }
            }
        }, 200);
        // Returning false stops nextStep from advancing; the delayed task resumes the loop.
        return false;
    }

    /**
     * 下载子包资源
     *
     * @return
     */
    private boolean downloadSource() {
        BasePackDownloadInfo.PackDownloadConfig resourceConfig = packDownloadInfo.getResourceInfo();
        if (resourceConfig == null) {
            log("无需下载资源包！！！");
            return true;
        }
        // Created lazily and kept for the life of this object, so the list of untried URLs
        // survives failures and later calls to start.
        if (sourceDownloadState == null) {
            sourceDownloadState = new NormalDownloadTask.ResourceDownloadState(ResourceDownloadState.TYPE_PACK, resourceConfig.url);
        }
        return downloadResource(resourceConfig, sourceDownloadState);
    }

    /**
     * Each call replaces downloadResourceTask with a new task, so stop and URL switching always
     * act on the most recent download.
     */
    private boolean downloadResource(BasePackDownloadInfo.PackDownloadConfig resourceConfig, NormalDownloadTask.ResourceDownloadState resourceDownloadState) {
        downloadResourceTask = new DownloadResourceTask(resourceConfig, resourceDownloadState);
        return downloadResourceTask.downloadResource();
    }

    /**
     * 下载子包语言数据
     *
     * @return
     */
    private boolean downloadLangInfo() {
        BasePackDownloadInfo.PackDownloadConfig langInfo = packDownloadInfo.getLanguageInfo();
        if (langInfo == null) {
            log("无需下载语言包！！！");
            return true;
        }
        // Kept separately from sourceDownloadState so each file works through its own URL list and
        // its own server index.
        if (langDownloadState == null) {
            langDownloadState = new NormalDownloadTask.ResourceDownloadState(ResourceDownloadState.TYPE_LANG, langInfo.url);
        }
        return downloadResource(langInfo, langDownloadState);
    }

    /**
     * Watchdog meant to be polled from outside. It acts only while lastUpdateTime > 0, that is,
     * from the start of a download until it completes, fails or pauses. The 2-minute limit uses
     * the uptime clock of the last listener event, and the 40-second check uses the wall-clock
     * time of the last postUpdate.
     */
    public void refreshDownloadState() {
        if (lastUpdateTime > 0) {
            if (SystemClock.uptimeMillis() - lastUpdateTime >= MAX_UPDATE_TIME) {// 超过2分钟未更新下载进度
                // pause stops the transfer and, in a download step, ends the run with state 2. The
                // lines below then overwrite that with state 10 and a timeout error and publish
                // again.
                pause();
                packDownloadInfo.setState(10);
                packDownloadInfo.setError(new PackDownloadError("下载超时", 0, "超过2分钟未更新下载进度", curDownloadUrl));
                log("下载失败-下载超时","超过2分钟未更新下载进度");
                postUpdate();//更新状态
            }
            else {
                //超过40秒未更新（长时间网路异常----网速慢）--需要检测线路
                if (downloadResourceTask != null) {
                    // Example: the last postUpdate was 45000 ms ago, which exceeds 40000. The slow
                    // download is reported, and checkChangeDownloadUrl(true) switches URL only if
                    // the file is still at 0% progress. Exceptions here are swallowed, so the
                    // watchdog never throws to its caller.
                    if (System.currentTimeMillis() - packDownloadInfo.getUpdateTime() > UPDATE_TIME_OUT) {
                        try {
                            PackStateManager.getInstance().onDownloadSlowly(packDownloadInfo, downloadResourceTask.getDownloadUrl());
                            log("龟速下载", "龟速地址:" + downloadResourceTask.getDownloadUrl());
                            downloadResourceTask.checkChangeDownloadUrl(true);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }

    /**
     * 解压子语言包数据
     *
     * @return
     */
    private boolean unZipLangInfo() {
        final BasePackDownloadInfo.PackDownloadConfig langConfig = packDownloadInfo.getLanguageInfo();
        final BasePackDownloadInfo.PackDownloadConfig resourceConfig = packDownloadInfo.getResourceInfo();
        if (langConfig == null) {
            log("语言包无需解压");
            return true;
        }

        if (langConfig.state == 10 || langConfig.state == 3) {//解压失败不在重试
            log("语言包已解压过");
            return true;
        }
        if (!TextUtils.isEmpty(langConfig.unZipFilePath) && FileUtils.isFileExists(langConfig.unZipFilePath)) {
            log("有解压未完成的文件存在，正在删除该文件");
            // Only pack type 1 deletes the leftover; for other types it stays on disk.
            if (packType == 1) {
                PackHelper.deleteFile(langConfig.unZipFilePath);
            }
        }
        if (TextUtils.isEmpty(packDownloadInfo.getRootPath())) {
            packDownloadInfo.setRootPath(PackHelper.getPackRootPath(packDownloadInfo.getKey(), packDownloadInfo.getPackMd5()));
        }
        // The language path is built from the root, key, language MD5 and pack type.
        langConfig.path = PackHelper.getLanguageInfoPath(packDownloadInfo.getRootPath(), packDownloadInfo.getKey(), langConfig.md5, packDownloadInfo.getPackType());

        log("延迟500毫秒开始解压语言包");
        ThreadManager.delay(new Runnable() {
            @Override
            public void run() {
                log("开始解压语言包");
                // When the language and resource install paths are the same, the language zip is
                // extracted into the same target the resource used, which may be its "_unzip"
                // folder, so both zips end up in one folder.
                langConfig.unZipFilePath = resourceConfig != null
                        && TextUtils.equals(resourceConfig.path, langConfig.path) ? resourceConfig.unZipFilePath : null;
                // canDelete is true for every pack type except 1. unZipResource then extracts
                // straight into an existing path instead of a separate "_unzip" folder.
                CommonResult commonResult = unZipResource(langConfig, packType != 1);
                if (commonResult.isSuccess()) {
                    log("语言包解压成功");
                    postUpdate();
                    nextStep();
                } else {
                    log("语言包解压失败", commonResult);
                    packDownloadInfo.setState(10);
                    PackDownloadError packDownloadError = new PackDownloadError("解压语言包异常", 0, commonResult.getMsg(), langConfig.url);
                    packDownloadError.setFileMD5((String) commonResult.getData());
                    packDownloadInfo.setError(packDownloadError);
                    setDownloadEnd();//设置结束
                }
            }
        }, 500);
        return false;
    }

    /**
     * 解压文件
     *
     * @param zipFilePath
     * @param unZipFilePath
     * @return
     */
    private CommonResult unZipFile(String zipFilePath, String unZipFilePath) {
        try {
            List<File> files = ZipUtil.unzipFile(zipFilePath, unZipFilePath);//解压
            if (files == null || files.size() == 0) {
                LogUtil.e("PackDownload", "解压失败:" + unZipFilePath);
                return new CommonResult(false, "解压失败");
            }
        } catch (Throwable e2) {
            e2.printStackTrace();
            return new CommonResult(false, e2.getMessage());
        }
        return new CommonResult(true);
    }

    /**
     * 执行下载
     *
     * @return
     */
    private boolean execute() {
        lastUpdateTime = 0;
        switch (this.downloadStep) {
            case UPDATE_LOCAL_DATA:
                downloadCompleted();
                break;
            case DOWNLOAD_RESOURCE:
                this.postUpdate();
                return downloadSource();
            case DOWNLOAD_LANG:
                this.postUpdate();
                return downloadLangInfo();
            case UNZIP_RESOURCE:
                this.postUpdate();
                return unZipPackResource();
            case UNZIP_LANG:
                this.postUpdate();
                return unZipLangInfo();
            case INSTALL:
                this.postUpdate();
                return install();
        }
        return false;
    }

    /**
     * 下载完成--更新数据
     */
    private void downloadCompleted() {
        log("开始更新本地数据");
        LocalPackInfo localPackInfo = PackDataManager.getInstance().getLocalPackInfo(this.key);
        // Read before updateLocalGameInfo so that the previous install folder is still known after
        // the update.
        String oldPackRootPath = localPackInfo == null ? null : localPackInfo.getRootPath();
        // A local record with download type 1 has its GameAssetsDownloadEngine job for the same
        // key cancelled before this result is written.
        if (localPackInfo != null && localPackInfo.getDownloadType() == 1) {
            GameAssetsDownloadEngine.getInstance().cancel(localPackInfo.getKey(), null);
        }

        if (PackDataManager.getInstance().updateLocalGameInfo(packDownloadInfo)) {
            this.packDownloadInfo.setState(3);
            this.packDownloadInfo.checkProgress();
            log("本地数据更新完成");
            // The old folder is deleted only when its path does not contain the new root path. For
            // example, old "/packs/a/m1" with new "/packs/a/m2" is deleted, while an identical
            // path is kept.
            if (!TextUtils.isEmpty(oldPackRootPath) && !oldPackRootPath.contains(this.packDownloadInfo.getRootPath())) {
                log("删除本地旧数据", oldPackRootPath);
                PackHelper.deleteFile(oldPackRootPath);
            }
        } else {
            log("本地数据更新异常");
            // The pack is reset and marked 10; an error recorded earlier is kept rather than
            // replaced.
            this.packDownloadInfo.reset();
            this.packDownloadInfo.setState(10);
            if (this.packDownloadInfo.getError() == null) {
                this.packDownloadInfo.setError(new PackDownloadError("子包更新异常", 0, "子包数据更新异常"));
            }
        }
        setDownloadEnd();
    }

    /**
     * Uptime of the last download activity. The value 0 means no download is being watched, and
     * refreshDownloadState then does nothing.
     */
    long lastUpdateTime = 0;
    /**
     * Initialized from downloadStep, which by field order already holds DOWNLOAD_INIT (0), so logs
     * show "未知流程" until the first step runs.
     */
    int lastStep = downloadStep;

    /**
     * The URL named in the 2-minute timeout error.
     */
    String curDownloadUrl;

    /**
     * One download of one file config together with its listener. It updates the config it was
     * given and saves it through packDownloadInfo.save().
     */
    class DownloadResourceTask {
        BasePackDownloadInfo.PackDownloadConfig resourceConfig;
        ResourceDownloadState resourceDownloadState;
        IDownloadListener downloadListener;
        boolean isStop = false;

        DownloadResourceTask(BasePackDownloadInfo.PackDownloadConfig resourceConfig, ResourceDownloadState resourceDownloadState) {
            this.resourceConfig = resourceConfig;
            this.resourceDownloadState = resourceDownloadState;
        }

        public String getDownloadUrl() {
            if (resourceConfig == null) {
                return "";
            } else {
                return resourceConfig.url;
            }
        }

        /**
         * Synchronized with downloadResource so a stop cannot interleave with starting the
         * transfer. The isStop flag makes any later downloadResource call on this task return
         * false.
         */
        public synchronized void stop() {
            isStop = true;
            DownloadManager.removeDownloadListenerByUrl(resourceConfig.url, downloadListener);
            DownloadManager.pauseByUrl(resourceConfig.url);
        }

        private synchronized boolean downloadResource() {
            if (isStop) {
                return false;
            }
            // The file location comes from the URL, so switching URL changes the file. A file
            // already at that path is treated as complete without checking its size.
            String downloadFilePath = PackHelper.getDownloadPath(resourceConfig.url);
            if (FileUtils.isFileExists(downloadFilePath)) {
                resourceConfig.state = 2;
                // downloadSize is set to totalSize so that progress counts the file as full.
                resourceConfig.downloadSize = resourceConfig.totalSize;
                resourceConfig.downloadFilePath = downloadFilePath;
                if (packDownloadInfo.checkProgress()) {
                    postUpdate();
                }
                log("已下载过！！！");
                return true;
            } else {
                log("准备下载");
                DownloadConfig downloadConfig = DownloadConfig.create(NormalDownloadEngine.getInstance().getFileType(), resourceConfig.url, downloadFilePath);
                downloadConfig.setReDownload(false);
                resourceConfig.state = 1;
                // The URL is removed from the available set, so it has to report progress again
                // before reStartResourceDownload refuses to switch away from it.
                AvailableUrlManager.getInstance().removeAvailableUrl(resourceConfig.url);
                // Arms the watchdog before the download manager reports anything.
                lastUpdateTime = SystemClock.uptimeMillis();
                curDownloadUrl = resourceConfig.url;
                DownloadManager.download(downloadConfig, downloadListener = new IDownloadListener() {
                    @Override
                    public void onStart(BaseDownloadTask baseDownloadTask, DownloadInfo downloadInfo) {
                        // onStart, onProgress, onCompleted and onPaused act only during the two
                        // download steps. Events that arrive after the run has ended or moved on
                        // are dropped.
                        switch (downloadStep) {
                            case DOWNLOAD_RESOURCE:
                            case DOWNLOAD_LANG: {
                                lastUpdateTime = SystemClock.uptimeMillis();
                                resourceConfig.state = 1;
                                packDownloadInfo.save();
                                log("开始下载", downloadInfo == null ? 0 : downloadInfo.getProgress());
                                LogUtil.e("TestPause","Download.onStart:"+key);
                                break;
                            }
                        }
                    }

                    @Override
                    public void onPending(BaseDownloadTask baseDownloadTask, DownloadInfo downloadInfo) {
                        lastUpdateTime = SystemClock.uptimeMillis();
                    }

                    @Override
                    public void onProgress(BaseDownloadTask baseDownloadTask, DownloadInfo downloadInfo) {
                        switch (downloadStep) {
                            case DOWNLOAD_RESOURCE:
                            case DOWNLOAD_LANG: {
                                lastUpdateTime = SystemClock.uptimeMillis();
                                int preState = resourceConfig.state;
                                long preDownloadSize = resourceConfig.downloadSize;
                                resourceConfig.state = 1;
                                // Only growth is added to the byte count. For example, going from
                                // 1,000,000 to 1,200,000 adds 200,000, while a smaller size after
                                // a restart subtracts nothing.
                                resourceConfig.downloadSize = downloadInfo.getDownloadSize();
                                //累加已下载字节数
                                if (resourceConfig.downloadSize > preDownloadSize) {
                                    packDownloadInfo.increaseBytes(resourceConfig.downloadSize - preDownloadSize);
                                }

                                // The slow-download check runs only when the config was already in
                                // state 1. The first event after any other state goes straight to
                                // postUpdate.
                                if (preState == resourceConfig.state) {
                                    if (packDownloadInfo.checkProgress()) {
                                        // 记录下可用地址
                                        AvailableUrlManager.getInstance().addAvailableUrl(resourceConfig.url);
                                    } else {
                                        // Events within 40 s of the last published update are
                                        // dropped without postUpdate. The update time therefore
                                        // advances only when checkProgress returns true, so bytes
                                        // that trickle in without progress for 40 s count as a
                                        // stall.
                                        if (System.currentTimeMillis() - packDownloadInfo.getUpdateTime() <= UPDATE_TIME_OUT) {
                                            return;
                                        }
                                        // 超过40秒未更新下载进度，可能网络不好（龟速）
                                        // 尝试更换下载线路
                                        PackStateManager.getInstance().onDownloadSlowly(packDownloadInfo, resourceConfig.url);
                                        log("龟速下载", "龟速地址:" + resourceConfig.url);
                                        checkChangeDownloadUrl(false);
                                    }
                                }
                                postUpdate();
                                log("进度更新", downloadInfo.getProgress());
                                break;
                            }
                        }
                    }

                    @Override
                    public void onCompleted(BaseDownloadTask baseDownloadTask, DownloadInfo downloadInfo) {
                        switch (downloadStep) {
                            case DOWNLOAD_RESOURCE:
                            case DOWNLOAD_LANG: {
                                // Disarms the watchdog and drops the task before handing over to
                                // the next step.
                                downloadResourceTask = null;
                                lastUpdateTime = 0;
                                int preState = resourceConfig.state;
                                resourceConfig.state = 2;
                                resourceConfig.downloadSize = downloadInfo.getDownloadSize();
                                resourceConfig.downloadFilePath = downloadInfo.filePath;
                                if (packDownloadInfo.checkProgress() || preState != resourceConfig.state) {
                                    postUpdate();
                                }
                                log("下载完成");
                                // The next step runs 100 ms later on a separate delayed task
                                // rather than inside the download callback.
                                ThreadManager.delay(new Runnable() {
                                    @Override
                                    public void run() {
                                        nextStep();
                                    }
                                }, 100);
                                break;
                            }
                        }
                    }

                    @Override
                    public void onFailed(BaseDownloadTask baseDownloadTask, DownloadInfo downloadInfo, final int errorCode, final String errorMsg) {
                        // Not gated on the step, so a failure always clears the task and disarms
                        // the watchdog.
                        downloadResourceTask = null;
                        lastUpdateTime = 0;
                        // 检测网络
                        ThreadManager.run(new Runnable() {
                            @Override
                            public void run() {
                                // If the network is down, or the manager is already waiting for
                                // it, the task registers for network changes. A true return hands
                                // recovery to onNetActive; otherwise it falls through to trying a
                                // new URL.
                                if (!NetUtil.isNetActive(true) || PackDownloadManage.getInstance().isNetWorkWaiting()) {
                                    if (PackDownloadManage.getInstance().addPackNetChangeListener(NormalDownloadTask.this)) {
                                        log("网络不可用导致下载失败","等待两秒");
                                        return;
                                    }
                                }

                                log("下载失败尝试新地址:", "下载失败:" + errorCode + "/" + errorMsg, resourceConfig.url);
                                // True means a replacement URL was scheduled. False means the
                                // current URL had already proven available, or no further URL
                                // exists.
                                if (outerTask().reStartResourceDownload(resourceConfig, resourceDownloadState)) {
                                    log("尝试成功:", "下载失败:" + errorCode + "/" + errorMsg);
                                } else {
                                    resourceConfig.state = 0;
                                    outerTask().packDownloadInfo.setState(10);
                                    // Any step other than DOWNLOAD_RESOURCE is labelled as a
                                    // language download failure.
                                    String errorFlag = (downloadStep == DOWNLOAD_RESOURCE ? "下载资源包异常" : "下载语言包异常");
                                    packDownloadInfo.setError(new PackDownloadError(errorFlag, errorCode, errorMsg, downloadInfo.getUrl()));
                                    if (BBHelper.isDebug()) {
                                        log("下载失败", errorCode + "/" + errorMsg + ":" + downloadInfo.getUrl());
                                    }
                                    setDownloadEnd();
                                }
                            }
                        });
                    }

                    // Sets the config to state 0 and the pack to state 2. It ends the run only
                    // when checkProgress returns true or the config was not already in state 0.
                    public void onPaused(BaseDownloadTask baseDownloadTask, DownloadInfo downloadInfo) {
                        switch (downloadStep) {
                            case DOWNLOAD_RESOURCE:
                            case DOWNLOAD_LANG: {
                                downloadResourceTask = null;
                                lastUpdateTime = 0;
                                int preState = resourceConfig.state;
                                resourceConfig.state = 0;
                                resourceConfig.downloadSize = downloadInfo.getDownloadSize();
                                outerTask().packDownloadInfo.setState(2);
                                log("暂停下载", downloadInfo.getProgress());
                                if (packDownloadInfo.checkProgress() || preState != resourceConfig.state) {
                                    setDownloadEnd();
                                }
                                break;
                            }
                        }
                    }
                });
                return false;
            }
        }

        private void checkChangeDownloadUrl(boolean netLowCheck) {
            // Example: from onProgress (false), 300 KB at 0% switches URL while 500 KB at 0% does
            // not. From the watchdog (true), any download at 0% switches.
            if (resourceConfig.getProgress() == 0 && (netLowCheck ||resourceConfig.downloadSize<MIN_DOWNLOAD_SIZE)) {//进度为0
                // The listener is detached before pausing, so the old transfer's pause and failure
                // events do not reach this task.
                downloadResourceTask = null;
                DownloadManager.removeDownloadListenerByUrl(resourceConfig.url, downloadListener);
                DownloadManager.pauseByUrl(resourceConfig.url);
                if (!reStartResourceDownload(resourceConfig, resourceDownloadState)) {
                    packDownloadInfo.setState(10);
                    PackDownloadError packDownloadError = new PackDownloadError("下载超时", "龟速下载");
                    packDownloadError.setUrl(resourceConfig.url);
                    packDownloadInfo.setError(packDownloadError);
                    setDownloadEnd();
                }else {
                    log("龟速下载切换地址成功", "龟速地址:" + resourceConfig.url);
                    postUpdate();
                }
            }
        }

        /**
         * Gives the anonymous listener a handle on the enclosing task.
         */
        final NormalDownloadTask outerTask() {
            return NormalDownloadTask.this;
        }
    }

    /**
     * Returns true only when a replacement download has been scheduled. The caller then leaves the
     * step open, and the delayed download continues the loop.
     */
    private boolean reStartResourceDownload(BasePackDownloadInfo.PackDownloadConfig resourceConfig, NormalDownloadTask.ResourceDownloadState resourceDownloadState) {
        log("检测是否获取新的下载地址");
        if (resourceConfig != null && resourceDownloadState != null) {
            // A URL that onProgress recorded as available is never swapped out, so a failure on it
            // ends the download.
            if (AvailableUrlManager.getInstance().isUrlAvailable(resourceConfig.url)) {
                log("该地址可以下载，且进度有更新过，本次启动不再更换地址下载");
                return false;
            } else {
                CommonResult<String> commonResult = resourceDownloadState.nextUrl();
                if (commonResult != null && commonResult.isSuccess()) {
                    String url = commonResult.getData();
                    if (!TextUtils.isEmpty(url)) {
                        log("成功获取到新的下载地址", url);
                        String oldUrl = resourceConfig.url;
                        resourceConfig.url = url;
                        // The new URL is saved before the old transfer is cancelled, so the saved
                        // record already points at the replacement.
                        packDownloadInfo.save();
                        DownloadManager.cancelByUrl(oldUrl);
                        log("延迟500毫秒再重新尝试下载");
                        ThreadManager.delay(new Runnable() {
                            @Override
                            public void run() {
                                // downloadResource returns true when the new URL's file is already
                                // on disk. In that case this delayed task advances the loop
                                // itself.
                                if (downloadResource(resourceConfig, resourceDownloadState)) {
                                    nextStep();
                                }
                            }
                        }, 500);
                        return true;
                    }
                    log("获取新的下载地址失败", "url 为空");
                    return false;
                }
                log("获取新的下载地址失败", commonResult);
                return false;
            }
        }
        log("检测是否获取新的下载地址异常：参数错误");
        return false;
    }

    /**
     * Caches server answers about where to download. Each ResourceDownloadState reads from it with
     * its own index, and the cache grows only when an index runs past its end.
     */
    private class NetSourceTask {
        public boolean canRetry = true;
        public List<PackDownloadFileInfo> downloadSourceInfoList = new ArrayList<>();
        public int level;
        public int retryCount;

        private CommonResult<PackDownloadFileInfo> requestNextDownloadSourceInfo() {
            // retryCount rises only on an accepted answer, so at most 10 answers
            // (MAX_DOWNLOAD_COUNT) are ever fetched.
            if (this.retryCount >= MAX_DOWNLOAD_COUNT) {
                return new CommonResult(false, "尝试达到最大次数");
            } else {
                return NetDownloadFileFactory.getInstance().getDownloadSourceInfo(key, packID, this.retryCount, this.level);
            }
        }

        /**
         * 获取指定的下载地址
         *
         * @param currentRetryCount
         * @return
         */
        public CommonResult<PackDownloadFileInfo> getDownloadSourceInfo(int currentRetryCount) {
            // Example: the resource state asks for index 0, one answer is fetched and cached, and
            // the language state's later request for index 0 reads that cached entry without
            // another request.
            if (canRetry && currentRetryCount >= downloadSourceInfoList.size()) {
                CommonResult result = requestNextDownloadSourceInfo();
                if (result != null && result.isSuccess() && result.getData() != null) {
                    PackDownloadFileInfo packDownloadFileInfo = (PackDownloadFileInfo) result.getData();
                    if (packDownloadFileInfo != null) {
                        // A mismatched MD5 or pack type sets canRetry to false permanently; later
                        // calls past the cache then return "没有更多数据".
                        if (!TextUtils.isEmpty(packMd5) && !TextUtils.equals(packDownloadFileInfo.getPackMD5(), packMd5)) {
                            canRetry = false;
                            return new CommonResult(false, "动态获取的子包MD5不匹配", packMd5 + "/" + packDownloadFileInfo.getPackMD5());
                        }
                        if (!TextUtils.isEmpty(langMd5) && !TextUtils.equals(packDownloadFileInfo.getLangMD5(), langMd5)) {
                            canRetry = false;
                            return new CommonResult(false, "动态获取的语言包MD5不匹配", langMd5 + "/" + packDownloadFileInfo.getLangMD5());
                        }
                        if (packType != packDownloadFileInfo.getPackType()) {
                            canRetry = false;
                            return new CommonResult(false, "动态获取的子包类型不匹配");
                        }
                        retryCount++;
                        // The server decides whether more answers may be fetched and which level
                        // the next request passes.
                        canRetry = packDownloadFileInfo.isCanRetry();
                        level = packDownloadFileInfo.getLevel();
                        downloadSourceInfoList.add(packDownloadFileInfo);
                    } else {
                        canRetry = false;
                        return new CommonResult(false, "没有更多数据");
                    }
                } else {
                    return new CommonResult(false, result.getMsg(), result.getDescribe());
                }
            }

            if (currentRetryCount >= downloadSourceInfoList.size()) {
                return new CommonResult(false, "没有更多数据");
            }
            return new CommonResult(downloadSourceInfoList.get(currentRetryCount));
        }
    }

    /**
     * 安装
     */
    private boolean install() {
        try {
            final BasePackDownloadInfo.PackDownloadConfig resourceConfig = this.packDownloadInfo.getResourceInfo();
            // A rename is needed only when extraction went to a separate folder, such as the
            // "_unzip" sibling.
            final boolean needRenamePackSourceName = resourceConfig != null && !TextUtils.equals(resourceConfig.path, resourceConfig.unZipFilePath);
            if (needRenamePackSourceName) {//删除旧文件
                PackHelper.deleteFile(resourceConfig.path);
            }
            final BasePackDownloadInfo.PackDownloadConfig langConfig = this.packDownloadInfo.getLanguageInfo();
            final boolean needRenameLangName = langConfig != null && !TextUtils.equals(langConfig.path, langConfig.unZipFilePath);
            if (needRenameLangName) {//删除旧文件
                PackHelper.deleteFile(langConfig.path);
            }
            //重命名（从unzip到数据目录）
            if (needRenamePackSourceName || needRenameLangName) {//需要重命名
                long curTime = SystemClock.uptimeMillis();
                // Polls every 100 ms for up to 5000 ms until the old paths are gone, then proceeds
                // either way. This blocks the calling thread.
                while (true) {
                    if (SystemClock.uptimeMillis() - curTime > 5000) {//超过5秒
                        break;
                    }
                    boolean continueWait = false;//是否继续等待删除完成
                    if (needRenamePackSourceName) {
                        if (FileUtils.isFileExists(resourceConfig.path)) {
                            continueWait = true;
                        }
                    }
                    if (needRenameLangName) {
                        if (FileUtils.isFileExists(langConfig.path)) {
                            continueWait = true;
                        }
                    }

                    if (continueWait) {
                        LogUtil.d(PackDownloadManage.TAG,"正在删除旧资源");
                        Thread.sleep(100);
                    } else {//已删除完成
                        break;
                    }
                }
            }

            ThreadManager.delay(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (resourceConfig != null && needRenamePackSourceName) {
                            PackHelper.rename(resourceConfig.unZipFilePath, resourceConfig.path);
                        }
                        if (resourceConfig != null) {
                            // completed() is called on each present config whether or not a rename
                            // happened.
                            resourceConfig.completed();
                        }
                        packDownloadInfo.checkProgress();
                        postUpdate();
                        if (langConfig != null && needRenameLangName) {
                            PackHelper.rename(langConfig.unZipFilePath, langConfig.path);
                        }
                        if (langConfig != null) {
                            langConfig.completed();
                        }
                        packDownloadInfo.checkProgress();

                        LocalPackInfo localPackInfo = PackDataManager.getInstance().getLocalPackInfo(key);
                        if (localPackInfo != null) {
                            String packRootPath = localPackInfo.getRootPath();
                            // Removes the previously recorded local root folder when the new root
                            // path does not contain it.
                            if (packDownloadInfo != null && packRootPath != null && !packDownloadInfo.getRootPath().contains(packRootPath)) {
                                PackHelper.deleteFile(packRootPath);
                            }
                        }
                        postUpdate();
                        nextStep();
                    } catch (Exception e) {
                        e.printStackTrace();
                        packDownloadInfo.setState(10);
                        PackDownloadError packDownloadError = new PackDownloadError("解压完安装异常", 0, e.getMessage());
                        packDownloadInfo.setError(packDownloadError);
                        setDownloadEnd();//设置结束

                    }
                }
            }, 100);
        } catch (Exception e) {
            e.printStackTrace();
            packDownloadInfo.setState(10);
            PackDownloadError packDownloadError = new PackDownloadError("解压完安装异常", 0, e.getMessage());
            packDownloadInfo.setError(packDownloadError);
            setDownloadEnd();//设置结束
        }
        // Always false; the delayed task or the catch block continues the run.
        return false;
    }

    /**
     * Verifies and extracts one config's zip. The zip is deleted on an MD5 mismatch, on a failed
     * extraction and after success, so each attempt after a failure needs a fresh download.
     */
    private CommonResult<String> unZipResource(BasePackDownloadInfo.PackDownloadConfig packDownloadConfig, boolean canDelete) {
        if (this.packDownloadInfo != null && packDownloadConfig != null) {
            String downloadFilePath = packDownloadConfig.downloadFilePath;//下载文件路径
            if (!FileUtils.isFileExists(downloadFilePath)) {
                packDownloadConfig.unZipFailed();
                return new CommonResult(false, "zip文件不存在");
            } else {
                // The MD5 check is skipped when the config has no MD5.
                if (!TextUtils.isEmpty(packDownloadConfig.md5)) {
                    String fileMD5 = MD5Util.getFileMD5(downloadFilePath);
                    if (!TextUtils.equals(fileMD5, packDownloadConfig.md5)) {
                        LogUtil.e("PackDownload", "MD5校验失败###本地Zip包MD5值：" + fileMD5 + "/服务端MD5值：" + packDownloadConfig.md5);
                        PackHelper.deleteFile(downloadFilePath);
                        packDownloadConfig.unZipFailed();
                        return new CommonResult(fileMD5, false, "MD5校验失败", "");
                    }
                }

                if (TextUtils.isEmpty(packDownloadConfig.unZipFilePath)) {
                    File unZipFile = new File(packDownloadConfig.path);
                    // Example: path "/x/res" already exists and canDelete is false, so the zip
                    // extracts to "/x/res_unzip" and the old folder stays until install swaps
                    // them.
                    if (unZipFile.exists() && !canDelete) {
                        packDownloadConfig.unZipFilePath = packDownloadConfig.path + FILE_RESOURCE_UNZIP_SUFFIX;
                    } else {
                        packDownloadConfig.unZipFilePath = packDownloadConfig.path;
                        FileUtils.createOrExistsDir(unZipFile.getParentFile());
                    }
                }

                CommonResult unZipResult = unZipFile(downloadFilePath, packDownloadConfig.unZipFilePath);
                if (!unZipResult.isSuccess()) {//解压失败
                    PackHelper.deleteFile(downloadFilePath);
                    // The partial extraction is removed along with the zip, so a retry starts
                    // clean.
                    PackHelper.deleteFile(packDownloadConfig.unZipFilePath);
                    packDownloadConfig.unZipFailed();
                    return new CommonResult(false, unZipResult.getMsg(), unZipResult.getDescribe());
                } else {
                    packDownloadConfig.unZipSuccess();
                    // Saved before the zip is deleted, so the stored state reflects the
                    // extraction.
                    packDownloadInfo.save();//更新数据库
                    PackHelper.deleteFile(downloadFilePath);//删除zip包
                    return new CommonResult(true, "解压成功");
                }
            }
        } else {
            if (packDownloadConfig != null) {
                packDownloadConfig.unZipFailed();
            }
            return new CommonResult(false, "zip文件不存在");
        }
    }

    @Override
    public void onNetActive(boolean active) {
        if (active) {
            if (execute()) {
                nextStep();
            }
        } else {
            packDownloadInfo.setState(10);
            packDownloadInfo.setError(new PackDownloadError("无网络","无网络-正在下载"));
            setDownloadEnd();
            log("下载失败", "网络切换导致下载失败");
        }
    }


    /**
     * Forwards each callback to impl while holding the wrapper's lock. removeListener sets impl to
     * null, so callbacks after it do nothing, and a removal waits for any callback in progress to
     * finish.
     */
    static class ResourceDownloadListenerWrapper implements IDownloadListener {
        IDownloadListener impl;

        ResourceDownloadListenerWrapper(IDownloadListener impl) {
            this.impl = impl;
        }

        @Override
        public void onStart(BaseDownloadTask baseDownloadTask, DownloadInfo downloadInfo) {
            synchronized (this) {
                if (impl != null) {
                    impl.onStart(baseDownloadTask, downloadInfo);
                }
            }
        }

        @Override
        public void onPending(BaseDownloadTask baseDownloadTask, DownloadInfo downloadInfo) {
            synchronized (this) {
                if (impl != null) {
                    impl.onPending(baseDownloadTask, downloadInfo);
                }
            }
        }

        @Override
        public void onProgress(BaseDownloadTask baseDownloadTask, DownloadInfo downloadInfo) {
            synchronized (this) {
                if (impl != null) {
                    impl.onProgress(baseDownloadTask, downloadInfo);
                }
            }
        }

        @Override
        public void onCompleted(BaseDownloadTask baseDownloadTask, DownloadInfo downloadInfo) {
            synchronized (this) {
                if (impl != null) {
                    impl.onCompleted(baseDownloadTask, downloadInfo);
                }
            }
        }

        @Override
        public void onFailed(BaseDownloadTask baseDownloadTask, DownloadInfo downloadInfo, int errorCode, String errorMsg) {
            synchronized (this) {
                if (impl != null) {
                    impl.onFailed(baseDownloadTask, downloadInfo, errorCode, errorMsg);
                }
            }
        }

        public void onPaused(BaseDownloadTask baseDownloadTask, DownloadInfo downloadInfo) {
            synchronized (this) {
                if (impl != null) {
                    impl.onPaused(baseDownloadTask, downloadInfo);
                }
            }
        }

        synchronized void removeListener() {
            impl = null;
        }
    }

    /**
     * Rotates download URLs for one file type: the stored local URLs first, then server answers
     * taken through netSourceTask.
     */
    private class ResourceDownloadState {
        public static final int TYPE_PACK = 0;//资源包
        public static final int TYPE_LANG = 1;//语言包
        private List<String> localDownloadUrlList;
        private int resourceType;
        private int index;

        /**
         * Copies the stored list without the current URL. remove(Object) drops only its first
         * occurrence.
         */
        public ResourceDownloadState(int resourceType, String curUrl) {
            this.resourceType = resourceType;
            List<String> downloadUrlList = getLocalDownloadList();
            if (downloadUrlList != null && downloadUrlList.size() > 0) {
                localDownloadUrlList = new ArrayList<>(downloadUrlList);
                localDownloadUrlList.remove(curUrl);
            }
        }

        private List<String> getLocalDownloadList() {
            if (resourceType == TYPE_PACK) {
                return PackFileManager.getInstance().getPackDownloadUrlList(key);
            }
            if (resourceType == TYPE_LANG) {
                return PackFileManager.getInstance().getLangDownloadUrlList(key);
            }
            return null;
        }

        /**
         * Example: stored [u1, u2, u3] with current u2 gives [u1, u3], so calls return u1, then
         * u3, then server entry 0, 1 and so on. Local URLs are consumed and never handed out
         * twice.
         */
        public CommonResult<String> nextUrl() {
            if (localDownloadUrlList != null && localDownloadUrlList.size() > 0) {
                String url = localDownloadUrlList.remove(0);
                return new CommonResult(url);
            } else {
                CommonResult netDownloadFileRequest = netSourceTask.getDownloadSourceInfo(index);
                if (netDownloadFileRequest != null && netDownloadFileRequest.isSuccess() && netDownloadFileRequest.getData() != null) {
                    PackDownloadFileInfo packDownloadFileInfo = (PackDownloadFileInfo) netDownloadFileRequest.getData();
                    if (packDownloadFileInfo == null) {
                        return new CommonResult(false, "获取到的下载信息为空");
                    } else {
                        // The index advances only on a usable answer, so a failed request retries
                        // the same index next time.
                        index++;
                        // The server answer is stored through PackFileManager before its URL is
                        // returned.
                        PackFileManager.getInstance().update(packDownloadFileInfo);
                        if (resourceType == TYPE_PACK) {
                            return new CommonResult(packDownloadFileInfo.getPackUrl());
                        }
                        if (resourceType == TYPE_LANG) {
                            return new CommonResult(packDownloadFileInfo.getLangUrl());
                        }
                        return new CommonResult(false, "资源类型异常");
                    }
                } else {
                    return new CommonResult(false, netDownloadFileRequest.getMsg(), netDownloadFileRequest.getDescribe());
                }
            }
        }
    }

    /**
     * 更新下载进度
     */
    private void postUpdate() {
        this.packDownloadInfo.setUpdateTime(System.currentTimeMillis());
        this.packDownloadInfo.save();
        postUpdate(key);
    }

    private void postUpdate(String packKey) {
        PackDownloadManage.getInstance().onDownloadUpdate(packKey);
    }

    private static final int MAX_DOWNLOAD_COUNT = 10;//动态获取下载地址的最大次数
    /**
     * 2 * 60 * 1000 = 120000 ms without listener activity before the watchdog fails the download.
     */
    private static final long MAX_UPDATE_TIME = 2 * 60 * 1000;
    /**
     * 40 * 1000 = 40000 ms without a published update before a download counts as slow.
     */
    private static final long UPDATE_TIME_OUT = 40 * 1000;
    /**
     * Created lazily by downloadLangInfo and downloadSource and kept for the life of the task.
     */
    ResourceDownloadState langDownloadState;
    ResourceDownloadState sourceDownloadState;

    String title;

    /**
     * Overall progress for log lines, or 0 when there is no download info.
     */
    private int getProgress() {
        if(packDownloadInfo==null){
            return 0;
        }
        return packDownloadInfo.getProgress();
    }

    /**
     * Each log overload prints a bordered debug entry under PackDownloadManage.TAG with the title
     * and key, the lastStep description, the status and the overall progress, plus its own extra
     * fields.
     */
    private void log(String states){
        LogUtil.printBorder().d(PackDownloadManage.TAG,"正在下载子包:"+title+"/"+key,"当前步骤："+getCurStepDesc(),"状态:"+states,"总进度:"+getProgress());
    }

    private void log(String states, int selfProgress){
        LogUtil.printBorder().d(PackDownloadManage.TAG,"正在下载子包:"+title+"/"+key,"当前步骤："+getCurStepDesc(),"状态:"+states,"总进度:"+getProgress(),"当前步骤进度:"+selfProgress);
    }
    private void log(String states, String msg){
        LogUtil.printBorder().d(PackDownloadManage.TAG,"正在下载子包:"+title+"/"+key,"当前步骤："+getCurStepDesc(),"状态:"+states,"总进度:"+getProgress(),""+msg);
    }
    private void log(String states, String selfProgress, int fileProcess){
        LogUtil.printBorder().d(PackDownloadManage.TAG,"正在下载子包:"+title+"/"+key,"当前步骤："+getCurStepDesc(),"状态:"+states,"总进度:"+getProgress(),"当前步骤进度:"+fileProcess,"Msg:"+selfProgress);
    }
    private void log(String states, String msg, String describe){
        LogUtil.printBorder().d(PackDownloadManage.TAG,"正在下载子包:"+title+"/"+key,"当前步骤："+getCurStepDesc(),"状态:"+states,"总进度:"+getProgress(),""+msg,""+describe);
    }

    private void log(String states, CommonResult describle){
        LogUtil.printBorder().d(PackDownloadManage.TAG,"正在下载子包:"+title+"/"+key,"当前步骤："+getCurStepDesc(),"状态:"+states,"总进度:"+getProgress(),""+describle.getMsg(),""+describle.getDescribe());
    }

    /**
     * Describes lastStep rather than downloadStep, so entries written after setDownloadEnd still
     * name the step that ended.
     */
    private String getCurStepDesc() {
        switch (lastStep){
            case UPDATE_LOCAL_DATA:
                return "本地数据更新";
            case DOWNLOAD_RESOURCE:
                return "下载子包";
            case DOWNLOAD_LANG:
                return "下载语言包";
            case UNZIP_RESOURCE:
                return "解压子包";
            case UNZIP_LANG:
                return "解压语言包";
            case INSTALL:
                return "安装子包";
        }
        return "未知流程";
    }
}
