/*
 * Inflates the video window layout and hands out typed references to its loading overlay, player
 * view and root. The inflate overloads inflate without attaching and add the root to the parent
 * themselves only when asked. bind looks up each required child by id and, if one is absent,
 * throws with that view's resource name.
 */
package com.jalnoren.plugin.videool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.videool.R;
import com.jalnoren.plugin.videool.widget.VideoLoadingLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class LayoutVideoWindowBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout root;

  @NonNull
  public final VideoLoadingLayout loadingLayout;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final AutoRelativeLayout container;

  private LayoutVideoWindowBinding(@NonNull AutoRelativeLayout root,
      @NonNull VideoLoadingLayout loadingLayout, @NonNull PlayerView playerView,
      @NonNull AutoRelativeLayout container) {
    this.root = root;
    this.loadingLayout = loadingLayout;
    this.playerView = playerView;
    this.container = container;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutVideoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached here. The addView call below does that, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_video_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoWindowBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block acts as a goto. Each failed lookup breaks out with id still holding the id
    // that was just tried, and that id is used in the error message below.
    missingId: {
      id = R.id.layLoading;
      VideoLoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The root itself is cast, so a root that is not an AutoRelativeLayout fails here with a
      // ClassCastException rather than with the missing-view error.
      AutoRelativeLayout container = (AutoRelativeLayout) rootView;

      return new LayoutVideoWindowBinding((AutoRelativeLayout) rootView, loadingLayout, playerView,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
