/*
 * Holds typed references to the view_base_webview_logic tree: a RelativeLayout root with two
 * RelativeLayout children, rlContent and rlTitle. inflate builds the tree and calls bind, which
 * requires both children by ID and throws on the first missing one. The root is then stored twice,
 * as the private rootView and as the public root field.
 */
package com.jalnoren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.R;

/**
 * BaseWebview 布局文件
 */
public final class ViewBaseWebviewLogicBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlContent;
  @NonNull
  public final RelativeLayout rlTitle;
  /**
   * This is the same object as rootView, because bind casts the root view for both; root and
   * getRoot() return one view.
   */
  @NonNull
  public final RelativeLayout root;

  private ViewBaseWebviewLogicBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlTitle,
      @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.rlContent = rlContent;
    this.rlTitle = rlTitle;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBaseWebviewLogicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBaseWebviewLogicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters, so inflate returns the layout root that bind
    // needs to search.
    View root = inflater.inflate(R.layout.view_base_webview_logic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBaseWebviewLogicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, so it can never be missing and never
      // appears in the error message below.
      RelativeLayout root = (RelativeLayout) rootView;

      return new ViewBaseWebviewLogicBinding((RelativeLayout) rootView, rlContent, rlTitle,
          root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
