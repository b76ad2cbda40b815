package com.jalnoren.listeners;

/**
 * 开屏广告预加载回调
 */
public interface IPreloadOpenScreenCallback {
}
