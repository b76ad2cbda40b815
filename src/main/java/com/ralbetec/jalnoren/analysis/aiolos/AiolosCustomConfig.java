/*
 * Fluent settings object for starting the Aiolos analytics SDK: each setter stores one value and
 * returns this, so calls can be chained. AiolosHelper keeps one instance, and aiolosInit copies
 * the package-private fields straight into an AiolosConfigBuild. The getters are therefore not on
 * that path, except isHandleException. Defaults matter because every field is forwarded whether it
 * was set or not: collection flags and enableToInit start true, debug follows BBHelper.isDebug(),
 * and the event argument length starts at 512.
 */
package com.ralbetec.jalnoren.analysis.aiolos;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.sp.CommonSpUtil;

import java.util.Map;

/**
 * <p>
 * 自定义 Aiolos 配置
 * </p>
 */
public final class AiolosCustomConfig {

    /**
     * 是否处理异常
     */
    private boolean isHandleException;
    /**
     * 请求环境区分
     */
    boolean isDebugForRequest;
    /**
     * 手机类型
     */
    String deviceType;
    /**
     * 禁止 Debug 检测
     */
    boolean disableAntiDebug;
    /**
     * 项目名称
     */
    String appKey;
    /**
     * 渠道号
     */
    String channel;
    /**
     * 平台
     */
    String platform;
    /**
     * 平台 2
     */
    String platform2;
    /**
     * 项目 ID
     */
    String projectId;
    /**
     * ProductId
     */
    String productId;
    /**
     * 账户 id
     */
    long accountId;
    /**
     * 禁止生命周期
     */
    boolean disableLifeCycle = false;
    /**
     * 是否允许收集 AndroidId，默认允许
     */
    boolean allowToCollectAndroidId = true;
    /**
     * 是否允许收集 Google 广告 ID，默认允许
     */
    boolean allowToCollectGoogleAdId = true;
    /**
     * 是否允许收集手机的硬件唯一序列号，默认允许
     */
    boolean allowToCollectSerial = true;
    /**
     * 是否允许收集 Mac 地址，默认允许
     */
    boolean allowToCollectMac = true;
    /**
     * 是否允许收集 IMEI，默认允许
     */
    boolean allowToCollectImei = true;

    /**
     * 是否允许初始化埋点
     */
    boolean enableToInit = true;

    /**
     * 是否为 Debug 模式
     */
    boolean debug = BBHelper.isDebug();
    /**
     * 清除上报数据的大小
     */
    int clearEventDataSize;

    /**
     * 事件参数字符长度，默认 512 字符
     */
    int eventArgLength = 512;
    /**
     * AB 测试的 Debug 开关
     */
    boolean debugABTest;
    /**
     * 外部 Header
     */
    Map<String, String> outsideHeader;

    public boolean isHandleException() {
        return isHandleException;
    }

    /**
     * The only private flag, so aiolosInit must read it through isHandleException rather than
     * through the field.
     */
    public AiolosCustomConfig setHandleException(boolean aHandleException) {
        isHandleException = aHandleException;
        return this;
    }

    public boolean isDebugForRequest() {
        return isDebugForRequest;
    }

    public AiolosCustomConfig setDebugForRequest(boolean debugForRequest) {
        isDebugForRequest = debugForRequest;
        return this;
    }

    /**
     * Returns an empty string in place of null; aiolosInit reads the field itself and so receives
     * the raw value.
     */
    public String getDeviceType() {
        return deviceType == null ? "" : deviceType;
    }

    public AiolosCustomConfig setDeviceType(String aDeviceType) {
        deviceType = aDeviceType;
        return this;
    }

    public boolean isDisableAntiDebug() {
        return disableAntiDebug;
    }

    public AiolosCustomConfig setDisableAntiDebug(boolean disableAntiDebug) {
        this.disableAntiDebug = disableAntiDebug;
        return this;
    }

    public String getAppKey() {
        return appKey;
    }

    public AiolosCustomConfig setAppKey(String aAppKey) {
        appKey = aAppKey;
        return this;
    }

    public String getChannel() {
        return channel;
    }

    public AiolosCustomConfig setChannel(String aChannel) {
        channel = aChannel;
        return this;
    }

    public String getPlatform() {
        return platform;
    }

    public AiolosCustomConfig setPlatform(String aPlatform) {
        platform = aPlatform;
        return this;
    }

    public String getPlatform2() {
        return platform2;
    }

    public AiolosCustomConfig setPlatform2(String aPlatform2) {
        platform2 = aPlatform2;
        return this;
    }

    public String getProjectId() {
        return projectId;
    }

    public AiolosCustomConfig setProjectId(String aProjectId) {
        projectId = aProjectId;
        return this;
    }

