/*
 * Binds a layout rooted at an AutoRelativeLayout that holds two ImageViews, a RoundImageView and
 * an inner AutoRelativeLayout frame. The root is exposed twice, through getRoot and through
 * layPauAd, and both refer to the same object. bind fills all five fields once, and both inflate
 * overloads reach bind after inflating.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.adbase.R;
import com.jalnoren.widget.RoundImageView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 * ViewBinding for adbase_we_media_mv_pause.xml
 */
public final class AdbaseWeMediaMvPauseBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView ivAdPauAdtip;

  @NonNull
  public final ImageView ivAdPauClose;

  @NonNull
  public final RoundImageView ivAdPauImg;

  /**
   * This is the same object as rootView: bind takes it from the root cast, not from a child
   * lookup, so it can never be reported missing.
   */
  @NonNull
  public final AutoRelativeLayout layPauAd;

  @NonNull
  public final AutoRelativeLayout rlAdPauFrame;

  private AdbaseWeMediaMvPauseBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView ivAdPauAdtip, @NonNull ImageView ivAdPauClose,
      @NonNull RoundImageView ivAdPauImg, @NonNull AutoRelativeLayout layPauAd,
      @NonNull AutoRelativeLayout rlAdPauFrame) {
    this.rootView = rootView;
    this.ivAdPauAdtip = ivAdPauAdtip;
    this.ivAdPauClose = ivAdPauClose;
    this.ivAdPauImg = ivAdPauImg;
    this.layPauAd = layPauAd;
    this.rlAdPauFrame = rlAdPauFrame;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseWeMediaMvPauseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseWeMediaMvPauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand when attachToParent is true, which needs a
    // non-null parent. bind therefore always sees the layout root.
    View root = inflater.inflate(R.layout.adbase_we_media_mv_pause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseWeMediaMvPauseBinding bind(@NonNull View rootView) {
    int id;
    // The children are looked up in the order adtip, close, img, frame, with id updated before
    // each lookup. The first one absent is the one reported; for example, with only the frame
    // missing, the message names rl_ad_pau_frame.
    missingId: {
      id = R.id.iv_ad_pau_adtip;
      ImageView ivAdPauAdtip = ViewBindings.findChildViewById(rootView, id);
      if (ivAdPauAdtip == null) {
        break missingId;
      }

      id = R.id.iv_ad_pau_close;
      ImageView ivAdPauClose = ViewBindings.findChildViewById(rootView, id);
      if (ivAdPauClose == null) {
        break missingId;
      }

      id = R.id.iv_ad_pau_img;
      RoundImageView ivAdPauImg = ViewBindings.findChildViewById(rootView, id);
      if (ivAdPauImg == null) {
        break missingId;
      }

      // This cast runs before the frame lookup, so a root that is not an AutoRelativeLayout throws
      // ClassCastException even when rl_ad_pau_frame is also missing.
      AutoRelativeLayout layPauAd = (AutoRelativeLayout) rootView;

      id = R.id.rl_ad_pau_frame;
      AutoRelativeLayout rlAdPauFrame = ViewBindings.findChildViewById(rootView, id);
      if (rlAdPauFrame == null) {
        break missingId;
      }

      return new AdbaseWeMediaMvPauseBinding((AutoRelativeLayout) rootView, ivAdPauAdtip,
          ivAdPauClose, ivAdPauImg, layPauAd, rlAdPauFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
