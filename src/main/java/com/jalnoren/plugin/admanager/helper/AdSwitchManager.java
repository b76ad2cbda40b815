/*
 * Fetches the ad switch settings from the server and keeps the latest result in one process-wide
 * instance. requestAdSwitch sends platform "2" along with channel, package name, language code,
 * manufacturer and version code. The request runs on the io scheduler and the result is handled on
 * the main thread. On success, handleOpenType stores the data and persists the media download
 * state through SpUtil before the caller's callback fires. On failure the stored data is cleared
 * before onFail is called.
 */
package com.jalnoren.plugin.admanager.helper;

import com.jalnoren.app.App;
import com.jalnoren.plugin.admanager.bean.OpenTypeBean;
import com.jalnoren.plugin.admanager.dl.AdApiProvider;
import com.jalnoren.plugin.admanager.interfaces.AdSwitchCallback;
import com.jalnoren.utils.SpUtil;
import com.jalnoren.utils.UIUtil;
import com.jalnoren.utils.UrlUtil;
import com.google.gson.Gson;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

/**
 * Describe: 广告开关业务类
 */
public class AdSwitchManager {

    private AdSwitchManager() {
    }

    /**
     * The JVM creates the instance once, when getInstance first touches this holder class.
     */
    private static class InstanceHolder {
        private static final AdSwitchManager instance = new AdSwitchManager();
    }

    public static AdSwitchManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * This is null until a response arrives with status "1" and non-null data, and it is reset to
     * null on failure. A successful response with any other status leaves the previous value in
     * place.
     */
    public OpenTypeBean.DataBean switchData;

    /**
     * 请求广告开关数据
     *
     * @param callback
     */
    public void requestAdSwitch(final AdSwitchCallback callback) {
        String url = UrlUtil.getAdSwitchUrl();
        String channel = App.get().channel;
        String packName = App.get().packName;
        // These locals feed only the log line below, and the request re-reads the same values from
        // App and UIUtil.
        String languageInt = UIUtil.getLanguageInt() + "";
        //platform|channel|app_key|lang|manufacturer|versioncode
        LogUtil.e("requestOpenType data = " + 2 + "|" +
                "" + channel + "|" +
                "" + packName + "|" +
                "" + languageInt + "|" +
                "" + UIUtil.getDeviceManufacturer() + "|" +
                "" + App.get().versionCode);
        LogUtil.ad().log("request ad switch");
        AdApiProvider.getService()
                .getOpenType(url, "2", App.get().channel
                        , App.get().packName, UIUtil.getLanguageInt() + ""
                        , UIUtil.getDeviceManufacturer()
                        , App.get().versionCode + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BBResponseObserver<OpenTypeBean>() {
                    @Override
                    public void onSuccess(OpenTypeBean result) {
                        super.onSuccess(result);
                        LogUtil.ad().log("request ad switch success");
                        handleOpenType(result);
                        // onSuccess fires whatever the response status is, so callers should check
                        // switchData rather than assume the switch data was updated.
                        callback.onSuccess();
                    }

                    @Override
                    public void onFail(Response<OpenTypeBean> response, Throwable throwable) {
                        super.onFail(response, throwable);
                        LogUtil.ad().log("request ad switch fail");
                        switchData = null;
                        callback.onFail("request ad switch fail");
                    }
                });
    }

    private void handleOpenType(OpenTypeBean bean) {
        // The constant is compared against the status, so a null status simply skips the update
        // instead of throwing.
        if ("1".equals(bean.getStatus())) {
            LogUtil.ad().log(new Gson().toJson(bean, OpenTypeBean.class));
            OpenTypeBean.DataBean data = bean.getData();
            if (data != null) {
                switchData = data;
                Map<String, String> mediaMap = buildMediaParams(data.getMedia());
                SpUtil.putStringMap(mediaMap);
            }
        }
    }

    /**
     * Returns a one-entry map that stores the media's getDonwloadType value under the key
     * "download_state", which SpUtil then persists.
     */
    private Map<String, String> buildMediaParams(OpenTypeBean.DataBean.MediaBean media) {
        Map<String, String> params = new HashMap<>();
        params.put("download_state", media.getDonwloadType());
        return params;
    }

}
