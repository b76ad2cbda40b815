/*
 * Inflates or binds the SMS code dialog layout and keeps its six child views in final fields, so
 * callers can reach each widget without looking it up again. Both inflate overloads end in bind.
 * bind looks up every view by id in a fixed order and builds the object only when all six are
 * found; otherwise it throws, naming the first id it could not find. The private constructor sets
 * every field once, so a binding stays tied to the view tree it was built from.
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

/**
 * 带验证码的窗口
 */
public final class AccountDialogGeneralSmsCheckBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot. bind casts the passed view to this type, so
   * a root of any other class fails with a ClassCastException.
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
  public final GeneralTitleView vTitle;

  /**
   * Private, so instances come only from bind, after each argument has been checked non-null.
   */
  private AccountDialogGeneralSmsCheckBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRoundImageView ivBg, @NonNull ImageView ivClose,
      @NonNull AutoLinearLayout layContent, @NonNull AutoRoundTextView tvConfirm,
      @NonNull GeneralInputView vCode, @NonNull GeneralTitleView vTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.layContent = layContent;
    this.tvConfirm = tvConfirm;
    this.vCode = vCode;
    this.vTitle = vTitle;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountDialogGeneralSmsCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDialogGeneralSmsCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches by itself; attachment happens at most once,
    // below, through addView. A non-null parent still lets the inflater build layout params for
    // the root.
    View root = inflater.inflate(R.layout.account_dialog_general_sms_check, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountDialogGeneralSmsCheckBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivBg;
      AutoRoundImageView ivBg = (AutoRoundImageView) rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layContent;
      AutoLinearLayout layContent = (AutoLinearLayout) rootView.findViewById(id);
      if (layContent == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      AutoRoundTextView tvConfirm = (AutoRoundTextView) rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.vCode;
      GeneralInputView vCode = (GeneralInputView) rootView.findViewById(id);
      if (vCode == null) {
        break missingId;
      }

      id = R.id.vTitle;
      GeneralTitleView vTitle = (GeneralTitleView) rootView.findViewById(id);
      if (vTitle == null) {
        break missingId;
      }

      return new AccountDialogGeneralSmsCheckBinding((AutoRelativeLayout) rootView, ivBg, ivClose,
          layContent, tvConfirm, vCode, vTitle);
    }
    // Reached only through a break, with id holding the view whose lookup returned null. For
    // example, if ivBg and ivClose exist but layContent does not, id is R.id.layContent here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
