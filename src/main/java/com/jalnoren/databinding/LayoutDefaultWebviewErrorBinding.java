/*
 * Holds typed references to the views of the layout_default_webview_error resource: its
 * AutoRelativeLayout root and two text children. inflate builds the tree and passes it to bind,
 * and bind can also wrap a tree built elsewhere. bind resolves each child by ID and throws on the
 * first one that is absent, so an instance only exists when all its views are present.
 */
package com.jalnoren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * 默认 Webview 异常页面布局 Binding
 */
public final class LayoutDefaultWebviewErrorBinding implements ViewBinding {

  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * bind fills this with the root view itself rather than looking up a child, so boxRelError and
   * getRoot() are one object.
   */
  @NonNull
  public final AutoRelativeLayout boxRelError;
  @NonNull
  public final AutoTextView tvButton;
  @NonNull
  public final TextView tvDes;

  private LayoutDefaultWebviewErrorBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout boxRelError, @NonNull AutoTextView tvButton,
      @NonNull TextView tvDes) {
    this.rootView = rootView;
    this.boxRelError = boxRelError;
    this.tvButton = tvButton;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDefaultWebviewErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDefaultWebviewErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when a parent is given, so the parent only supplies layout parameters and
    // inflate returns the layout's own root. Passing true would return the parent instead, and
    // bind would search the wrong tree.
    View root = inflater.inflate(R.layout.layout_default_webview_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDefaultWebviewErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      AutoRelativeLayout boxRelError = (AutoRelativeLayout) rootView;

      id = R.id.tvButton;
      AutoTextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      return new LayoutDefaultWebviewErrorBinding((AutoRelativeLayout) rootView, boxRelError,
          tvButton, tvDes);
    }
    // id still holds the ID whose lookup failed, so its resource name identifies the missing view
    // in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
