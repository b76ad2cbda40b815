// Stand-in for the ad mediation SDK (com.ralbetec.jalnoren.ad): serves no ad, see JalnoRenAdStrategy.
package com.ralbetec.jalnoren.ad.core;

import android.util.Pair;

import com.ralbetec.jalnoren.ad.core.bean.AdNativeContentBean;

import java.util.List;

/** Lets the app accept or refuse a native ad by the material types it carries. */
public interface INativeElementLimit {
    boolean isAvailable(List<Integer> materialTypes);

    Pair<Boolean, String> isAvailableCustom(AdNativeContentBean contentBean);
}
