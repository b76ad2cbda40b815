/*
 * Binds the views of the pc_setting_fragment_setting layout to typed final fields, so callers can
 * reach each view without looking it up by id themselves. Both inflate overloads inflate the
 * layout and pass the root to bind. bind can also be called directly on a view tree built from
 * this layout elsewhere. It looks up each required child by id in a fixed order and calls the
 * private constructor only when every lookup succeeds, so each public field of a returned binding
 * is non-null. A missing child ends bind with a NullPointerException naming that id's resource,
 * and the root must be an AutoRelativeLayout for its casts to succeed.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.jalnoren.plugin.parentcenter.widget.BBSeekBar;
import com.jalnoren.plugin.parentcenter.widget.IconTitleArrowItemView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class PcSettingFragmentSettingBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot(); rootLayout below refers to this
   * same object.
   */
  @NonNull
  private final AutoRelativeLayout root;

  @NonNull
  public final ImageView cbNightRest;

  @NonNull
  public final IconTitleArrowItemView childAgreementItemView;

  @NonNull
  public final AutoLinearLayout contentLl;

  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final ImageView imgNightRestIcon;

  @NonNull
  public final IconTitleArrowItemView infoCollectionItemView;

  @NonNull
  public final IconTitleArrowItemView infoShareThirdItemView;

  @NonNull
  public final ImageView ivBackgroundMusic;

  @NonNull
  public final ImageView ivFlowProtection;

  /**
   * Holds the same object as root, because bind casts rootView for both instead of searching for a
   * child, so there are not two separate views here.
   */
  @NonNull
  public final AutoRelativeLayout rootLayout;

  @NonNull
  public final AutoLinearLayout linNightRest;

  @NonNull
  public final AutoLinearLayout linNightRestBottom;

  @NonNull
  public final View lineEveryday;

  @NonNull
  public final View lineNightRest;

  @NonNull
  public final AutoRelativeLayout relNightRestTitle;

  @NonNull
  public final AutoRelativeLayout relTitle1;

  @NonNull
  public final AutoRelativeLayout rlEveryday;

  /**
   * Typed as the project's BBSeekBar, so the view carrying this id in the layout must be that
   * class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final BBSeekBar sbEverydayRestTime;

  @NonNull
  public final BBSeekBar sbEverydayUseTime;

  @NonNull
  public final AutoTextView tvEverydayRestTime;

  @NonNull
  public final AutoTextView tvNightRest;

  @NonNull
  public final AutoTextView tvNightRestTip;

  @NonNull
  public final AutoTextView tvRestDescribe;

  @NonNull
  public final AutoTextView tvRestUpTime;

  @NonNull
  public final AutoTextView tvSleepTime;

  @NonNull
  public final AutoTextView tvUseTime;

  @NonNull
  public final AutoTextView tvWakeTime;

  @NonNull
  public final View viewLine;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument. The
   * argument order must match the call in bind exactly: many parameters share a type, and a
   * swapped pair would still compile but wire the wrong view to a field.
   */
  private PcSettingFragmentSettingBinding(@NonNull AutoRelativeLayout root,
      @NonNull ImageView cbNightRest, @NonNull IconTitleArrowItemView childAgreementItemView,
      @NonNull AutoLinearLayout contentLl, @NonNull NestedScrollView contentScrollView,
      @NonNull ImageView imgNightRestIcon, @NonNull IconTitleArrowItemView infoCollectionItemView,
      @NonNull IconTitleArrowItemView infoShareThirdItemView, @NonNull ImageView ivBackgroundMusic,
      @NonNull ImageView ivFlowProtection, @NonNull AutoRelativeLayout rootLayout,
      @NonNull AutoLinearLayout linNightRest, @NonNull AutoLinearLayout linNightRestBottom,
      @NonNull View lineEveryday, @NonNull View lineNightRest,
      @NonNull AutoRelativeLayout relNightRestTitle, @NonNull AutoRelativeLayout relTitle1,
      @NonNull AutoRelativeLayout rlEveryday, @NonNull BBSeekBar sbEverydayRestTime,
      @NonNull BBSeekBar sbEverydayUseTime, @NonNull AutoTextView tvEverydayRestTime,
      @NonNull AutoTextView tvNightRest, @NonNull AutoTextView tvNightRestTip,
      @NonNull AutoTextView tvRestDescribe, @NonNull AutoTextView tvRestUpTime,
      @NonNull AutoTextView tvSleepTime, @NonNull AutoTextView tvUseTime,
      @NonNull AutoTextView tvWakeTime, @NonNull View viewLine) {
    this.root = root;
    this.cbNightRest = cbNightRest;
    this.childAgreementItemView = childAgreementItemView;
    this.contentLl = contentLl;
    this.contentScrollView = contentScrollView;
    this.imgNightRestIcon = imgNightRestIcon;
    this.infoCollectionItemView = infoCollectionItemView;
    this.infoShareThirdItemView = infoShareThirdItemView;
    this.ivBackgroundMusic = ivBackgroundMusic;
    this.ivFlowProtection = ivFlowProtection;
    this.rootLayout = rootLayout;
    this.linNightRest = linNightRest;
    this.linNightRestBottom = linNightRestBottom;
    this.lineEveryday = lineEveryday;
    this.lineNightRest = lineNightRest;
    this.relNightRestTitle = relNightRestTitle;
    this.relTitle1 = relTitle1;
    this.rlEveryday = rlEveryday;
    this.sbEverydayRestTime = sbEverydayRestTime;
    this.sbEverydayUseTime = sbEverydayUseTime;
    this.tvEverydayRestTime = tvEverydayRestTime;
    this.tvNightRest = tvNightRest;
    this.tvNightRestTip = tvNightRestTip;
    this.tvRestDescribe = tvRestDescribe;
    this.tvRestUpTime = tvRestUpTime;
    this.tvSleepTime = tvSleepTime;
    this.tvUseTime = tvUseTime;
    this.tvWakeTime = tvWakeTime;
    this.viewLine = viewLine;
  }

  /**
   * Returns the root given to the constructor, narrowed from View to AutoRelativeLayout by the
   * covariant return type.
   */
  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return root;
  }

  /**
   * Passes no parent, so LayoutInflater has no parent to build LayoutParams from for the root's
   * layout_ attributes; whoever adds the view later must supply them.
   */
  @NonNull
  public static PcSettingFragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly. With a parent and false, the parent is still used to build the root's LayoutParams,
   * but the view is not added.
   */
  @NonNull
  public static PcSettingFragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards, because
    // LayoutInflater returns the parent, not the inflated layout, when it attaches. This way root
    // is always the layout's own top view.
    View root = inflater.inflate(R.layout.pc_setting_fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing, the exception is thrown after the
    // root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static PcSettingFragmentSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Before each search, the view's id is stored in id, and a failed search breaks out of this
    // labelled block with id still set. The success path returns from inside the block, so the
    // lines after it run only on failure. For example, if cb_nightRest is found but
    // childAgreementItemView is not, id equals R.id.childAgreementItemView at the break, and the
    // exception names that resource. Only the first missing id is ever reported.
    missingId: {
      id = R.id.cb_nightRest;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when rootView is not a ViewGroup. The generic result is cast on assignment,
      // so a view with the right id but the wrong class throws ClassCastException here rather than
      // giving the missing-view message.
      ImageView cbNightRest = ViewBindings.findChildViewById(rootView, id);
      if (cbNightRest == null) {
        break missingId;
      }

      id = R.id.childAgreementItemView;
      IconTitleArrowItemView childAgreementItemView = ViewBindings.findChildViewById(rootView, id);
      if (childAgreementItemView == null) {
        break missingId;
      }

      // The resource is named contentLL while the field is contentLl, so search the layout by the
      // R.id name, not the field name.
      id = R.id.contentLL;
      AutoLinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.contentScrollView;
      NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.img_nightRest_icon;
      ImageView imgNightRestIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgNightRestIcon == null) {
        break missingId;
      }

      id = R.id.infoCollectionItemView;
      IconTitleArrowItemView infoCollectionItemView = ViewBindings.findChildViewById(rootView, id);
      if (infoCollectionItemView == null) {
        break missingId;
      }

      id = R.id.infoShareThirdItemView;
      IconTitleArrowItemView infoShareThirdItemView = ViewBindings.findChildViewById(rootView, id);
      if (infoShareThirdItemView == null) {
        break missingId;
      }

      id = R.id.iv_background_music;
      ImageView ivBackgroundMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundMusic == null) {
        break missingId;
      }

      id = R.id.iv_flow_protection;
      ImageView ivFlowProtection = ViewBindings.findChildViewById(rootView, id);
      if (ivFlowProtection == null) {
        break missingId;
      }

      // The root itself becomes rootLayout through a cast, with no lookup and no change to id. If
      // rootView is not an AutoRelativeLayout, this throws ClassCastException instead of the
      // missing-view exception.
      AutoRelativeLayout rootLayout = (AutoRelativeLayout) rootView;

      id = R.id.lin_nightRest;
      AutoLinearLayout linNightRest = ViewBindings.findChildViewById(rootView, id);
      if (linNightRest == null) {
        break missingId;
      }

      id = R.id.lin_nightRest_bottom;
      AutoLinearLayout linNightRestBottom = ViewBindings.findChildViewById(rootView, id);
      if (linNightRestBottom == null) {
        break missingId;
      }

      id = R.id.line_everyday;
      View lineEveryday = ViewBindings.findChildViewById(rootView, id);
      if (lineEveryday == null) {
        break missingId;
      }

      id = R.id.line_nightRest;
      View lineNightRest = ViewBindings.findChildViewById(rootView, id);
      if (lineNightRest == null) {
        break missingId;
      }

      id = R.id.rel_nightRest_title;
      AutoRelativeLayout relNightRestTitle = ViewBindings.findChildViewById(rootView, id);
      if (relNightRestTitle == null) {
        break missingId;
      }

      id = R.id.rel_title1;
      AutoRelativeLayout relTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (relTitle1 == null) {
        break missingId;
      }

      id = R.id.rl_everyday;
      AutoRelativeLayout rlEveryday = ViewBindings.findChildViewById(rootView, id);
      if (rlEveryday == null) {
        break missingId;
      }

      id = R.id.sb_everyday_resttime;
      BBSeekBar sbEverydayRestTime = ViewBindings.findChildViewById(rootView, id);
      if (sbEverydayRestTime == null) {
        break missingId;
      }

      id = R.id.sb_everyday_usetime;
      BBSeekBar sbEverydayUseTime = ViewBindings.findChildViewById(rootView, id);
      if (sbEverydayUseTime == null) {
        break missingId;
      }

      id = R.id.tv_everyday_resttime;
      AutoTextView tvEverydayRestTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEverydayRestTime == null) {
        break missingId;
      }

      id = R.id.tv_nightRest;
      AutoTextView tvNightRest = ViewBindings.findChildViewById(rootView, id);
      if (tvNightRest == null) {
        break missingId;
      }

      id = R.id.tv_nightRest_Tip;
      AutoTextView tvNightRestTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNightRestTip == null) {
        break missingId;
      }

      id = R.id.tv_rest_describe;
      AutoTextView tvRestDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvRestDescribe == null) {
        break missingId;
      }

      id = R.id.tv_rest_uptime;
      AutoTextView tvRestUpTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRestUpTime == null) {
        break missingId;
      }

      id = R.id.tv_sleeptime;
      AutoTextView tvSleepTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepTime == null) {
        break missingId;
      }

      id = R.id.tv_usetime;
      AutoTextView tvUseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUseTime == null) {
        break missingId;
      }

      id = R.id.tv_waketime;
      AutoTextView tvWakeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWakeTime == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The first argument and rootLayout are the same object, so the two casts of rootView
      // succeed or fail together.
      return new PcSettingFragmentSettingBinding((AutoRelativeLayout) rootView, cbNightRest,
          childAgreementItemView, contentLl, contentScrollView, imgNightRestIcon,
          infoCollectionItemView, infoShareThirdItemView, ivBackgroundMusic, ivFlowProtection,
          rootLayout, linNightRest, linNightRestBottom, lineEveryday, lineNightRest,
          relNightRestTitle, relTitle1, rlEveryday, sbEverydayRestTime, sbEverydayUseTime,
          tvEverydayRestTime, tvNightRest, tvNightRestTip, tvRestDescribe, tvRestUpTime,
          tvSleepTime, tvUseTime, tvWakeTime, viewLine);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException instead if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
