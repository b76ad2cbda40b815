/*
 * Wraps the main_item_classify_card layout, which exposes no child views: the binding holds only
 * its root AutoRelativeLayout. inflate builds the tree and passes it to bind, which checks for
 * null and casts.
 */
package com.jalnoren.plugin.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.main.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class MainItemClassifyCardBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootLayout;

  private MainItemClassifyCardBinding(@NonNull AutoRelativeLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MainItemClassifyCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemClassifyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_item_classify_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemClassifyCardBinding bind(@NonNull View rootView) {
    // With no child lookups to fail first, this is the only null check. Without it, casting null
    // would yield a binding whose root is null instead of throwing.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MainItemClassifyCardBinding((AutoRelativeLayout) rootView);
  }
}
