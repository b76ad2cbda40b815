/*
 * Integer codes for the kind of email the server is asked to send, from 0 (common) to 4 (register
 * verification), plus an annotation that limits int parameters to these codes.
 */
package com.ralbetec.android.account.personalcenter.mode;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 发服务端发送邮件Mode
 *  （0、普通；1、忘记密码；2、申请注销；3、登录确认邮箱；4、注册验证邮箱）
 */
public class MailTemplateMode {
    public static final int MAIL_TEMPLATE_COMMON = 0;
    public static final int MAIL_TEMPLATE_FORGET_PWD = 1;
    public static final int MAIL_TEMPLATE_APPLY_DELETE_ACCOUNT = 2;
    public static final int MAIL_TEMPLATE_LOGIN_ACCOUNT = 3;
    public static final int MAIL_TEMPLATE_REGISTER_EMAIL = 4;

    @IntDef(value = {
            MAIL_TEMPLATE_COMMON,
            MAIL_TEMPLATE_FORGET_PWD,
            MAIL_TEMPLATE_APPLY_DELETE_ACCOUNT,
            MAIL_TEMPLATE_LOGIN_ACCOUNT,
            MAIL_TEMPLATE_REGISTER_EMAIL
    })

    @Retention(RetentionPolicy.SOURCE)
    public  @interface Mode {}
}
