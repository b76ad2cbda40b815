/*
 * Binds the account_dialog_general_login_sms layout's nine views, including the input views vPhone
 * and vCode, the confirm text, and the agreement view, to typed final fields. Either inflate
 * overload inflates the layout and passes the root to bind. bind checks each id in a fixed order
 * and creates the binding only when every one is found. A missing view ends in a
 * NullPointerException that carries its resource name, so no field of a returned binding is ever
 * null.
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
import com.ralbetec.jalnoren.account.babybusui.login.general.AgreementView;
import com.ralbetec.jalnoren.account.babybusui.login.general.GeneralInputView;
import com.ralbetec.jalnoren.account.babybusui.login.general.GeneralTitleView;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundTextView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class AccountDialogGeneralLoginSmsBinding implements ViewBinding {
  /**
   * Private root of the tree; every public field below points to a view inside it.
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
  public final AutoLinearLayout llLoginMethod;

  @NonNull
  public final AutoRoundTextView tvConfirm;

  @NonNull
  public final AgreementView vAgreement;

  @NonNull
  public final GeneralInputView vCode;

  @NonNull
  public final GeneralInputView vPhone;

  @NonNull
  public final GeneralTitleView vTitle;

  /**
   * Private, reached only from bind after each argument has passed its null check.
   */
  private AccountDialogGeneralLoginSmsBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRoundImageView ivBg, @NonNull ImageView ivClose,
      @NonNull AutoLinearLayout layContent, @NonNull AutoLinearLayout llLoginMethod,
      @NonNull AutoRoundTextView tvConfirm, @NonNull AgreementView vAgreement,
      @NonNull GeneralInputView vCode, @NonNull GeneralInputView vPhone,
      @NonNull GeneralTitleView vTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.layContent = layContent;
    this.llLoginMethod = llLoginMethod;
    this.tvConfirm = tvConfirm;
    this.vAgreement = vAgreement;
    this.vCode = vCode;
    this.vPhone = vPhone;
    this.vTitle = vTitle;
  }

  /**
   * Returns the concrete root class instead of View, so callers need no cast.
   */
  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's parent-dependent layout_ attributes are dropped and nothing is
   * attached.
   */
  @NonNull
  public static AccountDialogGeneralLoginSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDialogGeneralLoginSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the inflater size the root's layout params for it, while false defers
    // attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.account_dialog_general_login_sms, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException before
    // bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view under a listed id that is not of the declared field class raises a ClassCastException
   * at its assignment instead of the missing-view error.
   */
  @NonNull
  public static AccountDialogGeneralLoginSmsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // vCode is checked before vPhone, so a layout lacking both reports vCode.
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

      id = R.id.llLoginMethod;
      AutoLinearLayout llLoginMethod = rootView.findViewById(id);
      if (llLoginMethod == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      AutoRoundTextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.vAgreement;
      AgreementView vAgreement = rootView.findViewById(id);
      if (vAgreement == null) {
        break missingId;
      }

      id = R.id.vCode;
      GeneralInputView vCode = rootView.findViewById(id);
      if (vCode == null) {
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

      // Every lookup succeeded; the root must itself be an AutoRelativeLayout or this cast throws.
      return new AccountDialogGeneralLoginSmsBinding((AutoRelativeLayout) rootView, ivBg, ivClose,
          layContent, llLoginMethod, tvConfirm, vAgreement, vCode, vPhone, vTitle);
    }
    // Turns the failed numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
