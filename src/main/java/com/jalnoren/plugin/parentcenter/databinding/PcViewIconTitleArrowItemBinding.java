/*
 * Binds the pc_view_icon_title_arrow_item layout to four typed child fields plus its
 * AutoFrameLayout root. inflate inflates the layout without attaching, optionally adds it to
 * parent, and then calls bind. bind looks up each child by id in order and returns a binding only
 * when all four are found; otherwise it throws a NullPointerException naming the first missing id.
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
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class PcViewIconTitleArrowItemBinding implements ViewBinding {
  @NonNull
  private final AutoFrameLayout root;

  @NonNull
  public final AutoTextView descriptionTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final AutoLinearLayout parentLl;

  @NonNull
  public final AutoTextView titleTv;

  /**
   * Private, so a binding exists only after bind has null-checked each view. The two AutoTextView
   * parameters can be swapped without a compile error, so keep this order in step with the call in
   * bind.
   */
  private PcViewIconTitleArrowItemBinding(@NonNull AutoFrameLayout root,
      @NonNull AutoTextView descriptionTv, @NonNull ImageView iconIv,
      @NonNull AutoLinearLayout parentLl, @NonNull AutoTextView titleTv) {
    this.root = root;
    this.descriptionTv = descriptionTv;
    this.iconIv = iconIv;
    this.parentLl = parentLl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PcViewIconTitleArrowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcViewIconTitleArrowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so root is the inflated view rather than parent. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.pc_view_icon_title_arrow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcViewIconTitleArrowItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // A failed lookup breaks out with id naming that view, and the lines after the block run only
    // on that path. For example, if iconIv is missing, the check for descriptionTv has already
    // passed and id is R.id.iconIv at the break.
    missingId: {
      id = R.id.descriptionTv;
      AutoTextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.iconIv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      // The resource is named parentLL while the field is parentLl.
      id = R.id.parentLL;
      AutoLinearLayout parentLl = ViewBindings.findChildViewById(rootView, id);
      if (parentLl == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AutoTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Casting the root to AutoFrameLayout throws ClassCastException if the layout's top view is
      // another type, even when all children were found.
      return new PcViewIconTitleArrowItemBinding((AutoFrameLayout) rootView, descriptionTv, iconIv,
          parentLl, titleTv);
    }
    // The numeric id is turned into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
