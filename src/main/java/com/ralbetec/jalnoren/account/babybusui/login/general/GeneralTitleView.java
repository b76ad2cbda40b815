/*
 * Displays a title bar with a text line and a divider. Both take their colors from LoginConfig
 * when the view is inflated. setTitleText keeps the configured color, while setBlackTitleText
 * overrides it with a fixed dark gray.
 */
package com.ralbetec.jalnoren.account.babybusui.login.general;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.ralbetec.jalnoren.account.babybusui.databinding.AccountViewGeneralTitleBinding;
import com.ralbetec.jalnoren.account.babybusui.login.LoginConfig;

public class GeneralTitleView extends RelativeLayout {
    AccountViewGeneralTitleBinding binding;

    public GeneralTitleView(Context context) {
        super(context);
        init();
    }

    public GeneralTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GeneralTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init(){
        binding = AccountViewGeneralTitleBinding.inflate(LayoutInflater.from(getContext()),this,true);
        // titleColor is a color resource id that getColor resolves. titleLineColor is applied as a
        // background resource.
        binding.tvTitle.setTextColor(getResources().getColor(LoginConfig.getInstance().titleColor));
        binding.ivLine.setBackgroundResource(LoginConfig.getInstance().titleLineColor);
    }

    public void setTitleText(int resId){
        binding.tvTitle.setText(resId);
    }

    public void setBlackTitleText(int resId){
        binding.tvTitle.setText(resId);
        // This replaces the configured title color for the rest of this view's life. A later
        // setTitleText call does not bring the configured color back.
        binding.tvTitle.setTextColor(Color.parseColor("#333333"));
    }
}
