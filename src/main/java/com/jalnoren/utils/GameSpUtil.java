/*
 * Eager singleton over the base preferences helper. It names its store "GamePrefsFile" and returns
 * true for supportIPC; reads and writes come from the base class.
 */
package com.jalnoren.utils;

import com.ralbetec.jalnoren.base.sp.BaseSpUtil;

/**
 * Preferences shared with the game processes.
 */
public class GameSpUtil extends BaseSpUtil {
    private static final GameSpUtil INSTANCE = new GameSpUtil();

    public static GameSpUtil getInstance() {
        return INSTANCE;
    }

    @Override
    protected String getSpName() {
        return "GamePrefsFile";
    }

    @Override
    protected boolean supportIPC() {
        return true;
    }
}
