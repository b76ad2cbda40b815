/*
 * Wraps the view_new_course_preview layout, whose only exposed view is its AutoRelativeLayout
 * root. No child is looked up, so bind cannot fail on a missing id.
 */
package com.jalnoren.plugin.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.main.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class ViewNewCoursePreviewBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  private ViewNewCoursePreviewBinding(@NonNull AutoRelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewCoursePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewCoursePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's own root, which bind
    // then casts. Attaching is done by addView below.
    View root = inflater.inflate(R.layout.view_new_course_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewCoursePreviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only check on the root's type; a root that is not an AutoRelativeLayout
    // throws ClassCastException.
    return new ViewNewCoursePreviewBinding((AutoRelativeLayout) rootView);
  }
}
