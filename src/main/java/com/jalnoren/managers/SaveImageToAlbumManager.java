/*
 * Saves an image to the system photo album, starting from either a local file path or a download
 * URL. Both public entry points first store the image string and platform on the shared singleton,
 * so that a permission grant arriving later in onRequestPermissionsResult can replay the same
 * request. The URL entry point reuses a copy already downloaded into the app's own save_to_album
 * folder, or downloads a new one, and then joins the local path at saveToAlbum. saveToAlbum checks
 * the extension, write permission and free space, then hands the write to ThreadManager. From
 * Android R the write goes through MediaStore; older versions copy the file into DCIM and request
 * a media scan. Results are reported through saveEnd, which clears the stored state, shows a toast
 * and dispatches on the platform.
 */
package com.jalnoren.managers;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.jalnoren.app.App;
import com.jalnoren.app.C;
import com.jalnoren.plugins.pao.DownloadManagerPao;
import com.jalnoren.utils.BBFileUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.SDCardUtil;
import com.jalnoren.utils.SdUtil;
import com.jalnoren.utils.StringUtil;
import com.jalnoren.utils.ToastUtil;
import com.jalnoren.utils.permissionsutils.PermissionUtil;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.download.DownloadManager;
import com.ralbetec.jalnoren.download.core.DownloadInfo;
import com.ralbetec.jalnoren.download.template.BaseDownloadTask;
import com.ralbetec.jalnoren.download.template.DownloadListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Desc 保存图片到相册管理类
 */
public class SaveImageToAlbumManager {
    /**
     * 保存至相册回调的key
     */
    public static final String SAVE_ALBUM_CALLBACK = "SAVE_ALBUM_CALLBACK";
    /**
     * Created eagerly and shared by every caller, so curPlatform and curImageStr belong to
     * whichever request set them last. A second request started before the first ends overwrites
     * them.
     */
    private static final SaveImageToAlbumManager INSTANCE = new SaveImageToAlbumManager();
    private static final String TAG = "保存图片到相册";
    /**
     * 存放保存到相册图片的目录
     */
    private static final String SAVE_IMAGE_FOLDER_NAME = "save_to_album";
    /**
     * 当前来源 （1、2：游戏平台 //3：WebViewActivity平台）
     */
    private String curPlatform;
    /**
     * 当前图片信息（网络url或本地路径）
     */
    private String curImageStr;

    /**
     * No lazy creation or locking is needed here because INSTANCE is built during class
     * initialisation.
     */
    public static SaveImageToAlbumManager get() {
        return INSTANCE;
    }

    /**
     * 从本地保存图片到相册
     *
     * @param path     本地路径
     * @param platform 目标平台 （1、2：游戏平台 //3：WebViewActivity平台）
     */
    public void saveImageToAlbumWithLocal(final String path, String platform) {
        //0.准备好数据
        setCurPlatform(platform);
        // Stored before validation so that the replay after a permission grant, and the platform
        // check in saveEnd, both see this request; saveEnd empties them again.
        setCurImageStr(path);
        //1.判断传值
        if (TextUtils.isEmpty(path)) {
            LogUtil.i(TAG, "路径为空");
            // An empty path ends immediately with ERROR_UNKNOWN, which also clears the values just
            // stored.
            saveEnd(SaveCode.ERROR_UNKNOWN);
            return;
        }
        //2.判断图片是否存在
        if (!BBFileUtil.checkFile(path)) {
            // A missing local file is reported as ERROR_UNKNOWN as well, not as a separate code.
            LogUtil.i(TAG, "图片不存在");
            saveEnd(SaveCode.ERROR_UNKNOWN);
            return;
        }
        //3.保存至相册
        saveToAlbum(path);
        // This log is written after saveToAlbum returns, and the album write may already be
        // running on another thread by then.
        LogUtil.i(TAG, "图片已存在，准备保存到相册");
    }

