/*
 * Confirmation dialog for deleting the checked items. The count and size strings are formatted
 * into R.string.pc_delete_confirm, and the two buttons report through optional listeners. Each
 * button dismisses first and then calls its listener, so the listener can safely show the next
 * dialog.
 */
package com.jalnoren.plugin.parentcenter.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.jalnoren.plugin.parentcenter.R;
import com.jalnoren.plugin.parentcenter.databinding.PcDialogDownloadManagerBinding;

/**
 * Asks before deleting the checked items of the space page ("delete N items, SIZE?").
 */
public class ConfirmDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * Both are already-formatted display strings; the dialog does no counting or size maths.
     */
    private final String count;
    private final String size;
    public interface OnCancelClickListener {
        void onCancel();
    }

    /**
     * Both listeners are optional. Closing by back or outside touch calls neither of them.
     */
    private OnConfirmListener listener;
    private OnCancelClickListener cancelListener;

    public ConfirmDialog(Context context, String count, String size) {
        super(context);
        this.count = count;
        this.size = size;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public void setOnCancelClickListener(OnCancelClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PcDialogDownloadManagerBinding binding = PcDialogDownloadManagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The arguments go in as count first, then size. For example, "3" and "12 MB" fill the
        // first and second placeholders.
        binding.tvTitle.setText(getContext().getString(R.string.pc_delete_confirm, count, size));
        binding.tvCancel.setOnClickListener(v -> {
            dismiss();
            // Cancel runs only after the dialog is gone.
            if (cancelListener != null) cancelListener.onCancel();
        });
        binding.tvConfirm.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onConfirm();
        });
    }
}
