/*
 * Adapter base class with empty callbacks that can tie a listener to a Lifecycle. When the owner
 * reaches ON_DESTROY, the callback installed by the listener manager removes this listener, and
 * its key is parked for background copying. Listeners built with the no-argument constructor or a
 * null owner stay registered until removed by hand.
 */
package com.ralbetec.jalnoren.download.template;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.ralbetec.jalnoren.download.core.DownloadInfo;

/**
 * 下载监听器，在组件方法中 要传IDownloadListener ，
 * 若你不清楚什么时候去移除监听，这个类自动的帮你做到了这一点：传入Lifecycle或Activity后，
 * 会监听其destroy，在destroy后由组件帮你移除当前下载任务监听
 */
public abstract class DownloadListener implements IDownloadListener {

    public interface RemoveListenerCallback {
        /**
         * 移除指定的监听器，组件提供
         */
        void removeListener(IDownloadListener listener);
    }

    private RemoveListenerCallback mCallback;
    private LifecycleObserver activityDestroyObserver;

    public DownloadListener(Lifecycle lifecycle) {
        addLifecycle(lifecycle);
    }

    public DownloadListener(AppCompatActivity activity) {
        if (null != activity) {
            addLifecycle(activity.getLifecycle());
        }
    }

    public DownloadListener() {
    }

    private void addLifecycle(Lifecycle lifecycle) {
        if (lifecycle == null) {
            return;
        }

        activityDestroyObserver = new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public final void onActivityDestroy() {
                if (mCallback != null) {
                    mCallback.removeListener(DownloadListener.this);
                }
                // Cleared after one use, so removal runs at most once and the manager is no longer
                // referenced.
                mCallback = null;
            }
        };
        lifecycle.addObserver(activityDestroyObserver);
    }

    public void setCallback(RemoveListenerCallback callback) {
        // Ignored when no lifecycle was given, so plain listeners never store the manager's
        // callback.
        if (activityDestroyObserver == null) {
            return;
        }
        this.mCallback = callback;
    }


    @Override
    public void onStart(BaseDownloadTask downloadTask, DownloadInfo downloadInfo) {

    }

    @Override
    public void onProgress(BaseDownloadTask downloadTask, DownloadInfo downloadInfo) {

    }

    @Override
    public void onPaused(BaseDownloadTask downloadTask, DownloadInfo downloadInfo) {

    }

    @Override
    public void onPending(BaseDownloadTask downloadTask, DownloadInfo downloadInfo) {

    }

    @Override
    public void onFailed(BaseDownloadTask downloadTask, DownloadInfo downloadInfo, int code, String msg) {

    }
}
