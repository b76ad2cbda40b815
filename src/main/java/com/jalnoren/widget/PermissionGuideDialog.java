/*
 * Dialog whose title and description come from PermissionTipView's lookup for the chosen
 * permission, with a close button and a button that opens the app's settings page.
 * setPermissionType must be called before initView runs for the texts to match the permission.
 */
package com.jalnoren.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;

import com.jalnoren.R;
import com.jalnoren.base.BaseDialog;
import com.jalnoren.databinding.DialogPermissionGuideBinding;

/**
 * Shown after a permission was refused: says what it is for and opens the app's settings page.
 */
public class PermissionGuideDialog extends BaseDialog {

    private DialogPermissionGuideBinding binding;
    /**
     * Starts as an empty string so the lookup's switch never gets null; an empty or unknown
     * permission shows the storage texts.
     */
    private String permission = "";

    public PermissionGuideDialog(Context context) {
        super(context);
    }

    public void setPermissionType(String permission) {
        this.permission = permission;
    }

    @Override
    protected View initContentView() {
        // initView uses this binding, so initContentView must run first.
        binding = DialogPermissionGuideBinding.inflate(LayoutInflater.from(getContext()));
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        binding.titleTv.setText(PermissionTipView.getTitleRes(permission));
        binding.describeTv.setText(PermissionTipView.getDesRes(permission));
        binding.describe2Tv.setText(R.string.permission_guide_settings);
        binding.closeFL.setOnClickListener(v -> dismiss());
        binding.openTv.setOnClickListener(v -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", getContext().getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The dialog closes whether or not the settings page could be opened.
            dismiss();
        });
    }
}
