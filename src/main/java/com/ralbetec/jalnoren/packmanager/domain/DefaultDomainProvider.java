/*
 * Picks the pack data host and joins it with fixed paths into request URLs, two of which the
 * overrides return. The test host is used when the app is a debug build or the static flag is on.
 */
package com.ralbetec.jalnoren.packmanager.domain;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.packmanager.template.IPackDomainProvider;

/**
 * 默认域名提供类
 */
public class DefaultDomainProvider implements IPackDomainProvider {
    /**
     * 是否使用Debug域名（测试使用）
     */
    private static boolean useDebugDomain = false;

    /**
     * Either condition selects the test host; the production host is returned only when both are
     * false.
     */
    private static String getDataDomain() {
        if (BBHelper.isDebugApp() || useDebugDomain) {
            // 测试域名
            return "http://packagedatatestapi.example";
        } else {
            // 正式域名
            return "https://packagedataapi.example";
        }
    }

    /**
     * 设置是否使用debug模式(正式环境或测试环境)
     */
    public static void setDebugDomain(boolean useDebugDomain) {
        DefaultDomainProvider.useDebugDomain = useDebugDomain;
    }

    @Override
    public String getPackageFileDataUrl() {
        return Url.getDownloadUrl;
    }

    @Override
    public String getPackageFileDataListUrl() {
        return Url.getPackFileInfoList;
    }

    /**
     * These fields are not compile-time constants, so each is computed once, when Url is first
     * initialized; calling setDebugDomain after that leaves every URL unchanged.
     */
    public interface Url {
        /**
         * 获取下载的配置信息
         */
        String getDownloadUrl = getDataDomain() + "/PackageData/GetPackageFileData";
        String getPackInfo = getDataDomain() + "/PackageData/GetPackageLangDataList";
        String getPackFileInfoList = getDataDomain() + "/PackageData/GetPackageFileInfoData";
    }
}
