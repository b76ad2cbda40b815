/*
 * Binds the item_radiobutton layout: a RelativeLayout root containing one BBRadioButton found by
 * rb_type. inflate always passes through bind, so a layout without that child fails at inflation
 * rather than on first use.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.jalnoren.plugin.parentcenter.widget.BBRadioButton;

public final class ItemRadiobuttonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * The only child view this binding exposes; it is non-null once construction finishes.
   */
  @NonNull
  public final BBRadioButton rbType;

  private ItemRadiobuttonBinding(@NonNull RelativeLayout root, @NonNull BBRadioButton rbType) {
    this.root = root;
    this.rbType = rbType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRadiobuttonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadiobuttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent builds the root's layout params; attaching happens only on request, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_radiobutton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadiobuttonBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break can only carry R.id.rb_type to the error below.
    missingId: {
      id = R.id.rb_type;
      BBRadioButton rbType = ViewBindings.findChildViewById(rootView, id);
      if (rbType == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout; any other type raises
      // ClassCastException.
      return new ItemRadiobuttonBinding((RelativeLayout) rootView, rbType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
