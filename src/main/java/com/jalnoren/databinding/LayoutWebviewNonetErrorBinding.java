/*
 * Holds typed references to the layout_webview_nonet_error tree: an AutoLinearLayout root
 * containing an ImageView, a nested AutoLinearLayout and an AutoTextView. inflate builds the tree
 * and calls bind. bind resolves the three children by ID and throws if any is missing; otherwise
 * it returns an instance wrapping all four views.
 */
package com.jalnoren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * 网络异常布局
 */
public final class LayoutWebviewNonetErrorBinding implements ViewBinding {

  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;
  @NonNull
  public final AutoLinearLayout layEmpty;
  @NonNull
  public final AutoTextView tvDes;

  private LayoutWebviewNonetErrorBinding(@NonNull AutoLinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull AutoLinearLayout layEmpty, @NonNull AutoTextView tvDes) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layEmpty = layEmpty;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebviewNonetErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebviewNonetErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is detached: the parent lends only its layout parameters, and attaching happens
    // below so that bind receives the layout root.
    View root = inflater.inflate(R.layout.layout_webview_nonet_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebviewNonetErrorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ivIcon, layEmpty, tvDes, and the first null ends the block. The
    // exception therefore reports only that first missing ID, even when later ones are missing
    // too.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layEmpty;
      AutoLinearLayout layEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layEmpty == null) {
        break missingId;
      }

      id = R.id.tvDes;
      AutoTextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      return new LayoutWebviewNonetErrorBinding((AutoLinearLayout) rootView, ivIcon, layEmpty,
          tvDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
