/*
 * Gives typed access to the nine children of the dialog_vip_recommend_video layout, including the
 * video view, the first-frame image and the play-operation view. inflate builds the tree and
 * passes its root to bind. bind looks up each id in name order, stops at the first one missing,
 * and throws an exception naming it. Only when all nine are present does the private constructor
 * store them in final public fields, with the AutoRelativeLayout root kept private behind getRoot.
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
import com.ralbetec.jalnoren.autolayout.video.BBVideoView;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.ralbetec.jalnoren.main.widgets.viprecommend.VipRecommendPlayOperationView;
import com.superdo.magina.autolayout.widget.AutoFrameLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class DialogVipRecommendVideoBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final BBVideoView bbPlayView;

  @NonNull
  public final BBImageView bgIv;

  @NonNull
  public final ImageView btnIv;

  /**
   * Filled from the view with id clickVideoAreaFl. The field name drops the Fl suffix, so
   * searching the layout for clickVideoArea finds nothing.
   */
  @NonNull
  public final AutoFrameLayout clickVideoArea;

  @NonNull
  public final ImageView closeIv;

  /**
   * Filled from the view with id firstFrameIv, not firstFrameImage. This follows the same renaming
   * as clickVideoArea.
   */
  @NonNull
  public final AutoRoundImageView firstFrameImage;

  @NonNull
  public final AutoFrameLayout maskView;

  @NonNull
  public final VipRecommendPlayOperationView playOperationView;

  @NonNull
  public final AutoRelativeLayout videoParentFl;

  /**
   * Private, so bind is the only caller. The parameters clickVideoAreaFl and firstFrameIv keep the
   * id names, while the assignments store them under the renamed fields.
   */
  private DialogVipRecommendVideoBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull BBVideoView bbPlayView, @NonNull BBImageView bgIv, @NonNull ImageView btnIv,
      @NonNull AutoFrameLayout clickVideoAreaFl, @NonNull ImageView closeIv,
      @NonNull AutoRoundImageView firstFrameIv, @NonNull AutoFrameLayout maskView,
      @NonNull VipRecommendPlayOperationView playOperationView,
      @NonNull AutoRelativeLayout videoParentFl) {
    this.rootView = rootView;
    this.bbPlayView = bbPlayView;
    this.bgIv = bgIv;
    this.btnIv = btnIv;
    this.clickVideoArea = clickVideoAreaFl;
    this.closeIv = closeIv;
    this.firstFrameImage = firstFrameIv;
    this.maskView = maskView;
    this.playOperationView = playOperationView;
    this.videoParentFl = videoParentFl;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipRecommendVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater. The explicit addView attaches the root
   * when asked, and a true flag with a null parent throws NullPointerException there.
   */
  @NonNull
  public static DialogVipRecommendVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_vip_recommend_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the same root whether or not it was attached, so the lookups see the same tree
    // in both cases.
    return bind(root);
  }

  @NonNull
  public static DialogVipRecommendVideoBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block and is reported by its id.
    int id;
    // id always holds the id of the current lookup. After a break, the code below uses it to name
    // the missing view. Lookups follow the order of the fields, from bbPlayView to videoParentFl.
    missingId: {
      id = R.id.bbPlayView;
      BBVideoView bbPlayView = ViewBindings.findChildViewById(rootView, id);
      if (bbPlayView == null) {
        break missingId;
      }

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

      id = R.id.clickVideoAreaFl;
      AutoFrameLayout clickVideoAreaFl = ViewBindings.findChildViewById(rootView, id);
      if (clickVideoAreaFl == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.firstFrameIv;
      AutoRoundImageView firstFrameIv = ViewBindings.findChildViewById(rootView, id);
      if (firstFrameIv == null) {
        break missingId;
      }

      id = R.id.maskView;
      AutoFrameLayout maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.playOperationView;
      VipRecommendPlayOperationView playOperationView = ViewBindings.findChildViewById(rootView, id);
      if (playOperationView == null) {
        break missingId;
      }

      id = R.id.videoParentFl;
      AutoRelativeLayout videoParentFl = ViewBindings.findChildViewById(rootView, id);
      if (videoParentFl == null) {
        break missingId;
      }

      // The root itself must be an AutoRelativeLayout. A different root class fails here with
      // ClassCastException, not with the missing-view message.
      return new DialogVipRecommendVideoBinding((AutoRelativeLayout) rootView, bbPlayView, bgIv,
          btnIv, clickVideoAreaFl, closeIv, firstFrameIv, maskView, playOperationView, videoParentFl
          );
    }
    // Only reached through a break. The resource name of the failing id is used, so the message
    // shows the layout's id, such as one of the names above, rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
