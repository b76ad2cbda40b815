/*
 * Gives typed access to the single RecyclerView, with id rvMenu, in the layout_bottom_menu layout.
 * inflate builds the tree, and bind checks that rvMenu exists before wrapping it with the
 * AutoRelativeLayout root. If rvMenu is missing, bind throws an exception naming it instead of
 * returning a binding.
 */
package com.jalnoren.plugin.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.main.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class LayoutBottomMenuBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Always non-null once the binding exists, because bind throws before construction if the lookup
   * fails.
   */
  @NonNull
  public final RecyclerView rvMenu;

  private LayoutBottomMenuBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull RecyclerView rvMenu) {
    this.rootView = rootView;
    this.rvMenu = rvMenu;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. The following addView attaches the root when asked,
    // and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.layout_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomMenuBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.rvMenu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      // Casts the root to AutoRelativeLayout. A root of any other class throws ClassCastException
      // here, even though rvMenu was found.
      return new LayoutBottomMenuBinding((AutoRelativeLayout) rootView, rvMenu);
    }
    // Only reached when rvMenu was not found. id still holds its value, so the message names
    // rvMenu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
