/*
 * Binds the error-state layout. inflate builds the view tree from the layout resource without
 * attaching it, adds it to the parent only when asked, and hands it to bind. bind finds the five
 * required children by ID in a fixed order and stops at the first one that is missing. The
 * returned binding exposes the hint text, state icon, back and retry views as typed fields beside
 * the root.
 */
package com.ralbetec.jalnoren.subscribe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.subscribe.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class SubsLayoutErrorBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoTextView hintText;

  @NonNull
  public final ImageView iconState;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AutoTextView retry;

  private SubsLayoutErrorBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoTextView hintText, @NonNull ImageView iconState, @NonNull ImageView ivBack,
      @NonNull AutoLinearLayout layEmpty, @NonNull AutoTextView retry) {
    this.rootView = rootView;
    this.hintText = hintText;
    this.iconState = iconState;
    this.ivBack = ivBack;
    this.retry = retry;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubsLayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; with attachToParent true the parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.subs_layout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubsLayoutErrorBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks out of this block, leaving id set to the ID that failed.
    missingId: {
      id = R.id.hint_text;
      AutoTextView hintText = (AutoTextView) rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.icon_state;
      ImageView iconState = (ImageView) rootView.findViewById(id);
      if (iconState == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layEmpty;
      AutoLinearLayout layEmpty = (AutoLinearLayout) rootView.findViewById(id);
      if (layEmpty == null) {
        break missingId;
      }

      id = R.id.retry;
      AutoTextView retry = (AutoTextView) rootView.findViewById(id);
      if (retry == null) {
        break missingId;
      }

      return new SubsLayoutErrorBinding((AutoRelativeLayout) rootView, hintText, iconState, ivBack,
          layEmpty, retry);
    }
    // Builds the message from the resource name of the last ID tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
