/*
 * Holds typed references to the views of the fragment_resttip layout, whose root is a ScrollView,
 * so callers reach each child without their own findViewById calls. Either inflate overload
 * expands the layout and hands the resulting root to bind. bind looks up every required child by
 * its R.id in a fixed order, casts the root and passes everything to the private constructor. If
 * any child is absent, bind stops at the first gap and throws a NullPointerException naming that
 * id, so a binding object only exists with every field filled.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.jalnoren.plugin.parentcenter.widget.EyecareModelView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * Instances come only from the static inflate and bind factories, because the constructor is
 * private.
 */
public final class FragmentResttipBinding implements ViewBinding {
  /**
   * The layout's root, kept private and exposed through getRoot; it is not one of the child
   * lookups in bind but comes from casting the view bind receives.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * ImageView found by bind under R.id.cb_babyAlarm. Like every public field here it is non-null
   * once construction completes, since bind throws before reaching the constructor when any lookup
   * fails.
   */
  @NonNull
  public final ImageView cbBabyAlarm;

  @NonNull
  public final ImageView cbEyecare;

  @NonNull
  public final ImageView cbNightRest;

  /**
   * EyecareModelView, the plugin's own widget type, found under em_outdoor; emRecommended and
   * emSleeping below share that type and are looked up the same way.
   */
  @NonNull
  public final EyecareModelView emOutdoor;

  @NonNull
  public final EyecareModelView emRecommended;

  @NonNull
  public final EyecareModelView emSleeping;

  @NonNull
  public final ImageView imgEyecareIcon;

  @NonNull
  public final ImageView imgNightRestIcon;

  /**
   * Field names follow the ids in camel case, so lin_everyday_bottom2 becomes linEverydayBottom2.
   * Renaming an id in the layout changes the R.id constant that bind refers to.
   */
  @NonNull
  public final AutoLinearLayout linEveryday;

  @NonNull
  public final AutoLinearLayout linEverydayBottom;

  @NonNull
  public final AutoLinearLayout linEverydayBottom2;

  @NonNull
  public final AutoLinearLayout linEyecare;

  @NonNull
  public final AutoLinearLayout linEyecareBottom;

  @NonNull
  public final AutoLinearLayout linNightRest;

  @NonNull
  public final AutoLinearLayout linNightRestBottom;

  /**
   * Typed as plain View, so bind accepts whatever view class the layout puts under line_eyecare,
   * and callers get only View methods without a cast.
   */
  @NonNull
  public final View lineEyecare;

  @NonNull
  public final View lineNightRest;

  /**
   * Declared and looked up as an ImageView, not a layout, so use the declared type rather than the
   * prefix when working with it.
   */
  @NonNull
  public final ImageView relEverydayIcon;

  @NonNull
  public final AutoRelativeLayout relEverydayTitle;

  @NonNull
  public final AutoRelativeLayout relEyecareTitle;

  @NonNull
  public final AutoRelativeLayout relNightRestTitle;

  /**
   * An AutoLinearLayout found under rest_layout; it is a separate view from the ScrollView root
   * returned by getRoot.
   */
  @NonNull
  public final AutoLinearLayout restLayout;

  /**
   * The tv fields from here down are all AutoTextView, each found under the matching tv_ id; note
   * the mixed casing of ids such as tv_babyAlarm_Tip.
   */
  @NonNull
  public final AutoTextView tvBabyAlarm;

  @NonNull
  public final AutoTextView tvBabyAlarmTip;

  @NonNull
  public final AutoTextView tvBrushTip;

  @NonNull
  public final AutoTextView tvBrushtime;

  @NonNull
  public final AutoTextView tvEatTip;

  @NonNull
  public final AutoTextView tvEattime;

  @NonNull
  public final AutoTextView tvEyecare;

  @NonNull
  public final AutoTextView tvEyecareTip;

  @NonNull
  public final AutoTextView tvNightRest;

