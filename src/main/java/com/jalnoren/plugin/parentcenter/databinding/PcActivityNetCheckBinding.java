/*
 * Holds typed references to the seventeen views of the pc_activity_net_check layout, whose root is
 * an AutoRelativeLayout. inflate creates the view tree and hands its root to bind. bind looks the
 * views up by id one after another and builds the holder only when none is missing; otherwise it
 * throws, naming the first missing id. Fields are final and set once, at bind time.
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
import com.superdo.magina.autolayout.widget.AutoEditText;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class PcActivityNetCheckBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot; each public field below is a view
   * that bind found under it.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoLinearLayout alAccount;

  @NonNull
  public final AutoLinearLayout alTip;

  @NonNull
  public final AutoRelativeLayout alTitle;

  @NonNull
  public final AutoEditText etAdviceText;

  @NonNull
  public final AutoEditText etPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final NestedScrollView ns;

  @NonNull
  public final AutoRelativeLayout rlAdvice;

  @NonNull
  public final AutoRelativeLayout rlAdviceBg;

  @NonNull
  public final AutoTextView tvAdviceCurLength;

  @NonNull
  public final AutoTextView tvAdviceMaxLength;

  @NonNull
  public final AutoTextView tvBtnSubmit;

  @NonNull
  public final AutoTextView tvDot;

  @NonNull
  public final AutoTextView tvFeedback;

  @NonNull
  public final AutoTextView tvLog;

  @NonNull
  public final AutoTextView tvTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. Many neighbouring
   * parameters share a type, so a reordered argument list in bind would still compile but would
   * put views in the wrong fields.
   */
  private PcActivityNetCheckBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoLinearLayout alAccount, @NonNull AutoLinearLayout alTip,
      @NonNull AutoRelativeLayout alTitle, @NonNull AutoEditText etAdviceText,
      @NonNull AutoEditText etPhone, @NonNull ImageView ivBack, @NonNull ImageView ivClose,
      @NonNull NestedScrollView ns, @NonNull AutoRelativeLayout rlAdvice,
      @NonNull AutoRelativeLayout rlAdviceBg, @NonNull AutoTextView tvAdviceCurLength,
      @NonNull AutoTextView tvAdviceMaxLength, @NonNull AutoTextView tvBtnSubmit,
      @NonNull AutoTextView tvDot, @NonNull AutoTextView tvFeedback, @NonNull AutoTextView tvLog,
      @NonNull AutoTextView tvTitle) {
    this.rootView = rootView;
    this.alAccount = alAccount;
    this.alTip = alTip;
    this.alTitle = alTitle;
    this.etAdviceText = etAdviceText;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ns = ns;
    this.rlAdvice = rlAdvice;
    this.rlAdviceBg = rlAdviceBg;
    this.tvAdviceCurLength = tvAdviceCurLength;
    this.tvAdviceMaxLength = tvAdviceMaxLength;
    this.tvBtnSubmit = tvBtnSubmit;
    this.tvDot = tvDot;
    this.tvFeedback = tvFeedback;
    this.tvLog = tvLog;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcActivityNetCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root gets no layout params from a container and stays detached for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcActivityNetCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root; with true it would
    // return parent, and bind would then search and cast the parent. parent is still passed so
    // that its layout params are applied to root.
    View root = inflater.inflate(R.layout.pc_activity_net_check, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcActivityNetCheckBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so only the earliest missing
      // view is reported. For example, with both etPhone and tvLog absent, bind never reaches
      // tvLog and the message names etPhone.
      id = R.id.alAccount;
      AutoLinearLayout alAccount = ViewBindings.findChildViewById(rootView, id);
      if (alAccount == null) {
        break missingId;
      }

      id = R.id.alTip;
      AutoLinearLayout alTip = ViewBindings.findChildViewById(rootView, id);
      if (alTip == null) {
        break missingId;
      }

      id = R.id.alTitle;
      AutoRelativeLayout alTitle = ViewBindings.findChildViewById(rootView, id);
      if (alTitle == null) {
        break missingId;
      }

      // Ids are matched exactly as declared in the layout, whether camelCase like alTip or
      // snake_case like et_advice_text; field names do not depend on that form.
      id = R.id.et_advice_text;
      AutoEditText etAdviceText = ViewBindings.findChildViewById(rootView, id);
      if (etAdviceText == null) {
        break missingId;
      }

      id = R.id.etPhone;
      AutoEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ns;
      NestedScrollView ns = ViewBindings.findChildViewById(rootView, id);
      if (ns == null) {
        break missingId;
      }

      id = R.id.rl_advice;
      AutoRelativeLayout rlAdvice = ViewBindings.findChildViewById(rootView, id);
      if (rlAdvice == null) {
        break missingId;
      }

      id = R.id.rl_advice_bg;
      AutoRelativeLayout rlAdviceBg = ViewBindings.findChildViewById(rootView, id);
      if (rlAdviceBg == null) {
        break missingId;
      }

      id = R.id.tv_advice_cur_length;
      AutoTextView tvAdviceCurLength = ViewBindings.findChildViewById(rootView, id);
      if (tvAdviceCurLength == null) {
        break missingId;
      }

      id = R.id.tv_advice_max_length;
      AutoTextView tvAdviceMaxLength = ViewBindings.findChildViewById(rootView, id);
      if (tvAdviceMaxLength == null) {
        break missingId;
      }

      id = R.id.tv_btn_submit;
      AutoTextView tvBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSubmit == null) {
        break missingId;
      }

      id = R.id.tvDot;
      AutoTextView tvDot = ViewBindings.findChildViewById(rootView, id);
      if (tvDot == null) {
        break missingId;
      }

      id = R.id.tvFeedback;
      AutoTextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tvLog;
      AutoTextView tvLog = ViewBindings.findChildViewById(rootView, id);
      if (tvLog == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AutoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not an AutoRelativeLayout,
      // even when all seventeen lookups succeeded.
      return new PcActivityNetCheckBinding((AutoRelativeLayout) rootView, alAccount, alTip, alTitle,
          etAdviceText, etPhone, ivBack, ivClose, ns, rlAdvice, rlAdviceBg, tvAdviceCurLength,
          tvAdviceMaxLength, tvBtnSubmit, tvDot, tvFeedback, tvLog, tvTitle);
    }
    // Reached only through a break, so id holds the id of the absent view; getResourceName turns
    // it into a package:id/name string, such as one ending in id/etPhone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