    /**
     * 从网络保存图片到相册
     *
     * @param url      图片下载的url
     * @param platform 目标平台 （1、2：游戏平台 //3：WebViewActivity平台）
     */
    public void saveImageToAlbumWithOnline(String url, String platform) {
        //0.准备数据
        setCurPlatform(platform);
        // A URL is stored so that saveImageToAlbumAgain, which routes strings starting with "http"
        // back to this method, can repeat the whole online flow.
        setCurImageStr(url);
        //1.校验传参
        if (TextUtils.isEmpty(url)) {
            LogUtil.i(TAG, "url为空");
            // An empty URL ends with ERROR_UNKNOWN before any file name is derived.
            saveEnd(SaveCode.ERROR_UNKNOWN);
            return;
        }
        //2.判断下载图片的文件名
        String mFileName = StringUtil.getFileName(url);
        //3.获取本地保存路径
        String mLocalFilePath = getLocalFilePath(mFileName);
        // The local path is the app's own path prefix followed by save_to_album/ and the derived
        // name; for example, if getFileName returns a.png, the path ends in save_to_album/a.png.
        LogUtil.i(TAG, "fileName:" + mFileName);
        LogUtil.i(TAG, "filePath:" + mLocalFilePath);
        //4.判断文件存在则保存至相册
        if (BBFileUtil.checkFile(mLocalFilePath)) {
            // An existing copy skips both the network check and the download, so a file downloaded
            // earlier can still be saved while offline.
            LogUtil.i(TAG, "图片已经存在，准备保存到相册");
            //保存已存在的本地图片至相册
            saveToAlbum(mLocalFilePath);
            return;
        }
        //5.判断是否有网络
        if (!NetUtil.isNetActive()) {
            LogUtil.i(TAG, "当前无网络");
            // ERROR_NET is reported only when no local copy exists and the network is inactive.
            saveEnd(SaveCode.ERROR_NET);
            return;
        }
        //6.下载图片，保存至默认目录
        DownloadManager.download(url, DownloadManagerPao.getFilePath(url, null, null, getFolder()), new DownloadListener() {
            // After download the album step uses mLocalFilePath, the path built in step 3, rather
            // than a path read from downloadInfo. The download target is derived from the same URL
            // and getFolder().
            @Override
            public void onCompleted(BaseDownloadTask task, DownloadInfo downloadInfo) {
                LogUtil.i(TAG, "下载完成");
                // The toast is shown only in debug builds, as reported by BBHelper.isDebug.
                if (BBHelper.isDebug()) {
                    ToastUtil.showToastShort("下载完成");
                }
                //保存至相册
                saveToAlbum(mLocalFilePath);
            }

            // super.onFailed runs first; the failure code and message go only to it and to the
            // log, and the caller sees ERROR_UNKNOWN.
            @Override
            public void onFailed(BaseDownloadTask task, DownloadInfo downloadInfo, int code, String msg) {
                super.onFailed(task, downloadInfo, code, msg);
                LogUtil.i(TAG, "下载失败");
                saveEnd(SaveCode.ERROR_UNKNOWN);
            }
        });
    }

    /**
     * 获取保存图片到相册的父文件夹
     *
     * @return 目录path
     */
    private String getFolder() {
        // Uses the same prefix and folder name as getLocalFilePath, with a trailing slash, so the
        // download folder and the file checked for reuse share one directory.
        return C.Path.SDCARD_SELF_PATH + SAVE_IMAGE_FOLDER_NAME + "/";
    }

