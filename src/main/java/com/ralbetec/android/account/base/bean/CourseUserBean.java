/*
 * Holds a user's course totals together with a nested record of profile fields, moving every value
 * in and out through getters and setters that only assign or return the field. Both the outer
 * class and the nested UserInfo implement Serializable, so a whole instance, profile included,
 * goes through Java object serialization as one graph. No accessor validates or defaults anything:
 * int and long fields read 0 and references read null until a caller sets them, and the setters
 * can run in any order.
 */
package com.ralbetec.android.account.base.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared here or in UserInfo, so Java derives one from each class's
 * structure; adding, removing or retyping a field changes it, and bytes written before that change
 * then fail to deserialize with InvalidClassException.
 */
public class CourseUserBean implements Serializable {
    private int courseCount;     //课程数量
    private int wordCount;      //课程单词数量
    private int defaultPackageID; //默认课程ID

    ////////用户信息///////////
    private UserInfo userInfo;

    public int getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public int getDefaultPackageID() {
        return defaultPackageID;
    }

    public void setDefaultPackageID(int defaultPackageID) {
        this.defaultPackageID = defaultPackageID;
    }

    /**
     * Hands back the stored reference, which stays null until setUserInfo runs, so callers check
     * it before reading profile fields.
     */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Keeps the caller's object rather than a copy, so later changes made through that reference
     * show up here; passing null clears it.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * UserInfo implements Serializable, so a CourseUserBean can be serialized whether or not
     * userInfo is set.
     */
    static class UserInfo implements Serializable {
        /**
         * A long, so IDs are not capped at the int maximum of 2,147,483,647.
         */
        private long userID;            //用户ID
        private String nickName;        //用户昵称
        private String avatarUrl;       //用户头像
        /**
         * Kept as a plain int, like babySex and isOnlyYear; this class maps no value to a meaning
         * and accepts any number.
         */
        private int sex;                 //用户性别
        private String babyNickName;    //宝贝昵称
        private String babyAvatarUrl;   //宝贝头像地址
        private int babySex;
        /**
         * Stored as a bare long with no unit or time zone fixed by this class, the same as
         * regDate.
         */
        private long babyBirthday;      //宝贝生日
        private int isOnlyYear;         //是否只填了年份
        private int star;                // 宝贝星星数量
        private int loginDay;            // 连续登录天数
        private int gold;                //金币数量
        private long regDate; //用户注册时间
        /**
         * Like every String field here, null until set, and the setter checks no format or length.
         */
        private String phone;

        public long getUserID() {
            return userID;
        }

        public void setUserID(long userID) {
            this.userID = userID;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getBabyNickName() {
            return babyNickName;
        }

        public void setBabyNickName(String babyNickName) {
            this.babyNickName = babyNickName;
        }

        public String getBabyAvatarUrl() {
            return babyAvatarUrl;
        }

        public void setBabyAvatarUrl(String babyAvatarUrl) {
            this.babyAvatarUrl = babyAvatarUrl;
        }

        public int getBabySex() {
            return babySex;
        }

        public void setBabySex(int babySex) {
            this.babySex = babySex;
        }

        public long getBabyBirthday() {
            return babyBirthday;
        }

        public void setBabyBirthday(long babyBirthday) {
            this.babyBirthday = babyBirthday;
        }

        public int getIsOnlyYear() {
            return isOnlyYear;
        }

        public void setIsOnlyYear(int isOnlyYear) {
            this.isOnlyYear = isOnlyYear;
        }

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public int getLoginDay() {
            return loginDay;
        }

        public void setLoginDay(int loginDay) {
            this.loginDay = loginDay;
        }

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public long getRegDate() {
            return regDate;
        }

        public void setRegDate(long regDate) {
            this.regDate = regDate;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
