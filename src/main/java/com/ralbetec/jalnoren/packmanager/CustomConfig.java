/*
 * Process-wide pack configuration: a singleton whose setters return itself so they chain after
 * PackManager.init, plus fixed limits exposed through getters. hasInit only becomes true through
 * the package-private markInit.
 */
package com.ralbetec.jalnoren.packmanager;

/**
 * 子包管理的配置，由 {@link PackManager#init()} 开始设置
 */
public class CustomConfig {
    /**
     * Bundle 下载时是否校验 MD5
     */
    public static final boolean GAME_ASSETS_MD5_CHECK_SWITCH = true;
    private static final int MAX_DOWNLOAD_COUNT = 3;
    /**
     * 支持的 Cocos2d-x 引擎版本
     */
    private static final int COCOS2DX_VERSION = 1000000;
    private static final CustomConfig INSTANCE = new CustomConfig();

    private boolean hasInit;
    private boolean supportU2D;
    private int unity2DVersion;
    private boolean gameAssetsSwitch;
    private PackSwitchCallback switchCallback;

    public static CustomConfig getInstance() {
        return INSTANCE;
    }

    void markInit() {
        hasInit = true;
    }

    public boolean hasInit() {
        return hasInit;
    }

    /**
     * The U2D flag and its version are always set together, so one cannot be changed alone.
     */
    public CustomConfig setSupportU2D(boolean supportU2D, int unity2DVersion) {
        this.supportU2D = supportU2D;
        this.unity2DVersion = unity2DVersion;
        return this;
    }

    /**
     * A later call replaces the callback; PackManager.isUnLock consults it only for packs that are
     * neither free nor free-try.
     */
    public CustomConfig setSwitchCallback(PackSwitchCallback switchCallback) {
        this.switchCallback = switchCallback;
        return this;
    }

    public PackSwitchCallback getSwitchCallback() {
        return switchCallback;
    }

    public boolean supportU2D() {
        return supportU2D;
    }

    public int getUnity2DVersion() {
        return unity2DVersion;
    }

    public int getCocos2dxVersion() {
        return COCOS2DX_VERSION;
    }

    /**
     * Returns the fixed limit of 3.
     */
    public int getMaxDownloadCount() {
        return MAX_DOWNLOAD_COUNT;
    }

    public boolean getGameAssetsSwitch() {
        return gameAssetsSwitch;
    }

    public interface PackSwitchCallback {
        /**
         * @return true 时所有子包都视为已解锁
         */
        boolean unLockAll();
    }
}
