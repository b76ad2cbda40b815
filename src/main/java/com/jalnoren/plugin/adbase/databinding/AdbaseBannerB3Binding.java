/*
 * Binds banner layout B3. bind requires a background image and a round icon under the root, and
 * uses the root as parentRl. inflate builds the tree and passes it to bind. A missing image ends
 * binding with a NullPointerException naming its id, so both lookups succeed for every returned
 * instance.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.adbase.R;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 * A view binding class for the layout file {@code adbase_banner_b3.xml}.
 */
public final class AdbaseBannerB3Binding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * 背景图片
   */
  @NonNull
  public final ImageView bgIv;

  /**
   * 图标
   */
  @NonNull
  public final AutoRoundImageView iconIv;

  /**
   * Same view as rootView. It comes from casting the root in bind, so it cannot be missing.
   */
  @NonNull
  public final AutoRelativeLayout parentRl;

  private AdbaseBannerB3Binding(@NonNull AutoRelativeLayout rootView, @NonNull ImageView bgIv,
      @NonNull AutoRoundImageView iconIv, @NonNull AutoRelativeLayout parentRl) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.iconIv = iconIv;
    this.parentRl = parentRl;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseBannerB3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseBannerB3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the view is attached with a direct
    // addView call after inflation.
    View root = inflater.inflate(R.layout.adbase_banner_b3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseBannerB3Binding bind(@NonNull View rootView) {
    int id;
    // bgIv is checked before iconIv, and id follows each lookup. If both are absent, the error
    // names bgIv because the first break ends the block.
    missingId: {
      id = R.id.bgIv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.iconIv;
      AutoRoundImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      // This step has no lookup and no break. The cast throws ClassCastException only if the root
      // is not an AutoRelativeLayout.
      AutoRelativeLayout parentRl = (AutoRelativeLayout) rootView;

      return new AdbaseBannerB3Binding((AutoRelativeLayout) rootView, bgIv, iconIv, parentRl);
    }
    // Reached only through a break, with id naming the last attempted lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