    /**
     * 保存图片至系统相册
     *
     * @param path 保存的图片路径
     */
    private void saveToAlbum(final String path) {
        //0.判断类型
        if (!path.endsWith(".png")) {
            // Only paths ending exactly in ".png" continue; the check is case-sensitive, so
            // "a.PNG" or "a.jpg" ends with ERROR_UNKNOWN.
            LogUtil.e(TAG, "文件类型异常");
            saveEnd(SaveCode.ERROR_UNKNOWN);
            return;
        }
        //1.检查文件读写权限
        if (!PermissionUtil.hasPermission(StringUtil.getPermission("WRITE_EXTERNAL_STORAGE"))) {
            // Without write permission this returns without calling saveEnd. The stored image and
            // platform are kept so they can be replayed on a grant. On Android M and later a
            // request is shown first; on earlier versions the method just returns.
            LogUtil.i(TAG, "无权限，申请权限");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Request code 12001 must match the value checked in onRequestPermissionsResult,
                // or the grant never triggers the replay.
                RequestPermissionManager.requestPermissionsByTip(App.get().getCurAct(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12001, false);
            }
            return;
        }
        //2.判断空间是否足够
        if (sdCardIsFull()) {
            // A full card is reported as ERROR_INSUFFICIENT_SPACE and nothing is written.
            LogUtil.e(TAG, "SDCard已满");
            //空间不足
            saveEnd(SaveCode.ERROR_INSUFFICIENT_SPACE);
            return;
        }
        //3.权限有、空间有 则保存
        ThreadManager.run(new Runnable() {
            // The write runs inside the Runnable given to ThreadManager.run, using the application
            // object from App.get() as the Context. saveEnd, including its toast and state
            // clearing, is called from whatever thread runs it.
            public void run() {
                saveImageToAlbum(App.get(), path);
            }
        });
    }

