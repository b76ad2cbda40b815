/*
 * Gives typed access to the views of the fragment_timeconvention layout: a RelativeLayout root
 * holding four BBSeekBar controls, their text labels, a top bar and a RadioGroup title. A caller
 * either inflates the layout through an inflate overload, which passes the new root to bind, or
 * hands an existing root straight to bind. bind finds every required child by id in a fixed order.
 * It then either builds the binding from all of them or throws, naming the first id it could not
 * find. Once built, the binding keeps the same view references and never looks anything up again.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.jalnoren.plugin.parentcenter.widget.BBSeekBar;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;

/**
 * Instances come only from bind, because the constructor is private. Every field is final and set
 * once, so a binding keeps pointing at the same views for its whole life.
 */
public final class FragmentTimeconventionBinding implements ViewBinding {
  /**
   * The root of the inflated layout, returned by getRoot. The same object is also exposed publicly
   * as timeConvention.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgTcTopLeft;

  @NonNull
  public final ImageView imgTcTopRight;

  @NonNull
  public final AutoLinearLayout linEveryday1;

  @NonNull
  public final LinearLayout linTcTop;

  @NonNull
  public final LinearLayout linTcTopLeft;

  @NonNull
  public final LinearLayout linTcTopRight;

  @NonNull
  public final AutoLinearLayout linWeekend;

  @NonNull
  public final View lineEveryday;

  @NonNull
  public final View lineWorkend;

  @NonNull
  public final RadioGroup rgTitle;

  @NonNull
  public final RelativeLayout rlEveryday;

  @NonNull
  public final RelativeLayout rlWorkend;

  @NonNull
  public final BBSeekBar sbEverydayResttime;

  @NonNull
  public final BBSeekBar sbEverydayUsetime;

  @NonNull
  public final BBSeekBar sbWorkendResttime;

  @NonNull
  public final BBSeekBar sbWorkendUsetime;

  /**
   * No child lookup fills this field: bind assigns the root view itself, so timeConvention and
   * getRoot() return one object.
   */
  @NonNull
  public final RelativeLayout timeConvention;

  @NonNull
  public final TextView tvEverydayResttime;

  @NonNull
  public final TextView tvEverydayTitle;

  @NonNull
  public final TextView tvLoginInfo;

  @NonNull
  public final TextView tvTcTopLeft;

  @NonNull
  public final TextView tvTcTopRight;

  @NonNull
  public final TextView tvUsetime;

  /**
   * Typed as RadioButton rather than TextView, so the view carrying tv_weekend_title in the layout
   * must be a RadioButton or bind fails with a ClassCastException.
   */
  @NonNull
  public final RadioButton tvWeekendTitle;

  @NonNull
  public final RadioButton tvWorkdayTitle;

  @NonNull
  public final TextView tvWorkendResttime;

  @NonNull
  public final TextView tvWorkendUsetime;

