/*
 * Fixes the order of a dialog's set-up in onCreate. The title bar is dropped and the optional
 * full-screen flags are set first, then the content from initContentView goes in, then initSize
 * and initView run. Subclasses must supply the content and views; size and full-screen mode are
 * optional hooks.
 */
package com.jalnoren.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the app's dialogs: content view, size, then views; a full-screen dialog hides the
 * status and navigation bars.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features can't be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (isFullscreen() && window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // In sticky immersive mode, the bars reappear briefly after a swipe and then hide
            // again.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        setContentView(initContentView());
        // Runs after setContentView, so whatever size it sets applies to a window that already
        // holds the content.
        initSize();
        initView();
    }

    protected abstract View initContentView();

    protected abstract void initView();

    /**
     * 窗口大小与位置；默认按内容大小
     */
    protected void initSize() {
    }

    /**
     * @return 是否全屏显示
     */
    protected boolean isFullscreen() {
        return false;
    }
}
