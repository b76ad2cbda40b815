/*
 * Wraps the adbase_video_patch_skip_view layout. Its root is an AutoLinearLayout, and it holds two
 * AutoTextViews plus an inner AutoLinearLayout. Both inflate methods lead to bind, which checks
 * the three views in field order and then calls the private constructor. A missing view raises a
 * NullPointerException carrying its resource name.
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
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class AdbaseVideoPatchSkipViewBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final AutoTextView countDownTv;

  /**
   * Found by lookup below the root, so this is a separate view from the one getRoot returns, even
   * though both are AutoLinearLayouts.
   */
  @NonNull
  public final AutoLinearLayout parentLl;

  @NonNull
  public final AutoTextView skipTv;

  private AdbaseVideoPatchSkipViewBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoTextView countDownTv, @NonNull AutoLinearLayout parentLl,
      @NonNull AutoTextView skipTv) {
    this.rootView = rootView;
    this.countDownTv = countDownTv;
    this.parentLl = parentLl;
    this.skipTv = skipTv;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseVideoPatchSkipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseVideoPatchSkipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from the parent when one is given; attaching is done by hand below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.adbase_video_patch_skip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseVideoPatchSkipViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run countDownTv, parentLl, skipTv; if countDownTv is present but parentLl and skipTv
    // are both absent, the exception names parentLl.
    missingId: {
      id = R.id.countDownTv;
      AutoTextView countDownTv = ViewBindings.findChildViewById(rootView, id);
      if (countDownTv == null) {
        break missingId;
      }

      id = R.id.parentLl;
      AutoLinearLayout parentLl = ViewBindings.findChildViewById(rootView, id);
      if (parentLl == null) {
        break missingId;
      }

      id = R.id.skipTv;
      AutoTextView skipTv = ViewBindings.findChildViewById(rootView, id);
      if (skipTv == null) {
        break missingId;
      }

      // The cast requires the bound tree's top view to be an AutoLinearLayout; any other type
      // throws ClassCastException here.
      return new AdbaseVideoPatchSkipViewBinding((AutoLinearLayout) rootView, countDownTv, parentLl,
          skipTv);
    }
    // id still names the lookup that failed, because each lookup assigns id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
