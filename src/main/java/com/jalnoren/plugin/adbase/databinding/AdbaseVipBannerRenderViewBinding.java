/*
 * Binds a layout rooted at an AutoRelativeLayout with one ImageView, adIv. It follows the same
 * inflate-then-bind path as the entry render binding and differs only in the layout resource it
 * inflates.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.adbase.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 * ViewBinding for adbase_vip_banner_render_view.xml
 */
public final class AdbaseVipBannerRenderViewBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView adIv;

  private AdbaseVipBannerRenderViewBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView adIv) {
    this.rootView = rootView;
    this.adIv = adIv;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseVipBannerRenderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseVipBannerRenderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and then added when requested, so the returned
    // binding always wraps the layout root. A true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.adbase_vip_banner_render_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseVipBannerRenderViewBinding bind(@NonNull View rootView) {
    int id;
    // adIv is the only required child, so the field can never be null after construction. When the
    // child is absent, the exception names adIv's resource.
    missingId: {
      id = R.id.adIv;
      ImageView adIv = ViewBindings.findChildViewById(rootView, id);
      if (adIv == null) {
        break missingId;
      }

      // A root of any other class than AutoRelativeLayout fails here with ClassCastException.
      return new AdbaseVipBannerRenderViewBinding((AutoRelativeLayout) rootView, adIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
