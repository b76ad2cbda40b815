/*
 * Tags in-app route links with where a purchase journey started, so the member center can
 * attribute it. handleRouteData builds a PurchaseTraceData from route arguments and fills in
 * default names. handleProtocol adds source, name and tag parameters to member-center links, and
 * records the target page's activityID for open-web-view links. That web data stays in the static
 * webCachePurchaseTraceData, which handleRouteData returns for web entries that carry no name.
 * RouteLinkBuilder splits a link into classify name, interface name and JSON parameters and writes
 * it back.
 */
package com.jalnoren.managers;

import android.text.TextUtils;

import com.jalnoren.analysis.PurchaseTraceData;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.Map;

import okhttp3.HttpUrl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：入口跳转跟踪类
 */
public class PurchaseTraceManager {
    private static final String TAG = PurchaseTraceData.TAG;
    /**
     * 某些配置链接没有包含数据,使用全局对象缓存,用于重定向链接
     */
    public static PurchaseTraceData webCachePurchaseTraceData;

    private static final String KEY_SOURCE = "source";
    private static final String KEY_NAME = "name";
    private static final String KEY_EXTRA = "extra";

    /**
     * 是否是跳转会员中心链接
     *
     * @param url
     * @return
     */
    public static boolean isToMemberCenterLink(String url) {
        if (TextUtils.isEmpty(url)) return false;
        return url.startsWith("jalnoren://account/toMemberCenter");
    }

    /**
     * 是否是网络链接
     *
     * @param url 网络链接
     * @return
     */
    public static boolean isOpenWebViewLink(String url) {
        if (TextUtils.isEmpty(url)) return false;
        return url.startsWith("jalnoren://util/openWebView");
    }

