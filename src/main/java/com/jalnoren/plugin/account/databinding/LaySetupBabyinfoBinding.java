/*
 * Binds the lay_setup_babyinfo layout. inflate creates the tree and passes its root to bind, which
 * looks up twenty-one required descendants by id and builds the binding with the root cast to
 * AutoRelativeLayout. Unlike the field declarations, the constructor parameters follow bind's
 * lookup order, which is alphabetical by id name. The object holds only view references, and
 * callers use the public fields and getRoot. A layout without any one of the ids yields a
 * NullPointerException naming the first absent id instead of a binding.
 */
package com.jalnoren.plugin.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.account.R;
import com.superdo.magina.autolayout.widget.AutoEditText;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class LaySetupBabyinfoBinding implements ViewBinding {
  /**
   * Private root, exposed by getRoot and searched by every lookup in bind.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Bound to R.id.et_baby_birthday as an AutoTextView. babyBirthdayText further down comes from a
   * different id, tv_baby_birthday.
   */
  @NonNull
  public final AutoTextView babyBirthdayField;

  @NonNull
  public final AutoTextView babyBirthdayText;

  @NonNull
  public final ImageView closeImage;

  /**
   * An AutoRelativeLayout found under the root by R.id.lay_baby_info, held apart from rootView.
   */
  @NonNull
  public final AutoRelativeLayout babyInfoLayout;

  @NonNull
  public final ImageView femaleImage;

  @NonNull
  public final AutoLinearLayout femaleLayout;

  @NonNull
  public final AutoTextView femaleText;

  @NonNull
  public final AutoTextView genderText;

  /**
   * The only field typed AutoEditText, taken from R.id.et_baby_name.
   */
  @NonNull
  public final AutoEditText babyNameInput;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final AutoLinearLayout birthdayLayout;

  @NonNull
  public final AutoLinearLayout genderLayout;

  @NonNull
  public final AutoLinearLayout nameLayout;

  /**
   * Comes from tv_baby_name, a different id from the et_baby_name behind babyNameInput.
   */
  @NonNull
  public final AutoTextView nameText;

  @NonNull
  public final ImageView maleImage;

  @NonNull
  public final AutoLinearLayout maleLayout;

  @NonNull
  public final AutoTextView maleText;

  @NonNull
  public final AutoLinearLayout rightLayout;

  @NonNull
  public final AutoTextView saveText;

  /**
   * Typed as plain View, so only View members are reachable through it without a cast.
   */
  @NonNull
  public final View shadowView;

  @NonNull
  public final AutoTextView tipText;

  /**
   * Takes its arguments in bind's lookup order rather than field order. There are eight
   * AutoTextView and six AutoLinearLayout parameters, so a reordered argument still compiles but
   * attaches the wrong view to a field.
   */
  private LaySetupBabyinfoBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoTextView babyBirthdayField, @NonNull AutoEditText babyNameInput,
      @NonNull ImageView closeImage, @NonNull ImageView femaleImage, @NonNull ImageView headImage,
      @NonNull ImageView maleImage, @NonNull AutoRelativeLayout babyInfoLayout,
      @NonNull AutoLinearLayout femaleLayout, @NonNull AutoLinearLayout maleLayout,
      @NonNull AutoLinearLayout birthdayLayout, @NonNull AutoLinearLayout genderLayout,
      @NonNull AutoLinearLayout nameLayout, @NonNull AutoLinearLayout rightLayout,
      @NonNull View shadowView, @NonNull AutoTextView babyBirthdayText,
      @NonNull AutoTextView femaleText, @NonNull AutoTextView genderText,
      @NonNull AutoTextView maleText, @NonNull AutoTextView nameText,
      @NonNull AutoTextView saveText, @NonNull AutoTextView tipText) {
    this.rootView = rootView;
    this.babyBirthdayField = babyBirthdayField;
    this.babyNameInput = babyNameInput;
    this.closeImage = closeImage;
    this.femaleImage = femaleImage;
    this.headImage = headImage;
    this.maleImage = maleImage;
    this.babyInfoLayout = babyInfoLayout;
    this.femaleLayout = femaleLayout;
    this.maleLayout = maleLayout;
    this.birthdayLayout = birthdayLayout;
    this.genderLayout = genderLayout;
    this.nameLayout = nameLayout;
    this.rightLayout = rightLayout;
    this.shadowView = shadowView;
    this.babyBirthdayText = babyBirthdayText;
    this.femaleText = femaleText;
    this.genderText = genderText;
    this.maleText = maleText;
    this.nameText = nameText;
    this.saveText = saveText;
    this.tipText = tipText;
  }

  /**
   * Returns the root as AutoRelativeLayout, narrowing ViewBinding's View return type; it is the
   * same instance on each call.
   */
  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means nothing is attached and no LayoutParams are generated for the root.
   */
  @NonNull
  public static LaySetupBabyinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaySetupBabyinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies LayoutParams. When attachToParent is true it must be non-null,
    // because addView is called on it next.
    View root = inflater.inflate(R.layout.lay_setup_babyinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree, not only one from inflate. Lookups run in the same order as the
   * constructor's parameters and stop at the first null.
   */
  @NonNull
  public static LaySetupBabyinfoBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the exception.
    int id;
    // Every failed lookup breaks out with id still set to the id it tried. Example: a tree holding
    // all ids except lin_gender and tv_baby_tip stops at lin_gender, the eleventh lookup, and
    // tv_baby_tip is never checked.
    missingId: {
      id = R.id.et_baby_birthday;
      AutoTextView babyBirthdayField = ViewBindings.findChildViewById(rootView, id);
      if (babyBirthdayField == null) {
        break missingId;
      }

      id = R.id.et_baby_name;
      AutoEditText babyNameInput = ViewBindings.findChildViewById(rootView, id);
      if (babyNameInput == null) {
        break missingId;
      }

      id = R.id.img_baby_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.img_baby_female;
      ImageView femaleImage = ViewBindings.findChildViewById(rootView, id);
      if (femaleImage == null) {
        break missingId;
      }

      id = R.id.img_baby_head;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.img_baby_male;
      ImageView maleImage = ViewBindings.findChildViewById(rootView, id);
      if (maleImage == null) {
        break missingId;
      }

      id = R.id.lay_baby_info;
      AutoRelativeLayout babyInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (babyInfoLayout == null) {
        break missingId;
      }

      id = R.id.lin_baby_female;
      AutoLinearLayout femaleLayout = ViewBindings.findChildViewById(rootView, id);
      if (femaleLayout == null) {
        break missingId;
      }

      id = R.id.lin_baby_male;
      AutoLinearLayout maleLayout = ViewBindings.findChildViewById(rootView, id);
      if (maleLayout == null) {
        break missingId;
      }

      id = R.id.lin_birthday;
      AutoLinearLayout birthdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthdayLayout == null) {
        break missingId;
      }

      id = R.id.lin_gender;
      AutoLinearLayout genderLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.lin_name;
      AutoLinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.lin_right;
      AutoLinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.tv_baby_birthday;
      AutoTextView babyBirthdayText = ViewBindings.findChildViewById(rootView, id);
      if (babyBirthdayText == null) {
        break missingId;
      }

      id = R.id.tv_baby_female;
      AutoTextView femaleText = ViewBindings.findChildViewById(rootView, id);
      if (femaleText == null) {
        break missingId;
      }

      id = R.id.tv_baby_gender;
      AutoTextView genderText = ViewBindings.findChildViewById(rootView, id);
      if (genderText == null) {
        break missingId;
      }

      id = R.id.tv_baby_male;
      AutoTextView maleText = ViewBindings.findChildViewById(rootView, id);
      if (maleText == null) {
        break missingId;
      }

      id = R.id.tv_baby_name;
      AutoTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_baby_save;
      AutoTextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.tv_baby_tip;
      AutoTextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // The AutoRelativeLayout cast runs only after all twenty-one lookups succeed, so a complete
      // tree whose root is of another class throws ClassCastException.
      return new LaySetupBabyinfoBinding((AutoRelativeLayout) rootView, babyBirthdayField,
          babyNameInput, closeImage, femaleImage, headImage, maleImage, babyInfoLayout, femaleLayout,
          maleLayout, birthdayLayout, genderLayout, nameLayout, rightLayout, shadowView,
          babyBirthdayText, femaleText, genderText, maleText, nameText, saveText, tipText);
    }
    // The resolved name has the package:type/entry form. The String local shares its name with the
    // label, which Java allows because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
