// Stand-in for the ad mediation SDK (com.ralbetec.jalnoren.ad): serves no ad, see JalnoRenAdStrategy.
package com.ralbetec.jalnoren.ad.strategy.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.BAdInfo;

/**
 * Common part of the ad objects. A load asks the strategy, which has no ad source to ask: after
 * the request is counted, the listener gets onFail with AdError.NO_FILL on the main thread, as a
 * network answer would come. Nothing is ever loaded, so show answers with a render failure.
 */
public abstract class BaseBAd<P extends AdParam.Base, L> implements IBaseAd {
    private P param;
    private int adPlacementId;
    private L listener;
    private boolean loading;
    private boolean destroyed;

    public P getParam() { return param; }
    public void setParam(P param) { this.param = param; }
    public int getAdPlacementId() { return adPlacementId; }
    public void setAdPlacementId(int adPlacementId) { this.adPlacementId = adPlacementId; }
    public L getListener() { return listener; }
    public void setListener(L listener) { this.listener = listener; }

    /** Called with the error when a request or a show fails. */
    protected abstract void dispatchFail(L listener, AdError error);

    public void load(Context context) {
        if (loading) {
            return;
        }
        destroyed = false;
        loading = true;
        final int placementId = adPlacementId;
        JalnoRenAdStrategy.recordStat(placementId, "request");
        JalnoRenAdStrategy.post(() -> {
            loading = false;
            if (destroyed) {
                return;
            }
            AdError error = JalnoRenAdStrategy.answerLoad(placementId);
            L current = listener;
            if (current != null) {
                dispatchFail(current, error);
            }
        });
    }

    public void show(Activity activity) {
        failShow();
    }

    public void show(Activity activity, ViewGroup container) {
        failShow();
    }

    private void failShow() {
        JalnoRenAdStrategy.recordStat(adPlacementId, "show_not_loaded");
        final L current = listener;
        JalnoRenAdStrategy.post(() -> {
            if (current != null && !destroyed) {
                dispatchFail(current, new AdError(AdError.NOT_LOADED, "no ad loaded", true));
            }
        });
    }

    public void close(Context context) {
    }

    public void close(Context context, boolean initiatively) {
    }

    public BAdInfo getAvailableBAdInfo() {
        return null;
    }

    public boolean isWeMediaSuccessAndOtherFail() {
        return false;
    }

    @Override
    public boolean isLoaded() {
        return false;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean isShowing() {
        return false;
    }

    @Override
    public void pause(Activity activity) {
    }

    @Override
    public void resume(Activity activity) {
    }

    @Override
    public void destroy(Context context) {
        destroyed = true;
        loading = false;
    }
}
