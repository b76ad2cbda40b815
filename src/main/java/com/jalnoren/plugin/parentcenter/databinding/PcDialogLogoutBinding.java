/*
 * Binds the pc_dialog_logout layout to typed fields. inflate builds the tree, and bind finds
 * lay_logout, tv_cancel, tv_confirm and tv_tipInfo under the AutoRelativeLayout root. The holder
 * is created only when all four exist; otherwise bind throws with the first absent id.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class PcDialogLogoutBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRelativeLayout layLogout;

  @NonNull
  public final AutoTextView tvCancel;

  @NonNull
  public final AutoTextView tvConfirm;

  /**
   * Looked up by the mixed-case id tv_tipInfo; the layout id must match that spelling exactly.
   */
  @NonNull
  public final AutoTextView tvTipInfo;

  private PcDialogLogoutBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout layLogout, @NonNull AutoTextView tvCancel,
      @NonNull AutoTextView tvConfirm, @NonNull AutoTextView tvTipInfo) {
    this.rootView = rootView;
    this.layLogout = layLogout;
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
  public static PcDialogLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcDialogLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as this layout's own top view for bind; parent only supplies layout params
    // here.
    View root = inflater.inflate(R.layout.pc_dialog_logout, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcDialogLogoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.lay_logout;
      AutoRelativeLayout layLogout = ViewBindings.findChildViewById(rootView, id);
      if (layLogout == null) {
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

      // Checked last, so it is reported only when the other three views were all found.
      id = R.id.tv_tipInfo;
      AutoTextView tvTipInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTipInfo == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is an AutoRelativeLayout.
      return new PcDialogLogoutBinding((AutoRelativeLayout) rootView, layLogout, tvCancel,
          tvConfirm, tvTipInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
