/*
 * Wraps the logout dialog layout, keeping its inner container and three text views in final
 * fields. inflate turns the layout resource into views and hands them to bind. bind resolves each
 * child by id and throws a NullPointerException naming the first one it cannot find.
 */
package com.ralbetec.jalnoren.account.babybusui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.account.babybusui.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * 登出窗口
 */
public final class AccountDialogLogoutBinding implements ViewBinding {
  /**
   * Root of the logout layout; getRoot returns this same instance.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRelativeLayout layLogout;

  @NonNull
  public final AutoTextView tvCancel;

  @NonNull
  public final AutoTextView tvConfirm;

  @NonNull
  public final AutoTextView tvTipInfo;

  private AccountDialogLogoutBinding(@NonNull AutoRelativeLayout rootView,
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
  public static AccountDialogLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDialogLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means a caller passing attachToParent true gets the root added
    // exactly once, by the addView call below.
    View root = inflater.inflate(R.layout.account_dialog_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree already inflated from this layout; each findViewById searches the root
   * and its descendants.
   */
  @NonNull
  public static AccountDialogLogoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of the checks decides which id is reported when several are missing. lay_logout
      // is checked first, so if both it and tv_cancel are absent, the message names lay_logout.
      id = R.id.lay_logout;
      AutoRelativeLayout layLogout = (AutoRelativeLayout) rootView.findViewById(id);
      if (layLogout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AutoTextView tvCancel = (AutoTextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AutoTextView tvConfirm = (AutoTextView) rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_tipInfo;
      AutoTextView tvTipInfo = (AutoTextView) rootView.findViewById(id);
      if (tvTipInfo == null) {
        break missingId;
      }

      // All four children are known to be non-null here. The root cast succeeds only if the passed
      // view is an AutoRelativeLayout.
      return new AccountDialogLogoutBinding((AutoRelativeLayout) rootView, layLogout, tvCancel,
          tvConfirm, tvTipInfo);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message. It
    // throws Resources.NotFoundException instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
