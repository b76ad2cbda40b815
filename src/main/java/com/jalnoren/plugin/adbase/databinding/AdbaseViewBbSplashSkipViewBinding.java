/*
 * Wraps the adbase_view_bb_splash_skip_view layout, which has an AutoRelativeLayout root and a
 * single AutoTextView found by the id tv_timer. Both inflate methods end in bind. bind either
 * builds the binding or throws a NullPointerException naming that id.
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
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class AdbaseViewBbSplashSkipViewBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * The field is tvTimer but is looked up by the id tv_timer.
   */
  @NonNull
  public final AutoTextView tvTimer;

  private AdbaseViewBbSplashSkipViewBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoTextView tvTimer) {
    this.rootView = rootView;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseViewBbSplashSkipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseViewBbSplashSkipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout parameters; attaching is done below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.adbase_view_bb_splash_skip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseViewBbSplashSkipViewBinding bind(@NonNull View rootView) {
    // Assigned before the one lookup so that, on a break, the failing id can be turned into a name
    // for the message.
    int id;
    missingId: {
      id = R.id.tv_timer;
      AutoTextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // The cast requires the root to be an AutoRelativeLayout; another root type throws
      // ClassCastException here.
      return new AdbaseViewBbSplashSkipViewBinding((AutoRelativeLayout) rootView, tvTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
