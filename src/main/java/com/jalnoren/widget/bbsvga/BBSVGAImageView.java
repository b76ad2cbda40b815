/*
 * Extends the SVGA player view to load animations through BBSVGAHelper and play them as a sequence
 * of frame-range stages. setResourcePath hands parsing to ThreadManager.run, ignores new paths
 * while a load runs, and on completion shows the first frame or starts playback. playList takes
 * stages from a list one at a time. onStep, the view's own SVGACallback, counts down each stage's
 * repeatTimes and then replays, advances or stops, reporting through the nested Callback.
 */
package com.jalnoren.widget.bbsvga;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;

import java.util.List;

/**
 * 描述：SVGA-ImageView 辅助类
 */
public class BBSVGAImageView extends SVGAImageView implements SVGACallback {

    private SVGAVideoEntity mVideoItem;
    private boolean autoPlay = false;
    private boolean isFirstStart = true;
    private String mSVGAPath;
    private List<SVGAData> mDataList;
    private SVGAData mSVGAData;
    private Callback mCallback;
    private boolean mAutoClear = false;
    private boolean isLoading = false;

    public BBSVGAImageView(Context context) {
        this(context, null);
    }

    public BBSVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // By default bitmaps survive detach and stop; setAutoClear changes both flags together.
        setClearsAfterDetached(false);
        setClearsAfterStop(false);
        // Resolves to the parent's setCallback(SVGACallback), not the overload below, because this
        // view is an SVGACallback and not a Callback, so the view receives its own frame events.
        setCallback(this);
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping also clears mVideoItem and mSVGAPath, so a view attached again must be given
        // its resource anew.
        stop();
    }

    public void setAutoClear(boolean autoClear) {
        this.mAutoClear = autoClear;
        // Detach 是否清理掉 Bitmap
        setClearsAfterDetached(mAutoClear);
        setClearsAfterStop(mAutoClear);
    }

    /**
     * 设置资源
     *
     * @param svgaPath
     * @param autoPlay
     */
    public void setResourcePath(String svgaPath, boolean autoPlay) {
        this.autoPlay = autoPlay;
        setResourcePath(svgaPath);
    }

    /**
     * 设置资源
     *
     * @param svgaPath
     */
    public void setResourcePath(String svgaPath) {
        if (TextUtils.isEmpty(svgaPath)) {
            return;
        }
        // A path passed during a load is dropped, not queued; the earlier load still completes.
        if (isLoading) {
            // 正在加载时忽略新的资源
            return;
        }
        // If the same path is already loaded there is no reparse, and playback restarts only when
        // autoPlay is set.
        if (mVideoItem != null && TextUtils.equals(mSVGAPath, svgaPath)) {
            if (autoPlay) {
                play();
            }
            return;
        }
        mVideoItem = null;
        mSVGAPath = svgaPath;
        // Reset so that frame 0 of the new animation first reports onStepStart with isFirstStart
        // true.
        isFirstStart = true;
        isLoading = true;
        final String path = svgaPath;
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                // The cache flag is !mAutoClear: views that keep bitmaps also keep the parsed
                // entity in the helper's cache, while auto-clearing views parse on every load.
                BBSVGAHelper.getInstance().parseAndKeep(path, new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        isLoading = false;
                        // A result for a path that was replaced, or cleared by stop, is discarded,
                        // though isLoading has already been reset.
                        if (!TextUtils.equals(path, mSVGAPath)) {
                            return;
                        }
                        videoItem.setAntiAlias(true);
                        setVideoItem(videoItem);
                        mVideoItem = videoItem;
                        // With autoPlay, playback starts at the current stage's startFrame or at
                        // 0; otherwise frame 0 is shown paused.
                        if (autoPlay) {
                            //从第一个开始执行
                            if (mSVGAData != null) {
                                stepToFrame(mSVGAData.startFrame, true);
                            } else {
                                stepToFrame(0, true);
                            }
                        } else {
                            stepToFrame(0, false);
                        }
                    }

                    @Override
                    public void onError() {
                        isLoading = false;
                        if (!TextUtils.equals(path, mSVGAPath)) {
                            return;
                        }
                        mVideoItem = null;
                    }
                }, !mAutoClear);// SVGAImageView 是否需要永久缓存
            }
        });
    }

    /**
     * Only onRepeat must be implemented; the stage hooks do nothing by default.
     */
    public abstract static class Callback {
        public abstract void onRepeat();

        public void onFinished() {
        }

        /**
         * 每一阶段播放结束回调
         *
         * @param svgaData
         */
        public void onStepFinished(SVGAData svgaData) {
        }

        /**
         * 每一阶段执行一次的回调
         *
         * @param svgaData
         * @param isFirstStart
         */
        public void onStepStart(SVGAData svgaData, boolean isFirstStart) {
        }

        /**
         * 每一阶段重复执行回调
         *
         * @param svgaData
         */
        public void onStepRepeat(SVGAData svgaData) {
        }

    }

    /**
     * 当前阶段播放完本次后结束
     */
    public void setCurrentStep(String startFrame) {
        // startFrame is not read; like finishCurrentStep, this only shortens the current stage's
        // remaining repeats.
        if (mSVGAData != null && mSVGAData.repeatTimes != 0) {
            mSVGAData.repeatTimes = 1;
        }

    }

    /**
     * 当前阶段播放完本次后结束
     *
     */
    public void finishCurrentStep() {
        // A repeatTimes of 1 makes the next endFrame in onStep count down to 0 and finish the
        // stage, so an endless stage (-1) ends after this pass; a stage at 0 is left unchanged.
        if (mSVGAData != null && mSVGAData.repeatTimes != 0) {
            mSVGAData.repeatTimes = 1;
        }

    }

    public void playList(List<SVGAData> list) {
        playList(mSVGAPath, list);
    }

    public void playList(String svgaPath, List<SVGAData> list) {
        // An empty path (as passed by playList(list) when no resource is set) returns at once.
        if (TextUtils.isEmpty(svgaPath)) {
            return;
        }
        // Only a different list instance restarts the sequence; stages are removed from the
        // caller's list as they play, so it must be mutable.
        if (mDataList != list) {
            mSVGAData = null;// 如果是重新设置了一个新的list，那么就重置，重头开始播放
            mDataList = list;
            playNext();
        }
        // Loads the path with autoPlay on; if it is already loaded, this restarts the current
        // stage through play().
        setResourcePath(svgaPath, true);
    }

    public void play(String svgaPath) {
        setResourcePath(svgaPath, true);
    }

    public void play() {
        // Needs a loaded entity; a stage replays from its startFrame, otherwise startAnimation is
        // called.
        if (mVideoItem == null) {
            return;
        }
        autoPlay = true;
        if (mSVGAData != null) {
            stepToFrame(mSVGAData.startFrame, true);
        } else {
            start();
        }
    }

    public void rePlay() {
        if (mVideoItem == null) {
            return;
        }
        autoPlay = true;
        // Unlike play(), without a stage this always jumps back to frame 0.
        if (mSVGAData != null) {
            stepToFrame(mSVGAData.startFrame, true);
        } else {
            stepToFrame(0, true);
        }
    }

    private boolean playNext() {
        // A stage with repeats left is kept; once repeatTimes reaches 0 or below, the next stage
        // is taken from the list.
        if (mSVGAData != null && mSVGAData.repeatTimes > 0) {
            return false;
        }
        if (mDataList != null && mDataList.size() != 0) {
            mSVGAData = mDataList.remove(0);
            play();
            return true;
        }
        mSVGAData = null;
        return false;
    }

    private void start() {
        if (mVideoItem == null) {
            return;
        }
        super.startAnimation();
    }

    public void pause() {
        autoPlay = false;
        super.pauseAnimation();
    }

    public void stop() {
        autoPlay = false;
        super.stopAnimation();
        mVideoItem = null;
        // With the path cleared, a load still in flight sees a mismatch and discards its result.
        mSVGAPath = null;
    }

    @Override
    public void onFinished() {
        if (mCallback != null) {
            mCallback.onFinished();
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onRepeat() {
        if (mCallback != null) {
            mCallback.onRepeat();
        }
    }

    @Override
    public void onStep(int frame, double v) {
        if (mSVGAData != null) {
            // onStepStart fires each time the stage's startFrame is reached; only the first time
            // passes isFirstStart true.
            if (frame == mSVGAData.startFrame) {
                if (mCallback != null) {
                    mCallback.onStepStart(mSVGAData, mSVGAData.isFirstStart);
                }
                mSVGAData.isFirstStart = false;
            }
        } else {
            if (frame == 0) {
                if (mCallback != null) {
                    mCallback.onStepStart(null, isFirstStart);
                }
                isFirstStart = false;
            }
        }
        // An endFrame of -1 turns off stage handling. Example with endFrame 30 and repeatTimes 2:
        // the first time frame 30 is reached, the count becomes 1, onStepRepeat fires and the
        // stage replays; the second time it becomes 0 and onStepFinished fires. A repeatTimes of 0
        // drops to -1 and finishes after one pass.
        if (mSVGAData != null && frame >= mSVGAData.endFrame && mSVGAData.endFrame != -1) {
            // -1 replays forever without counting down.
            if (mSVGAData.repeatTimes == -1) {
                if (mCallback != null) {
                    mCallback.onStepRepeat(mSVGAData);
                }
                play();// 无限循环播放
                return;
            }
            mSVGAData.repeatTimes--;
            if (mSVGAData.repeatTimes <= 0) {
                if (mCallback != null) {
                    mCallback.onStepFinished(mSVGAData);
                }
                // When the list is exhausted, the view stops, clearing the loaded entity, and
                // reports onFinished.
                if (!playNext()) {
                    // 所有阶段播放完毕
                    stop();
                    if (mCallback != null) {
                        mCallback.onFinished();
                    }
                }
            } else {
                if (mCallback != null) {
                    mCallback.onStepRepeat(mSVGAData);
                }
                play();
            }
        }
    }

}
