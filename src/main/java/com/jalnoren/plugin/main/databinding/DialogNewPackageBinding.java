/*
 * Binds the views of the dialog_new_package layout to typed, non-null fields. inflate produces the
 * view tree and passes its root to bind, which finds each of sixteen required children by id in a
 * fixed order. bind then either builds the binding through the private constructor or throws
 * naming the first id it could not find. Unlike the course-preview binding, the root is held only
 * in rootLayout and reached through getRoot.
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
import com.ralbetec.jalnoren.main.adapter.view.prefecture.PrefectureItemView;
import com.ralbetec.jalnoren.main.widgets.ribbon.RibbonView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 * Each field is assigned once by the private constructor, so any binding a caller holds has every
 * view set.
 */
public final class DialogNewPackageBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootLayout;

  @NonNull
  public final AutoRelativeLayout dialogPackageBox;

  @NonNull
  public final ImageView dialogPackageCloseBtn;

  @NonNull
  public final ImageView dialogPackageColourBottom1;

  @NonNull
  public final ImageView dialogPackageColourBottom2;

  @NonNull
  public final ImageView dialogPackageColourTop1;

  @NonNull
  public final ImageView dialogPackageColourTop2;

  /**
   * Looked up as PrefectureItemView, like dialogPackageRibbonView as RibbonView: the layout must
   * put that class at this id, or bind fails on the cast instead of reporting a missing view.
   */
  @NonNull
  public final PrefectureItemView dialogPackageContent;

  @NonNull
  public final ImageView dialogPackageGua;

  @NonNull
  public final ImageView dialogPackageHalo;

  @NonNull
  public final ImageView dialogPackageRay;

  @NonNull
  public final RibbonView dialogPackageRibbonView;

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

  /**
   * Only bind calls this, after every lookup has succeeded; the fields are copied as passed, in
   * this parameter order.
   */
  private DialogNewPackageBinding(@NonNull AutoRelativeLayout rootLayout,
      @NonNull AutoRelativeLayout dialogPackageBox, @NonNull ImageView dialogPackageCloseBtn,
      @NonNull ImageView dialogPackageColourBottom1, @NonNull ImageView dialogPackageColourBottom2,
      @NonNull ImageView dialogPackageColourTop1, @NonNull ImageView dialogPackageColourTop2,
      @NonNull PrefectureItemView dialogPackageContent, @NonNull ImageView dialogPackageGua,
      @NonNull ImageView dialogPackageHalo, @NonNull ImageView dialogPackageRay,
      @NonNull RibbonView dialogPackageRibbonView, @NonNull ImageView dialogPackageStar1,
      @NonNull ImageView dialogPackageStar2, @NonNull ImageView dialogPackageStar3,
      @NonNull ImageView dialogPackageStar4, @NonNull ImageView dialogPackageStar5) {
    this.rootLayout = rootLayout;
    this.dialogPackageBox = dialogPackageBox;
    this.dialogPackageCloseBtn = dialogPackageCloseBtn;
    this.dialogPackageColourBottom1 = dialogPackageColourBottom1;
    this.dialogPackageColourBottom2 = dialogPackageColourBottom2;
    this.dialogPackageColourTop1 = dialogPackageColourTop1;
    this.dialogPackageColourTop2 = dialogPackageColourTop2;
    this.dialogPackageContent = dialogPackageContent;
    this.dialogPackageGua = dialogPackageGua;
    this.dialogPackageHalo = dialogPackageHalo;
    this.dialogPackageRay = dialogPackageRay;
    this.dialogPackageRibbonView = dialogPackageRibbonView;
    this.dialogPackageStar1 = dialogPackageStar1;
    this.dialogPackageStar2 = dialogPackageStar2;
    this.dialogPackageStar3 = dialogPackageStar3;
    this.dialogPackageStar4 = dialogPackageStar4;
    this.dialogPackageStar5 = dialogPackageStar5;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogNewPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's root, which bind needs; the parent only lends
    // LayoutParams. When attaching, the root joins the parent before bind runs, so a failed bind
    // leaves it attached.
    View root = inflater.inflate(R.layout.dialog_new_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The same bind path as for any view inflated elsewhere, so both entry points share its
    // checks.
    return bind(root);
  }

  @NonNull
  public static DialogNewPackageBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id still in "id".
    int id;
    missingId: {
      // Order matters only for errors: with several views missing, the first in this sequence is
      // the one named, and id keeps its value through the break.
      id = R.id.dialog_package_box;
      AutoRelativeLayout dialogPackageBox = ViewBindings.findChildViewById(rootView, id);
      if (dialogPackageBox == null) {
        break missingId;
      }

      id = R.id.dialog_package_close_btn;
      ImageView dialogPackageCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogPackageCloseBtn == null) {
        break missingId;
      }

      id = R.id.dialog_package_colour_bottom_1;
      ImageView dialogPackageColourBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogPackageColourBottom1 == null) {
        break missingId;
      }

      id = R.id.dialog_package_colour_bottom_2;
      ImageView dialogPackageColourBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogPackageColourBottom2 == null) {
        break missingId;
      }

      id = R.id.dialog_package_colour_top_1;
      ImageView dialogPackageColourTop1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogPackageColourTop1 == null) {
        break missingId;
      }

      id = R.id.dialog_package_colour_top_2;
      ImageView dialogPackageColourTop2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogPackageColourTop2 == null) {
        break missingId;
      }

      id = R.id.dialog_package_content;
      PrefectureItemView dialogPackageContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogPackageContent == null) {
        break missingId;
      }

      id = R.id.dialog_package_gua;
      ImageView dialogPackageGua = ViewBindings.findChildViewById(rootView, id);
      if (dialogPackageGua == null) {
        break missingId;
      }

      id = R.id.dialog_package_halo;
      ImageView dialogPackageHalo = ViewBindings.findChildViewById(rootView, id);
      if (dialogPackageHalo == null) {
        break missingId;
      }

      id = R.id.dialog_package_ray;
      ImageView dialogPackageRay = ViewBindings.findChildViewById(rootView, id);
      if (dialogPackageRay == null) {
        break missingId;
      }

      id = R.id.dialog_package_ribbon_view;
      RibbonView dialogPackageRibbonView = ViewBindings.findChildViewById(rootView, id);
      if (dialogPackageRibbonView == null) {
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

      // The root is cast only here, after all lookups, so a root of another type throws
      // ClassCastException only once every child has been found. The arguments must follow the
      // constructor's order, which the compiler checks only by type.
      return new DialogNewPackageBinding((AutoRelativeLayout) rootView, dialogPackageBox,
          dialogPackageCloseBtn, dialogPackageColourBottom1, dialogPackageColourBottom2,
          dialogPackageColourTop1, dialogPackageColourTop2, dialogPackageContent, dialogPackageGua,
          dialogPackageHalo, dialogPackageRay, dialogPackageRibbonView, dialogPackageStar1,
          dialogPackageStar2, dialogPackageStar3, dialogPackageStar4, dialogPackageStar5);
    }
    // Reached only by a break, with id still holding the failing lookup; getResourceName gives its
    // full package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
