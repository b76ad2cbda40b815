/*
 * Binds a layout whose root is an AutoRelativeLayout and exposes its single ImageView as adIv. An
 * instance comes either from an inflate overload, which inflates the layout and passes the result
 * to bind, or from bind called directly on an existing view.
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
 * ViewBinding for adbase_vip_activity_entry_render_view.xml
 */
public final class AdbaseVipActivityEntryRenderViewBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView adIv;

  private AdbaseVipActivityEntryRenderViewBinding(@NonNull AutoRelativeLayout rootView,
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
  public static AdbaseVipActivityEntryRenderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseVipActivityEntryRenderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards keeps the returned root the layout itself. Passing
    // true with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.adbase_vip_activity_entry_render_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseVipActivityEntryRenderViewBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup can fail here, so on the break id always holds R.id.adIv and the exception
    // names that resource.
    missingId: {
      id = R.id.adIv;
      ImageView adIv = ViewBindings.findChildViewById(rootView, id);
      if (adIv == null) {
        break missingId;
      }

      // rootView must be an AutoRelativeLayout, or this cast throws ClassCastException.
      return new AdbaseVipActivityEntryRenderViewBinding((AutoRelativeLayout) rootView, adIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
