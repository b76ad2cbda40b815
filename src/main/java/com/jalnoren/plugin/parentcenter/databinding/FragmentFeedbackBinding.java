/*
 * Binds the feedback layout, whose root is a plain RelativeLayout holding fifteen required
 * children: text inputs, image buttons, a list, container layouts and labels. inflate creates the
 * tree, optionally adds it to a parent, and passes it to bind. bind looks up each child id in
 * alphabetical order and stops at the first one absent, throwing a NullPointerException that names
 * it. Only when all fifteen are found does the private constructor build a holder. The holder is
 * only a set of final references into the inflated tree and keeps no other state.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.superdo.magina.autolayout.widget.AutoEditText;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoTextView btnBackFeedbackAbout;

  @NonNull
  public final ImageView closePage;

  @NonNull
  public final AutoRelativeLayout closePageLayout;

  @NonNull
  public final ImageView closeSuccessfulPage;

  /**
   * etPhone and etSuggest are the holder's only AutoEditText text-entry fields.
   */
  @NonNull
  public final AutoEditText etPhone;

  @NonNull
  public final AutoEditText etSuggest;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivQqgroup;

  @NonNull
  public final AutoLinearLayout lay;

  @NonNull
  public final AutoRelativeLayout laySuccessfulPage;

  @NonNull
  public final AutoLinearLayout linFeed;

  @NonNull
  public final AutoLinearLayout linFeedTitle;

  /**
   * The only RecyclerView in the holder; the adapter and layout manager are left for the caller to
   * set.
   */
  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final AutoTextView tvConfirm;

  @NonNull
  public final AutoTextView tvText;

  /**
   * Takes the root first, then the fifteen children in the same alphabetical id order that bind
   * uses, so a new view must be added to the parameter list, the field list and the lookup chain
   * in matching positions.
   */
  private FragmentFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoTextView btnBackFeedbackAbout, @NonNull ImageView closePage,
      @NonNull AutoRelativeLayout closePageLayout, @NonNull ImageView closeSuccessfulPage,
      @NonNull AutoEditText etPhone, @NonNull AutoEditText etSuggest, @NonNull ImageView ivArrow,
      @NonNull ImageView ivQqgroup, @NonNull AutoLinearLayout lay,
      @NonNull AutoRelativeLayout laySuccessfulPage, @NonNull AutoLinearLayout linFeed,
      @NonNull AutoLinearLayout linFeedTitle, @NonNull RecyclerView rlList,
      @NonNull AutoTextView tvConfirm, @NonNull AutoTextView tvText) {
    this.rootView = rootView;
    this.btnBackFeedbackAbout = btnBackFeedbackAbout;
    this.closePage = closePage;
    this.closePageLayout = closePageLayout;
    this.closeSuccessfulPage = closeSuccessfulPage;
    this.etPhone = etPhone;
    this.etSuggest = etSuggest;
    this.ivArrow = ivArrow;
    this.ivQqgroup = ivQqgroup;
    this.lay = lay;
    this.laySuccessfulPage = laySuccessfulPage;
    this.linFeed = linFeed;
    this.linFeedTitle = linFeedTitle;
    this.rlList = rlList;
    this.tvConfirm = tvConfirm;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation and the view is added afterwards only on request;
    // attachToParent true with a null parent makes addView run on null.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order; after the first null, later ids are
      // never searched, so only one missing view is reported per call.
      id = R.id.btn_back_feedback_about;
      AutoTextView btnBackFeedbackAbout = ViewBindings.findChildViewById(rootView, id);
      if (btnBackFeedbackAbout == null) {
        break missingId;
      }

      id = R.id.close_page;
      ImageView closePage = ViewBindings.findChildViewById(rootView, id);
      if (closePage == null) {
        break missingId;
      }

      // close_page and close_page_layout are separate ids and both are required, so either one
      // absent stops binding.
      id = R.id.close_page_layout;
      AutoRelativeLayout closePageLayout = ViewBindings.findChildViewById(rootView, id);
      if (closePageLayout == null) {
        break missingId;
      }

      id = R.id.close_successful_page;
      ImageView closeSuccessfulPage = ViewBindings.findChildViewById(rootView, id);
      if (closeSuccessfulPage == null) {
        break missingId;
      }

      id = R.id.et_phone;
      AutoEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_suggest;
      AutoEditText etSuggest = ViewBindings.findChildViewById(rootView, id);
      if (etSuggest == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_qqgroup;
      ImageView ivQqgroup = ViewBindings.findChildViewById(rootView, id);
      if (ivQqgroup == null) {
        break missingId;
      }

      id = R.id.lay;
      AutoLinearLayout lay = ViewBindings.findChildViewById(rootView, id);
      if (lay == null) {
        break missingId;
      }

      // lay and lay_successful_page are separate required ids, checked one after the other.
      id = R.id.lay_successful_page;
      AutoRelativeLayout laySuccessfulPage = ViewBindings.findChildViewById(rootView, id);
      if (laySuccessfulPage == null) {
        break missingId;
      }

      id = R.id.lin_feed;
      AutoLinearLayout linFeed = ViewBindings.findChildViewById(rootView, id);
      if (linFeed == null) {
        break missingId;
      }

      id = R.id.lin_feed_title;
      AutoLinearLayout linFeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (linFeedTitle == null) {
        break missingId;
      }

      id = R.id.rl_list;
      RecyclerView rlList = ViewBindings.findChildViewById(rootView, id);
      if (rlList == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AutoTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_text;
      AutoTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast requires the top element to be a RelativeLayout, or a subclass of it; reached
      // only after all fifteen lookups return non-null.
      return new FragmentFeedbackBinding((RelativeLayout) rootView, btnBackFeedbackAbout, closePage,
          closePageLayout, closeSuccessfulPage, etPhone, etSuggest, ivArrow, ivQqgroup, lay,
          laySuccessfulPage, linFeed, linFeedTitle, rlList, tvConfirm, tvText);
    }
    // id holds the last lookup tried; if only tv_text is absent, fourteen lookups succeed, and the
    // message is built from R.id.tv_text in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
