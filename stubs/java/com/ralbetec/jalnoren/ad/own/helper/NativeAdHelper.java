// Stand-in for the ad mediation SDK (com.ralbetec.jalnoren.ad): serves no ad, see JalnoRenAdStrategy.
package com.ralbetec.jalnoren.ad.own.helper;

/** House-ad helper for native placements; the stand-in serves no house ad through it. */
public class NativeAdHelper {
}
