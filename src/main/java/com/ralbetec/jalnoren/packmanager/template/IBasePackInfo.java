package com.ralbetec.jalnoren.packmanager.template;

/**
 * 子包信息的公共部分：服务端信息、本地安装信息、下载信息都实现它
 */
public interface IBasePackInfo {
    String getKey();

    String getName();

    String getImage();

    int getPackType();

    /**
     * 子包在本地占用的字节数
     */
    long getLocalSize();
}
