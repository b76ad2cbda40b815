/*
 * Gives typed access to the four children of the dialog_vip_recommend_image layout. inflate builds
 * the view tree and hands its root to bind. bind finds bgIv, btnIv, closeIv and maskView in that
 * order and, if all exist, builds the binding through the private constructor. If any is missing,
 * it throws an exception that names the first absent id instead of returning a partial binding.
 */
package com.jalnoren.plugin.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.main.R;
import com.jalnoren.widget.image.BBImageView;
import com.superdo.magina.autolayout.widget.AutoFrameLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class DialogVipRecommendImageBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final BBImageView bgIv;

  @NonNull
  public final ImageView btnIv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final AutoFrameLayout maskView;

  /**
   * Private. Only bind calls it, after checking that every view is non-null.
   */
  private DialogVipRecommendImageBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull BBImageView bgIv, @NonNull ImageView btnIv, @NonNull ImageView closeIv,
      @NonNull AutoFrameLayout maskView) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.btnIv = btnIv;
    this.closeIv = closeIv;
    this.maskView = maskView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipRecommendImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipRecommendImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens in the addView below, and only
    // when the flag is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_vip_recommend_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipRecommendImageBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // id is updated before each lookup so that a break leaves it at the failing id. For example,
      // if btnIv and maskView are both missing, the message names btnIv, because it is checked
      // first.
      id = R.id.bgIv;
      BBImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.btnIv;
      ImageView btnIv = ViewBindings.findChildViewById(rootView, id);
      if (btnIv == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.maskView;
      AutoFrameLayout maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      // The root must be an AutoRelativeLayout, or this cast throws ClassCastException after all
      // four lookups have passed.
      return new DialogVipRecommendImageBinding((AutoRelativeLayout) rootView, bgIv, btnIv, closeIv,
          maskView);
    }
    // Only reached by a break. The numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
