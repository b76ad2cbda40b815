/*
 * Routes download interface calls to DownloadManagerPao, DownloadManager and DownloadInfoManager.
 * After the base class takes the request, the switch dispatches on interfaceName. It has no
 * default branch, so unknown names set no result here. Start, pause and cancel handlers forward
 * their inputs without checks and report success once the call returns, without waiting for the
 * download. The two query handlers look up a DownloadInfo by url or by file path and turn it into
 * a JSON string with parseDownloadInfoResult.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import android.text.TextUtils;

import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.plugins.pao.DownloadManagerPao;
import com.ralbetec.jalnoren.download.DownloadManager;
import com.ralbetec.jalnoren.download.core.DownloadInfo;
import com.ralbetec.jalnoren.download.data.DownloadInfoManager;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadManagerTable extends BBRouteTable {

    public DownloadManagerTable(String methodName) {
        super(methodName);
    }

    @Override
    protected void startMatchInteface(BBRouteRequest bbRouteRequest) {
        super.startMatchInteface(bbRouteRequest);
        // A null interfaceName makes this String switch throw NullPointerException. Names that
        // match no case leave the result unset.
        switch (bbRouteRequest.interfaceName) {
            case "startDownload":
                startDownload();
                break;
            case "startSimpleDownload":
                startSimpleDownload();
                break;
            case "startApkDownload":
                startApkDownload();
                break;
            case "startZipDownload":
                startZipDownload();
                break;
            case "pauseByUrl":
                pauseByUrl();
                break;
            case "pauseByFilePath":
                pauseByFilePath();
                break;
            case "cancelByUrl":
                cancelByUrl();
                break;
            case "cancelByFilePath":
                cancelByFilePath();
                break;
            case "getDownloadInfoByUrl":
                getDownloadInfoByUrl();
                break;
            case "getDownloadInfoByFilePath":
                getDownloadInfoByFilePath();
                break;
        }
    }

    public void startDownload() {
        // The fifth argument is fixed at false and the listener is null, so the caller gets no
        // progress callbacks through this route.
        DownloadManagerPao.startDownload(
                getStringParame("url"),
                getStringParame("title"),
                getStringParame("filePath"),
                getStringParame("iconUrl"),
                false,
                getBooleanParame("restart"),
                null);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    public void startSimpleDownload() {
        String url = getStringParame("url");
        String filePath = getStringParame("filePath");
        boolean restart = getBooleanParame("restart");
        // Only url and filePath reach DownloadManager.download, which is called directly instead
        // of through DownloadManagerPao.
        DownloadManager.download(url, filePath);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    public void startApkDownload() {
        String url = getStringParame("url");
        String title = getStringParame("title");
        String filePath = getStringParame("filePath");
        String iconUrl = getStringParame("iconUrl");
        String packageName = getStringParame("packageName");
        boolean install = getBooleanParame("install");
        boolean restart = getBooleanParame("restart");
        // platform comes from a field on the request object, not from the parameter getters.
        String platform = bbRouteRequest.platform;

        // Map the request's platform key to the download channel id
        if (null != platform) {
            // Example: "2" becomes "10002". Any value other than "1", "2" or "3", such as "4" or
            // "", becomes "10000".
            if (platform.equals("1")) {
                platform = "10001";
            } else if (platform.equals("2")) {
                platform = "10002";
            } else if (platform.equals("3")) {
                platform = "10003";
            } else {
                platform = "10000";
            }
        } else {
            // A null platform also maps to "10000", so startDownloadApk always receives a non-null
            // channel id.
            platform = "10000";
        }

        // The seventh argument is fixed at false and no listener is passed.
        DownloadManagerPao.startDownloadApk(url, title, filePath, iconUrl, packageName, install, false, restart, platform, null);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    public void startZipDownload() {
        String url = getStringParame("url");
        String title = getStringParame("title");
        String filePath = getStringParame("filePath");
        String iconUrl = getStringParame("iconUrl");
        String upZipPath = getStringParame("upZipPath");
        // Deleting after extraction is fixed on; the caller cannot turn it off.
        boolean isDelete = true;
        boolean restart = getBooleanParame("restart");
        DownloadManagerPao.startDownloadZip(url, title, filePath, iconUrl, upZipPath, isDelete, restart, null);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    public void pauseByUrl() {
        String url = getStringParame("url");
        // The url is not checked, and success is reported whether or not a matching task exists.
        DownloadManagerPao.pauseByUrl(url);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    public void pauseByFilePath() {
        String filePath = getStringParame("filePath");
        DownloadManagerPao.pauseByFilePath(filePath);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    public void cancelByUrl() {
        String url = getStringParame("url");
        boolean deleteFile = getBooleanParame("deleteFile");
        // deleteFile is forwarded so the pao decides whether to remove the partly written file.
        DownloadManagerPao.cancelByUrl(url, deleteFile);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    public void cancelByFilePath() {
        String filePath = getStringParame("filePath");
        boolean deleteFile = getBooleanParame("deleteFile");
        DownloadManagerPao.cancelByFilePath(filePath, deleteFile);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    public void getDownloadInfoByUrl() {
        String url = getStringParame("url");
        // The lookup may return null; parseDownloadInfoResult then yields an empty JSON object.
        setResult(parseDownloadInfoResult(DownloadInfoManager.getInstance().getDownloadInfoByUrl(url)));
    }

    public void getDownloadInfoByFilePath() {
        String filePath = getStringParame("filePath");
        setResult(parseDownloadInfoResult(DownloadInfoManager.getInstance().getDownloadInfoByFilePath(filePath)));
    }

    /**
     * Builds a JSON string from a DownloadInfo. key, filePath, url and errorMsg are written only
     * when non-empty, and appear as id, filePath, url and errorMessage. The numeric fields
     * soFarBytes, totalBytes, progress, downloadState and errorCode are always written.
     */
    public String parseDownloadInfoResult(DownloadInfo bean) {
        JSONObject object = new JSONObject();
        // A null bean gives "{}", so callers always get valid JSON.
        if (bean == null) {
            return object.toString();
        }
        try {
            if (!TextUtils.isEmpty(bean.getKey())) {
                object.put("id", bean.getKey());
            }
            if (!TextUtils.isEmpty(bean.getFilePath())) {
                object.put("filePath", bean.getFilePath());
            }
            if (!TextUtils.isEmpty(bean.getUrl())) {
                object.put("url", bean.getUrl());
            }
            // Numeric fields are written even when zero, so a new task still reports soFarBytes 0
            // and totalBytes 0.
            object.put("soFarBytes", bean.getDownloadSize());
            object.put("totalBytes", bean.getTotalSize());
            object.put("progress", bean.getProgress());
            object.put("downloadState", bean.getState());
            object.put("errorCode", bean.getErrorCode());
            if (!TextUtils.isEmpty(bean.getErrorMsg())) {
                object.put("errorMessage", bean.getErrorMsg());
            }
        } catch (JSONException e) {
            // On a JSONException the fields put so far are kept, and the partial object is
            // returned below.
            e.printStackTrace();
        }
        return object.toString();
    }
}
