/*
 * Binds the main_layout_vip_recommend_video_opration_bar layout to a holder with its
 * AutoFrameLayout root, a background view and a BBVideoPlaySeekBar. The inflate overloads create
 * the layout and pass its root to bind. bind resolves the two children by id in order and throws a
 * NullPointerException naming the first one it cannot find.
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
import com.ralbetec.jalnoren.autolayout.video.BBVideoPlaySeekBar;
import com.superdo.magina.autolayout.widget.AutoFrameLayout;

public final class MainLayoutVipRecommendVideoOprationBarBinding implements ViewBinding {
  @NonNull
  private final AutoFrameLayout rootView;

  @NonNull
  public final View operationBackground;

  @NonNull
  public final BBVideoPlaySeekBar seekbar;

  private MainLayoutVipRecommendVideoOprationBarBinding(@NonNull AutoFrameLayout rootView,
      @NonNull View operationBackground, @NonNull BBVideoPlaySeekBar seekBar) {
    this.rootView = rootView;
    this.operationBackground = operationBackground;
    this.seekbar = seekBar;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutVipRecommendVideoOprationBarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutVipRecommendVideoOprationBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent only for its layout params. Adding to parent happens
    // afterwards, and only when attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.main_layout_vip_recommend_video_opration_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutVipRecommendVideoOprationBarBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in place so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.oprationBgView;
      View operationBackground = ViewBindings.findChildViewById(rootView, id);
      if (operationBackground == null) {
        break missingId;
      }

      id = R.id.seekbar;
      BBVideoPlaySeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is an AutoFrameLayout; any other root type ends in
      // ClassCastException.
      return new MainLayoutVipRecommendVideoOprationBarBinding((AutoFrameLayout) rootView,
          operationBackground, seekBar);
    }
    // If oprationBgView is missing, seekbar is never looked up, so the message always names the
    // earlier of the two missing ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
