/*
 * Binds the view_banner_int layout, whose root is a RelativeLayout holding a content area, a close
 * frame and a close icon. Both inflate overloads end in bind. bind looks up the three required
 * children by id and wraps them together with the root. It throws at once if any child is missing,
 * so a returned binding always has all four views set.
 */
package com.jalnoren.plugin.admanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.admanager.R;

public final class ViewBannerIntBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout flContent;

  @NonNull
  public final FrameLayout flVipClose;

  @NonNull
  public final ImageView ivClose;

  private ViewBannerIntBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout flContent, @NonNull FrameLayout flVipClose,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.flVipClose = flVipClose;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerIntBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerIntBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so that the layout's own root comes back rather
    // than the parent. It is added by hand afterwards, which means parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_banner_int, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerIntBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed. The exception then names the first missing view, checked in the order content, close
    // frame, close icon.
    missingId: {
      id = R.id.admanager_fl_content;
      RelativeLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.admanager_fl_vip_close;
      FrameLayout flVipClose = ViewBindings.findChildViewById(rootView, id);
      if (flVipClose == null) {
        break missingId;
      }

      id = R.id.admanager_iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a view of any other type fails with
      // ClassCastException even when all three children are present.
      return new ViewBannerIntBinding((RelativeLayout) rootView, flContent, flVipClose, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
