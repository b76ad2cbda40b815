/*
 * Plain holder of the device fields sent in an upload: identifiers, device type, brand, language,
 * screen resolution, and system version and type. Every field is a string with a matching getter
 * and setter, with no validation, defaults or conversion. Unset fields stay null, and values such
 * as the resolution must be formatted before they are passed in.
 */
package com.jalnoren.aiolos.pojo;

/**
 * Device fields of an upload.
 */
public class DevBean {
    /**
     * The identifier fields, mac through bid, are copied in by whatever builds the upload; this
     * class never reads them from the device itself.
     */
    private String mac;
    private String androidid;
    private String bitmapid;
    private String oaid;
    private String devid;
    private String bid;
    private String devType;
    private String brand;
    private String language;
    /**
     * Kept as a string, so the format of the resolution is whatever the caller writes.
     */
    private String resolution;
    private String systemVersion;
    private String systemType;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getAndroidid() {
        return androidid;
    }

    public void setAndroidid(String androidid) {
        this.androidid = androidid;
    }

    public String getBitmapid() {
        return bitmapid;
    }

    public void setBitmapid(String bitmapid) {
        this.bitmapid = bitmapid;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getDevid() {
        return devid;
    }

    public void setDevid(String devid) {
        this.devid = devid;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getSystemType() {
        return systemType;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

}
