/*
 * Gives typed access to the children of the dialog_package_download layout, so callers need no id
 * lookups of their own. Either inflate overload builds the view tree and hands its root to bind.
 * bind looks up twenty-two child ids in a fixed order and, when all are found, passes them to the
 * private constructor. The first missing child stops the lookup and throws an exception that names
 * its id, so a binding only exists when every field refers to a real view. All fields are final
 * and are set once, in the constructor.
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
import com.ralbetec.jalnoren.main.download.DownloadProgressView;
import com.superdo.magina.autolayout.widget.AutoFrameLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * Implements ViewBinding so that generic code can ask for the root through getRoot without knowing
 * this layout's type or children.
 */
public final class DialogPackageDownloadBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. It is typed AutoFrameLayout because bind casts the
   * layout root to that class.
   */
  @NonNull
  private final AutoFrameLayout rootView;

  /**
   * Filled from the view with id btn_close. It is the only field here whose name does not follow
   * its id.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final AutoRelativeLayout dialogBox;

  @NonNull
  public final AutoTextView downloadHint;

  @NonNull
  public final DownloadProgressView downloadProgress;

  @NonNull
  public final AutoRelativeLayout downloadProgressLayout;

  @NonNull
  public final AutoRoundImageView guaguaAnimate;

  @NonNull
  public final ImageView guaguaForeground;

  /**
   * The fourteen particle fields below are filled from particle_view_1 to particle_view_14. They
   * are typed as plain View, so any more specific behaviour needs a cast at the call site.
   */
  @NonNull
  public final AutoFrameLayout particleLayout;

  @NonNull
  public final View particleView1;

  @NonNull
  public final View particleView10;

  @NonNull
  public final View particleView11;

  @NonNull
  public final View particleView12;

  @NonNull
  public final View particleView13;

  @NonNull
  public final View particleView14;

  @NonNull
  public final View particleView2;

  @NonNull
  public final View particleView3;

  @NonNull
  public final View particleView4;

  @NonNull
  public final View particleView5;

  @NonNull
  public final View particleView6;

  @NonNull
  public final View particleView7;

  @NonNull
  public final View particleView8;

  @NonNull
  public final View particleView9;

  /**
   * Private, so bind is the only caller, and bind passes no null argument. Views 10 to 14 come
   * before 2 in the parameter list, in the same order bind looks them up. A new child must be
   * added in the same position in both places.
   */
  private DialogPackageDownloadBinding(@NonNull AutoFrameLayout rootView,
      @NonNull ImageView btnClose, @NonNull AutoRelativeLayout dialogBox,
      @NonNull AutoTextView downloadHint, @NonNull DownloadProgressView downloadProgress,
      @NonNull AutoRelativeLayout downloadProgressLayout,
      @NonNull AutoRoundImageView guaguaAnimate, @NonNull ImageView guaguaForeground,
      @NonNull AutoFrameLayout particleLayout, @NonNull View particleView1,
      @NonNull View particleView10, @NonNull View particleView11, @NonNull View particleView12,
      @NonNull View particleView13, @NonNull View particleView14, @NonNull View particleView2,
      @NonNull View particleView3, @NonNull View particleView4, @NonNull View particleView5,
      @NonNull View particleView6, @NonNull View particleView7, @NonNull View particleView8,
      @NonNull View particleView9) {
    this.rootView = rootView;
    this.closeButton = btnClose;
    this.dialogBox = dialogBox;
    this.downloadHint = downloadHint;
    this.downloadProgress = downloadProgress;
    this.downloadProgressLayout = downloadProgressLayout;
    this.guaguaAnimate = guaguaAnimate;
    this.guaguaForeground = guaguaForeground;
    this.particleLayout = particleLayout;
    this.particleView1 = particleView1;
    this.particleView10 = particleView10;
    this.particleView11 = particleView11;
    this.particleView12 = particleView12;
    this.particleView13 = particleView13;
    this.particleView14 = particleView14;
    this.particleView2 = particleView2;
    this.particleView3 = particleView3;
    this.particleView4 = particleView4;
    this.particleView5 = particleView5;
    this.particleView6 = particleView6;
    this.particleView7 = particleView7;
    this.particleView8 = particleView8;
    this.particleView9 = particleView9;
  }

  /**
   * Returns the layout root, not dialogBox. This is the view to hand to a dialog or container. The
   * return type narrows ViewBinding's View to AutoFrameLayout.
   */
  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the inflater has nothing to build
   * layout params from, so the root's own layout_ size attributes are not applied until it is
   * added to a container.
   */
  @NonNull
  public static DialogPackageDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPackageDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the addView below, which keeps the returned view equal to the layout root in both
    // cases.
    View root = inflater.inflate(R.layout.dialog_package_download, parent, false);
    // A true flag needs a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is an AutoFrameLayout holding all twenty-two ids, not only on one
   * built by inflate. Each lookup searches under rootView.
   */
  @NonNull
  public static DialogPackageDownloadBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that failed.
      // The catch-all code after the block depends on this.
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.dialog_box;
      AutoRelativeLayout dialogBox = ViewBindings.findChildViewById(rootView, id);
      if (dialogBox == null) {
        break missingId;
      }

      id = R.id.download_hint;
      AutoTextView downloadHint = ViewBindings.findChildViewById(rootView, id);
      if (downloadHint == null) {
        break missingId;
      }

      id = R.id.download_progress;
      DownloadProgressView downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.download_progress_layout;
      AutoRelativeLayout downloadProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressLayout == null) {
        break missingId;
      }

      id = R.id.guagua_animate;
      AutoRoundImageView guaguaAnimate = ViewBindings.findChildViewById(rootView, id);
      if (guaguaAnimate == null) {
        break missingId;
      }

      id = R.id.guagua_foreground;
      ImageView guaguaForeground = ViewBindings.findChildViewById(rootView, id);
      if (guaguaForeground == null) {
        break missingId;
      }

      id = R.id.particle_layout;
      AutoFrameLayout particleLayout = ViewBindings.findChildViewById(rootView, id);
      if (particleLayout == null) {
        break missingId;
      }

      // The lookups run in name order, so particle_view_10 to 14 are checked before
      // particle_view_2. For example, if both particle_view_2 and particle_view_12 are missing,
      // the exception names particle_view_12.
      id = R.id.particle_view_1;
      View particleView1 = ViewBindings.findChildViewById(rootView, id);
      if (particleView1 == null) {
        break missingId;
      }

      id = R.id.particle_view_10;
      View particleView10 = ViewBindings.findChildViewById(rootView, id);
      if (particleView10 == null) {
        break missingId;
      }

      id = R.id.particle_view_11;
      View particleView11 = ViewBindings.findChildViewById(rootView, id);
      if (particleView11 == null) {
        break missingId;
      }

      id = R.id.particle_view_12;
      View particleView12 = ViewBindings.findChildViewById(rootView, id);
      if (particleView12 == null) {
        break missingId;
      }

      id = R.id.particle_view_13;
      View particleView13 = ViewBindings.findChildViewById(rootView, id);
      if (particleView13 == null) {
        break missingId;
      }

      id = R.id.particle_view_14;
      View particleView14 = ViewBindings.findChildViewById(rootView, id);
      if (particleView14 == null) {
        break missingId;
      }

      id = R.id.particle_view_2;
      View particleView2 = ViewBindings.findChildViewById(rootView, id);
      if (particleView2 == null) {
        break missingId;
      }

      id = R.id.particle_view_3;
      View particleView3 = ViewBindings.findChildViewById(rootView, id);
      if (particleView3 == null) {
        break missingId;
      }

      id = R.id.particle_view_4;
      View particleView4 = ViewBindings.findChildViewById(rootView, id);
      if (particleView4 == null) {
        break missingId;
      }

      id = R.id.particle_view_5;
      View particleView5 = ViewBindings.findChildViewById(rootView, id);
      if (particleView5 == null) {
        break missingId;
      }

      id = R.id.particle_view_6;
      View particleView6 = ViewBindings.findChildViewById(rootView, id);
      if (particleView6 == null) {
        break missingId;
      }

      id = R.id.particle_view_7;
      View particleView7 = ViewBindings.findChildViewById(rootView, id);
      if (particleView7 == null) {
        break missingId;
      }

      id = R.id.particle_view_8;
      View particleView8 = ViewBindings.findChildViewById(rootView, id);
      if (particleView8 == null) {
        break missingId;
      }

      id = R.id.particle_view_9;
      View particleView9 = ViewBindings.findChildViewById(rootView, id);
      if (particleView9 == null) {
        break missingId;
      }

      // rootView must itself be an AutoFrameLayout. Otherwise this cast throws ClassCastException
      // even though every child was found.
      return new DialogPackageDownloadBinding((AutoFrameLayout) rootView, btnClose, dialogBox,
          downloadHint, downloadProgress, downloadProgressLayout, guaguaAnimate, guaguaForeground,
          particleLayout, particleView1, particleView10, particleView11, particleView12,
          particleView13, particleView14, particleView2, particleView3, particleView4, particleView5,
          particleView6, particleView7, particleView8, particleView9);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message reads as the id in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so no caller ever receives a binding with empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
