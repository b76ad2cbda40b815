/*
 * Plays a 200 ms entry animation for dialog-style screens. The mask fades from transparent to
 * opaque while the main view grows from 80% to full size, and both start together. Subclasses
 * supply the two views, and either may be null, in which case its animation is skipped.
 */
package com.ralbetec.jalnoren.baseservice.template;

import android.os.Bundle;
import android.view.View;

/**
 * A screen shown as a dialog: a mask that fades in over what lies behind and a main view that
 * scales in.
 */
public abstract class BaseDialogActivity extends BaseActivity {

    public abstract View getDialogMainView();

    public abstract View getDialogMaskView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableDefaultPendingTransition(false);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // This runs in onPostCreate, after the subclass's onCreate has set its content, so both
        // getters can return views that are already inflated.
        super.onPostCreate(savedInstanceState);
        View mask = getDialogMaskView();
        if (mask != null) {
            mask.setAlpha(0f);
            mask.animate().alpha(1f).setDuration(200).start();
        }
        View main = getDialogMainView();
        if (main != null) {
            main.setScaleX(0.8f);
            main.setScaleY(0.8f);
            main.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        }
    }
}
