/*
 * Callback fired once a network change check has finished.
 */
package com.ralbetec.jalnoren.packmanager.download;

public interface PackNetWorkChangeListener {
    /**
     * 网络切换检查完成
     *
     * @param active 网络可用
     */
    void onNetActive(boolean active);
}
