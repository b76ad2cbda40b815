/*
 * Binds the item_video_cache layout, whose five children use the same IDs and types as in
 * ItemGameSonPackageBinding; only the inflated layout differs. bind finds each child by ID in a
 * fixed order and breaks to a single error path on the first null. It builds the holder only when
 * all five are present. The root is cast to AutoRelativeLayout.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * 视频缓存
 */
public final class ItemVideoCacheBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout root;

  /**
   * Found under R.id.cb_son_package, the same ID the game son package item uses.
   */
  @NonNull
  public final ImageView cbSonPackage;

  @NonNull
  public final AutoRoundImageView imgApp;

  @NonNull
  public final AutoRoundImageView imgBg;

  @NonNull
  public final AutoTextView tvDescribe;

  @NonNull
  public final AutoTextView tvName;

  /**
   * Private: instances come only from bind, which ensures no argument is null.
   */
  private ItemVideoCacheBinding(@NonNull AutoRelativeLayout root,
      @NonNull ImageView cbSonPackage, @NonNull AutoRoundImageView imgApp,
      @NonNull AutoRoundImageView imgBg, @NonNull AutoTextView tvDescribe,
      @NonNull AutoTextView tvName) {
    this.root = root;
    this.cbSonPackage = cbSonPackage;
    this.imgApp = imgApp;
    this.imgBg = imgBg;
    this.tvDescribe = tvDescribe;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemVideoCacheBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; it is attached to only on request, and then it must be
    // non-null.
    View root = inflater.inflate(R.layout.item_video_cache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoCacheBinding bind(@NonNull View rootView) {
    // Tracks the current lookup ID; after a break it still holds the ID that failed.
    int id;
    missingId: {
      id = R.id.cb_son_package;
      ImageView cbSonPackage = ViewBindings.findChildViewById(rootView, id);
      if (cbSonPackage == null) {
        break missingId;
      }

      id = R.id.img_app;
      AutoRoundImageView imgApp = ViewBindings.findChildViewById(rootView, id);
      if (imgApp == null) {
        break missingId;
      }

      id = R.id.img_bg;
      AutoRoundImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      AutoTextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      // Last lookup, so an error naming tv_name means the four earlier views were found.
      id = R.id.tv_name;
      AutoTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemVideoCacheBinding((AutoRelativeLayout) rootView, cbSonPackage, imgApp, imgBg,
          tvDescribe, tvName);
    }
    // For example, a layout without img_bg stops at that check, so the message ends with
    // id/img_bg, and tv_describe and tv_name are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
