/*
 * Runs pack downloads as one NormalDownloadTask per key. download creates and starts a task,
 * stores it in a concurrent map, and the task's downloadEnd hook removes it again. pause,
 * refreshDownloadState and cancel find the task by that key, and cancel also stops the resource
 * and language URLs and deletes their files. isDownloaded reads config states or files on disk and
 * does not use the map.
 */
package com.ralbetec.jalnoren.packmanager.download.engine;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.log.ILogMessage;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.download.DownloadManager;
import com.ralbetec.jalnoren.download.core.FileTypeManager;
import com.ralbetec.jalnoren.download.helper.BaseFileTypeHelper;
import com.ralbetec.jalnoren.packmanager.PackHelper;
import com.ralbetec.jalnoren.packmanager.data.CommonResult;
import com.ralbetec.jalnoren.packmanager.download.BaseDownloadInfo;
import com.ralbetec.jalnoren.packmanager.download.BasePackDownloadInfo;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadInfo;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadListener;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadManage;
import com.ralbetec.jalnoren.packmanager.template.IPackDownloadEngine;
import com.ralbetec.jalnoren.utils.FileUtils;
import com.ralbetec.jalnoren.utils.ToastUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 普通模式的下载引擎
 */
public class NormalDownloadEngine extends BaseFileTypeHelper implements IPackDownloadEngine {
    private static NormalDownloadEngine INSTANCE = new NormalDownloadEngine();
    private static final String FILE_TYPE = "PACK_DOWNLOAD";
    /**
     * An entry lives from download until downloadEnd or cancel removes it; while it is present,
     * download starts no second task for that key.
     */
    private Map<String, NormalDownloadTask> downloadTaskMap = new ConcurrentHashMap<>();
    private PackDownloadListener downloadListener;

    /**
     * Every construction calls addFileType, including the eager INSTANCE built at class load.
     */
    public NormalDownloadEngine() {
        FileTypeManager.getInstance().addFileType(this);
    }

    /**
     * Stops the transfer by URL, then deletes the download file, the unzip output and the final
     * path; null is skipped because a pack may lack either the resource or the language part.
     */
    private void cancel(BasePackDownloadInfo.PackDownloadConfig resourceDownloadInfo) {
        if (resourceDownloadInfo == null) {
            return;
        }
        DownloadManager.cancelByUrl(resourceDownloadInfo.url);
        PackHelper.deleteFile(resourceDownloadInfo.downloadFilePath);
        PackHelper.deleteFile(resourceDownloadInfo.unZipFilePath);
        PackHelper.deleteFile(resourceDownloadInfo.path);
    }

