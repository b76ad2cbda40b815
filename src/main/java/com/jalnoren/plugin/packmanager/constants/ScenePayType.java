package com.jalnoren.plugin.packmanager.constants;

/**
 * 海报付费类型
 */
public @interface ScenePayType {

    /**
     * Codes are the strings "0", "1" and "2", so compare them by value.
     */
    String NO_USE = "0";//未使用

    String FREE = "1";//免费、无导流

    String PAY = "2";//付费

}
