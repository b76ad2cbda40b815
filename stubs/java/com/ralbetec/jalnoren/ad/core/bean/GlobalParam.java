// Stand-in for the ad mediation SDK (com.ralbetec.jalnoren.ad): serves no ad, see JalnoRenAdStrategy.
package com.ralbetec.jalnoren.ad.core.bean;

/** Values the placement config sets for every placement. */
public final class GlobalParam {
    /** How many delayed retries an interstitial gets after a failed load. */
    public static int interstitialRetryNumber = 5;

    private GlobalParam() {
    }
}
