/*
 * Binds the title layout, whose AutoFrameLayout root contains two ShadowViews, an
 * AutoRelativeLayout, two ImageViews and two AutoTextViews. inflate builds the view tree and
 * delegates to bind. bind resolves the seven children in order from inner_box to title_text_real
 * and stops at the first missing one, throwing a NullPointerException with its resource name. Only
 * when all seven exist does it cast the root and return the binding.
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
import com.jalnoren.widget.shadow.ShadowView;
import com.superdo.magina.autolayout.widget.AutoFrameLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class LayoutTitleBinding implements ViewBinding {
  @NonNull
  private final AutoFrameLayout rootView;

  @NonNull
  public final ShadowView innerBox;

  @NonNull
  public final ShadowView titleBox;

  @NonNull
  public final ImageView titleLeft;

  @NonNull
  public final AutoRelativeLayout titleOuterBox;

  @NonNull
  public final ImageView titleRight;

  @NonNull
  public final AutoTextView titleText;

  @NonNull
  public final AutoTextView titleTextReal;

  /**
   * Several parameters share a type (two ShadowViews, two ImageViews, two AutoTextViews), so the
   * argument order in bind is the only thing pairing each view with its field, and a swap would
   * still compile.
   */
  private LayoutTitleBinding(@NonNull AutoFrameLayout rootView, @NonNull ShadowView innerBox,
      @NonNull ShadowView titleBox, @NonNull ImageView titleLeft,
      @NonNull AutoRelativeLayout titleOuterBox, @NonNull ImageView titleRight,
      @NonNull AutoTextView titleText, @NonNull AutoTextView titleTextReal) {
    this.rootView = rootView;
    this.innerBox = innerBox;
    this.titleBox = titleBox;
    this.titleLeft = titleLeft;
    this.titleOuterBox = titleOuterBox;
    this.titleRight = titleRight;
    this.titleText = titleText;
    this.titleTextReal = titleTextReal;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false: parent, when given, only supplies layout params, and attaching is
    // left to the addView call.
    View root = inflater.inflate(R.layout.layout_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out and is reported by its id.
    int id;
    // If title_left and title_text are both absent, the block exits at title_left and the
    // exception names only that id. title_text is never looked up.
    missingId: {
      id = R.id.inner_box;
      ShadowView innerBox = ViewBindings.findChildViewById(rootView, id);
      if (innerBox == null) {
        break missingId;
      }

      id = R.id.title_box;
      ShadowView titleBox = ViewBindings.findChildViewById(rootView, id);
      if (titleBox == null) {
        break missingId;
      }

      id = R.id.title_left;
      ImageView titleLeft = ViewBindings.findChildViewById(rootView, id);
      if (titleLeft == null) {
        break missingId;
      }

      id = R.id.title_outer_box;
      AutoRelativeLayout titleOuterBox = ViewBindings.findChildViewById(rootView, id);
      if (titleOuterBox == null) {
        break missingId;
      }

      id = R.id.title_right;
      ImageView titleRight = ViewBindings.findChildViewById(rootView, id);
      if (titleRight == null) {
        break missingId;
      }

      id = R.id.title_text;
      AutoTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // title_text_real is checked last, so it is reported only when every earlier child is
      // present.
      id = R.id.title_text_real;
      AutoTextView titleTextReal = ViewBindings.findChildViewById(rootView, id);
      if (titleTextReal == null) {
        break missingId;
      }

      // Casting to AutoFrameLayout throws ClassCastException if the root is a different layout
      // type, but only once all seven lookups have passed.
      return new LayoutTitleBinding((AutoFrameLayout) rootView, innerBox, titleBox, titleLeft,
          titleOuterBox, titleRight, titleText, titleTextReal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
