/*
 * Wraps the landscape permission tip layout, exposing its icon, an inner linear layout and the
 * title text as final fields. bind searches beneath a given root for three IDs in order, stops at
 * the first miss and throws with that ID's resource name. Otherwise it casts the root and builds
 * the holder. inflate is a thin front that creates the root first.
 */
package com.jalnoren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class BbPermissionTipLayoutLandscapeBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final AutoLinearLayout layoutRoot;

  @NonNull
  public final AutoTextView tvTitle;

  private BbPermissionTipLayoutLandscapeBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView ivIcon, @NonNull AutoLinearLayout layoutRoot,
      @NonNull AutoTextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layoutRoot = layoutRoot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbPermissionTipLayoutLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent, so nothing is attached and the root gets no layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbPermissionTipLayoutLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bb_permission_tip_layout_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BbPermissionTipLayoutLandscapeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // layoutRoot must be a descendant of the root, because the child lookup searches only below
      // the root. If the root itself carried this ID, bind would throw here, and layoutRoot is a
      // different object from getRoot().
      id = R.id.layoutRoot;
      AutoLinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AutoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BbPermissionTipLayoutLandscapeBinding((AutoRelativeLayout) rootView, ivIcon,
          layoutRoot, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
