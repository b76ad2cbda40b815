/*
 * Binds the vh_math_game_board layout: the root AutoRelativeLayout plus three required children, a
 * base item container, a background image and the parentRl layout. Both inflate overloads end in
 * bind, which checks the children in declaration order. On a miss it throws a NullPointerException
 * with the resource name of the first missing id, so a returned binding always has every field
 * set.
 */
package com.jalnoren.plugin.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.main.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class VhMathGameBoardBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRelativeLayout baseItemView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final AutoRelativeLayout parentRl;

  private VhMathGameBoardBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout baseItemView, @NonNull ImageView backgroundImage,
      @NonNull AutoRelativeLayout parentLayout) {
    this.rootView = rootView;
    this.baseItemView = baseItemView;
    this.backgroundImage = backgroundImage;
    // The constructor argument parentLayout lands in the field parentRl, which matches the id it
    // is bound from.
    this.parentRl = parentLayout;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhMathGameBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VhMathGameBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the inflater from adding the view itself. The
    // optional addView below is the only attach step.
    View root = inflater.inflate(R.layout.vh_math_game_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhMathGameBoardBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in place so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.base_item_view;
      AutoRelativeLayout baseItemView = ViewBindings.findChildViewById(rootView, id);
      if (baseItemView == null) {
        break missingId;
      }

      id = R.id.bgIv;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.parentRl;
      AutoRelativeLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      // The root view is cast, not looked up, so bind expects an AutoRelativeLayout root and
      // throws ClassCastException otherwise.
      return new VhMathGameBoardBinding((AutoRelativeLayout) rootView, baseItemView,
          backgroundImage, parentLayout);
    }
    // Here id is whichever lookup failed. For example, it is R.id.bgIv when base_item_view was
    // found but bgIv was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
