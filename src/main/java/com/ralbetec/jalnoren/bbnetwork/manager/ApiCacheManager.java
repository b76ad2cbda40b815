/*
 * Caches API response bodies on disk so repeat requests can be checked against the server by
 * checksum. Before a request goes out, addClientMd5Header finds the entry for its URL, ignoring
 * signature parameters, and sends the MD5 of the cached body. handleServiceResponse then compares
 * the server's ServiceMd5 header with that cached body, and either serves the cached text in place
 * of the server body or stores the new body. Each entry is a file named by its key under the cache
 * directory, and the key map is saved as JSON in the info file. Saving and trimming run on a
 * background thread and share the instance lock.
 */
package com.ralbetec.jalnoren.bbnetwork.manager;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ralbetec.android.base.BBModuleManager;
import com.ralbetec.android.util.FileIOUtils;
import com.ralbetec.android.util.FileUtils;
import com.ralbetec.android.util.GsonUtils;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.bbnetwork.util.BBNetworkLog;
import com.ralbetec.jalnoren.bbnetwork.util.BodyReader;
import com.ralbetec.jalnoren.network.encrypt.MD5;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ApiCacheManager {

    private static final String TAG = "[接口缓存]";
    private static final String INFO_FILE_NAME = "info";
    /**
     * Resolved when the class loads, so the module context must already be available before
     * getInstance is first called.
     */
    private static final String CACHE_DIR = BBModuleManager.getContext().getFilesDir().getPath() + "/interfacecache/";
    private static final String INFO_FILE_PATH = CACHE_DIR + INFO_FILE_NAME;
    /**
     * Compared against the combined size of every file in the directory, the info file included;
     * going over it triggers trimming after a save.
     */
    private static final long MAX_CACHE_SIZE = 30 * 1024 * 1024; //接口最大占用空间，30MB
    private static final ApiCacheManager INSTANCE = new ApiCacheManager();
    /**
     * Key to entry map, read by request threads and written by the background save; it is also
     * what gets serialized into the info file.
     */
    protected Map<String, CacheEntry> cacheIndex = new ConcurrentHashMap<>();

    private ApiCacheManager() {
        // Runs once for the singleton, restoring entries saved in earlier runs before any lookup.
        loadIndex();
    }

    private CacheEntry getCacheEntry(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return cacheIndex.get(key);
    }

    /**
     * 构建接口缓存key，过滤时间戳和签名md5
     */
    private String buildCacheKey(HttpUrl httpUrl) {
        // Removing both signature parameters lets calls that differ only in those values share one
        // key, e.g. the same URL sent with two different SignatureStamp values hashes to the same
        // entry.
        HttpUrl.Builder newBuilder = httpUrl.newBuilder();
        newBuilder.removeAllEncodedQueryParameters("SignatureStamp");
        newBuilder.removeAllEncodedQueryParameters("SignatureMD5");
        return MD5.md5(newBuilder.build().toString());
    }

    /**
     * Registers the entry before writing its file, then rewrites the whole index; synchronized
     * with trimCache so an index write cannot interleave with a trim's removals.
     */
    private synchronized void saveToCache(String key, String responseBody) {
        CacheEntry cache = new CacheEntry();
        cache.fileName = key;
        cacheIndex.put(key, cache);

        //写入缓存文件
        FileIOUtils.writeFileFromBytesByChannel(cache.getFilePath(), responseBody.getBytes(), true);
        //写入缓存信息
        String indexJson = GsonUtils.toJson(cacheIndex);
        FileIOUtils.writeFileFromBytesByChannel(INFO_FILE_PATH, indexJson.getBytes(), true);
    }

    public static ApiCacheManager getInstance() {
        return INSTANCE;
    }


    /**
     * 保存接口缓存
     */
    private void saveAsync(String key, String responseBody) {
        // Empty keys or bodies are not stored, so a response with no readable body never creates
        // an entry.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (TextUtils.isEmpty(responseBody)) {
            return;
        }
        // Trimming follows each save in the same worker task, so the size limit is checked right
        // after the new file is written.
        ThreadManager.run(() -> {
            saveToCache(key, responseBody);
            trimCache();
        });
    }

    /**
     * 目录下所有文件的总大小
     */
    private static long getDirSize(File dir) {
        // Counts only top-level entries, without descending into subdirectories; returns 0 when
        // the directory is missing or cannot be listed.
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.length();
            }
        }
        return size;
    }


    /**
     * 清理旧的接口
     */
    private synchronized void trimCache() {
        File dir = new File(CACHE_DIR);
        if (getDirSize(dir) <= MAX_CACHE_SIZE) {
            return;
        }

        File[] files = dir.listFiles();
        if (files == null || files.length <= 0) {
            return;
        }
        List<File> files2 = new ArrayList<>();
        for (File currentFile : files) {
            // The index file is never a candidate for deletion.
            if (INFO_FILE_NAME.equals(currentFile.getName())) {
                continue;
            }
            files2.add(currentFile);
        }

        // 按照最后修改时间进行排序
        Collections.sort(files2, (file1, file2) -> {
            long dis1 = file1.lastModified();
            long dis2 = file2.lastModified();
            if (dis1 < dis2) {
                return -1;
            } else if (dis1 > dis2) {
                return 1;
            } else {
                return 0;
            }
        });

        // Deletes the oldest fifth, rounded down: 12 files gives 2, while fewer than 5 files gives
        // 0 and nothing is removed even though the size limit is still exceeded.
        int removeFactor = (int) (0.20 * files2.size());
        if (removeFactor == 0) {
            return;
        }

        // The logged count below is this sublist's size, so it counts deletion attempts rather
        // than only successful ones.
        List<File> removeFiles = files2.subList(0, removeFactor);

        for (File currentFile : removeFiles) {
            boolean result = false;
            try {
                result = currentFile.delete();
            } catch (Throwable e) {
                BBNetworkLog.logError(e);
            }
            // Only entries whose file was actually deleted leave the index; cache files are named
            // by key, so the name without extension maps back to the index key.
            if (result) {
                String fileName = FileUtils.getFileNameNoExtension(currentFile);
                cacheIndex.remove(fileName);
            }
        }

        BBNetworkLog.logInfo("[接口缓存]清理成功，共清理" + removeFiles.size() + "个缓存接口文件");
    }

    private void loadIndex() {
        // A missing or empty info file leaves the map created by the field initializer in place.
        String indexStr = FileIOUtils.readFile2String(INFO_FILE_PATH);
        if (!TextUtils.isEmpty(indexStr)) {
            // A readable index replaces the initial map with the parsed one; a null parse result
            // is caught by the check below.
            cacheIndex = GsonUtils.fromJson(indexStr, new TypeToken<HashMap<String, CacheEntry>>() {
            }.getType());
        }

        if (cacheIndex == null) {
            cacheIndex = new HashMap<>();
        }
    }

    public Request addClientMd5Header(Request request) {
        String key = buildCacheKey(request.url());
        CacheEntry entry = getCacheEntry(key);
        if (entry == null) {
            return request;
        }
        // The header carries the checksum of the stored body, so the server can compare it with
        // its current content.
        String clientMd5 = MD5.md5(entry.readContent());
        if (TextUtils.isEmpty(clientMd5)) {
            return request;
        }
        BBNetworkLog.logInfo("[接口缓存]设置缓存请求头,url：" + request.url().toString() + ",Key:" + key + ",ClientMd5:" + clientMd5);
        return request.newBuilder().addHeader("ClientMd5", clientMd5).build();
    }

    /**
     * 处理服务端返回
     */
    public Response handleServiceResponse(Response response) {
        // Without ServiceMd5 the response is passed through untouched and nothing is cached.
        String serviceMd5 = response.header("ServiceMd5");
        if (TextUtils.isEmpty(serviceMd5)) {
            return response;
        }
        String key = buildCacheKey(response.request().url());
        CacheEntry cache = getCacheEntry(key);
        String responseBody;
        if (cache == null) {
            // BodyReader decodes a clone of the buffered body, so the returned response can still
            // be consumed by the caller.
            responseBody = BodyReader.readResponseBody(response.body());
            saveAsync(key, responseBody);
            return response;
        }

        responseBody = cache.readContent();

        // The comparison below is case-sensitive against this lowercased value, so a server
        // checksum containing uppercase letters never matches.
        String responseBodyMd5 = MD5.md5(responseBody).toLowerCase(Locale.ENGLISH);
        BBNetworkLog.logInfo("处理返回数据,url:" + response.request().url().toString() + ",responseBodyMd5:" + responseBodyMd5 + ",serviceMd5:" + serviceMd5 + ",responseBody" + responseBody);

        // On a mismatch the server body is taken as the new content and overwrites the stored
        // file.
        if (!TextUtils.equals(responseBodyMd5, serviceMd5)) {
            responseBody = BodyReader.readResponseBody(response.body());
            saveAsync(key, responseBody);
            return response;
        }
        // On a match the cached text becomes the response body, keeping the server's content type;
        // the original body is closed because it is no longer returned.
        ResponseBody responseBodyNew = ResponseBody.create(response.body() != null ? response.body().contentType() : null, responseBody);
        if (response.body() != null) {
            response.body().close();
        }
        return response.newBuilder().body(responseBodyNew).build();
    }

    /**
     * Only fileName is kept per entry, which is what the index JSON stores; the full path is
     * rebuilt from the cache directory on each call.
     */
    private static class CacheEntry {
        private String fileName;

        public String getFilePath() {
            return CACHE_DIR + fileName;
        }

        /**
         * Returns null when the entry's file no longer exists on disk.
         */
        public String readContent() {
            File file = new File(getFilePath());
            if (file.exists()) {
                return FileIOUtils.readFile2String(file);
            }
            return null;
        }
    }
}
