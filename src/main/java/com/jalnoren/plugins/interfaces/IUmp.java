package com.jalnoren.plugins.interfaces;

/**
 * 谷歌UMP
 */
public interface IUmp {

    /**
     * 设置页是否显示隐私选项按钮
     */
    boolean isPrivacySettingsButtonEnabled();

    /**
     * 更新用户同意信息
     */
    void requestConsentInfoUpdate();

    /**
     * 展示隐私选项表单
     */
    void showPrivacyOptionsForm();

    /**
     * 是否可以请求广告
     */
    boolean canRequestAds();
}
