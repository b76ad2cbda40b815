/*
 * Gives game engines, web pages and the app one set of static native functions, reached either by
 * routing a protocol string or by calling them directly. Most calls use the application context
 * from App. Calls that need an activity take the current one, and openWebNavigator,
 * showParentCenter and openAlbum return early when there is none. dlApk and downloadFile record a
 * percentage in a shared map keyed per request: the progress getters read it, and listener
 * callbacks and cancelDownloadFile update it. A finished dlApk also stores its file path, which
 * installApk uses. Sounds get increasing ids in a second shared map, while recording keeps one
 * recorder and one playback player in static fields guarded by the class lock.
 */
package com.jalnoren.bbmodule.system.jni;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.jalnoren.activity.BaseUnifyWebViewActivity;
import com.jalnoren.activity.WonderfulMallActivity;
import com.jalnoren.app.App;
import com.jalnoren.bbmodule.system.route.BBRoute;
import com.jalnoren.managers.DeviceInfoManager;
import com.jalnoren.managers.GameCallbackManager;
import com.jalnoren.plugins.pao.DownloadManagerPao;
import com.jalnoren.plugins.pao.ParentCenterPao;
import com.jalnoren.utils.BBFileUtil;
import com.jalnoren.utils.BusinessMarketUtil;
import com.jalnoren.utils.KeyChainUtil;
import com.jalnoren.utils.SDCardUtil;
import com.jalnoren.utils.SdUtil;
import com.jalnoren.utils.ToastUtil;
import com.jalnoren.utils.UIUtil;
import com.jalnoren.utils.UserUtil;
import com.jalnoren.utils.deviceutils.DeviceUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.download.core.DownloadInfo;
import com.ralbetec.jalnoren.download.template.BaseDownloadTask;
import com.ralbetec.jalnoren.download.template.IDownloadListener;
import com.ralbetec.jalnoren.verify.base.VerifyManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 游戏引擎、网页与 App 调用原生能力的入口：协议 jalnoren://classify/interface?json 交给 BBRoute，
 * 路由表再调用这里的静态方法。
 * platform："1" 2D 游戏，"2" 3D 游戏，"3" 网页，"4" App。
 */
public class PlatformSystem {

    private static final String TAG = "PlatformSystem";
    /**
     * Platform code used when the app itself opens a protocol, as in the one-argument
     * openProtocol.
     */
    private static final String PLATFORM_APP = "4";
    /**
     * KeyChain key under which getGUID keeps its generated id; deleting this key through
     * deleteKeyChain makes the next getGUID create a new one.
     */
    private static final String KEY_GUID = "platform_guid";

    // ======================== 协议 ========================

    /**
     * 执行协议并返回结果 json
     */
    public static String openProtocol(String url, String platform) {
        // A new route is built for every call with the caller's platform, and the string that go()
        // returns is handed straight back.
        return new BBRoute(platform).link(url).go();
    }

    /**
     * App 自身发起的协议（推送、外链）
     */
    public static String openProtocol(String url) {
        return openProtocol(url, PLATFORM_APP);
    }

    /**
     * Application context from App; it serves services, assets and intents, while screens that
     * need an activity use getActivity.
     */
    private static Context getContext() {
        return App.get();
    }

    /**
     * Current activity as tracked by App; it may be null, which openWebNavigator, showParentCenter
     * and openAlbum check before using it.
     */
    private static Activity getActivity() {
        return App.get().getCurrentAct();
    }

    // ======================== 设备与应用信息 ========================

