/*
 * Registry that maps a file-type string to a FileTypeHelper wrapping an IFileTypeHelper, seeded
 * with DefaultDownloadHelper. createDownloadInfo asks the helper for the config's type to validate
 * it and derive the key, URLs and paths, then builds a DownloadInfo with a persisted
 * auto-increment ID. addPending routes an info to its type's helper, or to the default helper when
 * the type is unknown. The manager is also an IDownloadListener and passes every event on to the
 * listener of each registered helper. The map is a plain HashMap.
 */
package com.ralbetec.jalnoren.download.core;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.sp.CommonSpUtil;
import com.ralbetec.jalnoren.download.constants.Constants;
import com.ralbetec.jalnoren.download.helper.DefaultDownloadHelper;
import com.ralbetec.jalnoren.download.helper.FileTypeHelper;
import com.ralbetec.jalnoren.download.helper.IFileTypeHelper;
import com.ralbetec.jalnoren.download.template.BaseDownloadTask;
import com.ralbetec.jalnoren.download.template.IDownloadListener;

import java.util.HashMap;
import java.util.Map;

public class FileTypeManager implements IDownloadListener {

    /**
     * Created eagerly when the class loads; the constructor is public, so other instances with
     * their own maps can also exist.
     */
    private static FileTypeManager INSTANCE = new FileTypeManager();

    /**
     * 文件类型 和 帮助类 Map
     */
    public final Map<String, FileTypeHelper> mFileTypeHelperMap = new HashMap<>();

    /**
     * Registers the default helper so that unknown types in addPending have a fallback.
     */
    public FileTypeManager() {
        addFileType(DefaultDownloadHelper.getInstance());
    }

    public static FileTypeManager getInstance() {
        return INSTANCE;
    }

    public void init() {
    }

    /**
     * 添加新的下载文件帮助类
     *
     * @param fileType
     */
    public void addFileType(IFileTypeHelper fileType) {
        if (fileType == null) {
            return;
        }
        // The first helper registered for a type wins; a later helper with the same type string is
        // ignored, not swapped in.
        if (mFileTypeHelperMap.containsKey(fileType.getFileType())) {
            return;
        }
        mFileTypeHelperMap.put(fileType.getFileType(), new FileTypeHelper(fileType));
    }

    /**
     * 是否文件类型可用
     *
     * @param fileType
     */
    public boolean isFileTypeAvailable(String fileType) {
        if (TextUtils.isEmpty(fileType)) {
            return false;
        }
        return mFileTypeHelperMap.containsKey(fileType);
    }

    public boolean addPending(DownloadInfo info) {
        if (info == null) {
            return false;
        }
        // An info whose type has no helper is queued on the default helper instead of being
        // rejected.
        FileTypeHelper fileTypeHelper = mFileTypeHelperMap.get(info.getType());
        if (fileTypeHelper == null) {
            fileTypeHelper = mFileTypeHelperMap.get(DefaultDownloadHelper.getInstance().getFileType());
        }
        if (fileTypeHelper != null) {
            return fileTypeHelper.addPending(info);
        }
        return false;
    }

    /**
     * Asks every helper to remove the key, because the type the key was queued under is not known
     * here.
     */
    public void removeDownloadInfo(final String key) {
        listFileType(new ListFileTypeCallback() {
            @Override
            public void onCallback(FileTypeHelper fileTypeHelper) {
                if (fileTypeHelper != null) {
                    fileTypeHelper.remove(key);
                }
            }
        });
    }

