/*
 * Pairs an ad view with its RelativeLayout container. release hides both, empties the container,
 * drops their drawing caches and nulls both fields. After that, a second release does nothing, and
 * the holder needs new values before it can be reused.
 */
package com.jalnoren.plugin.admanager.logic.banner;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Describe: View的管理类
 */
public class BannerHolder {
    public View            view;
    public RelativeLayout  container;

    public void release() {
        if (container != null) {
            container.setVisibility(View.GONE);
            container.removeAllViews();
            container.destroyDrawingCache();
            container = null;
        }
        if (view != null) {
            view.setVisibility(View.GONE);
            view.destroyDrawingCache();
            view = null;
        }
    }
}
