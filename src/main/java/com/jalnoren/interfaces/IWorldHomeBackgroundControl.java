package com.jalnoren.interfaces;

/**
 * 首页背景控制器
 */
public interface IWorldHomeBackgroundControl {
}
