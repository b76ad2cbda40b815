/*
 * Single-method contract for the module that exits the app.
 */
package com.jalnoren.plugins.interfaces;

/**
 * 退出应用
 */
public interface IShutdown {

    void exit();
}
