/*
 * Binds the view_my_account_third_account layout to an icon, a text view and the root itself.
 * inflate inflates the layout without attaching and optionally adds it to parent before calling
 * bind. bind returns a binding only when both children are found, and throws a
 * NullPointerException naming the first missing id otherwise.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class ViewMyAccountThirdAccountBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout root;

  @NonNull
  public final ImageView ivPayIcon;

  /**
   * The same object as root: bind casts rootView for both rather than searching for a child.
   */
  @NonNull
  public final AutoLinearLayout rootLayout;

  @NonNull
  public final AutoTextView tvThirdAccount;

  private ViewMyAccountThirdAccountBinding(@NonNull AutoLinearLayout root,
      @NonNull ImageView ivPayIcon, @NonNull AutoLinearLayout rootLayout,
      @NonNull AutoTextView tvThirdAccount) {
    this.root = root;
    this.ivPayIcon = ivPayIcon;
    this.rootLayout = rootLayout;
    this.tvThirdAccount = tvThirdAccount;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewMyAccountThirdAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyAccountThirdAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that root is this layout's view; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_my_account_third_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyAccountThirdAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_pay_icon;
      ImageView ivPayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPayIcon == null) {
        break missingId;
      }

      // The root is taken by a cast, not a lookup, and id is left unchanged. A root of another
      // type throws ClassCastException here, even though tv_third_account has not been checked
      // yet.
      AutoLinearLayout rootLayout = (AutoLinearLayout) rootView;

      id = R.id.tv_third_account;
      AutoTextView tvThirdAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdAccount == null) {
        break missingId;
      }

      // This call passes the same view twice, as root and as rootLayout.
      return new ViewMyAccountThirdAccountBinding((AutoLinearLayout) rootView, ivPayIcon,
          rootLayout, tvThirdAccount);
    }
    // Runs only after a break, with id naming the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
