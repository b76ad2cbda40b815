/*
 * Fills the device and account part of the request header that AiolosBaseHeader starts.
 * processCompleteHeader copies values from AppConfig2's static fields and from DeviceInfo lookups
 * into private fields, and Gson writes each one under the key in its @SerializedName. Until that
 * method runs, every field here is null, and Gson leaves null fields out of its JSON by default.
 */
package com.jalnoren.aiolos.pojo;

import android.content.Context;

import com.jalnoren.aiolos.AppConfig2;
import com.jalnoren.aiolos.util.DeviceInfo;
import com.google.gson.annotations.SerializedName;

/**
 * The full request header: the base header plus the device and account identifiers.
 */
public class AiolosHeader extends AiolosBaseHeader {
    @SerializedName("DeviceID")
    private String deviceId;
    @SerializedName("BID")
    private String bid;
    @SerializedName("AndroidID")
    private String androidId;
    @SerializedName("MAC")
    private String mac;
    @SerializedName("IMEI")
    private String imei;
    @SerializedName("SerialNumber")
    private String serialNumber;
    @SerializedName("OAID")
    private String oaid;
    @SerializedName("VAID")
    private String vaid;
    @SerializedName("AAID")
    private String aaid;
    @SerializedName("AppSetID")
    private String appSetId;
    @SerializedName("GID")
    private String gid;
    @SerializedName("AccountID")
    private String accountId;
    @SerializedName("ScreenSizeType")
    private String screenSizeType;

    /**
     * Overwrites all thirteen fields on each call, so calling it again just before sending picks
     * up changed config values.
     */
    public void processCompleteHeader(Context context) {
        deviceId = AppConfig2.deviceId;
        bid = AppConfig2.bid;
        androidId = DeviceInfo.getAndroidId(context);
        mac = DeviceInfo.getMacHeader(context);
        imei = DeviceInfo.getCachedImei(context);
        serialNumber = DeviceInfo.getSerialNumber(context);
        oaid = DeviceInfo.getOaid(context);
        vaid = DeviceInfo.getVaid(context);
        aaid = DeviceInfo.getAaid(context);
        appSetId = DeviceInfo.getAppSetId();
        gid = AppConfig2.gid;
        // Stored as its String.valueOf text to match the header's string field.
        accountId = String.valueOf(AppConfig2.accountId);
        screenSizeType = DeviceInfo.getScreenSizeType(context);
    }
}
