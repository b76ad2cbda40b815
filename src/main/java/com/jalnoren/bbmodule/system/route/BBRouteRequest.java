package com.jalnoren.bbmodule.system.route;

import android.net.Uri;
import android.text.TextUtils;

import com.jalnoren.utils.BBLogUtil;
import com.google.gson.Gson;
import com.ralbetec.jalnoren.base.log.ILogMessage;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * 这个类主要是实现协议请求的解析与执行
 */
public class BBRouteRequest {

    public static String TAG = "===route===";
    public String url; //完整请求链接
    public String classify = ""; //请求类别
    public String interfaceName = ""; //接口名称
    public JSONObject parameJsonObject; //字典对象
    public String parameSrcString = ""; //原始字符串
    public String platform; //访问平台
    public String contextTag; //当过路由请求携带此字段的时候将原样返回给上层;
    public BBRouteResponse bbRouteResponse; //请求返回类

    public BBRouteRequest(String url) {
        this.url = url;
        analysisParam();
    }

    //执行当前对象的实例
    public BBRouteResponse execRequest() {
        if (bbRouteResponse != null) { //解析阶段已得出结果（如格式异常）时直接返回
            return bbRouteResponse;
        } else {
            try {
                BBRouteTableManger.get().doRoute(this);
            } catch (Exception ep) {
                ep.printStackTrace();
                // A routing exception becomes the REQUEST_FINAL response.
                bbRouteResponse = BBRouteConstant.getRequestFinal();
            }
            return bbRouteResponse;
        }
    }

    /*
    转向其它协议，目标链接不带参数时沿用当前参数
     */
    public void forward(String url) {
        //规格化链接
        if (url.indexOf("?") == -1) {
            if (!TextUtils.isEmpty(this.parameSrcString)) {
                url += "?" + this.parameSrcString;
            }
        }
        BBRoute router = new BBRoute(this.platform)
                .link(url); //智能跳转，路由会根据协议内容来分支
        String gotoResult = router.go();
        if (TextUtils.isEmpty(gotoResult)) {
            this.bbRouteResponse = BBRouteConstant.getRequestFinal();
        } else {
            // The other route's response comes back as JSON from go and is parsed into this
            // request's response.
            bbRouteResponse = new Gson().fromJson(gotoResult, BBRouteResponse.class);
        }
    }

    //[1]分析参数
    private void analysisParam() {
        if (TextUtils.isEmpty(url)) {
            bbRouteResponse = BBRouteConstant.getRequestFormatError();
            return;
        }
        if (!url.startsWith(BBRouteConstant.REQUEST_PROTOCOL)) {
            bbRouteResponse = BBRouteConstant.getRequestFormatError();
            return;
        }
        String path = url.replaceFirst(BBRouteConstant.REQUEST_PROTOCOL, "");
        String[] part = path.split("[?]");
        // part is empty only when the path is nothing but "?"; part[0] is empty when nothing comes
        // before the first "?".
        if (part.length == 0) {
            bbRouteResponse = BBRouteConstant.getRequestFormatError();
            return;
        }
        if (TextUtils.isEmpty(part[0])) {
            bbRouteResponse = BBRouteConstant.getRequestFormatError();
            return;
        }
        String temp = part[0];
        String[] cts = temp.split("[/]");
        // Exactly one "/" is required: a/b/c fails, and so does user/ because split drops the
        // trailing empty piece.
        if (cts.length != 2) {
            bbRouteResponse = BBRouteConstant.getRequestFormatError();
            return;
        }
        classify = cts[0].trim();
        interfaceName = cts[1].trim();
        try {
            // Removing the classify/interface part leaves "?" plus the parameters; an empty
            // remainder or a lone "?" gives an empty JSON object.
            String b = path.replaceFirst(part[0], "");
            if (TextUtils.isEmpty(b) || b.length() <= 1) {
                parameJsonObject = new JSONObject("{}");
                return;
            }
            if (b.startsWith("?")) {
                b = b.substring(1); //截取掉?
            }
            if (!b.startsWith("{")) { //如果不是字典，有可能是编码了，进行一次解码
                // Percent-encoded JSON such as %7B%22id%22%3A1%7D decodes to {"id":1} and
                // continues as a dictionary.
                b = URLDecoder.decode(b, "UTF-8");
                if (!b.startsWith("{")) { //有可能是请求url的schame格式了
                    // Still not JSON, so the text is read as a query string from the full URL:
                    // ?a=1&b=2 becomes {"a":"1","b":"2"}, every value a string. parameSrcString
                    // gets that JSON so forward can pass it on.
                    parameJsonObject = parseUrlParams(url);
                    if (parameJsonObject != null) {
                        parameSrcString = parameJsonObject.toString();
                        LogUtil.d(TAG, new ILogMessage() {
                            @Override
                            public Object getMessage() {
                                return "接收到标准Url格式的路由：" + url;
                            }
                        });
                    } else {
                        // A query with no parameter names is a format error.
                        bbRouteResponse = BBRouteConstant.getRequestFormatError();
                    }
                    return;
                }
            }
            //到这里参数已是字典字符串
            parameSrcString = b;
            parameJsonObject = new JSONObject(b);
            deleteJsonKeyBlank();
        } catch (Exception ep) {
            ep.printStackTrace();
            // Malformed JSON or a failed decode becomes a parameter error rather than a format
            // error.
            bbRouteResponse = BBRouteConstant.getRequestParamError();
        }
    }

    //去除JSON键中空格
    private void deleteJsonKeyBlank() {
        try {
            // Keys are collected first and rewritten afterwards, so the key iterator is not in use
            // while the object changes. " id " becomes "id"; if "id" already exists, its value is
            // overwritten.
            List<String> needRemoveKey = new ArrayList<String>();
            Iterator<String> it = parameJsonObject.keys();
            while (it.hasNext()) {
                String key = it.next();
                if (key.length() == key.trim().length()) {
                    continue;
                }
                needRemoveKey.add(key);
            }
            int ts = needRemoveKey.size();
            for (String k : needRemoveKey) {
                parameJsonObject.put(k.trim(), parameJsonObject.get(k));
                parameJsonObject.remove(k);
            }
            if (ts != 0) {
                BBLogUtil.e(TAG, "参数键存在空格，已为您自动修复!修复后参数串：" + parameJsonObject.toString());
            }
        } catch (Exception ep) {
            ep.printStackTrace();
        }
    }

    //支持请求url的schame格式
    private JSONObject parseUrlParams(String url) {

        if (TextUtils.isEmpty(url)) {
            return null;
        }

        try {
            Uri uri = Uri.parse(url);
            Set<String> params = uri.getQueryParameterNames();
            if (params == null || params.size() == 0) {
                return null;
            } else {
                JSONObject jsonObject = new JSONObject();
                for (String key : params) {
                    String value = uri.getQueryParameter(key);
                    // getQueryParameter returns the decoded value; keys are trimmed as in
                    // deleteJsonKeyBlank.
                    jsonObject.put(key.trim(), value);
                }

                return jsonObject;
            }
        } catch (Exception ep) {
            ep.printStackTrace();
        }
        return null;
    }

}
