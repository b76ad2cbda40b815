/*
 * Binds the views of the dialog_new_course_preview layout to typed, non-null fields, so callers
 * can reach them without their own findViewById calls. Both inflate methods turn the layout into a
 * view tree and pass its root to bind. bind looks up each required child by id in a fixed order,
 * then hands them all to the private constructor. It either returns a binding whose every field is
 * set, or throws naming the first id it could not find, so no partly filled binding is ever
 * returned. The root view is held twice: as rootLayout, which getRoot returns, and as the public
 * rootContent field.
 */
package com.jalnoren.plugin.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.main.R;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundRelativeLayout;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * Holds one final reference per required view; instances come only from bind, so each field is set
 * once and never changes afterwards.
 */
public final class DialogNewCoursePreviewBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind passes the same object here that it also
   * stores in rootContent.
   */
  @NonNull
  private final AutoRelativeLayout rootLayout;

  @NonNull
  public final AutoRelativeLayout dialogPackageBox;

  @NonNull
  public final ImageView dialogPackageCloseBtn;

  @NonNull
  public final ImageView dialogPackageGua;

  @NonNull
  public final ImageView dialogPackageStar1;

  @NonNull
  public final ImageView dialogPackageStar2;

  @NonNull
  public final ImageView dialogPackageStar3;

  @NonNull
  public final ImageView dialogPackageStar4;

  @NonNull
  public final ImageView dialogPackageStar5;

  @NonNull
  public final ImageView dialogPackageStar6;

  /**
   * The ivNewCoursePreview fields, like the other groups numbered 1 to 4, each come from a
   * separate id lookup; nothing in this class ties a numbered field to its same-numbered siblings
   * in other groups.
   */
  @NonNull
  public final AutoRoundImageView ivNewCoursePreview1;

  @NonNull
  public final AutoRoundImageView ivNewCoursePreview2;

  @NonNull
  public final AutoRoundImageView ivNewCoursePreview3;

  @NonNull
  public final AutoRoundImageView ivNewCoursePreview4;

  @NonNull
  public final AutoLinearLayout llTitleContent;

  @NonNull
  public final View maskView;

  @NonNull
  public final AutoRoundRelativeLayout rlLayoutNewCoursePreview1;

  @NonNull
  public final AutoRoundRelativeLayout rlLayoutNewCoursePreview2;

  @NonNull
  public final AutoRoundRelativeLayout rlLayoutNewCoursePreview3;

  @NonNull
  public final AutoRoundRelativeLayout rlLayoutNewCoursePreview4;

  /**
   * Not found by id like the other fields: bind casts the root view itself and stores it here, so
   * this is the same instance getRoot returns.
   */
  @NonNull
  public final AutoRelativeLayout rootContent;

  @NonNull
  public final AutoRelativeLayout rlLayoutWrapContent;

  @NonNull
  public final AutoRelativeLayout rlTitleBg;

  @NonNull
  public final AutoLinearLayout subCourseLl;

  @NonNull
  public final View titleBgView1;

  @NonNull
  public final View titleBgView2;

  @NonNull
  public final View titleBgView3;

  @NonNull
  public final View titleBgView4;

  @NonNull
  public final AutoTextView tvCourseTitle1;

  @NonNull
  public final AutoTextView tvCourseTitle2;

  @NonNull
  public final AutoTextView tvCourseTitle3;

  @NonNull
  public final AutoTextView tvCourseTitle4;

  @NonNull
  public final AutoStrokeTextView tvTitleNewCoursePreview;

  @NonNull
  public final View vTitleBell;

  @NonNull
  public final View viewVipIcon1;

  @NonNull
  public final View viewVipIcon2;

  @NonNull
  public final View viewVipIcon3;

  @NonNull
  public final View viewVipIcon4;

  /**
   * Private so that bind is the only way in; it copies every argument into its field without
   * checks, relying on bind having already rejected any null.
   */
  private DialogNewCoursePreviewBinding(@NonNull AutoRelativeLayout rootLayout,
      @NonNull AutoRelativeLayout dialogPackageBox, @NonNull ImageView dialogPackageCloseBtn,
      @NonNull ImageView dialogPackageGua, @NonNull ImageView dialogPackageStar1,
      @NonNull ImageView dialogPackageStar2, @NonNull ImageView dialogPackageStar3,
      @NonNull ImageView dialogPackageStar4, @NonNull ImageView dialogPackageStar5,
      @NonNull ImageView dialogPackageStar6, @NonNull AutoRoundImageView ivNewCoursePreview1,
      @NonNull AutoRoundImageView ivNewCoursePreview2,
      @NonNull AutoRoundImageView ivNewCoursePreview3,
      @NonNull AutoRoundImageView ivNewCoursePreview4, @NonNull AutoLinearLayout llTitleContent,
      @NonNull View maskView, @NonNull AutoRoundRelativeLayout rlLayoutNewCoursePreview1,
      @NonNull AutoRoundRelativeLayout rlLayoutNewCoursePreview2,
      @NonNull AutoRoundRelativeLayout rlLayoutNewCoursePreview3,
      @NonNull AutoRoundRelativeLayout rlLayoutNewCoursePreview4,
      @NonNull AutoRelativeLayout rootContent, @NonNull AutoRelativeLayout rlLayoutWrapContent,
      @NonNull AutoRelativeLayout rlTitleBg, @NonNull AutoLinearLayout subCourseLl,
      @NonNull View titleBgView1, @NonNull View titleBgView2, @NonNull View titleBgView3,
      @NonNull View titleBgView4, @NonNull AutoTextView tvCourseTitle1,
      @NonNull AutoTextView tvCourseTitle2, @NonNull AutoTextView tvCourseTitle3,
      @NonNull AutoTextView tvCourseTitle4, @NonNull AutoStrokeTextView tvTitleNewCoursePreview,
      @NonNull View vTitleBell, @NonNull View viewVipIcon1, @NonNull View viewVipIcon2,
      @NonNull View viewVipIcon3, @NonNull View viewVipIcon4) {
    this.rootLayout = rootLayout;
    this.dialogPackageBox = dialogPackageBox;
    this.dialogPackageCloseBtn = dialogPackageCloseBtn;
    this.dialogPackageGua = dialogPackageGua;
    this.dialogPackageStar1 = dialogPackageStar1;
    this.dialogPackageStar2 = dialogPackageStar2;
    this.dialogPackageStar3 = dialogPackageStar3;
    this.dialogPackageStar4 = dialogPackageStar4;
    this.dialogPackageStar5 = dialogPackageStar5;
    this.dialogPackageStar6 = dialogPackageStar6;
    this.ivNewCoursePreview1 = ivNewCoursePreview1;
    this.ivNewCoursePreview2 = ivNewCoursePreview2;
    this.ivNewCoursePreview3 = ivNewCoursePreview3;
    this.ivNewCoursePreview4 = ivNewCoursePreview4;
    this.llTitleContent = llTitleContent;
    this.maskView = maskView;
    this.rlLayoutNewCoursePreview1 = rlLayoutNewCoursePreview1;
    this.rlLayoutNewCoursePreview2 = rlLayoutNewCoursePreview2;
    this.rlLayoutNewCoursePreview3 = rlLayoutNewCoursePreview3;
    this.rlLayoutNewCoursePreview4 = rlLayoutNewCoursePreview4;
    this.rootContent = rootContent;
    this.rlLayoutWrapContent = rlLayoutWrapContent;
    this.rlTitleBg = rlTitleBg;
    this.subCourseLl = subCourseLl;
    this.titleBgView1 = titleBgView1;
    this.titleBgView2 = titleBgView2;
    this.titleBgView3 = titleBgView3;
    this.titleBgView4 = titleBgView4;
    this.tvCourseTitle1 = tvCourseTitle1;
    this.tvCourseTitle2 = tvCourseTitle2;
    this.tvCourseTitle3 = tvCourseTitle3;
    this.tvCourseTitle4 = tvCourseTitle4;
    this.tvTitleNewCoursePreview = tvTitleNewCoursePreview;
    this.vTitleBell = vTitleBell;
    this.viewVipIcon1 = viewVipIcon1;
    this.viewVipIcon2 = viewVipIcon2;
    this.viewVipIcon3 = viewVipIcon3;
    this.viewVipIcon4 = viewVipIcon4;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogNewCoursePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewCoursePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching: the parent only supplies
    // LayoutParams here, and the returned view stays the layout's root rather than the parent,
    // which is the view bind must receive.
    View root = inflater.inflate(R.layout.dialog_new_course_preview, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind throws, the unbound root is already a child
      // of the parent.
      parent.addView(root);
    }
    // Binds from the inflated root, not from the parent, so every lookup stays inside this
    // layout's own tree.
    return bind(root);
  }

  @NonNull
  public static DialogNewCoursePreviewBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id still in "id".
    int id;
    // A labeled block used as an early exit: the return at its end is reached only when all
    // lookups succeed, and any break falls through to the throw after the block.
    missingId: {
      // Each step writes id before its lookup, so after a break id holds exactly the failing one;
      // with several views missing, only the first in this order is reported, starting with
      // dialog_package_box.
      id = R.id.dialog_package_box;
      // findChildViewById searches the root's descendants, not the root itself, and its result is
      // cast to the declared type unchecked. A view with this id but a different class fails here
      // with ClassCastException, not through the missing-view path.
      AutoRelativeLayout dialogPackageBox = ViewBindings.findChildViewById(rootView, id);
      if (dialogPackageBox == null) {
        break missingId;
      }

      id = R.id.dialog_package_close_btn;
      ImageView dialogPackageCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogPackageCloseBtn == null) {
        break missingId;
      }

      id = R.id.dialog_package_gua;
      ImageView dialogPackageGua = ViewBindings.findChildViewById(rootView, id);
      if (dialogPackageGua == null) {
        break missingId;
      }

      id = R.id.dialog_package_star_1;
      ImageView dialogPackageStar1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogPackageStar1 == null) {
        break missingId;
      }

      id = R.id.dialog_package_star_2;
      ImageView dialogPackageStar2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogPackageStar2 == null) {
        break missingId;
      }

      id = R.id.dialog_package_star_3;
      ImageView dialogPackageStar3 = ViewBindings.findChildViewById(rootView, id);
      if (dialogPackageStar3 == null) {
        break missingId;
      }

      id = R.id.dialog_package_star_4;
      ImageView dialogPackageStar4 = ViewBindings.findChildViewById(rootView, id);
      if (dialogPackageStar4 == null) {
        break missingId;
      }

      id = R.id.dialog_package_star_5;
      ImageView dialogPackageStar5 = ViewBindings.findChildViewById(rootView, id);
      if (dialogPackageStar5 == null) {
        break missingId;
      }

      id = R.id.dialog_package_star_6;
      ImageView dialogPackageStar6 = ViewBindings.findChildViewById(rootView, id);
      if (dialogPackageStar6 == null) {
        break missingId;
      }

      id = R.id.ivNewCoursePreview1;
      AutoRoundImageView ivNewCoursePreview1 = ViewBindings.findChildViewById(rootView, id);
      if (ivNewCoursePreview1 == null) {
        break missingId;
      }

      id = R.id.ivNewCoursePreview2;
      AutoRoundImageView ivNewCoursePreview2 = ViewBindings.findChildViewById(rootView, id);
      if (ivNewCoursePreview2 == null) {
        break missingId;
      }

      id = R.id.ivNewCoursePreview3;
      AutoRoundImageView ivNewCoursePreview3 = ViewBindings.findChildViewById(rootView, id);
      if (ivNewCoursePreview3 == null) {
        break missingId;
      }

      id = R.id.ivNewCoursePreview4;
      AutoRoundImageView ivNewCoursePreview4 = ViewBindings.findChildViewById(rootView, id);
      if (ivNewCoursePreview4 == null) {
        break missingId;
      }

      id = R.id.ll_title_content;
      AutoLinearLayout llTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (llTitleContent == null) {
        break missingId;
      }

      // Declared as a plain View, so any view class at this id is accepted; only the typed lookups
      // can fail on class.
      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.rlLayoutNewCoursePreview1;
      AutoRoundRelativeLayout rlLayoutNewCoursePreview1 = ViewBindings.findChildViewById(rootView, id);
      if (rlLayoutNewCoursePreview1 == null) {
        break missingId;
      }

      id = R.id.rlLayoutNewCoursePreview2;
      AutoRoundRelativeLayout rlLayoutNewCoursePreview2 = ViewBindings.findChildViewById(rootView, id);
      if (rlLayoutNewCoursePreview2 == null) {
        break missingId;
      }

      id = R.id.rlLayoutNewCoursePreview3;
      AutoRoundRelativeLayout rlLayoutNewCoursePreview3 = ViewBindings.findChildViewById(rootView, id);
      if (rlLayoutNewCoursePreview3 == null) {
        break missingId;
      }

      id = R.id.rlLayoutNewCoursePreview4;
      AutoRoundRelativeLayout rlLayoutNewCoursePreview4 = ViewBindings.findChildViewById(rootView, id);
      if (rlLayoutNewCoursePreview4 == null) {
        break missingId;
      }

      // Taken from the root itself rather than by an id lookup, since findChildViewById only
      // searches below the root. A root of another type throws ClassCastException here, after all
      // the lookups above have already run.
      AutoRelativeLayout rootContent = (AutoRelativeLayout) rootView;

      id = R.id.rlLayoutWrapContent;
      AutoRelativeLayout rlLayoutWrapContent = ViewBindings.findChildViewById(rootView, id);
      if (rlLayoutWrapContent == null) {
        break missingId;
      }

      id = R.id.rl_title_bg;
      AutoRelativeLayout rlTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBg == null) {
        break missingId;
      }

      id = R.id.subCourseLl;
      AutoLinearLayout subCourseLl = ViewBindings.findChildViewById(rootView, id);
      if (subCourseLl == null) {
        break missingId;
      }

      id = R.id.titleBgView1;
      View titleBgView1 = ViewBindings.findChildViewById(rootView, id);
      if (titleBgView1 == null) {
        break missingId;
      }

      id = R.id.titleBgView2;
      View titleBgView2 = ViewBindings.findChildViewById(rootView, id);
      if (titleBgView2 == null) {
        break missingId;
      }

      id = R.id.titleBgView3;
      View titleBgView3 = ViewBindings.findChildViewById(rootView, id);
      if (titleBgView3 == null) {
        break missingId;
      }

      id = R.id.titleBgView4;
      View titleBgView4 = ViewBindings.findChildViewById(rootView, id);
      if (titleBgView4 == null) {
        break missingId;
      }

      id = R.id.tvCourseTitle1;
      AutoTextView tvCourseTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle1 == null) {
        break missingId;
      }

      id = R.id.tvCourseTitle2;
      AutoTextView tvCourseTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle2 == null) {
        break missingId;
      }

      id = R.id.tvCourseTitle3;
      AutoTextView tvCourseTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle3 == null) {
        break missingId;
      }

      id = R.id.tvCourseTitle4;
      AutoTextView tvCourseTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle4 == null) {
        break missingId;
      }

      id = R.id.tvTitleNewCoursePreview;
      AutoStrokeTextView tvTitleNewCoursePreview = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNewCoursePreview == null) {
        break missingId;
      }

      id = R.id.v_title_bell;
      View vTitleBell = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBell == null) {
        break missingId;
      }

      id = R.id.viewVipIcon1;
      View viewVipIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (viewVipIcon1 == null) {
        break missingId;
      }

      id = R.id.viewVipIcon2;
      View viewVipIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (viewVipIcon2 == null) {
        break missingId;
      }

      id = R.id.viewVipIcon3;
      View viewVipIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (viewVipIcon3 == null) {
        break missingId;
      }

      id = R.id.viewVipIcon4;
      View viewVipIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (viewVipIcon4 == null) {
        break missingId;
      }

      // Passes rootView twice, once as the root and once as rootContent, so both fields name one
      // object. The arguments must follow the constructor's parameter order exactly: many
      // neighbours share a type, so a swap would still compile.
      return new DialogNewCoursePreviewBinding((AutoRelativeLayout) rootView, dialogPackageBox,
          dialogPackageCloseBtn, dialogPackageGua, dialogPackageStar1, dialogPackageStar2,
          dialogPackageStar3, dialogPackageStar4, dialogPackageStar5, dialogPackageStar6,
          ivNewCoursePreview1, ivNewCoursePreview2, ivNewCoursePreview3, ivNewCoursePreview4,
          llTitleContent, maskView, rlLayoutNewCoursePreview1, rlLayoutNewCoursePreview2,
          rlLayoutNewCoursePreview3, rlLayoutNewCoursePreview4, rootContent, rlLayoutWrapContent,
          rlTitleBg, subCourseLl, titleBgView1, titleBgView2, titleBgView3, titleBgView4,
          tvCourseTitle1, tvCourseTitle2, tvCourseTitle3, tvCourseTitle4, tvTitleNewCoursePreview,
          vTitleBell, viewVipIcon1, viewVipIcon2, viewVipIcon3, viewVipIcon4);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so no caller ever holds a binding with empty fields; no
    // lookup after the failing one is attempted.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
