/*
 * Binds the world_game_loading layout to a holder with its AutoRelativeLayout root and nine
 * required children. These include a progress box, an AutoStrokeTextView title, two image views,
 * loading containers and texts, and a ProgressView. The two inflate overloads create the layout
 * and forward its root to bind. bind resolves each child by id in a fixed order and either returns
 * a holder with every field set or throws a NullPointerException naming the first id absent from
 * the hierarchy.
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
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.ralbetec.jalnoren.main.widgets.loading.ProgressView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class WorldGameLoadingBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Bound from arl_progress_box. Field names follow the ids only loosely, so check bind for which
   * id fills which field.
   */
  @NonNull
  public final AutoRelativeLayout progressBox;

  @NonNull
  public final AutoStrokeTextView gameTitle;

  @NonNull
  public final ImageView guaView;

  @NonNull
  public final ImageView vipTipIcon;

  @NonNull
  public final AutoRelativeLayout loadingContent;

  @NonNull
  public final AutoLinearLayout loadingHint;

  @NonNull
  public final AutoTextView loadingText;

  @NonNull
  public final AutoTextView loadingTextPoint;

  @NonNull
  public final ProgressView progressBar;

  /**
   * Arguments are stored in the same order bind passes them. Changing this signature means
   * changing the single call in bind.
   */
  private WorldGameLoadingBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout progressBox, @NonNull AutoStrokeTextView gameTitle,
      @NonNull ImageView guaView, @NonNull ImageView vipTipIcon,
      @NonNull AutoRelativeLayout loadingContent, @NonNull AutoLinearLayout loadingHint,
      @NonNull AutoTextView loadingText, @NonNull AutoTextView loadingTextPoint,
      @NonNull ProgressView progressBar) {
    this.rootView = rootView;
    this.progressBox = progressBox;
    this.gameTitle = gameTitle;
    this.guaView = guaView;
    this.vipTipIcon = vipTipIcon;
    this.loadingContent = loadingContent;
    this.loadingHint = loadingHint;
    this.loadingText = loadingText;
    this.loadingTextPoint = loadingTextPoint;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorldGameLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorldGameLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root parent-derived layout params
    // without attaching it. addView below attaches it only on request, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.world_game_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorldGameLoadingBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in place so a missing view can be reported by name.
    int id;
    // Lookups go from arl_progress_box to progress_bar. A miss at loading_hint, for example,
    // leaves loading_text, loading_text_point and progress_bar unchecked and reports loading_hint.
    missingId: {
      id = R.id.arl_progress_box;
      AutoRelativeLayout progressBox = ViewBindings.findChildViewById(rootView, id);
      if (progressBox == null) {
        break missingId;
      }

      id = R.id.game_title;
      AutoStrokeTextView gameTitle = ViewBindings.findChildViewById(rootView, id);
      if (gameTitle == null) {
        break missingId;
      }

      id = R.id.gua_view;
      ImageView guaView = ViewBindings.findChildViewById(rootView, id);
      if (guaView == null) {
        break missingId;
      }

      id = R.id.iv_vip_tip;
      ImageView vipTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipTipIcon == null) {
        break missingId;
      }

      id = R.id.loading_content;
      AutoRelativeLayout loadingContent = ViewBindings.findChildViewById(rootView, id);
      if (loadingContent == null) {
        break missingId;
      }

      id = R.id.loading_hint;
      AutoLinearLayout loadingHint = ViewBindings.findChildViewById(rootView, id);
      if (loadingHint == null) {
        break missingId;
      }

      id = R.id.loading_text;
      AutoTextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.loading_text_point;
      AutoTextView loadingTextPoint = ViewBindings.findChildViewById(rootView, id);
      if (loadingTextPoint == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // ProgressView comes from another package. A view of a different class under progress_bar
      // fails the assignment cast with ClassCastException before the null check.
      ProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new WorldGameLoadingBinding((AutoRelativeLayout) rootView, progressBox, gameTitle,
          guaView, vipTipIcon, loadingContent, loadingHint, loadingText, loadingTextPoint,
          progressBar);
    }
    // id holds the last assigned, and therefore failed, resource. getResourceName makes it
    // readable for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
