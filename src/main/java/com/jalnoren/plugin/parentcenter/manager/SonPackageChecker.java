/*
 * Decides whether a package's start timestamp, or any timestamp in a list, is at least 30 days
 * old.
 */
package com.jalnoren.plugin.parentcenter.manager;

import com.jalnoren.plugin.parentcenter.bean.SonPackageBean;
import com.jalnoren.utils.DateUtil;

import java.util.Date;
import java.util.List;

/**
 * Describe:随视卡实用时长是否到期
 */
public final class SonPackageChecker {
    public static final SonPackageChecker INSTANCE = new SonPackageChecker();

    private SonPackageChecker() {
    }

    /**
     * 已满30天
     */
    public final boolean isExpired(long timestamp) {
        // The timestamp is in seconds, hence the factor of 1000. Zero or a negative value means
        // unset and never expires; otherwise expiry needs a gap of 30 or more as
        // DateUtil.getGapCount counts it.
        return timestamp > 0 && DateUtil.getGapCount(new Date(timestamp * 1000), new Date()) >= 30;
    }

    /**
     * 是否有的随视卡使用时间已满30天
     */
    public final boolean hasExpired(List<? extends SonPackageBean> list) {
        // A null or empty list gives false, and the loop stops at the first expired entry.
        if (list != null) {
            for (SonPackageBean bean : list) {
                if (INSTANCE.isExpired(bean.getTimestamp())) {
                    return true;
                }
            }
        }
        return false;
    }
}
