// Stand-in for the ad mediation SDK (com.ralbetec.jalnoren.ad): serves no ad, see JalnoRenAdStrategy.
package com.ralbetec.jalnoren.ad.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** The app's own skip/countdown view for full-screen formats. */
public interface IBaseSkipView {
    View getSkipViewLayout(Context context);

    ViewGroup.LayoutParams getLayoutParams(ViewGroup parent);

    void handleCountdown(int countdownSecond);
}
