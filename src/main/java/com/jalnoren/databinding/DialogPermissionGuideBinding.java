/*
 * Binds the permission guide dialog layout: a background image, a close container and four text
 * views under a frame layout root. bind resolves the six children beneath the root in field order
 * and throws at the first one absent. Only when all six are present does it cast the root and call
 * the private constructor. inflate creates the layout, optionally attaches it and then relies on
 * bind for every check.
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
import com.superdo.magina.autolayout.widget.AutoFrameLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class DialogPermissionGuideBinding implements ViewBinding {
  @NonNull
  private final AutoFrameLayout rootView;

  @NonNull
  public final ImageView bgIv;

  /**
   * This field is a frame layout rather than an image, so the view carrying closeFL in the layout
   * must be a frame layout of this class. Otherwise the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AutoFrameLayout closeFL;

  @NonNull
  public final AutoTextView describe2Tv;

  @NonNull
  public final AutoTextView describeTv;

  @NonNull
  public final AutoTextView openTv;

  @NonNull
  public final AutoTextView titleTv;

  private DialogPermissionGuideBinding(@NonNull AutoFrameLayout rootView, @NonNull ImageView bgIv,
      @NonNull AutoFrameLayout closeFL, @NonNull AutoTextView describe2Tv,
      @NonNull AutoTextView describeTv, @NonNull AutoTextView openTv,
      @NonNull AutoTextView titleTv) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.closeFL = closeFL;
    this.describe2Tv = describe2Tv;
    this.describeTv = describeTv;
    this.openTv = openTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_permission_guide, parent, false);
    // The root was inflated unattached, with the parent used only for layout params. A true flag
    // with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionGuideBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups share one id variable. For example, if describeTv alone is missing, bgIv,
    // closeFL and describe2Tv are found first, then id is left at R.id.describeTv and openTv and
    // titleTv are never looked up.
    missingId: {
      id = R.id.bgIv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.closeFL;
      AutoFrameLayout closeFL = ViewBindings.findChildViewById(rootView, id);
      if (closeFL == null) {
        break missingId;
      }

      id = R.id.describe2Tv;
      AutoTextView describe2Tv = ViewBindings.findChildViewById(rootView, id);
      if (describe2Tv == null) {
        break missingId;
      }

      id = R.id.describeTv;
      AutoTextView describeTv = ViewBindings.findChildViewById(rootView, id);
      if (describeTv == null) {
        break missingId;
      }

      id = R.id.openTv;
      AutoTextView openTv = ViewBindings.findChildViewById(rootView, id);
      if (openTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AutoTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // All six children were confirmed present. Only the cast of the root to AutoFrameLayout can
      // still fail, with ClassCastException.
      return new DialogPermissionGuideBinding((AutoFrameLayout) rootView, bgIv, closeFL,
          describe2Tv, describeTv, openTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