    public static long getSDTotalSize() {
        try {
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // Total bytes are block count times block size, e.g. 1,000,000 blocks of 4096 bytes
            // give 4,096,000,000; any exception returns 0.
            return statFs.getBlockCountLong() * statFs.getBlockSizeLong();
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    public static long getSDAvailableSize() {
        return SdUtil.getSDAvailableSizeByte();
    }

    public static String getSDCardPath() {
        // The app's external files directory is preferred; when it is null because external
        // storage is unavailable, the shared storage root is used instead.
        File dir = getContext().getExternalFilesDir(null);
        if (dir == null) {
            dir = Environment.getExternalStorageDirectory();
        }
        return dir.getAbsolutePath();
    }

    public static void setKeyChain(String key, String value) {
        KeyChainUtil.get().setKeyChain(key, value);
    }

    public static String getKeyChain(String key) {
        // A missing key comes back as the empty default passed here, never null from this method's
        // side.
        return KeyChainUtil.get().getKeyChain(key, "");
    }

    public static void deleteKeyChain(String key) {
        KeyChainUtil.get().remove(key);
    }

    /**
     * 本机唯一标识，首次生成后保存在 KeyChain 中
     */
    public static String getGUID() {
        // The id is created once from a random UUID and stored, so later calls return the same
        // value while the key stays in KeyChain.
        String guid = KeyChainUtil.get().getKeyChain(KEY_GUID, "");
        if (TextUtils.isEmpty(guid)) {
            guid = UUID.randomUUID().toString();
            KeyChainUtil.get().setKeyChain(KEY_GUID, guid);
        }
        return guid;
    }

    public static String getDeviceId() {
        return DeviceUtil.getDeviceId(getContext());
    }

    public static String getAndroidId() {
        return DeviceInfoManager.get().getAndroidID();
    }

    public static String getCarrier() {
        try {
            // A missing service or any exception yields an empty string instead of propagating.
            TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? "" : tm.getNetworkOperatorName();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static boolean isTablet() {
        return UIUtil.isTablet();
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public static String getLocalMacAddress() {
        return DeviceInfoManager.get().getMac();
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }

    public static String getVersionName() {
        return App.get().versionName;
    }

    public static String getDeviceInfo() {
        // LinkedHashMap keeps insertion order, so the JSON fields come out in the order they are
        // put here.
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("manufacturer", Build.MANUFACTURER);
        info.put("model", Build.MODEL);
        info.put("osVersion", Build.VERSION.RELEASE);
        info.put("sdkInt", Build.VERSION.SDK_INT);
        info.put("width", App.getPhoneConf().getWidth());
        info.put("height", App.getPhoneConf().getHeight());
        info.put("isTablet", isTablet());
        info.put("language", getLanguage());
        info.put("country", getCountry());
        return new Gson().toJson(info);
    }

    public static String getLanguage() {
        return UIUtil.getLanguage();
    }

    public static boolean getDebug() {
        return App.get().debug;
    }

    public static void exit() {
        App.get().exit();
    }

    // ======================== 业务 ========================

    /**
     * 打开网页（type 未用）；没有链接时打开精彩商城
     */
    public static void openWebNavigator(String url, int type) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // An empty or null url opens the mall screen and any other url a web view; both take App's
        // vertical-screen setting, and type is ignored.
        if (TextUtils.isEmpty(url)) {
            WonderfulMallActivity.toActivity(url, App.get().isScreenVertical, activity);
        } else {
            BaseUnifyWebViewActivity.toActivity(activity, App.get().isScreenVertical, url, "");
        }
    }

    /**
     * 家长验证，结果回调给游戏（"showVerify"：success / fail）
     */
    public static void showVerify(int type, String place) {
        // Success and failure reach the game through the old-style callback named showVerify with
        // the string success or fail; the listener arguments are not passed on.
        VerifyManager.verify()
                .setTitleKind(type)
                .setPlace(place)
                .setRequestVoice(false)
                .addSuccessListener(isForceVerify -> GameCallbackManager.gameCallbackByOld("showVerify", "", "success"))
                .addFailListener(isUserCancel -> GameCallbackManager.gameCallbackByOld("showVerify", "", "fail"))
                .show(getActivity());
    }

    public static void showParentCenter() {
        Activity activity = getActivity();
        // Without a current activity the parent center is not shown and nothing is reported.
        if (activity != null) {
            ParentCenterPao.INSTANCE.showParentCenter("game", activity);
        }
    }

    public static String getAge4Umeng() {
        return UserUtil.getUmAge();
    }

    public static String getAppAge() {
        return UserUtil.getAge();
    }

    public static int getLangGroup() {
        return UIUtil.getLanguageInt();
    }

    // ======================== 应用与市场 ========================

    public static boolean isWXInstalled() {
        return isInstalled("com.tencent.mm");
    }

    public static boolean isQQInstalled() {
        return isInstalled("com.tencent.mobileqq");
    }

    public static boolean checkSamsungMarket() {
        return isInstalled("com.sec.android.app.samsungapps");
    }

    public static boolean checkXiaoMiMarket() {
        return isInstalled("com.xiaomi.market");
    }

    /**
     * 是否有能打开 market:// 链接的应用市场
     */
    public static boolean checkDownloadMarket() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
        // True when at least one installed activity can handle a market details link for this
        // app's own package.
        return !getContext().getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    private static boolean isInstalled(String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which becomes false.
            getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 已安装应用的版本号，未安装时为 -1
     */
    public static int getApkVersionCode(String packageName) {
        try {
            // A missing package takes the same exception path as isInstalled and is reported as
            // -1.
            PackageInfo info = getContext().getPackageManager().getPackageInfo(packageName, 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    public static void openOtherMarket(String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The market link is tried first; if no activity accepts it, startActivity returns false
        // and the store's web page opens in a browser instead.
        if (!startActivity(intent)) {
            openBrowser("https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    public static void giveMePraise(String packageName) {
        BusinessMarketUtil.giveMePraise(packageName);
    }

    public static void launchApp(String packageName, Boolean isCleanup) {
        // Null when the package is missing or has no launcher activity, in which case nothing is
        // started.
        Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A null isCleanup counts as false; with true, CLEAR_TASK together with NEW_TASK clears
        // the target app's existing task before its launcher activity starts.
        if (isCleanup != null && isCleanup) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        startActivity(intent);
    }

    public static void uninstallApp(String packageName) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 安装指定的 apk 文件
     */
    public static void install(String filePath, String appKey, String type) {
        File file = new File(filePath);
        if (!file.exists()) {
            // appKey and type are used only in this log line.
            LogUtil.e(TAG, "install: no file " + filePath + " for " + appKey + " (" + type + ")");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From API 24 a file URI cannot be handed to another app, so a content URI from
        // FileProvider with authority packageName plus .bb.fileprovider is used; that provider
        // must be declared and cover the file's directory, or getUriForFile throws.
        Uri uri = Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".bb.fileprovider", file)
                : Uri.fromFile(file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // GRANT_READ_URI_PERMISSION lets the installer read the content URI; NEW_TASK is needed
        // because the intent starts from the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    /**
     * 安装已通过 dlApk 下载完成的应用
     */
    public static void installApk(String appKey) {
        // Only a dlApk that reached onCompleted has a path here; for any other appKey the call
        // does nothing.
        String path = APK_PATHS.get(appKey);
        if (path != null) {
            install(path, appKey, "");
        }
    }

    public static void joinQQGroup() {
        UserUtil.joinQQGroup("");
    }

    public static void openBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public static void openAlbum() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Started from the activity instead of the application context, so no NEW_TASK flag is
        // needed; a failed start is only logged.
        Intent intent = BBFileUtil.choosePicture();
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts from the application context, which needs FLAG_ACTIVITY_NEW_TASK, and every caller in
     * this file adds it. Returns false instead of throwing when no activity handles the intent,
     * which openOtherMarket uses for its fallback.
     */
    private static boolean startActivity(Intent intent) {
        try {
            getContext().startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // ======================== 文件 ========================

    /**
     * 解压 zip 到目录，成功返回 true
     */
    public static boolean unzip(String filePath, String desPath) {
        File dest = new File(desPath);
        // The destination is created when missing; if that fails, false is returned before the
        // archive is opened.
        if (!dest.exists() && !dest.mkdirs()) {
            return false;
        }
        try (ZipInputStream zis = new ZipInputStream(new java.io.FileInputStream(filePath))) {
            // The trailing separator keeps a sibling such as /data/outX from passing the prefix
            // check for /data/out.
            String destCanonical = dest.getCanonicalPath() + File.separator;
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zis.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                // An entry such as ../x resolves above the destination; the loop moves on to the
                // next entry, so the call can still return true.
                if (!out.getCanonicalPath().startsWith(destCanonical)) {
                    continue; //不允许解压到目标目录之外
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parent folders are created because an archive may list a file without a
                // directory entry before it.
                File parent = out.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (OutputStream os = new FileOutputStream(out)) {
                    int len;
                    // zis.read stops at the end of the current entry, so each output file gets
                    // only its own bytes; an existing file of the same name is overwritten.
                    while ((len = zis.read(buffer)) > 0) {
                        os.write(buffer, 0, len);
                    }
                }
            }
            // True also when entries were skipped; any I/O error returns false, and files written
            // before it remain on disk.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 把 assets 中的文件拷贝到 dir/fileName
     */
    public static void copyAssets(String filePath, String dir, String fileName) {
        File dirFile = new File(dir);
        // Missing directories are created; copy errors, including a missing asset, are only logged
        // and nothing is returned.
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        try (InputStream is = getContext().getAssets().open(filePath);
             OutputStream os = new FileOutputStream(new File(dirFile, fileName))) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) > 0) {
                os.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isExistInSDCard(String filePath) {
        return SDCardUtil.checkFileExist(filePath);
    }

    /**
     * 应用私有目录（files）下是否存在该文件
     */
    public static boolean checkFileInFilesDir(String filePath) {
        return new File(getContext().getFilesDir(), filePath).exists();
    }

    public static boolean existsAssets(String filePath) {
        // open succeeds only for a file and throws for a directory, so the fallback lists the path
        // and counts a non-empty directory as existing; an empty or missing one gives false.
        try (InputStream ignored = getContext().getAssets().open(filePath)) {
            return true;
        } catch (Exception e) {
            try {
                String[] list = getContext().getAssets().list(filePath);
                return list != null && list.length > 0;
            } catch (Exception ignore) {
                return false;
            }
        }
    }

    /**
     * assets 目录下的文件列表（json 数组）
     */
    public static String filepathes(String dirPath) {
        List<String> paths = new ArrayList<>();
        try {
            // Null lists the asset root. Each name is prefixed with the directory, e.g. dirPath
            // snd and entry a.mp3 give snd/a.mp3; an error or empty directory gives [].
            String[] list = getContext().getAssets().list(dirPath == null ? "" : dirPath);
            if (list != null) {
                for (String name : list) {
                    paths.add(TextUtils.isEmpty(dirPath) ? name : dirPath + "/" + name);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Gson().toJson(paths);
    }

    public static void removeDirectory(String dirPath) {
        BBFileUtil.removeDirectory(dirPath);
    }

    public static void removeDirectoryThread(final String dirPath) {
        // Deletion runs on a new thread and the call returns at once; completion is not reported.
        new Thread(() -> BBFileUtil.removeDirectory(dirPath)).start();
    }

    public static boolean removeFile(String filePath) {
        File file = new File(filePath);
        // False when the file is absent or cannot be deleted.
        return file.exists() && file.delete();
    }

    public static void deleteDir4SDCard(String dirPath) {
        SDCardUtil.deleteDir4SDCard(dirPath);
    }

    /**
     * 是否是完整的 png（能读出尺寸）
     */
    public static boolean isCompletePng(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read, so no pixels are allocated; a file that cannot be decoded
        // leaves the sizes non-positive and the result is false.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        return options.outWidth > 0 && options.outHeight > 0;
    }

    public static boolean isCurrentHaveSDCardPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true; //分区存储，应用目录无需权限
        }
        return getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    // ======================== 下载 ========================

    private static final Map<String, Integer> PROGRESS_BY_KEY = new ConcurrentHashMap<>();
    /**
     * PROGRESS_BY_KEY holds 0 to 100 per download key, written by listener callbacks and read by
     * the getters; APK_PATHS maps an app key to the file of its finished dlApk.
     */
    private static final Map<String, String> APK_PATHS = new ConcurrentHashMap<>();

    private static String progressKey(String url, String appKey) {
        // dlApk and getApkDlProgress share this key, e.g. url u and app key k give u|k;
        // downloadFile stores its spKey unchanged in the same map.
        return url + "|" + appKey;
    }

    /**
     * 从服务器下载文件到 savePath（后缀 suffixName）
     */
    public static void download(String url, String savePath, String suffixName) {
        // No listener is passed, so this download records nothing in PROGRESS_BY_KEY.
        DownloadManagerPao.startDownloadFromServer(url, savePath, suffixName, null);
    }

    /**
     * apk 下载进度（0-100），未下载为 -1
     */
    public static int getApkDlProgress(String url, String appKey) {
        Integer progress = PROGRESS_BY_KEY.get(progressKey(url, appKey));
        // A key with no entry, because it was never started or it failed, reads as -1.
        return progress == null ? -1 : progress;
    }

    public static int getApkDlProgress(String url, String appKey, String dirPath) {
        int progress = getApkDlProgress(url, appKey);
        // With no recorded progress, an appKey.apk already in dirPath counts as finished, e.g.
        // when the process restarted and the in-memory map is empty.
        if (progress == -1 && !TextUtils.isEmpty(dirPath) && new File(dirPath, appKey + ".apk").exists()) {
            return 100;
        }
        return progress;
    }

    public static void cancel(String filePath) {
        // Only the download is cancelled; any progress entry for it stays in PROGRESS_BY_KEY.
        DownloadManagerPao.cancelByFilePath(filePath, true);
    }

    /**
     * 下载 apk；rightNow 为 true 时下载完成立即安装
     */
    public static void dlApk(final String url, final String appKey, String adType, final boolean rightNow) {
        // The external downloads folder is used, or internal files when it is unavailable; the
        // file name appKey.apk matches what the dirPath overload of getApkDlProgress looks for.
        File dir = getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = getContext().getFilesDir();
        }
        final String filePath = new File(dir, appKey + ".apk").getAbsolutePath();
        final String key = progressKey(url, appKey);
        // Progress starts at 0 so the getters report a running download instead of -1 until the
        // first update arrives.
        PROGRESS_BY_KEY.put(key, 0);
        DownloadManagerPao.startDownloadApk(url, appKey, filePath, "", appKey, rightNow, false, false, "",
                new ProgressListener(key) {
                    @Override
                    public void onCompleted(BaseDownloadTask task, DownloadInfo downloadInfo) {
                        // super writes 100 first, then the path is stored for installApk.
                        super.onCompleted(task, downloadInfo);
                        APK_PATHS.put(appKey, filePath);
                    }
                });
    }

    /**
     * 下载文件，进度记在 spKey 下；isInstallation 为 true 时完成后安装
     */
    public static void downloadFile(String url, final String filePath, String spKey, final String appKey,
                                    final boolean isInstallation) {
        // Same start at 0 as dlApk but under spKey; a second download with the same spKey
        // overwrites the first one's progress.
        PROGRESS_BY_KEY.put(spKey, 0);
        DownloadManagerPao.startDownload(url, appKey, filePath, "", false, false, new ProgressListener(spKey) {
            @Override
            public void onCompleted(BaseDownloadTask task, DownloadInfo downloadInfo) {
                super.onCompleted(task, downloadInfo);
                // Installs only when asked; the finished path is not stored in APK_PATHS, so
                // installApk cannot find this file.
                if (isInstallation) {
                    install(filePath, appKey, "");
                }
            }
        });
    }

    public static int getDownloadProcess(String spKey) {
        Integer progress = PROGRESS_BY_KEY.get(spKey);
        return progress == null ? -1 : progress;
    }

    /**
     * onPaused does nothing, so the last recorded percentage stays visible while paused.
     */
    public static void pauseDownloadFile(String filePath) {
        DownloadManagerPao.pauseByFilePath(filePath);
    }

    public static void cancelDownloadFile(String filePath, String spKey) {
        DownloadManagerPao.cancelByFilePath(filePath, true);
        // Removing spKey makes getDownloadProcess return -1 afterwards.
        PROGRESS_BY_KEY.remove(spKey);
    }

    /**
     * Mirrors one download's callbacks into PROGRESS_BY_KEY under a single key: progress copies
     * the percentage, completion writes 100 and failure removes the entry.
     */
    private static class ProgressListener implements IDownloadListener {
        private final String key;

        ProgressListener(String key) {
            this.key = key;
        }

        @Override
        public void onPending(BaseDownloadTask task, DownloadInfo downloadInfo) {
        }

        @Override
        public void onStart(BaseDownloadTask task, DownloadInfo downloadInfo) {
        }

        @Override
        public void onProgress(BaseDownloadTask task, DownloadInfo downloadInfo) {
            PROGRESS_BY_KEY.put(key, downloadInfo.progress);
        }

        @Override
        public void onPaused(BaseDownloadTask task, DownloadInfo downloadInfo) {
        }

        @Override
        public void onCompleted(BaseDownloadTask task, DownloadInfo downloadInfo) {
            PROGRESS_BY_KEY.put(key, 100);
        }

        @Override
        public void onFailed(BaseDownloadTask task, DownloadInfo downloadInfo, int errorCode, String errorMsg) {
            // Removal makes the getters fall back to -1, or to the file check in the dirPath
            // overload.
            PROGRESS_BY_KEY.remove(key);
        }
    }

    // ======================== 声音 ========================

    private static final AtomicInteger SOUND_ID = new AtomicInteger(0);
    /**
     * SOUND_ID is incremented before use, so the first id is 1 and never equals the -1 failure
     * value; SOUNDS holds players until they finish without looping or are stopped.
     */
    private static final Map<Integer, MediaPlayer> SOUNDS = new ConcurrentHashMap<>();

    /**
     * A path that exists on disk is read directly and anything else is opened as an asset; prepare
     * runs synchronously, so the returned player can start or report its duration at once.
     */
    private static MediaPlayer createPlayer(String soundName) throws Exception {
        MediaPlayer player = new MediaPlayer();
        if (new File(soundName).exists()) {
            player.setDataSource(soundName);
        } else {
            AssetFileDescriptor afd = getContext().getAssets().openFd(soundName);
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // setDataSource has already taken the data, so the descriptor is closed here.
            afd.close();
        }
        player.prepare();
        return player;
    }

    /**
     * 播放声音（文件路径或 assets 路径），返回声音 id，失败返回 -1
     */
    public static int playSound(String soundName, boolean isLoop) {
        try {
            final MediaPlayer player = createPlayer(soundName);
            // The id is taken only after the player was created, so failed calls do not consume
            // one.
            final int id = SOUND_ID.incrementAndGet();
            player.setLooping(isLoop);
            // A non-looping sound removes and releases itself at its end; a looping one stays in
            // SOUNDS until stopSound.
            player.setOnCompletionListener(mp -> {
                if (!mp.isLooping()) {
                    SOUNDS.remove(id);
                    mp.release();
                }
            });
            SOUNDS.put(id, player);
            player.start();
            return id;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 声音时长（秒）
     */
    public static double soundDuration(String soundName) {
        MediaPlayer player = null;
        try {
            player = createPlayer(soundName);
            // Duration is in milliseconds, e.g. 2500 gives 2.5 seconds; the temporary player is
            // released in every case and failures return 0.
            return player.getDuration() / 1000.0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            if (player != null) {
                player.release();
            }
        }
    }

    public static void pauseSound(int soundId) {
        MediaPlayer player = SOUNDS.get(soundId);
        // Unknown ids are ignored.
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public static void resumeSound(int soundId) {
        MediaPlayer player = SOUNDS.get(soundId);
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    public static void stopSound(int soundId) {
        // Removing before stopping means a second stopSound for the same id finds nothing and does
        // not release twice.
        MediaPlayer player = SOUNDS.remove(soundId);
        if (player != null) {
            player.stop();
            player.release();
        }
    }

    public static void stopAllSound() {
        // Keys are copied first because stopSound removes entries during the loop.
        for (Integer id : new ArrayList<>(SOUNDS.keySet())) {
            stopSound(id);
        }
    }

    public static void pauseAllSound() {
        // pauseSound and resumeSound leave SOUNDS unchanged, so the live key set is iterated
        // directly.
        for (Integer id : SOUNDS.keySet()) {
            pauseSound(id);
        }
    }

    public static void resumeAllSound() {
        for (Integer id : SOUNDS.keySet()) {
            resumeSound(id);
        }
    }

    public static void changeAudioVolume(String soundId, float volume) {
        try {
            // The id arrives as a string; a non-numeric one is logged and ignored. The same volume
            // goes to both channels.
            MediaPlayer player = SOUNDS.get(Integer.parseInt(soundId));
            if (player != null) {
                player.setVolume(volume, volume);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public static void vibrate() {
        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            // Vibrates for 200 milliseconds.
            vibrator.vibrate(200);
        }
    }

    // ======================== 录音 ========================

    private static MediaRecorder recorder;
    /**
     * recorder and recordPlayer allow one recording and one playback at a time; recordPlayer is
     * kept apart from SOUNDS, so the all-sound calls do not touch it.
     */
    private static MediaPlayer recordPlayer;
    /**
     * muteListen is only set and read by the three methods below.
     */
    private static boolean muteListen;

    public static boolean canRecord() {
        return getContext().checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 录音到 path。变速变调参数（tempo、pitch、rate）没有可用的音频处理库，录下的是原声。
     */
    public static synchronized void startRecord(String path, int format, int encoder, float tempo, float pitch, float rate) {
        // Any running recording is stopped first so only one recorder exists; a missing path or
        // microphone permission then ends the call silently.
        stopRecord();
        if (TextUtils.isEmpty(path) || !canRecord()) {
            return;
        }
        try {
            File parent = new File(path).getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // 0 selects MPEG_4 and AAC; other values are passed on as MediaRecorder constants, and
            // one the recorder rejects lands in the catch below.
            recorder.setOutputFormat(format == 0 ? MediaRecorder.OutputFormat.MPEG_4 : format);
            recorder.setAudioEncoder(encoder == 0 ? MediaRecorder.AudioEncoder.AAC : encoder);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // The half-configured recorder is released so the field is null and recordAveragePower
            // returns 0.
            releaseRecorder();
        }
    }

    public static synchronized void stopRecord() {
        if (recorder != null) {
            try {
                // A failing stop is only logged; release still runs, so recorder is null
                // afterwards.
                recorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            releaseRecorder();
        }
    }

    private static void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    public static synchronized void playRecord(String filePath) {
        // Only one playback at a time; the player is not released at its end and stays until
        // stopPlayRecord or the next playRecord.
        stopPlayRecord();
        try {
            recordPlayer = createPlayer(filePath);
            recordPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            recordPlayer = null;
        }
    }

    public static synchronized void stopPlayRecord() {
        if (recordPlayer != null) {
            recordPlayer.stop();
            recordPlayer.release();
            recordPlayer = null;
        }
    }

    /**
     * 录音的平均音量（0-1）
     */
    public static synchronized double recordAveragePower() {
        if (recorder == null) {
            return 0;
        }
        try {
            // getMaxAmplitude gives the peak since its previous call, 0 to 32767, scaled here to
            // 0..1, e.g. 16384 gives about 0.5.
            return recorder.getMaxAmplitude() / 32767.0;
        } catch (Exception e) {
            return 0;
        }
    }

    public static void startMuteListen() {
        muteListen = true;
    }

    public static void stopMuteListen() {
        muteListen = false;
    }

    public static boolean isMuteListen() {
        return muteListen;
    }

    // ======================== 其它 ========================

    public static void showToast(String msg) {
        ToastUtil.showToastShort(msg);
    }

    public static void showToastLong(String msg) {
        ToastUtil.showToastLong(msg);
    }

    /**
     * 游戏日志：写到日志输出
     */
    public static void addGameLog(String msg, String success, Integer type) {
        // Logged at error level with type and success in the message; nothing else is done with
        // it.
        LogUtil.e(TAG, "gameLog type=" + type + " success=" + success + " msg=" + msg);
    }
}
