package com.jalnoren.debug;

/**
 * 命令界面中的一组命令
 */
public class CommandGroup {
}
