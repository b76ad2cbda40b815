/*
 * Binds the bottom bar layout that holds two shadowed text views, cancel and confirm. The inflate
 * overloads create the views and pass them to bind. bind throws a NullPointerException naming
 * tvCancel or tvConfirm if either is absent.
 */
package com.ralbetec.jalnoren.account.babybusui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.account.babybusui.R;
import com.ralbetec.jalnoren.autolayout.widget.AutoShadowTextView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 * 底部，取消和确定按钮
 */
public final class AccountLayoutBottomHomeBinding implements ViewBinding {
  /**
   * Root of the bar; getRoot returns it, and bind requires the passed view to be of this type.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoShadowTextView tvCancel;

  @NonNull
  public final AutoShadowTextView tvConfirm;

  private AccountLayoutBottomHomeBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoShadowTextView tvCancel, @NonNull AutoShadowTextView tvConfirm) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountLayoutBottomHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountLayoutBottomHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. The block below adds the root to the parent only when asked, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.account_layout_bottom_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountLayoutBottomHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // tvCancel is checked before tvConfirm, so a layout missing both reports tvCancel.
      id = R.id.tvCancel;
      AutoShadowTextView tvCancel = (AutoShadowTextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      AutoShadowTextView tvConfirm = (AutoShadowTextView) rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Both buttons are non-null at this point; only the root cast can still fail.
      return new AccountLayoutBottomHomeBinding((AutoRelativeLayout) rootView, tvCancel, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
