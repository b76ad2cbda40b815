/*
 * Binds the welcome layout: an AutoFrameLayout root with seven required children. Three are plain
 * Views; the others are two AutoLinearLayouts, an AutoFrameLayout and an ImageView. The inflate
 * overloads hand the root to bind, which resolves the children in the order box_content, box_left,
 * box_top, mask_box, mask_focus_box, mask_focus_view, mask_inner. The first absent id ends the
 * search with a NullPointerException carrying its resource name. When all are present, the root is
 * cast and the binding built.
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
import com.superdo.magina.autolayout.widget.AutoFrameLayout;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;

public final class LayoutWelcomeBinding implements ViewBinding {
  @NonNull
  private final AutoFrameLayout rootView;

  @NonNull
  public final AutoLinearLayout boxContent;

  /**
   * boxLeft, boxTop and maskBox are held as plain View, so the lookup accepts any view class for
   * those ids.
   */
  @NonNull
  public final View boxLeft;

  @NonNull
  public final View boxTop;

  @NonNull
  public final View maskBox;

  @NonNull
  public final AutoLinearLayout maskFocusBox;

  @NonNull
  public final AutoFrameLayout maskFocusView;

  @NonNull
  public final ImageView maskInner;

  /**
   * Three parameters share the View type, so swapping boxLeft, boxTop or maskBox in the call from
   * bind would compile and silently mismatch fields.
   */
  private LayoutWelcomeBinding(@NonNull AutoFrameLayout rootView,
      @NonNull AutoLinearLayout boxContent, @NonNull View boxLeft, @NonNull View boxTop,
      @NonNull View maskBox, @NonNull AutoLinearLayout maskFocusBox,
      @NonNull AutoFrameLayout maskFocusView, @NonNull ImageView maskInner) {
    this.rootView = rootView;
    this.boxContent = boxContent;
    this.boxLeft = boxLeft;
    this.boxTop = boxTop;
    this.maskBox = maskBox;
    this.maskFocusBox = maskFocusBox;
    this.maskFocusView = maskFocusView;
    this.maskInner = maskInner;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind always receives the inflated root itself rather than
    // the parent.
    View root = inflater.inflate(R.layout.layout_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWelcomeBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out and is reported by its id.
    int id;
    // Example: a tree lacking only mask_focus_view passes the first five checks, then throws
    // naming mask_focus_view. mask_inner is not checked.
    missingId: {
      id = R.id.box_content;
      AutoLinearLayout boxContent = ViewBindings.findChildViewById(rootView, id);
      if (boxContent == null) {
        break missingId;
      }

      id = R.id.box_left;
      View boxLeft = ViewBindings.findChildViewById(rootView, id);
      if (boxLeft == null) {
        break missingId;
      }

      id = R.id.box_top;
      View boxTop = ViewBindings.findChildViewById(rootView, id);
      if (boxTop == null) {
        break missingId;
      }

      id = R.id.mask_box;
      View maskBox = ViewBindings.findChildViewById(rootView, id);
      if (maskBox == null) {
        break missingId;
      }

      id = R.id.mask_focus_box;
      AutoLinearLayout maskFocusBox = ViewBindings.findChildViewById(rootView, id);
      if (maskFocusBox == null) {
        break missingId;
      }

      id = R.id.mask_focus_view;
      AutoFrameLayout maskFocusView = ViewBindings.findChildViewById(rootView, id);
      if (maskFocusView == null) {
        break missingId;
      }

      id = R.id.mask_inner;
      ImageView maskInner = ViewBindings.findChildViewById(rootView, id);
      if (maskInner == null) {
        break missingId;
      }

      return new LayoutWelcomeBinding((AutoFrameLayout) rootView, boxContent, boxLeft, boxTop,
          maskBox, maskFocusBox, maskFocusView, maskInner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
