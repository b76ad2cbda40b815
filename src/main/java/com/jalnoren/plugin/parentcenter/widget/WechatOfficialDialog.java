/*
 * A dialog that builds its view from DialogWechatBinding in onCreate, sets the tip text and wires
 * two buttons. Cancel only dismisses. Confirm dismisses first, then asks ParentCenterUtils to open
 * the messaging app with the dialog's context. pageType is kept from construction.
 */
package com.jalnoren.plugin.parentcenter.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.jalnoren.plugin.parentcenter.R;
import com.jalnoren.plugin.parentcenter.common.ParentCenterUtils;
import com.jalnoren.plugin.parentcenter.databinding.DialogWechatBinding;

/**
 * Invites the parent to follow the official WeChat account: confirm opens WeChat.
 */
public class WechatOfficialDialog extends Dialog {

    private final String pageType;

    public WechatOfficialDialog(Context context, String pageType) {
        super(context);
        this.pageType = pageType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogWechatBinding binding = DialogWechatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getWindow() != null) {
            // A transparent window background lets only the layout's own background show, instead
            // of the default dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        binding.tvTipInfo.setText(R.string.pc_wechat_official_tip);
        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.tvConfirm.setOnClickListener(v -> {
            dismiss();
            ParentCenterUtils.openWeChat(getContext());
        });
    }
}
