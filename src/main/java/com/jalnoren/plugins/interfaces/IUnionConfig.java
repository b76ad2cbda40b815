package com.jalnoren.plugins.interfaces;

/**
 * Describe: 联运配置
 */

public interface IUnionConfig {

    /**
     * 是否为商业方联运的包
     *
     * @return 是否
     */
    boolean isUnion();

    /**
     * 是否为联想方联运的包
     *
     * @return 是否
     */
    boolean isLenovoUnion();

    /**
     * 是否为华为联运的包
     *
     * @return 是否
     */
    boolean isHuaweiUnion();

}
