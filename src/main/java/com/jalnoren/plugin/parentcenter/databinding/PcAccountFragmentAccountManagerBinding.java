/*
 * Holds typed references to the views of the pc_account_fragment_account_manager layout, so
 * callers don't have to look them up by id. A caller either uses one of the inflate methods, which
 * inflate the layout and then pass the new view to bind, or calls bind on a view inflated
 * elsewhere. bind resolves each required id in a fixed order and builds an instance only when
 * every one is found. The first absent id aborts with an exception that names it.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class PcAccountFragmentAccountManagerBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * This is the same object as rootView. bind casts the root into this field instead of looking it
   * up, so the two always refer to one view.
   */
  @NonNull
  public final AutoRelativeLayout container;

  @NonNull
  public final AutoRelativeLayout payManagerRow;

  @NonNull
  public final AutoRelativeLayout changePhoneRow;

  @NonNull
  public final AutoRelativeLayout closeRow;

  @NonNull
  public final AutoRelativeLayout setPwdRow;

  @NonNull
  public final AutoTextView logoutText;

  @NonNull
  public final AutoTextView setPwdText;

  @NonNull
  public final AutoTextView titleText;

  /**
   * The constructor is private, so bind is the only way to create an instance, and bind passes a
   * non-null reference for every argument.
   */
  private PcAccountFragmentAccountManagerBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout container, @NonNull AutoRelativeLayout payManagerRow,
      @NonNull AutoRelativeLayout changePhoneRow, @NonNull AutoRelativeLayout closeRow,
      @NonNull AutoRelativeLayout setPwdRow, @NonNull AutoTextView logoutText,
      @NonNull AutoTextView setPwdText, @NonNull AutoTextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.payManagerRow = payManagerRow;
    this.changePhoneRow = changePhoneRow;
    this.closeRow = closeRow;
    this.setPwdRow = setPwdRow;
    this.logoutText = logoutText;
    this.setPwdText = setPwdText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcAccountFragmentAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with parent but with attachToRoot false. The root still gets layout
   * params built from parent, while this method decides whether to attach it. When attachToParent
   * is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static PcAccountFragmentAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pc_account_fragment_account_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcAccountFragmentAccountManagerBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to the single error path below. At that
    // point id still holds the id that was being resolved.
    missingId: {
      // The root is cast before any lookup runs. A root of another class fails here with
      // ClassCastException, not with the missing-view exception.
      AutoRelativeLayout container = (AutoRelativeLayout) rootView;

      id = R.id.rel_auto_pay_manager;
      // findChildViewById searches below rootView. Its result is cast by this assignment, so a
      // view of a different class under this id throws ClassCastException.
      AutoRelativeLayout payManagerRow = ViewBindings.findChildViewById(rootView, id);
      if (payManagerRow == null) {
        break missingId;
      }

      id = R.id.rel_change_phone;
      AutoRelativeLayout changePhoneRow = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneRow == null) {
        break missingId;
      }

      id = R.id.rel_close;
      AutoRelativeLayout closeRow = ViewBindings.findChildViewById(rootView, id);
      if (closeRow == null) {
        break missingId;
      }

      id = R.id.rel_set_pwd;
      AutoRelativeLayout setPwdRow = ViewBindings.findChildViewById(rootView, id);
      if (setPwdRow == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      AutoTextView logoutText = ViewBindings.findChildViewById(rootView, id);
      if (logoutText == null) {
        break missingId;
      }

      id = R.id.tv_set_pwd;
      AutoTextView setPwdText = ViewBindings.findChildViewById(rootView, id);
      if (setPwdText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AutoTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new PcAccountFragmentAccountManagerBinding((AutoRelativeLayout) rootView, container,
          payManagerRow, changePhoneRow, closeRow, setPwdRow, logoutText, setPwdText, titleText);
    }
    // The last attempted id is turned into its resource name for the message. Because lookups run
    // in the order above, if both tv_logout and tv_title were absent, only tv_logout would be
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