  @NonNull
  public final AutoTextView tvNightRestTip;

  @NonNull
  public final AutoTextView tvNoonTip;

  @NonNull
  public final AutoTextView tvNoontime;

  @NonNull
  public final AutoTextView tvRestDescribe;

  @NonNull
  public final AutoTextView tvRestUptime;

  @NonNull
  public final AutoTextView tvSleeptime;

  @NonNull
  public final AutoTextView tvWaketime;

  /**
   * Only stores references and does no lookups or checks; it relies on bind to have verified that
   * each argument is non-null. The parameter order must match bind's argument list exactly,
   * because many parameters share a type and a swap would still compile.
   */
  private FragmentResttipBinding(@NonNull ScrollView rootView, @NonNull ImageView cbBabyAlarm,
      @NonNull ImageView cbEyecare, @NonNull ImageView cbNightRest,
      @NonNull EyecareModelView emOutdoor, @NonNull EyecareModelView emRecommended,
      @NonNull EyecareModelView emSleeping, @NonNull ImageView imgEyecareIcon,
      @NonNull ImageView imgNightRestIcon, @NonNull AutoLinearLayout linEveryday,
      @NonNull AutoLinearLayout linEverydayBottom, @NonNull AutoLinearLayout linEverydayBottom2,
      @NonNull AutoLinearLayout linEyecare, @NonNull AutoLinearLayout linEyecareBottom,
      @NonNull AutoLinearLayout linNightRest, @NonNull AutoLinearLayout linNightRestBottom,
      @NonNull View lineEyecare, @NonNull View lineNightRest, @NonNull ImageView relEverydayIcon,
      @NonNull AutoRelativeLayout relEverydayTitle, @NonNull AutoRelativeLayout relEyecareTitle,
      @NonNull AutoRelativeLayout relNightRestTitle, @NonNull AutoLinearLayout restLayout,
      @NonNull AutoTextView tvBabyAlarm, @NonNull AutoTextView tvBabyAlarmTip,
      @NonNull AutoTextView tvBrushTip, @NonNull AutoTextView tvBrushtime,
      @NonNull AutoTextView tvEatTip, @NonNull AutoTextView tvEattime,
      @NonNull AutoTextView tvEyecare, @NonNull AutoTextView tvEyecareTip,
      @NonNull AutoTextView tvNightRest, @NonNull AutoTextView tvNightRestTip,
      @NonNull AutoTextView tvNoonTip, @NonNull AutoTextView tvNoontime,
      @NonNull AutoTextView tvRestDescribe, @NonNull AutoTextView tvRestUptime,
      @NonNull AutoTextView tvSleeptime, @NonNull AutoTextView tvWaketime) {
    this.rootView = rootView;
    this.cbBabyAlarm = cbBabyAlarm;
    this.cbEyecare = cbEyecare;
    this.cbNightRest = cbNightRest;
    this.emOutdoor = emOutdoor;
    this.emRecommended = emRecommended;
    this.emSleeping = emSleeping;
    this.imgEyecareIcon = imgEyecareIcon;
    this.imgNightRestIcon = imgNightRestIcon;
    this.linEveryday = linEveryday;
    this.linEverydayBottom = linEverydayBottom;
    this.linEverydayBottom2 = linEverydayBottom2;
    this.linEyecare = linEyecare;
    this.linEyecareBottom = linEyecareBottom;
    this.linNightRest = linNightRest;
    this.linNightRestBottom = linNightRestBottom;
    this.lineEyecare = lineEyecare;
    this.lineNightRest = lineNightRest;
    this.relEverydayIcon = relEverydayIcon;
    this.relEverydayTitle = relEverydayTitle;
    this.relEyecareTitle = relEyecareTitle;
    this.relNightRestTitle = relNightRestTitle;
    this.restLayout = restLayout;
    this.tvBabyAlarm = tvBabyAlarm;
    this.tvBabyAlarmTip = tvBabyAlarmTip;
    this.tvBrushTip = tvBrushTip;
    this.tvBrushtime = tvBrushtime;
    this.tvEatTip = tvEatTip;
    this.tvEattime = tvEattime;
    this.tvEyecare = tvEyecare;
    this.tvEyecareTip = tvEyecareTip;
    this.tvNightRest = tvNightRest;
    this.tvNightRestTip = tvNightRestTip;
    this.tvNoonTip = tvNoonTip;
    this.tvNoontime = tvNoontime;
    this.tvRestDescribe = tvRestDescribe;
    this.tvRestUptime = tvRestUptime;
    this.tvSleeptime = tvSleeptime;
    this.tvWaketime = tvWaketime;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ScrollView, so callers need no cast; it
   * is the same object that bind received.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and no parent supplies layout params for the
   * root; the caller must add getRoot to a container itself.
   */
  @NonNull
  public static FragmentResttipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResttipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because LayoutInflater with attachToRoot true returns the
    // parent rather than the inflated view, and bind needs the layout's own root. The parent is
    // still passed so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.fragment_resttip, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly; the root is then both in parent and the view that bind checks.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be called on a view inflated elsewhere from the same layout. rootView must be a
   * ScrollView, or the cast before construction throws ClassCastException, but only after all
   * child lookups have succeeded.
   */
  @NonNull
  public static FragmentResttipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The labeled block lets each failed lookup set id and jump past the return to the shared
    // error path. The block cannot finish normally, because it ends in a return, so id is always
    // assigned when the code after it runs.
    missingId: {
      // Lookups run in this fixed order. If cb_babyAlarm is present but cb_eyecare is not, the
      // second check sets id to R.id.cb_eyecare and no later lookup runs, so only that one id is
      // reported even when more are missing.
      ImageView cbBabyAlarm = ViewBindings.findChildViewById(rootView, R.id.cb_babyAlarm);
      if (cbBabyAlarm == null) {
        id = R.id.cb_babyAlarm;
        break missingId;
      }

      ImageView cbEyecare = ViewBindings.findChildViewById(rootView, R.id.cb_eyecare);
      if (cbEyecare == null) {
        id = R.id.cb_eyecare;
        break missingId;
      }

      ImageView cbNightRest = ViewBindings.findChildViewById(rootView, R.id.cb_nightRest);
      if (cbNightRest == null) {
        id = R.id.cb_nightRest;
        break missingId;
      }

      EyecareModelView emOutdoor = ViewBindings.findChildViewById(rootView, R.id.em_outdoor);
      if (emOutdoor == null) {
        id = R.id.em_outdoor;
        break missingId;
      }

      EyecareModelView emRecommended = ViewBindings.findChildViewById(rootView, R.id.em_recommended);
      if (emRecommended == null) {
        id = R.id.em_recommended;
        break missingId;
      }

      EyecareModelView emSleeping = ViewBindings.findChildViewById(rootView, R.id.em_sleeping);
      if (emSleeping == null) {
        id = R.id.em_sleeping;
        break missingId;
      }

      ImageView imgEyecareIcon = ViewBindings.findChildViewById(rootView, R.id.img_eyecare_icon);
      if (imgEyecareIcon == null) {
        id = R.id.img_eyecare_icon;
        break missingId;
      }

      ImageView imgNightRestIcon = ViewBindings.findChildViewById(rootView, R.id.img_nightRest_icon);
      if (imgNightRestIcon == null) {
        id = R.id.img_nightRest_icon;
        break missingId;
      }

      AutoLinearLayout linEveryday = ViewBindings.findChildViewById(rootView, R.id.lin_everyday);
      if (linEveryday == null) {
        id = R.id.lin_everyday;
        break missingId;
      }

      AutoLinearLayout linEverydayBottom = ViewBindings.findChildViewById(rootView, R.id.lin_everyday_bottom);
      if (linEverydayBottom == null) {
        id = R.id.lin_everyday_bottom;
        break missingId;
      }

      AutoLinearLayout linEverydayBottom2 = ViewBindings.findChildViewById(rootView, R.id.lin_everyday_bottom2);
      if (linEverydayBottom2 == null) {
        id = R.id.lin_everyday_bottom2;
        break missingId;
      }

      AutoLinearLayout linEyecare = ViewBindings.findChildViewById(rootView, R.id.lin_eyecare);
      if (linEyecare == null) {
        id = R.id.lin_eyecare;
        break missingId;
      }

      AutoLinearLayout linEyecareBottom = ViewBindings.findChildViewById(rootView, R.id.lin_eyecare_bottom);
      if (linEyecareBottom == null) {
        id = R.id.lin_eyecare_bottom;
        break missingId;
      }

      AutoLinearLayout linNightRest = ViewBindings.findChildViewById(rootView, R.id.lin_nightRest);
      if (linNightRest == null) {
        id = R.id.lin_nightRest;
        break missingId;
      }

      AutoLinearLayout linNightRestBottom = ViewBindings.findChildViewById(rootView, R.id.lin_nightRest_bottom);
      if (linNightRestBottom == null) {
        id = R.id.lin_nightRest_bottom;
        break missingId;
      }

      View lineEyecare = ViewBindings.findChildViewById(rootView, R.id.line_eyecare);
      if (lineEyecare == null) {
        id = R.id.line_eyecare;
        break missingId;
      }

      View lineNightRest = ViewBindings.findChildViewById(rootView, R.id.line_nightRest);
      if (lineNightRest == null) {
        id = R.id.line_nightRest;
        break missingId;
      }

      ImageView relEverydayIcon = ViewBindings.findChildViewById(rootView, R.id.rel_everyday_icon);
      if (relEverydayIcon == null) {
        id = R.id.rel_everyday_icon;
        break missingId;
      }

      AutoRelativeLayout relEverydayTitle = ViewBindings.findChildViewById(rootView, R.id.rel_everyday_title);
      if (relEverydayTitle == null) {
        id = R.id.rel_everyday_title;
        break missingId;
      }

      AutoRelativeLayout relEyecareTitle = ViewBindings.findChildViewById(rootView, R.id.rel_eyecare_title);
      if (relEyecareTitle == null) {
        id = R.id.rel_eyecare_title;
        break missingId;
      }

      AutoRelativeLayout relNightRestTitle = ViewBindings.findChildViewById(rootView, R.id.rel_nightRest_title);
      if (relNightRestTitle == null) {
        id = R.id.rel_nightRest_title;
        break missingId;
      }

      AutoLinearLayout restLayout = ViewBindings.findChildViewById(rootView, R.id.rest_layout);
      if (restLayout == null) {
        id = R.id.rest_layout;
        break missingId;
      }

      // From here the AutoTextView lookups follow the same pattern. The generic findChildViewById
      // returns whatever view matches the id, so a view of another class under one of these ids
      // would fail only when it is assigned to the typed local.
      AutoTextView tvBabyAlarm = ViewBindings.findChildViewById(rootView, R.id.tv_babyAlarm);
      if (tvBabyAlarm == null) {
        id = R.id.tv_babyAlarm;
        break missingId;
      }

      AutoTextView tvBabyAlarmTip = ViewBindings.findChildViewById(rootView, R.id.tv_babyAlarm_Tip);
      if (tvBabyAlarmTip == null) {
        id = R.id.tv_babyAlarm_Tip;
        break missingId;
      }

      AutoTextView tvBrushTip = ViewBindings.findChildViewById(rootView, R.id.tv_brushTip);
      if (tvBrushTip == null) {
        id = R.id.tv_brushTip;
        break missingId;
      }

      AutoTextView tvBrushtime = ViewBindings.findChildViewById(rootView, R.id.tv_brushtime);
      if (tvBrushtime == null) {
        id = R.id.tv_brushtime;
        break missingId;
      }

      // If tv_eatTip is the only missing view, every lookup through tv_brushtime succeeds, id
      // becomes R.id.tv_eatTip, and the exception names that entry.
      AutoTextView tvEatTip = ViewBindings.findChildViewById(rootView, R.id.tv_eatTip);
      if (tvEatTip == null) {
        id = R.id.tv_eatTip;
        break missingId;
      }

      AutoTextView tvEattime = ViewBindings.findChildViewById(rootView, R.id.tv_eattime);
      if (tvEattime == null) {
        id = R.id.tv_eattime;
        break missingId;
      }

      AutoTextView tvEyecare = ViewBindings.findChildViewById(rootView, R.id.tv_eyecare);
      if (tvEyecare == null) {
        id = R.id.tv_eyecare;
        break missingId;
      }

      AutoTextView tvEyecareTip = ViewBindings.findChildViewById(rootView, R.id.tv_eyecare_Tip);
      if (tvEyecareTip == null) {
        id = R.id.tv_eyecare_Tip;
        break missingId;
      }

      AutoTextView tvNightRest = ViewBindings.findChildViewById(rootView, R.id.tv_nightRest);
      if (tvNightRest == null) {
        id = R.id.tv_nightRest;
        break missingId;
      }

      AutoTextView tvNightRestTip = ViewBindings.findChildViewById(rootView, R.id.tv_nightRest_Tip);
      if (tvNightRestTip == null) {
        id = R.id.tv_nightRest_Tip;
        break missingId;
      }

      AutoTextView tvNoonTip = ViewBindings.findChildViewById(rootView, R.id.tv_noonTip);
      if (tvNoonTip == null) {
        id = R.id.tv_noonTip;
        break missingId;
      }

      AutoTextView tvNoontime = ViewBindings.findChildViewById(rootView, R.id.tv_noontime);
      if (tvNoontime == null) {
        id = R.id.tv_noontime;
        break missingId;
      }

      AutoTextView tvRestDescribe = ViewBindings.findChildViewById(rootView, R.id.tv_rest_describe);
      if (tvRestDescribe == null) {
        id = R.id.tv_rest_describe;
        break missingId;
      }

      AutoTextView tvRestUptime = ViewBindings.findChildViewById(rootView, R.id.tv_rest_uptime);
      if (tvRestUptime == null) {
        id = R.id.tv_rest_uptime;
        break missingId;
      }

      AutoTextView tvSleeptime = ViewBindings.findChildViewById(rootView, R.id.tv_sleeptime);
      if (tvSleeptime == null) {
        id = R.id.tv_sleeptime;
        break missingId;
      }

      AutoTextView tvWaketime = ViewBindings.findChildViewById(rootView, R.id.tv_waketime);
      if (tvWaketime == null) {
        id = R.id.tv_waketime;
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast of rootView to ScrollView
      // happens here, so a root of the wrong type fails after the child checks rather than before
      // them.
      return new FragmentResttipBinding((ScrollView) rootView, cbBabyAlarm, cbEyecare, cbNightRest,
          emOutdoor, emRecommended, emSleeping, imgEyecareIcon, imgNightRestIcon, linEveryday,
          linEverydayBottom, linEverydayBottom2, linEyecare, linEyecareBottom, linNightRest,
          linNightRestBottom, lineEyecare, lineNightRest, relEverydayIcon, relEverydayTitle,
          relEyecareTitle, relNightRestTitle, restLayout, tvBabyAlarm, tvBabyAlarmTip, tvBrushTip,
          tvBrushtime, tvEatTip, tvEattime, tvEyecare, tvEyecareTip, tvNightRest, tvNightRestTip,
          tvNoonTip, tvNoontime, tvRestDescribe, tvRestUptime, tvSleeptime, tvWaketime);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a readable resource name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return of bind, and so of both inflate
    // overloads, true for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
