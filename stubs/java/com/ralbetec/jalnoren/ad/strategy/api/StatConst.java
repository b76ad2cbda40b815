// Stand-in for the ad mediation SDK (com.ralbetec.jalnoren.ad): serves no ad, see JalnoRenAdStrategy.
package com.ralbetec.jalnoren.ad.strategy.api;

/** Names of the SDK's statistics values. */
public final class StatConst {
    private StatConst() {
    }

    /** Why a placement did not show. */
    public enum ShowFailReason {
        NOT_FILLED, LIMITED, IS_VIP, NO_NET
    }
}
