/*
 * Gives typed access to the views of the account_dialog_general_change_phone_bind layout: a
 * rounded background, a close icon, a content column, a confirm button, two GeneralInputView
 * fields and a GeneralTitleView, under a relative root. The two inflate methods build the tree and
 * pass it to bind, which can also wrap an existing tree. Bind resolves each child once and throws
 * if any is absent, so no field of a constructed binding is null.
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

public final class AccountDialogGeneralChangePhoneBindBinding implements ViewBinding {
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
  public final GeneralInputView vPhone;

  @NonNull
  public final GeneralTitleView vTitle;

  /**
   * Reachable only through bind, which calls it after all seven children have been found.
   */
  private AccountDialogGeneralChangePhoneBindBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRoundImageView ivBg, @NonNull ImageView ivClose,
      @NonNull AutoLinearLayout layContent, @NonNull AutoRoundTextView tvConfirm,
      @NonNull GeneralInputView vCode, @NonNull GeneralInputView vPhone,
      @NonNull GeneralTitleView vTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.layContent = layContent;
    this.tvConfirm = tvConfirm;
    this.vCode = vCode;
    this.vPhone = vPhone;
    this.vTitle = vTitle;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    // Returns the root layout given to bind, so adding it to a parent or removing it acts on the
    // live tree.
    return rootView;
  }

  @NonNull
  public static AccountDialogGeneralChangePhoneBindBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The no-parent form leaves the inflated root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDialogGeneralChangePhoneBindBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; parent only shapes the layout params, and the manual addView
    // below means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.account_dialog_general_change_phone_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountDialogGeneralChangePhoneBindBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id first, so a break out of this block carries the id that was not found;
    // the order of lookups only decides which missing child is reported when more than one is
    // absent.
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

      // Casting the root to the relative layout type fails with ClassCastException if bind is
      // given a tree with a different root.
      return new AccountDialogGeneralChangePhoneBindBinding((AutoRelativeLayout) rootView, ivBg,
          ivClose, layContent, tvConfirm, vCode, vPhone, vTitle);
    }
    // Looks up the resource name of the missing id, such as package:id/vCode, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
