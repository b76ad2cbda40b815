/*
 * Binds the seven views of the account_dialog_general_modify_password layout, namely two input
 * views vPwd and vNewPwd, a confirm text, a title, a close image, a background and a content
 * container, to public final fields. The inflate overloads inflate the layout and pass its root to
 * bind, which resolves each id and creates the binding only when none is missing. A missing id
 * leads to a NullPointerException naming that id, so the fields can be read without null checks.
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

public final class AccountDialogGeneralModifyPasswordBinding implements ViewBinding {
  /**
   * Top of the tree; it is exposed only through getRoot.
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
  public final GeneralInputView vNewPwd;

  @NonNull
  public final GeneralInputView vPwd;

  @NonNull
  public final GeneralTitleView vTitle;

  /**
   * Private, so the only instances are those bind creates after verifying all seven views.
   */
  private AccountDialogGeneralModifyPasswordBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRoundImageView ivBg, @NonNull ImageView ivClose,
      @NonNull AutoLinearLayout layContent, @NonNull AutoRoundTextView tvConfirm,
      @NonNull GeneralInputView vNewPwd, @NonNull GeneralInputView vPwd,
      @NonNull GeneralTitleView vTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.layContent = layContent;
    this.tvConfirm = tvConfirm;
    this.vNewPwd = vNewPwd;
    this.vPwd = vPwd;
    this.vTitle = vTitle;
  }

  /**
   * Gives the AutoRelativeLayout root directly, narrowing ViewBinding's View return type.
   */
  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root unattached and without parent-derived layout params; the caller must place
   * getRoot() itself.
   */
  @NonNull
  public static AccountDialogGeneralModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDialogGeneralModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never lets the inflater attach; the optional
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.account_dialog_general_modify_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every id beneath rootView, the root included, so a tree inflated elsewhere can be
   * bound if it carries all seven ids.
   */
  @NonNull
  public static AccountDialogGeneralModifyPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // vNewPwd is checked before vPwd, so if both are absent the message names vNewPwd.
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

      id = R.id.vNewPwd;
      GeneralInputView vNewPwd = rootView.findViewById(id);
      if (vNewPwd == null) {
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

      // Reached only after all seven lookups succeeded; a root that is not an AutoRelativeLayout
      // fails this cast.
      return new AccountDialogGeneralModifyPasswordBinding((AutoRelativeLayout) rootView, ivBg,
          ivClose, layContent, tvConfirm, vNewPwd, vPwd, vTitle);
    }
    // Reports the failed id as its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