    public String getProductId() {
        return productId;
    }

    public AiolosCustomConfig setProductId(String aProductId) {
        productId = aProductId;
        return this;
    }

    /**
     * Returns only this field; the account that reaches the SDK at startup is the one saved by
     * setAccountId, read back with a default of 0.
     */
    public long getAccountId() {
        return accountId;
    }

    /**
     * 设置账户，同时保存到 SP
     */
    @Deprecated
    public AiolosCustomConfig setAccountId(long aAccountId) {
        // The id is written to CommonSpUtil before the field is updated. aiolosInit reads it back
        // from there rather than from this field, so a value saved earlier is used even on a fresh
        // config object.
        CommonSpUtil.get().putLong(AiolosHelper.SP_AIOLOS_ANALYTICS_ACCOUNT, aAccountId);
        accountId = aAccountId;
        return this;
    }

    public boolean isDisableLifeCycle() {
        return disableLifeCycle;
    }

    /**
     * Defaults to false and is passed unchanged to setLifeCycleFromApp on the builder.
     */
    public AiolosCustomConfig setDisableLifeCycle(boolean aDisableLifeCycle) {
        disableLifeCycle = aDisableLifeCycle;
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * Overrides the default that BBHelper.isDebug() gave when this object was constructed;
     * aiolosInit applies this flag to the builder last, just before startup.
     */
    public AiolosCustomConfig setDebug(boolean aDebug) {
        this.debug = aDebug;
        return this;
    }

    public boolean isAllowToCollectSerial() {
        return allowToCollectSerial;
    }

    /**
     * All five collection flags default to true, so each kind of collection stays on unless its
     * setter is called with false.
     */
    public AiolosCustomConfig setAllowToCollectSerial(boolean aAllowToCollectSerial) {
        allowToCollectSerial = aAllowToCollectSerial;
        return this;
    }

    public boolean isAllowToCollectMac() {
        return allowToCollectMac;
    }

    public AiolosCustomConfig setAllowToCollectMac(boolean aAllowToCollectMac) {
        allowToCollectMac = aAllowToCollectMac;
        return this;
    }

    public boolean isAllowToCollectImei() {
        return allowToCollectImei;
    }

    public AiolosCustomConfig setAllowToCollectImei(boolean aAllowToCollectImei) {
        allowToCollectImei = aAllowToCollectImei;
        return this;
    }

    /**
     * Unlike the other boolean getters, this one and the Google ad id getter use the get prefix.
     */
    public boolean getAllowToCollectAndroidId() {
        return allowToCollectAndroidId;
    }

    public AiolosCustomConfig setAllowToCollectAndroidId(boolean allowToCollectAndroidId) {
        this.allowToCollectAndroidId = allowToCollectAndroidId;
        return this;
    }

    public boolean getAllowToCollectGoogleAdId() {
        return allowToCollectGoogleAdId;
    }

    public AiolosCustomConfig setAllowToCollectGoogleAdId(boolean aAllowToCollectGoogleAdId) {
        this.allowToCollectGoogleAdId = aAllowToCollectGoogleAdId;
        return this;
    }

    public boolean isEnableToInit() {
        return enableToInit;
    }

    /**
     * Defaults to true and is forwarded to setEnableToInit on every start.
     */
    public AiolosCustomConfig setEnableToInit(boolean aEnableToInit) {
        enableToInit = aEnableToInit;
        return this;
    }

    public int getClearEventDataSize() {
        return clearEventDataSize;
    }

    /**
     * 设置清除数据大小
     */
    public AiolosCustomConfig setClearEventDataSize(int aClearEventDataSize) {
        // The default of 0 means unset: aiolosInit forwards this value only when it is above 0.
        // For example, 500 is passed on, while 0 or -1 leaves the builder's own setting.
        clearEventDataSize = aClearEventDataSize;
        return this;
    }


    public int getEventArgLength() {
        return eventArgLength;
    }

    /**
     * Forwarded unconditionally, with no range check here; the default is 512.
     */
    public AiolosCustomConfig setEventArgLength(int aEventArgLength) {
        eventArgLength = aEventArgLength;
        return this;
    }

    public boolean isDebugABTest() {
        return debugABTest;
    }

    public AiolosCustomConfig setDebugABTest(boolean debugABTest) {
        this.debugABTest = debugABTest;
        return this;
    }

    /**
     * No getter exists. The map reference is stored as given, so changes the caller makes to it
     * before aiolosInit runs are what get forwarded.
     */
    public AiolosCustomConfig setOutsideHeader(Map<String, String> aOutsideHeader) {
        outsideHeader = aOutsideHeader;
        return this;
    }
}