    public boolean isPending(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        // True as soon as any helper reports the key as pending; HashMap order decides which
        // helper is asked first.
        for (FileTypeHelper fileTypeHelper : mFileTypeHelperMap.values()) {
            if (fileTypeHelper != null && fileTypeHelper.isPending(key)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasPendingInfo() {
        for (FileTypeHelper fileTypeHelper : mFileTypeHelperMap.values()) {
            if (fileTypeHelper.hasPendingInfo()) {
                return true;
            }
        }
        return false;
    }



    /**
     * The manager itself is the listener handed to download tasks, so task events go through the
     * fan-out methods below.
     */
    public IDownloadListener getDownloadListener() {
        return this;
    }

    public interface ListFileTypeCallback {

        void onCallback(FileTypeHelper fileTypeHelper);
    }

    /**
     * Visits helpers in HashMap order, which is unspecified; callbacks must not add to or remove
     * from the map while it is being iterated.
     */
    public final void listFileType(ListFileTypeCallback callback) {
        for (FileTypeHelper fileTypeHelper : mFileTypeHelperMap.values()) {
            callback.onCallback(fileTypeHelper);
        }
    }

    /**
     * Sums each helper's limit; for example, a default helper allowing 3 plus another allowing 2
     * gives 5. A negative total is clamped to 0.
     */
    public int getMaxParallelRunningCount() {
        int parallelRunningCount = 0;
        if (mFileTypeHelperMap == null || mFileTypeHelperMap.size() == 0) {
            parallelRunningCount = 0;
        } else {
            for (FileTypeHelper fileTypeHelper : mFileTypeHelperMap.values()) {
                parallelRunningCount += fileTypeHelper.getHelper().getMaxParallelRunningCount();
            }
        }
        if (parallelRunningCount >= 0) {
            return parallelRunningCount;
        } else {
            return 0;
        }
    }

    public void clearCache() {
        listFileType(new ListFileTypeCallback() {
            @Override
            public void onCallback(FileTypeHelper fileTypeHelper) {
                if (fileTypeHelper != null) {
                    fileTypeHelper.getHelper().clearCache();
                }
            }
        });
    }

    public void onLowSpace() {
        listFileType(new ListFileTypeCallback() {
            @Override
            public void onCallback(FileTypeHelper fileTypeHelper) {
                if (fileTypeHelper != null) {
                    fileTypeHelper.getHelper().onLowSpace();
                }
            }
        });
    }


    /**
     * Returns null, logging only in debug builds, for a null config, an unknown or unavailable
     * type, an empty key, an empty origin URL, an empty save path, or a download URL that is not
     * http(s).
     */
    public DownloadInfo createDownloadInfo(DownloadConfig downloadConfig) {
        if (downloadConfig == null) {
            return null;
        }
        FileTypeHelper fileTypeHelper = mFileTypeHelperMap.get(downloadConfig.getType());
        if (fileTypeHelper == null || !fileTypeHelper.getHelper().isAvailable(downloadConfig)) {
            if (BBHelper.isDebug()) {
                LogUtil.addTags("Json")
                        .printBorder().log(DownloadHelper.TAG, "下载失败", "不支持该下载类型:" + downloadConfig.getType());
            }
            return null;
        }
        // Runs before any key, URL or path is read, so the helper sees the config before it
        // derives those values from it.
        fileTypeHelper.getHelper().onDownloadInfoCreate(downloadConfig);
        String downloadKey = fileTypeHelper.getHelper().getKey(downloadConfig);
        if (TextUtils.isEmpty(downloadKey)) {
            if (BBHelper.isDebug()) {
                LogUtil.addTags("Json")
                        .printBorder().log(DownloadHelper.TAG, "下载失败", "Key 为空", downloadConfig);
            }
            return null;
        }
        //1.获取原来url
        String originUrl = fileTypeHelper.getHelper().getUrl(downloadConfig);

        //2.获取真实可用url
        String newUrl = fileTypeHelper.getHelper().getDownloadUrl(originUrl, downloadConfig);

        //3.获取文件保存路径
        String savePath = fileTypeHelper.getHelper().getFilePath(downloadConfig);

        //4. 获取Icon路径
        String iconUrl = fileTypeHelper.getHelper().getIconUrl(downloadConfig);
        String iconPath = fileTypeHelper.getHelper().getIconPath(downloadConfig);
        // The checks below run only after every getter has already been called, so getDownloadUrl
        // and the path getters can receive configs that are rejected later.
        if (TextUtils.isEmpty(originUrl)) {
            if (BBHelper.isDebug()) {
                LogUtil.addTags("Json")
                        .printBorder().log(DownloadHelper.TAG, "下载失败", "下载地址 为空", downloadConfig);
            }
            return null;
        }
        if (TextUtils.isEmpty(savePath)) {
            if (BBHelper.isDebug()) {
                LogUtil.addTags("Json")
                        .printBorder().log(DownloadHelper.TAG, "下载失败", "保存路径 为空", downloadConfig);
            }
            return null;
        }
        if (TextUtils.isEmpty(newUrl) || !(newUrl.startsWith("http://") || newUrl.startsWith("https://"))) {
            if (BBHelper.isDebug()) {
                LogUtil.addTags("Json")
                        .printBorder().log(DownloadHelper.TAG, "下载失败", "下载地址不合法", downloadConfig);
            }
            return null;
        }
        DownloadInfo downloadInfo = new DownloadInfo();
        //获取自增ID
        int autoId = CommonSpUtil.get().getInt(Constants.DOWNLOAD_INDEX_KEY, 0);
        // The stored counter starts at 0 when absent and is written back before use, so the first
        // download gets ID 1 and the next gets 2, and IDs carry on across restarts. An ID is used
        // up only after every validation passes.
        autoId++;
        CommonSpUtil.get().putInt(Constants.DOWNLOAD_INDEX_KEY, autoId);
        downloadInfo.setId(autoId);
        downloadInfo.setKey(downloadKey);
        downloadInfo.setType(downloadConfig.getType());
        downloadInfo.setUrl(originUrl);
        downloadInfo.setDownloadUrl(newUrl);
        downloadInfo.setFilePath(savePath);
        downloadInfo.setIcon(iconUrl);
        downloadInfo.setIconPath(iconPath);
        // Below, a config priority of 0 means unset: a config priority of 0 with a helper default
        // of 5 gives 5, while a config priority of 2 stays 2.
        downloadInfo.setExtraInfoStr(downloadConfig.getExtraInfoStr());
        //配置优先级，如果没有配置，则取默认。
        downloadInfo.setPriority(downloadConfig.getPriority() == 0 ?
                fileTypeHelper.getHelper().getPriority() : downloadConfig.getPriority());
        return downloadInfo;
    }

    /**
     * Each event goes to every registered helper's listener, not only the one matching
     * downloadInfo's type; any filtering by type is left to the listeners.
     */
    @Override
    public void onPending(final BaseDownloadTask downloadTask, final DownloadInfo downloadInfo) {
        listFileType(new ListFileTypeCallback() {
            @Override
            public void onCallback(FileTypeHelper fileTypeHelper) {
                if (fileTypeHelper != null && fileTypeHelper.getDownloadListener() != null) {
                    fileTypeHelper.getDownloadListener().onPending(downloadTask, downloadInfo);
                }
            }
        });
    }

    /**
     * Same fan-out as onPending, for the start event.
     */
    @Override
    public void onStart(final BaseDownloadTask downloadTask, final DownloadInfo downloadInfo) {
        listFileType(new ListFileTypeCallback() {
            @Override
            public void onCallback(FileTypeHelper fileTypeHelper) {
                if (fileTypeHelper != null && fileTypeHelper.getDownloadListener() != null) {
                    fileTypeHelper.getDownloadListener().onStart(downloadTask, downloadInfo);
                }
            }
        });
    }

    /**
     * Fan-out runs on each progress update, so slow helper listeners delay every other listener.
     */
    @Override
    public void onProgress(final BaseDownloadTask downloadTask, final DownloadInfo downloadInfo) {
        listFileType(new ListFileTypeCallback() {
            @Override
            public void onCallback(FileTypeHelper fileTypeHelper) {
                if (fileTypeHelper != null && fileTypeHelper.getDownloadListener() != null) {
                    fileTypeHelper.getDownloadListener().onProgress(downloadTask, downloadInfo);
                }
            }
        });
    }

    @Override
    public void onPaused(final BaseDownloadTask downloadTask, final DownloadInfo downloadInfo) {
        listFileType(new ListFileTypeCallback() {
            @Override
            public void onCallback(FileTypeHelper fileTypeHelper) {
                if (fileTypeHelper != null && fileTypeHelper.getDownloadListener() != null) {
                    fileTypeHelper.getDownloadListener().onPaused(downloadTask, downloadInfo);
                }
            }
        });
    }

    @Override
    public void onCompleted(final BaseDownloadTask downloadTask, final DownloadInfo downloadInfo) {
        listFileType(new ListFileTypeCallback() {
            @Override
            public void onCallback(FileTypeHelper fileTypeHelper) {
                if (fileTypeHelper != null && fileTypeHelper.getDownloadListener() != null) {
                    fileTypeHelper.getDownloadListener().onCompleted(downloadTask, downloadInfo);
                }
            }
        });
    }

    /**
     * The error code and message are passed through unchanged to every helper listener.
     */
    @Override
    public void onFailed(final BaseDownloadTask downloadTask, final DownloadInfo downloadInfo, final int errorCode, final String errorMsg) {
        listFileType(new ListFileTypeCallback() {
            @Override
            public void onCallback(FileTypeHelper fileTypeHelper) {
                if (fileTypeHelper != null && fileTypeHelper.getDownloadListener() != null) {
                    fileTypeHelper.getDownloadListener().onFailed(downloadTask, downloadInfo, errorCode, errorMsg);
                }
            }
        });
    }


}
