/*
 * Binds the loading dialog layout, whose linear layout root holds a progress bar and a text view.
 * bind takes activityMain by casting the root, then looks up the two children and builds the
 * holder. inflate creates the layout and delegates to bind.
 */
package com.jalnoren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.R;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TextView tv;

  private DialogLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMain, @NonNull ProgressBar pb, @NonNull TextView tv) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.pb = pb;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // The root is cast here because the child lookup searches only below the root and would never
    // return the root itself. A root that is not a LinearLayout throws ClassCastException before
    // any missing ID can be reported.
    LinearLayout activityMain = (LinearLayout) rootView;
    int id;
    missingId: {
      // Checks run pb first, then tv, so if pb is absent the message names pb and tv is not looked
      // up.
      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // rootView and activityMain are the same view passed twice, so getRoot() and activityMain
      // return one object.
      return new DialogLoadingBinding((LinearLayout) rootView, activityMain, pb, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
