/*
 * Binds the home space-manager layout by looking up four views under an AutoRelativeLayout root: a
 * frame container, a top image, a title row and a TabLayout. They are stored as non-null public
 * fields. Each inflate call ends in bind, and bind calls the private constructor only after every
 * lookup succeeds; otherwise it throws, naming the first absent id.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.google.android.material.tabs.TabLayout;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class PcFragmentHomeSpaceManagerBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final FrameLayout spaceLayout;

  @NonNull
  public final ImageView topBackground;

  @NonNull
  public final AutoLinearLayout titleLayout;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Each field is assigned once here, so a binding never changes which views it points to.
   */
  private PcFragmentHomeSpaceManagerBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull FrameLayout spaceLayout, @NonNull ImageView topBackground,
      @NonNull AutoLinearLayout titleLayout, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.spaceLayout = spaceLayout;
    this.topBackground = topBackground;
    this.titleLayout = titleLayout;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcFragmentHomeSpaceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcFragmentHomeSpaceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params at this step. Attaching happens separately, so the
    // binding always wraps the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.pc_fragment_home_space_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcFragmentHomeSpaceManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookup order is fl_space, iv_topbg, lin_lr_title, tab_layout, and it decides which id is
    // reported when several are missing. With both iv_topbg and tab_layout absent, the error names
    // iv_topbg.
    missingId: {
      id = R.id.fl_space;
      FrameLayout spaceLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (spaceLayout == null) {
        break missingId;
      }

      id = R.id.iv_topbg;
      ImageView topBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topBackground == null) {
        break missingId;
      }

      id = R.id.lin_lr_title;
      AutoLinearLayout titleLayout = (AutoLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // A view under this id that is not a TabLayout fails the cast with ClassCastException
      // instead of being treated as missing.
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new PcFragmentHomeSpaceManagerBinding((AutoRelativeLayout) rootView, spaceLayout,
          topBackground, titleLayout, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
