/*
 * Compile-time build flags: debug off, release build type, fixed package name.
 */
package app;

public final class AppConfig2 {
    public final static boolean isDebug = false;
    public final static String buildType = "release";
    public final static String packageName = "com.jalnoren.cocos2dx";
}
