/*
 * Binds the register title layout: a title image, a stroked title text, and the root itself
 * exposed a second time as layTitle. inflate builds the tree and passes it to bind. bind looks up
 * only two ids, ivTitle and tvTitle, so only those can cause the missing-view exception.
 */
package com.ralbetec.jalnoren.account.babybusui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.account.babybusui.R;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 * 带标题的布局
 */
public final class AccountLayoutRegisterTitleBinding implements ViewBinding {
  /**
   * Root of the title layout; getRoot returns it. It is the same object that layTitle holds.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final AutoRelativeLayout layTitle;

  @NonNull
  public final AutoStrokeTextView tvTitle;

  private AccountLayoutRegisterTitleBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView ivTitle, @NonNull AutoRelativeLayout layTitle,
      @NonNull AutoStrokeTextView tvTitle) {
    this.rootView = rootView;
    this.ivTitle = ivTitle;
    this.layTitle = layTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountLayoutRegisterTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountLayoutRegisterTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent only in the block below, and only when attachToParent is
    // true; that case needs a non-null parent.
    View root = inflater.inflate(R.layout.account_layout_register_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountLayoutRegisterTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivTitle;
      ImageView ivTitle = (ImageView) rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      // Not a lookup: layTitle is the root view cast directly, so it is never null and has no
      // check. A root of another class fails here with a ClassCastException.
      AutoRelativeLayout layTitle = (AutoRelativeLayout) rootView;

      id = R.id.tvTitle;
      AutoStrokeTextView tvTitle = (AutoStrokeTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again to the same type, so this cast always succeeds once the earlier one
      // did. Both fields end up referring to one object.
      return new AccountLayoutRegisterTitleBinding((AutoRelativeLayout) rootView, ivTitle, layTitle,
          tvTitle);
    }
    // Only ivTitle or tvTitle can be reported here, since layTitle never goes through
    // findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
