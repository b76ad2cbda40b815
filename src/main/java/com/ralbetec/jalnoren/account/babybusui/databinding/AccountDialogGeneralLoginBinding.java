/*
 * Binds the nine views of the account_dialog_general_login layout, plus its root, to typed final
 * fields so callers reach them without their own lookups. Both inflate overloads build the tree
 * from that layout and pass its root to bind. bind finds each view by id and stores them all in
 * one immutable object, and it can also be called on a tree inflated elsewhere. Any absent id
 * stops construction with a NullPointerException, so a returned binding never holds a null field.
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

public final class AccountDialogGeneralLoginBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is kept private and read through getRoot.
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
  public final GeneralInputView vPhone;

  @NonNull
  public final GeneralInputView vPwd;

  @NonNull
  public final GeneralTitleView vTitle;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private AccountDialogGeneralLoginBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRoundImageView ivBg, @NonNull ImageView ivClose,
      @NonNull AutoLinearLayout layContent, @NonNull AutoLinearLayout llLoginMethod,
      @NonNull AutoRoundTextView tvConfirm, @NonNull AgreementView vAgreement,
      @NonNull GeneralInputView vPhone, @NonNull GeneralInputView vPwd,
      @NonNull GeneralTitleView vTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.layContent = layContent;
    this.llLoginMethod = llLoginMethod;
    this.tvConfirm = tvConfirm;
    this.vAgreement = vAgreement;
    this.vPhone = vPhone;
    this.vPwd = vPwd;
    this.vTitle = vTitle;
  }

  /**
   * Narrows ViewBinding's View return type, so callers get the AutoRelativeLayout root without a
   * cast.
   */
  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout root's parent-dependent layout_ attributes are not turned into
   * layout params, and the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static AccountDialogGeneralLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDialogGeneralLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build fitting layout params, but false so it never
    // attaches. Attaching happens below only when asked, and then parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.account_dialog_general_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the root and all its descendants. A view found under an expected id but
   * of another class fails with a ClassCastException at the assignment, not with the missing-view
   * error.
   */
  @NonNull
  public static AccountDialogGeneralLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in a fixed order, so when several views are absent the earliest is named: with
    // vPhone and vPwd both missing, the message names vPhone.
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

      id = R.id.vPhone;
      GeneralInputView vPhone = rootView.findViewById(id);
      if (vPhone == null) {
        break missingId;
      }

      id = R.id.vPwd;
      GeneralInputView vPwd = rootView.findViewById(id);
      if (vPwd == null) {
        break missingId;
      }

      id = R.id.vTitle;
      GeneralTitleView vTitle = rootView.findViewById(id);
      if (vTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the root itself to be an
      // AutoRelativeLayout.
      return new AccountDialogGeneralLoginBinding((AutoRelativeLayout) rootView, ivBg, ivClose,
          layContent, llLoginMethod, tvConfirm, vAgreement, vPhone, vPwd, vTitle);
    }
    // getResourceName yields the package:type/entry form of the id, so the message says exactly
    // which entry was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
