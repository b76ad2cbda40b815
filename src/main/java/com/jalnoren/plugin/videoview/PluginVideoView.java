/*
 * Registers a start-chain step that shows opening material when the app starts, and lets other
 * code play a full-screen movie. In initSDK a step with the VideoView priority is handed to
 * StartProcessManager. When the chain runs it calls showStartMaterial, whose return value tells it
 * whether a screen took over. The material comes from SplashMaterialManager and falls back to
 * DefaultVideoManager's video. The opened screen reports the step done itself. playBoxMovie opens
 * the same video screen outside the chain.
 */
package com.jalnoren.plugin.videoview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.base.template.AppModule;
import com.jalnoren.plugin.videoview.activity.BoxVideoActivity;
import com.jalnoren.plugin.videoview.activity.SplashImageActivity;
import com.jalnoren.plugin.videoview.bean.VideoDataBean;
import com.jalnoren.plugin.videoview.manager.DefaultVideoManager;
import com.jalnoren.plugin.videoview.manager.SplashMaterialManager;
import com.jalnoren.plugins.interfaces.IVideoView;
import com.jalnoren.utils.BBFileUtil;
import com.jalnoren.base.constants.StartProcessPriority;
import com.ralbetec.jalnoren.baseservice.manager.StartProcessManager;
import com.ralbetec.jalnoren.baseservice.template.IStartProcess;

/**
 * The "VideoView" module: the start cartoon step of the start chain (a picture with its sound,
 * or a video: the material chosen from the served start cartoons, else the bundled default
 * video) and the box movie that games ask for.
 */
public class PluginVideoView extends AppModule<IVideoView> implements IVideoView {

    /**
     * Tag of the start step. BoxVideoActivity marks the step with the same literal string, so the
     * two must stay equal.
     */
    public static final String TAG = "VideoView";

    public PluginVideoView(Context context) {
        super(context);
    }

    @Override
    public String getModuleName() {
        return AppModuleName.VideoView;
    }

    @Override
    protected IVideoView getModuleImpl() {
        return this;
    }

    @Override
    public void initSDK() {
        super.initSDK();
        StartProcessManager.getInstance().addProcess(new IStartProcess() {
            @Override
            public int getPriority() {
                return StartProcessPriority.VideoView;
            }

            @Override
            public boolean startProcess(Activity activity, Bundle savedInstanceState) {
                return showStartMaterial(activity, savedInstanceState);
            }

            @Override
            public String getTag() {
                return TAG;
            }

            // Nothing to stop here, because the opened screens end the step themselves.
            @Override
            public void stopProcess() {
            }
        });
    }

    /**
     * @return true when a screen was opened (it reports the step done when it closes)
     */
    static boolean showStartMaterial(Activity activity, Bundle extras) {
        // With no activity, no screen is opened.
        if (activity == null) {
            return false;
        }
        SplashMaterialManager manager = SplashMaterialManager.getInstance();
        // Failures are swallowed so the step still goes on with whatever type and path the manager
        // holds, and finally with the default video.
        try {
            manager.selectCurrentMaterial();
            // fetched now for the next start
            manager.requestData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        int type = manager.getCurrentResType();
        String resPath = manager.getCurrentResPath();
        // Audio material is a picture plus a sound. It opens only when the sound file exists; the
        // picture path is passed without a check.
        if (type == SplashMaterialManager.TYPE_AUDIO && BBFileUtil.checkFile(resPath)) {
            Intent intent = new Intent(activity, SplashImageActivity.class);
            if (extras != null) {
                // The incoming start extras are forwarded so they travel with the step to the
                // opened screen.
                intent.putExtras(extras);
            }
            intent.putExtra(SplashImageActivity.IMAGE_PATH_KEY, manager.getCurrentPicPath());
            intent.putExtra(SplashImageActivity.AUDIO_PATH_KEY, resPath);
            activity.startActivity(intent);
            // No transition animation between the starting screen and the material.
            activity.overridePendingTransition(0, 0);
            return true;
        }
        // Video material with an existing file plays as a start step, which is the third argument,
        // true.
        if (type == SplashMaterialManager.TYPE_VIDEO && BBFileUtil.checkFile(resPath)) {
            BoxVideoActivity.start(activity, resPath, true, extras);
            return true;
        }
        VideoDataBean defaultVideo = DefaultVideoManager.getDefaultVideo();
        // The default path is not checked for a file. BoxVideoActivity finishes on a play error,
        // and that finish still reports the step.
        if (defaultVideo != null && !TextUtils.isEmpty(defaultVideo.path)) {
            BoxVideoActivity.start(activity, defaultVideo.path, true, extras);
            return true;
        }
        return false;
    }

    @Override
    public void playBoxMovie(String filePath) {
        // Opens over whatever activity App reports as current, and not as a start step. With no
        // such activity, or with an empty path, nothing happens.
        Activity activity = App.get().getCurrentAct();
        if (activity != null && !TextUtils.isEmpty(filePath)) {
            BoxVideoActivity.start(activity, filePath, false, null);
        }
    }
}