  private FragmentTimeconventionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgTcTopLeft, @NonNull ImageView imgTcTopRight,
      @NonNull AutoLinearLayout linEveryday1, @NonNull LinearLayout linTcTop,
      @NonNull LinearLayout linTcTopLeft, @NonNull LinearLayout linTcTopRight,
      @NonNull AutoLinearLayout linWeekend, @NonNull View lineEveryday, @NonNull View lineWorkend,
      @NonNull RadioGroup rgTitle, @NonNull RelativeLayout rlEveryday,
      @NonNull RelativeLayout rlWorkend, @NonNull BBSeekBar sbEverydayResttime,
      @NonNull BBSeekBar sbEverydayUsetime, @NonNull BBSeekBar sbWorkendResttime,
      @NonNull BBSeekBar sbWorkendUsetime, @NonNull RelativeLayout timeConvention,
      @NonNull TextView tvEverydayResttime, @NonNull TextView tvEverydayTitle,
      @NonNull TextView tvLoginInfo, @NonNull TextView tvTcTopLeft, @NonNull TextView tvTcTopRight,
      @NonNull TextView tvUsetime, @NonNull RadioButton tvWeekendTitle,
      @NonNull RadioButton tvWorkdayTitle, @NonNull TextView tvWorkendResttime,
      @NonNull TextView tvWorkendUsetime) {
    this.rootView = rootView;
    this.imgTcTopLeft = imgTcTopLeft;
    this.imgTcTopRight = imgTcTopRight;
    this.linEveryday1 = linEveryday1;
    this.linTcTop = linTcTop;
    this.linTcTopLeft = linTcTopLeft;
    this.linTcTopRight = linTcTopRight;
    this.linWeekend = linWeekend;
    this.lineEveryday = lineEveryday;
    this.lineWorkend = lineWorkend;
    this.rgTitle = rgTitle;
    this.rlEveryday = rlEveryday;
    this.rlWorkend = rlWorkend;
    this.sbEverydayResttime = sbEverydayResttime;
    this.sbEverydayUsetime = sbEverydayUsetime;
    this.sbWorkendResttime = sbWorkendResttime;
    this.sbWorkendUsetime = sbWorkendUsetime;
    this.timeConvention = timeConvention;
    this.tvEverydayResttime = tvEverydayResttime;
    this.tvEverydayTitle = tvEverydayTitle;
    this.tvLoginInfo = tvLoginInfo;
    this.tvTcTopLeft = tvTcTopLeft;
    this.tvTcTopRight = tvTcTopRight;
    this.tvUsetime = tvUsetime;
    this.tvWeekendTitle = tvWeekendTitle;
    this.tvWorkdayTitle = tvWorkdayTitle;
    this.tvWorkendResttime = tvWorkendResttime;
    this.tvWorkendUsetime = tvWorkendUsetime;
  }

  /**
   * Returns the RelativeLayout that bind received, which is the view a host adds to its hierarchy
   * or returns as its content.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached; the caller must add it somewhere.
   */
  @NonNull
  public static FragmentTimeconventionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and then adds the root by hand when attachToParent is
   * true. This way bind receives the layout root rather than the parent. parent must be non-null
   * whenever attachToParent is true, because addView is called on it directly; otherwise parent
   * only supplies layout params for the root.
   */
  @NonNull
  public static FragmentTimeconventionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_timeconvention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout carrying this layout's ids. Each child is fetched with
   * ViewBindings.findChildViewById, which searches below the root and returns null when nothing
   * matches. A root of another class passes the lookups but then fails with ClassCastException at
   * the cast rather than with the missing-view message.
   */
  @NonNull
  public static FragmentTimeconventionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // break missingId leaves this block and skips the return. The code after the block therefore
    // runs only when a lookup came back null, and id still holds that lookup's id.
    missingId: {
      id = R.id.img_tc_top_left;
      ImageView imgTcTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgTcTopLeft == null) {
        break missingId;
      }

      id = R.id.img_tc_top_right;
      ImageView imgTcTopRight = ViewBindings.findChildViewById(rootView, id);
      if (imgTcTopRight == null) {
        break missingId;
      }

      id = R.id.lin_everyday1;
      AutoLinearLayout linEveryday1 = ViewBindings.findChildViewById(rootView, id);
      if (linEveryday1 == null) {
        break missingId;
      }

      id = R.id.lin_tc_top;
      LinearLayout linTcTop = ViewBindings.findChildViewById(rootView, id);
      if (linTcTop == null) {
        break missingId;
      }

      id = R.id.lin_tc_top_left;
      LinearLayout linTcTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (linTcTopLeft == null) {
        break missingId;
      }

      id = R.id.lin_tc_top_right;
      LinearLayout linTcTopRight = ViewBindings.findChildViewById(rootView, id);
      if (linTcTopRight == null) {
        break missingId;
      }

      id = R.id.lin_weekend;
      AutoLinearLayout linWeekend = ViewBindings.findChildViewById(rootView, id);
      if (linWeekend == null) {
        break missingId;
      }

      id = R.id.line_everyday;
      View lineEveryday = ViewBindings.findChildViewById(rootView, id);
      if (lineEveryday == null) {
        break missingId;
      }

      id = R.id.line_workend;
      View lineWorkend = ViewBindings.findChildViewById(rootView, id);
      if (lineWorkend == null) {
        break missingId;
      }

      id = R.id.rg_title;
      RadioGroup rgTitle = ViewBindings.findChildViewById(rootView, id);
      if (rgTitle == null) {
        break missingId;
      }

      id = R.id.rl_everyday;
      RelativeLayout rlEveryday = ViewBindings.findChildViewById(rootView, id);
      if (rlEveryday == null) {
        break missingId;
      }

      id = R.id.rl_workend;
      RelativeLayout rlWorkend = ViewBindings.findChildViewById(rootView, id);
      if (rlWorkend == null) {
        break missingId;
      }

      id = R.id.sb_everyday_resttime;
      BBSeekBar sbEverydayResttime = ViewBindings.findChildViewById(rootView, id);
      if (sbEverydayResttime == null) {
        break missingId;
      }

      id = R.id.sb_everyday_usetime;
      BBSeekBar sbEverydayUsetime = ViewBindings.findChildViewById(rootView, id);
      if (sbEverydayUsetime == null) {
        break missingId;
      }

      id = R.id.sb_workend_resttime;
      BBSeekBar sbWorkendResttime = ViewBindings.findChildViewById(rootView, id);
      if (sbWorkendResttime == null) {
        break missingId;
      }

      id = R.id.sb_workend_usetime;
      BBSeekBar sbWorkendUsetime = ViewBindings.findChildViewById(rootView, id);
      if (sbWorkendUsetime == null) {
        break missingId;
      }

      // The root is taken by a cast instead of a lookup, so it can never trigger the missing-view
      // path. id keeps its previous value here, and nothing breaks before id is reassigned.
      RelativeLayout timeConvention = (RelativeLayout) rootView;

      id = R.id.tv_everyday_resttime;
      TextView tvEverydayResttime = ViewBindings.findChildViewById(rootView, id);
      if (tvEverydayResttime == null) {
        break missingId;
      }

      id = R.id.tv_everyday_title;
      TextView tvEverydayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEverydayTitle == null) {
        break missingId;
      }

      id = R.id.tv_loginInfo;
      TextView tvLoginInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginInfo == null) {
        break missingId;
      }

      id = R.id.tv_tc_top_left;
      TextView tvTcTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTcTopLeft == null) {
        break missingId;
      }

      id = R.id.tv_tc_top_right;
      TextView tvTcTopRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTcTopRight == null) {
        break missingId;
      }

      id = R.id.tv_usetime;
      TextView tvUsetime = ViewBindings.findChildViewById(rootView, id);
      if (tvUsetime == null) {
        break missingId;
      }

      id = R.id.tv_weekend_title;
      RadioButton tvWeekendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekendTitle == null) {
        break missingId;
      }

      id = R.id.tv_workday_title;
      RadioButton tvWorkdayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkdayTitle == null) {
        break missingId;
      }

      id = R.id.tv_workend_resttime;
      TextView tvWorkendResttime = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkendResttime == null) {
        break missingId;
      }

      id = R.id.tv_workend_usetime;
      TextView tvWorkendUsetime = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkendUsetime == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded. The root is passed twice, once as rootView and
      // once as timeConvention.
      return new FragmentTimeconventionBinding((RelativeLayout) rootView, imgTcTopLeft,
          imgTcTopRight, linEveryday1, linTcTop, linTcTopLeft, linTcTopRight, linWeekend,
          lineEveryday, lineWorkend, rgTitle, rlEveryday, rlWorkend, sbEverydayResttime,
          sbEverydayUsetime, sbWorkendResttime, sbWorkendUsetime, timeConvention, tvEverydayResttime,
          tvEverydayTitle, tvLoginInfo, tvTcTopLeft, tvTcTopRight, tvUsetime, tvWeekendTitle,
          tvWorkdayTitle, tvWorkendResttime, tvWorkendUsetime);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing
    // lin_tc_top is reported under its entry name lin_tc_top. Lookups run in order, so if several
    // views are absent only the first one is named.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly filled binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
