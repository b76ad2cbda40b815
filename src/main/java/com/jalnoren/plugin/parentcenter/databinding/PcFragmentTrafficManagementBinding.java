/*
 * Binds a layout whose AutoRelativeLayout root holds thirty required child views: row containers,
 * their icons and several text views, each exposed as a non-null public field. Callers use either
 * inflate overload or call bind directly, and every path ends in bind. bind looks up each id in a
 * fixed order and builds the instance only when none is missing. The private constructor only
 * stores references, so the fields are the views of the inflated tree itself, and changes made
 * through them act on those views.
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
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class PcFragmentTrafficManagementBinding implements ViewBinding {
  /**
   * Holding this binding keeps the whole inflated tree reachable through this root and the thirty
   * child references.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoLinearLayout netCheckLayout;

  @NonNull
  public final AutoLinearLayout permissionLayout;

  /**
   * These six fields are typed as plain ImageView, so the layout may use any ImageView subclass
   * under their ids without the cast in bind failing.
   */
  @NonNull
  public final ImageView autoPlayIcon;

  @NonNull
  public final ImageView autoPlayInlandIcon;

  @NonNull
  public final ImageView bgmIcon;

  @NonNull
  public final ImageView googleBgmIcon;

  @NonNull
  public final ImageView permissionManageIcon;

  @NonNull
  public final ImageView soundIcon;

  /**
   * Ten AutoLinearLayout rows follow. The layout must declare each of their ids with that class or
   * a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final AutoLinearLayout aboutUsLayout;

  @NonNull
  public final AutoLinearLayout agreementContentLayout;

  @NonNull
  public final AutoLinearLayout appInfoLayout;

  @NonNull
  public final AutoLinearLayout autoPlayLayout;

  @NonNull
  public final AutoLinearLayout autoPlayInlandLayout;

  @NonNull
  public final AutoLinearLayout bgmLayout;

  @NonNull
  public final AutoLinearLayout googleBgmLayout;

  @NonNull
  public final AutoLinearLayout revocationLayout;

  @NonNull
  public final AutoLinearLayout soundLayout;

  @NonNull
  public final AutoLinearLayout verifyTypeLayout;

  @NonNull
  public final AutoTextView privacyPolicyText;

  /**
   * Like every field here, these containers are public and final: callers can read and modify the
   * views but cannot swap in other views after bind.
   */
  @NonNull
  public final AutoRelativeLayout downloadNoVerifyLayout;

  @NonNull
  public final AutoRelativeLayout downloadVerifyLayout;

  @NonNull
  public final AutoRelativeLayout privacyPolicyLayout;

  @NonNull
  public final AutoRelativeLayout userAgreementLayout;

  /**
   * These two fields keep the rl prefix of their ids, while the constructor parameters that fill
   * them are named verifyTypeImageLayout and verifyTypeMultiLayout.
   */
  @NonNull
  public final AutoRelativeLayout rlVerifyTypeImage;

  @NonNull
  public final AutoRelativeLayout rlVerifyTypeMulti;

  /**
   * The last five fields are text views, filled by the last five lookups in bind, from
   * terms_of_service to tv_version.
   */
  @NonNull
  public final AutoTextView termsOfServiceText;

  @NonNull
  public final AutoTextView appInfoText;

  @NonNull
  public final AutoTextView autoPlayInlandText;

  @NonNull
  public final AutoTextView permissionManageText;

  @NonNull
  public final AutoTextView versionText;

  /**
   * There are 31 parameters, with long runs of the same type, so the argument order in bind must
   * match this list exactly. Swapping two AutoLinearLayout arguments would compile and bind the
   * wrong rows with no error.
   */
  private PcFragmentTrafficManagementBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoLinearLayout netCheckLayout, @NonNull AutoLinearLayout permissionLayout,
      @NonNull ImageView autoPlayIcon, @NonNull ImageView autoPlayInlandIcon,
      @NonNull ImageView bgmIcon, @NonNull ImageView googleBgmIcon,
      @NonNull ImageView permissionManageIcon, @NonNull ImageView soundIcon,
      @NonNull AutoLinearLayout aboutUsLayout, @NonNull AutoLinearLayout agreementContentLayout,
      @NonNull AutoLinearLayout appInfoLayout, @NonNull AutoLinearLayout autoPlayLayout,
      @NonNull AutoLinearLayout autoPlayInlandLayout, @NonNull AutoLinearLayout bgmLayout,
      @NonNull AutoLinearLayout googleBgmLayout, @NonNull AutoLinearLayout revocationLayout,
      @NonNull AutoLinearLayout soundLayout, @NonNull AutoLinearLayout verifyTypeLayout,
      @NonNull AutoTextView privacyPolicyText, @NonNull AutoRelativeLayout downloadNoVerifyLayout,
      @NonNull AutoRelativeLayout downloadVerifyLayout,
      @NonNull AutoRelativeLayout privacyPolicyLayout,
      @NonNull AutoRelativeLayout userAgreementLayout,
      @NonNull AutoRelativeLayout verifyTypeImageLayout,
      @NonNull AutoRelativeLayout verifyTypeMultiLayout, @NonNull AutoTextView termsOfServiceText,
      @NonNull AutoTextView appInfoText, @NonNull AutoTextView autoPlayInlandText,
      @NonNull AutoTextView permissionManageText, @NonNull AutoTextView versionText) {
    this.rootView = rootView;
    this.netCheckLayout = netCheckLayout;
    this.permissionLayout = permissionLayout;
    this.autoPlayIcon = autoPlayIcon;
    this.autoPlayInlandIcon = autoPlayInlandIcon;
    this.bgmIcon = bgmIcon;
    this.googleBgmIcon = googleBgmIcon;
    this.permissionManageIcon = permissionManageIcon;
    this.soundIcon = soundIcon;
    this.aboutUsLayout = aboutUsLayout;
    this.agreementContentLayout = agreementContentLayout;
    this.appInfoLayout = appInfoLayout;
    this.autoPlayLayout = autoPlayLayout;
    this.autoPlayInlandLayout = autoPlayInlandLayout;
    this.bgmLayout = bgmLayout;
    this.googleBgmLayout = googleBgmLayout;
    this.revocationLayout = revocationLayout;
    this.soundLayout = soundLayout;
    this.verifyTypeLayout = verifyTypeLayout;
    this.privacyPolicyText = privacyPolicyText;
    this.downloadNoVerifyLayout = downloadNoVerifyLayout;
    this.downloadVerifyLayout = downloadVerifyLayout;
    this.privacyPolicyLayout = privacyPolicyLayout;
    this.userAgreementLayout = userAgreementLayout;
    // The parameter verifyTypeImageLayout is stored in the field rlVerifyTypeImage; the next line
    // does the same for the multi variant, so a search by one name will not find the other.
    this.rlVerifyTypeImage = verifyTypeImageLayout;
    this.rlVerifyTypeMulti = verifyTypeMultiLayout;
    this.termsOfServiceText = termsOfServiceText;
    this.appInfoText = appInfoText;
    this.autoPlayInlandText = autoPlayInlandText;
    this.permissionManageText = permissionManageText;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcFragmentTrafficManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcFragmentTrafficManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand below, because LayoutInflater returns the parent
    // instead of the root when asked to attach, and bind needs the root. attachToParent true with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.pc_fragment_traffic_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is the only place the views are checked, so freshly inflated trees and views passed to
    // bind directly are validated the same way.
    return bind(root);
  }

  @NonNull
  public static PcFragmentTrafficManagementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Thirty lookups run in a fixed order, and the first null jumps past the return to the throw
    // below, skipping the rest, so one call reports only one missing id. Example: if ivBgm and
    // tv_version are both absent, id is R.id.ivBgm at the break and the message names ivBgm.
    missingId: {
      // findChildViewById searches below rootView, not rootView itself, so an id set on the root
      // would not satisfy any of these lookups.
      id = R.id.alNetCheck;
      AutoLinearLayout netCheckLayout = (AutoLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (netCheckLayout == null) {
        break missingId;
      }

      id = R.id.alPermission;
      AutoLinearLayout permissionLayout = (AutoLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }

      // The ImageView cast accepts any subclass. A view of an unrelated class under this id throws
      // ClassCastException instead of reaching the missing-view path.
      id = R.id.ivAutoPlay;
      ImageView autoPlayIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (autoPlayIcon == null) {
        break missingId;
      }

      id = R.id.ivAutoPlayInland;
      ImageView autoPlayInlandIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (autoPlayInlandIcon == null) {
        break missingId;
      }

      id = R.id.ivBgm;
      ImageView bgmIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgmIcon == null) {
        break missingId;
      }

      id = R.id.ivGoogleBgm;
      ImageView googleBgmIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (googleBgmIcon == null) {
        break missingId;
      }

      id = R.id.iv_permission_manage;
      ImageView permissionManageIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (permissionManageIcon == null) {
        break missingId;
      }

      id = R.id.ivSound;
      ImageView soundIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (soundIcon == null) {
        break missingId;
      }

      // The ll-prefixed rows from here through llVerifyType are looked up in the same order as the
      // AutoLinearLayout constructor parameters after soundIcon.
      id = R.id.llAboutUs;
      AutoLinearLayout aboutUsLayout = (AutoLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (aboutUsLayout == null) {
        break missingId;
      }

      id = R.id.ll_agreement_content;
      AutoLinearLayout agreementContentLayout = (AutoLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (agreementContentLayout == null) {
        break missingId;
      }

      id = R.id.ll_app_info;
      AutoLinearLayout appInfoLayout = (AutoLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (appInfoLayout == null) {
        break missingId;
      }

      id = R.id.llAutoPlay;
      AutoLinearLayout autoPlayLayout = (AutoLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoPlayLayout == null) {
        break missingId;
      }

      id = R.id.llAutoPlayInland;
      AutoLinearLayout autoPlayInlandLayout = (AutoLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoPlayInlandLayout == null) {
        break missingId;
      }

      id = R.id.llBgm;
      AutoLinearLayout bgmLayout = (AutoLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bgmLayout == null) {
        break missingId;
      }

      id = R.id.llGoogleBgm;
      AutoLinearLayout googleBgmLayout = (AutoLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (googleBgmLayout == null) {
        break missingId;
      }

      id = R.id.llRevocation;
      AutoLinearLayout revocationLayout = (AutoLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (revocationLayout == null) {
        break missingId;
      }

      id = R.id.llSound;
      AutoLinearLayout soundLayout = (AutoLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (soundLayout == null) {
        break missingId;
      }

      id = R.id.llVerifyType;
      AutoLinearLayout verifyTypeLayout = (AutoLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (verifyTypeLayout == null) {
        break missingId;
      }

      // privacy_policy is a text view, while rlPrivacyPolicy further down is a separate container,
      // and both must exist.
      id = R.id.privacy_policy;
      AutoTextView privacyPolicyText = (AutoTextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyText == null) {
        break missingId;
      }

      id = R.id.rl_download_no_verify;
      AutoRelativeLayout downloadNoVerifyLayout = (AutoRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (downloadNoVerifyLayout == null) {
        break missingId;
      }

      id = R.id.rl_download_verify;
      AutoRelativeLayout downloadVerifyLayout = (AutoRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (downloadVerifyLayout == null) {
        break missingId;
      }

      id = R.id.rlPrivacyPolicy;
      AutoRelativeLayout privacyPolicyLayout = (AutoRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLayout == null) {
        break missingId;
      }

      id = R.id.rlUserAgreement;
      AutoRelativeLayout userAgreementLayout = (AutoRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (userAgreementLayout == null) {
        break missingId;
      }

      // The local names here differ from the fields they end up in; the constructor maps them to
      // rlVerifyTypeImage and rlVerifyTypeMulti.
      id = R.id.rlVerifyTypeImage;
      AutoRelativeLayout verifyTypeImageLayout = (AutoRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (verifyTypeImageLayout == null) {
        break missingId;
      }

      id = R.id.rlVerifyTypeMulti;
      AutoRelativeLayout verifyTypeMultiLayout = (AutoRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (verifyTypeMultiLayout == null) {
        break missingId;
      }

      id = R.id.terms_of_service;
      AutoTextView termsOfServiceText = (AutoTextView) ViewBindings.findChildViewById(rootView, id);
      if (termsOfServiceText == null) {
        break missingId;
      }

      id = R.id.tvAppInfo;
      AutoTextView appInfoText = (AutoTextView) ViewBindings.findChildViewById(rootView, id);
      if (appInfoText == null) {
        break missingId;
      }

      id = R.id.tvAutoPlayInland;
      AutoTextView autoPlayInlandText = (AutoTextView) ViewBindings.findChildViewById(rootView, id);
      if (autoPlayInlandText == null) {
        break missingId;
      }

      id = R.id.tv_permission_manage;
      AutoTextView permissionManageText = (AutoTextView) ViewBindings.findChildViewById(rootView, id);
      if (permissionManageText == null) {
        break missingId;
      }

      // This is the last required view. Once it is found, the block falls through to the
      // constructor and no missing-view exception can occur.
      id = R.id.tv_version;
      AutoTextView versionText = (AutoTextView) ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // Arguments are passed by position in constructor order, with rootView cast to the root
      // type. A root that is not an AutoRelativeLayout throws ClassCastException here even though
      // every child was found.
      return new PcFragmentTrafficManagementBinding((AutoRelativeLayout) rootView, netCheckLayout,
          permissionLayout, autoPlayIcon, autoPlayInlandIcon, bgmIcon, googleBgmIcon,
          permissionManageIcon, soundIcon, aboutUsLayout, agreementContentLayout, appInfoLayout,
          autoPlayLayout, autoPlayInlandLayout, bgmLayout, googleBgmLayout, revocationLayout,
          soundLayout, verifyTypeLayout, privacyPolicyText, downloadNoVerifyLayout,
          downloadVerifyLayout, privacyPolicyLayout, userAgreementLayout, verifyTypeImageLayout,
          verifyTypeMultiLayout, termsOfServiceText, appInfoText, autoPlayInlandText,
          permissionManageText, versionText);
    }
    // This is reached only through a break, so id is always the id whose lookup returned null. A
    // layout missing any required view surfaces to callers of bind as this NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
