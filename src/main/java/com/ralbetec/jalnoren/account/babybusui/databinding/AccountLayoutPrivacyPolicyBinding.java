/*
 * Binds the privacy agreement layout: a check image, an agreement row, a guide layout and four
 * text views. inflate builds the tree and passes it to bind. bind looks up all seven children in a
 * fixed order and throws a NullPointerException naming the first one it cannot find. The fields
 * are final and set once in the private constructor, so the binding always reflects the views
 * present at bind time.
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
import com.ralbetec.jalnoren.account.core.weiget.AgreementGuideLayout;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * 隐私协议
 */
public final class AccountLayoutPrivacyPolicyBinding implements ViewBinding {
  /**
   * Root of the agreement layout; getRoot returns it, and bind casts the passed view to it.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView imgAgreed;

  @NonNull
  public final AutoLinearLayout layAgreement;

  /**
   * Typed as AgreementGuideLayout, so a view with this id of any other class makes bind throw
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final AgreementGuideLayout layoutAgreementGuide;

  @NonNull
  public final AutoTextView tvContent1;

  @NonNull
  public final AutoTextView tvContent2;

  @NonNull
  public final AutoTextView tvPrivacyAgreement;

  @NonNull
  public final AutoTextView tvUserAgreement;

  private AccountLayoutPrivacyPolicyBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView imgAgreed, @NonNull AutoLinearLayout layAgreement,
      @NonNull AgreementGuideLayout layoutAgreementGuide, @NonNull AutoTextView tvContent1,
      @NonNull AutoTextView tvContent2, @NonNull AutoTextView tvPrivacyAgreement,
      @NonNull AutoTextView tvUserAgreement) {
    this.rootView = rootView;
    this.imgAgreed = imgAgreed;
    this.layAgreement = layAgreement;
    this.layoutAgreementGuide = layoutAgreementGuide;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountLayoutPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountLayoutPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent only supplies layout params for the root; addView
    // below is skipped.
    View root = inflater.inflate(R.layout.account_layout_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountLayoutPrivacyPolicyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // imgAgreed is checked first; if both it and tvUserAgreement are missing, the message names
      // imgAgreed, not the later id.
      id = R.id.imgAgreed;
      ImageView imgAgreed = (ImageView) rootView.findViewById(id);
      if (imgAgreed == null) {
        break missingId;
      }

      // Looked up under the underscore id lay_agreement, unlike the camelCase field name.
      id = R.id.lay_agreement;
      AutoLinearLayout layAgreement = (AutoLinearLayout) rootView.findViewById(id);
      if (layAgreement == null) {
        break missingId;
      }

      id = R.id.layoutAgreementGuide;
      AgreementGuideLayout layoutAgreementGuide = (AgreementGuideLayout) rootView.findViewById(id);
      if (layoutAgreementGuide == null) {
        break missingId;
      }

      id = R.id.tvContent1;
      AutoTextView tvContent1 = (AutoTextView) rootView.findViewById(id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tvContent2;
      AutoTextView tvContent2 = (AutoTextView) rootView.findViewById(id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tvPrivacyAgreement;
      AutoTextView tvPrivacyAgreement = (AutoTextView) rootView.findViewById(id);
      if (tvPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.tvUserAgreement;
      AutoTextView tvUserAgreement = (AutoTextView) rootView.findViewById(id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; the root cast is the last step that
      // can fail.
      return new AccountLayoutPrivacyPolicyBinding((AutoRelativeLayout) rootView, imgAgreed,
          layAgreement, layoutAgreementGuide, tvContent1, tvContent2, tvPrivacyAgreement,
          tvUserAgreement);
    }
    // id holds the last id assigned before the break, which is the one whose view was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
