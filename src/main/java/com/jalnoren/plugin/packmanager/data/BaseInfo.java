package com.jalnoren.plugin.packmanager.data;

/**
 * tagType is the mapped 0/1 form of originTagValue, which starts as an empty string rather than
 * null.
 */
public class BaseInfo {

    /**
     * tagType实际传过来的值
     */
    public String originTagValue = "";

    /**
     * tagType的映射映射值。0：免费数据；1：付费数据
     */
    public int tagType;

    /**
     * payType 付费状态
     * 0 免费
     * 1 付费
     * 2 免费试玩
     */
    public int payType;
}
