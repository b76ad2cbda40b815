/*
 * Binds the item_group layout: a RelativeLayout root holding an arrow image, a LinearLayout and a
 * title text. bind looks up the children by ID and also exposes the root itself through the public
 * rootView field, so rootView and getRoot() return the same object. Lookups run in the order
 * iv_arrow, lin_ex_group, tv_title, and the first missing one stops binding with an exception.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;

public final class ItemGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout linExGroup;

  /**
   * Not found by ID. bind fills it with the root view cast to RelativeLayout, the same instance
   * held in root.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private ItemGroupBinding(@NonNull RelativeLayout root, @NonNull ImageView ivArrow,
      @NonNull LinearLayout linExGroup, @NonNull RelativeLayout rootView,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.ivArrow = ivArrow;
    this.linExGroup = linExGroup;
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without the view being attached. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.lin_ex_group;
      LinearLayout linExGroup = ViewBindings.findChildViewById(rootView, id);
      if (linExGroup == null) {
        break missingId;
      }

      // Taken directly from the root instead of looked up, since findChildViewById searches only
      // the root's children. The cast throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again here for root, so both fields hold the same reference.
      return new ItemGroupBinding((RelativeLayout) rootView, ivArrow, linExGroup, rootView_,
          tvTitle);
    }
    // Names the first ID that failed. For example, a missing lin_ex_group means tv_title was never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
