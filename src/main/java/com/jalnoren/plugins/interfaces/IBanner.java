package com.jalnoren.plugins.interfaces;

/**
 * Banner 广告插件
 */
public interface IBanner {
}
