// Stand-in for the ad mediation SDK (com.ralbetec.jalnoren.ad): serves no ad, see JalnoRenAdStrategy.
package com.ralbetec.jalnoren.ad.core;

/** The ad sources the SDK mediates; index is the value the app compares. */
public enum AdProviderType {
    CSJ(1), INMOBI(2), OWN(3), WEMEDIA(4);

    public final int index;

    AdProviderType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /** The provider's name, also the module name its adapter registers under. */
    public String getName() {
        return name();
    }

    /** Looks a provider up by its name or index as written in the placement config. */
    public static AdProviderType parse(String value) {
        if (value == null) {
            return null;
        }
        for (AdProviderType type : values()) {
            if (type.name().equalsIgnoreCase(value) || String.valueOf(type.index).equals(value)) {
                return type;
            }
        }
        return null;
    }
}
