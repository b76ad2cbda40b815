/*
 * Turns the close-banner layout into typed view references. Either inflate overload builds the
 * view tree and passes its root to bind. bind looks up the three required children by id and
 * stores them with the root in an object whose fields are all final. Every lookup must succeed
 * before the constructor runs, so a layout lacking any of these views fails at bind time with that
 * view's resource name, and no field is ever left null.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.adbase.R;
import com.superdo.magina.autolayout.widget.AutoFrameLayout;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * All fields are final and set only in the private constructor, so an instance can be had only
 * through inflate or bind.
 */
public final class AdbaseActivityCloseBannerBinding implements ViewBinding {
  @NonNull
  private final AutoFrameLayout rootView;

  @NonNull
  public final AutoTextView closeBannerTv;

  @NonNull
  public final AutoFrameLayout closeFl;

  @NonNull
  public final AutoLinearLayout vipLL;

  private AdbaseActivityCloseBannerBinding(@NonNull AutoFrameLayout rootView,
      @NonNull AutoTextView closeBannerTv, @NonNull AutoFrameLayout closeFl,
      @NonNull AutoLinearLayout vipLL) {
    this.rootView = rootView;
    this.closeBannerTv = closeBannerTv;
    this.closeFl = closeFl;
    this.vipLL = vipLL;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseActivityCloseBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseActivityCloseBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built, and attach is forced to false.
    // Attaching happens below so both cases end in the same bind call. A true attachToParent
    // therefore needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.adbase_activity_close_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseActivityCloseBannerBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the view that was not found.
    // For example, if closeBannerTv exists but closeFl does not, the error names closeFl.
    missingId: {
      id = R.id.closeBannerTv;
      AutoTextView closeBannerTv = ViewBindings.findChildViewById(rootView, id);
      if (closeBannerTv == null) {
        break missingId;
      }

      id = R.id.closeFl;
      AutoFrameLayout closeFl = ViewBindings.findChildViewById(rootView, id);
      if (closeFl == null) {
        break missingId;
      }

      id = R.id.vipLL;
      AutoLinearLayout vipLL = ViewBindings.findChildViewById(rootView, id);
      if (vipLL == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not an AutoFrameLayout.
      return new AdbaseActivityCloseBannerBinding((AutoFrameLayout) rootView, closeBannerTv,
          closeFl, vipLL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
