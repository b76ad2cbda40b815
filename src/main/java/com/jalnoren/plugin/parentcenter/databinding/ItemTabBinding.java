/*
 * Binds the single tab item layout item_tab: an AutoLinearLayout root with a marker view and a
 * title text. bind resolves red_point before txt_title and returns the holder only when both
 * exist. Otherwise it throws with the missing view's resource name.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * 单个Tab项布局
 */
public final class ItemTabBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout root;

  /**
   * Typed as plain View, so the layout may use any view class for it.
   */
  @NonNull
  public final View redPoint;

  @NonNull
  public final AutoTextView txtTitle;

  private ItemTabBinding(@NonNull AutoLinearLayout root, @NonNull View redPoint,
      @NonNull AutoTextView txtTitle) {
    this.root = root;
    this.redPoint = redPoint;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root proper layout params. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both children are missing the error names red_point.
      id = R.id.red_point;
      View redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.txt_title;
      AutoTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must be an AutoLinearLayout, unlike the RelativeLayout-based roots of the other
      // item bindings here; another type raises ClassCastException.
      return new ItemTabBinding((AutoLinearLayout) rootView, redPoint, txtTitle);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
