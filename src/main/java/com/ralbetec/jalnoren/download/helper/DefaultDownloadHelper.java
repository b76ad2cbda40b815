/*
 * Fallback file type for downloads created without one: DownloadConfig.create uses FILE_TYPE as
 * its default type. This singleton supplies that type's title, a priority of 0 and the default
 * download directory from Constants.
 */
package com.ralbetec.jalnoren.download.helper;

import com.ralbetec.jalnoren.download.constants.Constants;

/**
 * 默认下载类型：未指定类型的下载都归到这里
 */
public class DefaultDownloadHelper extends BaseFileTypeHelper<Object> {
    public static final String FILE_TYPE = "DEFAULT";
    private static final DefaultDownloadHelper INSTANCE = new DefaultDownloadHelper();

    public static DefaultDownloadHelper getInstance() {
        return INSTANCE;
    }

    @Override
    public String getFileType() {
        return FILE_TYPE;
    }

    @Override
    public String getTitle() {
        return "默认下载";
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public String getRootPath() {
        return Constants.getDefaultDownloadPath();
    }
}
