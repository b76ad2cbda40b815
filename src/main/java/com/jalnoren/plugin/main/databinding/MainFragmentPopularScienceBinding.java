/*
 * Binds the main_fragment_popular_science layout and keeps final references to its RecyclerView,
 * two ImageViews, a NavigationBarView, an OverScrollLayout and a top AutoRelativeLayout. The
 * inflate overloads build the tree and hand it to bind. bind looks up five children by id in a
 * fixed order and casts the root, throwing on the first child that is absent. The root is stored
 * twice, as the private rootLayout returned by getRoot and as the public containerLayout.
 */
package com.jalnoren.plugin.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.main.R;
import com.ralbetec.jalnoren.main.widgets.OverScrollLayout;
import com.ralbetec.jalnoren.main.widgets.tabs.NavigationBarView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class MainFragmentPopularScienceBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootLayout;

  @NonNull
  public final RecyclerView contentRecycler;

  @NonNull
  public final ImageView gotoLastPlayLeftIv;

  @NonNull
  public final ImageView gotoLastPlayRightIv;

  @NonNull
  public final NavigationBarView navigationBarView;

  @NonNull
  public final OverScrollLayout overScrollLayout;

  /**
   * This is the same object as rootLayout, because bind passes the cast root for both arguments.
   */
  @NonNull
  public final AutoRelativeLayout containerLayout;

  /**
   * A child looked up by R.id.topMenuRl, unlike containerLayout, which is the root itself.
   */
  @NonNull
  public final AutoRelativeLayout topMenuRl;

  private MainFragmentPopularScienceBinding(@NonNull AutoRelativeLayout rootLayout,
      @NonNull RecyclerView contentRecyclerView, @NonNull ImageView gotoLastPlayLeftImage,
      @NonNull ImageView gotoLastPlayRightImage, @NonNull NavigationBarView navigationBarView,
      @NonNull OverScrollLayout overScrollLayout, @NonNull AutoRelativeLayout containerLayout,
      @NonNull AutoRelativeLayout topMenuLayout) {
    this.rootLayout = rootLayout;
    this.contentRecycler = contentRecyclerView;
    this.gotoLastPlayLeftIv = gotoLastPlayLeftImage;
    this.gotoLastPlayRightIv = gotoLastPlayRightImage;
    this.navigationBarView = navigationBarView;
    this.overScrollLayout = overScrollLayout;
    this.containerLayout = containerLayout;
    this.topMenuRl = topMenuLayout;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MainFragmentPopularScienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout params even when attachToParent is false. Attaching happens through
   * addView, so a true flag needs a non-null parent.
   */
  @NonNull
  public static MainFragmentPopularScienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_fragment_popular_science, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentPopularScienceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Each lookup below either moves on or breaks out with id naming the view just sought. Only
    // reaching the return avoids the exception.
    missingId: {
      id = R.id.contentRcc;
      RecyclerView contentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contentRecyclerView == null) {
        break missingId;
      }

      id = R.id.gotoLastPlayLeftIv;
      ImageView gotoLastPlayLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (gotoLastPlayLeftImage == null) {
        break missingId;
      }

      id = R.id.gotoLastPlayRightIv;
      ImageView gotoLastPlayRightImage = ViewBindings.findChildViewById(rootView, id);
      if (gotoLastPlayRightImage == null) {
        break missingId;
      }

      id = R.id.navigationBarView;
      NavigationBarView navigationBarView = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarView == null) {
        break missingId;
      }

      id = R.id.overScrollLayout;
      OverScrollLayout overScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (overScrollLayout == null) {
        break missingId;
      }

      // The root is cast before the last lookup. So a root of the wrong type throws
      // ClassCastException even if topMenuRl is also missing. A missing topMenuRl is reported only
      // when the root type is right.
      AutoRelativeLayout containerLayout = (AutoRelativeLayout) rootView;

      id = R.id.topMenuRl;
      AutoRelativeLayout topMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (topMenuLayout == null) {
        break missingId;
      }

      return new MainFragmentPopularScienceBinding(containerLayout, contentRecyclerView,
          gotoLastPlayLeftImage, gotoLastPlayRightImage, navigationBarView, overScrollLayout,
          containerLayout, topMenuLayout);
    }
    // Example: with navigationBarView absent, id equals R.id.navigationBarView when the block is
    // left. getResourceName turns it into a package:id/navigationBarView style name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
