/*
 * Wraps the adapter_special_vertical layout: an item view holding an icon, a content area with a
 * title, and an end view. Each inflate overload inflates the layout and hands the result to bind.
 * bind fetches the five required views by id in order and throws on the first one missing. The
 * returned binding keeps its root private behind getRoot and exposes the children as final fields.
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

/**
 * View binding for the {@code adapter_special_vertical} layout.
 */
public final class AdapterSpecialVerticalBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout root;

  /**
   * Bound from id base_item_view.
   */
  @NonNull
  public final AutoRelativeLayout baseItemView;

  @NonNull
  public final ImageView iconImage;

  /**
   * Bound from id rlContent, typed here as AutoRelativeLayout.
   */
  @NonNull
  public final AutoRelativeLayout contentLayout;

  @NonNull
  public final AutoTextView titleText;

  @NonNull
  public final View endView;

  private AdapterSpecialVerticalBinding(@NonNull AutoRelativeLayout root,
      @NonNull AutoRelativeLayout baseItemView, @NonNull ImageView iconImage,
      @NonNull AutoRelativeLayout contentLayout, @NonNull AutoTextView titleText,
      @NonNull View endView) {
    this.root = root;
    this.baseItemView = baseItemView;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.endView = endView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdapterSpecialVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so layout_*
    // attributes on the root are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSpecialVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate without attaching so that bind receives the new root view itself; the addView below
    // attaches it only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_special_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSpecialVerticalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order; the first null result leaves the block with id set to that
    // view's id, and the views after it are not searched.
    missingId: {
      id = R.id.base_item_view;
      AutoRelativeLayout baseItemView = ViewBindings.findChildViewById(rootView, id);
      if (baseItemView == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.rlContent;
      AutoRelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AutoTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vEnd;
      View endView = ViewBindings.findChildViewById(rootView, id);
      if (endView == null) {
        break missingId;
      }

      // Casting rootView to AutoRelativeLayout throws ClassCastException if the root is another
      // type.
      return new AdapterSpecialVerticalBinding((AutoRelativeLayout) rootView, baseItemView, iconImage,
          contentLayout, titleText, endView);
    }
    // getResourceName turns the failing id into a name of the form package:id/name; for example, a
    // missing ivIcon after base_item_view was found yields a message ending in id/ivIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
