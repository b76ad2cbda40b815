/*
 * A plain settings holder, filled through its setters and read by whoever starts the Sharjah
 * module. It does no checks, so unset strings stay null, the IDs stay 0 and usingGrowingIO stays
 * false.
 */
package com.ralbetec.jalnoren.baseservice.bean;

/**
 * Settings the Sharjah analytics module is started with.
 */
public class SharjahInitBean {

    private String appKey;
    private String channel;
    /**
     * An int left unset reads as 0, so 0 cannot be told apart from a missing ID.
     */
    private int projectID;
    private int productID;
    private boolean usingGrowingIO;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getProjectID() {
        return projectID;
    }

    public void setProjectID(int projectID) {
        this.projectID = projectID;
    }

    public int getProductID() {
        return productID;
    }

    public void setProductID(int productID) {
        this.productID = productID;
    }

    public boolean isUsingGrowingIO() {
        return usingGrowingIO;
    }

    public void setUsingGrowingIO(boolean usingGrowingIO) {
        this.usingGrowingIO = usingGrowingIO;
    }
}
