// Stand-in for the ad mediation SDK (com.ralbetec.jalnoren.ad): serves no ad, see JalnoRenAdStrategy.
package com.ralbetec.jalnoren.ad.apibase;

import android.content.Context;

/** State of the SDK's API (house ad) part. */
public final class BaseConfig {
    private static Context context;

    private BaseConfig() {
    }

    public static synchronized void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static synchronized void destroy(Context ctx) {
        context = null;
    }

    public static synchronized boolean isInited() {
        return context != null;
    }
}
