/*
 * Binds the VIP-exclusive tip layout, an AutoRelativeLayout root with one AutoRelativeLayout child
 * exposed as vipExclusiveLayout. With only one view to find, bind uses a plain if instead of a
 * labeled block. It looks up the child and throws a NullPointerException naming the id if the
 * child is absent. Otherwise it casts the root and wraps both.
 */
package com.jalnoren.plugin.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.main.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class LayoutVipExclusiveTipBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Same class as the root but a distinct child view, found by the rlVipExclusive id.
   */
  @NonNull
  public final AutoRelativeLayout vipExclusiveLayout;

  private LayoutVipExclusiveTipBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout vipExclusiveLayout) {
    this.rootView = rootView;
    this.vipExclusiveLayout = vipExclusiveLayout;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipExclusiveTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipExclusiveTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. The addView below needs it to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_vip_exclusive_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipExclusiveTipBinding bind(@NonNull View rootView) {
    int id = R.id.rlVipExclusive;
    AutoRelativeLayout vipExclusiveLayout = ViewBindings.findChildViewById(rootView, id);
    if (vipExclusiveLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new LayoutVipExclusiveTipBinding((AutoRelativeLayout) rootView, vipExclusiveLayout);
  }
}
