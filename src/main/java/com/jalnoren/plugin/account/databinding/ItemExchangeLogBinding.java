/*
 * Binds the item_exchange_log layout. inflate creates the view tree and hands its root to bind,
 * which finds the tv_date and tv_info children and builds the binding with the root cast to
 * AutoLinearLayout; either id missing aborts with a NullPointerException naming it.
 */
package com.jalnoren.plugin.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.account.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class ItemExchangeLogBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final AutoTextView dateText;

  @NonNull
  public final AutoTextView infoText;

  private ItemExchangeLogBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoTextView dateText, @NonNull AutoTextView infoText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExchangeLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExchangeLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive LayoutParams from it without
    // attaching. Attachment follows only when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_exchange_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExchangeLogBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the exception.
    int id;
    // If tv_date is absent, the block breaks before tv_info is looked up, so the message names
    // tv_date even when both views are missing.
    missingId: {
      id = R.id.tv_date;
      AutoTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_info;
      AutoTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // The cast to AutoLinearLayout runs after both lookups, so a root of another class with both
      // ids present throws ClassCastException instead.
      return new ItemExchangeLogBinding((AutoLinearLayout) rootView, dateText, infoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
