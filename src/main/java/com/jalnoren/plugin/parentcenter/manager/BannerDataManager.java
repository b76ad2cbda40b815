/*
 * Loads the parent center banner from remote configuration and keeps its image cached on disk.
 * loadData registers a callback with ConfigManager. When the config arrives, the callback reads
 * the banner. If the banner is valid, the callback reuses the image file already in the banner
 * folder, or clears that folder and downloads the image again. Either way the local path is then
 * set on the banner, which getBanner returns from the shared instance.
 */
package com.jalnoren.plugin.parentcenter.manager;

import com.jalnoren.app.C;
import com.jalnoren.plugin.parentcenter.bean.ParentBannerBean;
import com.jalnoren.utils.BBFileUtil;
import com.jalnoren.utils.FileUtils;
import com.jalnoren.utils.StringUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;
import com.ralbetec.jalnoren.download.DownloadManager;
import com.ralbetec.jalnoren.download.template.IconDownloadListener;

/**
 * Describe:家长中心Banner数据管理
 */
public class BannerDataManager {

    private static final String TAG = "BannerDataManager";
    private static volatile BannerDataManager instance;
    private static final String bannerDir = C.Path.SELF_PATH + "/pc/banner/";


    /**
     * This stays null until the config callback has run, so getBanner can return null early.
     */
    private ParentBannerBean banner;

    public void loadData() {
        ConfigManager.getInstance().addRequestCallback(it -> {
            banner = ConfigManager.getInstance().getConfig(
                "matrix_GP_PC_activity", new ParentBannerBean(), ParentBannerBean.class);
            if (banner.isValid()) {
                String imageName = StringUtil.getFileName(
                    banner.getImage());
                String filePath = bannerDir + imageName;
                LogUtil.w(TAG, "loadData() called" + imageName);
                LogUtil.w(TAG, "loadData() called" + filePath);
                // A missing file means a new image, and wiping the folder first leaves only the
                // current banner's image on disk.
                if (!BBFileUtil.checkFile(filePath)) {
                    FileUtils.deleteAllInDir(bannerDir);
                    LogUtil.w(TAG, "loadData() called  文件不存在");
                    DownloadManager.downloadImage(banner.getImage(), filePath,
                        new IconDownloadListener() {

                            @Override
                            public void onCompleted(boolean status) {
                                LogUtil.w(TAG, "loadData() called  文件下载成功");
                                // The path is set on this banner only once the download callback
                                // fires, not while the download is still running.
                                applyLocalImage(filePath);
                            }
                        });
                } else {
                    applyLocalImage(filePath);
                }
            }
        });
    }

    public ParentBannerBean getBanner() {
        return banner;
    }

    public static BannerDataManager getInstance() {
        if (instance == null) {
            synchronized (BannerDataManager.class) {
                if (instance == null) {
                    instance = new BannerDataManager();
                }
            }
        }
        return instance;
    }

    private void applyLocalImage(String filePath) {
        try {
            banner.setLocalImagePath(filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
