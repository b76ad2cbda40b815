/*
 * Fetches download addresses and file info for one sub-pack with a blocking Retrofit execute(), so
 * the caller's thread waits, e.g. the download thread in PackDownloadTask. Every outcome becomes a
 * CommonResult. An HTTP failure, a server result marked unsuccessful or without data, and any
 * exception each map to a failure with a detail string. Success wraps the data in a
 * PackDownloadFileInfo tagged with the requested key.
 */
package com.ralbetec.jalnoren.packmanager.fileinfo;

import com.jalnoren.plugin.packmanager.net.NetDownloadSourceInfo;
import com.ralbetec.jalnoren.packmanager.CustomConfig;
import com.ralbetec.jalnoren.packmanager.domain.DefaultDomainProvider;
import com.ralbetec.jalnoren.packmanager.data.CommonResult;
import com.ralbetec.jalnoren.packmanager.net.PackApiManager;
import com.ralbetec.jalnoren.packmanager.net.data.PackServerResult;
import com.ralbetec.jalnoren.packmanager.template.IPackDomainProvider;
import com.ralbetec.jalnoren.utils.LanguageUtil;

import retrofit2.Response;

/**
 * 向服务端获取子包的下载地址（PackageData/GetPackageFileData），同步调用
 */
public class NetDownloadFileFactory {
    private static final NetDownloadFileFactory INSTANCE = new NetDownloadFileFactory();
    private IPackDomainProvider domainProvider = new DefaultDomainProvider();

    public static NetDownloadFileFactory getInstance() {
        return INSTANCE;
    }

    /**
     * @param retry 第几次获取（服务端据此换线路）
     * @param level 上次返回的线路等级
     */
    public CommonResult<PackDownloadFileInfo> getDownloadSourceInfo(String key, String packID, int retry, int level) {
        try {
            CustomConfig config = CustomConfig.getInstance();
            Response<PackServerResult<NetDownloadSourceInfo>> response = PackApiManager.get().getService()
                    .getPackageFileData(domainProvider.getPackageFileDataUrl(), key, packID, retry, level,
                            LanguageUtil.getLanguage(), config.getCocos2dxVersion(),
                            config.supportU2D() ? config.getUnity2DVersion() : 0)
                    .execute();
            PackServerResult<NetDownloadSourceInfo> result = response.body();
            // Both a non-2xx status and a missing body fail here, with the status as detail, e.g.
            // "HTTP 500".
            if (!response.isSuccessful() || result == null) {
                return new CommonResult<>(false, "获取下载地址失败", "HTTP " + response.code());
            }
            if (!result.isSuccess() || result.data == null) {
                return new CommonResult<>(false, "获取下载地址失败", result.resultMessage);
            }
            // The requested key is attached here, so PackFileManager.update can file the record
            // under it.
            return new CommonResult<>(new PackDownloadFileInfo(key, result.data));
        } catch (Exception e) {
            return new CommonResult<>(false, "获取下载地址异常", e.getMessage());
        }
    }
}
