/*
 * Wraps the item_video_cache_bottom layout and binds only its AutoRelativeLayout root, because no
 * child view is referenced. Both inflate overloads finish in bind, which rejects null and casts
 * the root.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.parentcenter.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 * 视频缓存
 */
public final class ItemVideoCacheBottomBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout root;

  private ItemVideoCacheBottomBinding(@NonNull AutoRelativeLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemVideoCacheBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoCacheBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent builds layout params for the root; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_video_cache_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoCacheBottomBinding bind(@NonNull View rootView) {
    // Checks explicitly because the annotation alone does not stop a null at run time. The
    // exception message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not an AutoRelativeLayout.
    return new ItemVideoCacheBottomBinding((AutoRelativeLayout) rootView);
  }
}
