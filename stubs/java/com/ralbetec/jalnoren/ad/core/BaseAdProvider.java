// Stand-in for the ad mediation SDK (com.ralbetec.jalnoren.ad): serves no ad, see JalnoRenAdStrategy.
package com.ralbetec.jalnoren.ad.core;

import android.app.Activity;
import android.content.Context;

/** An adapter of one ad source (the tree has the OWN one). */
public abstract class BaseAdProvider {
    private boolean initing;
    private boolean inited;
    private String appKey;

    public interface IInitCallback {
        void onSuccess();

        void onFail();
    }

    public abstract String getVersion();

    public abstract void init(Context context, Activity activity, String appKey, String channel, IInitCallback callback);

    public abstract void init(Context context, AdConfig config);

    /** The helper class that serves this kind of ad for the source. */
    public abstract Class getHelperClass(Context context, AdParam.Base param);

    public abstract void destroy(Context context);

    public abstract void updatePersonalData(boolean allowed);

    protected void setIniting() {
        initing = true;
    }

    protected void setInited(String appKey) {
        this.appKey = appKey;
        initing = false;
        inited = true;
    }

    public boolean isIniting() {
        return initing;
    }

    public boolean isInited() {
        return inited;
    }

    public String getAppKey() {
        return appKey;
    }
}
