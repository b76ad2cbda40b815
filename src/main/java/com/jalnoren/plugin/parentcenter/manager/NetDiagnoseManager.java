/*
 * Supports network diagnosis: it lists the hosts to probe, gives each log its own file, writes
 * logs in the background and sends a finished log as feedback. Sending takes two steps. uploadFile
 * posts the file as multipart data, and on success it deletes the file and calls
 * notifyUploadResult, which submits the returned path through FeedbackRepository. Any failure
 * stores the path, contact and text in shared preferences under one key, and resendPendingUpload
 * replays that record from the step that failed.
 */
package com.jalnoren.plugin.parentcenter.manager;

import android.text.TextUtils;

import com.jalnoren.app.C;
import com.jalnoren.base.net.ApiManager;
import com.jalnoren.bean.BaseFileBean;
import com.jalnoren.net.CommonApiService;
import com.jalnoren.net.results.ServerResult;
import com.jalnoren.plugin.parentcenter.commonproblem.repository.FeedbackRepository;
import com.jalnoren.plugin.parentcenter.interfaces.UploadCallback;

import kotlin.Unit;
import com.jalnoren.utils.BBFileUtil;
import com.jalnoren.utils.FileUtils;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.SpUtil;
import com.jalnoren.utils.UrlUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class NetDiagnoseManager {
    private static volatile NetDiagnoseManager instance;
    /**
     * initHosts rebuilds this on each getHosts call, and the capacity matches the five entries it
     * adds.
     */
    private List<String> hosts = new ArrayList<>(5);
    private static final String TAG = "i";
    private static final String logDir = C.Path.SELF_PATH + File.separator + "net_diagnose/";
    /**
     * This key holds at most one pending report as a JSON object, and a newer failure replaces the
     * older one.
     */
    private static final String SP_KEY = "NET_CHECK_INFO";

    private NetDiagnoseManager() {
        initHosts();
    }

    private void clearCheckInfo() {
        SpUtil.getInstance().putString(SP_KEY, "");
    }

    public static NetDiagnoseManager getInstance() {
        if (instance == null) {
            synchronized (NetDiagnoseManager.class) {
                if (instance == null)
                    instance = new NetDiagnoseManager();
            }
        }
        return instance;
    }

    /**
     * Three hosts come from the configured base URLs and two are fixed names. A blank or malformed
     * base URL adds an empty string instead of skipping its slot, so the list keeps five entries.
     */
    private void initHosts() {
        if (hosts != null) {
            hosts.clear();
            hosts.add(extractHost(UrlUtil.getURL4JalnorenManager()));
            hosts.add(extractHost(UrlUtil.getUrl4ResourceUrl()));
            hosts.add(extractHost(ApiManager.getAccountBaseUrl()));
            hosts.add("video.example");
            hosts.add("pack.example");
        }
        LogUtil.e(TAG, new Gson().toJson(hosts));
    }

    /**
     * The random UUID gives each diagnosis run a separate file, so a new log does not overwrite
     * one still waiting to be uploaded.
     */
    public String createLogPath() {
        return logDir + UUID.randomUUID().toString() + ".log";
    }

    /**
     * Rebuilding here picks up any base URLs that changed after the constructor ran.
     */
    public List<String> getHosts() {
        initHosts();
        return hosts;
    }

    /**
     * If the file does not exist, this returns at once and the callback is not called. The request
     * runs on the io scheduler, and its results arrive on the main thread.
     */
    public void uploadFile(String filePath, String contact, String content, UploadCallback callback) {
        File file = new File(filePath);
        if (file.exists()) {
            RequestBody requestBody = RequestBody.create(
                MediaType.parse(BBFileUtil.getMIMEType(file)), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                requestBody);
            CommonApiService.Build.build()
                .upload(CommonApiHolder.getUploadUrl(), part)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BBResponseObserver<ServerResult<BaseFileBean>>() {
                    @Override
                    public void onSuccess(ServerResult<BaseFileBean> response) {
                        // A reply counts as failed unless it is successful and carries a non-empty
                        // path. The record saved in that case points at the local file, so a
                        // resend uploads the file again.
                        if (!response.isSuccess() || response.getData() == null || TextUtils.isEmpty(response.getData().getPath())) {
                            if (callback != null) {
                                callback.onError();
                            }
                            saveCheckInfo(filePath, contact, content);
                            return;
                        }

                        //删除文件
                        deleteFile(filePath);

                        //上传结果通知
                        notifyUploadResult(response.getData().getPath(), contact, content, callback);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    // Network or server errors follow the same steps as a rejected reply: the
                    // callback gets an error, and the local file is kept for a resend.
                    @Override
                    public void onFail(Throwable e) {
                        super.onError(e);
                        if (callback != null) {
                            callback.onError();
                        }
                        saveCheckInfo(filePath, contact, content);
                    }
                });
        }
    }

    public void saveCheckInfo(String filePath, String contact, String content) {
        try {
            Map<String, String> param = new HashMap<>(3);
            param.put("file", filePath);
            param.put("contact", contact);
            param.put("content", content);
            // Removing the old value before writing leaves this report as the only pending one.
            // Exceptions are caught, so a failed save does not reach the caller.
            SpUtil.getInstance().remove(SP_KEY);
            SpUtil.getInstance().putString(SP_KEY, new Gson().toJson(param));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without an active network the stored record is kept for a later call. Retries pass no
     * callback, so the user is not notified.
     */
    public void resendPendingUpload() {
        if (!NetUtil.isNetActive()) {
            return;
        }
        String value = SpUtil.getInstance().getString(SP_KEY, "");
        if (!TextUtils.isEmpty(value)) {
            try {
                JsonParser jsonParser = new JsonParser();
                JsonElement jsonElement = jsonParser.parse(value);
                if (jsonElement.isJsonObject()) {
                    JsonObject jsonObject = jsonElement.getAsJsonObject();
                    // If a record lacks any of the three fields, get returns null and the
                    // resulting exception is caught, which leaves the record stored.
                    String filePath = jsonObject.get("file").getAsString();
                    String contact = jsonObject.get("contact").getAsString();
                    String content = jsonObject.get("content").getAsString();
                    // A path that is still a local file means the upload step failed, so the whole
                    // send starts over.
                    if (FileUtils.isFile(filePath)) {
                        uploadFile(filePath, contact, content, null);
                    } else {
                        // Otherwise the record holds the path returned by the server, meaning only
                        // the feedback step failed. A local path whose file has since vanished
                        // fails this check and stays stored.
                        if (!TextUtils.isEmpty(filePath) && filePath.startsWith("http")) {
                            notifyUploadResult(filePath, contact, content, null);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The feedback text is the parent's text, then a line break, then the uploaded path.
     */
    private void notifyUploadResult(String path, String contact, String content, UploadCallback callback) {
        // The uploaded log is reported as a feedback of the network type, with the parent's words;
        // a failed report is kept (with the uploaded path) for resendPendingUpload.
        FeedbackRepository.INSTANCE.submitFeedback(contact, contact, NET_FEEDBACK_TYPE,
                content + "\n" + path,
                () -> {
                    // Clearing the record first stops a later resendPendingUpload from submitting
                    // the same report again.
                    SpUtil.getInstance().remove(SP_KEY);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                    return Unit.INSTANCE;
                },
                msg -> {
                    saveCheckInfo(path, contact, content);
                    if (callback != null) {
                        callback.onError();
                    }
                    return Unit.INSTANCE;
                });
    }

    /**
     * Feedback type of a network diagnosis report.
     */
    private static final String NET_FEEDBACK_TYPE = "network";

    /**
     * Returns only the host part of a URL, without scheme, port or path. An empty or malformed
     * input gives an empty string.
     */
    private String extractHost(String urlString) {
        if (TextUtils.isEmpty(urlString)) {
            return "";
        }
        try {
            URL url = new URL(urlString);
            return url.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return "";
    }

    private void deleteFile(String filePath) {
        try {
            FileUtils.delete(filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The write runs on a ThreadManager thread, so this returns before the file is written.
     */
    public void writeLog(final String path, final String infoValue) {
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                FileUtils.writeTxt(path, infoValue);
            }
        });
    }
}
