/*
 * Wraps the viewstub_image_pag layout, whose entire tree is one libpag PAGView. inflate creates
 * that view and passes it to bind, which rejects null and casts the view; no child views are
 * looked up.
 */
package com.jalnoren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.R;

import org.libpag.PAGView;

/**
 * PAG 图片展示布局
 */
public final class ViewstubImagePagBinding implements ViewBinding {

  @NonNull
  private final PAGView rootView;

  private ViewstubImagePagBinding(@NonNull PAGView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PAGView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubImagePagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubImagePagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewstub_image_pag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubImagePagBinding bind(@NonNull View rootView) {
    // This null test replaces the per-ID lookups the other bindings use, since there is only the
    // root to check.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's single element to be a PAGView; any other type throws
    // ClassCastException.
    return new ViewstubImagePagBinding((PAGView) rootView);
  }
}
