/*
 * Binds the fragment_account_hqy layout to typed references for its root and fourteen descendants:
 * images, containers and text views. inflate builds the tree from that layout and gives the root
 * to bind. bind looks up each descendant by id, in field order, and stops at the first miss. One
 * public field, container, is not a descendant: bind fills it with the root itself, so container
 * and getRoot return the same object. The holder's fields are final and set once in the private
 * constructor, so a holder exists only when every lookup has succeeded.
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
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class FragmentAccountHqyBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView ivBabyEditor;

  @NonNull
  public final AutoRoundImageView ivHead;

  /**
   * Holds the same object as rootView. bind assigns the cast root here instead of searching for a
   * child, so no missing-id check exists for it.
   */
  @NonNull
  public final AutoRelativeLayout container;

  @NonNull
  public final AutoLinearLayout linAccountManager;

  @NonNull
  public final AutoLinearLayout linScr;

  @NonNull
  public final AutoRelativeLayout relBaby;

  @NonNull
  public final AutoTextView tvAccountManager;

  @NonNull
  public final AutoTextView tvBirthday;

  @NonNull
  public final AutoTextView tvLogin;

  @NonNull
  public final AutoTextView tvName;

  @NonNull
  public final AutoTextView tvNoLoginTip;

  @NonNull
  public final AutoTextView tvPhone;

  @NonNull
  public final AutoTextView tvPrivacyAgreement;

  @NonNull
  public final AutoTextView tvSex;

  @NonNull
  public final AutoTextView tvUserAgreement;

  private FragmentAccountHqyBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView ivBabyEditor, @NonNull AutoRoundImageView ivHead,
      @NonNull AutoRelativeLayout container, @NonNull AutoLinearLayout linAccountManager,
      @NonNull AutoLinearLayout linScr, @NonNull AutoRelativeLayout relBaby,
      @NonNull AutoTextView tvAccountManager, @NonNull AutoTextView tvBirthday,
      @NonNull AutoTextView tvLogin, @NonNull AutoTextView tvName,
      @NonNull AutoTextView tvNoLoginTip, @NonNull AutoTextView tvPhone,
      @NonNull AutoTextView tvPrivacyAgreement, @NonNull AutoTextView tvSex,
      @NonNull AutoTextView tvUserAgreement) {
    this.rootView = rootView;
    this.ivBabyEditor = ivBabyEditor;
    this.ivHead = ivHead;
    this.container = container;
    this.linAccountManager = linAccountManager;
    this.linScr = linScr;
    this.relBaby = relBaby;
    this.tvAccountManager = tvAccountManager;
    this.tvBirthday = tvBirthday;
    this.tvLogin = tvLogin;
    this.tvName = tvName;
    this.tvNoLoginTip = tvNoLoginTip;
    this.tvPhone = tvPhone;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
    this.tvSex = tvSex;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountHqyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params until
    // the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountHqyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced false, so parent only supplies layout params. Attaching happens in the
    // explicit addView below, which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_account_hqy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountHqyBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break carries the first missing view's id to
    // the throw. For example, if every view through tv_login is found but tv_name is absent, id is
    // R.id.tv_name, and tv_no_login_tip through tv_user_agreement are never searched.
    missingId: {
      id = R.id.iv_baby_editor;
      ImageView ivBabyEditor = ViewBindings.findChildViewById(rootView, id);
      if (ivBabyEditor == null) {
        break missingId;
      }

      id = R.id.iv_head;
      AutoRoundImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      // The root is cast here, after only iv_baby_editor and iv_head have been checked. A root
      // that is not an AutoRelativeLayout therefore throws ClassCastException at this point,
      // before the remaining lookups, and id is left unchanged for this step.
      AutoRelativeLayout container = (AutoRelativeLayout) rootView;

      id = R.id.lin_account_manager;
      AutoLinearLayout linAccountManager = ViewBindings.findChildViewById(rootView, id);
      if (linAccountManager == null) {
        break missingId;
      }

      // The lookups below proceed exactly like the ones above: each assigns id, searches, and
      // breaks on null. Reordering them changes which id is reported when several views are
      // missing.
      id = R.id.lin_scr;
      AutoLinearLayout linScr = ViewBindings.findChildViewById(rootView, id);
      if (linScr == null) {
        break missingId;
      }

      id = R.id.rel_baby;
      AutoRelativeLayout relBaby = ViewBindings.findChildViewById(rootView, id);
      if (relBaby == null) {
        break missingId;
      }

      id = R.id.tv_account_manager;
      AutoTextView tvAccountManager = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountManager == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      AutoTextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_login;
      AutoTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AutoTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_no_login_tip;
      AutoTextView tvNoLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLoginTip == null) {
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

      id = R.id.tv_sex;
      AutoTextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      AutoTextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // The root is cast again and passed alongside container. Both arguments are the same object,
      // so rootView and container always match.
      return new FragmentAccountHqyBinding((AutoRelativeLayout) rootView, ivBabyEditor, ivHead,
          container, linAccountManager, linScr, relBaby, tvAccountManager, tvBirthday, tvLogin,
          tvName, tvNoLoginTip, tvPhone, tvPrivacyAgreement, tvSex, tvUserAgreement);
    }
    // Reached only through a break. The numeric id is turned into its readable resource name, and
    // callers receive a NullPointerException naming the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
