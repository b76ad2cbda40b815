/*
 * Keeps one app-wide SVGA parser and caches parsed animations by path, so repeated requests can
 * skip decoding. parseAndKeep is the caching path. A cached entity is handed back through
 * HandlerUtil.post; otherwise one asset decode starts for the path, and every caller asking for
 * that path in the meantime is queued and gets the same result or error. getCacheData looks in the
 * strong-reference map first, then in the soft-reference map, whose entries the garbage collector
 * may clear. parse and decodeFromURL go straight to the parser, with no cache or queue.
 */
package com.jalnoren.widget.bbsvga;

import android.text.TextUtils;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.utils.HandlerUtil;

import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：SVGA 辅助类
 */
public class BBSVGAHelper {

    /**
     * Built when the class loads, so BBHelper's app context is read at that moment for the
     * parser's init.
     */
    private static BBSVGAHelper INSTANCE = new BBSVGAHelper();

    private final SVGAParser svgaParser;
    //使用SoftReference值引用
    private final Map<String, SoftReference<SVGAVideoEntity>> svgaDataMap;
    //使用强引用
    private final Map<String, SVGAVideoEntity> svgaDataStrongReferenceMap;
    //同一路径正在解析时，等待解析结果的回调
    private final Map<String, List<SVGAParser.ParseCompletion>> parseCompletionListenerMap;

    public static BBSVGAHelper getInstance() {
        return INSTANCE;
    }

    public BBSVGAHelper() {
        this.svgaParser = SVGAParser.Companion.shareParser();
        svgaDataMap = new HashMap<>();
        svgaDataStrongReferenceMap = new HashMap<>();
        parseCompletionListenerMap = new HashMap<>();
        // Binds the shared parser to the application context before any decode runs.
        svgaParser.init(BBHelper.getAppContext());
    }

    public void parse(String path, SVGAParser.ParseCompletion listener){
        svgaParser.decodeFromAssets(path, listener, null);
    }

    public void decodeFromURL(String path, SVGAParser.ParseCompletion listener){
        URL url = null;
        try {
            url = new URL(path);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // A path that URL cannot parse ends here with onError instead of a decode.
        if (url == null) {
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        svgaParser.decodeFromURL(url, listener, null);
    }

    /**
     * 解析SVGA
     *
     * @param path     SVGA路径
     * @param listener 解析回调
     * @param cache    是否缓存
     */
    public synchronized void parseAndKeep(String path, final SVGAParser.ParseCompletion listener, boolean cache) {
        if (TextUtils.isEmpty(path)) {
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        // Without caching, each call decodes again and bypasses the pending queue, so concurrent
        // uncached calls for one path each decode on their own.
        if (!cache) {
            parse(path, listener);
            return;
        }
        // A hit is posted rather than called directly, so the listener never runs inside this
        // call.
        final SVGAVideoEntity data = getCacheData(path);
        if (data != null) {
            LogUtil.printBorder().e("BBSVGA", "SVGA 使用缓存数据：" + path);
            if (listener != null) {
                HandlerUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onComplete(data);
                    }
                });
            }
            return;
        }
        final String assetsPath = path;
        // If the same path is already decoding, the caller joins its queue instead of starting a
        // second decode; a null listener, or one already queued, is not added again.
        if (parseCompletionListenerMap.containsKey(assetsPath)) {
            try {
                List<SVGAParser.ParseCompletion> listeners = parseCompletionListenerMap.get(assetsPath);
                if (listener != null && !listeners.contains(listener)) {
                    listeners.add(listener);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // If reading the queue throws, the queue is replaced by one holding only this
                // listener.
                parseCompletionListenerMap.put(assetsPath, Arrays.asList(listener));
            }
            return;
        }
        // The queue is registered before the decode starts so that later calls join it; even with
        // a null listener, the empty queue marks the path as in progress.
        List<SVGAParser.ParseCompletion> completionListeners = new ArrayList<>();
        if (listener != null) {
            completionListeners.add(listener);
        }
        parseCompletionListenerMap.put(assetsPath, completionListeners);
        svgaParser.decodeFromAssets(assetsPath, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                //使用SoftReference值引用
                svgaDataMap.put(assetsPath, new SoftReference<>(videoItem));
                List<SVGAParser.ParseCompletion> _listeners = parseCompletionListenerMap.get(assetsPath);
                if (_listeners != null && _listeners.size() > 0) {
                    for (SVGAParser.ParseCompletion _listener : _listeners) {
                        // Each listener is isolated, so one that throws does not skip the rest.
                        try {
                            _listener.onComplete(videoItem);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Dropping the queue after notifying lets the next cache miss for this path start
                // a fresh decode.
                parseCompletionListenerMap.remove(assetsPath);
            }

            @Override
            public void onError() {
                List<SVGAParser.ParseCompletion> _listeners = parseCompletionListenerMap.get(assetsPath);
                if (_listeners != null && _listeners.size() > 0) {
                    for (SVGAParser.ParseCompletion _listener : _listeners) {
                        try {
                            _listener.onError();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Nothing is cached on error, so the next request decodes again.
                parseCompletionListenerMap.remove(assetsPath);
            }
        }, null);
    }


    /**
     * 读取SVGA的缓存数据
     *
     * @param path SVGA assets路径
     */
    public SVGAVideoEntity getCacheData(String path){
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // A strong entry wins over a soft one for the same path.
        SVGAVideoEntity videoItem = svgaDataStrongReferenceMap.get(path);
        if (videoItem != null) {
            return videoItem;
        }
        if (svgaDataMap.containsKey(path)) {
            videoItem = svgaDataMap.get(path).get();
        }
        // A cleared soft reference is removed, so containsKey stops reporting the path as cached.
        if (videoItem == null) {
            svgaDataMap.remove(path);
        } else {
            LogUtil.printBorder().e("Test331", "SVGA 使用缓存数据：" + path);
        }
        return videoItem;
    }

}
