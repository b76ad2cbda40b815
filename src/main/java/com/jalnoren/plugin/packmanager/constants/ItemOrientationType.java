package com.jalnoren.plugin.packmanager.constants;

/**
 * 描述：子包屏幕方向类型
 */
public @interface ItemOrientationType {
    /**
     * Orientation travels as numeric strings, so compare with equals rather than ==.
     */
    String Auto = "0";//自动方向
    String Portrait = "1";//竖屏
    String Landscape = "2";//横屏
}
