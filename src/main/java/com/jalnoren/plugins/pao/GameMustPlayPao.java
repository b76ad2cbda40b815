/*
 * Looks up the plugin named MustPlayGames and returns its showGameMustPlay result, or false when
 * no plugin is registered.
 */
package com.jalnoren.plugins.pao;

import com.jalnoren.plugins.interfaces.IGameMustPlay;

public class GameMustPlayPao extends BasePao {

    private final static String NAME = "MustPlayGames";

    public static boolean showGameMustPlay() {
        IGameMustPlay plugin = getPlugin(NAME);
        if (plugin != null) {
            return plugin.showGameMustPlay();
        } else {
            return false;
        }
    }

}
