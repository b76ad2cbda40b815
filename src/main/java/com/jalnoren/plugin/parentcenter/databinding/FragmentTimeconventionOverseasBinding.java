/*
 * Gives typed access to the views of the fragment_timeconvention_overseas layout, whose root is an
 * AutoRelativeLayout. The layout holds two BBOverseasSeekBar controls, their AutoTextView labels,
 * a title box and a rest-switch image. The inflate overloads create the root and pass it to bind.
 * bind finds ten children by id in a fixed order and returns a binding holding them, or throws
 * with the name of the first missing id.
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
import com.jalnoren.plugin.parentcenter.widget.BBOverseasSeekBar;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * Built only through bind, since the constructor is private. All fields are final, so the view
 * references never change after binding.
 */
public final class FragmentTimeconventionOverseasBinding implements ViewBinding {
  /**
   * The root is typed as AutoRelativeLayout, so bind casts the given view to that class. A root of
   * any other class fails with ClassCastException.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoLinearLayout allTitleBox;

  @NonNull
  public final ImageView ivRestSwitch;

  @NonNull
  public final AutoLinearLayout linEveryday1;

  @NonNull
  public final View lineEveryday;

  /**
   * Despite matching the other layout's rl_everyday id, this view is an AutoLinearLayout here, and
   * bind casts it accordingly.
   */
  @NonNull
  public final AutoLinearLayout rlEveryday;

  @NonNull
  public final BBOverseasSeekBar sbEverydayResttime;

  @NonNull
  public final BBOverseasSeekBar sbEverydayUsetime;

  /**
   * Filled with the root view itself rather than a child, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final AutoRelativeLayout timeConventionOverSeas;

  @NonNull
  public final AutoTextView tvEverydayResttime;

  @NonNull
  public final AutoTextView tvEverydayTitle;

  @NonNull
  public final AutoTextView tvUsetime;

  /**
   * Only stores what bind resolved; it performs no checks, so the non-null fields depend on bind's
   * null tests.
   */
  private FragmentTimeconventionOverseasBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoLinearLayout allTitleBox, @NonNull ImageView ivRestSwitch,
      @NonNull AutoLinearLayout linEveryday1, @NonNull View lineEveryday,
      @NonNull AutoLinearLayout rlEveryday, @NonNull BBOverseasSeekBar sbEverydayResttime,
      @NonNull BBOverseasSeekBar sbEverydayUsetime,
      @NonNull AutoRelativeLayout timeConventionOverSeas,
      @NonNull AutoTextView tvEverydayResttime, @NonNull AutoTextView tvEverydayTitle,
      @NonNull AutoTextView tvUsetime) {
    this.rootView = rootView;
    this.allTitleBox = allTitleBox;
    this.ivRestSwitch = ivRestSwitch;
    this.linEveryday1 = linEveryday1;
    this.lineEveryday = lineEveryday;
    this.rlEveryday = rlEveryday;
    this.sbEverydayResttime = sbEverydayResttime;
    this.sbEverydayUsetime = sbEverydayUsetime;
    this.timeConventionOverSeas = timeConventionOverSeas;
    this.tvEverydayResttime = tvEverydayResttime;
    this.tvEverydayTitle = tvEverydayTitle;
    this.tvUsetime = tvUsetime;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimeconventionOverseasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root manually when attachToParent is true, so
   * bind always gets the layout root. parent must be non-null in that case because addView is
   * called on it directly.
   */
  @NonNull
  public static FragmentTimeconventionOverseasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_timeconvention_overseas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child comes from ViewBindings.findChildViewById, which returns null when no view below
   * rootView has the id. The first null stops the search.
   */
  @NonNull
  public static FragmentTimeconventionOverseasBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return, so the throw below runs only after a
    // failed lookup, with id naming the view that failed.
    missingId: {
      id = R.id.all_title_box;
      AutoLinearLayout allTitleBox = ViewBindings.findChildViewById(rootView, id);
      if (allTitleBox == null) {
        break missingId;
      }

      id = R.id.iv_rest_switch;
      ImageView ivRestSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivRestSwitch == null) {
        break missingId;
      }

      id = R.id.lin_everyday1;
      AutoLinearLayout linEveryday1 = ViewBindings.findChildViewById(rootView, id);
      if (linEveryday1 == null) {
        break missingId;
      }

      id = R.id.line_everyday;
      View lineEveryday = ViewBindings.findChildViewById(rootView, id);
      if (lineEveryday == null) {
        break missingId;
      }

      id = R.id.rl_everyday;
      AutoLinearLayout rlEveryday = ViewBindings.findChildViewById(rootView, id);
      if (rlEveryday == null) {
        break missingId;
      }

      id = R.id.sb_everyday_resttime;
      BBOverseasSeekBar sbEverydayResttime = ViewBindings.findChildViewById(rootView, id);
      if (sbEverydayResttime == null) {
        break missingId;
      }

      id = R.id.sb_everyday_usetime;
      BBOverseasSeekBar sbEverydayUsetime = ViewBindings.findChildViewById(rootView, id);
      if (sbEverydayUsetime == null) {
        break missingId;
      }

      // Bound by casting the root, so no lookup can fail for it; id is left unchanged until the
      // next assignment.
      AutoRelativeLayout timeConventionOverSeas = (AutoRelativeLayout) rootView;

      id = R.id.tv_everyday_resttime;
      AutoTextView tvEverydayResttime = ViewBindings.findChildViewById(rootView, id);
      if (tvEverydayResttime == null) {
        break missingId;
      }

      id = R.id.tv_everyday_title;
      AutoTextView tvEverydayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEverydayTitle == null) {
        break missingId;
      }

      id = R.id.tv_usetime;
      AutoTextView tvUsetime = ViewBindings.findChildViewById(rootView, id);
      if (tvUsetime == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned views. The root appears twice, as rootView and
      // as timeConventionOverSeas.
      return new FragmentTimeconventionOverseasBinding((AutoRelativeLayout) rootView, allTitleBox,
          ivRestSwitch, linEveryday1, lineEveryday, rlEveryday, sbEverydayResttime,
          sbEverydayUsetime, timeConventionOverSeas, tvEverydayResttime, tvEverydayTitle,
          tvUsetime);
    }
    // Converts the failing numeric id to its package:type/entry name, so the exception names the
    // view; only the first absent view is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
