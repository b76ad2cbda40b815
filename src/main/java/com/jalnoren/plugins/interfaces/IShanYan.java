package com.jalnoren.plugins.interfaces;

/**
 * 闪验（一键登录）
 */
public interface IShanYan {
}
