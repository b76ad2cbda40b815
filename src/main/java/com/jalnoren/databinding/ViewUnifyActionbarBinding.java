/*
 * Holds typed references to the view_unify_actionbar tree: an AutoRelativeLayout root with an
 * AutoFrameLayout, two ImageViews, an AutoLinearLayout and an AutoTextView beneath it. inflate
 * builds the tree and passes it to bind, which resolves these five children by ID in field order
 * and throws on the first missing one. Otherwise it returns an instance holding them all.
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
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * 标题栏
 */
public final class ViewUnifyActionbarBinding implements ViewBinding {

  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoFrameLayout flClose;
  @NonNull
  public final ImageView ivBack;
  @NonNull
  public final ImageView ivClose;
  @NonNull
  public final AutoLinearLayout llParent;
  @NonNull
  public final AutoTextView tvTitle;

  private ViewUnifyActionbarBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoFrameLayout flClose, @NonNull ImageView ivBack, @NonNull ImageView ivClose,
      @NonNull AutoLinearLayout llParent, @NonNull AutoTextView tvTitle) {
    this.rootView = rootView;
    this.flClose = flClose;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.llParent = llParent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUnifyActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no layout parameters from a container until it
    // is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUnifyActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_unify_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUnifyActionbarBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a break leaves the block, id names exactly the
    // view that was not found. For example, it is ll_parent if the first three lookups succeed and
    // that one fails.
    missingId: {
      id = R.id.fl_close;
      AutoFrameLayout flClose = ViewBindings.findChildViewById(rootView, id);
      if (flClose == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_parent;
      AutoLinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AutoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewUnifyActionbarBinding((AutoRelativeLayout) rootView, flClose, ivBack, ivClose,
          llParent, tvTitle);
    }
    // getResourceName maps the numeric ID back to its resource name, so the NullPointerException
    // states which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
