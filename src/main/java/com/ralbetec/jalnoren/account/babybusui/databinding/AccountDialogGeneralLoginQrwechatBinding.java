/*
 * Binds the eleven views of the account_dialog_general_login_qrwechat layout, among them
 * ivQrWechat, rlQrcode, rlRetry, tvQrcodeFailure and two agreement text views, to public final
 * fields next to the private root. inflate turns the layout into a view tree and hands the root to
 * bind, which looks up every id in turn. It builds the binding only when all of them resolve, and
 * otherwise throws a NullPointerException naming the first id not found. Callers then use the
 * fields directly and never repeat a findViewById.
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
import com.ralbetec.jalnoren.account.babybusui.login.general.GeneralTitleView;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class AccountDialogGeneralLoginQrwechatBinding implements ViewBinding {
  /**
   * The layout's top view; getRoot returns it for adding to a window or container.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRoundImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivQrWechat;

  @NonNull
  public final AutoLinearLayout layContent;

  @NonNull
  public final AutoLinearLayout llLoginMethod;

  @NonNull
  public final AutoRelativeLayout rlQrcode;

  @NonNull
  public final AutoRelativeLayout rlRetry;

  @NonNull
  public final AutoTextView tvPrivacyAgreement;

  @NonNull
  public final AutoStrokeTextView tvQrcodeFailure;

  @NonNull
  public final AutoTextView tvUserAgreement;

  @NonNull
  public final GeneralTitleView vTitle;

  private AccountDialogGeneralLoginQrwechatBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRoundImageView ivBg, @NonNull ImageView ivClose, @NonNull ImageView ivQrWechat,
      @NonNull AutoLinearLayout layContent, @NonNull AutoLinearLayout llLoginMethod,
      @NonNull AutoRelativeLayout rlQrcode, @NonNull AutoRelativeLayout rlRetry,
      @NonNull AutoTextView tvPrivacyAgreement, @NonNull AutoStrokeTextView tvQrcodeFailure,
      @NonNull AutoTextView tvUserAgreement, @NonNull GeneralTitleView vTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivQrWechat = ivQrWechat;
    this.layContent = layContent;
    this.llLoginMethod = llLoginMethod;
    this.rlQrcode = rlQrcode;
    this.rlRetry = rlRetry;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
    this.tvQrcodeFailure = tvQrcodeFailure;
    this.tvUserAgreement = tvUserAgreement;
    this.vTitle = vTitle;
  }

  /**
   * Covariant override of ViewBinding.getRoot, returning the concrete AutoRelativeLayout type.
   */
  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and false, so the returned root is
   * left detached.
   */
  @NonNull
  public static AccountDialogGeneralLoginQrwechatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDialogGeneralLoginQrwechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the inflater from attaching; when attachToParent is true, the root is
    // added below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.account_dialog_general_login_qrwechat, parent, false);
    // Attaching happens before bind runs, so if bind throws, the half-bound tree is already inside
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the expected ids, not only one inflated by this class, as
   * long as the root is an AutoRelativeLayout.
   */
  @NonNull
  public static AccountDialogGeneralLoginQrwechatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The check order decides the reported id: if rlQrcode and rlRetry were both missing, the
    // message would name rlQrcode because it is checked first.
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

      id = R.id.ivQrWechat;
      ImageView ivQrWechat = rootView.findViewById(id);
      if (ivQrWechat == null) {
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

      id = R.id.rlQrcode;
      AutoRelativeLayout rlQrcode = rootView.findViewById(id);
      if (rlQrcode == null) {
        break missingId;
      }

      id = R.id.rlRetry;
      AutoRelativeLayout rlRetry = rootView.findViewById(id);
      if (rlRetry == null) {
        break missingId;
      }

      id = R.id.tvPrivacyAgreement;
      AutoTextView tvPrivacyAgreement = rootView.findViewById(id);
      if (tvPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.tvQrcodeFailure;
      AutoStrokeTextView tvQrcodeFailure = rootView.findViewById(id);
      if (tvQrcodeFailure == null) {
        break missingId;
      }

      id = R.id.tvUserAgreement;
      AutoTextView tvUserAgreement = rootView.findViewById(id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.vTitle;
      GeneralTitleView vTitle = rootView.findViewById(id);
      if (vTitle == null) {
        break missingId;
      }

      // All eleven references are non-null here, and the cast fails with a ClassCastException if
      // the root has another class.
      return new AccountDialogGeneralLoginQrwechatBinding((AutoRelativeLayout) rootView, ivBg,
          ivClose, ivQrWechat, layContent, llLoginMethod, rlQrcode, rlRetry, tvPrivacyAgreement,
          tvQrcodeFailure, tvUserAgreement, vTitle);
    }
    // Looks up the readable package:type/entry name of the last id tried, which is the one that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so it passes up through either inflate overload without
    // needing a catch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
