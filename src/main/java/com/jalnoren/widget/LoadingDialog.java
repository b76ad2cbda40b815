/*
 * A loading dialog whose message line is hidden by plain show() and filled and revealed by
 * showWithMsg(). Instances come from Builder.create, which inflates the layout and binds the text
 * view that both show methods use.
 */
package com.jalnoren.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalnoren.R;

public class LoadingDialog extends Dialog {
    private TextView mTextView;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        /**
         * Content must be set before findViewById so the message view exists; touches outside the
         * dialog do not cancel it.
         */
        public LoadingDialog create(Context context) {
            LoadingDialog dialog = new LoadingDialog(context, R.style.Dialog);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.dialog_loading);
            dialog.mTextView = (TextView) dialog.findViewById(R.id.tv);
            return dialog;
        }

    }

    @Override
    public void show() {
        mTextView.setVisibility(View.GONE);
        super.show();
    }

    public void showWithMsg(String msg) {
        mTextView.setText(msg);
        mTextView.setVisibility(View.VISIBLE);
        super.show();
    }
}
