/*
 * Static facade for crash-report calls that resolves its IBugly implementation lazily and keeps it
 * in a static field. The first call asks BasePao for the plugin named Bugly. If none comes back, a
 * do-nothing instance takes its place, so every later call reaches a non-null object and callers
 * never need a null check.
 */
package com.jalnoren.plugins.pao;

import android.content.Context;

import com.jalnoren.plugins.interfaces.IBugly;

public class BuglyPao {

    private static IBugly iBugly;

    public static void setUserId(Context context, String userId) {
        getPlugin().setUserId(context, userId);
    }

    public static void setUserSceneTag(Context context, int tag) {
        getPlugin().setUserSceneTag(context, tag);
    }

    public static void putUserData(Context context, String key, String value) {
        getPlugin().putUserData(context, key, value);
    }

    public static void postCatchedException(Throwable throwable) {
        getPlugin().postCatchedException(throwable);
    }

    /**
     * Once a value is stored it is never replaced, so the do-nothing fallback stays even if the
     * plugin shows up later.
     */
    private static IBugly getPlugin() {
        if (iBugly == null) {
            iBugly = BasePao.getPlugin("Bugly");
        }
        // fall back to a no-op implementation when the plugin is absent
        if (iBugly == null) {
            iBugly = getDefaultPlugin();
        }
        return iBugly;
    }

    private static IBugly getDefaultPlugin() {
        return new IBugly() {
            @Override
            public void setUserId(Context context, String userId) {

            }

            @Override
            public void setUserSceneTag(Context context, int tag) {

            }

            @Override
            public void putUserData(Context context, String key, String value) {

            }

            @Override
            public void postCatchedException(Throwable throwable) {

            }
        };
    }

}
