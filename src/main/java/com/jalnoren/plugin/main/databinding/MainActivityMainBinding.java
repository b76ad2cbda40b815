/*
 * Binds the main activity layout, an AutoRelativeLayout root with fourteen required children,
 * among them two FallingViews, four BBImageLayouts, a RecyclerView and a WelcomeView. The inflate
 * overloads pass the inflated root to bind. bind looks the children up one by one and throws a
 * NullPointerException naming the first missing id. The root is exposed twice, through getRoot and
 * the rootLayout field, which hold the same object. The binding only holds references and changes
 * no view.
 */
package com.jalnoren.plugin.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.main.R;
import com.jalnoren.widget.image.BBImageLayout;
import com.ralbetec.jalnoren.main.widgets.WelcomeView;
import com.ralbetec.jalnoren.main.widgets.falling.FallingView;
import com.superdo.magina.autolayout.widget.AutoFrameLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class MainActivityMainBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Field names do not always follow the ids: this one is found by activityEntryRL, and
   * bgFrameLayout by bgFl.
   */
  @NonNull
  public final AutoRelativeLayout activityEntryRl;

  @NonNull
  public final FallingView bgFallingView;

  @NonNull
  public final AutoFrameLayout bgFrameLayout;

  @NonNull
  public final AutoRelativeLayout bottomMenuRl;

  @NonNull
  public final AutoFrameLayout contentFl;

  @NonNull
  public final FallingView fgFallingView;

  @NonNull
  public final BBImageLayout ivCoursePreview;

  @NonNull
  public final BBImageLayout ivMainTabParentCenter;

  @NonNull
  public final BBImageLayout ivMainTabVip;

  @NonNull
  public final BBImageLayout knowledgeListIv;

  /**
   * Not a child: bind fills it with the root itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final AutoRelativeLayout rootLayout;

  @NonNull
  public final AutoRelativeLayout linTopMenu;

  @NonNull
  public final RecyclerView menuRcc;

  @NonNull
  public final AutoFrameLayout pasterParentRl;

  @NonNull
  public final WelcomeView welcomeView;

  /**
   * rootView and rootLayout receive the same argument from bind. The other fourteen parameters are
   * children already checked for null before this runs.
   */
  private MainActivityMainBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout activityEntryRl, @NonNull FallingView bgFallingView,
      @NonNull AutoFrameLayout bgFrameLayout, @NonNull AutoRelativeLayout bottomMenuRl,
      @NonNull AutoFrameLayout contentFl, @NonNull FallingView fgFallingView,
      @NonNull BBImageLayout ivCoursePreview, @NonNull BBImageLayout ivMainTabParentCenter,
      @NonNull BBImageLayout ivMainTabVip, @NonNull BBImageLayout knowledgeListIv,
      @NonNull AutoRelativeLayout rootLayout,
      @NonNull AutoRelativeLayout linTopMenu, @NonNull RecyclerView menuRcc,
      @NonNull AutoFrameLayout pasterParentRl, @NonNull WelcomeView welcomeView) {
    this.rootView = rootView;
    this.activityEntryRl = activityEntryRl;
    this.bgFallingView = bgFallingView;
    this.bgFrameLayout = bgFrameLayout;
    this.bottomMenuRl = bottomMenuRl;
    this.contentFl = contentFl;
    this.fgFallingView = fgFallingView;
    this.ivCoursePreview = ivCoursePreview;
    this.ivMainTabParentCenter = ivMainTabParentCenter;
    this.ivMainTabVip = ivMainTabVip;
    this.knowledgeListIv = knowledgeListIv;
    this.rootLayout = rootLayout;
    this.linTopMenu = linTopMenu;
    this.menuRcc = menuRcc;
    this.pasterParentRl = pasterParentRl;
    this.welcomeView = welcomeView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root, which bind needs to
    // cast. parent, if non-null, only supplies layout params and is attached by addView below.
    View root = inflater.inflate(R.layout.main_activity_main, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out and is reported by its id.
    int id;
    // A root missing both contentFl and menuRcc fails at contentFl, the fifth lookup, and the
    // message names only that id.
    missingId: {
      id = R.id.activityEntryRL;
      AutoRelativeLayout activityEntryRl = ViewBindings.findChildViewById(rootView, id);
      if (activityEntryRl == null) {
        break missingId;
      }

      id = R.id.bgFallingView;
      FallingView bgFallingView = ViewBindings.findChildViewById(rootView, id);
      if (bgFallingView == null) {
        break missingId;
      }

      id = R.id.bgFl;
      AutoFrameLayout bgFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgFrameLayout == null) {
        break missingId;
      }

      id = R.id.bottomMenuRl;
      AutoRelativeLayout bottomMenuRl = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuRl == null) {
        break missingId;
      }

      id = R.id.contentFl;
      AutoFrameLayout contentFl = ViewBindings.findChildViewById(rootView, id);
      if (contentFl == null) {
        break missingId;
      }

      id = R.id.fgFallingView;
      FallingView fgFallingView = ViewBindings.findChildViewById(rootView, id);
      if (fgFallingView == null) {
        break missingId;
      }

      id = R.id.ivCoursePreview;
      BBImageLayout ivCoursePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivCoursePreview == null) {
        break missingId;
      }

      id = R.id.ivMainTabParentCenter;
      BBImageLayout ivMainTabParentCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivMainTabParentCenter == null) {
        break missingId;
      }

      id = R.id.ivMainTabVip;
      BBImageLayout ivMainTabVip = ViewBindings.findChildViewById(rootView, id);
      if (ivMainTabVip == null) {
        break missingId;
      }

      id = R.id.knowledgeListIv;
      BBImageLayout knowledgeListIv = ViewBindings.findChildViewById(rootView, id);
      if (knowledgeListIv == null) {
        break missingId;
      }

      // The cast sits between knowledgeListIv and linTopMenu. A root of another class therefore
      // throws ClassCastException only after the first ten lookups succeed, and before linTopMenu,
      // menuRcc, pasterParentRl and welcomeView are checked.
      AutoRelativeLayout rootLayout = (AutoRelativeLayout) rootView;

      id = R.id.linTopMenu;
      AutoRelativeLayout linTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (linTopMenu == null) {
        break missingId;
      }

      id = R.id.menuRcc;
      // The RecyclerView is found like any other view. A different class under menuRcc fails the
      // assignment cast with ClassCastException.
      RecyclerView menuRcc = ViewBindings.findChildViewById(rootView, id);
      if (menuRcc == null) {
        break missingId;
      }

      id = R.id.pasterParentRl;
      AutoFrameLayout pasterParentRl = ViewBindings.findChildViewById(rootView, id);
      if (pasterParentRl == null) {
        break missingId;
      }

      id = R.id.welcomeView;
      // welcomeView is the last lookup, so its absence is reported only when every other child
      // exists.
      WelcomeView welcomeView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeView == null) {
        break missingId;
      }

      // Argument order must match the constructor's. Many parameters share types (four
      // BBImageLayouts, three child AutoRelativeLayouts, three AutoFrameLayouts, two
      // FallingViews), so a swap here would still compile.
      return new MainActivityMainBinding(rootLayout, activityEntryRl,
          bgFallingView, bgFrameLayout, bottomMenuRl, contentFl, fgFallingView, ivCoursePreview,
          ivMainTabParentCenter, ivMainTabVip, knowledgeListIv, rootLayout,
          linTopMenu, menuRcc, pasterParentRl, welcomeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
