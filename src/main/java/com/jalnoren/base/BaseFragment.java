/*
 * Base fragment that builds its view through fixed hooks and reports screen-notch insets to
 * subclasses as the display rotates. onCreateView calls getLayoutView, then initData, initView,
 * initListener and load in that order. A subclass that returns true from
 * registerOrientationEventListener gets refreshNotch on start and an OrientationEventListener from
 * onResume that calls it again when the sensor angle moves far from the cached rotation. Both
 * refresh methods read rotation and notch size on a ThreadManager task and post onNotchUpdate
 * through UIUtil.postTaskSafely.
 */
package com.jalnoren.base;

import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jalnoren.utils.NotchScreenProxy;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.base.thread.TaskDisposable;

public abstract class BaseFragment extends Fragment {

    /**
     * Last seen Surface rotation constant; -1 means unknown and makes the next refreshNotch
     * recompute even if the display has not turned.
     */
    int rotation = -1;
    int notchSize = 0;
    /**
     * Handle of the latest notch task, cancelled before a new one starts and in onDestroy.
     */
    TaskDisposable taskDisposable;
    OrientationEventListener orientationEventListener;
    /**
     * 该设备是否有 旋转传感器
     */
    boolean canDetectOrientation = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getLayoutView runs before the hooks, and all five run again each time the fragment's
        // view is recreated.
        View view = getLayoutView();
        initData();
        initView();
        initListener();
        load();
        return view;
    }

    protected abstract View getLayoutView();

    protected void initData() {

    }

    protected void initView() {

    }

    protected void initListener() {

    }

    protected void load() {

    }


    /**
     * Each argument is the notch size on the edge where the notch sits and zero elsewhere:
     * ROTATION_0 gives top, ROTATION_90 left, ROTATION_270 right, ROTATION_180 bottom. With
     * notchSize 80 at ROTATION_90 the call is onNotchUpdate(80, 0, 0, 0); it only happens when
     * notchSize is above zero.
     */
    protected void onNotchUpdate(int left, int top, int right, int bottom) {

    }

    /**
     * 屏幕方向变化时 更新刘海信息，并回调 onNotchUpdate
     */
    protected synchronized void refreshNotch() {
        LogUtil.e("BaseActivity", "**************调用方法  refreshNotch**************" + this.getClass().getSimpleName());
        if (null != taskDisposable) {
            taskDisposable.cancel();
        }
        taskDisposable = ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread; if the fragment is detached by then, getActivity() is
                // null and the task does nothing.
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                int currentRotation = activity.getWindowManager().getDefaultDisplay().getRotation();
                // Only a first reading or a changed rotation queries the notch again; a repeated
                // rotation keeps the cached values and sends no callback.
                if (rotation == -1 || currentRotation != rotation) {
                    LogUtil.e("BaseActivity", "**************屏幕发生旋转**************");
                    rotation = currentRotation;
                    notchSize = NotchScreenProxy.getNotchSize(getContext());
                    if (notchSize > 0) {
                        UIUtil.postTaskSafely(new Runnable() {
                            @Override
                            public void run() {
                                onNotchUpdate(rotation == Surface.ROTATION_90 ? notchSize : 0,
                                        rotation == Surface.ROTATION_0 ? notchSize : 0,
                                        rotation == Surface.ROTATION_270 ? notchSize : 0,
                                        rotation == Surface.ROTATION_180 ? notchSize : 0);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 不判断方向是否变化 强制更新刘海信息
     */
    protected void forceRefreshNotch() {
        if (null != taskDisposable) {
            taskDisposable.cancel();
        }
        taskDisposable = ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                int currentRotation = activity.getWindowManager().getDefaultDisplay().getRotation();
                    // Unlike refreshNotch, the cached rotation is not compared, so the notch size
                    // is read and reported even when nothing turned.
                    rotation = currentRotation;
                    notchSize = NotchScreenProxy.getNotchSize(getContext());
                    if (notchSize > 0) {
                        UIUtil.postTaskSafely(new Runnable() {
                            @Override
                            public void run() {
                                onNotchUpdate(rotation ==  Surface.ROTATION_90 ? notchSize : 0,
                                        rotation ==  Surface.ROTATION_0 ? notchSize : 0,
                                        rotation ==  Surface.ROTATION_270 ? notchSize : 0,
                                        rotation ==  Surface.ROTATION_180 ? notchSize : 0);
                            }
                        });
                    }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();

        if (orientationEventListener != null) {
            // The listener is dropped so onResume builds a fresh one, and rotation is reset so the
            // next refreshNotch recomputes.
            orientationEventListener.disable();
            orientationEventListener = null;
        }
        rotation = -1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != taskDisposable) {
            taskDisposable.cancel();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only subclasses that opt in get a refresh on start.
        if (registerOrientationEventListener()) {
            refreshNotch();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (canDetectOrientation) {
                if (registerOrientationEventListener()) {
                    // A non-null listener is still active from an earlier resume with no stop in
                    // between, so nothing is rebuilt.
                    if (orientationEventListener == null) {
                        refreshNotch();
                        orientationEventListener = new OrientationEventListener(getContext(), SensorManager.SENSOR_DELAY_NORMAL) {
                            @Override
                            public void onOrientationChanged(int orientation) {
                                // Maps the cached rotation to a sensor angle: ROTATION_90 (1)
                                // gives 270. A reading of 260 differs by 10 and is ignored; a
                                // reading of 150 differs by 120 and triggers refreshNotch, which
                                // then checks the real display rotation.
                                int curOrientation = 360 - rotation * 90;
                                if (Math.abs(curOrientation - orientation) > 90) {
                                    LogUtil.e("BaseActivity", "**************屏幕发生旋转************** orientation = " + orientation + ";curOrientation = " + curOrientation);
                                    refreshNotch();
                                }
                            }
                        };
                        // A device without a usable sensor sets this to false for the rest of this
                        // instance, so later onResume calls skip the listener entirely.
                        canDetectOrientation = orientationEventListener.canDetectOrientation();
                        if (canDetectOrientation) {
                            orientationEventListener.enable();
                        } else {
                            orientationEventListener.disable();
                            orientationEventListener = null;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions from building or enabling the listener are printed and the fragment
            // carries on without it.
            e.printStackTrace();
        }
    }

    /**
     * The default false turns off both the onStart refresh and the orientation listener;
     * subclasses override it to return true.
     */
    protected boolean registerOrientationEventListener() {
        return false;
    }
}
