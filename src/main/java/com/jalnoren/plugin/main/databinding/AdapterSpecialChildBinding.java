/*
 * Binds the adapter_special_child layout's three required children to typed fields. inflate
 * creates the layout without attaching it during inflation, optionally adds it to the parent, and
 * then calls bind. bind fails with a NullPointerException naming the first missing id. Otherwise
 * it builds the binding around the root cast to AutoRelativeLayout.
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
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class AdapterSpecialChildBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRelativeLayout baseItemView;

  /**
   * Filled from the child with id ivIcon; titleText comes from tvTitle.
   */
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final AutoTextView titleText;

  private AdapterSpecialChildBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout baseItemView, @NonNull ImageView ivIcon,
      @NonNull AutoTextView tvTitle) {
    this.rootView = rootView;
    this.baseItemView = baseItemView;
    this.iconImage = ivIcon;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is returned detached.
   */
  @NonNull
  public static AdapterSpecialChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because parent.addView is called after
   * inflation.
   */
  @NonNull
  public static AdapterSpecialChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_special_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSpecialChildBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // A failed lookup breaks out with id still set, so the throw names that id.
    missingId: {
      id = R.id.base_item_view;
      AutoRelativeLayout baseItemView = ViewBindings.findChildViewById(rootView, id);
      if (baseItemView == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AutoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast happens only after all three lookups pass; a root of another type throws
      // ClassCastException.
      return new AdapterSpecialChildBinding((AutoRelativeLayout) rootView, baseItemView, ivIcon,
          tvTitle);
    }
    // If both ivIcon and tvTitle are absent, only ivIcon is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
