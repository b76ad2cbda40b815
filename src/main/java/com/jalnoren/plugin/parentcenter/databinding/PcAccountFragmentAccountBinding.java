/*
 * Connects the pc_account_fragment_account resource to typed references: inflate builds the view
 * tree, bind resolves twenty-eight children by id, and the private constructor stores them with
 * the root. findChildViewById is generic, so each result is checked against the declared field
 * type when it is assigned, and a layout element of a different class surfaces as
 * ClassCastException. Views with similar roles, such as the three layVipState containers or the
 * paired agreement texts, are bound separately, and each one must exist for bind to succeed. The
 * first absent id aborts with a NullPointerException naming it.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.jalnoren.plugin.parentcenter.widget.MyAccountThirdAccountView;
import com.ralbetec.jalnoren.autolayout.vpbanner.BBVpBanner;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * View binding for the pc_account_fragment_account layout.
 */
public final class PcAccountFragmentAccountBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; it is the object passed to bind, cast to
   * AutoRelativeLayout.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Every public field is final and set once from a lookup that bind has already checked for null,
   * so none can be null on a built binding.
   */
  @NonNull
  public final ImageView ivBabyHead;

  /**
   * Resolved from R.id.iv_baby_head1, an id separate from iv_baby_head, so the layout must contain
   * both views.
   */
  @NonNull
  public final ImageView ivBabyHead1;

  @NonNull
  public final ImageView ivMemberCenterIcon;

  @NonNull
  public final ImageView ivMemberCenterNext;

  @NonNull
  public final AutoLinearLayout layAccountManager;

  @NonNull
  public final AutoRelativeLayout layLogin;

  @NonNull
  public final AutoRelativeLayout layMemberCenter;

  @NonNull
  public final AutoLinearLayout layServiceId;

  @NonNull
  public final AutoRelativeLayout layUnLogin;

  @NonNull
  public final AutoLinearLayout layVip;

  @NonNull
  public final AutoLinearLayout layVipStateUnOpen;

  @NonNull
  public final AutoLinearLayout layVipStateUnVipOverdue;

  @NonNull
  public final AutoLinearLayout layVipStateVip;

  /**
   * The lookup result is assigned as BBVpBanner, so the element with id recommendBanner must be
   * that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final BBVpBanner recommendBanner;

  @NonNull
  public final AutoRelativeLayout recommendBannerRl;

  /**
   * As with the banner, the element with id thirdAccountBtn must be a MyAccountThirdAccountView
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final MyAccountThirdAccountView thirdAccountBtn;

  @NonNull
  public final AutoTextView tvLogin;

  @NonNull
  public final AutoTextView tvLoginTip;

  @NonNull
  public final AutoTextView tvMemberCenter;

  @NonNull
  public final AutoTextView tvMemberCenterContent;

  @NonNull
  public final AutoTextView tvName;

  @NonNull
  public final AutoTextView tvPhone;

  @NonNull
  public final AutoTextView tvPrivacyAgreement;

  @NonNull
  public final AutoTextView tvPrivacyAgreement1;

  @NonNull
  public final AutoTextView tvServiceId;

  @NonNull
  public final AutoTextView tvUserAgreement;

  @NonNull
  public final AutoTextView tvUserAgreement1;

  @NonNull
  public final AutoTextView tvVipPeriodValidityTv;

  /**
   * Only bind calls this, and the argument order there must match this parameter list. Many
   * parameters share a type, so swapping two of them would compile and silently bind the wrong
   * views.
   */
  private PcAccountFragmentAccountBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView ivBabyHead, @NonNull ImageView ivBabyHead1,
      @NonNull ImageView ivMemberCenterIcon, @NonNull ImageView ivMemberCenterNext,
      @NonNull AutoLinearLayout layAccountManager, @NonNull AutoRelativeLayout layLogin,
      @NonNull AutoRelativeLayout layMemberCenter, @NonNull AutoLinearLayout layServiceId,
      @NonNull AutoRelativeLayout layUnLogin, @NonNull AutoLinearLayout layVip,
      @NonNull AutoLinearLayout layVipStateUnOpen,
      @NonNull AutoLinearLayout layVipStateUnVipOverdue,
      @NonNull AutoLinearLayout layVipStateVip, @NonNull BBVpBanner recommendBanner,
      @NonNull AutoRelativeLayout recommendBannerRl,
      @NonNull MyAccountThirdAccountView thirdAccountBtn, @NonNull AutoTextView tvLogin,
      @NonNull AutoTextView tvLoginTip, @NonNull AutoTextView tvMemberCenter,
      @NonNull AutoTextView tvMemberCenterContent, @NonNull AutoTextView tvName,
      @NonNull AutoTextView tvPhone, @NonNull AutoTextView tvPrivacyAgreement,
      @NonNull AutoTextView tvPrivacyAgreement1, @NonNull AutoTextView tvServiceId,
      @NonNull AutoTextView tvUserAgreement, @NonNull AutoTextView tvUserAgreement1,
      @NonNull AutoTextView tvVipPeriodValidityTv) {
    this.rootView = rootView;
    this.ivBabyHead = ivBabyHead;
    this.ivBabyHead1 = ivBabyHead1;
    this.ivMemberCenterIcon = ivMemberCenterIcon;
    this.ivMemberCenterNext = ivMemberCenterNext;
    this.layAccountManager = layAccountManager;
    this.layLogin = layLogin;
    this.layMemberCenter = layMemberCenter;
    this.layServiceId = layServiceId;
    this.layUnLogin = layUnLogin;
    this.layVip = layVip;
    this.layVipStateUnOpen = layVipStateUnOpen;
    this.layVipStateUnVipOverdue = layVipStateUnVipOverdue;
    this.layVipStateVip = layVipStateVip;
    this.recommendBanner = recommendBanner;
    this.recommendBannerRl = recommendBannerRl;
    this.thirdAccountBtn = thirdAccountBtn;
    this.tvLogin = tvLogin;
    this.tvLoginTip = tvLoginTip;
    this.tvMemberCenter = tvMemberCenter;
    this.tvMemberCenterContent = tvMemberCenterContent;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
    this.tvPrivacyAgreement1 = tvPrivacyAgreement1;
    this.tvServiceId = tvServiceId;
    this.tvUserAgreement = tvUserAgreement;
    this.tvUserAgreement1 = tvUserAgreement1;
    this.tvVipPeriodValidityTv = tvVipPeriodValidityTv;
  }

  /**
   * Returns the root given to bind. Callers that did not attach during inflate add this view to a
   * container themselves.
   */
  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attachment, so the root gets no container layout parameters.
   */
  @NonNull
  public static PcAccountFragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it without a check.
   */
  @NonNull
  public static PcAccountFragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root rather than the parent, which
    // bind needs; the parent, if given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.pc_account_fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Missing children are detected only here, after the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the expected ids, not only one created by inflate in this
   * class.
   */
  @NonNull
  public static PcAccountFragmentAccountBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its id.
    int id;
    // id tracks the lookup in progress; after a break it still names the failed id, and the
    // remaining lookups are skipped.
    missingId: {
      id = R.id.iv_baby_head;
      ImageView ivBabyHead = ViewBindings.findChildViewById(rootView, id);
      if (ivBabyHead == null) {
        break missingId;
      }

      id = R.id.iv_baby_head1;
      ImageView ivBabyHead1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBabyHead1 == null) {
        break missingId;
      }

      id = R.id.iv_member_center_icon;
      ImageView ivMemberCenterIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberCenterIcon == null) {
        break missingId;
      }

      id = R.id.iv_member_center_next;
      ImageView ivMemberCenterNext = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberCenterNext == null) {
        break missingId;
      }

      // Ids in this layout mix naming styles, such as layAccountManager beside lay_member_center,
      // so each lookup uses the R field exactly as the layout declares it, and renaming an id in
      // the layout changes the field referenced here.
      id = R.id.layAccountManager;
      AutoLinearLayout layAccountManager = ViewBindings.findChildViewById(rootView, id);
      if (layAccountManager == null) {
        break missingId;
      }

      id = R.id.layLogin;
      AutoRelativeLayout layLogin = ViewBindings.findChildViewById(rootView, id);
      if (layLogin == null) {
        break missingId;
      }

      id = R.id.lay_member_center;
      AutoRelativeLayout layMemberCenter = ViewBindings.findChildViewById(rootView, id);
      if (layMemberCenter == null) {
        break missingId;
      }

      id = R.id.lay_service_id;
      AutoLinearLayout layServiceId = ViewBindings.findChildViewById(rootView, id);
      if (layServiceId == null) {
        break missingId;
      }

      id = R.id.layUnLogin;
      AutoRelativeLayout layUnLogin = ViewBindings.findChildViewById(rootView, id);
      if (layUnLogin == null) {
        break missingId;
      }

      id = R.id.layVip;
      AutoLinearLayout layVip = ViewBindings.findChildViewById(rootView, id);
      if (layVip == null) {
        break missingId;
      }

      id = R.id.layVipStateUnOpen;
      AutoLinearLayout layVipStateUnOpen = ViewBindings.findChildViewById(rootView, id);
      if (layVipStateUnOpen == null) {
        break missingId;
      }

      id = R.id.layVipStateUnVipOverdue;
      AutoLinearLayout layVipStateUnVipOverdue = ViewBindings.findChildViewById(rootView, id);
      if (layVipStateUnVipOverdue == null) {
        break missingId;
      }

      id = R.id.layVipStateVip;
      AutoLinearLayout layVipStateVip = ViewBindings.findChildViewById(rootView, id);
      if (layVipStateVip == null) {
        break missingId;
      }

      // recommendBanner and recommendBannerRl are distinct ids looked up independently, and both
      // must be present.
      id = R.id.recommendBanner;
      BBVpBanner recommendBanner = ViewBindings.findChildViewById(rootView, id);
      if (recommendBanner == null) {
        break missingId;
      }

      id = R.id.recommendBannerRl;
      AutoRelativeLayout recommendBannerRl = ViewBindings.findChildViewById(rootView, id);
      if (recommendBannerRl == null) {
        break missingId;
      }

      id = R.id.thirdAccountBtn;
      MyAccountThirdAccountView thirdAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (thirdAccountBtn == null) {
        break missingId;
      }

      id = R.id.tv_login;
      AutoTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_loginTip;
      AutoTextView tvLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTip == null) {
        break missingId;
      }

      id = R.id.tv_member_center;
      AutoTextView tvMemberCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCenter == null) {
        break missingId;
      }

      id = R.id.tv_member_center_content;
      AutoTextView tvMemberCenterContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCenterContent == null) {
        break missingId;
      }

      id = R.id.tvName;
      AutoTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      AutoTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_privacy_agreement;
      AutoTextView tvPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.tv_privacy_agreement1;
      AutoTextView tvPrivacyAgreement1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyAgreement1 == null) {
        break missingId;
      }

      id = R.id.tv_service_id;
      AutoTextView tvServiceId = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceId == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      AutoTextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement1;
      AutoTextView tvUserAgreement1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement1 == null) {
        break missingId;
      }

      id = R.id.tvVipPeriodValidityTv;
      AutoTextView tvVipPeriodValidityTv = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPeriodValidityTv == null) {
        break missingId;
      }

      // The cast waits until all children are found. Arguments follow the constructor order, for
      // example tvPrivacyAgreement before tvPrivacyAgreement1, and swapping two arguments of the
      // same type would still compile.
      return new PcAccountFragmentAccountBinding((AutoRelativeLayout) rootView, ivBabyHead,
          ivBabyHead1, ivMemberCenterIcon, ivMemberCenterNext, layAccountManager, layLogin,
          layMemberCenter, layServiceId, layUnLogin, layVip, layVipStateUnOpen,
          layVipStateUnVipOverdue, layVipStateVip, recommendBanner, recommendBannerRl,
          thirdAccountBtn, tvLogin, tvLoginTip, tvMemberCenter, tvMemberCenterContent, tvName,
          tvPhone, tvPrivacyAgreement, tvPrivacyAgreement1, tvServiceId, tvUserAgreement,
          tvUserAgreement1, tvVipPeriodValidityTv);
    }
    // If every child resolves except tvVipPeriodValidityTv, id still holds
    // R.id.tvVipPeriodValidityTv and the message ends with ":id/tvVipPeriodValidityTv".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it leaves bind and both inflate overloads with no throws
    // clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