    /**
     * 处理路由数据
     *
     * @param startType 入口类型
     * @param name      入口名称，没有可以使用 type+url 唯一标记入口
     * @param from      渠道，固定路由，没有可自定义
     * @param tag       标签，位置标签，没有就是 图标+名称 确认唯一
     * @param extra     附加信息
     * @return
     */
    public static PurchaseTraceData handleRouteData(String startType, String name, String from, String tag, String extra) {
        // A malformed extra leaves extraMap null and only prints the exception.
        Map<String, String> extraMap = null;
        if (!TextUtils.isEmpty(extra)) {
            try {
                Type type = new TypeToken<Map<String, String>>() {
                }.getType();
                extraMap = (Map<String, String>) JsonUtil.fromJson(extra, type);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // Default names by startType: "3" (web) returns the cached data when present and otherwise
        // uses "网页"; "1" and "2" use "游戏层入口"; any other value uses "其他". For example, startType
        // "3" with an empty name and a cached object returns that object, ignoring from, tag and
        // extra.
        if (TextUtils.isEmpty(name)) {
            if ("3".equals(startType)) {
                //网页没有传递名称,只能从缓存取数据
                if (null != PurchaseTraceManager.webCachePurchaseTraceData) {
                    return PurchaseTraceManager.webCachePurchaseTraceData;
                } else {
                    name = "网页";
                }
            } else if ("1".equals(startType) || "2".equals(startType)) {
                name = "游戏层入口";
            } else {
                name = "其他";
            }
        }

        // An empty from defaults to "路由" (route).
        if (TextUtils.isEmpty(from)) {
            from = "路由";
        }

        PurchaseTraceData cacheData = new PurchaseTraceData(name, from, tag, extraMap);
        return cacheData;
    }

    /**
     * 解析url
     * 缓存数据
     *
     * @param url
     */
    public static void handleUrl(PurchaseTraceData purchaseData, String url) {
        LogUtil.e(TAG, "开始处理链接");
        // Bad input also clears the cache, so a later unnamed web entry does not pick up data from
        // an earlier link.
        if (TextUtils.isEmpty(url) || null == purchaseData) {
            LogUtil.e(TAG, "参数异常");
            webCachePurchaseTraceData = null;
            return;
        }
        // HttpUrl.parse returns null for anything that is not a well-formed http or https URL; the
        // data is then cached without an activity id.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (null != httpUrl) {
            // For example, a query of activityID=42 sets the activity to "42"; a missing or empty
            // parameter leaves the object's existing activity as it was.
            String activityId = httpUrl.queryParameter("activityID");
            if (!TextUtils.isEmpty(activityId)) {
                purchaseData.setActivity(activityId);
            }
        }
        webCachePurchaseTraceData = purchaseData;
    }

    public static String handleProtocol(String name, String from, String url, String tag) {
        PurchaseTraceData purchaseData = new PurchaseTraceData(name, from);
        purchaseData.setTag(tag);
        return handleProtocol(purchaseData, url);
    }

    /**
     * 处理协议
     *
     * @param url
     */
    public static String handleProtocol(PurchaseTraceData purchaseData, String url) {
        // Without trace data the link comes back untouched; otherwise its prefix decides which
        // rewrite applies.
        if (null == purchaseData) return url;
        if (isToMemberCenterLink(url)) {
            //会员中心路由
            LogUtil.e(TAG, "开始转换跳转会员中心路由");
            return handleToMemberCenterLink(purchaseData, url);
        } else if (isOpenWebViewLink(url)) {
            //网络路由
            LogUtil.e(TAG, "开始转换跳转网络路由");
            return handleOpenWebViewLink(purchaseData, url);
        } else {
            LogUtil.e(TAG, "处理路由结束,不是调整会员中心路由");
            return url;
        }
    }

    /**
     * 处理跳转会员中心
     *
     * @param url
     */
    private static String handleToMemberCenterLink(PurchaseTraceData purchaseData, String url) {
        RouteLinkBuilder builder = new RouteLinkBuilder(url);
        // Existing source and name parameters take priority, and only missing or empty ones are
        // filled from the trace data; get returns the "" default when the key is absent.
        String source = String.valueOf(builder.get(KEY_SOURCE, ""));
        if (TextUtils.isEmpty(source)) {
            builder.put(KEY_SOURCE, purchaseData.getFrom());
        }

        String name = String.valueOf(builder.get(KEY_NAME, ""));
        if (TextUtils.isEmpty(name)) {
            builder.put(KEY_NAME, purchaseData.getName());
        }

        // A non-empty tag replaces any existing extra parameter with a new JSON object that holds
        // only the tag.
        String tag = purchaseData.getTag();
        if (!TextUtils.isEmpty(tag)) {
            // 有tag时，将tag放入extra参数
            try {
                JSONObject extraObj = new JSONObject();
                extraObj.put("tag", tag);
                builder.put(KEY_EXTRA, extraObj.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        LogUtil.e(TAG, "处理路由结束,转换成功");
        // When the link did not split into a classify name and an interface name, toLink returns
        // the original url, and the parameters added above are not included.
        return builder.toLink();
    }

    /**
     * 打开网络链接
     *
     * @param url
     */
    private static String handleOpenWebViewLink(PurchaseTraceData purchaseData, String url) {
        String webUrl = null;
        RouteLinkBuilder builder = new RouteLinkBuilder(url);
        // The web address comes from the url parameter; when it is absent, the null default leaves
        // webUrl null.
        Object object = builder.get("url", null);
        webUrl = object == null ? null : String.valueOf(object);
        if (TextUtils.isEmpty(webUrl)) {
            //异常
            LogUtil.e(TAG, "处理路由结束,路由参数url配置异常");
            return url;
        } else {
            // Only caches trace data for the target page. The link is rebuilt from its unchanged
            // parameters, so the result differs from the input only in form, for example decoded
            // or re-serialized JSON.
            PurchaseTraceManager.handleUrl(purchaseData, webUrl);
        }
        LogUtil.e(TAG, "处理路由结束,转换成功");
        return builder.toLink();
    }

    /**
     * 链接构建类
     */
    public static class RouteLinkBuilder {

        public static final String REQUEST_PROTOCOL = "jalnoren://";
        private String classifyName;
        private String interfaceName;
        private JSONObject paramsObject;
        private final String originUrl;

        public RouteLinkBuilder(String originUrl) {
            this.originUrl = originUrl;
            if (TextUtils.isEmpty(originUrl)) return;
            if (!originUrl.startsWith(REQUEST_PROTOCOL)) return;
            // replaceFirst takes a regex; the prefix has no regex metacharacters, so this removes
            // the leading scheme literally.
            String url = originUrl.replaceFirst(REQUEST_PROTOCOL, "");
            // Splits at each '?'; only the first piece (the path) and the second piece (the
            // parameter text) are used.
            String[] sections = url.split("[?]");
            if (sections.length == 0) return;
            //处理分类
            analysisClassify(sections[0]);
            // Parameters are parsed only when the path produced an interface name.
            if (sections.length > 1 && !TextUtils.isEmpty(interfaceName)) {
                //处理参数
                analysisParams(sections[1]);
            }
            // Once the prefix matches there is always an object, so put and get work for links
            // without parameters. For an empty or non-jalnoren url, paramsObject stays null and
            // put does nothing.
            if (null == paramsObject) {
                paramsObject = new JSONObject();
            }
        }

        /**
         * 添加参数
         *
         * @param key
         * @param value
         */
        public void put(String key, Object value) {
            if (null == paramsObject) return;
            try {
                paramsObject.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * 获取参数
         *
         * @param key
         */
        public Object get(String key, Object defaultValue) {
            // JSONObject.get throws for a missing key; the exception is caught and the default is
            // returned, so get itself never throws.
            if (null == paramsObject) return defaultValue;
            try {
                return paramsObject.get(key);
            } catch (JSONException e) {
                e.printStackTrace();

            }
            return defaultValue;
        }

        /**
         * 转成路由链接
         *
         * @return String
         */
        public String toLink() {
            if (classifyName == null || interfaceName == null) {
                return originUrl;
            }
            StringBuilder builder = new StringBuilder();
            builder.append(REQUEST_PROTOCOL)
                    .append(classifyName)
                    .append("/")
                    .append(interfaceName);

            // Parameters are written as raw JSON after '?', not URL-encoded, and an empty object
            // adds no '?'. For example, source set to a gives ...toMemberCenter?{"source":"a"}.
            if (null != paramsObject && paramsObject.length() != 0) {
                builder.append("?")
                        .append(paramsObject.toString());
            }
            return builder.toString();
        }

        /**
         * 解析分类名称和接口名称
         *
         * @param classify 分类名称
         */
        private void analysisClassify(String classify) {
            if (TextUtils.isEmpty(classify)) return;
            // Exactly two segments are required. A path such as a/b/c leaves both names null,
            // which makes toLink return the original link.
            String[] sections = classify.split("/");
            if (sections.length != 2) return;
            classifyName = sections[0].trim();
            interfaceName = sections[1].trim();
        }

        /**
         * 解析要传递的参数
         *
         * @param paras 参数接串
         */
        private void analysisParams(String paras) {
            if (TextUtils.isEmpty(paras)) return;
            try {
                // Text that does not start with '{' is URL-decoded as UTF-8 first. Any decode or
                // JSON error leaves paramsObject null, and the constructor then replaces it with
                // an empty object.
                if (!paras.startsWith("{")) {
                    paras = URLDecoder.decode(paras, "UTF-8");
                }
                paramsObject = new JSONObject(paras);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
