/*
 * Lazily created singleton that forwards download-task creation and image downloads to a pluggable
 * IDownloadTaskFactory supplied through setFactory. The delegate's init runs either in the
 * constructor, if a factory was set before the singleton existed, or right away in setFactory once
 * the singleton exists. Either call order ends with init called on the delegate. With no delegate
 * set, createDownloadTask returns null and downloadImage does nothing.
 */
package com.ralbetec.jalnoren.download.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.download.template.BaseDownloadTask;
import com.ralbetec.jalnoren.download.template.IDownloadListener;
import com.ralbetec.jalnoren.download.template.IDownloadTaskFactory;
import com.ralbetec.jalnoren.download.template.IIconDownloadListener;

/**
 * Description : 实现单例设计
 */
public class DownloadTaskFactory implements IDownloadTaskFactory {

    private static DownloadTaskFactory INSTANCE = null;

    /**
     * Shared delegate that every instance call forwards to; it can be replaced at any time through
     * setFactory.
     */
    private static IDownloadTaskFactory factoryImpl;

    /**
     * Turns true once the singleton constructor has run; setFactory reads it to decide whether to
     * call init immediately.
     */
    private static boolean hasInit = false;

    /**
     * Double-checked creation: the outer null check skips locking after the first call, and the
     * inner check stops two threads that both passed the outer check from building two instances.
     */
    public static DownloadTaskFactory getInstance() {
        if (INSTANCE == null) {
            synchronized (DownloadTaskFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DownloadTaskFactory();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Initializes a delegate that was registered before the first getInstance call.
     */
    private DownloadTaskFactory() {
        if (factoryImpl != null) {
            factoryImpl.init();
        }
        hasInit = true;
    }


    /**
     * Calling this again after initialization replaces the delegate and calls init on the new one;
     * passing null removes the delegate without error.
     */
    public static void setFactory(IDownloadTaskFactory downloadTaskFactoryImp) {
        factoryImpl = downloadTaskFactoryImp;
        if (hasInit) {
            if (factoryImpl != null) {
                factoryImpl.init();
            }
        }
    }

    /**
     * Intentionally empty here; delegate setup happens in the constructor and setFactory.
     */
    @Override
    public void init() {

    }

    /**
     * 该方法已被废除
     *
     * @param listener
     */
    @Override
    @Deprecated
    public void setGlobalDownloadListener(IDownloadListener listener) {

    }

    /**
     * Returns null when no delegate is registered, so callers have to handle a null task.
     */
    @Override
    public BaseDownloadTask createDownloadTask(int taskID, String key, String downloadUrl, String savePath, boolean isVideo, IDownloadListener listener) {
        if (factoryImpl == null) {
            return null;
        }
        return factoryImpl.createDownloadTask(taskID, key, downloadUrl, savePath, isVideo, listener);
    }

    /**
     * Silently drops the request when no delegate is registered; the listener is not called in
     * that case.
     */
    @Override
    public void downloadImage(String downloadUrl, String savePath, IIconDownloadListener listener) {
        if (factoryImpl == null) {
            return;
        }
        factoryImpl.downloadImage(downloadUrl, savePath,listener);
    }

    /**
     * Reads the app's manifest meta-data Bundle. It returns null when there is no PackageManager
     * or when the lookup throws; the exception is printed, not rethrown.
     */
    private static Bundle getAppMetaData() {
        ApplicationInfo applicationInfo = null;
        try {
            PackageManager pm = BBHelper.getAppContext().getPackageManager();
            if (pm == null) {
                return null;
            }
            applicationInfo = pm.getApplicationInfo(
                    BBHelper.getPackageName(), PackageManager.GET_META_DATA);

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (applicationInfo == null) {
            return null;
        }
        return applicationInfo.metaData;
    }
}
