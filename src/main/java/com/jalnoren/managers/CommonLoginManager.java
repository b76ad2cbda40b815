/*
 * Opens the account SDK's login flow and relays its start, success, cancel and end events to game
 * code through GameCallbackManager, all under the LoginCallback key. Before the flow opens, a
 * caller's contextTag can be stored against a tag in a concurrent map. getGoToUrlData later reads
 * that value back and removeGoToUrlData drops it. The login analytics key combines an app-type
 * label with the location name.
 */
package com.jalnoren.managers;

import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.account.base.AccountManager;
import com.ralbetec.jalnoren.account.base.interfaces.ILoginListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CommonLoginManager {

    /**
     * Constants for the style argument, translated to the login SDK's own values inside showLogin.
     */
    public static @interface Style {
        /**
         * 旧的会员中心风格
         */
        int MemberCenterStyle = 1;
        /**
         * 新的家长中心风格
         */
        int ParentCenterStyle = 2;
    }

    public static String startCallback = "onStart";
    public static String successCallback = "success";
    public static String cancelCallback = "cancel";
    public static String endCallback = "onEnd";
    public static String loginCallbackKey = "LoginCallback";
    /**
     * 保存携带数据跳转的信息，目前用于会员中心的gotoUrl数据跳转
     */
    public static Map<String, String> contextTagGoToUrlMap = new ConcurrentHashMap<>();


    /**
     * 登录弹窗
     *
     * @param style        弹窗风格，见 {@link Style}
     * @param locationName 关键字，用于拼接统计
     */
    public static void showLogin(String appType, int style, String contextTag, String locationName) {
        // Delegates with the title layout hidden and an empty tag, so nothing is stored in the
        // map.
        showLogin(appType, style, contextTag, locationName, false, "");
    }

    public static void showLogin(String appType, int style, String contextTag,
                                 String locationName, boolean showTitleLayout, String tag) {
        // Both contextTag and tag must be non-empty; a repeated tag replaces the earlier value.
        if (!TextUtils.isEmpty(contextTag) && ((!TextUtils.isEmpty(tag)))) {
            contextTagGoToUrlMap.put(tag, contextTag);
            BBLogUtil.webView("add:" + tag + "," + contextTag);
        }

        // The login is built and started inside the task handed to postTaskSafely, after the map
        // entry above has been stored.
        UIUtil.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                // 转换为登录SDK的风格值：家长中心风格为1，其余为2
                int s = 1;
                if (style != Style.ParentCenterStyle) {
                    s = 2;
                }
                // appType "1", "2" and "3" pick a game or web label; any other value, null
                // included, keeps the route label.
                String type = "路由触发";
                if ("1".equals(appType)) {
                    type = "2D游戏";
                } else if ("2".equals(appType)) {
                    type = "3D游戏";
                } else if ("3".equals(appType)) {
                    type = "web端";
                }
                // type is never empty here, so the key is always the label, an underscore and
                // locationName; e.g. appType "3" with locationName "home" gives "web端_home".
                String key = !TextUtils.isEmpty(type) ? (type + "_" + locationName) : type;
                // The flow starts from the activity App reports as current when the task runs.
                AccountManager.login()
                        .setStyle(s)
                        .setShowTitleLayout(showTitleLayout)
                        .setListener(new ILoginListener() {

                            @Override
                            public void onStart() {
                                // Each listener override calls super first and then passes its
                                // event name under the shared LoginCallback key.
                                super.onStart();
                                GameCallbackManager.gameCallbackByOld(loginCallbackKey, loginCallbackKey, startCallback);
                            }

                            @Override
                            public void onEnd() {
                                super.onEnd();
                                GameCallbackManager.gameCallbackByOld(loginCallbackKey, loginCallbackKey, endCallback);

                            }

                            @Override
                            public void success() {
                                super.success();
                                GameCallbackManager.gameCallbackByOld(loginCallbackKey, loginCallbackKey, successCallback);
                            }

                            @Override
                            public void cancel() {
                                super.cancel();
                                GameCallbackManager.gameCallbackByOld(loginCallbackKey, loginCallbackKey, cancelCallback);
                            }
                        })
                        .setAnalytics(LoginAnalyticsManager.createLoginAnalytics(key))
                        .start(App.get().getCurAct());
            }
        });
    }

    public static void removeGoToUrlData(String tag) {
        if (contextTagGoToUrlMap == null) {
            return;
        }
        // An empty map skips both the remove and its log line.
        if (contextTagGoToUrlMap.isEmpty()) {
            return;
        }
        contextTagGoToUrlMap.remove(tag);
        BBLogUtil.webView("remove:" + tag);
    }

    public static String getGoToUrlData(String tag) {
        if (contextTagGoToUrlMap == null) {
            return "";
        }
        if (contextTagGoToUrlMap.isEmpty()) {
            return "";
        }
        // Returns null when the tag has no entry, but an empty string when the map is empty.
        String url = contextTagGoToUrlMap.get(tag);
        BBLogUtil.webView("getGoToUrlData:" + tag + "," + url);
        return url;
    }
}