    private void cancel(PackDownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return;
        }
        cancel(downloadInfo.getResourceInfo());
        cancel(downloadInfo.getLanguageInfo());
    }

    public static NormalDownloadEngine getInstance() {
        return INSTANCE;
    }

    private void postUpdate(BaseDownloadInfo downloadInfo) {
        if (this.downloadListener != null) {
            this.downloadListener.onDownloadUpdate(downloadInfo);
        }
    }

    /**
     * An empty key returns before anything is touched. Otherwise files go first through
     * removeDownloadCache, then the task is taken out of the map and cancelled if one was present.
     */
    @Override
    public void cancel(String key, PackDownloadInfo downloadInfo) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        removeDownloadCache(downloadInfo);
        NormalDownloadTask remove = this.downloadTaskMap.remove(key);
        if (remove != null) {
            remove.cancel();
        }
    }

    /**
     * True is returned both when a task is started and when one already exists for the key, so it
     * does not mean a fresh download began; only null input or an exception during setup gives
     * false with an empty message.
     */
    @Override
    public CommonResult download(final PackDownloadInfo gameDownloadInfo) {
        if (gameDownloadInfo == null) {
            return new CommonResult(false, "");
        }

        try {
            if (BBHelper.isDebug()) {
                // Pack type 2 gets no prefix; any other type is labelled Cocos.
                ToastUtil.showToastShort((gameDownloadInfo.getPackType() == 2 ? "" : "Cocos") + "开始默认下载：" + gameDownloadInfo.getKey());
            }
            NormalDownloadTask downloadTask = this.downloadTaskMap.get(gameDownloadInfo.getKey());
            if (downloadTask == null) {
                NormalDownloadTask task = new NormalDownloadTask(gameDownloadInfo) {
                    @Override
                    protected void downloadEnd() {
                        try {
                            // After this removal, a later download call for the same key builds a
                            // new task. Debug builds rethrow a failure here; others only print it.
                            downloadTaskMap.remove(
                                    gameDownloadInfo.getKey());
                        } catch (Exception e) {
                            if (BBHelper.isDebug())
                                throw e;
                            e.printStackTrace();
                        }
                    }
                };
                this.downloadTaskMap.put(gameDownloadInfo.getKey(), task);
                task.start();
            } else {
                LogUtil.d(PackDownloadManage.TAG, new ILogMessage() {
                    @Override
                    public Object getMessage() {
                        return "当前子包已经在下载，不新建下载任务：" + gameDownloadInfo.getKey();
                    }
                });
            }
            return new CommonResult<>(true);
        } catch (Exception e) {
            e.printStackTrace();
            return new CommonResult<>(false, "");
        }
    }

    @Override
    public int getDownloadType() {
        return 0;
    }

    @Override
    public String getFileType() {
        return FILE_TYPE;
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public String getTitle() {
        return "子包下载管理";
    }

    /**
     * Needs at least one config, and each one present must pass isResourceDownloaded. Example:
     * resource state 2 and no language config gives true; resource state 3 plus a language config
     * in state 0 with no file at its download path gives false.
     */
    public boolean isDownloaded(PackDownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return false;
        }
        if (downloadInfo.getResourceInfo() == null && downloadInfo.getLanguageInfo() == null) {
            return false;
        }
        if (downloadInfo.getResourceInfo() != null && !isResourceDownloaded(downloadInfo.getResourceInfo())) {
            return false;
        }
        if (downloadInfo.getLanguageInfo() != null && !isResourceDownloaded(downloadInfo.getLanguageInfo())) {
            return false;
        }
        return true;
    }

    protected boolean isResourceDownloaded(BasePackDownloadInfo.PackDownloadConfig resourceDownloadInfo) {
        if (resourceDownloadInfo == null) {
            return false;
        }
        // These three states count as downloaded without any disk check.
        if (resourceDownloadInfo.state == 2
                || resourceDownloadInfo.state == 3
                || resourceDownloadInfo.state == 10) {
            return true;
        }
        // 兜底：下载文件已存在时，认为本地可用。
        if (FileUtils.isFileExists(PackHelper.getDownloadPath(resourceDownloadInfo.url))) {
            return true;
        }
        return false;
    }


    /**
     * Pauses each listed URL, then the task. The result comes only from the task lookup, so it is
     * false when no task is mapped even though the URLs were paused.
     */
    @Override
    public boolean pause(PackDownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return false;
        }
        List<String> downloadList = downloadInfo.getDownloadList();
        if (downloadList != null && downloadList.size() != 0) {
            for (String str : downloadList) {
                DownloadManager.pauseByUrl(str);
            }
        }
        return pause(downloadInfo.getKey());
    }

    @Override
    public boolean pause(String key) {
        NormalDownloadTask downloadTask = this.downloadTaskMap.get(key);
        if (downloadTask != null) {
            downloadTask.pause();
            return true;
        }
        return false;
    }

    @Override
    public void refreshDownloadState(String str) {
        NormalDownloadTask downloadTask = this.downloadTaskMap.get(str);
        if (downloadTask == null) {
            return;
        }
        downloadTask.refreshDownloadState();
    }

    /**
     * Same URL and file cleanup as cancel, leaving the task map untouched.
     */
    @Override
    public void removeDownloadCache(PackDownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return;
        }
        cancel(downloadInfo);
    }

    /**
     * Accepts every key, null included.
     */
    @Override
    public boolean support(String str) {
        return true;
    }

}
