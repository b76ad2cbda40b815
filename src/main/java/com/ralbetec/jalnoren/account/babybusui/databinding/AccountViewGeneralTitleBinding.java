/*
 * Binds the title layout, an AutoRelativeLayout root holding a title text view and an
 * AutoRoundImageView, so callers can set both without id lookups. Both inflate overloads funnel
 * into bind, which either returns a fully populated instance or throws.
 */
package com.ralbetec.jalnoren.account.babybusui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.account.babybusui.R;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class AccountViewGeneralTitleBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRoundImageView ivLine;

  @NonNull
  public final AutoTextView tvTitle;

  private AccountViewGeneralTitleBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRoundImageView ivLine, @NonNull AutoTextView tvTitle) {
    this.rootView = rootView;
    this.ivLine = ivLine;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountViewGeneralTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent decides only whether the new root is added to parent afterwards; inflation
   * itself never attaches. Parent may therefore be null only when attachToParent is false.
   */
  @NonNull
  public static AccountViewGeneralTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_view_general_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountViewGeneralTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If ivLine is missing, id still equals R.id.ivLine when the block is left. In that case
    // tvTitle is never searched and the error names ivLine.
    missingId: {
      id = R.id.ivLine;
      AutoRoundImageView ivLine = rootView.findViewById(id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AutoTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the passed view to be an AutoRelativeLayout itself, not just to contain one.
      return new AccountViewGeneralTitleBinding((AutoRelativeLayout) rootView, ivLine, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
