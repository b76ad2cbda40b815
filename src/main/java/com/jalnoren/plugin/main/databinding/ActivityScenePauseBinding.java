/*
 * Wraps an inflated scene-pause layout whose only named child is a GamePauseView. Both inflate
 * overloads pass the tree to bind, which resolves the child and casts the root. A missing child
 * makes bind throw a NullPointerException naming the id.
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
import com.jalnoren.widget.gamepause.GamePauseView;
import com.superdo.magina.autolayout.widget.AutoFrameLayout;

/**
 * 场景暂停布局
 */
public final class ActivityScenePauseBinding implements ViewBinding {
  @NonNull
  private final AutoFrameLayout rootView;

  @NonNull
  public final GamePauseView gamePauseView;

  private ActivityScenePauseBinding(@NonNull AutoFrameLayout rootView,
      @NonNull GamePauseView gamePauseView) {
    this.rootView = rootView;
    this.gamePauseView = gamePauseView;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScenePauseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScenePauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root, not the parent. A true
    // attachToParent adds it manually and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_scene_pause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScenePauseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gamePauseView;
      // The search covers only the root's descendants, so the GamePauseView cannot be the root
      // itself.
      GamePauseView gamePauseView = ViewBindings.findChildViewById(rootView, id);
      if (gamePauseView == null) {
        break missingId;
      }

      // The root must be an AutoFrameLayout, or this cast throws ClassCastException.
      return new ActivityScenePauseBinding((AutoFrameLayout) rootView, gamePauseView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
