/*
 * Binds the fragment_setting_hqy layout, whose root is an AutoRelativeLayout, to typed fields, two
 * of which are BBSeekBar widgets. inflate expands the layout and passes its root to bind. bind
 * looks up each required child by id in order and throws a NullPointerException naming the first
 * one missing. The root appears twice, as the private root returned by getRoot and as the public
 * rootLayout field, and both hold the same object.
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
import com.jalnoren.plugin.parentcenter.widget.BBSeekBar;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class FragmentSettingHqyBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout root;

  @NonNull
  public final ImageView ivBackgroundMusic;

  @NonNull
  public final ImageView ivFlowProtection;

  /**
   * Same instance as root; bind takes it from rootView by a cast instead of an id lookup.
   */
  @NonNull
  public final AutoRelativeLayout rootLayout;

  @NonNull
  public final AutoLinearLayout linScr;

  /**
   * Plain View found under line_everyday; viewLine below is likewise a plain View found under
   * view_line.
   */
  @NonNull
  public final View lineEveryday;

  @NonNull
  public final AutoRelativeLayout relTitle1;

  @NonNull
  public final AutoRelativeLayout rlEveryday;

  /**
   * BBSeekBar, the plugin's own widget, found under sb_everyday_resttime; sbEverydayUsetime shares
   * the type and is found under sb_everyday_usetime.
   */
  @NonNull
  public final BBSeekBar sbEverydayResttime;

  @NonNull
  public final BBSeekBar sbEverydayUsetime;

  @NonNull
  public final AutoTextView tvEverydayResttime;

  @NonNull
  public final AutoTextView tvUsetime;

  @NonNull
  public final View viewLine;

  /**
   * Stores references only. The argument order in bind must match, because several parameters
   * share a type and a swap would still compile.
   */
  private FragmentSettingHqyBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView ivBackgroundMusic, @NonNull ImageView ivFlowProtection,
      @NonNull AutoRelativeLayout rootLayout, @NonNull AutoLinearLayout linScr,
      @NonNull View lineEveryday, @NonNull AutoRelativeLayout relTitle1,
      @NonNull AutoRelativeLayout rlEveryday, @NonNull BBSeekBar sbEverydayResttime,
      @NonNull BBSeekBar sbEverydayUsetime, @NonNull AutoTextView tvEverydayResttime,
      @NonNull AutoTextView tvUsetime, @NonNull View viewLine) {
    this.root = rootView;
    this.ivBackgroundMusic = ivBackgroundMusic;
    this.ivFlowProtection = ivFlowProtection;
    this.rootLayout = rootLayout;
    this.linScr = linScr;
    this.lineEveryday = lineEveryday;
    this.relTitle1 = relTitle1;
    this.rlEveryday = rlEveryday;
    this.sbEverydayResttime = sbEverydayResttime;
    this.sbEverydayUsetime = sbEverydayUsetime;
    this.tvEverydayResttime = tvEverydayResttime;
    this.tvUsetime = tvUsetime;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSettingHqyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingHqyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value rather than the parent. Attaching then
    // happens by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_setting_hqy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingHqyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      ImageView ivBackgroundMusic = ViewBindings.findChildViewById(rootView, R.id.iv_background_music);
      if (ivBackgroundMusic == null) {
        id = R.id.iv_background_music;
        break missingId;
      }

      ImageView ivFlowProtection = ViewBindings.findChildViewById(rootView, R.id.iv_flow_protection);
      if (ivFlowProtection == null) {
        id = R.id.iv_flow_protection;
        break missingId;
      }

      // The root is cast, not looked up, so there is no null check, since rootView is @NonNull. A
      // root of another type throws ClassCastException here, after the two iv lookups but before
      // lin_scr is looked up.
      AutoRelativeLayout rootLayout = (AutoRelativeLayout) rootView;

      AutoLinearLayout linScr = ViewBindings.findChildViewById(rootView, R.id.lin_scr);
      if (linScr == null) {
        id = R.id.lin_scr;
        break missingId;
      }

      View lineEveryday = ViewBindings.findChildViewById(rootView, R.id.line_everyday);
      if (lineEveryday == null) {
        id = R.id.line_everyday;
        break missingId;
      }

      AutoRelativeLayout relTitle1 = ViewBindings.findChildViewById(rootView, R.id.rel_title1);
      if (relTitle1 == null) {
        id = R.id.rel_title1;
        break missingId;
      }

      AutoRelativeLayout rlEveryday = ViewBindings.findChildViewById(rootView, R.id.rl_everyday);
      if (rlEveryday == null) {
        id = R.id.rl_everyday;
        break missingId;
      }

      BBSeekBar sbEverydayResttime = ViewBindings.findChildViewById(rootView, R.id.sb_everyday_resttime);
      if (sbEverydayResttime == null) {
        id = R.id.sb_everyday_resttime;
        break missingId;
      }

      BBSeekBar sbEverydayUsetime = ViewBindings.findChildViewById(rootView, R.id.sb_everyday_usetime);
      if (sbEverydayUsetime == null) {
        id = R.id.sb_everyday_usetime;
        break missingId;
      }

      AutoTextView tvEverydayResttime = ViewBindings.findChildViewById(rootView, R.id.tv_everyday_resttime);
      if (tvEverydayResttime == null) {
        id = R.id.tv_everyday_resttime;
        break missingId;
      }

      AutoTextView tvUsetime = ViewBindings.findChildViewById(rootView, R.id.tv_usetime);
      if (tvUsetime == null) {
        id = R.id.tv_usetime;
        break missingId;
      }

      View viewLine = ViewBindings.findChildViewById(rootView, R.id.view_line);
      if (viewLine == null) {
        id = R.id.view_line;
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; rootView is cast again for the private
      // root, giving the same object as rootLayout.
      return new FragmentSettingHqyBinding((AutoRelativeLayout) rootView, ivBackgroundMusic,
          ivFlowProtection, rootLayout, linScr, lineEveryday, relTitle1, rlEveryday,
          sbEverydayResttime, sbEverydayUsetime, tvEverydayResttime, tvUsetime, viewLine);
    }
    // The id is turned into its package:type/entry name, so the NullPointerException names the
    // first missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
