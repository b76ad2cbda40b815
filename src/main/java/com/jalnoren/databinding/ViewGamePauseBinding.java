/*
 * Holds typed references to the view_game_pause tree: an AutoRelativeLayout root with two
 * ImageViews, a RelativeLayout and two AutoTextViews. inflate creates the tree and passes it to
 * bind. bind resolves the five children by ID one after another and throws on the first absent
 * one, so a returned instance has all five set.
 */
package com.jalnoren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * 游戏暂停布局
 */
public final class ViewGamePauseBinding implements ViewBinding {

  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView ivHome;
  @NonNull
  public final ImageView ivPlay;
  @NonNull
  public final RelativeLayout rlMark;
  @NonNull
  public final AutoTextView tvContinue;
  @NonNull
  public final AutoTextView tvHome;

  private ViewGamePauseBinding(@NonNull AutoRelativeLayout rootView, @NonNull ImageView ivHome,
      @NonNull ImageView ivPlay, @NonNull RelativeLayout rlMark,
      @NonNull AutoTextView tvContinue, @NonNull AutoTextView tvHome) {
    this.rootView = rootView;
    this.ivHome = ivHome;
    this.ivPlay = ivPlay;
    this.rlMark = rlMark;
    this.tvContinue = tvContinue;
    this.tvHome = tvHome;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGamePauseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGamePauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses false so that the root, not the parent, comes back and bind can search it.
    View root = inflater.inflate(R.layout.view_game_pause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGamePauseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these five lookups decides which ID is reported. For example, if both iv_play
      // and tv_home are missing, the search stops at iv_play and only that name reaches the
      // message.
      id = R.id.iv_home;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.rl_mark;
      RelativeLayout rlMark = ViewBindings.findChildViewById(rootView, id);
      if (rlMark == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      AutoTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_home;
      AutoTextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast requires the layout root to be an
      // AutoRelativeLayout.
      return new ViewGamePauseBinding((AutoRelativeLayout) rootView, ivHome, ivPlay, rlMark,
          tvContinue, tvHome);
    }
    // Runs only after a break, with id naming the failed lookup; getResourceName turns that number
    // into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
