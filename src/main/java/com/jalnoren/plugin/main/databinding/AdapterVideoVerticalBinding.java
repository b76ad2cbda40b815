/*
 * Wraps the adapter_video_vertical layout, a video item like the child item with more parts: two
 * ShadowView layers, an inner parent layout and a TitleView. Both inflate overloads inflate the
 * layout and delegate to bind. bind finds all twelve child views by id, one after another in a
 * fixed order. It stops at the first lookup that returns null and throws a NullPointerException
 * naming that id. Otherwise it passes the root and every child to the private constructor, so a
 * binding exists only when every field is non-null.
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
import com.jalnoren.widget.shadow.ShadowView;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.ralbetec.jalnoren.main.widgets.TitleView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * View binding for the {@code adapter_video_vertical} layout.
 */
public final class AdapterVideoVerticalBinding implements ViewBinding {
  /**
   * Top-level view of the layout, handed out by getRoot.
   */
  @NonNull
  private final AutoRelativeLayout root;

  /**
   * Bound from id base_item_icon_vip as a plain View.
   */
  @NonNull
  public final View vipIconView;

  @NonNull
  public final ImageView tagView;

  @NonNull
  public final AutoRelativeLayout baseItemView;

  /**
   * Bound from id innerShadowView.
   */
  @NonNull
  public final ShadowView innerShadowView;

  @NonNull
  public final AutoRoundImageView iconImage;

  @NonNull
  public final ImageView playImage;

  /**
   * Bound from id outerShadowView.
   */
  @NonNull
  public final ShadowView outerShadowView;

  /**
   * Bound from id parentRl, an AutoRelativeLayout distinct from root and baseItemView in this
   * binding.
   */
  @NonNull
  public final AutoRelativeLayout parentLayout;

  @NonNull
  public final View titleBgView;

  /**
   * Bound from id titleView; the view under that id must be a TitleView or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final TitleView titleView;

  @NonNull
  public final AutoTextView bluesText;

  @NonNull
  public final AutoTextView titleText;

  private AdapterVideoVerticalBinding(@NonNull AutoRelativeLayout root, @NonNull View vipIconView,
      @NonNull ImageView tagView, @NonNull AutoRelativeLayout baseItemView,
      @NonNull ShadowView innerShadowView, @NonNull AutoRoundImageView iconImage,
      @NonNull ImageView playImage, @NonNull ShadowView outerShadowView,
      @NonNull AutoRelativeLayout parentLayout, @NonNull View titleBgView,
      @NonNull TitleView titleView, @NonNull AutoTextView bluesText,
      @NonNull AutoTextView titleText) {
    this.root = root;
    this.vipIconView = vipIconView;
    this.tagView = tagView;
    this.baseItemView = baseItemView;
    this.innerShadowView = innerShadowView;
    this.iconImage = iconImage;
    this.playImage = playImage;
    this.outerShadowView = outerShadowView;
    this.parentLayout = parentLayout;
    this.titleBgView = titleBgView;
    this.titleView = titleView;
    this.bluesText = bluesText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdapterVideoVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means no container layout params are built for the root, and the
    // result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterVideoVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, so bind receives the inflated root rather
    // than the parent; the addView below attaches it when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.adapter_video_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterVideoVerticalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null lookup breaks out of this block with id set to the failing id; the lookups after
    // it are not run.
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

      id = R.id.innerShadowView;
      ShadowView innerShadowView = ViewBindings.findChildViewById(rootView, id);
      if (innerShadowView == null) {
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

      id = R.id.outerShadowView;
      ShadowView outerShadowView = ViewBindings.findChildViewById(rootView, id);
      if (outerShadowView == null) {
        break missingId;
      }

      id = R.id.parentRl;
      AutoRelativeLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.titleBgView;
      View titleBgView = ViewBindings.findChildViewById(rootView, id);
      if (titleBgView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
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

      // Reached only when all twelve lookups succeed; casting rootView throws ClassCastException
      // if the root is not an AutoRelativeLayout.
      return new AdapterVideoVerticalBinding((AutoRelativeLayout) rootView, vipIconView, tagView,
          baseItemView, innerShadowView, iconImage, playImage, outerShadowView, parentLayout,
          titleBgView, titleView, bluesText, titleText);
    }
    // Example: if innerShadowView is absent, the three lookups before it succeed, id holds
    // R.id.innerShadowView, and the message ends with id/innerShadowView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
