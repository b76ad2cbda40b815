/*
 * Holds typed references to the view_play_video tree: an AutoFrameLayout root containing another
 * AutoFrameLayout, an AutoRelativeLayout and an ExoPlayer PlayerView. inflate builds the tree and
 * calls bind, which looks up otherFl, parentRl and playerView in that order and throws on the
 * first miss. Each returned instance therefore holds three non-null children.
 */
package com.jalnoren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.superdo.magina.autolayout.widget.AutoFrameLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 * 视频播放布局
 */
public final class ViewPlayVideoBinding implements ViewBinding {

  @NonNull
  private final AutoFrameLayout rootView;

  @NonNull
  public final AutoFrameLayout otherFl;
  @NonNull
  public final AutoRelativeLayout parentRl;
  @NonNull
  public final PlayerView playerView;

  private ViewPlayVideoBinding(@NonNull AutoFrameLayout rootView,
      @NonNull AutoFrameLayout otherFl, @NonNull AutoRelativeLayout parentRl,
      @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.otherFl = otherFl;
    this.parentRl = parentRl;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout parameters. Attaching is a separate step, so bind
    // always searches the layout's own root.
    View root = inflater.inflate(R.layout.view_play_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.otherFl;
      AutoFrameLayout otherFl = ViewBindings.findChildViewById(rootView, id);
      if (otherFl == null) {
        break missingId;
      }

      id = R.id.parentRl;
      AutoRelativeLayout parentRl = ViewBindings.findChildViewById(rootView, id);
      if (parentRl == null) {
        break missingId;
      }

      id = R.id.playerView;
      // This is the last required lookup; a miss leaves id at playerView for the error message.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // All three children were found at this point. The root must be an AutoFrameLayout, or this
      // cast throws.
      return new ViewPlayVideoBinding((AutoFrameLayout) rootView, otherFl, parentRl, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
