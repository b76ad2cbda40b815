/*
 * Wraps the recommend-background layout, whose root is an AutoRelativeLayout, and keeps a typed
 * reference to its one ImageView. Both inflate overloads hand the inflated root to bind. bind
 * builds the binding only after the image view is found, and otherwise throws with the missing
 * view's resource name.
 */
package com.jalnoren.plugin.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.main.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class LayoutRecommendBackgroundBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView bgImg;

  /**
   * Only bind calls this, after the lookup has succeeded. The ivBg argument is stored as bgImg.
   */
  private LayoutRecommendBackgroundBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView ivBg) {
    this.rootView = rootView;
    this.bgImg = ivBg;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecommendBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecommendBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params and the inflater returns the
    // layout's own root, which bind needs. Attaching is left to the addView below.
    View root = inflater.inflate(R.layout.layout_recommend_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecommendBackgroundBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out and is reported by its id.
    int id;
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not an AutoRelativeLayout.
      return new LayoutRecommendBackgroundBinding((AutoRelativeLayout) rootView, ivBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
