// Stand-in for the ad mediation SDK (com.ralbetec.jalnoren.ad): serves no ad, see JalnoRenAdStrategy.
package com.ralbetec.jalnoren.ad.own.helper.hybrid;

/** House-ad helper for Interstitial placements; the stand-in serves no house ad through it. */
public class InterstitialAdHelper {
}
