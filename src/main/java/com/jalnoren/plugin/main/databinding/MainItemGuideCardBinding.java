/*
 * Binds the main_item_guide_card layout and keeps final references to nine child views. Among them
 * are an AutoRoundImageView, an AutoRoundTextView, two AutoRelativeLayouts, a title text, a wave
 * view, and status, tag and shadow images. inflate builds the tree and hands it to bind. bind
 * looks up all nine in a fixed order and throws on the first missing one; otherwise it casts the
 * root and builds the binding.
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
import com.jalnoren.widget.WorldMainWaveView;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundTextView;
import com.ralbetec.jalnoren.main.widgets.ItemStatusView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class MainItemGuideCardBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootLayout;

  /**
   * Filled from R.id.base_item_state_installed; the id and field names differ.
   */
  @NonNull
  public final ItemStatusView itemStatusView;

  @NonNull
  public final ImageView itemTagImage;

  /**
   * A child looked up by R.id.base_item_view. The root itself is kept in the private rootLayout.
   */
  @NonNull
  public final AutoRelativeLayout itemView;

  @NonNull
  public final AutoRoundImageView guideBackgroundImage;

  @NonNull
  public final AutoRelativeLayout guideLayout;

  @NonNull
  public final AutoRoundTextView guideText;

  @NonNull
  public final AutoTextView titleText;

  @NonNull
  public final WorldMainWaveView waveView;

  @NonNull
  public final ImageView shadowImage;

  /**
   * Private, so instances come only from bind, which has checked every child argument for null
   * before calling it.
   */
  private MainItemGuideCardBinding(@NonNull AutoRelativeLayout rootLayout,
      @NonNull ItemStatusView itemStatusView, @NonNull ImageView itemTagImage,
      @NonNull AutoRelativeLayout itemView, @NonNull AutoRoundImageView guideBackgroundImage,
      @NonNull AutoRelativeLayout guideLayout, @NonNull AutoRoundTextView guideText,
      @NonNull AutoTextView titleText, @NonNull WorldMainWaveView waveView,
      @NonNull ImageView shadowImage) {
    this.rootLayout = rootLayout;
    this.itemStatusView = itemStatusView;
    this.itemTagImage = itemTagImage;
    this.itemView = itemView;
    this.guideBackgroundImage = guideBackgroundImage;
    this.guideLayout = guideLayout;
    this.guideText = guideText;
    this.titleText = titleText;
    this.waveView = waveView;
    this.shadowImage = shadowImage;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MainItemGuideCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemGuideCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params. Attaching is done by addView when
    // attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.main_item_guide_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemGuideCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Every lookup sets id first, so an early exit always leaves id on the view that could not be
    // found. A full pass returns from inside the block.
    missingId: {
      id = R.id.base_item_state_installed;
      ItemStatusView itemStatusView = ViewBindings.findChildViewById(rootView, id);
      if (itemStatusView == null) {
        break missingId;
      }

      id = R.id.base_item_tag;
      ImageView itemTagImage = ViewBindings.findChildViewById(rootView, id);
      if (itemTagImage == null) {
        break missingId;
      }

      id = R.id.base_item_view;
      AutoRelativeLayout itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.ivGuideBg;
      AutoRoundImageView guideBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (guideBackgroundImage == null) {
        break missingId;
      }

      id = R.id.rlGuide;
      AutoRelativeLayout guideLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideLayout == null) {
        break missingId;
      }

      id = R.id.tvGuide;
      AutoRoundTextView guideText = ViewBindings.findChildViewById(rootView, id);
      if (guideText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AutoTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vWave;
      WorldMainWaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      id = R.id.viewShadow;
      ImageView shadowImage = ViewBindings.findChildViewById(rootView, id);
      if (shadowImage == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast then throws ClassCastException if
      // the layout root is not an AutoRelativeLayout.
      return new MainItemGuideCardBinding((AutoRelativeLayout) rootView, itemStatusView, itemTagImage,
          itemView, guideBackgroundImage, guideLayout, guideText, titleText, waveView, shadowImage);
    }
    // Example: with base_item_view present but ivGuideBg absent, the fourth lookup breaks out. id
    // holds R.id.ivGuideBg, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
