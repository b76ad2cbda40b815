/*
 * Holds one account's profile, login, VIP and subscription data as a plain bean that Gson fills
 * from server JSON by matching JSON keys to field names. Three static factories turn text into
 * beans: a whole object, an object nested under one key of a wrapper, or a JSON array of objects.
 * The other members are getter and setter pairs over single fields, plus a toString that dumps
 * every field. Nothing is validated or derived: each value is what the JSON supplied, or the Java
 * default when its key was absent.
 */
package com.ralbetec.android.account.base.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对象的基本信息
 *
 */

public class UserBean implements Serializable {

    /**
     * Gson's default naming matches each field by its exact name, so renaming or re-casing a field
     * stops it from being filled; absent keys leave null for strings and lists and 0 for numbers.
     */
    private String account;
    /**
     * Numeric fields such as accountID are primitives, so a missing key and an explicit 0 read the
     * same and callers cannot tell them apart.
     */
    private long accountID;
    private String accountIDCode;
    private String accountIDSignature;
    private long loginStamp;
    private String loginSignature;
    private String sign;
    private String userName;
    private String nickName;
    private String phone;
    private String email;
    private long birthday;
    /**
     * sex and the is, status and type ints are plain numbers copied from JSON; this class gives
     * their values no meaning and checks no range.
     */
    private int sex;
    private String coverUrl;
    private String avatarUrl;
    private String loginCode;
    private int isPassword;
    private int isPayPassword;
    private long countryID;
    private long provinceID;
    private long cityID;
    private long districtID;
    private String location;
    private int isRegister;
    private long registerDate;
    private int vipType;
    private int vipExpiry;
    private int isPayVip;
    private long vipStartTime;
    private long vipEndTime;
    private int isSubscribe;
    private int subscribeType;
    private String syncSignature;
    private String vipSignature;
    private String shareSignType;
    private String shareSign;
    private String vipRightsID;
    /**
     * Gson builds each element as a VipTypeInfoBean from the field's declared generic type; the
     * list stays null, not empty, when the key is missing.
     */
    private List<VipTypeInfoBean> vipTypeList;
    private int isCodeCreate;
    /**
     * Unlike the other fields, userCode and unionID are public, so code can change them directly
     * without the setters; Gson fills them the same way.
     */
    public String userCode;
    public String unionID;
    private long appRegisterDate;
    private String ip;
    private int nickNameStatus;
    private int avatarStatus;
    private int coverStatus;
    private String idApp;
    private String domain;
    /**
     * Each JSON object in this array becomes a VipGroupInfo; the list is null when the key is
     * absent.
     */
    private List<VipGroupInfo> vipGroupList;



    /**
     * Parses a whole JSON object into a new bean. A null input yields null, and malformed JSON
     * makes Gson throw its unchecked JsonSyntaxException, which is not caught here.
     */
    public static UserBean objectFromData(String str) {

        return new Gson().fromJson(str, UserBean.class);
    }

