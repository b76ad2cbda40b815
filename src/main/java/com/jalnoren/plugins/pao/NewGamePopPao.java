/*
 * Forwards new-product popup requests to the plugin registered under "NewGamePop". The plugin is
 * looked up again on every call. Both show methods call the same plugin method and differ only in
 * the From label they pass. Every method falls back to false or null when the plugin is absent.
 */
package com.jalnoren.plugins.pao;

import android.content.Context;

import com.jalnoren.plugins.interfaces.INewGamePop;

import java.util.List;

public class NewGamePopPao extends BasePao {

    /**
     * Labels passed to showNewGamePop to tell the two popup entry points apart.
     */
    public @interface From{
        String  NewGamePop= "新品弹窗";
        String  GamePop= "推荐弹窗";
    }

    /**
     * There is no caching, so a plugin that becomes available later is picked up by the next call.
     */
    private static INewGamePop get() {
        return (INewGamePop) getPlugin("NewGamePop");
    }


    public static boolean showNewPop(Context context) {
        INewGamePop newGamePop = get();
        if (newGamePop != null) {
            // Returns the plugin's result. Without the plugin, false is returned and nothing is
            // shown.
            return newGamePop.showNewGamePop(context, From.NewGamePop);
        }
        return false;

    }

    public static boolean showGamePop(Context context) {
        INewGamePop newGamePop = get();
        if (newGamePop != null) {
            return newGamePop.showNewGamePop(context, From.GamePop);
        }
        return false;
    }

    /**
     * Returns null, not an empty list, when the plugin is absent, so callers must check for null.
     */
    public static List<String> getAvailableNewPopInfoList() {
        INewGamePop newGamePop = get();
        if (newGamePop != null) {
            return newGamePop.getAvailableNewPopInfoList();
        }
        return null;
    }

    /**
     * Also returns null when the plugin is absent.
     */
    public static List<String> getAllNewPopInfoList() {
        INewGamePop newGamePop = get();
        if (newGamePop != null) {
            return newGamePop.getAllNewPopInfoList();
        }
        return null;
    }
}
