/*
 * One-method plugin contract; GameMustPlayPao calls it and passes its boolean result back.
 */
package com.jalnoren.plugins.interfaces;

public interface IGameMustPlay {

    boolean showGameMustPlay();

}
