/*
 * Binds the pc_dialog_download_manager layout. inflate builds the tree, and bind checks for four
 * views (lay_logout, tv_cancel, tv_confirm and tv_title) before storing them with the
 * AutoRelativeLayout root. Any absent view stops bind with an exception naming it, so a returned
 * holder has every field set.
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

public final class PcDialogDownloadManagerBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Shares the ids lay_logout, tv_cancel and tv_confirm with PcDialogLogoutBinding; lookups search
   * only this layout's tree, so the same ids in the other layout do not interfere.
   */
  @NonNull
  public final AutoRelativeLayout layLogout;

  @NonNull
  public final AutoTextView tvCancel;

  @NonNull
  public final AutoTextView tvConfirm;

  @NonNull
  public final AutoTextView tvTitle;

  private PcDialogDownloadManagerBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout layLogout, @NonNull AutoTextView tvCancel,
      @NonNull AutoTextView tvConfirm, @NonNull AutoTextView tvTitle) {
    this.rootView = rootView;
    this.layLogout = layLogout;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcDialogDownloadManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcDialogDownloadManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's root rather than parent, which bind needs; parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.pc_dialog_download_manager, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcDialogDownloadManagerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      // Order matters for the message: if lay_logout and tv_title are both absent, only lay_logout
      // is reported.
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

      id = R.id.tv_title;
      AutoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is an AutoRelativeLayout.
      return new PcDialogDownloadManagerBinding((AutoRelativeLayout) rootView, layLogout, tvCancel,
          tvConfirm, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
