/*
 * Holds typed references to the layout_default_webview_loading tree: an AutoLinearLayout root and
 * one SVGAImageView child. inflate creates the tree and forwards it to bind, which looks up the
 * image view by ID and throws if it is absent, so every instance carries a non-null
 * loadingImageView.
 */
package com.jalnoren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;

/**
 * 默认 Webview 加载时布局
 */
public final class LayoutDefaultWebviewLoadingBinding implements ViewBinding {

  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final SVGAImageView loadingImageView;

  private LayoutDefaultWebviewLoadingBinding(@NonNull AutoLinearLayout rootView,
      @NonNull SVGAImageView loadingImageView) {
    this.rootView = rootView;
    this.loadingImageView = loadingImageView;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDefaultWebviewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // This one-argument form inflates detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDefaultWebviewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_default_webview_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDefaultWebviewLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one child is required here; on a miss, id is left set to loading_imageView for the
      // error message.
      id = R.id.loading_imageView;
      SVGAImageView loadingImageView = ViewBindings.findChildViewById(rootView, id);
      if (loadingImageView == null) {
        break missingId;
      }

      // The root is cast, so a layout whose top-level element is not an AutoLinearLayout throws
      // ClassCastException here.
      return new LayoutDefaultWebviewLoadingBinding((AutoLinearLayout) rootView, loadingImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
