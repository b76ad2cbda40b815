/*
 * Builds endpoint URLs for the register and score services and signs outgoing OkHttp requests with
 * extra query parameters. The base address is chosen on every call: the staging flag wins, and
 * otherwise the locale check picks the global or the domestic host. buildSignedUrl hashes the
 * header text and the request body, then merges the hashes and config values with the URL's own
 * query parameters in a case-insensitive sorted map. It signs the lowercased joined string with a
 * second key and writes every entry back into the URL. joinParams also serves as a general
 * map-to-query helper.
 */
package com.jalnoren.aiolos.util;

import android.text.TextUtils;

import java.io.EOFException;
import java.net.URLEncoder;
import java.util.Comparator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

import com.jalnoren.aiolos.AppConfig2;

/**
 * 信誉分 API 的 URL 与签名。
 * 环境切换读 AppConfig2.isStaging，海外判断读 OperationDaysHelper.isNonChineseLocale()。
 */
public class SignedApiUrls {

    // -------------------------------------------------------------------------
    // 基础 URL
    // -------------------------------------------------------------------------

    /** 注册服务 base：tjinit-register / tjinit-register.staging / tjinit-global-register */
    public static String getRegisterBaseUrl() {
        // Staging is checked first, so it overrides the locale choice. Each base ends with a
        // slash, so endpoint paths append directly.
        if (AppConfig2.isStaging) {
            return "https://tjinit-register.staging.platform.kidsapp.example/";
        }
        return OperationDaysHelper.isNonChineseLocale()
                ? "https://tjinit-global-register.kidsapp.example/"
                : "https://tjinit-register.kidsapp.example/";
    }

    /** 分数服务 base：tjinit / tjinit.staging / tjinit-global */
    public static String getBaseUrl() {
        if (AppConfig2.isStaging) {
            return "https://tjinit.staging.platform.kidsapp.example/";
        }
        return OperationDaysHelper.isNonChineseLocale()
                ? "https://tjinit-global.kidsapp.example/"
                : "https://tjinit.kidsapp.example/";
    }

    // -------------------------------------------------------------------------
    // 各端点 URL
    // -------------------------------------------------------------------------

    public static String getRegisterUrl() {
        // Only registration uses the register base; every other endpoint shares the score base.
        return getRegisterBaseUrl() + "ActionData/Register";
    }

    public static String getTokenUrl() {
        return getBaseUrl() + "ActionData/Token";
    }

    public static String getDeviceInitUrl() {
        return getBaseUrl() + "ActionData/DeviceInit";
    }

    public static String getUpdateTagUrl() {
        return getBaseUrl() + "ActionData/UpdateTag";
    }

    public static String getLoginActionUrl() {
        return getBaseUrl() + "ActionData/LoginAction";
    }

    public static String getCollapseInfoUrl() {
        return getBaseUrl() + "ActionData/CollapseInfo";
    }

    // -------------------------------------------------------------------------
    // 签名
    // -------------------------------------------------------------------------

    /**
     * 在已 build 好的请求 URL 上追加签名参数（AppKey、ContentMD5、HeaderMD5、ProductID、
     * EncryptType、SignatureStamp、SignatureMD5），返回完整 URL 字符串。
     */
    public static String buildSignedUrl(String headerContent, Request request) {
        // The header hash covers exactly the string passed in, so callers must pass the same
        // header text they send.
        String headerMD5 = Md5Util.md5(headerContent);
        // This is empty when there is no body, the body has zero length, or hashing failed; in
        // those cases ContentMD5 is left out.
        String contentMD5Value = computeContentMd5(request);
        String productId = String.valueOf(AppConfig2.productId);
        // The timestamp is in seconds and is part of the signed string, so the signature changes
        // from second to second.
        String time = String.valueOf(TimeUtils.getCurrentTimeSeconds());

        // The URL's existing parameters go in first, so config entries with the same name,
        // ignoring case, replace their values.
        TreeMap<String, String> params = collectSortedParams(request);
        params.put("AppKey", AppConfig2.appKey);
        if (!TextUtils.isEmpty(contentMD5Value)) {
            params.put("ContentMD5", contentMD5Value);
        }
        params.put("HeaderMD5", headerMD5);
        params.put("ProductID", productId);
        params.put("EncryptType", AppConfig2.getConfig().getEncryptType());
        params.put("SignatureStamp", time);
        // The signature is computed over every entry added so far, including the URL's original
        // parameters, so it must be added last.
        params.put("SignatureMD5", computeSignature(params, KeyCache.getSecondKey()));

        HttpUrl url = request.url();
        HttpUrl.Builder httpUrlBuilder = url.newBuilder();
        // Each key is removed and then re-added, so the URL ends up with exactly one value per
        // name, and it is the value that was signed.
        for (String newHeader : params.keySet()) {
            httpUrlBuilder.removeAllQueryParameters(newHeader);
            httpUrlBuilder.addQueryParameter(newHeader, params.get(newHeader));
        }
        return httpUrlBuilder.build().toString();
    }

