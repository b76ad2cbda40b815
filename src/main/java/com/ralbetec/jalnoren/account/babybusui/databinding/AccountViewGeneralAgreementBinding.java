/*
 * Wraps the agreement layout, whose root is an AutoFrameLayout, and hands callers typed references
 * to its six child views. Callers either inflate a fresh copy through one of the inflate methods
 * or pass an already inflated view to bind. Both routes end in bind, which looks up each child by
 * id and builds the instance through the private constructor. The view references are set once at
 * construction and stay non-null for the life of the object.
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
import com.superdo.magina.autolayout.widget.AutoFrameLayout;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class AccountViewGeneralAgreementBinding implements ViewBinding {
  /**
   * Root view is kept private; callers reach it through getRoot, which returns it with its
   * concrete AutoFrameLayout type.
   */
  @NonNull
  private final AutoFrameLayout rootView;

  @NonNull
  public final ImageView ivAgreed;

  @NonNull
  public final AutoLinearLayout layAgreement;

  @NonNull
  public final AutoRelativeLayout rlGuide;

  @NonNull
  public final AutoTextView tvPrivacyAgreement;

  @NonNull
  public final AutoTextView tvUserAgreement;

  @NonNull
  public final View vClick;

  private AccountViewGeneralAgreementBinding(@NonNull AutoFrameLayout rootView,
      @NonNull ImageView ivAgreed, @NonNull AutoLinearLayout layAgreement,
      @NonNull AutoRelativeLayout rlGuide, @NonNull AutoTextView tvPrivacyAgreement,
      @NonNull AutoTextView tvUserAgreement, @NonNull View vClick) {
    this.rootView = rootView;
    this.ivAgreed = ivAgreed;
    this.layAgreement = layAgreement;
    this.rlGuide = rlGuide;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
    this.tvUserAgreement = tvUserAgreement;
    this.vClick = vClick;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountViewGeneralAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is returned detached, and the caller must add getRoot to a container
    // before it can be shown.
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so the parent only supplies layout
   * params, and is then added by hand. A null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static AccountViewGeneralAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_view_general_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountViewGeneralAgreementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this block leaves id
    // holding the first child that was not found. If ivAgreed is found but layAgreement is not,
    // the exception names layAgreement's resource and the later lookups never run.
    missingId: {
      id = R.id.ivAgreed;
      ImageView ivAgreed = rootView.findViewById(id);
      if (ivAgreed == null) {
        break missingId;
      }

      id = R.id.layAgreement;
      AutoLinearLayout layAgreement = rootView.findViewById(id);
      if (layAgreement == null) {
        break missingId;
      }

      id = R.id.rlGuide;
      AutoRelativeLayout rlGuide = rootView.findViewById(id);
      if (rlGuide == null) {
        break missingId;
      }

      id = R.id.tvPrivacyAgreement;
      AutoTextView tvPrivacyAgreement = rootView.findViewById(id);
      if (tvPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.tvUserAgreement;
      AutoTextView tvUserAgreement = rootView.findViewById(id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.vClick;
      View vClick = rootView.findViewById(id);
      if (vClick == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be an AutoFrameLayout; any other root type
      // throws ClassCastException.
      return new AccountViewGeneralAgreementBinding((AutoFrameLayout) rootView, ivAgreed,
          layAgreement, rlGuide, tvPrivacyAgreement, tvUserAgreement, vClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
