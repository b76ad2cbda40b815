/*
 * Patch path facade: passes gameType to the patch module unchanged and returns its path as given.
 */
package com.jalnoren.plugins.pao;

import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.plugins.interfaces.IHotFix;

/**
 * Describe：游戏补丁门面类
 */
public class HotFixPao extends BasePao {

    /**
     * @return 没有补丁组件时为 ""
     */
    public static String getGamePatchPath(int gameType) {
        IHotFix plugin = getPlugin(AppModuleName.HotFix);
        if (plugin == null) {
            return "";
        }
        return plugin.getGamePatchPath(gameType);
    }
}
