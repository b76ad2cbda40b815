/*
 * Binds the load_dialog_v2 layout. inflate creates the tree and calls bind, which finds the
 * pb_load ProgressBar and the tv_load_dialog TextView and wraps them with the root cast to
 * AutoRelativeLayout. A missing id raises a NullPointerException naming it.
 */
package com.jalnoren.plugin.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.account.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class LoadDialogV2Binding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Filled from the pbLoad argument, which bind looks up by R.id.pb_load.
   */
  @NonNull
  public final ProgressBar loadProgress;

  @NonNull
  public final TextView loadText;

  private LoadDialogV2Binding(@NonNull AutoRelativeLayout rootView,
      @NonNull ProgressBar pbLoad, @NonNull TextView loadText) {
    this.rootView = rootView;
    this.loadProgress = pbLoad;
    this.loadText = loadText;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadDialogV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadDialogV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's LayoutParams here. addView runs on it when
    // attachToParent is true, so it must then be non-null.
    View root = inflater.inflate(R.layout.load_dialog_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadDialogV2Binding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the exception.
    int id;
    // pb_load is checked first, so when both views are absent the message names pb_load.
    missingId: {
      id = R.id.pb_load;
      ProgressBar pbLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.tv_load_dialog;
      TextView loadText = ViewBindings.findChildViewById(rootView, id);
      if (loadText == null) {
        break missingId;
      }

      return new LoadDialogV2Binding((AutoRelativeLayout) rootView, pbLoad, loadText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
