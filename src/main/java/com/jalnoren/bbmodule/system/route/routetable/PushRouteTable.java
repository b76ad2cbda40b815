/*
 * Handles navigation requests: opening a protocol uri, a campaign web page, an external browser, a
 * recommended app, the home screen, the member center, or a queued home-list location. After the
 * base call, a string switch picks the handler, and openSubscribe and toMemberCenter share one.
 * Handlers that need a url reject an empty one with the parameter error rather than the format
 * error. They then build an Intent or a bean and hand it to the app's navigation helpers.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.jalnoren.analysis.AiolosAnalytics;
import com.jalnoren.app.App;
import com.jalnoren.bbmodule.system.analysis.GameBusAnalysis;
import com.jalnoren.bbmodule.system.jni.PlatformSystem;
import com.jalnoren.bbmodule.system.logic.MemberCenterLogic;
import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.bean.CampaignBean;
import com.jalnoren.bean.OpenAppBean;
import com.jalnoren.managers.HomeItemLocationManager;
import com.jalnoren.plugins.pao.WebViewPao;
import com.jalnoren.utils.BusinessAdUtil;
import com.jalnoren.utils.MarketUtil;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

import java.util.HashMap;
import java.util.Map;

public class PushRouteTable extends BBRouteTable {

    public PushRouteTable(String tableName) {
        super(tableName);
    }

    @Override
    public void startMatchInteface(BBRouteRequest request) {
        super.startMatchInteface(request);
        switch (request.interfaceName) {
            case "openApp":
                openApp();
                break;
            case "openHome":
                openHome();
                break;
            case "openSubscribe":
                // openSubscribe reuses toMemberCenter, so both names read the same four
                // parameters.
                toMemberCenter();
                break;
            case "openPush":
                openPush();
                break;
            case "openActivity":
                openActivity();
                break;
            case "openBrowser":
                openBrowser();
                break;
            case "toMemberCenter":
                toMemberCenter();
                break;
            case "gameLocation":
                gameLocation();
                break;
        }
    }

    private void toMemberCenter(){
        String source = getStringParame("source");
        String from = getStringParame("from");
        String extra = getStringParame("extra");
        String name = getStringParame("name");
        // None of the four values is checked. MemberCenterLogic receives them as read, together
        // with the inherited bbRouteRequest.
        MemberCenterLogic appCenterLogic=new MemberCenterLogic();
        appCenterLogic.toMemberCenter(bbRouteRequest, name, source, from, extra);
        setResult(BBRouteConstant.getRequestSuccess());
    }


    private void openPush() {
        String id = getStringParame("id");
        String type = getStringParame("type");
        String uri = getStringParame("uri");
        // Any non-empty uri except the openHome push uri is opened through openProtocol. For that
        // uri nothing is opened, and only the event below is recorded.
        if (!TextUtils.isEmpty(uri)&&!"jalnoren://push/openHome".equals(uri)) {
            PlatformSystem.openProtocol(uri);
        }
        // The event is recorded whether or not a uri was opened, with type and id as given.
        AnalysisManager.recordEvent("b99f7371-8ffd-4908-b30c-1cdab041e40c", type, id);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void openActivity() {
        String id = getStringParame("id");
        String url = getStringParame("url");
        String code = getStringParame("code");
        String img = getStringParame("img");
        String type = getStringParame("type");
        // Only url is required. id, code, img and type are copied into the CampaignBean as read,
        // even when empty.
        if (TextUtils.isEmpty(url)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        CampaignBean campaignBean = new CampaignBean();
        campaignBean.setId(id);
        campaignBean.setUrl(url);
        campaignBean.setCode(code);
        campaignBean.setImg(img);
        campaignBean.setType(type);
        WebViewPao.showCampaignWebviewActivity(campaignBean);
    }

    private void openBrowser() {
        String url = getStringParame("url");

        if (TextUtils.isEmpty(url)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // App.get() is used as the context here, not an activity, and starting an activity from
        // such a context on Android needs FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(url));
        App.get().startActivity(intent);

        setResult(BBRouteConstant.getRequestSuccess());
    }


    /**
     * 推荐页面 跳转商店
     */
    private void openApp() {
        String key = getStringParame("key");
        String name = getStringParame("name");
        String url = getStringParame("url");
        if (TextUtils.isEmpty(url)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // Only url is required; key and name are copied even when empty.
        OpenAppBean openAppBean = new OpenAppBean();
        openAppBean.appKey = key;
        openAppBean.appName = name;
        openAppBean.url = url;
        // type and adType are fixed for this path. analysisBeanList is built from the bean itself,
        // so the fields above must be set before getPushAnalysisList runs.
        openAppBean.type = "6";
        openAppBean.adType = "selfad";
        openAppBean.analysisBeanList = GameBusAnalysis.getPushAnalysisList(openAppBean);
        String operation = BusinessAdUtil.getClickOperation(openAppBean.appKey);
        // Tracks event ZMT010 with a one-entry map from appKey to its click operation. The
        // tracking runs before the app is opened.
        Map<String, String> param = new HashMap<>();
        param.put(openAppBean.appKey, operation);
        AiolosAnalytics.get().startTrack("ZMT010", param);

        MarketUtil.openRecommendApp(openAppBean);

        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 跳转道首页
     */
    private void openHome() {
        // If mainActivity is already set, the method returns at once and starts nothing.
        if (App.get().mainActivity != null) {
            return;
        }
        Intent intent = App.get().getBaseContext().getPackageManager().getLaunchIntentForPackage(App.get().getPackageName());
        // FLAG_ACTIVITY_CLEAR_TOP makes the package's launch activity clear any activities above
        // it when it is already in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        App.get().startActivity(intent);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 设置游戏列表直跳
     */
    private void gameLocation() {
        String columnId = getStringParame("columnId");
        String columnType = getStringParame("columnType");
        String classifyId = getStringParame("classifyId");
        String packKey = getStringParame("packKey");
        // The location is queued only when both isNewMainActivity and isGameActiivty return false.
        // Success is set either way.
        if (!HomeItemLocationManager.get().isNewMainActivity()&&!HomeItemLocationManager.get().isGameActiivty()) {
            HomeItemLocationManager.get().push(columnId, columnType, classifyId, packKey);
        }
        setResult(BBRouteConstant.getRequestSuccess());
    }
}
