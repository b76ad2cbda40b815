/*
 * Binds the view_contact_qrcode layout to four typed children under an AutoRelativeLayout root.
 * inflate inflates the layout, optionally adds it to a parent, and passes the root to bind. bind
 * checks each child in a fixed order and builds the binding only when none is missing; otherwise
 * it throws a NullPointerException with the first missing id's resource name.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.superdo.magina.autolayout.widget.AutoFrameLayout;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class ViewContactQrcodeBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout root;

  @NonNull
  public final AutoLinearLayout parentLl;

  @NonNull
  public final ImageView qrcodeIv;

  @NonNull
  public final AutoFrameLayout qrcodeIvParentFrame;

  @NonNull
  public final AutoTextView titleTv;

  /**
   * Private, so only bind creates instances, after every view has been checked. The parameter
   * order must match the call in bind.
   */
  private ViewContactQrcodeBinding(@NonNull AutoRelativeLayout root,
      @NonNull AutoLinearLayout parentLl, @NonNull ImageView qrcodeIv,
      @NonNull AutoFrameLayout qrcodeIvParentFrame, @NonNull AutoTextView titleTv) {
    this.root = root;
    this.parentLl = parentLl;
    this.qrcodeIv = qrcodeIv;
    this.qrcodeIvParentFrame = qrcodeIvParentFrame;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewContactQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContactQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the returned root is this layout's view. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_contact_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContactQrcodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The id of the view being searched is set before each lookup, so a break leaves the first
    // failing id for the message below.
    missingId: {
      id = R.id.parentLl;
      AutoLinearLayout parentLl = ViewBindings.findChildViewById(rootView, id);
      if (parentLl == null) {
        break missingId;
      }

      id = R.id.qrcodeIv;
      ImageView qrcodeIv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeIv == null) {
        break missingId;
      }

      // The resource is named qrcodeIvParentFL while the field is qrcodeIvParentFrame, so search
      // the layout by the R.id name.
      id = R.id.qrcodeIvParentFL;
      AutoFrameLayout qrcodeIvParentFrame = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeIvParentFrame == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AutoTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException, not the missing-view exception, if the layout's
      // top view is not an AutoRelativeLayout.
      return new ViewContactQrcodeBinding((AutoRelativeLayout) rootView, parentLl, qrcodeIv,
          qrcodeIvParentFrame, titleTv);
    }
    // Reached only through a break; id still holds the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
