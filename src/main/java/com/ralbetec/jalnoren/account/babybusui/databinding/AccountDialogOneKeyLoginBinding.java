/*
 * Binds the one-key login dialog layout, collecting fifteen child views plus the root into final
 * fields. inflate creates the view tree, and bind walks the ids from ivAgreed to vTitle, casting
 * each result to its widget type. The first null lookup stops the walk and becomes a
 * NullPointerException carrying that id's resource name. Callers read the fields directly after
 * construction; nothing is looked up again, so the fields keep pointing at the views found at bind
 * time even if the tree changes later.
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
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundTextView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * 一键登录窗口
 */
public final class AccountDialogOneKeyLoginBinding implements ViewBinding {
  /**
   * Root of the dialog layout; bind casts the passed view to this type, and getRoot hands back the
   * same instance.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView ivAgreed;

  @NonNull
  public final AutoRoundImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AutoLinearLayout layContent;

  @NonNull
  public final AutoRelativeLayout rlGuide;

  @NonNull
  public final AutoRelativeLayout rlPb;

  @NonNull
  public final AutoTextView tvAgreement;

  @NonNull
  public final AutoRoundTextView tvConfirm;

  @NonNull
  public final AutoTextView tvOperators;

  @NonNull
  public final AutoTextView tvPhone;

  @NonNull
  public final AutoTextView tvPrivacyAgreement;

  @NonNull
  public final AutoTextView tvSwitch;

  @NonNull
  public final AutoTextView tvUserAgreement;

  /**
   * Typed as a plain View because bind does no cast on its lookup, so a widget of any class with
   * that id satisfies it.
   */
  @NonNull
  public final View vAgreed;

  @NonNull
  public final GeneralTitleView vTitle;

  /**
   * Private, so an instance exists only after bind has confirmed all fifteen children are
   * non-null.
   */
  private AccountDialogOneKeyLoginBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView ivAgreed, @NonNull AutoRoundImageView ivBg, @NonNull ImageView ivClose,
      @NonNull AutoLinearLayout layContent, @NonNull AutoRelativeLayout rlGuide,
      @NonNull AutoRelativeLayout rlPb, @NonNull AutoTextView tvAgreement,
      @NonNull AutoRoundTextView tvConfirm, @NonNull AutoTextView tvOperators,
      @NonNull AutoTextView tvPhone, @NonNull AutoTextView tvPrivacyAgreement,
      @NonNull AutoTextView tvSwitch, @NonNull AutoTextView tvUserAgreement, @NonNull View vAgreed,
      @NonNull GeneralTitleView vTitle) {
    this.rootView = rootView;
    this.ivAgreed = ivAgreed;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.layContent = layContent;
    this.rlGuide = rlGuide;
    this.rlPb = rlPb;
    this.tvAgreement = tvAgreement;
    this.tvConfirm = tvConfirm;
    this.tvOperators = tvOperators;
    this.tvPhone = tvPhone;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
    this.tvSwitch = tvSwitch;
    this.tvUserAgreement = tvUserAgreement;
    this.vAgreed = vAgreed;
    this.vTitle = vTitle;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountDialogOneKeyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDialogOneKeyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching waits for the explicit addView call,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.account_dialog_one_key_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can still throw for a view tree just inflated if the layout resource lacks any of the
    // expected ids.
    return bind(root);
  }

  @NonNull
  public static AccountDialogOneKeyLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run in field order. A layout lacking both rlPb and tvPhone reports rlPb, because
      // rlPb is checked sixth and tvPhone tenth.
      id = R.id.ivAgreed;
      // Casts are checked only at runtime. A view with the right id but the wrong class throws
      // ClassCastException, not the missing-view exception below.
      ImageView ivAgreed = (ImageView) rootView.findViewById(id);
      if (ivAgreed == null) {
        break missingId;
      }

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

      id = R.id.rlGuide;
      AutoRelativeLayout rlGuide = (AutoRelativeLayout) rootView.findViewById(id);
      if (rlGuide == null) {
        break missingId;
      }

      id = R.id.rlPb;
      AutoRelativeLayout rlPb = (AutoRelativeLayout) rootView.findViewById(id);
      if (rlPb == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      AutoTextView tvAgreement = (AutoTextView) rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      AutoRoundTextView tvConfirm = (AutoRoundTextView) rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvOperators;
      AutoTextView tvOperators = (AutoTextView) rootView.findViewById(id);
      if (tvOperators == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      AutoTextView tvPhone = (AutoTextView) rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvPrivacyAgreement;
      AutoTextView tvPrivacyAgreement = (AutoTextView) rootView.findViewById(id);
      if (tvPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.tvSwitch;
      AutoTextView tvSwitch = (AutoTextView) rootView.findViewById(id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.tvUserAgreement;
      AutoTextView tvUserAgreement = (AutoTextView) rootView.findViewById(id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.vAgreed;
      // No cast here, so this lookup fails only when the id is absent altogether.
      View vAgreed = rootView.findViewById(id);
      if (vAgreed == null) {
        break missingId;
      }

      id = R.id.vTitle;
      GeneralTitleView vTitle = (GeneralTitleView) rootView.findViewById(id);
      if (vTitle == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned non-null views. The root cast is the last
      // check that can fail.
      return new AccountDialogOneKeyLoginBinding((AutoRelativeLayout) rootView, ivAgreed, ivBg,
          ivClose, layContent, rlGuide, rlPb, tvAgreement, tvConfirm, tvOperators, tvPhone,
          tvPrivacyAgreement, tvSwitch, tvUserAgreement, vAgreed, vTitle);
    }
    // id still holds the value set just before the failing lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
