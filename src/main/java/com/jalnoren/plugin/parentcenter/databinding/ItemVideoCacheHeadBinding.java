/*
 * Binds the item_video_cache_head layout: an AutoRelativeLayout root, an AutoLinearLayout
 * container, and a text view with the same tv_sd_size ID used in the game son package header. bind
 * resolves lin_top, then tv_sd_size. It builds the holder only when both are found, and otherwise
 * throws with the missing ID's name.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * 视频缓存
 */
public final class ItemVideoCacheHeadBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout root;

  /**
   * Found under R.id.lin_top; if that view is not an AutoLinearLayout, the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final AutoLinearLayout linTop;

  @NonNull
  public final AutoTextView tvSdSize;

  private ItemVideoCacheHeadBinding(@NonNull AutoRelativeLayout root,
      @NonNull AutoLinearLayout linTop, @NonNull AutoTextView tvSdSize) {
    this.root = root;
    this.linTop = linTop;
    this.tvSdSize = tvSdSize;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemVideoCacheHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoCacheHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching still gives the root its layout params. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_video_cache_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoCacheHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so a missing lin_top means tv_sd_size is never looked up.
      id = R.id.lin_top;
      AutoLinearLayout linTop = ViewBindings.findChildViewById(rootView, id);
      if (linTop == null) {
        break missingId;
      }

      id = R.id.tv_sd_size;
      AutoTextView tvSdSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSdSize == null) {
        break missingId;
      }

      return new ItemVideoCacheHeadBinding((AutoRelativeLayout) rootView, linTop, tvSdSize);
    }
    // Turns the failed int ID into its resource name, so a missing tv_sd_size yields a message
    // ending in id/tv_sd_size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
