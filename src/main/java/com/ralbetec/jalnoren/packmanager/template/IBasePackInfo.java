/*
 * Common view of a pack shared by server, installed and download records.
 */
package com.ralbetec.jalnoren.packmanager.template;

import com.ralbetec.jalnoren.packmanager.data.PackExtraInfoManager;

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

    /**
     * 小游戏总关数; only the server information knows it, so 0 elsewhere
     */
    default int getTotalStage() {
        return 0;
    }

    /**
     * 已解锁的关数, kept per key
     */
    default int getCurStage() {
        // The unlocked stage comes from PackExtraInfoManager by getKey(), so every record with the
        // same key reports the same progress.
        return PackExtraInfoManager.getInstance().getCurStage(getKey());
    }
}
