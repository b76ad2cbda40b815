/*
 * Binds the main_item_game_card layout and holds final references to ten of its child views of
 * several widget types, one of them typed only as View. The inflate overloads build the tree and
 * pass it to bind. bind resolves all ten in a fixed order and throws for the first absent one.
 * Only when every lookup succeeds is the root cast and the binding built, with the root kept
 * private behind getRoot.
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
import com.ralbetec.jalnoren.autolayout.widget.AutoCircularMaskView;
import com.ralbetec.jalnoren.main.widgets.ItemStatusView;
import com.ralbetec.jalnoren.main.widgets.ProgressPhaseView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class MainItemGameCardBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootLayout;

  /**
   * Typed as plain View, so any widget class under base_item_icon_vip satisfies bind, and callers
   * get no narrower type.
   */
  @NonNull
  public final View iconVipView;

  /**
   * Bound from R.id.base_item_state_installed; the field name does not match the id.
   */
  @NonNull
  public final ItemStatusView itemStatusView;

  @NonNull
  public final ImageView itemTagImage;

  /**
   * A child found by R.id.base_item_view, not the root. The root stays private and is reached
   * through getRoot.
   */
  @NonNull
  public final AutoRelativeLayout itemView;

  @NonNull
  public final AutoCircularMaskView iconImage;

  @NonNull
  public final AutoRelativeLayout titleContentLayout;

  @NonNull
  public final AutoTextView titleText;

  @NonNull
  public final WorldMainWaveView waveView;

  @NonNull
  public final ProgressPhaseView progressPhaseView;

  @NonNull
  public final ImageView shadowImage;

  private MainItemGameCardBinding(@NonNull AutoRelativeLayout rootLayout,
      @NonNull View iconVipView, @NonNull ItemStatusView itemStatusView,
      @NonNull ImageView itemTagImage, @NonNull AutoRelativeLayout itemView,
      @NonNull AutoCircularMaskView iconImage, @NonNull AutoRelativeLayout titleContentLayout,
      @NonNull AutoTextView titleText, @NonNull WorldMainWaveView waveView,
      @NonNull ProgressPhaseView progressPhaseView, @NonNull ImageView shadowImage) {
    this.rootLayout = rootLayout;
    this.iconVipView = iconVipView;
    this.itemStatusView = itemStatusView;
    this.itemTagImage = itemTagImage;
    this.itemView = itemView;
    this.iconImage = iconImage;
    this.titleContentLayout = titleContentLayout;
    this.titleText = titleText;
    this.waveView = waveView;
    this.progressPhaseView = progressPhaseView;
    this.shadowImage = shadowImage;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MainItemGameCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemGameCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if one is given, but the inflater never attaches. With
    // attachToParent true, addView does the attaching, so parent must be non-null then.
    View root = inflater.inflate(R.layout.main_item_game_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemGameCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is reassigned before every lookup. So whenever the block is left early, it holds exactly
    // the id whose lookup returned null.
    missingId: {
      id = R.id.base_item_icon_vip;
      View iconVipView = ViewBindings.findChildViewById(rootView, id);
      if (iconVipView == null) {
        break missingId;
      }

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

      id = R.id.ivIcon;
      AutoCircularMaskView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.rlTitleContent;
      AutoRelativeLayout titleContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleContentLayout == null) {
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

      id = R.id.view_progress_phase;
      ProgressPhaseView progressPhaseView = ViewBindings.findChildViewById(rootView, id);
      if (progressPhaseView == null) {
        break missingId;
      }

      id = R.id.viewShadow;
      ImageView shadowImage = ViewBindings.findChildViewById(rootView, id);
      if (shadowImage == null) {
        break missingId;
      }

      // The root cast happens only after all ten lookups pass. A root that is not an
      // AutoRelativeLayout throws ClassCastException here.
      return new MainItemGameCardBinding((AutoRelativeLayout) rootView, iconVipView, itemStatusView,
          itemTagImage, itemView, iconImage, titleContentLayout, titleText, waveView,
          progressPhaseView, shadowImage);
    }
    // Example: if tvTitle and vWave are both missing, the lookups stop at tvTitle. The message
    // names R.id.tvTitle, and the wave view is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
