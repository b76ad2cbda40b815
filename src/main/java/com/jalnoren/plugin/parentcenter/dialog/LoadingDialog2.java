/*
 * Spinner dialog with a transparent window. An outside touch cannot close it, and dismiss never
 * throws.
 */
package com.jalnoren.plugin.parentcenter.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.jalnoren.plugin.parentcenter.databinding.PcLoadDialogBinding;

/**
 * A progress spinner shown while the parent centre works (deleting, submitting, diagnosing).
 */
public class LoadingDialog2 extends Dialog {

    public LoadingDialog2(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PcLoadDialogBinding binding = PcLoadDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Only outside touches are blocked. Back can still cancel it, because cancelable is left
        // unchanged.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismiss() {
        // An exception from the framework's dismiss, for example when the window is no longer
        // attached, is printed instead of thrown, so callers can dismiss at any time.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
