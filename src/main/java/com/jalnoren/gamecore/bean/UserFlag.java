/*
 * Holds user profile strings for sex, age, user type and device level, plus the string codes that
 * a user type can take.
 */
package com.jalnoren.gamecore.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UserFlag {

    @Retention(RetentionPolicy.SOURCE)
    public @interface UserType {
        String Default = "0"; //默认(未获取数据)
        String NewUser = "1"; //新用户
        String Paying = "2";  //付费中
        String Reward = "3";  //奖励(激励)用户
        String Free = "4";    //免费用户
        String Payed = "5";   //付费用户
    }

    public String sex;
    public String age;
    public String user_type;
    public String device_type_level;

}
