/*
 * Binds the view_info_permission_webview_top layout to four children under an AutoRelativeLayout
 * root. inflate inflates the layout and then calls bind. bind looks up each child by id in order
 * and returns a binding only if all are present; otherwise it throws a NullPointerException naming
 * the first missing id.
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
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class ViewInfoPermissionWebviewTopBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout root;

  @NonNull
  public final AutoRelativeLayout rlBack;

  @NonNull
  public final AutoRelativeLayout rlTopArea;

  @NonNull
  public final AutoTextView tvTitle;

  /**
   * Typed as plain View, so whatever class carries v_notch in the layout is accepted.
   */
  @NonNull
  public final View vNotch;

  /**
   * Private, so instances come only from bind after its null checks. rlBack and rlTopArea share a
   * type, so swapping them here would compile but wire the wrong views.
   */
  private ViewInfoPermissionWebviewTopBinding(@NonNull AutoRelativeLayout root,
      @NonNull AutoRelativeLayout rlBack, @NonNull AutoRelativeLayout rlTopArea,
      @NonNull AutoTextView tvTitle, @NonNull View vNotch) {
    this.root = root;
    this.rlBack = rlBack;
    this.rlTopArea = rlTopArea;
    this.tvTitle = tvTitle;
    this.vNotch = vNotch;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewInfoPermissionWebviewTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInfoPermissionWebviewTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching by hand gives the root LayoutParams from parent but keeps
    // root as the returned view. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_info_permission_webview_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInfoPermissionWebviewTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.rl_back;
      AutoRelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rl_top_area;
      AutoRelativeLayout rlTopArea = ViewBindings.findChildViewById(rootView, id);
      if (rlTopArea == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AutoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The lookup result is assigned to View, so no ClassCastException can occur for this child;
      // only its absence fails.
      id = R.id.v_notch;
      View vNotch = ViewBindings.findChildViewById(rootView, id);
      if (vNotch == null) {
        break missingId;
      }

      // The children are all checked before this cast, so a wrong root type surfaces only here, as
      // a ClassCastException.
      return new ViewInfoPermissionWebviewTopBinding((AutoRelativeLayout) rootView, rlBack,
          rlTopArea, tvTitle, vNotch);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