    /**
     * 从 request URL 收集所有 query 参数，按 key 大小写不敏感排序，用于计算签名。
     */
    private static TreeMap<String, String> collectSortedParams(Request request) {
        HttpUrl url = request.url();
        Set<String> paramNames = url.queryParameterNames();
        // Keys are lowercased with an English locale so the order does not change with the device
        // locale. Keys that differ only in case collapse into one entry: the first spelling is
        // kept and the later value wins.
        TreeMap<String, String> tm = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return lhs.toLowerCase(Locale.ENGLISH).compareTo(rhs.toLowerCase(Locale.ENGLISH));
            }
        });
        for (String paramName : paramNames) {
            // queryParameter returns only the first value, so a repeated parameter is signed and
            // rewritten with its first value only.
            tm.put(paramName, url.queryParameter(paramName));
        }
        return tm;
    }

    /**
     * 对 params 按 key 排序拼接并转小写后追加 secondKey 取 MD5。
     */
    private static String computeSignature(TreeMap<String, String> params, String secondKey) {
        // Example: {AppKey=k, ProductID=7, SignatureStamp=100} joins to
        // "AppKey=k&ProductID=7&SignatureStamp=100" and is lowercased to
        // "appkey=k&productid=7&signaturestamp=100". secondKey is then appended unchanged before
        // hashing. Values are lowercased too, empty ones are skipped, and nothing is URL-encoded.
        String paramsStr = joinParams(params, false).toLowerCase(Locale.ENGLISH);
        return Md5Util.md5(paramsStr + secondKey);
    }

    /**
     * 计算 request body 的 ContentMD5。
     *
     * - 明文 body：直接读取算 MD5。
     * - 非明文 body：按 gzip 解压后算 MD5。
     * - MultipartBody：直接读取算 MD5。
     */
    public static String computeContentMd5(Request request) {
        String data = "";
        if (request == null) {
            return data;
        }
        try {
            RequestBody requestBody = request.body();
            // contentLength can be -1 when the length is unknown; that case does not return here
            // and the body is read.
            if (requestBody == null || requestBody.contentLength() == 0) {
                return data;
            }
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);

            // Multipart bodies are hashed as written, without the text-or-gzip check.
            if (requestBody instanceof MultipartBody) {
                // multipart：直接读取算 MD5
                data = new String(buffer.readByteArray());
            } else {
                // 区分明文与 gzip
                byte[] bytes;
                // Bytes that fail the text check are inflated as gzip so the hash covers the
                // uncompressed content. If they are not valid gzip, the exception is caught below
                // and "" is returned.
                if (isPlainText(buffer)) {
                    // 明文，直接读取
                    bytes = buffer.readByteArray();
                } else {
                    // gzip，解压后读取
                    GzipSource gzipSource = new GzipSource(buffer);
                    BufferedSource bufferedSource = Okio.buffer(gzipSource);
                    bytes = bufferedSource.readByteArray();
                    bufferedSource.close();
                }
                data = new String(bytes);
            }

            return Md5Util.md5(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    private static boolean isPlainText(Buffer buffer) {
        try {
            Buffer copy = new Buffer();

            // 只 peek 前 64 字节（不消耗）
            buffer.copyTo(copy, 0, buffer.size() < 64 ? buffer.size() : 64);

            // At most 16 code points are inspected. A control character that Java does not count
            // as whitespace marks the data as binary.
            for (int i = 0; i < 16 && !copy.exhausted(); i++) {
                int codePoint = copy.readUtf8CodePoint();

                // 控制字符（排除空格/换行等常见字符）
                if (Character.isISOControl(codePoint) &&
                        !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }

            return true;
        } catch (EOFException e) {
            return false;
        }
    }

    /**
     * 将 Map 拼接为 key=value&key2=value2 格式，value 为空跳过，可选 URL 编码。
     */
    public static String joinParams(Map<String, String> paramMap, boolean urlEncoder) {
        // A null or empty map gives an empty string.
        if (paramMap == null || paramMap.size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Entries are emitted in the map's own iteration order. For the TreeMap from
        // buildSignedUrl that is the case-insensitive key order, and the signature depends on it.
        for (String paramName : paramMap.keySet()) {
            String value = paramMap.get(paramName);
            if (!TextUtils.isEmpty(value)) {
                sb.append(paramName).append("=");
                if (urlEncoder) {
                    // The one-argument encode uses the platform default charset.
                    value = URLEncoder.encode(value);
                }
                sb.append(value).append("&");
            }
        }
        // 去掉末尾的 &
        if (sb.length() > 0) {
            // Example: {a=1, b=, c=3} builds "a=1&c=3&" and this trims it to "a=1&c=3".
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }
}
