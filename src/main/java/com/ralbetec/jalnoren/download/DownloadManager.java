/*
 * A static facade over the download subsystem. Each call forwards to a singleton:
 * DownloadManagerImpl for starting, pausing, cancelling and listener handling, CacheManager for
 * the cache, DownloadInfoManager for stored download records, and DownloadTaskFactory for image
 * fetches. The URL and path overloads of download all funnel into
 * DownloadManagerImpl.startDownload by building a DownloadConfig first. The queries look up stored
 * records by URL or file path, and they turn a missing record or a thrown exception into null or
 * false. The class holds no fields, so any state or call ordering lives in those singletons.
 */
package com.ralbetec.jalnoren.download;

import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.download.core.CacheManager;
import com.ralbetec.jalnoren.download.core.DownloadConfig;
import com.ralbetec.jalnoren.download.core.DownloadInfo;
import com.ralbetec.jalnoren.download.core.DownloadTaskFactory;
import com.ralbetec.jalnoren.download.data.DownloadInfoManager;
import com.ralbetec.jalnoren.download.template.IDownloadListener;
import com.ralbetec.jalnoren.download.template.IIconDownloadListener;

import java.io.File;

/**
 * Every member is static, so creating an instance gains nothing over calling the class directly.
 */
public class DownloadManager
{

    public DownloadManager()
    {
    }

    /**
     * The key is the identifier that DownloadInfoManager maps URLs and file paths to, and the
     * ByFilePath and ByUrl variants take those inputs instead of the key.
     */
    public static void cancel(String key)
    {
        DownloadManagerImpl.getInstance().cancel(key);
    }

    public static void cancelByFilePath(String filePath)
    {
        DownloadManagerImpl.getInstance().cancelByFilePath(filePath);
    }

    public static void cancelByUrl(String url)
    {
        DownloadManagerImpl.getInstance().cancelByUrl(url);
    }

    public static void clearAllNotification()
    {
    }

    public static void clearCache()
    {
        CacheManager.getInstance().clearCache();
    }

    public static void clearDownloadListener(String key)
    {
        DownloadManagerImpl.getInstance().clearDownloadListener(key);
    }

    public static void clearDownloadListenerByUrl(String url)
    {
        DownloadManagerImpl.getInstance().clearDownloadListenerByUrl(url);
    }

    /**
     * The listener passed on is null, so the caller gets no progress callbacks for this download.
     */
    public static void download(DownloadConfig downloadconfig)
    {
        DownloadManagerImpl.getInstance().startDownload(downloadconfig, null);
    }

    public static void download(DownloadConfig downloadconfig, IDownloadListener idownloadlistener)
    {
        DownloadManagerImpl.getInstance().startDownload(downloadconfig, idownloadlistener);
    }

    /**
     * Only the URL is given, so DownloadConfig.create decides the target location.
     */
    public static void download(String url)
    {
        download(DownloadConfig.create(url), null);
    }

    public static void download(String url, IDownloadListener idownloadlistener)
    {
        download(DownloadConfig.create(url), idownloadlistener);
    }

    public static void download(String url, String filePath)
    {
        download(url, filePath, null);
    }

    public static void download(String url, String filePath, IDownloadListener idownloadlistener)
    {
        download(DownloadConfig.create(url, filePath), idownloadlistener);
    }

    /**
     * ThreadManager runs the fetch, so this returns before the image is written, and with no
     * listener the caller is not told when it finishes.
     */
    public static void downloadImage(final String url, final String filePath)
    {
        ThreadManager.run(new Runnable() {

            public void run()
            {
                DownloadTaskFactory.getInstance().downloadImage(url, filePath, null);
            }

        });
    }

    /**
     * The anonymous Runnable captures the final parameters and hands the listener unchanged to
     * downloadImage.
     */
    public static void downloadImage(final String url, final String filePath, final IIconDownloadListener downloadListener)
    {
        ThreadManager.run(new Runnable() {

            public void run()
            {
                DownloadTaskFactory.getInstance().downloadImage(url, filePath, downloadListener);
            }

        });
    }

    /**
     * This makes the same call as downloadImage, but on the calling thread, so it returns only
     * when downloadImage does.
     */
    public static void downloadImageSync(String url, String filePath)
    {
        DownloadTaskFactory.getInstance().downloadImage(url, filePath, null);
    }

    public static String getCacheFilePath(String url)
    {
        return CacheManager.getInstance().getCachePath(url);
    }

    public static DownloadInfoManager getDataManager()
    {
        return DownloadInfoManager.getInstance();
    }

    /**
     * The stored path is returned whatever the record's state, even if the file is unfinished or
     * no longer on disk; isDownloaded checks both.
     */
    public static String getDownloadFilePath(String url)
    {
        DownloadInfo downloadinfo;
        try
        {
            if ((downloadinfo = getDataManager().getDownloadInfoByUrl(url)) != null)
            {
                return downloadinfo.getFilePath();
            }
        }
        catch (Exception exception)
        {
            // A failed lookup is logged and then reported the same way as having no record.
            exception.printStackTrace();
            return null;
        }
        return null;
    }

    public static boolean isDownloaded(String url)
    {
        DownloadInfo downloadinfo;
        try
        {
            downloadinfo = getDataManager().getDownloadInfoByUrl(url);
            // state 5 marks a finished download; the file must still be on disk
            if (downloadinfo != null && downloadinfo.getState() == 5)
            {
                // A record marked finished whose file was deleted gives false, so callers can
                // download it again.
                return (new File(downloadinfo.getFilePath())).exists();
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            return false;
        }
        return false;
    }

    public static boolean isDownloading(String url)
    {
        // The URL is turned into a key before asking DownloadManagerImpl whether that key is
        // downloading.
        return DownloadManagerImpl.getInstance().isDownloading(DownloadInfoManager.getInstance().getKeyByUrl(url));
    }

    public static boolean isDownloadingByFilePath(String filePath)
    {
        return DownloadManagerImpl.getInstance().isDownloading(DownloadInfoManager.getInstance().getKeyByFilePath(filePath));
    }

    public static void pause(String key)
    {
        DownloadManagerImpl.getInstance().pause(key);
    }

    public static void pauseByFilePath(String filePath)
    {
        DownloadManagerImpl.getInstance().pauseByFilePath(filePath);
    }

    public static void pauseByUrl(String url)
    {
        DownloadManagerImpl.getInstance().pauseByUrl(url);
    }

    /**
     * This detaches one listener from the key, whereas clearDownloadListener takes only the key.
     */
    public static void removeDownloadListener(String key, IDownloadListener idownloadlistener)
    {
        DownloadManagerImpl.getInstance().removeDownloadListener(key, idownloadlistener);
    }

    public static void removeDownloadListenerByUrl(String url, IDownloadListener idownloadlistener)
    {
        DownloadManagerImpl.getInstance().removeDownloadListenerByUrl(url, idownloadlistener);
    }


}
