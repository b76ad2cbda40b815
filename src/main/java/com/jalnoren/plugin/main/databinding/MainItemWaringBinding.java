/*
 * Binds the main_item_waring layout to a holder that keeps its AutoRelativeLayout root and five
 * required child views as final fields. Both inflate overloads lead into bind, so every instance
 * is built by the same lookups. bind resolves each child by id and either returns a holder with
 * every field set or throws a NullPointerException naming the first id it could not find. The
 * holder keeps only these references and no other state.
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
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class MainItemWaringBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoLinearLayout contentLayout;

  @NonNull
  public final AutoRelativeLayout errorRetryButton;

  @NonNull
  public final AutoTextView errorRetryText;

  @NonNull
  public final ImageView refreshIcon;

  @NonNull
  public final AutoRelativeLayout parentLayout;

  private MainItemWaringBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoLinearLayout contentLayout, @NonNull AutoRelativeLayout errorRetryButton,
      @NonNull AutoTextView errorRetryText, @NonNull ImageView refreshIcon,
      @NonNull AutoRelativeLayout parentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.errorRetryButton = errorRetryButton;
    this.errorRetryText = errorRetryText;
    this.refreshIcon = refreshIcon;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemWaringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemWaringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from parent
    // without adding the view. Attaching is done separately below, so bind always receives the
    // inflated layout's own root.
    View root = inflater.inflate(R.layout.main_item_waring, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemWaringBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in place so a missing view can be reported by name.
    int id;
    // Lookups run in this fixed order and stop at the first miss. If both contentLl and iv_refresh
    // were absent, the message would name contentLl.
    missingId: {
      id = R.id.contentLl;
      AutoLinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.error_retry_button;
      AutoRelativeLayout errorRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (errorRetryButton == null) {
        break missingId;
      }

      id = R.id.error_retry_text;
      AutoTextView errorRetryText = ViewBindings.findChildViewById(rootView, id);
      if (errorRetryText == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView refreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (refreshIcon == null) {
        break missingId;
      }

      id = R.id.parentRl;
      AutoRelativeLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      // The root is cast to AutoRelativeLayout, so a root of any other type throws
      // ClassCastException even when all five children are found.
      return new MainItemWaringBinding((AutoRelativeLayout) rootView, contentLayout,
          errorRetryButton, errorRetryText, refreshIcon, parentLayout);
    }
    // Reached only through a break, with id holding the resource that was not found.
    // getResourceName turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
