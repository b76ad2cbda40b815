/*
 * Binds the world_dialog_game_exit layout, exposing its root a second time as dialogLayout
 * together with two text views bound from tvNegative and tvPositive. Both inflate overloads hand
 * the inflated root to bind. bind resolves the two texts in that order and throws a
 * NullPointerException naming the first id it cannot find.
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
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class WorldDialogGameExitBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Refers to the same object as rootView. bind sets both from the root, so this field needs no
   * separate lookup.
   */
  @NonNull
  public final AutoRelativeLayout dialogLayout;

  @NonNull
  public final AutoTextView negativeText;

  @NonNull
  public final AutoTextView positiveText;

  private WorldDialogGameExitBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout dialogLayout, @NonNull AutoTextView negativeText,
      @NonNull AutoTextView positiveText) {
    this.rootView = rootView;
    this.dialogLayout = dialogLayout;
    this.negativeText = negativeText;
    this.positiveText = positiveText;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorldDialogGameExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorldDialogGameExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.world_dialog_game_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorldDialogGameExitBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in place so a missing view can be reported by name.
    int id;
    missingId: {
      // No id is assigned before this cast, so a root of the wrong type raises ClassCastException
      // rather than the missing-view message.
      AutoRelativeLayout dialogLayout = (AutoRelativeLayout) rootView;

      id = R.id.tvNegative;
      AutoTextView negativeText = ViewBindings.findChildViewById(rootView, id);
      if (negativeText == null) {
        break missingId;
      }

      id = R.id.tvPositive;
      AutoTextView positiveText = ViewBindings.findChildViewById(rootView, id);
      if (positiveText == null) {
        break missingId;
      }

      return new WorldDialogGameExitBinding((AutoRelativeLayout) rootView, dialogLayout,
          negativeText, positiveText);
    }
    // id here is either tvNegative or tvPositive, since only those two lookups can break out of
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
