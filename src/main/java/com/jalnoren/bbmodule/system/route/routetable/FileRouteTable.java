/*
 * Serves file, asset and download requests chosen by interface name. startMatchInteface first
 * passes the request to the base table, then a string switch picks one private handler. Each
 * handler reads named parameters through the inherited getters and answers with the request-format
 * error when a required one is missing. Otherwise it calls the matching PlatformSystem method.
 * Where that call returns a value, the handler passes it through setResult; where it returns
 * nothing, the handler reports the success constant once the call returns.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import android.text.TextUtils;

import com.jalnoren.bbmodule.system.jni.PlatformSystem;
import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;

/**
 * Declares no fields of its own. All per-request input comes from the inherited parameter getters,
 * and all output goes through the inherited setResult and setResultJsonString.
 */
public class FileRouteTable extends BBRouteTable {

    public FileRouteTable(String tableName) {
        super(tableName);
    }

    @Override
    public void startMatchInteface(BBRouteRequest request) {
        super.startMatchInteface(request);
        // The switch compares strings with equals, so names are case-sensitive. A name not listed
        // here runs no handler, and a null interfaceName would throw NullPointerException from the
        // string switch.
        switch (request.interfaceName) {
            case "unZip":
                unZip();
                break;

            case "copyAssets":
                copyAssets();
                break;
            case "isExistInSDCard":
                isExistInSDCard();
                break;
            case "checkFileInFilesDir":
                checkFileInFilesDir();
                break;
            case "existsAssets":
                existsAssets();
                break;
            case "assetsPathFiles":
                assetsPathFiles();
                break;

            case "removeDirectory":
                removeDirectory();
                break;
            case "removeFile":
                removeFile();
                break;
            case "deleteDir4SDCard":
                deleteDir4SDCard();
                break;
            case "removeFileForThread":
                removeFileForThread();
                break;

            // The cases below start, query, pause or cancel downloads. Depending on the handler, a
            // download is named by url and appKey, by filePath, or by spKey.
            case "download":
                download();
                break;
            case "removeApkFile":
                removeApkFile();
                break;
            case "getApkDlProgress":
                getApkDlProgress();
                break;
            case "cancel":
                cancel();
                break;


            case "dlApk":
                dlApk();
                break;

            case "downloadFile":
                downloadFile();
                break;
            case "getDownloadProcess":
                getDownloadProcess();
                break;

            case "pauseDownloadFile":
                pauseDownloadFile();
                break;
            case "cancelDownloadFile":
                cancelDownloadFile();
                break;

        }
    }

