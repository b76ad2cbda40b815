/*
 * Binds the account_dialog_general_setup_password layout's eight views, including the input views
 * vPhone, vCode and vNewPwd and the confirm text, to typed final fields beside the private root.
 * Each inflate overload inflates the layout and calls bind on the root. bind searches the ids one
 * after another and builds the binding once all are found. If any id is absent, it throws a
 * NullPointerException naming the first one, so a returned binding always has every field set.
 */
package com.ralbetec.jalnoren.account.babybusui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.account.babybusui.R;
import com.ralbetec.jalnoren.account.babybusui.login.general.GeneralInputView;
import com.ralbetec.jalnoren.account.babybusui.login.general.GeneralTitleView;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundTextView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class AccountDialogGeneralSetupPasswordBinding implements ViewBinding {
  /**
   * The layout's root view, private and returned by getRoot.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRoundImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AutoLinearLayout layContent;

  @NonNull
  public final AutoRoundTextView tvConfirm;

  @NonNull
  public final GeneralInputView vCode;

  @NonNull
  public final GeneralInputView vNewPwd;

  @NonNull
  public final GeneralInputView vPhone;

  @NonNull
  public final GeneralTitleView vTitle;

  private AccountDialogGeneralSetupPasswordBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRoundImageView ivBg, @NonNull ImageView ivClose,
      @NonNull AutoLinearLayout layContent, @NonNull AutoRoundTextView tvConfirm,
      @NonNull GeneralInputView vCode, @NonNull GeneralInputView vNewPwd,
      @NonNull GeneralInputView vPhone, @NonNull GeneralTitleView vTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.layContent = layContent;
    this.tvConfirm = tvConfirm;
    this.vCode = vCode;
    this.vNewPwd = vNewPwd;
    this.vPhone = vPhone;
    this.vTitle = vTitle;
  }

  /**
   * Overrides ViewBinding.getRoot with the concrete root type.
   */
  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, nothing is attached and the root's parent-dependent layout_ attributes are
   * ignored.
   */
  @NonNull
  public static AccountDialogGeneralSetupPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDialogGeneralSetupPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False stops the inflater from attaching the root; that is done explicitly below when
    // requested, and a null parent there would throw.
    View root = inflater.inflate(R.layout.account_dialog_general_setup_password, parent, false);
    // The root joins parent before bind runs, so a failed bind still leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view with a listed id but of a different class raises a ClassCastException at its
   * assignment.
   */
  @NonNull
  public static AccountDialogGeneralSetupPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The ids are tried in the order vCode, vNewPwd, vPhone for the inputs, so with all three
    // absent the message names vCode.
    missingId: {
      id = R.id.ivBg;
      AutoRoundImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layContent;
      AutoLinearLayout layContent = rootView.findViewById(id);
      if (layContent == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      AutoRoundTextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.vCode;
      GeneralInputView vCode = rootView.findViewById(id);
      if (vCode == null) {
        break missingId;
      }

      id = R.id.vNewPwd;
      GeneralInputView vNewPwd = rootView.findViewById(id);
      if (vNewPwd == null) {
        break missingId;
      }

      id = R.id.vPhone;
      GeneralInputView vPhone = rootView.findViewById(id);
      if (vPhone == null) {
        break missingId;
      }

      id = R.id.vTitle;
      GeneralTitleView vTitle = rootView.findViewById(id);
      if (vTitle == null) {
        break missingId;
      }

      // All eight views were found; the cast also requires the root to be an AutoRelativeLayout.
      return new AccountDialogGeneralSetupPasswordBinding((AutoRelativeLayout) rootView, ivBg,
          ivClose, layContent, tvConfirm, vCode, vNewPwd, vPhone, vTitle);
    }
    // Converts the last id tried, which is the failing one, into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