    /**
     * Reads a wrapper object and parses only the value under key; for example, with key set to
     * data, the text held under the data member becomes the bean.
     */
    public static UserBean objectFromData(String str, String key) {

        try {
            // Throws JSONException, caught below, when str is not a JSON object.
            JSONObject jsonObject = new JSONObject(str);

            // getString throws JSONException, handled the same way, when key is missing; Gson
            // errors on the extracted text are not JSONException and escape this method.
            return new Gson().fromJson(jsonObject.getString(key), UserBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException, so a bad wrapper and a missing key both give null
        // and callers must check for it.
        return null;
    }

    /**
     * Parses a JSON array of user objects into a list; a single object instead of an array makes
     * Gson throw.
     */
    public static List<UserBean> arrayUserBeanFromData(String str) {

        // The anonymous TypeToken subclass keeps the element type past erasure; without it Gson
        // would have no element type and would build generic maps instead of UserBean objects.
        Type listType = new TypeToken<ArrayList<UserBean>>() {
        }.getType();

        // The list Gson returns is an ArrayList, as the token asks, handed out typed as List.
        return new Gson().fromJson(str, listType);
    }

    /**
     * The accessors below neither copy, convert nor check: a setter stores its argument as given,
     * null included.
     */
    public String getIdApp() {
        return idApp;
    }

    public void setIdApp(String idApp) {
        this.idApp = idApp;
    }

    public long getAccountID() {
        return accountID;
    }

    public void setAccountID(long accountID) {
        this.accountID = accountID;
    }

    public String getAccountIDCode() {
        return accountIDCode;
    }

    public void setAccountIDCode(String accountIDCode) {
        this.accountIDCode = accountIDCode;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLoginCode() {
        return loginCode;
    }

    public void setLoginCode(String loginCode) {
        this.loginCode = loginCode;
    }

    public String getAccountIDSignature() {
        return accountIDSignature;
    }

    public void setAccountIDSignature(String accountIDSignature) {
        this.accountIDSignature = accountIDSignature;
    }

    public String getLoginSignature() {
        return loginSignature;
    }

    public void setLoginSignature(String loginSignature) {
        this.loginSignature = loginSignature;
    }

    /**
     * loginStamp, like birthday and the other long time fields, is returned exactly as received,
     * in whatever unit the JSON used.
     */
    public long getLoginStamp() {
        return loginStamp;
    }

    public void setLoginStamp(long loginStamp) {
        this.loginStamp = loginStamp;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getIsPassword() {
        return isPassword;
    }

    public void setIsPassword(int isPassword) {
        this.isPassword = isPassword;
    }

    public int getIsPayPassword() {
        return isPayPassword;
    }

    public void setIsPayPassword(int isPayPassword) {
        this.isPayPassword = isPayPassword;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }



    public long getCountryID() {
        return countryID;
    }

    public void setCountryID(long countryID) {
        this.countryID = countryID;
    }

    public long getProvinceID() {
        return provinceID;
    }

    public void setProvinceID(long provinceID) {
        this.provinceID = provinceID;
    }

    public long getCityID() {
        return cityID;
    }

    public void setCityID(long cityID) {
        this.cityID = cityID;
    }

    public long getDistrictID() {
        return districtID;
    }

    public void setDistrictID(long districtID) {
        this.districtID = districtID;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getIsRegister() {
        return isRegister;
    }

    public void setIsRegister(int isRegister) {
        this.isRegister = isRegister;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public long getVipStartTime() {
        return vipStartTime;
    }

    public void setVipStartTime(long vipStartTime) {
        this.vipStartTime = vipStartTime;
    }

    public long getVipEndTime() {
        return vipEndTime;
    }

    public void setVipEndTime(long vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public int getSubscribeType() {
        return subscribeType;
    }

    public void setSubscribeType(int subscribeType) {
        this.subscribeType = subscribeType;
    }

    public String getSyncSignature() {
        return syncSignature;
    }

    public void setSyncSignature(String syncSignature) {
        this.syncSignature = syncSignature;
    }

    public String getVipSignature() {
        return vipSignature;
    }

    public void setVipSignature(String vipSignature) {
        this.vipSignature = vipSignature;
    }

    /**
     * vipExpiry is an int while the VIP start and end times are longs; no field here is computed
     * from another, so keeping them consistent is up to whoever sets them.
     */
    public int getVipExpiry() {
        return vipExpiry;
    }

    public void setVipExpiry(int vipExpiry) {
        this.vipExpiry = vipExpiry;
    }

    public String getVipRightsID() {
        return vipRightsID;
    }

    public void setVipRightsID(String vipRightsID) {
        this.vipRightsID = vipRightsID;
    }


    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this bean.
     */
    public List<VipTypeInfoBean> getVipTypeList() {
        return vipTypeList;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list change
     * this bean too.
     */
    public void setVipTypeList(List<VipTypeInfoBean> vipTypeList) {
        this.vipTypeList = vipTypeList;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUnionID() {
        return unionID;
    }

    public void setUnionID(String unionID) {
        this.unionID = unionID;
    }

    public long getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(long registerDate) {
        this.registerDate = registerDate;
    }

    public long getAppRegisterDate() {
        return appRegisterDate;
    }

    public void setAppRegisterDate(long appRegisterDate) {
        this.appRegisterDate = appRegisterDate;
    }

    public String getShareSignType() {
        return shareSignType;
    }

    public void setShareSignType(String shareSignType) {
        this.shareSignType = shareSignType;
    }

    public String getShareSign() {
        return shareSign;
    }

    public void setShareSign(String shareSign) {
        this.shareSign = shareSign;
    }

    public int getIsCodeCreate() {
        return isCodeCreate;
    }

    public void setIsCodeCreate(int isCodeCreate) {
        this.isCodeCreate = isCodeCreate;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getNickNameStatus() {
        return nickNameStatus;
    }

    public void setNickNameStatus(int nickNameStatus) {
        this.nickNameStatus = nickNameStatus;
    }

    public int getAvatarStatus() {
        return avatarStatus;
    }

    public void setAvatarStatus(int avatarStatus) {
        this.avatarStatus = avatarStatus;
    }

    public int getCoverStatus() {
        return coverStatus;
    }

    public void setCoverStatus(int coverStatus) {
        this.coverStatus = coverStatus;
    }

    public int getIsPayVip() {
        return isPayVip;
    }

    public void setIsPayVip(int isPayVip) {
        this.isPayVip = isPayVip;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * Same as vipTypeList: the live list is returned, not a copy.
     */
    public List<VipGroupInfo> getVipGroupList() {
        return vipGroupList;
    }

    public void setVipGroupList(List<VipGroupInfo> vipGroupList) {
        this.vipGroupList = vipGroupList;
    }

    /**
     * Builds a one-line dump of every field, signature and login values included, as they are
     * stored.
     */
    @Override
    public String toString() {
        // Strings sit in single quotes, so a null nickName prints as nickName='null', the same as
        // the text null; lists print through their elements' own toString. Order differs slightly
        // from declaration: isPayVip follows vipExpiry, and idApp comes after domain.
        return "UserBean{" +
                "account='" + account + '\'' +
                ", accountID=" + accountID +
                ", accountIDCode='" + accountIDCode + '\'' +
                ", accountIDSignature='" + accountIDSignature + '\'' +
                ", loginStamp=" + loginStamp +
                ", loginSignature='" + loginSignature + '\'' +
                ", sign='" + sign + '\'' +
                ", userName='" + userName + '\'' +
                ", nickName='" + nickName + '\'' +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                ", birthday=" + birthday +
                ", sex=" + sex +
                ", coverUrl='" + coverUrl + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", loginCode='" + loginCode + '\'' +
                ", isPassword=" + isPassword +
                ", isPayPassword=" + isPayPassword +
                ", countryID=" + countryID +
                ", provinceID=" + provinceID +
                ", cityID=" + cityID +
                ", districtID=" + districtID +
                ", location='" + location + '\'' +
                ", isRegister=" + isRegister +
                ", registerDate=" + registerDate +
                ", vipType=" + vipType +
                ", vipExpiry=" + vipExpiry +
                ", isPayVip=" + isPayVip +
                ", vipStartTime=" + vipStartTime +
                ", vipEndTime=" + vipEndTime +
                ", isSubscribe=" + isSubscribe +
                ", subscribeType=" + subscribeType +
                ", syncSignature='" + syncSignature + '\'' +
                ", vipSignature='" + vipSignature + '\'' +
                ", shareSignType='" + shareSignType + '\'' +
                ", shareSign='" + shareSign + '\'' +
                ", vipRightsID='" + vipRightsID + '\'' +
                ", vipTypeList=" + vipTypeList +
                ", isCodeCreate=" + isCodeCreate +
                ", userCode='" + userCode + '\'' +
                ", unionID='" + unionID + '\'' +
                ", appRegisterDate=" + appRegisterDate +
                ", ip='" + ip + '\'' +
                ", nickNameStatus=" + nickNameStatus +
                ", avatarStatus=" + avatarStatus +
                ", coverStatus=" + coverStatus +
                ", domain='" + domain + '\'' +
                ", idApp='" + idApp + '\'' +
                ", vipGroupList=" + vipGroupList +
                '}';
    }
}
