/*
 * Wraps the item_game_son_package_bottom layout, which has no child view referenced by ID, so the
 * binding carries just the root. Both inflate overloads pass through bind, which checks for null
 * and casts the view to AutoRelativeLayout.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.parentcenter.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class ItemGameSonPackageBottomBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout root;

  private ItemGameSonPackageBottomBinding(@NonNull AutoRelativeLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemGameSonPackageBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameSonPackageBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even when attachToParent is false. When it is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_game_son_package_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameSonPackageBottomBinding bind(@NonNull View rootView) {
    // Checks for null at run time despite the annotation, so a null view never becomes the root.
    // The exception message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is any other type.
    return new ItemGameSonPackageBottomBinding((AutoRelativeLayout) rootView);
  }
}
