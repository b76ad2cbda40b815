/*
 * Gathers typed references to the views of the pc_account_fragment_babyinfo layout: text rows,
 * arrow icons, a name input, and several WheelListView instances inside two editor containers.
 * inflate builds the view tree and hands it to bind. bind finds 28 views by id, casts the root
 * once more for the container field, and passes everything to the private constructor. If any
 * lookup returns null, bind stops and throws an exception naming that id. An instance therefore
 * exists only when the whole layout matched.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.account.widget.pickers.WheelListView;
import com.jalnoren.plugin.parentcenter.R;
import com.superdo.magina.autolayout.widget.AutoEditText;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * Holds one final reference per required view. All 29 public fields are set once in the
 * constructor and never reassigned.
 */
public final class PcAccountFragmentBabyinfoBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Along with monthWheel and yearWheel, this is one of three WheelListView references, each bound
   * to its own id (day_view, month_view, year_view). The views are only found here, not
   * configured.
   */
  @NonNull
  public final WheelListView dayWheel;

  @NonNull
  public final AutoEditText nameInput;

  @NonNull
  public final ImageView ageArrow;

  @NonNull
  public final ImageView birthdayArrow;

  @NonNull
  public final ImageView nameArrow;

  @NonNull
  public final AutoRelativeLayout ageRow;

  @NonNull
  public final AutoRelativeLayout birthdayRow;

  @NonNull
  public final AutoLinearLayout babyInfoLayout;

  @NonNull
  public final AutoRelativeLayout nameRow;

  /**
   * This is the same object as rootView and getRoot(). bind produces it by casting the root, not
   * by an id lookup.
   */
  @NonNull
  public final AutoRelativeLayout container;

  @NonNull
  public final LinearLayout wheelLayout;

  @NonNull
  public final WheelListView monthWheel;

  @NonNull
  public final AutoRelativeLayout ageTitleRow;

  @NonNull
  public final AutoRelativeLayout genderTitleRow;

  @NonNull
  public final LinearLayout sexLayout;

  @NonNull
  public final WheelListView sexWheel;

  @NonNull
  public final AutoTextView ageCancel;

  @NonNull
  public final AutoTextView ageOk;

  @NonNull
  public final AutoTextView ageTitle;

  @NonNull
  public final AutoTextView babyAgeText;

  @NonNull
  public final AutoTextView birthdayText;

  @NonNull
  public final AutoTextView infoTagText;

  @NonNull
  public final AutoTextView genderCancel;

  @NonNull
  public final AutoTextView genderOk;

  @NonNull
  public final AutoTextView genderTitle;

  @NonNull
  public final AutoTextView notCompleteText;

  /**
   * The field is named after the view_age_editor id. The constructor stores its ageEditor argument
   * here and its genderEditor argument in viewGenderEditor.
   */
  @NonNull
  public final AutoRelativeLayout viewAgeEditor;

  @NonNull
  public final AutoRelativeLayout viewGenderEditor;

  @NonNull
  public final WheelListView yearWheel;

  /**
   * The argument order must match bind's call exactly. Many parameters share a type, such as the
   * many AutoTextView ones, so swapping two of them would still compile and would silently put the
   * wrong view in a field.
   */
  private PcAccountFragmentBabyinfoBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull WheelListView dayWheel, @NonNull AutoEditText nameInput, @NonNull ImageView ageArrow,
      @NonNull ImageView birthdayArrow, @NonNull ImageView nameArrow,
      @NonNull AutoRelativeLayout ageRow, @NonNull AutoRelativeLayout birthdayRow,
      @NonNull AutoLinearLayout babyInfoLayout, @NonNull AutoRelativeLayout nameRow,
      @NonNull AutoRelativeLayout container, @NonNull LinearLayout wheelLayout,
      @NonNull WheelListView monthWheel, @NonNull AutoRelativeLayout ageTitleRow,
      @NonNull AutoRelativeLayout genderTitleRow, @NonNull LinearLayout sexLayout,
      @NonNull WheelListView sexWheel, @NonNull AutoTextView ageCancel, @NonNull AutoTextView ageOk,
      @NonNull AutoTextView ageTitle, @NonNull AutoTextView babyAgeText,
      @NonNull AutoTextView birthdayText, @NonNull AutoTextView infoTagText,
      @NonNull AutoTextView genderCancel, @NonNull AutoTextView genderOk,
      @NonNull AutoTextView genderTitle, @NonNull AutoTextView notCompleteText,
      @NonNull AutoRelativeLayout ageEditor, @NonNull AutoRelativeLayout genderEditor,
      @NonNull WheelListView yearWheel) {
    this.rootView = rootView;
    this.dayWheel = dayWheel;
    this.nameInput = nameInput;
    this.ageArrow = ageArrow;
    this.birthdayArrow = birthdayArrow;
    this.nameArrow = nameArrow;
    this.ageRow = ageRow;
    this.birthdayRow = birthdayRow;
    this.babyInfoLayout = babyInfoLayout;
    this.nameRow = nameRow;
    this.container = container;
    this.wheelLayout = wheelLayout;
    this.monthWheel = monthWheel;
    this.ageTitleRow = ageTitleRow;
    this.genderTitleRow = genderTitleRow;
    this.sexLayout = sexLayout;
    this.sexWheel = sexWheel;
    this.ageCancel = ageCancel;
    this.ageOk = ageOk;
    this.ageTitle = ageTitle;
    this.babyAgeText = babyAgeText;
    this.birthdayText = birthdayText;
    this.infoTagText = infoTagText;
    this.genderCancel = genderCancel;
    this.genderOk = genderOk;
    this.genderTitle = genderTitle;
    this.notCompleteText = notCompleteText;
    this.viewAgeEditor = ageEditor;
    this.viewGenderEditor = genderEditor;
    this.yearWheel = yearWheel;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent with attach false means the root's own layout attributes are not turned into
   * layout params until a caller adds the view somewhere.
   */
  @NonNull
  public static PcAccountFragmentBabyinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated against parent only to get matching layout params. Attaching happens
   * separately below, and only if attachToParent is true, in which case parent must be non-null.
   */
  @NonNull
  public static PcAccountFragmentBabyinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pc_account_fragment_babyinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcAccountFragmentBabyinfoBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block to the shared error path. id keeps the value that
    // failed.
    missingId: {
      // Lookups run in the alphabetical order of the id names, from day_view to year_view. That
      // order decides which id is reported when several are missing.
      id = R.id.day_view;
      // findChildViewById searches below rootView. The assignment casts the result, so a view of
      // another class under an id throws ClassCastException instead of the missing-view exception.
      WheelListView dayWheel = ViewBindings.findChildViewById(rootView, id);
      if (dayWheel == null) {
        break missingId;
      }

      id = R.id.et_baby_name;
      AutoEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.iv_baby_age_arrow;
      ImageView ageArrow = ViewBindings.findChildViewById(rootView, id);
      if (ageArrow == null) {
        break missingId;
      }

      id = R.id.iv_baby_birthday_arrow;
      ImageView birthdayArrow = ViewBindings.findChildViewById(rootView, id);
      if (birthdayArrow == null) {
        break missingId;
      }

      id = R.id.iv_baby_name_arrow;
      ImageView nameArrow = ViewBindings.findChildViewById(rootView, id);
      if (nameArrow == null) {
        break missingId;
      }

      id = R.id.lay_baby_age;
      AutoRelativeLayout ageRow = ViewBindings.findChildViewById(rootView, id);
      if (ageRow == null) {
        break missingId;
      }

      id = R.id.lay_baby_birthday;
      AutoRelativeLayout birthdayRow = ViewBindings.findChildViewById(rootView, id);
      if (birthdayRow == null) {
        break missingId;
      }

      id = R.id.lay_baby_info;
      AutoLinearLayout babyInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (babyInfoLayout == null) {
        break missingId;
      }

      id = R.id.lay_baby_name;
      AutoRelativeLayout nameRow = ViewBindings.findChildViewById(rootView, id);
      if (nameRow == null) {
        break missingId;
      }

      // The root cast sits between the lay_baby_name and lay_wl lookups. A root of the wrong class
      // is only detected after the first nine lookups succeed, and a missing id among those nine
      // is reported first.
      AutoRelativeLayout container = (AutoRelativeLayout) rootView;

      id = R.id.lay_wl;
      // Both wheelLayout and sexLayout are typed as plain LinearLayout, unlike the Auto variants
      // used for the other containers. The layout must hold a LinearLayout or subclass under these
      // ids for the cast to pass.
      LinearLayout wheelLayout = ViewBindings.findChildViewById(rootView, id);
      if (wheelLayout == null) {
        break missingId;
      }

      id = R.id.month_view;
      WheelListView monthWheel = ViewBindings.findChildViewById(rootView, id);
      if (monthWheel == null) {
        break missingId;
      }

      id = R.id.rel_age_title;
      AutoRelativeLayout ageTitleRow = ViewBindings.findChildViewById(rootView, id);
      if (ageTitleRow == null) {
        break missingId;
      }

      id = R.id.rel_gender_title;
      AutoRelativeLayout genderTitleRow = ViewBindings.findChildViewById(rootView, id);
      if (genderTitleRow == null) {
        break missingId;
      }

      id = R.id.sex_lay;
      LinearLayout sexLayout = ViewBindings.findChildViewById(rootView, id);
      if (sexLayout == null) {
        break missingId;
      }

      id = R.id.sex_view;
      WheelListView sexWheel = ViewBindings.findChildViewById(rootView, id);
      if (sexWheel == null) {
        break missingId;
      }

      id = R.id.tv_ae_cancel;
      AutoTextView ageCancel = ViewBindings.findChildViewById(rootView, id);
      if (ageCancel == null) {
        break missingId;
      }

      id = R.id.tv_ae_ok;
      AutoTextView ageOk = ViewBindings.findChildViewById(rootView, id);
      if (ageOk == null) {
        break missingId;
      }

      id = R.id.tv_ae_title;
      AutoTextView ageTitle = ViewBindings.findChildViewById(rootView, id);
      if (ageTitle == null) {
        break missingId;
      }

      id = R.id.tv_baby_age;
      AutoTextView babyAgeText = ViewBindings.findChildViewById(rootView, id);
      if (babyAgeText == null) {
        break missingId;
      }

      id = R.id.tv_baby_birthday;
      AutoTextView birthdayText = ViewBindings.findChildViewById(rootView, id);
      if (birthdayText == null) {
        break missingId;
      }

      id = R.id.tv_baby_info_tag;
      AutoTextView infoTagText = ViewBindings.findChildViewById(rootView, id);
      if (infoTagText == null) {
        break missingId;
      }

      id = R.id.tv_ge_cancel;
      AutoTextView genderCancel = ViewBindings.findChildViewById(rootView, id);
      if (genderCancel == null) {
        break missingId;
      }

      id = R.id.tv_ge_ok;
      AutoTextView genderOk = ViewBindings.findChildViewById(rootView, id);
      if (genderOk == null) {
        break missingId;
      }

      id = R.id.tv_ge_title;
      AutoTextView genderTitle = ViewBindings.findChildViewById(rootView, id);
      if (genderTitle == null) {
        break missingId;
      }

      id = R.id.tv_not_complete;
      AutoTextView notCompleteText = ViewBindings.findChildViewById(rootView, id);
      if (notCompleteText == null) {
        break missingId;
      }

      id = R.id.view_age_editor;
      AutoRelativeLayout ageEditor = ViewBindings.findChildViewById(rootView, id);
      if (ageEditor == null) {
        break missingId;
      }

      id = R.id.view_gender_editor;
      AutoRelativeLayout genderEditor = ViewBindings.findChildViewById(rootView, id);
      if (genderEditor == null) {
        break missingId;
      }

      id = R.id.year_view;
      WheelListView yearWheel = ViewBindings.findChildViewById(rootView, id);
      if (yearWheel == null) {
        break missingId;
      }

      // rootView is cast again here. This cannot fail, because the same cast already succeeded
      // when container was assigned, so container and getRoot() return one object.
      return new PcAccountFragmentBabyinfoBinding((AutoRelativeLayout) rootView, dayWheel, nameInput,
          ageArrow, birthdayArrow, nameArrow, ageRow, birthdayRow, babyInfoLayout, nameRow,
          container, wheelLayout, monthWheel, ageTitleRow, genderTitleRow, sexLayout, sexWheel,
          ageCancel, ageOk, ageTitle, babyAgeText, birthdayText, infoTagText, genderCancel,
          genderOk, genderTitle, notCompleteText, ageEditor, genderEditor, yearWheel);
    }
    // The failing id is converted to its full resource name, in the form package:id/entry. For
    // example, if tv_ae_ok and year_view were both absent, the search stops at tv_ae_ok, and the
    // message names only that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
