// Stand-in for the ad mediation SDK (com.ralbetec.jalnoren.ad): serves no ad, see JalnoRenAdStrategy.
package com.ralbetec.jalnoren.ad.core;

/** Error messages for render failures reported back by the app's native views. */
public final class CoreErrorCode {
    private CoreErrorCode() {
    }

    public static String getErrorMessage(int code, String message) {
        return code + ":" + message;
    }
}
