package com.jalnoren.plugins.interfaces;

/**
 * Channel lookup whose array is positional: index 0 code, 1 country, 2 market.
 */
public interface IHwChannel {

    /**
     * 获取三个字段的渠道信息
     *
     * @return String[]
     * 0 code
     * 1 country
     * 2 market
     */
    String[] getChannelInfo();

}
