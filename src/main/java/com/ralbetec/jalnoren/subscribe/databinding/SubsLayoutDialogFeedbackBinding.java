/*
 * Holds typed references to the views of the feedback dialog layout so callers avoid repeated
 * lookups. Callers either inflate the layout through one of the inflate overloads or pass an
 * already inflated root to bind. bind looks up every required child by id, and then the private
 * constructor stores them. A missing child stops binding with an exception naming its resource, so
 * a successfully returned binding always has every field non-null.
 */
package com.ralbetec.jalnoren.subscribe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.autolayout.widget.AutoRoundRelativeLayout;
import com.ralbetec.jalnoren.subscribe.R;
import com.superdo.magina.autolayout.widget.AutoEditText;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * Binds the feedback dialog: contact and description inputs, word count, close and submit buttons.
 */
public final class SubsLayoutDialogFeedbackBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. It is typed as AutoRelativeLayout because bind casts
   * the given root to that class.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final AutoRelativeLayout btnSubmit;

  @NonNull
  public final AutoEditText etContact;

  @NonNull
  public final AutoEditText etDes;

  @NonNull
  public final AutoRelativeLayout rlContact;

  @NonNull
  public final AutoRoundRelativeLayout rlContent;

  @NonNull
  public final AutoRelativeLayout rlDes;

  @NonNull
  public final AutoTextView tvCount;

  @NonNull
  public final View viewSubmitBg;

  /**
   * Private, so bind is the only way in. It runs only after every child lookup has succeeded.
   */
  private SubsLayoutDialogFeedbackBinding(@NonNull AutoRelativeLayout rootView, @NonNull ImageView btnClose, @NonNull AutoRelativeLayout btnSubmit, @NonNull AutoEditText etContact, @NonNull AutoEditText etDes, @NonNull AutoRelativeLayout rlContact, @NonNull AutoRoundRelativeLayout rlContent, @NonNull AutoRelativeLayout rlDes, @NonNull AutoTextView tvCount, @NonNull View viewSubmitBg) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSubmit = btnSubmit;
    this.etContact = etContact;
    this.etDes = etDes;
    this.rlContact = rlContact;
    this.rlContent = rlContent;
    this.rlDes = rlDes;
    this.tvCount = tvCount;
    this.viewSubmitBg = viewSubmitBg;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root then gets no layout params generated from a
   * parent.
   */
  @NonNull
  public static SubsLayoutDialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubsLayoutDialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added by hand below when asked.
    // When attachToParent is true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.subs_layout_dialog_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubsLayoutDialogFeedbackBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first child that was
    // not found.
    int id;
    // Every failed lookup breaks out of this labelled block, which skips the return and falls
    // through to the throw below.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = (ImageView) rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      AutoRelativeLayout btnSubmit = (AutoRelativeLayout) rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_contact;
      AutoEditText etContact = (AutoEditText) rootView.findViewById(id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.et_des;
      AutoEditText etDes = (AutoEditText) rootView.findViewById(id);
      if (etDes == null) {
        break missingId;
      }

      id = R.id.rl_contact;
      AutoRelativeLayout rlContact = (AutoRelativeLayout) rootView.findViewById(id);
      if (rlContact == null) {
        break missingId;
      }

      id = R.id.rl_content;
      AutoRoundRelativeLayout rlContent = (AutoRoundRelativeLayout) rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_des;
      AutoRelativeLayout rlDes = (AutoRelativeLayout) rootView.findViewById(id);
      if (rlDes == null) {
        break missingId;
      }

      id = R.id.tv_count;
      AutoTextView tvCount = (AutoTextView) rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.view_submit_bg;
      // Kept as a plain View with no cast, so any view class is accepted under this id.
      View viewSubmitBg = rootView.findViewById(id);
      if (viewSubmitBg == null) {
        break missingId;
      }

      // Casts the root itself; a layout whose root is not an AutoRelativeLayout fails here with
      // ClassCastException, not with the missing-view message.
      return new SubsLayoutDialogFeedbackBinding((AutoRelativeLayout) rootView, btnClose, btnSubmit, etContact, etDes, rlContact, rlContent, rlDes, tvCount, viewSubmitBg);
    }
    // Turns the numeric id into its full resource name (package, type and entry) so the message
    // says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
