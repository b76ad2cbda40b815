/*
 * Binds the dialog_home_update_baby_vertical_info layout to typed fields. inflate creates the view
 * tree and hands its root to bind. bind looks up twenty-four required descendants by id and passes
 * them, with the root cast to RelativeLayout, to the private constructor. The resulting object
 * only holds references and changes no view itself; callers read the public final fields and
 * getRoot. A layout lacking any one of the ids fails in bind with a NullPointerException naming
 * the first absent id, so no binding is ever built with a field left unfilled.
 */
package com.jalnoren.plugin.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.account.R;

public final class DialogHomeUpdateBabyVerticalInfoBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot; it is also the view that
   * every id lookup in bind searches under.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView babyAgeText;

  /**
   * Bound to R.id.et_baby_birthday but typed as TextView, so only TextView members are reachable
   * through it without a cast.
   */
  @NonNull
  public final TextView babyBirthdayEdit;

  @NonNull
  public final TextView babyBirthdayText;

  @NonNull
  public final ImageView babyCloseImage;

  @NonNull
  public final RelativeLayout babyInfoLayout;

  @NonNull
  public final ImageView femaleImage;

  @NonNull
  public final LinearLayout femaleLayout;

  @NonNull
  public final TextView femaleText;

  @NonNull
  public final ImageView gameTimeImage;

  @NonNull
  public final LinearLayout gameTimeLayout;

  @NonNull
  public final TextView gameTimeText;

  @NonNull
  public final TextView gameTimeTip1Text;

  @NonNull
  public final TextView gameTimeTip2Text;

  @NonNull
  public final ImageView maleImage;

  @NonNull
  public final LinearLayout maleLayout;

  @NonNull
  public final TextView maleText;

  /**
   * rightLayout and rightLayout1 to rightLayout3 come from lin_right and lin_right1 to lin_right3
   * respectively.
   */
  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final LinearLayout rightLayout1;

  @NonNull
  public final LinearLayout rightLayout2;

  @NonNull
  public final LinearLayout rightLayout3;

  @NonNull
  public final TextView saveText;

  /**
   * Held as a plain View because bind looks it up with no narrower type, so only View members
   * apply.
   */
  @NonNull
  public final View shadowView;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters come in alphabetical order of field name, and many share the type TextView or
   * LinearLayout. A swapped argument in bind would therefore compile yet wire the wrong view to a
   * field; each argument is stored as given.
   */
  private DialogHomeUpdateBabyVerticalInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView babyAgeText, @NonNull TextView babyBirthdayEdit,
      @NonNull TextView babyBirthdayText, @NonNull ImageView babyCloseImage,
      @NonNull RelativeLayout babyInfoLayout, @NonNull ImageView femaleImage,
      @NonNull LinearLayout femaleLayout, @NonNull TextView femaleText,
      @NonNull ImageView gameTimeImage, @NonNull LinearLayout gameTimeLayout,
      @NonNull TextView gameTimeText, @NonNull TextView gameTimeTip1Text,
      @NonNull TextView gameTimeTip2Text, @NonNull ImageView maleImage,
      @NonNull LinearLayout maleLayout, @NonNull TextView maleText,
      @NonNull LinearLayout rightLayout, @NonNull LinearLayout rightLayout1,
      @NonNull LinearLayout rightLayout2, @NonNull LinearLayout rightLayout3,
      @NonNull TextView saveText, @NonNull View shadowView, @NonNull TextView tipText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.babyAgeText = babyAgeText;
    this.babyBirthdayEdit = babyBirthdayEdit;
    this.babyBirthdayText = babyBirthdayText;
    this.babyCloseImage = babyCloseImage;
    this.babyInfoLayout = babyInfoLayout;
    this.femaleImage = femaleImage;
    this.femaleLayout = femaleLayout;
    this.femaleText = femaleText;
    this.gameTimeImage = gameTimeImage;
    this.gameTimeLayout = gameTimeLayout;
    this.gameTimeText = gameTimeText;
    this.gameTimeTip1Text = gameTimeTip1Text;
    this.gameTimeTip2Text = gameTimeTip2Text;
    this.maleImage = maleImage;
    this.maleLayout = maleLayout;
    this.maleText = maleText;
    this.rightLayout = rightLayout;
    this.rightLayout1 = rightLayout1;
    this.rightLayout2 = rightLayout2;
    this.rightLayout3 = rightLayout3;
    this.saveText = saveText;
    this.shadowView = shadowView;
    this.tipText = tipText;
    this.titleText = titleText;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to RelativeLayout so callers need no cast,
   * and returns the same instance on every call.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the tree is not attached, and the inflater has no parent to build LayoutParams
   * from, so the root's layout_ attributes yield no LayoutParams here.
   */
  @NonNull
  public static DialogHomeUpdateBabyVerticalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeUpdateBabyVerticalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build matching LayoutParams from it
    // while leaving attachment to the next step. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_home_update_baby_vertical_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a tree missing an id still throws even though it has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Can be called on any existing view tree, not only one from inflate. Lookups go in alphabetical
   * order of id name and stop at the first null.
   */
  @NonNull
  public static DialogHomeUpdateBabyVerticalInfoBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor call; since
    // the block ends in a return, control reaches the lines after it only through a break.
    // Example: if only tv_baby_save is absent, the first twenty-one lookups pass, id holds
    // R.id.tv_baby_save at the break, and the exception text ends with that id's resource name.
    missingId: {
      id = R.id.et_baby_birthday;
      TextView babyBirthdayEdit = ViewBindings.findChildViewById(rootView, id);
      if (babyBirthdayEdit == null) {
        break missingId;
      }

      id = R.id.img_baby_close;
      ImageView babyCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (babyCloseImage == null) {
        break missingId;
      }

      id = R.id.img_baby_female;
      ImageView femaleImage = ViewBindings.findChildViewById(rootView, id);
      if (femaleImage == null) {
        break missingId;
      }

      id = R.id.img_baby_game_time;
      ImageView gameTimeImage = ViewBindings.findChildViewById(rootView, id);
      if (gameTimeImage == null) {
        break missingId;
      }

      id = R.id.img_baby_male;
      ImageView maleImage = ViewBindings.findChildViewById(rootView, id);
      if (maleImage == null) {
        break missingId;
      }

      id = R.id.lay_baby_info;
      RelativeLayout babyInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (babyInfoLayout == null) {
        break missingId;
      }

      id = R.id.lin_baby_female;
      LinearLayout femaleLayout = ViewBindings.findChildViewById(rootView, id);
      if (femaleLayout == null) {
        break missingId;
      }

      id = R.id.lin_baby_game_time;
      LinearLayout gameTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameTimeLayout == null) {
        break missingId;
      }

      id = R.id.lin_baby_male;
      LinearLayout maleLayout = ViewBindings.findChildViewById(rootView, id);
      if (maleLayout == null) {
        break missingId;
      }

      id = R.id.lin_right;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.lin_right1;
      LinearLayout rightLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout1 == null) {
        break missingId;
      }

      id = R.id.lin_right2;
      LinearLayout rightLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout2 == null) {
        break missingId;
      }

      id = R.id.lin_right3;
      LinearLayout rightLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout3 == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.tv_baby_age;
      TextView babyAgeText = ViewBindings.findChildViewById(rootView, id);
      if (babyAgeText == null) {
        break missingId;
      }

      id = R.id.tv_baby_birthday;
      TextView babyBirthdayText = ViewBindings.findChildViewById(rootView, id);
      if (babyBirthdayText == null) {
        break missingId;
      }

      id = R.id.tv_baby_female;
      TextView femaleText = ViewBindings.findChildViewById(rootView, id);
      if (femaleText == null) {
        break missingId;
      }

      id = R.id.tv_baby_game_time;
      TextView gameTimeText = ViewBindings.findChildViewById(rootView, id);
      if (gameTimeText == null) {
        break missingId;
      }

      id = R.id.tv_baby_game_time_tip1;
      TextView gameTimeTip1Text = ViewBindings.findChildViewById(rootView, id);
      if (gameTimeTip1Text == null) {
        break missingId;
      }

      id = R.id.tv_baby_game_time_tip2;
      TextView gameTimeTip2Text = ViewBindings.findChildViewById(rootView, id);
      if (gameTimeTip2Text == null) {
        break missingId;
      }

      id = R.id.tv_baby_male;
      TextView maleText = ViewBindings.findChildViewById(rootView, id);
      if (maleText == null) {
        break missingId;
      }

      id = R.id.tv_baby_save;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.tv_baby_tip;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.tv_baby_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast happens only after all twenty-four lookups succeed. A root of another class with
      // every id present therefore throws ClassCastException rather than the missing-view error.
      return new DialogHomeUpdateBabyVerticalInfoBinding((RelativeLayout) rootView, babyAgeText,
          babyBirthdayEdit, babyBirthdayText, babyCloseImage, babyInfoLayout, femaleImage,
          femaleLayout, femaleText, gameTimeImage, gameTimeLayout, gameTimeText, gameTimeTip1Text,
          gameTimeTip2Text, maleImage, maleLayout, maleText, rightLayout, rightLayout1, rightLayout2,
          rightLayout3, saveText, shadowView, tipText, titleText);
    }
    // getResourceName returns the package:type/entry form, so the message names the exact id. The
    // local missingId can share its name with the block label because Java keeps labels and
    // variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
