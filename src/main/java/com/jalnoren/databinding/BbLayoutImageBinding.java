/*
 * Collects the three ViewStub placeholders of the image layout into one holder, with one field per
 * stub. Callers get the holder from inflate, which creates the layout and then binds it, or from
 * bind on an existing root. Either way each stub is looked up beneath the root, checked in turn
 * and handed to the private constructor. The stubs are returned uninflated, and inflating any of
 * them is left to the caller.
 */
package com.jalnoren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class BbLayoutImageBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ViewStub imageNormalViewStub;

  @NonNull
  public final ViewStub imagePagViewStub;

  @NonNull
  public final ViewStub imageSvgaViewStub;

  private BbLayoutImageBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ViewStub imageNormalViewStub, @NonNull ViewStub imagePagViewStub,
      @NonNull ViewStub imageSvgaViewStub) {
    this.rootView = rootView;
    this.imageNormalViewStub = imageNormalViewStub;
    this.imagePagViewStub = imagePagViewStub;
    this.imageSvgaViewStub = imageSvgaViewStub;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbLayoutImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbLayoutImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bb_layout_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BbLayoutImageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. For example, if imagePagViewStub is
    // absent, id holds R.id.imagePagViewStub when the break fires, so the message names it and
    // imageSvgaViewStub is never looked up.
    missingId: {
      id = R.id.imageNormalViewStub;
      ViewStub imageNormalViewStub = ViewBindings.findChildViewById(rootView, id);
      if (imageNormalViewStub == null) {
        break missingId;
      }

      id = R.id.imagePagViewStub;
      ViewStub imagePagViewStub = ViewBindings.findChildViewById(rootView, id);
      if (imagePagViewStub == null) {
        break missingId;
      }

      id = R.id.imageSvgaViewStub;
      ViewStub imageSvgaViewStub = ViewBindings.findChildViewById(rootView, id);
      if (imageSvgaViewStub == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not an AutoRelativeLayout throws
      // ClassCastException here even after every child was found.
      return new BbLayoutImageBinding((AutoRelativeLayout) rootView, imageNormalViewStub,
          imagePagViewStub, imageSvgaViewStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
