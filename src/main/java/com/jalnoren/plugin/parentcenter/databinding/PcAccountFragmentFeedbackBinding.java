/*
 * Binds the pc_account_fragment_feedback layout to typed fields: two text inputs, a RecyclerView,
 * several icons and layouts, and two text views. inflate creates the tree and delegates to bind.
 * bind looks up 15 ids in alphabetical order and builds the instance through the private
 * constructor only when all are present. The first missing id ends the process with an exception
 * naming it.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * Unlike the account manager and baby info bindings, this one has no container field. The root is
 * reachable only through getRoot().
 */
public final class PcAccountFragmentFeedbackBinding implements ViewBinding {
  /**
   * The root is typed as RelativeLayout, so bind's final cast accepts any RelativeLayout,
   * including subclasses.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoTextView backButton;

  @NonNull
  public final ImageView closePageIcon;

  @NonNull
  public final AutoRelativeLayout closePageLayout;

  @NonNull
  public final ImageView closeSuccessIcon;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final EditText suggestInput;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView qqGroupIcon;

  @NonNull
  public final AutoLinearLayout formLayout;

  @NonNull
  public final AutoRelativeLayout successLayout;

  @NonNull
  public final AutoLinearLayout feedLayout;

  @NonNull
  public final AutoLinearLayout feedTitleLayout;

  /**
   * The list is only found here. No adapter or layout manager is attached, so the caller must set
   * both before any items can show.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final AutoTextView confirmButton;

  @NonNull
  public final AutoTextView textView;

  /**
   * The constructor is private, so bind is the only creator and every argument is non-null.
   * Several arguments share types (ImageView, AutoTextView, AutoLinearLayout), so their order must
   * match bind's call exactly.
   */
  private PcAccountFragmentFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoTextView backButton, @NonNull ImageView closePageIcon,
      @NonNull AutoRelativeLayout closePageLayout, @NonNull ImageView closeSuccessIcon,
      @NonNull EditText phoneInput, @NonNull EditText suggestInput, @NonNull ImageView arrowIcon,
      @NonNull ImageView qqGroupIcon, @NonNull AutoLinearLayout formLayout,
      @NonNull AutoRelativeLayout successLayout, @NonNull AutoLinearLayout feedLayout,
      @NonNull AutoLinearLayout feedTitleLayout, @NonNull RecyclerView listView,
      @NonNull AutoTextView confirmButton, @NonNull AutoTextView textView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closePageIcon = closePageIcon;
    this.closePageLayout = closePageLayout;
    this.closeSuccessIcon = closeSuccessIcon;
    this.phoneInput = phoneInput;
    this.suggestInput = suggestInput;
    this.arrowIcon = arrowIcon;
    this.qqGroupIcon = qqGroupIcon;
    this.formLayout = formLayout;
    this.successLayout = successLayout;
    this.feedLayout = feedLayout;
    this.feedTitleLayout = feedTitleLayout;
    this.listView = listView;
    this.confirmButton = confirmButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcAccountFragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent with attachToRoot false gives the root layout params from parent. The
   * optional addView then attaches it, which needs a non-null parent whenever attachToParent is
   * true.
   */
  @NonNull
  public static PcAccountFragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pc_account_fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcAccountFragmentFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null breaks out to the shared error path, with id still set to the
    // id that failed.
    missingId: {
      id = R.id.btn_back_feedback_about;
      // findChildViewById searches below rootView. The typed assignment casts the result, so a
      // view of a different class under this id throws ClassCastException rather than the
      // missing-view exception.
      AutoTextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.close_page;
      ImageView closePageIcon = ViewBindings.findChildViewById(rootView, id);
      if (closePageIcon == null) {
        break missingId;
      }

      id = R.id.close_page_layout;
      AutoRelativeLayout closePageLayout = ViewBindings.findChildViewById(rootView, id);
      if (closePageLayout == null) {
        break missingId;
      }

      id = R.id.close_successful_page;
      ImageView closeSuccessIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeSuccessIcon == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.et_suggest;
      EditText suggestInput = ViewBindings.findChildViewById(rootView, id);
      if (suggestInput == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.iv_qqgroup;
      ImageView qqGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (qqGroupIcon == null) {
        break missingId;
      }

      id = R.id.lay;
      AutoLinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.lay_successful_page;
      AutoRelativeLayout successLayout = ViewBindings.findChildViewById(rootView, id);
      if (successLayout == null) {
        break missingId;
      }

      id = R.id.lin_feed;
      AutoLinearLayout feedLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedLayout == null) {
        break missingId;
      }

      id = R.id.lin_feed_title;
      AutoLinearLayout feedTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedTitleLayout == null) {
        break missingId;
      }

      id = R.id.rl_list;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AutoTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tv_text;
      AutoTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast only after all 15 lookups succeed. A root that is not a RelativeLayout
      // therefore fails here, and only when no id was missing.
      return new PcAccountFragmentFeedbackBinding((RelativeLayout) rootView, backButton,
          closePageIcon, closePageLayout, closeSuccessIcon, phoneInput, suggestInput, arrowIcon,
          qqGroupIcon, formLayout, successLayout, feedLayout, feedTitleLayout, listView,
          confirmButton, textView);
    }
    // The last attempted id becomes its resource name. If lay and tv_text were both missing, lay
    // comes first in the lookup order, so only lay is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
