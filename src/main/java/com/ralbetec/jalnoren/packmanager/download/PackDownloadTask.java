/*
 * Starts one sub-pack download on the download thread. It picks the engine the manager supports
 * for the key and fills in addresses when the normal engine has none. It then marks the record as
 * started and hands it to the engine. Every failure goes through fail(), which stores state 10
 * with an error, saves the record and notifies listeners. Addresses come from PackFileManager's
 * cache first and from the server only when the cache has no URL. Server results are written back
 * into that cache.
 */
package com.ralbetec.jalnoren.packmanager.download;

import android.text.TextUtils;

import com.ralbetec.jalnoren.packmanager.PackStateManager;
import com.ralbetec.jalnoren.packmanager.data.CommonResult;
import com.ralbetec.jalnoren.packmanager.data.PackDownloadError;
import com.ralbetec.jalnoren.packmanager.fileinfo.NetDownloadFileFactory;
import com.ralbetec.jalnoren.packmanager.fileinfo.PackDownloadFileInfo;
import com.ralbetec.jalnoren.packmanager.fileinfo.PackFileManager;
import com.ralbetec.jalnoren.packmanager.template.IPackDownloadEngine;

import java.util.List;

/**
 * 开始一个子包的下载：选择下载引擎，准备下载地址，交给引擎执行
 */
public class PackDownloadTask {
    private final PackDownloadInfo downloadInfo;

    public PackDownloadTask(PackDownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public void start() {
        // Posting keeps the start in order with the other steps on the download thread.
        DownloadThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                execute();
            }
        });
    }

    private void fail(PackDownloadError error) {
        // State and error are set before save so the stored record carries them when listeners are
        // notified.
        downloadInfo.setState(10);
        downloadInfo.setError(error);
        downloadInfo.save();
        PackDownloadManage.getInstance().onDownloadUpdate(downloadInfo.getKey());
    }

    private void execute() {
        String key = downloadInfo.getKey();
        IPackDownloadEngine engine = PackDownloadManage.getInstance().getSupportDownloadEngine(key);
        if (engine == null) {
            fail(new PackDownloadError("不支持该下载", 0, "没有可用的下载引擎"));
            return;
        }
        // Set before the check below, so a non-normal engine never triggers an address lookup.
        downloadInfo.downloadType = engine.getDownloadType();
        // Configs left by an earlier start are reused; reset() clears them to force a new lookup.
        if (downloadInfo.downloadType == PackDownloadManage.DownloadType.NORMAL
                && downloadInfo.getResourceInfo() == null && downloadInfo.getLanguageInfo() == null) {
            CommonResult result = prepareSource(key);
            if (!result.isSuccess()) {
                fail(new PackDownloadError("获取下载地址异常", 0, result.getMsg() + "/" + result.getDescribe()));
                return;
            }
        }
        // State 1 is saved and reported before the engine runs; if the engine then fails, fail()
        // overwrites it with 10.
        downloadInfo.setState(1);
        downloadInfo.save();
        PackStateManager.getInstance().onDownloadStart(downloadInfo);
        CommonResult result = engine.download(downloadInfo);
        // A null result counts as a failure with an empty detail.
        if (result == null || !result.isSuccess()) {
            fail(new PackDownloadError("开始下载异常", 0, result == null ? "" : result.getMsg()));
            return;
        }
        // Success only triggers an update here; further progress is up to the engine.
        PackDownloadManage.getInstance().onDownloadUpdate(key);
    }

    /**
     * 取本地记录的下载地址，没有时向服务端获取
     */
    private CommonResult prepareSource(String key) {
        // Only the first cached URL of each list is used.
        String packUrl = first(PackFileManager.getInstance().getPackDownloadUrlList(key));
        String langUrl = first(PackFileManager.getInstance().getLangDownloadUrlList(key));
        if (TextUtils.isEmpty(packUrl) && TextUtils.isEmpty(langUrl)) {
            CommonResult<PackDownloadFileInfo> result = NetDownloadFileFactory.getInstance()
                    .getDownloadSourceInfo(key, downloadInfo.getPackId(), 0, 0);
            if (result == null || !result.isSuccess() || result.getData() == null) {
                // A failed server result is returned unchanged, so its msg and describe reach the
                // error text in execute().
                return result == null ? new CommonResult(false, "获取下载地址失败") : result;
            }
            // The cache is updated first so that getFileInfo and getPackMd5 below see the new MD5
            // and sizes.
            PackFileManager.getInstance().update(result.getData());
            packUrl = result.getData().getPackUrl();
            langUrl = result.getData().getLangUrl();
        }
        // The server can answer successfully with both URLs empty.
        if (TextUtils.isEmpty(packUrl) && TextUtils.isEmpty(langUrl)) {
            return new CommonResult(false, "下载地址为空");
        }
        PackDownloadFileInfo fileInfo = PackFileManager.getInstance().getFileInfo(key);
        String packMd5 = PackFileManager.getInstance().getPackMd5(key);
        // Keeps the record's existing MD5 when the cache has none.
        if (!TextUtils.isEmpty(packMd5)) {
            downloadInfo.setMd5(packMd5);
        }
        if (!TextUtils.isEmpty(packUrl)) {
            // Size falls back to 0 when there is no cached file info.
            downloadInfo.setResourceInfo(new BasePackDownloadInfo.PackDownloadConfig(packUrl, packMd5,
                    fileInfo == null ? 0 : fileInfo.getPackSize()));
        }
        if (!TextUtils.isEmpty(langUrl)) {
            downloadInfo.setLanguageInfo(new BasePackDownloadInfo.PackDownloadConfig(langUrl,
                    PackFileManager.getInstance().getLangMd5(key), fileInfo == null ? 0 : fileInfo.getLangSize()));
        }
        return new CommonResult(true);
    }

    private static String first(List<String> list) {
        // Null for a null or empty list.
        return list == null || list.isEmpty() ? null : list.get(0);
    }
}
