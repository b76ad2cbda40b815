/*
 * Exit confirmation dialog. The left button means stay and calls dialogView.cancel, the right
 * button means leave and calls dialogView.confirm. Each button dismisses before reporting, and
 * outside touches do not close it.
 */
package com.jalnoren.plugin.parentcenter.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.jalnoren.plugin.parentcenter.R;
import com.jalnoren.plugin.parentcenter.databinding.DialogWarningBinding;
import com.jalnoren.plugin.parentcenter.interfaces.view.DialogView;

/**
 * Asked before the parent centre closes: leave (confirm) or stay (cancel).
 */
public class VerifyDialog extends Dialog {

    /**
     * May be null. The buttons then only close the dialog.
     */
    private final DialogView dialogView;

    public VerifyDialog(Context context, DialogView dialogView) {
        super(context);
        this.dialogView = dialogView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogWarningBinding binding = DialogWarningBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Only back or a button closes it, so an outside tap cannot skip the choice.
        setCanceledOnTouchOutside(false);
        binding.tvInfo.setText(R.string.pc_exit_tip);
        binding.tvLeft.setText(R.string.pc_exit_cancel);
        binding.tvRight.setText(R.string.pc_exit_confirm);
        binding.tvLeft.setOnClickListener(v -> {
            dismiss();
            if (dialogView != null) dialogView.cancel();
        });
        binding.tvRight.setOnClickListener(v -> {
            dismiss();
            if (dialogView != null) dialogView.confirm();
        });
    }
}
