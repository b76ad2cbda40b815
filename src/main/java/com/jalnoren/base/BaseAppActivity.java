/*
 * onCreate runs a template of overridable steps, each a no-op until a subclass fills it in. Notch
 * safe insets are read after the decor view is laid out and passed to onNotchUpdate once at
 * creation. If a subclass opts in, they are passed again whenever the display rotation changes.
 * finish can drop the close animation, and onDestroy turns the orientation sensor off.
 */
package com.jalnoren.base;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.DisplayCutout;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowInsets;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnoren.app.App;

/**
 * Base of the app's activities: a fixed creation order (rotation, auto layout, content view,
 * data, views, listeners, load) and notch insets reported through {@link #onNotchUpdate}.
 */
public class BaseAppActivity extends AppCompatActivity {

    private boolean defaultPendingTransition = true;

    private OrientationEventListener orientationEventListener;

    private int lastRotation = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both hooks run before super.onCreate, so orientation and layout settings are in place
        // before any view exists.
        setScreenRotation();
        setAutoLayout();
        super.onCreate(savedInstanceState);
        View contentView = initContentView();
        // A null view leaves setting the content to the subclass, which still gets the later
        // steps.
        if (contentView != null) {
            setContentView(contentView);
        }
        initData();
        initView();
        initListener();
        load();
        // Posted rather than run at once, so it runs after the decor view is attached and its
        // insets can be read.
        postNotchUpdate();
        if (registerOrientationEventListener()) {
            orientationEventListener = new OrientationEventListener(this) {
                @Override
                public void onOrientationChanged(int orientation) {
                    int rotation = getWindowManager().getDefaultDisplay().getRotation();
                    // The listener fires on small angle changes, and only a change in the
                    // display's quarter-turn rotation (0 to 3) triggers an update. lastRotation
                    // starts at -1, so the first event always triggers one.
                    if (rotation != lastRotation) {
                        lastRotation = rotation;
                        postNotchUpdate();
                    }
                }
            };
            // Without an orientation sensor the listener is never enabled, and no later updates
            // come.
            if (orientationEventListener.canDetectOrientation()) {
                orientationEventListener.enable();
            }
        }
    }

    /**
     * 屏幕方向：竖屏应用竖屏，其余横屏
     */
    protected void setScreenRotation() {
        // Driven by App.isScreenVertical. A portrait build may still flip between the two portrait
        // directions, and any other build between the two landscape ones.
        if (App.get().isScreenVertical) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    /**
     * 页面自己的设计尺寸；默认沿用应用的设置
     */
    protected void setAutoLayout() {
    }

    /**
     * @return 页面内容；为 null 时页面自己设置内容
     */
    protected View initContentView() {
        return null;
    }

    protected void initData() {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void load() {
    }

    /**
     * 刘海屏安全区域（像素）
     */
    protected void onNotchUpdate(int left, int top, int right, int bottom) {
    }

    /**
     * @return 为 true 时屏幕旋转后重新回调 {@link #onNotchUpdate}
     */
    protected boolean registerOrientationEventListener() {
        return false;
    }

    /**
     * @param enable 为 false 时关闭页面不带转场动画
     */
    protected void enableDefaultPendingTransition(boolean enable) {
        defaultPendingTransition = enable;
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition has to follow finish() to replace the close animation, and 0,
        // 0 means none.
        if (!defaultPendingTransition) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Disabled before super.onDestroy, so no sensor callback reaches a destroyed activity.
        if (orientationEventListener != null) {
            orientationEventListener.disable();
            orientationEventListener = null;
        }
        super.onDestroy();
    }

    private void postNotchUpdate() {
        final View decorView = getWindow().getDecorView();
        decorView.post(new Runnable() {
            @Override
            public void run() {
                int left = 0, top = 0, right = 0, bottom = 0;
                // Cutouts are only reported from API 28 (P). Earlier versions, missing insets and
                // screens without a cutout all give zeros.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    WindowInsets insets = decorView.getRootWindowInsets();
                    DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
                    if (cutout != null) {
                        left = cutout.getSafeInsetLeft();
                        top = cutout.getSafeInsetTop();
                        right = cutout.getSafeInsetRight();
                        bottom = cutout.getSafeInsetBottom();
                    }
                }
                // Skipped once the activity is finishing, since the posted task can run after
                // finish.
                if (!isFinishing()) {
                    onNotchUpdate(left, top, right, bottom);
                }
            }
        });
    }
}
