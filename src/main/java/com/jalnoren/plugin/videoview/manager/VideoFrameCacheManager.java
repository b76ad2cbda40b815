/*
 * Extracts the opening frame of the launch video into a PNG under the external cache directory and
 * keeps it in memory for quick display. prepareCacheFrame picks the video, hashes its content to
 * name the PNG, and calls generateFrame only when that file is absent and the per-version attempt
 * count is below three. It also sets framePath and isAssetSource, which generateFrame and the
 * loaders depend on, so it must run first. getMemoryFrame, loadFrameToMemory and getFrameFromFile
 * then serve the frame from the soft reference or from the file.
 */
package com.jalnoren.plugin.videoview.manager;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.plugin.videoview.bean.VideoDataBean;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.BBFileUtil;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.BitmapUtil;
import com.jalnoren.utils.SDCardUtil;
import com.jalnoren.utils.SpUtil;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.io.File;
import java.lang.ref.SoftReference;

public class VideoFrameCacheManager {

    private static final String FRAME_TIME_KEY_PREFIX = "CREATE_CACHE_FRAME_TIME";
    private static final int MAX_FRAME_RETRY = 3;

    private static final String LOG_TAG = "处理缓存帧";
    private static VideoFrameCacheManager instance;
    /**
     * Soft reference, so the bitmap may be dropped under memory pressure; loadFrameToMemory
     * restores it from framePath.
     */
    private SoftReference<Bitmap> frameRef;
    private String framePath;
    private boolean frameDone;
    private boolean isAssetSource;

    public static VideoFrameCacheManager getInstance() {
        if (instance == null) {
            synchronized (VideoFrameCacheManager.class) {
                instance = new VideoFrameCacheManager();

            }
        }
        return instance;
    }

    private void generateFrame(String videoPath) throws Exception {

        // 记录生成缓存帧的次数，超过上限后不再生成
        UIUtil.postTaskDelay(new Runnable() {
            @Override
            public void run() {
                String key = FRAME_TIME_KEY_PREFIX + App.getAppInfo().getVersionCode();
                int time = SpUtil.getInstance().getInt(key, 0);
                if (time < MAX_FRAME_RETRY) {
                    time++;
                    SpUtil.getInstance().putInt(key, time);
                }
            }
        }, 3000);
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        if (isAssetSource) {
            LogUtil.e("assets = " + videoPath);
            // An asset sits inside the package rather than as its own file, so it is read through
            // a descriptor with an offset and a length.
            AssetFileDescriptor descriptor = App.get().getAssets().openFd(videoPath);
            mmr.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
        } else {
            LogUtil.e("sdcard = " + videoPath);

            mmr.setDataSource(videoPath);
        }

        // Takes the sync frame closest to time zero, which is the video's opening frame.
        Bitmap bitmap = mmr.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        frameRef = new SoftReference<Bitmap>(bitmap);
        BBFileUtil.savePNG(bitmap, framePath);
        markFrameReady();
    }

    private boolean hasExceededFrameRetry() {
        int time = SpUtil.getInstance().getInt(FRAME_TIME_KEY_PREFIX + App.getAppInfo().getVersionCode(), 0);
        return time >= MAX_FRAME_RETRY;
    }

    private void markFrameReady() {
        if (!frameDone) {
            frameDone = true;
        }
    }

    public String getVideoPath() {
        String language = UIUtil.getLanguage();
        VideoDataBean defaultVideoBean = DefaultVideoManager.getDefaultVideo();
        DefaultVideoManager.moveDownloadedVideo(language);
        String downVideoPath = DefaultVideoManager.defaultMovDir + "com.ralbetec.jalnoren/mov/" + language + "/mov.mp4";
        long defTimeStamp = defaultVideoBean.timeStamp;
        long ctbmUpdateTime = DefaultVideoManager.getCtbmUpdateTime(language);
        BBLogUtil.e("VideoView", "curTimeStamp：" + ctbmUpdateTime + ",localTimeStamp:" + defTimeStamp);
        String videoPath;
        // The downloaded video is used only if it exists and its update time is not older than the
        // bundled default. For example, 200 against 100 selects the download, while 90 against 100
        // falls back to the default path.
        if (SDCardUtil.checkFileExist(downVideoPath) && ctbmUpdateTime >= defTimeStamp) {
            videoPath = downVideoPath;
        } else {
            videoPath = defaultVideoBean.path;
        }
        return videoPath;
    }

    public void prepareCacheFrame() {
        frameDone = false;
        try {
            String realVideoPath;
            // 国内版可选择是使用影视素材还是默认mov视频
            if (ApkUtil.isInternationalApp()) {
                // 国际版目前不处理三方素材
                realVideoPath= getVideoPath();
            } else {
                if (SplashMaterialManager.getInstance().getCurrentResType() == 1) {
                    realVideoPath = SplashMaterialManager.getInstance().getCurrentResPath();
                } else {
                    realVideoPath = getVideoPath();
                }
            }
            if (TextUtils.isEmpty(realVideoPath)) return;
            LogUtil.e(LOG_TAG, "获取md5开始");
            String videoMD5;
            //从assets里面的文件
            if (realVideoPath.startsWith("res")) {
                isAssetSource = true;
                videoMD5 = BBFileUtil.getInputStreamMD5(App.get().getAssets().open(realVideoPath));
            } else {
                isAssetSource = false;
                videoMD5 = BBFileUtil.getFileMD5(new File(realVideoPath));
            }
            LogUtil.e(LOG_TAG, "获取md5结束");
            if (TextUtils.isEmpty(videoMD5)) {
                markFrameReady();
                return;
            }

            // The PNG is named by the video's MD5, so a changed video gets a new frame file while
            // an unchanged one reuses the existing PNG.
            framePath = App.get().getExternalCacheDir() + "/cacheframe/" + videoMD5 + ".png";
            if (BBFileUtil.checkFile(framePath) || hasExceededFrameRetry()) {
                markFrameReady();
                return;
            }
            generateFrame(realVideoPath);
        } catch (Exception e) {
            e.printStackTrace();
            markFrameReady();
        }
    }

    public void clearFrame() {
        frameRef = null;
    }

    public Bitmap getFrameFromFile() {
        // framePath stays null until prepareCacheFrame has computed it.
        if (TextUtils.isEmpty(framePath)) return null;
        return BitmapUtil.getBitmapFromPath(framePath);
    }

    public Bitmap getMemoryFrame() {
        return frameRef == null ? null : frameRef.get();
    }

    public void loadFrameToMemory() {
        if (getMemoryFrame() != null) return;
        Bitmap frame = getFrameFromFile();
        if (frame == null) return;
        frameRef = new SoftReference<>(frame);
    }


}
