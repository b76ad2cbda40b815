/*
 * Handles deep-link Intents whose URI host is this app's package name and turns them into a route
 * string that is later opened by a reflective call. handlerScheme filters by host and path and
 * URL-decodes the data. Paths starting with /hwdeeplink go to dealWithDeepLink; others go to
 * dealWithDefault, which rewrites the URI under hwpush and passes it to dealWithPush. If the main
 * activity is absent the route goes into a launch Intent; otherwise hotStart puts it on the
 * incoming Intent. startSplashAct and onWelcomeScene share openUrl and isWelcomeScene so that the
 * route opens once the welcome scene has been reached.
 */
package com.jalnoren.managers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.jalnoren.app.App;
import com.jalnoren.base.AppGlobal;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Desc
 */
public class SchemeManager {
    private static final String TAG = SchemeManager.class.getSimpleName();
    /**
     * volatile, together with the double-checked lock in get, ensures a fully built instance is
     * published across threads.
     */
    private static volatile SchemeManager instance;
    private boolean isWelcomeScene;
    public boolean isSplashNoAd = false;

    private SchemeManager() {
    }

    public static SchemeManager get() {
        if (instance == null) {
            synchronized (SchemeManager.class) {
                if (instance == null) {
                    instance = new SchemeManager();
                }
            }
        }
        return instance;
    }


    /**
     * Event key passed to AnalysisManager.recordEvent in dealWithDefault.
     */
    public static final String KEY_DEFAULT = "W920B5E36_738F_17F1_8728_DABF3D65F6C1";

    private static final String SCHEME = "jalnoren:";
    /**
     * Read from App.get() during class initialisation, so App must be ready before SchemeManager
     * is first used.
     */
    private static final String HOST = App.get().packName;
    private static final String PATH_SUB = "/";

    private static final String HOST_WITH_SUB = HOST + PATH_SUB;
    private static final String URL = SCHEME + "//" + HOST + PATH_SUB;

    //----- 华为DeepLink ------
    public static final String KEY_DEEPLINK = "J477E8767_8D0E_4A90_BC85_7A4D8E57CB76";
    private static final String PATH_DEEPLINK = "hwdeeplink";
    private static final String PATH_DIRECT = "direct";

    //----- 华为Push ------
    private static final String PATH_PUSH = "hwpush";
    private static final String ROUTE_START = "push/";
    private static final String ROUTE_MID = "/push/";

    /**
     * Intent extra key that carries the route string.
     */
    public static final String SCHEME_OPEN_URL = "SCHEME_OPEN_URL";

    /**
     * The pending route. It is set by startApp or startSplashAct and cleared by openProtocolUrl
     * after each open attempt.
     */
    private CharSequence openUrl;

