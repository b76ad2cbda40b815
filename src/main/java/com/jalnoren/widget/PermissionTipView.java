/*
 * Adds itself as a full-width banner at the top of an activity's content view, filled with the
 * title and description that getTitleRes and getDesRes pick for a permission. show chooses a
 * portrait or landscape layout from the activity's current orientation, and dismiss detaches the
 * banner. PermissionGuideDialog uses the same two lookups, so a new permission needs a case in
 * both.
 */
package com.jalnoren.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalnoren.R;
import com.jalnoren.databinding.BbPermissionTipLayoutLandscapeBinding;
import com.jalnoren.databinding.BbPermissionTipLayoutPortraitBinding;

/**
 * Banner shown at the top of the screen while the system permission dialog is up, saying what the
 * permission is used for.
 */
public class PermissionTipView extends FrameLayout {

    public PermissionTipView(Context context) {
        super(context);
    }

    /**
     * 在页面顶部展示权限用途
     */
    public void show(Activity activity, String permission) {
        // A missing or finishing activity shows nothing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        // Clears any earlier content so the banner holds only one layout.
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The texts are resolved through the view's own context, while the layout is inflated with
        // the activity's inflater.
        String title = getContext().getString(getTitleRes(permission));
        String des = getContext().getString(getDesRes(permission));
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            BbPermissionTipLayoutPortraitBinding binding = BbPermissionTipLayoutPortraitBinding.inflate(inflater, this, true);
            binding.tvTitle.setText(title);
            binding.tvDes.setText(des);
        } else {
            BbPermissionTipLayoutLandscapeBinding binding = BbPermissionTipLayoutLandscapeBinding.inflate(inflater, this, true);
            // The landscape layout has a single text view, so the title and description are joined
            // on two lines.
            binding.tvTitle.setText(title + "\n" + des);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        content.addView(this, params);
    }

    public void dismiss() {
        // Does nothing when the banner is not attached.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    static int getTitleRes(String permission) {
        // A switch on a null string throws, so callers must pass a non-null permission; every
        // permission other than camera, microphone and phone state gets the storage texts.
        switch (permission) {
            case Manifest.permission.CAMERA:
                return R.string.permission_camera_title;
            case Manifest.permission.RECORD_AUDIO:
                return R.string.permission_record_audio_title;
            case Manifest.permission.READ_PHONE_STATE:
                return R.string.permission_phone_state_title;
            default:
                return R.string.permission_storage_title;
        }
    }

    static int getDesRes(String permission) {
        switch (permission) {
            case Manifest.permission.CAMERA:
                return R.string.permission_camera_des;
            case Manifest.permission.RECORD_AUDIO:
                return R.string.permission_record_audio_des;
            case Manifest.permission.READ_PHONE_STATE:
                return R.string.permission_phone_state_des;
            default:
                return R.string.permission_storage_des;
        }
    }
}
