package com.ralbetec.jalnoren.main.game;

/**
 * 副包的启动服务
 */
public class GameStartUpSubServer extends GameStartUpService {
}
