/*
 * Turns every dialog into a transparent window with no title that fills the screen, so the
 * subclass layout places its own content. show then plays a short scale-and-fade on the view
 * returned by getDialogMainView.
 */
package com.ralbetec.jalnoren.baseservice.template;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base dialog: no title, transparent full-screen window; when {@link #isEnablePendingTransition()}
 * is true the main view scales in on show.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, because a window feature has to be requested before any
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * The view that carries the dialog's content, animated on show.
     */
    public View getDialogMainView() {
        // Null by default, which skips the show animation.
        return null;
    }

    public boolean isEnablePendingTransition() {
        return true;
    }

    @Override
    public void show() {
        // The animation runs after super.show so the view is already on screen. It starts at 80%
        // size and fully transparent and reaches full size and opacity in 200 ms.
        super.show();
        final View mainView = getDialogMainView();
        if (isEnablePendingTransition() && mainView != null) {
            mainView.setScaleX(0.8f);
            mainView.setScaleY(0.8f);
            mainView.setAlpha(0f);
            mainView.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(200).start();
        }
    }
}
