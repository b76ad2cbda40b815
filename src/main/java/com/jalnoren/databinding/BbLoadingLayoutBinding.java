/*
 * Gives typed access to the loading overlay layout: a close image, an animation view and two text
 * views. inflate creates the layout and calls bind. bind finds the four children beneath the root
 * in field order and builds the holder around them. If any child is absent, it instead throws an
 * exception naming the first one it could not find.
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
import com.opensource.svgaplayer.SVGAImageView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class BbLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SVGAImageView loadingImageView;

  @NonNull
  public final AutoTextView loadingText;

  @NonNull
  public final AutoTextView loadingTextPoint;

  private BbLoadingLayoutBinding(@NonNull AutoRelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull SVGAImageView loadingImageView, @NonNull AutoTextView loadingText,
      @NonNull AutoTextView loadingTextPoint) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.loadingImageView = loadingImageView;
    this.loadingText = loadingText;
    this.loadingTextPoint = loadingTextPoint;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bb_loading_layout, parent, false);
    // The root was inflated without being attached, so it is added to the parent only here. A true
    // flag with a null parent fails at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BbLoadingLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Each lookup returns the view cast to the declared type, so a view carrying this ID but of
      // another class throws ClassCastException at the assignment instead of taking the missing-ID
      // path.
      id = R.id.loading_imageView;
      SVGAImageView loadingImageView = ViewBindings.findChildViewById(rootView, id);
      if (loadingImageView == null) {
        break missingId;
      }

      id = R.id.loading_text;
      AutoTextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.loading_text_point;
      AutoTextView loadingTextPoint = ViewBindings.findChildViewById(rootView, id);
      if (loadingTextPoint == null) {
        break missingId;
      }

      // Every argument was checked non-null above, which is what backs the @NonNull annotations on
      // the fields.
      return new BbLoadingLayoutBinding((AutoRelativeLayout) rootView, ivClose, loadingImageView,
          loadingText, loadingTextPoint);
    }
    // getResourceName turns the numeric ID kept in id into its package:type/entry form, so the
    // message names the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
