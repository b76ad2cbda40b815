/*
 * Wraps the viewstub_image_svga layout, which consists of a single SVGAImageView. inflate builds
 * it and forwards it to bind; bind checks for null, casts the view and stores it as the root, with
 * no child lookups.
 */
package com.jalnoren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * SVGA 图片展示布局
 */
public final class ViewstubImageSvgaBinding implements ViewBinding {

  @NonNull
  private final SVGAImageView rootView;

  private ViewstubImageSvgaBinding(@NonNull SVGAImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SVGAImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubImageSvgaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubImageSvgaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewstub_image_svga, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubImageSvgaBinding bind(@NonNull View rootView) {
    // This is the only validation: a null root fails here with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's only element must be an SVGAImageView, otherwise this cast throws
    // ClassCastException.
    return new ViewstubImageSvgaBinding((SVGAImageView) rootView);
  }
}
