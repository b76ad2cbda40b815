/*
 * Wraps the viewstub_image_normal layout, whose whole tree is a single ImageView. inflate creates
 * it and calls bind, which only checks the view for null and casts it; there are no children to
 * look up.
 */
package com.jalnoren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.R;

/**
 * 普通图片展示布局
 */
public final class ViewstubImageNormalBinding implements ViewBinding {

  @NonNull
  private final ImageView rootView;

  private ViewstubImageNormalBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubImageNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubImageNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewstub_image_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubImageNormalBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only check on the input. The message is just the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type makes this cast throw ClassCastException.
    return new ViewstubImageNormalBinding((ImageView) rootView);
  }
}
