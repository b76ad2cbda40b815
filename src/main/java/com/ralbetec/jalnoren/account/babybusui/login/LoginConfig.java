/*
 * Holds the resource ids that style the login screens (titles, input boxes, icons, hints and
 * third-party entry buttons) plus a method that styles a button view. One shared instance is
 * served by getInstance, which creates it lazily with the default style-1 values. setLoginConfig
 * swaps in another instance, such as a GoldenLoginConfig. Subclasses change the look by
 * reassigning fields in their constructors and by overriding initButon, so screens that read the
 * shared instance pick up whichever style was set last.
 */
package com.ralbetec.jalnoren.account.babybusui.login;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.ralbetec.jalnoren.account.babybusui.R;
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder;

/**
 * 登录界面的样式配置
 */
public class LoginConfig {
    /**
     * Shared instance; it stays null until the first getInstance call or a setLoginConfig call.
     */
    private static LoginConfig loginConfig;
    /**
     * Creates a default LoginConfig only when none is set. After setLoginConfig(null), the next
     * call builds a fresh default.
     */
    public static LoginConfig getInstance(){
        if(loginConfig==null){
            loginConfig=new LoginConfig();
        }
        return loginConfig;
    }
    /**
     * Replaces the shared instance for all later getInstance calls; views that were already styled
     * are not restyled by this call.
     */
    public static void setLoginConfig(LoginConfig loginConfig) {
        LoginConfig.loginConfig = loginConfig;
    }
    /**
     * 标题title颜色
     */
    public int titleColor = R.color.account_style1_title_color;
    /**
     * 标题下划线的颜色
     */
    public int titleLineColor = R.color.account_style1_title_line_color;
    /**
     * 输入框的背景图片
     */
    public int inputBgResId = R.drawable.account_selector_style1_login_edit_bg;
    /**
     * 登录界面，按钮背景色
     */
    public int btnColor = R.color.account_style1_button_color;
    /**
     * 输入框左边手机号码的图标
     */
    public int phoneIconResId = R.drawable.account_blue_phone;
    /**
     *手机号码输入框的hint
     */
    public int phoneHintResId = R.string.account_hint_phone;
    /**
     * 输入框左边密码的图标
     */
    public int passwordIconResId = R.drawable.account_blue_password;
    /**
     * 密码输入框的hint
     */
    public int passwordHintResId = R.string.account_hint_password;
    /**
     * 旧密码输入框的hint
     */
    public int oldPasswordHintResId = R.string.account_hint_password_old;
    /**
     * 忘记密码的文案
     */
    public int forgetPasswordTextResId=R.string.account_text_forget_password;
    /**
     * 忘记密码文字的颜色
     */
    public int forgetPasswordTextColor = R.color.account_style1_forget_password_color;
    /**
     * 新密码输入框左边的图标
     */
    public int newPasswordIconResId=R.drawable.account_blue_password_new;
    /**
     * 新密码输入框hint
     */
    public int newPasswordHintResId = R.string.account_hint_password_new;
    /**
     * 验证码图标
     */
    public int codeIconResId = R.drawable.account_blue_code;
    /**
     * 验证码输入框hint
     */
    public int codeHintResId = R.string.account_hint_code;
    /**
     * 获取验证码的文案
     */
    public int codeTextResId=R.string.account_text_getcode;
    /**
     * Colour resource for the get-code text.
     */
    public int codeTextColor=R.color.account_style1_code_color;
    /**
     * 华为登录的圆形图标
     */
    public int huaweiIconResId=R.drawable.account_login_huawei;
    /**
     * 华为登录的文字
     */
    public int huaweiTextResId=R.string.account_login_huawei;

    /**
     * 小米登录的圆形图标
     */
    public int xiaomiIconResId=R.drawable.account_login_xiaomi;
    /**
     * 小米登录的文字
     */
    public int xiaomiTextResId=R.string.account_login_xiaomi;

    /**
     * 短信登录的图标
     */
    public int smsIconResId=R.drawable.account_login_sms;
    /**
     * 短信登录的文字
     */
    public int smsTextResId=R.string.account_login_sms;

    /**
     * 密码登录的图标
     */
    public int pwdIconResId=R.drawable.account_login_pwd;
    /**
     * 密码登录的文字
     */
    public int pwdTextResId=R.string.account_login_pwd;

    /**
     * 二维码登录的图标
     */
    public int qrcodeIconResId=R.drawable.account_login_qrcode;
    /**
     * 二维码登录的文字
     */
    public int qrcodeTextResId=R.string.account_login_qrcode;

    /**
     * Adds nothing over the defaults, so it styles screens exactly as a plain LoginConfig does.
     */
    public static class BlueLoginConfig extends LoginConfig {
        public BlueLoginConfig(){
            super();
        }
    }
    public static class GoldenLoginConfig extends LoginConfig {
        /**
         * The field initializers of LoginConfig run before this body, so only the ids reassigned
         * here change. btnColor, the hints, forgetPasswordTextColor and codeTextColor keep their
         * style-1 values.
         */
        public GoldenLoginConfig(){
            titleColor= R.color.account_style2_title_color;
            titleLineColor= R.color.account_style2_title_line_color;
            inputBgResId=R.drawable.account_selector_style2_login_edit_bg;
            phoneIconResId=R.drawable.account_golden_phone;
            passwordIconResId=R.drawable.account_golden_password;
            newPasswordIconResId=R.drawable.account_golden_password_new;
            codeIconResId=R.drawable.account_golden_code;
        }

        @Override
        public void initButon(TextView tvButton) {
            // Replaces the background with a top-left to bottom-right gradient between two fixed
            // colours with a corner radius of 53, instead of the flat colour the base method sets.
            ShapeBuilder.create().gradient(GradientDrawable.Orientation.TL_BR,new int[]{Color.parseColor("#fddf96"),Color.parseColor("#ffd086")},null).radius(53.0F).build(tvButton);
            tvButton.setTextColor(tvButton.getResources().getColor(R.color.account_style2_button_text_color));
        }
    }


    /**
     * Sets text and background from the style-1 colour resources directly, so reassigning btnColor
     * does not change what this method applies.
     */
    public void initButon(TextView tvButton) {
        tvButton.setTextColor(tvButton.getResources().getColor(R.color.account_style1_button_text_color));
        tvButton.setBackgroundColor(tvButton.getResources().getColor(R.color.account_style1_button_color));
    }

}