    /**
     * 把图片保存至系统相册
     */
    private void saveImageToAlbum(Context context, String path) {
        try {
            LogUtil.i(TAG, "保存到相册");
            // On Android R and later the image goes through MediaStore, with a millisecond
            // timestamp as its title and an empty description.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                String url = insertImage(context.getContentResolver(), path, System.currentTimeMillis() + "", "");
                // An empty or null result from insertImage never reaches saveEnd here; the inner
                // insertImage methods report their own failures.
                if (!TextUtils.isEmpty(url)) {
                    // Success is reported only when insertImage returned a non-empty Uri string.
                    LogUtil.i(TAG, "保存成功");
                    //保存成功
                    saveEnd(SaveCode.SUCCESS);
                }
            } else {
                File file = new File(path);
                // The copy goes to DCIM/Camera/ if that directory exists; otherwise it falls back
                // to the DCIM root, creating the root only if it is missing too.
                String localPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/" + "Camera" + "/";
                if (!SDCardUtil.checkDirExist(localPath)) {
                    localPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/";
                    if (!SDCardUtil.checkDirExist(localPath)) {
                        SDCardUtil.createDir2SDCard(localPath);
                    }
                }
                // The millisecond timestamp names each copy, so saves get distinct files unless
                // two happen within the same millisecond. The source file is left in place.
                File destFile = new File(localPath + System.currentTimeMillis() + ".png");
                BBFileUtil.copyFile(file, destFile);
                // 通知图库更新
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUrl = Uri.fromFile(destFile);
                mediaScanIntent.setData(contentUrl);
                context.sendBroadcast(mediaScanIntent);
                LogUtil.i(TAG, "保存成功");
                //保存成功
                saveEnd(SaveCode.SUCCESS);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "未知错误");
            // Any exception in either branch, including FileNotFoundException from insertImage,
            // ends with ERROR_UNKNOWN.
            saveEnd(SaveCode.ERROR_UNKNOWN);
        }
    }

    /**
     * Opens the file only to raise FileNotFoundException for a missing path; the stream is never
     * read. The Bitmap is decoded straight from the path and passed to the Bitmap overload. Any
     * exception after opening is reported through saveEnd, and "" is returned.
     */
    private String insertImage(ContentResolver cr, String path, String name, String description) throws FileNotFoundException {
        FileInputStream fis = new FileInputStream(path);
        String value;
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            value = insertImage(cr, bitmap, name, description);
            // Recycling frees the decoded pixels once MediaStore has its compressed copy.
            bitmap.recycle();
        } catch (Exception e) {
            //保存失败
            saveEnd(SaveCode.ERROR_UNKNOWN);
            value = "";
        } finally {
            try {
                // A failure to close is ignored, so it cannot replace the returned value.
                fis.close();
            } catch (IOException e) {
            }
        }
        return value;
    }

    /**
     * Inserts a MediaStore row with the given title, description and MIME type, then writes the
     * bitmap into that row's Uri. It returns the Uri as a string, or null when no bitmap was given
     * or the write failed.
     */
    private String insertImage(ContentResolver cr, Bitmap source, String title, String description) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, title);
        values.put(MediaStore.Images.Media.DESCRIPTION, description);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

        Uri url = null;
        String stringUrl = null;    /* value to be returned */

        try {
            // insert creates the album entry and returns its Uri; the image bytes are written into
            // that Uri afterwards.
            url = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (source != null) {
                OutputStream imageOut = cr.openOutputStream(url);
                try {
                    // Compresses as JPEG at quality 50 on a scale of 0 to 100.
                    source.compress(Bitmap.CompressFormat.JPEG, 50, imageOut);
                } finally {
                    // Closing in finally releases the stream even if compress throws; the catch
                    // below then removes the row.
                    imageOut.close();
                }
            } else {
                // A null bitmap removes the empty row and returns null without calling saveEnd
                // here.
                cr.delete(url, null, null);
                url = null;
            }
        } catch (Exception e) {
            // Deleting the row keeps a failed write from leaving an empty entry in the album.
            if (url != null) {
                cr.delete(url, null, null);
                url = null;
            }
            LogUtil.e(TAG, "写入相册失败");
            //保存失败
            saveEnd(SaveCode.ERROR_UNKNOWN);
        }

        // A non-null url here means both the insert and the write succeeded.
        if (url != null) {
            stringUrl = url.toString();
        }

        return stringUrl;
    }

    /**
     * 请求权限回调
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        //保存图片
        if (requestCode == 12001) {
            // 存储权限已授予
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Only request code 12001 is handled. On a grant the stored request is replayed
                // from the start, so every validation and check runs again.
                LogUtil.i(TAG, "权限运行");
                saveImageToAlbumAgain();
            } else {
                // The rationale check only changes the log line, separating an ordinary denial
                // from a "don't ask again" denial. Both, and an empty grantResults, end with
                // PERMISSION_REFUSED.
                if (ActivityCompat.shouldShowRequestPermissionRationale(App.get().getCurAct(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    LogUtil.i(TAG, "权限拒绝");
                } else {
                    LogUtil.i(TAG, "权限不在提醒");
                }
                //权限被拒绝
                saveEnd(SaveCode.PERMISSION_REFUSED);
            }
        }
    }

    /**
     * 再次保存图片到相册
     */
    private void saveImageToAlbumAgain() {
        //无待保存的图片则返回
        if (TextUtils.isEmpty(getCurImageStr())) {
            // An empty value means there is no pending request, for example after saveEnd has
            // already cleared it.
            return;
        }
        //重新校验
        if (getCurImageStr().startsWith("http")) {
            // The "http" prefix also matches "https"; any other string is treated as a local file
            // path.
            saveImageToAlbumWithOnline(getCurImageStr(), getCurPlatform());
        } else {
            saveImageToAlbumWithLocal(getCurImageStr(), getCurPlatform());
        }
    }

    /**
     * 获取本地下载图片路径
     *
     * @param fileName 文件名
     * @return 图片本地的路径
     */
    private String getLocalFilePath(String fileName) {
        // Built from the same prefix and folder as getFolder, so a downloaded file can be found
        // here on a later call.
        return C.Path.SDCARD_SELF_PATH + SAVE_IMAGE_FOLDER_NAME + "/" + fileName;
    }

    /**
     * 保存图片结束
     *
     * @param code 保存结果码（1：保存成功 //2：保存失败 //3：权限拒绝 //6：SDCard空间不足 // 7:网络异常）
     */
    private void saveEnd(String code) {
        //清空数据
        clearCurData();
        //1.toast
        showToast(code);
        //2.回调
        callbackForPlatform(code);
    }

    /**
     * toast展示对应结果
     *
     * @param code 保存结果码（1：保存成功 //2：保存失败 //3：权限拒绝 //6：SDCard空间不足 // 7:网络异常）
     */
    private void showToast(String code) {
        // An empty code shows no toast.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        // SUCCESS shows the success message; each other listed code shows ToastMsg.ERROR_UNKNOWN,
        // and an unlisted code shows nothing.
        switch (code) {
            case SaveCode.SUCCESS:
                ToastUtil.showToastShort(ToastMsg.SUCCESS);
                break;
            case SaveCode.ERROR_UNKNOWN:
            case SaveCode.PERMISSION_REFUSED:
                ToastUtil.showToastShort(ToastMsg.ERROR_UNKNOWN);
                break;
            case SaveCode.ERROR_INSUFFICIENT_SPACE:
                ToastUtil.showToastShort(ToastMsg.ERROR_UNKNOWN);
                break;
            case SaveCode.ERROR_NET:
                ToastUtil.showToastShort(ToastMsg.ERROR_UNKNOWN);
                break;
        }
    }

    /**
     * 各个平台的保存图片到相册回调
     *
     * @param code 保存结果码（1：保存成功 //2：保存失败 //3：权限拒绝 //6：SDCard空间不足）
     */
    private void callbackForPlatform(String code) {
        if (isGamePlatform()) {


        } else if (isWebViewPlatform()) {
        }
    }

    /**
     * 清空数据
     */
    private void clearCurData() {
        // Empty strings rather than null are stored, and saveImageToAlbumAgain treats them as no
        // pending request.
        setCurImageStr("");
        setCurPlatform("");
    }

    /**
     * 判断是否是webview平台保存图片到相册
     *
     * @return 是webview平台则返回true
     */
    private boolean isWebViewPlatform() {
        // TextUtils.equals compares safely when curPlatform is null, returning false.
        return TextUtils.equals("3", getCurPlatform());
    }

    /**
     * 判断是否是游戏平台保存图片到相册
     *
     * @return 是游戏平台则返回true
     */
    private boolean isGamePlatform() {
        // Platform values "1" and "2" both count as the game platform.
        return TextUtils.equals("1", getCurPlatform()) || TextUtils.equals("2", getCurPlatform());
    }

    /**
     * 来源 （1、2：游戏平台 //3：WebViewActivity平台）
     */
    private String getCurPlatform() {
        return curPlatform;
    }

    private void setCurPlatform(String curPlatform) {
        this.curPlatform = curPlatform;
    }

    /**
     * 获取当前下载图片信息
     *
     * @return 当前下载图片信息
     */
    private String getCurImageStr() {
        return curImageStr;
    }

    private void setCurImageStr(String curImageStr) {
        this.curImageStr = curImageStr;
    }

    /**
     * 判断SDCard是否满了
     */
    private boolean sdCardIsFull() {
        boolean isFull = false;
        // Passes 50000000 to SdUtil.getGameSDAvailableSizeByte and treats the card as full only
        // when that call returns 0.
        if (SdUtil.getGameSDAvailableSizeByte(50000000) == 0) {
            isFull = true;
        }
        return isFull;
    }

    /**
     * 保存图片到相册的结果码
     */
    public interface SaveCode {

        //保存成功
        String SUCCESS = "1";
        //其他异常，保存失败
        String ERROR_UNKNOWN = "2";
        //无权限
        String PERMISSION_REFUSED = "3";
        //存储空间不足
        String ERROR_INSUFFICIENT_SPACE = "6";
        //网络异常
        String ERROR_NET = "7";
    }

    /**
     * 提示语
     */
    public interface ToastMsg {
        /**
         * These messages are shown through ToastUtil.showToastShort from showToast.
         */
        String SUCCESS = "保存成功！";
        String ERROR_UNKNOWN = "保存失败！";
        String PERMISSION_REFUSED = "访问公共目录权限被拒绝，请去设置页开启对应权限！";
        String ERROR_INSUFFICIENT_SPACE = "公共目录已满，请及时清理！";
        String ERROR_NET = "网络异常，请检查网络！";
    }

}
