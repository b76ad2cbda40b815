/*
 * Binds the recommendation dialog layout: a relative layout root that doubles as dialogBg, two
 * images and a relative layout close area. bind casts the root into dialogBg first, then looks up
 * the three children in order. If one is absent it throws naming it, otherwise it builds the
 * holder. inflate creates the layout and hands its root to bind.
 */
package com.jalnoren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class DialogRecommendQrcodeBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRelativeLayout dialogBg;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final ImageView dialogContent;

  @NonNull
  public final AutoRelativeLayout dialogRlClose;

  private DialogRecommendQrcodeBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout dialogBg, @NonNull ImageView dialogClose,
      @NonNull ImageView dialogContent, @NonNull AutoRelativeLayout dialogRlClose) {
    this.rootView = rootView;
    this.dialogBg = dialogBg;
    this.dialogClose = dialogClose;
    this.dialogContent = dialogContent;
    this.dialogRlClose = dialogRlClose;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecommendQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attaching, so the caller must add the
    // root to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecommendQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_recommend_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecommendQrcodeBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup because the child search never matches the root. A root of
    // the wrong type therefore throws ClassCastException before missing IDs are checked.
    AutoRelativeLayout dialogBg = (AutoRelativeLayout) rootView;
    int id;
    missingId: {
      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      ImageView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      // dialogRlClose is checked after both images. If it and dialogClose are both absent, the
      // message names dialog_close.
      id = R.id.dialog_rl_close;
      AutoRelativeLayout dialogRlClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogRlClose == null) {
        break missingId;
      }

      // dialogBg and rootView are the same object, so getRoot() and dialogBg return one view.
      return new DialogRecommendQrcodeBinding((AutoRelativeLayout) rootView, dialogBg, dialogClose,
          dialogContent, dialogRlClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
