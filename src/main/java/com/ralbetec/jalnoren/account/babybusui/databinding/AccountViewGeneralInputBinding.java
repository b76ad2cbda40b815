/*
 * Binds the input-row layout, rooted at an AutoRelativeLayout, to typed fields for its check box,
 * NoCopyCutShareEditText, icon and right-hand text view. The inflate overloads inflate the layout
 * and pass the result to bind. Bind either resolves all four children or throws, so a constructed
 * binding never holds a null view.
 */
package com.ralbetec.jalnoren.account.babybusui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.account.babybusui.R;
import com.jalnoren.plugin.parentcenter.widget.NoCopyCutShareEditText;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class AccountViewGeneralInputBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final NoCopyCutShareEditText etContent;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final AutoTextView tvRight;

  private AccountViewGeneralInputBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull CheckBox checkBox, @NonNull NoCopyCutShareEditText etContent,
      @NonNull ImageView ivIcon, @NonNull AutoTextView tvRight) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.etContent = etContent;
    this.ivIcon = ivIcon;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountViewGeneralInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountViewGeneralInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and calling addView afterwards lets the parent's layout
    // params apply while the returned root stays the row itself. Parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.account_view_general_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountViewGeneralInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order (checkBox, etContent, ivIcon, tvRight) and stop at the first
    // miss. Because id still holds that miss, the NullPointerException message names the resource
    // that was absent rather than a later one.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.etContent;
      NoCopyCutShareEditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvRight;
      AutoTextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      return new AccountViewGeneralInputBinding((AutoRelativeLayout) rootView, checkBox, etContent,
          ivIcon, tvRight);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
