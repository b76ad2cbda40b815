/*
 * Shows a promotion QR-code image in a dialog. The image path given to the constructor is loaded
 * into the content image in onCreate through BBImageLoader. Tapping the backdrop, the close area
 * or outside the dialog dismisses it, while taps on the image are consumed without closing.
 */
package com.jalnoren.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalnoren.R;
import com.jalnoren.managers.BBImageLoader;
import com.ralbetec.jalnoren.baseservice.template.BaseDialog;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 * Describe:推广二维码
 */
public class RecommendQrCodeDialog extends BaseDialog {
    private ViewGroup containView;
    private String imagePath;

    public RecommendQrCodeDialog(Context context, String imagePath) {
        super(context);
        this.imagePath = imagePath;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the root's layout params only take effect through
        // setContentView.
        containView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.dialog_recommend_qrcode, null);
        setContentView(containView);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        AutoRelativeLayout dialog_bg = findViewById(R.id.dialog_bg);
        dialog_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ImageView dialog_content = findViewById(R.id.dialog_content);
        // An empty listener still makes the image clickable, so a tap on it is handled here and
        // does not trigger a dismiss.
        dialog_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击content不关闭弹窗
            }
        });
        BBImageLoader.loadImage(dialog_content, imagePath);
        RelativeLayout dialog_rl_close = findViewById(R.id.dialog_rl_close);
        dialog_rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
