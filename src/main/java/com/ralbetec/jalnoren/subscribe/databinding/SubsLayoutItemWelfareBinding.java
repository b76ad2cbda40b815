/*
 * Binds one welfare item layout, whose root is an AutoLinearLayout holding an image and a stroked
 * text view. inflate builds the tree unattached and passes it to bind. bind finds both children by
 * ID and, if either is absent, fails with the missing ID's resource name.
 */
package com.ralbetec.jalnoren.subscribe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.ralbetec.jalnoren.subscribe.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;

public final class SubsLayoutItemWelfareBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ImageView ivWelfare;

  @NonNull
  public final AutoStrokeTextView tvWelfare;

  private SubsLayoutItemWelfareBinding(@NonNull AutoLinearLayout rootView,
      @NonNull ImageView ivWelfare, @NonNull AutoLinearLayout root,
      @NonNull AutoStrokeTextView tvWelfare) {
    this.rootView = rootView;
    this.ivWelfare = ivWelfare;
    this.tvWelfare = tvWelfare;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubsLayoutItemWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens in the addView below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.subs_layout_item_welfare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubsLayoutItemWelfareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_welfare;
      ImageView ivWelfare = (ImageView) rootView.findViewById(id);
      if (ivWelfare == null) {
        break missingId;
      }

      // The root is taken from the passed view by a cast, not a lookup, so getRoot returns the
      // same view that was given to bind.
      AutoLinearLayout root = (AutoLinearLayout) rootView;

      id = R.id.tv_welfare;
      AutoStrokeTextView tvWelfare = (AutoStrokeTextView) rootView.findViewById(id);
      if (tvWelfare == null) {
        break missingId;
      }

      // The root is passed twice: once as the binding root and once for the root parameter.
      return new SubsLayoutItemWelfareBinding(root, ivWelfare, root, tvWelfare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
