// Stand-in for the ad mediation SDK (com.ralbetec.jalnoren.ad): serves no ad, see JalnoRenAdStrategy.
package com.ralbetec.jalnoren.ad.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;

import java.util.List;

/**
 * The app's render view of a native ad: the SDK inflates its layout into the container, hands
 * it the root, then the ad, and reads the views it names back.
 */
public abstract class BaseNativeView {
    protected ViewGroup rootView;

    /** The layout to inflate; a view that renders into a given root returns 0. */
    public int getLayoutRes() {
        return 0;
    }

    public void onRootViewCreate(ViewGroup rootView) {
        this.rootView = rootView;
    }

    public void setViews(Context context, AdNativeBean bean, AdParam.Native param, IBaseNativeViewListener listener) {
    }

    public void showNative(AdParam.Native param, AdNativeBean bean, ViewGroup container, IBaseNativeViewListener listener) {
        if (container == null) {
            return;
        }
        if (getLayoutRes() != 0 && (rootView == null || rootView.getParent() != container)) {
            View view = LayoutInflater.from(container.getContext()).inflate(getLayoutRes(), container, false);
            ViewGroup root = view instanceof ViewGroup ? (ViewGroup) view : container;
            if (root != container) {
                container.removeAllViews();
                container.addView(root);
            }
            onRootViewCreate(root);
        }
        setViews(container.getContext(), bean, param, listener);
    }

    public void destroyNative() {
        if (rootView != null && rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        rootView = null;
    }

    public TextView getTitleView() { return null; }
    public TextView getDescView() { return null; }
    public TextView getSourceView() { return null; }
    public ImageView getIconView() { return null; }
    public ImageView getLogoView() { return null; }
    public int getLogoRes() { return 0; }
    public ImageView getDislikeView() { return null; }
    public View getCreativeView() { return null; }
    public ViewGroup getVideoLayout() { return null; }
    public List<ImageView> getImageViewList() { return null; }
    public List<View> getClickViewList() { return null; }
    public List<View> getCloseViewList() { return null; }
    public List<View> getPlayAudioViewList() { return null; }
}
