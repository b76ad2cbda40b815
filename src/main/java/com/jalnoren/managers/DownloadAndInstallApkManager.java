/*
 * A singleton turns an OpenAppBean into one action, with appKey serving as both package name and
 * file name. The package file is kept at APK_PATH plus appKey plus ".apk".
 * BaseServiceManager.removeRubbish clears that folder after a week, so until then a cached file is
 * reused. install builds an ACTION_VIEW intent for the system package installer.
 */
package com.jalnoren.managers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.jalnoren.app.App;
import com.jalnoren.app.C;
import com.jalnoren.bean.OpenAppBean;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.BusinessMarketUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.download.DownloadManager;
import com.ralbetec.jalnoren.download.core.DownloadInfo;
import com.ralbetec.jalnoren.download.template.BaseDownloadTask;
import com.ralbetec.jalnoren.download.template.DownloadListener;

import java.io.File;

/**
 * Opens a recommended app: launched if installed, otherwise its package is downloaded from the
 * given address into the public APK folder and handed to the system installer; without an address
 * the store page is opened.
 */
public class DownloadAndInstallApkManager {

    private static final String TAG = "DownloadAndInstallApk";

    private static final DownloadAndInstallApkManager INSTANCE = new DownloadAndInstallApkManager();

    public static DownloadAndInstallApkManager get() {
        return INSTANCE;
    }

    public void installPublicApk(final OpenAppBean bean) {
        // A missing bean or empty appKey does nothing at all.
        if (bean == null || TextUtils.isEmpty(bean.appKey)) {
            return;
        }
        Context context = App.get();
        if (ApkUtil.isInstalled(bean.appKey)) {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(bean.appKey);
            if (launch != null) {
                // The application context is not an activity, so starting an activity from it
                // needs NEW_TASK.
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launch);
                return;
            }
        }
        // An installed app with no launch intent falls through to here and gets the store page or
        // its package.
        if (TextUtils.isEmpty(bean.url)) {
            BusinessMarketUtil.openApp(bean);
            return;
        }
        final String filePath = C.Path.APK_PATH + bean.appKey + ".apk";
        // An existing file is installed at once, with no new download. For example, appKey
        // "com.example.game" maps to APK_PATH + "com.example.game.apk".
        if (new File(filePath).exists()) {
            install(filePath);
            return;
        }
        DownloadManager.download(bean.url, filePath, new DownloadListener() {
            @Override
            public void onCompleted(BaseDownloadTask downloadTask, DownloadInfo downloadInfo) {
                install(filePath);
            }

            @Override
            public void onFailed(BaseDownloadTask downloadTask, DownloadInfo downloadInfo, int code, String msg) {
                // A failed download is only logged; the caller gets no signal and no installer
                // opens.
                LogUtil.e(TAG, "download failed: " + bean.appKey + " " + code + " " + msg);
            }
        });
    }

    private void install(String filePath) {
        Context context = App.get();
        File file = new File(filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".bb.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