    private void unZip() {
        String filePath = getStringParame("filePath");
        String desPath = getStringParame("desPath");
        // TextUtils.isEmpty treats null and "" alike, so an absent parameter and an empty one both
        // produce the format error. Both paths must be present.
        if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(desPath)) {
            // Whatever unzip returns becomes the result unchanged.
            setResult(PlatformSystem.unzip(filePath, desPath));
        } else {
            setResult(BBRouteConstant.getRequestFormatError());
        }
    }

    private void copyAssets() {
        String filePath = getStringParame("filePath");
        String dir = getStringParame("dir");
        String fileName = getStringParame("fileName");
        if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(dir) && !TextUtils.isEmpty(fileName)) {
            // All three of filePath, dir and fileName are required. This copyAssets call's return
            // is not used, so success only means the call returned, not a checked outcome.
            PlatformSystem.copyAssets(filePath, dir, fileName);
            setResult(BBRouteConstant.getRequestSuccess());
        } else {
            setResult(BBRouteConstant.getRequestFormatError());
        }
    }

    private void isExistInSDCard() {
        String filePath = getStringParame("filePath");
        // The early return keeps PlatformSystem from ever being called with a null or empty path.
        // The same guard shape repeats in the handlers below.
        if (TextUtils.isEmpty(filePath)) {
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        // The answer from the existence check is set as the result directly.
        setResult(PlatformSystem.isExistInSDCard(filePath));
    }

    private void checkFileInFilesDir() {
        String filePath = getStringParame("filePath");
        if (TextUtils.isEmpty(filePath)) {
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        // Same guard as isExistInSDCard, but this lookup goes through checkFileInFilesDir, and its
        // answer is the result.
        setResult(PlatformSystem.checkFileInFilesDir(filePath));
    }

    private void existsAssets() {
        String filePath = getStringParame("filePath");
        if (TextUtils.isEmpty(filePath)) {
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        // Same pattern again; the answer from existsAssets is forwarded as the result.
        setResult(PlatformSystem.existsAssets(filePath));
    }

    private void assetsPathFiles() {
        String dirPath = getStringParame("dirPath");
        // Unlike the other handlers, dirPath is not checked, so null or empty values reach
        // filepathes as given. Its return value is stored with setResultJsonString instead of
        // setResult.
        setResultJsonString(PlatformSystem.filepathes(dirPath));
    }

    private void removeDirectory() {
        String dirPath = getStringParame("dirPath");
        if (TextUtils.isEmpty(dirPath)) {
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        // Nothing from removeDirectory is read back, so success here only says the call returned.
        PlatformSystem.removeDirectory(dirPath);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void removeFile() {
        String filePath = getStringParame("filePath");
        if (TextUtils.isEmpty(filePath)) {
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        // Unlike removeDirectory, the return value of removeFile is forwarded as the result.
        setResult(PlatformSystem.removeFile(filePath));
    }

    private void deleteDir4SDCard() {
        String dirPath = getStringParame("dirPath");
        if (TextUtils.isEmpty(dirPath)) {
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        // As in removeDirectory, success is set without reading anything back from
        // deleteDir4SDCard.
        PlatformSystem.deleteDir4SDCard(dirPath);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void removeFileForThread() {
        String dirPath = getStringParame("dirPath");
        if (TextUtils.isEmpty(dirPath)) {
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        // Reads dirPath and calls removeDirectoryThread. Success is set as soon as that call
        // returns.
        PlatformSystem.removeDirectoryThread(dirPath);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void download() {
        String url = getStringParame("url");
        String savePath = getStringParame("savePath");
        String suffixName = getStringParame("suffixName");
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(savePath) && !TextUtils.isEmpty(suffixName)) {
            // url, savePath and suffixName must all be non-empty before download is called.
            // Success means the call returned, not that the download finished.
            PlatformSystem.download(url, savePath, suffixName);
            setResult(BBRouteConstant.getRequestSuccess());
        } else {
            setResult(BBRouteConstant.getRequestFormatError());
        }
    }

    private void removeApkFile() {
        String filePath = getStringParame("filePath");
        if (TextUtils.isEmpty(filePath)) {
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        // Calls the same PlatformSystem.removeFile as the removeFile handler, but drops its return
        // value. It always reports success once filePath is present.
        PlatformSystem.removeFile(filePath);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void getApkDlProgress() {
        String url = getStringParame("url");
        String appKey = getStringParame("appKey");
        String filePath = getStringParame("filePath");
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(appKey)) {
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        // filePath is optional. With only url and appKey present, the two-argument
        // getApkDlProgress(url, appKey) is used; with filePath as well, the three-argument
        // overload is used.
        if (TextUtils.isEmpty(filePath)) {
            setResult(PlatformSystem.getApkDlProgress(url, appKey));
        } else {
            setResult(PlatformSystem.getApkDlProgress(url, appKey, filePath));
        }
    }

    private void cancel() {
        String filePath = getStringParame("filePath");
        if (TextUtils.isEmpty(filePath)) {
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        // Cancels by filePath alone, and sets success without reading anything back.
        PlatformSystem.cancel(filePath);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void dlApk() {
        String url = getStringParame("url");
        String appKey = getStringParame("appKey");
        String adType = getStringParame("adType");
        boolean rightNow = getBooleanParame("rightNow");
        // rightNow takes no part in this check. Whatever getBooleanParame yields for it is passed
        // on to dlApk.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(adType)) {
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        PlatformSystem.dlApk(url, appKey, adType, rightNow);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void downloadFile() {
        String url = getStringParame("url");
        String filePath = getStringParame("filePath");
        String spKey = getStringParame("spKey");
        String appKey = getStringParame("appKey");
        boolean isInstallation = getBooleanParame("isInstallation");
        // url, filePath and spKey are required, but appKey and isInstallation are not checked. An
        // empty appKey therefore still reaches downloadFile.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(filePath) ||TextUtils.isEmpty(spKey)) {
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        PlatformSystem.downloadFile(url, filePath,spKey,appKey,isInstallation);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void getDownloadProcess() {
        String spKey = getStringParame("spKey");
        if (TextUtils.isEmpty(spKey)) {
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        // Progress is looked up by spKey alone, and its value becomes the result.
        setResult(PlatformSystem.getDownloadProcess(spKey));
    }

    private void pauseDownloadFile() {
        String filePath = getStringParame("filePath");
        if (TextUtils.isEmpty(filePath)) {
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        // Pauses by filePath only, whereas cancelDownloadFile below needs both filePath and spKey.
        PlatformSystem.pauseDownloadFile(filePath);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void cancelDownloadFile() {
        String filePath = getStringParame("filePath");
        String spKey = getStringParame("spKey");
        // Either filePath or spKey missing gives the format error; both are then passed to
        // cancelDownloadFile.
        if (TextUtils.isEmpty(filePath) ||TextUtils.isEmpty(spKey) ) {
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        PlatformSystem.cancelDownloadFile(filePath,spKey);
        setResult(BBRouteConstant.getRequestSuccess());
    }

}
