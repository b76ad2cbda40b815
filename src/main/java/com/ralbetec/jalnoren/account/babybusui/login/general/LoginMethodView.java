/*
 * Builds a login-method button with an icon and a label. Static factories choose the resources
 * from LoginConfig and attach the caller's click listener. The first two factories also send a
 * third-party login exposure event each time they are called, so every button they create counts
 * once. The SMS, password and QR code factories send no event.
 */
package com.ralbetec.jalnoren.account.babybusui.login.general;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.ralbetec.jalnoren.account.babybusui.databinding.AccountViewLoginButtonBinding;
import com.ralbetec.jalnoren.account.babybusui.login.LoginConfig;
import com.ralbetec.jalnoren.account.core.analysis.CommonAnalytics;

public class LoginMethodView extends RelativeLayout {
    AccountViewLoginButtonBinding binding;
    /**
     * Only a (Context, int, int) constructor exists, so this view cannot be declared in XML
     * layouts. It is built only through the factories or directly in code.
     */
    public LoginMethodView(Context context,int iconRes,int textRes) {
        super(context);
        binding = AccountViewLoginButtonBinding.inflate(LayoutInflater.from(context),this,true);
        binding.ivIcon.setBackgroundResource(iconRes);
        binding.tvName.setText(textRes);
    }

    public static LoginMethodView createHuawei(Context context,OnClickListener onClickListener){
        // The exposure event is sent when the button is created, before it is ever shown or
        // clicked.
        CommonAnalytics.INSTANCE.sendThirdLoginExposure();
        LoginMethodView loginMethodView = new LoginMethodView(context, LoginConfig.getInstance().huaweiIconResId,LoginConfig.getInstance().huaweiTextResId);
        loginMethodView.setOnClickListener(onClickListener);
        return loginMethodView;
    }
    public static LoginMethodView createXiaomi(Context context,OnClickListener onClickListener){
        CommonAnalytics.INSTANCE.sendThirdLoginExposure();
        LoginMethodView loginMethodView = new LoginMethodView(context, LoginConfig.getInstance().xiaomiIconResId,LoginConfig.getInstance().xiaomiTextResId);
        loginMethodView.setOnClickListener(onClickListener);
        return loginMethodView;
    }

    public static LoginMethodView createSms(Context context,OnClickListener onClickListener){
        LoginMethodView loginMethodView = new LoginMethodView(context,LoginConfig.getInstance().smsIconResId,LoginConfig.getInstance().smsTextResId);
        loginMethodView.setOnClickListener(onClickListener);
        return loginMethodView;
    }

    public static LoginMethodView createPwd(Context context,OnClickListener onClickListener){
        LoginMethodView loginMethodView =  new LoginMethodView(context,LoginConfig.getInstance().pwdIconResId,LoginConfig.getInstance().pwdTextResId);
        loginMethodView.setOnClickListener(onClickListener);
        return loginMethodView;
    }

    public static LoginMethodView createQrcode(Context context,OnClickListener onClickListener){
        LoginMethodView loginMethodView =  new LoginMethodView(context,LoginConfig.getInstance().qrcodeIconResId,LoginConfig.getInstance().qrcodeTextResId);
        loginMethodView.setOnClickListener(onClickListener);
        return loginMethodView;
    }
}
