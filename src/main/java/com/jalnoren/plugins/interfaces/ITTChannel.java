package com.jalnoren.plugins.interfaces;

/**
 * Channel number lookup.
 */
public interface ITTChannel {

    /**
     * 获取渠道号
     *
     * @return 渠道号
     */
    String getChannel();

}
