/*
 * Wraps the adapter_video_child layout, a video item with a VIP badge, tag image, rounded cover
 * image, play icon, title backdrop and two text views. Both inflate overloads inflate the layout
 * and pass it to bind, which resolves all eight child views by id. The lookups run in a fixed
 * order, and the first one that fails raises an exception naming the missing id. A successful bind
 * returns one binding whose public fields give direct access to each child, with getRoot returning
 * the AutoRelativeLayout root.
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
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * View binding for the {@code adapter_video_child} layout.
 */
public final class AdapterVideoChildBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout root;

  /**
   * Bound from id base_item_icon_vip and held only as a plain View.
   */
  @NonNull
  public final View vipIconView;

  /**
   * Bound from id base_item_tag.
   */
  @NonNull
  public final ImageView tagView;

  @NonNull
  public final AutoRelativeLayout baseItemView;

  /**
   * Bound from id ivIcon; the view under that id must be an AutoRoundImageView or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final AutoRoundImageView iconImage;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final View titleBgView;

  /**
   * Bound from id tvBlues.
   */
  @NonNull
  public final AutoTextView bluesText;

  @NonNull
  public final AutoTextView titleText;

  private AdapterVideoChildBinding(@NonNull AutoRelativeLayout root, @NonNull View vipIconView,
      @NonNull ImageView tagView, @NonNull AutoRelativeLayout baseItemView,
      @NonNull AutoRoundImageView iconImage, @NonNull ImageView playImage,
      @NonNull View titleBgView, @NonNull AutoTextView bluesText, @NonNull AutoTextView titleText) {
    this.root = root;
    this.vipIconView = vipIconView;
    this.tagView = tagView;
    this.baseItemView = baseItemView;
    this.iconImage = iconImage;
    this.playImage = playImage;
    this.titleBgView = titleBgView;
    this.bluesText = bluesText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdapterVideoChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to add the root to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterVideoChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; the view is attached by the
    // explicit addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_video_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterVideoChildBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every branch that finds a null view breaks here with id unchanged, so the code after the
    // block knows which lookup failed.
    missingId: {
      id = R.id.base_item_icon_vip;
      View vipIconView = ViewBindings.findChildViewById(rootView, id);
      if (vipIconView == null) {
        break missingId;
      }

      id = R.id.base_item_tag;
      ImageView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.base_item_view;
      AutoRelativeLayout baseItemView = ViewBindings.findChildViewById(rootView, id);
      if (baseItemView == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AutoRoundImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.titleBgView;
      View titleBgView = ViewBindings.findChildViewById(rootView, id);
      if (titleBgView == null) {
        break missingId;
      }

      id = R.id.tvBlues;
      AutoTextView bluesText = ViewBindings.findChildViewById(rootView, id);
      if (bluesText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AutoTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null; the root cast throws
      // ClassCastException if rootView is not an AutoRelativeLayout.
      return new AdapterVideoChildBinding((AutoRelativeLayout) rootView, vipIconView, tagView,
          baseItemView, iconImage, playImage, titleBgView, bluesText, titleText);
    }
    // Example: with base_item_tag missing, only the VIP lookup succeeds first, id is
    // R.id.base_item_tag, and the thrown NullPointerException ends with id/base_item_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