    /**
     * Scheme 跳转游戏内文章，后台不走启动逻辑
     *
     * @param intent
     */
    public void handlerScheme(Intent intent) {

        Uri data = intent.getData();
        if (data == null) {
            return;
        }

        String scheme = data.getScheme();
        String host = data.getHost();
        String path = data.getPath();

        Log.e(TAG, "SchemeManager: scheme =" + scheme + ",host = " + host + ",path = " + path);

        // The host must equal the package name exactly; other hosts are ignored.
        if (TextUtils.isEmpty(scheme) || TextUtils.isEmpty(host) || !HOST.equals(host)) {
            return;
        }
        if (TextUtils.isEmpty(path) || PATH_SUB.equals(path)) {
            return;
        }

        if (!path.contains(ROUTE_MID) && !path.startsWith(ROUTE_START)) {
            return;
        }

        // If decoding fails, for example on a malformed % escape, the undecoded string is kept.
        String url = intent.getData().toString();
        try {
            //URL Decode
            url = URLDecoder.decode(intent.getData().toString(), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }

        //设置最新Uri
        intent.setData(Uri.parse(url));

        //华为DeepLink
        if (path.startsWith(PATH_SUB + PATH_DEEPLINK)) {
            //华为Link
            dealWithDeepLink(intent);
        } else {
            // A path containing "/direct/push/" sets the no-ad splash flag both here and in
            // AppGlobal.
            if (path.contains(PATH_SUB + PATH_DIRECT + ROUTE_MID)) {
                isSplashNoAd = true;
                AppGlobal.isSplashNoAd = true;
            }

            //华为Push 和 PC
            dealWithDefault(intent);
        }
    }

    /**
     * 华为Push或直接跳转
     *
     * @param intent
     */
    public void dealWithDefault(Intent intent) {
        try {
            String url = intent.getData().toString();
            //统计
            AnalysisManager.recordEvent(KEY_DEFAULT, url);

            StringBuilder stringBuilder = new StringBuilder(url);
            // Takes the text from the first "push/"; if there is none, indexOf gives -1, substring
            // throws, and the catch only prints the error.
            int route = stringBuilder.indexOf(ROUTE_START);
            url = URL + PATH_PUSH + PATH_SUB + stringBuilder.substring(route);
            intent.setData(Uri.parse(url));
            Log.e(TAG, "dealWithDefault: " + intent.getData().toString());

            dealWithPush(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 华为DeepLink
     *
     * @param intent
     */
    public void dealWithDeepLink(Intent intent) {
        // Removes every "hwdeeplink/" from the URI string before recording and routing it.
        String url = intent.getData().toString().replace(PATH_DEEPLINK + PATH_SUB, "");

        //统计
        try {
            AnalysisManager.recordEvent(KEY_DEEPLINK, url);
            // Nothing is started when there is no current activity.
            if (App.get().getCurrentAct() != null) {
                // AppGlobal.hasMain decides between cold and hot start here, whereas dealWithPush
                // checks App.get().mainActivity instead.
                if (!AppGlobal.hasMain) {
                    startApp(url);
                } else {
                    hotStart(intent, url);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 华为推送
     *
     * @param intent
     */
    public void dealWithPush(Intent intent) {
        String url = intent.getData().toString().replace(PATH_PUSH + PATH_SUB, "");

        try {
            if (App.get().getCurrentAct() != null) {
                if (App.get().mainActivity == null) {
                    startApp(url);
                } else {
                    hotStart(intent, url);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startApp(String url) {
        Intent intent = App.get().getBaseContext().getPackageManager().getLaunchIntentForPackage(App.get().getPackageName());
        String sub = url.replace(HOST_WITH_SUB, "");

        // With the no-ad splash flag set, the route is also held in openUrl, so the welcome scene
        // can open it without reading the extra.
        if (isSplashNoAd) {
            openUrl = sub;
        }

        // FLAG_ACTIVITY_CLEAR_TOP is added to the app's own launch Intent, which is started from
        // the current activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(SCHEME_OPEN_URL, sub);
        App.get().getCurrentAct().startActivity(intent);
    }

    /**
     * 热启动
     *
     * @param intent
     * @param url
     */
    private void hotStart(Intent intent, String url) {
        // The route goes onto the incoming Intent and is consumed right away by startSplashAct.
        String sub = url.replace(HOST_WITH_SUB, "");
        intent.putExtra(SCHEME_OPEN_URL, sub);
        startSplashAct(intent);
    }

    /**
     * Opens any pending route first, then marks the welcome scene as reached so that later
     * startSplashAct calls open their routes immediately.
     */
    public void onWelcomeScene() {
        openProtocolUrl();
        isWelcomeScene = true;
    }

    public void startSplashAct(Intent intent) {
        if (intent == null) {
            return;
        }
        // The extra is read and then blanked, so reading the same Intent again yields "" and
        // openProtocolUrl skips it.
        openUrl = intent.getStringExtra(SCHEME_OPEN_URL);
        //再次获取时，清空processIntent
        intent.putExtra(SCHEME_OPEN_URL, "");

        // Before the welcome scene, the route waits in openUrl until onWelcomeScene.
        if (isWelcomeScene) {
            openProtocolUrl();
        }
    }

    private void openProtocolUrl() {
        if (!TextUtils.isEmpty(openUrl)) {
            try {
                // Invokes the static PlatformSystem.openProtocol(openUrl, "4") by reflection.
                // Failures are only printed, and openUrl is cleared either way.
                Class.forName("com.jalnoren.bbmodule.system.jni.PlatformSystem").getMethod("openProtocol", String.class, String.class)
                        .invoke(null, openUrl, "4");
            } catch (Exception e) {
                e.printStackTrace();
            }
            openUrl = null;
        }
    }

}
