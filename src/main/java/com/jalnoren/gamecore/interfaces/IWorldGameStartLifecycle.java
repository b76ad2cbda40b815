/*
 * Adds to the lifecycle callbacks one call that shows a downloaded pack and one that receives
 * left, top, right and bottom notch values.
 */
package com.jalnoren.gamecore.interfaces;

import com.ralbetec.jalnoren.packmanager.download.PackDownloadInfo;

/**
 * @desc: World 游戏 View
 */
public interface IWorldGameStartLifecycle extends ILifecycle {

    void show(PackDownloadInfo packInfo);

    void onNotchUpdate(int left, int top, int right, int bottom);
}
