/*
 * Binds the dialog_wechat layout to typed widget references. inflate builds the tree from that
 * layout and hands its root to bind, which finds four descendants by id and stores them, with the
 * root, in a holder of final fields. Callers then work through the public fields and getRoot. bind
 * throws as soon as one view is missing.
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
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class DialogWechatBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView ivWechatQr;

  @NonNull
  public final AutoTextView tvCancel;

  @NonNull
  public final AutoTextView tvConfirm;

  @NonNull
  public final AutoTextView tvTipInfo;

  private DialogWechatBinding(@NonNull AutoRelativeLayout rootView, @NonNull ImageView ivWechatQr,
      @NonNull AutoTextView tvCancel, @NonNull AutoTextView tvConfirm,
      @NonNull AutoTextView tvTipInfo) {
    this.rootView = rootView;
    this.ivWechatQr = ivWechatQr;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTipInfo = tvTipInfo;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWechatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller adds getRoot() to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced false so that parent only supplies layout params. Attaching is done
    // explicitly below, and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_wechat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWechatBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break reports the first missing view. For example, if
    // iv_wechat_qr and tv_cancel exist but tv_confirm does not, the message names tv_confirm and
    // tv_tipInfo is skipped.
    missingId: {
      id = R.id.iv_wechat_qr;
      ImageView ivWechatQr = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatQr == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AutoTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AutoTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_tipInfo;
      AutoTextView tvTipInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTipInfo == null) {
        break missingId;
      }

      // Requires an AutoRelativeLayout root; any other type throws ClassCastException.
      return new DialogWechatBinding((AutoRelativeLayout) rootView, ivWechatQr, tvCancel, tvConfirm,
          tvTipInfo);
    }
    // Converts the last attempted id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
