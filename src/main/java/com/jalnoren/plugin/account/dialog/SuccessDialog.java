/*
 * Shows a simple confirmation dialog with a message and an OK button that dismisses it. Each
 * constructor calls initView, which sets the layout, makes the window background transparent and
 * binds the button.
 */
package com.jalnoren.plugin.account.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.jalnoren.plugin.account.R;

public class SuccessDialog extends Dialog {

    private String info;
    private TextView tvInfo;

    public SuccessDialog(Context context, String info) {
        super(context);
        this.info = info;
        initView();
    }

    public void initView() {
        setContentView(R.layout.lay_for_successful);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Only the (Context, String) constructor sets info before initView runs; the other two
        // constructors leave it unset.
        tvInfo = (TextView) findViewById(R.id.tv_info);
        tvInfo.setText(info);

        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public SuccessDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    protected SuccessDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

}
