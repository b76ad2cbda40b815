/*
 * Binds the dialog_warning layout to typed widget references. inflate turns that layout into a
 * view tree and passes its root to bind, which finds six descendants by id and keeps them, with
 * the root, in a holder whose fields are final. Callers use the public fields to set content and
 * listeners without repeating lookups, and use getRoot to place the tree. A missing view makes
 * bind throw rather than return an incomplete holder.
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
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class DialogWarningBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView ivConfirmIcon;

  @NonNull
  public final AutoLinearLayout layLogout;

  @NonNull
  public final AutoRelativeLayout rlInfoContent;

  @NonNull
  public final AutoTextView tvInfo;

  @NonNull
  public final AutoTextView tvLeft;

  @NonNull
  public final AutoTextView tvRight;

  private DialogWarningBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView ivConfirmIcon, @NonNull AutoLinearLayout layLogout,
      @NonNull AutoRelativeLayout rlInfoContent, @NonNull AutoTextView tvInfo,
      @NonNull AutoTextView tvLeft, @NonNull AutoTextView tvRight) {
    this.rootView = rootView;
    this.ivConfirmIcon = ivConfirmIcon;
    this.layLogout = layLogout;
    this.rlInfoContent = rlInfoContent;
    this.tvInfo = tvInfo;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach getRoot() itself, and no container
    // supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, because attach is hard-coded false. The
    // explicit addView below then adds the root when attachToParent is true, which requires parent
    // to be non-null.
    View root = inflater.inflate(R.layout.dialog_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWarningBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each one assigns id first. The first null jumps past the
    // return with id still naming that view. For example, if only tv_left is absent,
    // iv_confirm_icon through tv_info pass, tv_right is never searched, and the message names
    // tv_left.
    missingId: {
      id = R.id.iv_confirm_icon;
      ImageView ivConfirmIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirmIcon == null) {
        break missingId;
      }

      id = R.id.lay_logout;
      AutoLinearLayout layLogout = ViewBindings.findChildViewById(rootView, id);
      if (layLogout == null) {
        break missingId;
      }

      id = R.id.rl_info_content;
      AutoRelativeLayout rlInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (rlInfoContent == null) {
        break missingId;
      }

      id = R.id.tv_info;
      AutoTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_left;
      AutoTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      AutoTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // The root must be an AutoRelativeLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new DialogWarningBinding((AutoRelativeLayout) rootView, ivConfirmIcon, layLogout,
          rlInfoContent, tvInfo, tvLeft, tvRight);
    }
    // Callers see a NullPointerException whose message carries the readable resource name of the
    // first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
