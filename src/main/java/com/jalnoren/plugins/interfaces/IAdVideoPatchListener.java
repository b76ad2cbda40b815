package com.jalnoren.plugins.interfaces;

/**
 * 视频贴片广告监听
 */
public interface IAdVideoPatchListener {
}
