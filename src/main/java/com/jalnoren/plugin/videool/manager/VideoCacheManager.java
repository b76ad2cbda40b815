/*
 * Persists four video caches as Gson JSON strings in SpUtil: lists per type id, last play path and
 * position per video id, downloaded items with a timestamp, and info per element id. Each map is
 * kept in a field of a lazily created singleton. The list and position getters parse storage only
 * while their field is null, while the file and info getters re-parse storage whenever it is
 * non-empty. Every put edits the map its getter returns and writes the whole map back, so each
 * write serialises every entry.
 */
package com.jalnoren.plugin.videool.manager;

import android.text.TextUtils;
import android.util.Pair;

import com.jalnoren.plugin.downloadmanager.helper.VideoDownloadHelper;
import com.jalnoren.plugin.videool.bean.VideoInfoBean;
import com.jalnoren.plugin.videool.bean.VideoItemBean;
import com.jalnoren.utils.MD5;
import com.jalnoren.utils.SdUtil;
import com.jalnoren.utils.SpUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.utils.FileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VideoCacheManager {

    public static final String VIDEO_CACHE_KEY = "VIDEO_CACHE";
    public static final String LAST_POSITION_KEY = "VIDOE_LAST_POSITION";
    public static final String FILE_CACHE_KEY = "VIDEO_FILE_CACHE";
    public static final String INFO_CACHE_KEY = "VIDEO_INFO_CACHE";

    private static VideoCacheManager instance;
    private Map<String, List<VideoItemBean>> videoListCache = null;
    private Map<String, Pair<String, Long>> lastPositionCache = null;
    private Map<String, Pair<Long, VideoItemBean>> fileCache = null;
    private Map<String, VideoInfoBean> infoCache = null;

    private VideoCacheManager() {
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static VideoCacheManager getInstance() {
        if (instance == null) {
            synchronized (VideoCacheManager.class) {
                if (instance == null) {
                    instance = new VideoCacheManager();
                }
            }
        }
        return instance;
    }

    //视频列表缓存
    public Map<String, List<VideoItemBean>> getVideoListCache() {
        // Storage is parsed only while the field is null, so later calls return the same in-memory
        // map. Unparsable JSON blanks the stored key, and a failed or empty read ends in an empty
        // HashMap.
        if (videoListCache == null) {
            String videoJsonStr = SpUtil.getInstance().getString(VIDEO_CACHE_KEY, "");
            if (!TextUtils.isEmpty(videoJsonStr)) {
                try {
                    // The anonymous TypeToken subclass keeps the generic map type, so Gson builds
                    // lists of VideoItemBean rather than untyped maps.
                    videoListCache = new Gson().fromJson(videoJsonStr,
                            new TypeToken<Map<String, List<VideoItemBean>>>() {
                            }.getType());
                } catch (Exception e) {
                    SpUtil.getInstance().putString(VIDEO_CACHE_KEY, "");
                }
            }
        }
        if (videoListCache == null) {
            videoListCache = new HashMap<String, List<VideoItemBean>>();
        }
        return videoListCache;
    }

    /**
     * getInfoCache re-parses storage, so the put lands on a freshly loaded map that is also the
     * field, and then the whole map is stored again.
     */
    public void putVideoInfo(String elementId, VideoInfoBean info) {
        Map<String, VideoInfoBean> map = getInfoCache();
        map.put(elementId, info);
        SpUtil.getInstance().putString(INFO_CACHE_KEY, new Gson().toJson(map));
    }

    //播放文件缓存
    public Map<String, Pair<Long, VideoItemBean>> getFileCache() {
        // There is no null guard here, so every call re-parses storage and replaces the field.
        // Only when the stored string is empty does the field from an earlier call survive.
        String videoJsonStr = SpUtil.getInstance().getString(FILE_CACHE_KEY, "");
        if (!TextUtils.isEmpty(videoJsonStr)) {
            try {
                fileCache = new Gson().fromJson(videoJsonStr,
                        new TypeToken<Map<String, Pair<Long, VideoItemBean>>>() {
                        }.getType());
            } catch (Exception e) {
                // A parse failure blanks the key, but the field keeps whatever map it held before.
                SpUtil.getInstance().putString(FILE_CACHE_KEY, "");
            }
        }
        if (fileCache == null) {
            fileCache = new HashMap<String, Pair<Long, VideoItemBean>>();
        }
        return fileCache;
    }

    public Map<String, VideoInfoBean> getInfoCache() {
        // Same read pattern as getFileCache: it re-parses on every call and keeps the previous
        // field only when storage is empty.
        String videoJsonStr = SpUtil.getInstance().getString(INFO_CACHE_KEY, "");
        if (!TextUtils.isEmpty(videoJsonStr)) {
            try {
                infoCache = new Gson().fromJson(videoJsonStr,
                        new TypeToken<Map<String, VideoInfoBean>>() {
                        }.getType());
            } catch (Exception e) {
                SpUtil.getInstance().putString(INFO_CACHE_KEY, "");
            }
        }
        if (infoCache == null) {
            infoCache = new HashMap<String, VideoInfoBean>();
        }

        return infoCache;
    }

    //保存最后播放位置
    public Map<String, Pair<String, Long>> getLastPositionCache() {
        if (lastPositionCache == null) {
            String videoJsonStr = SpUtil.getInstance().getString(LAST_POSITION_KEY, "");
            if (!TextUtils.isEmpty(videoJsonStr)) {
                try {
                    lastPositionCache = new Gson().fromJson(videoJsonStr,
                            new TypeToken<Map<String, Pair<String, Long>>>() {
                            }.getType());
                } catch (Exception e) {
                    SpUtil.getInstance().putString(LAST_POSITION_KEY, "");
                }
            }
        }
        if (lastPositionCache == null) {
            lastPositionCache = new HashMap<String, Pair<String, Long>>();
        }
        return lastPositionCache;
    }

    public void saveFileCache(Map<String, Pair<Long, VideoItemBean>> fileMap) {
        // A null map writes an empty string, which every getter treats as nothing stored.
        if (fileMap == null) {
            SpUtil.getInstance().putString(FILE_CACHE_KEY, "");
        } else {
            SpUtil.getInstance().putString(FILE_CACHE_KEY, new Gson().toJson(fileMap));
        }
    }

    public void putVideoList(String typeId, List<VideoItemBean> videoList) {
        Map<String, List<VideoItemBean>> map = getVideoListCache();
        map.put(typeId, videoList);
        SpUtil.getInstance().putString(VIDEO_CACHE_KEY, new Gson().toJson(map));
    }

    public void saveInfoCache(Map<String, VideoInfoBean> infoMap) {
        if (infoMap == null) {
            SpUtil.getInstance().putString(INFO_CACHE_KEY, "");
        } else {
            SpUtil.getInstance().putString(INFO_CACHE_KEY, new Gson().toJson(infoMap));
        }
    }

    /**
     * Replaces any earlier entry for the same video id with a Pair of play path and position.
     */
    public void putLastPosition(String videoId, String playPath, Long position) {
        Map<String, Pair<String, Long>> map = getLastPositionCache();
        map.put(videoId, new Pair<String, Long>(playPath, position));
        SpUtil.getInstance().putString(LAST_POSITION_KEY, new Gson().toJson(map));
    }

    //获取保存的播放位置
    public Pair<String, Long> getLastPosition(String videoId) {
        return getLastPositionCache().get(videoId);
    }

    //判断是否已经下载
    public String getLocalPath(VideoItemBean item) {
        // A null item gives null, so hasLocalFile reports false.
        if (item == null) {
            return null;
        }

        // The file named from the first URL in this video's stored info is checked first. Only if
        // it is absent are the item's ali URL and plain URL checked, in that order.
        VideoInfoBean info = getInfoCache().get(item.getVideoId());
        if (info != null && info.getVideoList() != null && !info.getVideoList().isEmpty()) {
            String localPath = findExistingFile(md5FileName(info.getVideoList().get(0)));
            if (!TextUtils.isEmpty(localPath)) {
                return localPath;
            }
        }

        return findExistingFile(md5FileName(item.getAliUrl()), md5FileName(item.getUrl()));
    }

    public boolean hasLocalFile(VideoItemBean item) {
        return !TextUtils.isEmpty(getLocalPath(item));
    }

    //添加到已下载列表
    public void putFileCache(VideoItemBean videoItem) {
        Map<String, Pair<Long, VideoItemBean>> map = getFileCache();
        // The Pair's first value records when the item was added, as epoch milliseconds.
        map.put(videoItem.getVideoId(), new Pair<Long, VideoItemBean>(System.currentTimeMillis(), videoItem));
        SpUtil.getInstance().putString(FILE_CACHE_KEY, new Gson().toJson(map));
    }

    public List<VideoItemBean> getVideoList(String typeId) {
        return getVideoListCache().get(typeId);
    }

    /**
     * 查询多个文件是否存在，返回第一个存在的文件路径
     *
     * @param urls
     * @return
     */
    public String findExistingFile(String... urls) {
        // Null or empty URLs are skipped. The path of the first URL whose file exists is returned,
        // and null if none does.
        if (urls != null) {
            for (String url : urls) {
                if (!TextUtils.isEmpty(url)) {
                    String filePath = VideoDownloadHelper.getFilePath(null, url);
                    if (!TextUtils.isEmpty(filePath) && FileUtils.isFileExists(new File(filePath))) {
                        return filePath;
                    }
                }
            }
        }
        return null;
    }

    public static String md5FileName(String url) {
        // Only the part after the last slash is hashed: "a/b/clip.mp4" hashes "clip.mp4". Null or
        // slash-free input gives null, which findExistingFile skips.
        if (TextUtils.isEmpty(url) || !url.contains("/")) {
            return null;
        }
        return MD5.md5For32BitLowercase(url.substring(url.lastIndexOf("/") + 1));
    }

    public static void clearAllCache() {

        // Runs on a new thread, so the method returns before the files are deleted and the keys
        // cleared.
        new Thread() {
            @Override
            public void run() {
                super.run();
                // An exception ends the deletion loop early, but the storage keys and fields below
                // are still cleared.
                try {
                    Map<String, Pair<Long, VideoItemBean>> fileMap = VideoCacheManager.getInstance().getFileCache();
                    if (fileMap != null && !fileMap.isEmpty()) {
                        Set<String> keys = fileMap.keySet();
                        for (String key : keys) {
                            Pair<Long, VideoItemBean> value = fileMap.get(key);
                            if (value != null) {
                                VideoItemBean vi = value.second;
                                // getLocalPath reads the info cache, so deletion has to finish
                                // before INFO_CACHE_KEY is blanked below.
                                SdUtil.deleteFolderFile(VideoCacheManager.getInstance().getLocalPath(vi), true);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                SpUtil.getInstance().putString(FILE_CACHE_KEY, "");
                SpUtil.getInstance().putString(VIDEO_CACHE_KEY, "");
                SpUtil.getInstance().putString(LAST_POSITION_KEY, "");
                SpUtil.getInstance().putString(INFO_CACHE_KEY, "");
                VideoCacheManager manager = VideoCacheManager.getInstance();
                // Nulling the fields makes the getters rebuild from the now-empty storage instead
                // of returning the old maps.
                manager.fileCache = null;
                manager.videoListCache = null;
                manager.lastPositionCache = null;
                manager.infoCache = null;
            }
        }.start();

    }

}
