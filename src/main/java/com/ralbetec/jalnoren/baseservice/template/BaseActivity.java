/*
 * Puts each screen into immersive full screen and keeps it there by reapplying the flags on resume
 * and whenever focus returns. Cutout insets are read once the window is attached and handed to
 * onNotchUpdate. For subclasses that opt in, they are read and handed on again whenever the
 * display rotation changes. Activity and permission results reach AppModuleManager after the
 * framework has handled them.
 */
package com.ralbetec.jalnoren.baseservice.template;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.DisplayCutout;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowInsets;

import androidx.appcompat.app.AppCompatActivity;

import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.utils.NotchScreenUtil;

/**
 * Base screen of the app: full screen without navigation bar, notch insets reported through
 * {@link #onNotchUpdate}, optional tracking of landscape flips, and results forwarded to the
 * modules.
 */
public class BaseActivity extends AppCompatActivity {

    private boolean defaultPendingTransition = true;
    private OrientationEventListener orientationEventListener;
    /**
     * -1 matches no real rotation, so the first orientation event always reports the notch.
     */
    private int lastRotation = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NotchScreenUtil.openNotchSupport(this);
        super.onCreate(savedInstanceState);
        if (registerOrientationEventListener()) {
            // The sensor fires on small tilts too. Only a change of display rotation, such as a
            // flip from one landscape side to the other, reports the notch again.
            orientationEventListener = new OrientationEventListener(this) {
                @Override
                public void onOrientationChanged(int orientation) {
                    int rotation = getWindowManager().getDefaultDisplay().getRotation();
                    if (rotation != lastRotation) {
                        lastRotation = rotation;
                        dispatchNotch();
                    }
                }
            };
            // On a device without an orientation sensor the listener stays off, so only the report
            // made at attach time happens.
            if (orientationEventListener.canDetectOrientation()) {
                orientationEventListener.enable();
            }
        }
    }

    /**
     * true: the screen follows landscape flips and reports the notch again after each.
     */
    public boolean registerOrientationEventListener() {
        return false;
    }

    /**
     * false: the screen opens and closes without the default window animation.
     */
    public void enableDefaultPendingTransition(boolean enable) {
        defaultPendingTransition = enable;
        if (!enable) {
            // Applied at once, so a call made while the screen is opening also drops the opening
            // animation; finish repeats the override for closing.
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void finish() {
        // The override has to follow super.finish to replace the closing animation.
        super.finish();
        if (!defaultPendingTransition) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied because the bars can return while the screen is paused or out of focus.
        hideNavigation();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideNavigation();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Insets are read here because the root window insets exist only once the view is
        // attached.
        NotchScreenUtil.updateCutModeHeight(this);
        dispatchNotch();
    }

    /**
     * Immersive full screen: status and navigation bars hidden until swiped in.
     */
    public void hideNavigation() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * The display cutout insets of the window, in pixels, on each side.
     */
    public void onNotchUpdate(int left, int top, int right, int bottom) {
    }

    private void dispatchNotch() {
        int left = 0, top = 0, right = 0, bottom = 0;
        // Below API 28, or when there is no cutout, all four sides are reported as 0.
        if (Build.VERSION.SDK_INT >= 28) {
            WindowInsets insets = getWindow().getDecorView().getRootWindowInsets();
            DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
            if (cutout != null) {
                left = cutout.getSafeInsetLeft();
                top = cutout.getSafeInsetTop();
                right = cutout.getSafeInsetRight();
                bottom = cutout.getSafeInsetBottom();
            }
        }
        onNotchUpdate(left, top, right, bottom);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Called after super so that fragments receive the result first.
        AppModuleManager.get().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AppModuleManager.get().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        if (orientationEventListener != null) {
            // Disabled before super.onDestroy so that no sensor callback reaches a destroyed
            // screen.
            orientationEventListener.disable();
            orientationEventListener = null;
        }
        super.onDestroy();
    }
}
