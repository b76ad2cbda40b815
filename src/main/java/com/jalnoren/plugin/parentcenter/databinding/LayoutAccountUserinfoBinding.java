/*
 * Inflates the layout_account_userinfo resource, or wraps a view inflated elsewhere, and exposes
 * sixteen of its child views as typed public fields next to the root layout. Both inflate
 * overloads lead into bind. bind looks up each child by id in a fixed order and only then calls
 * the private constructor, so every binding that exists holds a non-null reference in each field.
 * A missing child ends bind with a NullPointerException naming the first absent id. A root that is
 * not an AutoRelativeLayout fails the cast when the binding is built.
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

/**
 * View binding for the layout_account_userinfo layout.
 */
public final class LayoutAccountUserinfoBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and handed out only through getRoot; its type comes from the
   * cast in bind.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Each public field is final and set once by the constructor from a lookup that bind has already
   * checked for null, so callers can use these references without null checks.
   */
  @NonNull
  public final ImageView ivUserHead;

  @NonNull
  public final AutoLinearLayout layLogout;

  @NonNull
  public final AutoRelativeLayout layMembersOverdue;

  @NonNull
  public final AutoRelativeLayout layNotOpenMembers;

  @NonNull
  public final AutoLinearLayout layPasswordProtection;

  @NonNull
  public final AutoLinearLayout layPasswordProtectionCopy;

  @NonNull
  public final AutoLinearLayout layUserLogin;

  @NonNull
  public final AutoLinearLayout layUserPhone;

  @NonNull
  public final AutoRelativeLayout layVipMembers;

  @NonNull
  public final AutoTextView tvLogout;

  @NonNull
  public final AutoTextView tvPrivacyAgreement;

  @NonNull
  public final AutoTextView tvUserAgreement;

  @NonNull
  public final AutoTextView tvUserLogin;

  @NonNull
  public final AutoTextView tvUserLoginTip;

  @NonNull
  public final AutoTextView tvUserPhone;

  @NonNull
  public final AutoTextView tvVipPeriodValidity;

  /**
   * Private, so bind is the only way to get an instance; it stores the arguments as given and does
   * no checks of its own, relying on bind to have rejected every missing child.
   */
  private LayoutAccountUserinfoBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView ivUserHead, @NonNull AutoLinearLayout layLogout,
      @NonNull AutoRelativeLayout layMembersOverdue,
      @NonNull AutoRelativeLayout layNotOpenMembers,
      @NonNull AutoLinearLayout layPasswordProtection,
      @NonNull AutoLinearLayout layPasswordProtectionCopy,
      @NonNull AutoLinearLayout layUserLogin, @NonNull AutoLinearLayout layUserPhone,
      @NonNull AutoRelativeLayout layVipMembers, @NonNull AutoTextView tvLogout,
      @NonNull AutoTextView tvPrivacyAgreement, @NonNull AutoTextView tvUserAgreement,
      @NonNull AutoTextView tvUserLogin, @NonNull AutoTextView tvUserLoginTip,
      @NonNull AutoTextView tvUserPhone, @NonNull AutoTextView tvVipPeriodValidity) {
    this.rootView = rootView;
    this.ivUserHead = ivUserHead;
    this.layLogout = layLogout;
    this.layMembersOverdue = layMembersOverdue;
    this.layNotOpenMembers = layNotOpenMembers;
    this.layPasswordProtection = layPasswordProtection;
    this.layPasswordProtectionCopy = layPasswordProtectionCopy;
    this.layUserLogin = layUserLogin;
    this.layUserPhone = layUserPhone;
    this.layVipMembers = layVipMembers;
    this.tvLogout = tvLogout;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
    this.tvUserAgreement = tvUserAgreement;
    this.tvUserLogin = tvUserLogin;
    this.tvUserLoginTip = tvUserLoginTip;
    this.tvUserPhone = tvUserPhone;
    this.tvVipPeriodValidity = tvVipPeriodValidity;
  }

  /**
   * Returns the same object bind received. Callers that inflated with attachToParent false add
   * this view to a container themselves.
   */
  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the root gets no layout
   * parameters from a container and the caller must place it.
   */
  @NonNull
  public static LayoutAccountUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent throws a NullPointerException, because addView
   * is then called on parent directly.
   */
  @NonNull
  public static LayoutAccountUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent still supplies
    // layout parameters for the root, but the inflater returns the layout's own root rather than
    // the parent, and that root is the view bind must receive.
    View root = inflater.inflate(R.layout.layout_account_userinfo, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout root instead of the
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    // All child lookups happen in bind, so a layout lacking a required id fails here; when
    // attachToParent is true, the root is already inside parent at that point.
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere as well as one from inflate; it searches under rootView for
   * each expected id.
   */
  @NonNull
  public static LayoutAccountUserinfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its id.
    int id;
    // id is reassigned before every lookup, so after a break it holds exactly the id that failed,
    // and no lookup after the failing one is attempted.
    missingId: {
      id = R.id.iv_user_head;
      ImageView ivUserHead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHead == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so if lay_logout and tv_logout were both absent, only
      // lay_logout would be named in the exception.
      id = R.id.lay_logout;
      AutoLinearLayout layLogout = ViewBindings.findChildViewById(rootView, id);
      if (layLogout == null) {
        break missingId;
      }

      id = R.id.lay_members_overdue;
      AutoRelativeLayout layMembersOverdue = ViewBindings.findChildViewById(rootView, id);
      if (layMembersOverdue == null) {
        break missingId;
      }

      id = R.id.lay_not_open_members;
      AutoRelativeLayout layNotOpenMembers = ViewBindings.findChildViewById(rootView, id);
      if (layNotOpenMembers == null) {
        break missingId;
      }

      id = R.id.lay_password_protection;
      AutoLinearLayout layPasswordProtection = ViewBindings.findChildViewById(rootView, id);
      if (layPasswordProtection == null) {
        break missingId;
      }

      id = R.id.lay_password_protection_copy;
      AutoLinearLayout layPasswordProtectionCopy = ViewBindings.findChildViewById(rootView, id);
      if (layPasswordProtectionCopy == null) {
        break missingId;
      }

      id = R.id.lay_user_login;
      AutoLinearLayout layUserLogin = ViewBindings.findChildViewById(rootView, id);
      if (layUserLogin == null) {
        break missingId;
      }

      id = R.id.lay_user_phone;
      AutoLinearLayout layUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (layUserPhone == null) {
        break missingId;
      }

      id = R.id.lay_vip_members;
      AutoRelativeLayout layVipMembers = ViewBindings.findChildViewById(rootView, id);
      if (layVipMembers == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      AutoTextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_privacy_agreement;
      AutoTextView tvPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      AutoTextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_user_login;
      AutoTextView tvUserLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLogin == null) {
        break missingId;
      }

      id = R.id.tv_user_login_tip;
      AutoTextView tvUserLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLoginTip == null) {
        break missingId;
      }

      id = R.id.tv_user_phone;
      AutoTextView tvUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPhone == null) {
        break missingId;
      }

      id = R.id.tv_vip_period_validity;
      AutoTextView tvVipPeriodValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPeriodValidity == null) {
        break missingId;
      }

      // The cast comes last, after every child is found, so a root of another type throws
      // ClassCastException here rather than the missing-view exception.
      return new LayoutAccountUserinfoBinding((AutoRelativeLayout) rootView, ivUserHead, layLogout,
          layMembersOverdue, layNotOpenMembers, layPasswordProtection,
          layPasswordProtectionCopy, layUserLogin, layUserPhone, layVipMembers, tvLogout,
          tvPrivacyAgreement, tvUserAgreement, tvUserLogin, tvUserLoginTip, tvUserPhone,
          tvVipPeriodValidity);
    }
    // getResourceName gives the package:type/entry form, so when iv_user_head is absent the
    // message ends with ":id/iv_user_head".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it propagates out of inflate as well as bind without any
    // throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
