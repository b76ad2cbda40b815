/*
 * Holds direct references to the views of the main_fragment_home layout: a RecyclerView, an
 * OverScrollLayout and the root AutoRelativeLayout. The inflate overloads build the view tree and
 * pass it to bind. bind finds each required child by id and throws if one is absent. It can also
 * wrap a tree that was inflated elsewhere.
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
import com.ralbetec.jalnoren.main.widgets.OverScrollLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class MainFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootLayout;

  @NonNull
  public final RecyclerView contentRcc;

  @NonNull
  public final OverScrollLayout overScrollLayout;

  /**
   * This is the same object as rootLayout, because bind passes the cast root view for both
   * constructor arguments.
   */
  @NonNull
  public final AutoRelativeLayout containerLayout;

  private MainFragmentHomeBinding(@NonNull AutoRelativeLayout rootLayout,
      @NonNull RecyclerView contentRecyclerView, @NonNull OverScrollLayout overScrollLayout,
      @NonNull AutoRelativeLayout containerLayout) {
    this.rootLayout = rootLayout;
    this.contentRcc = contentRecyclerView;
    this.overScrollLayout = overScrollLayout;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MainFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false lets the inflater build layout params from it.
    // Attaching, if asked, is done separately below.
    View root = inflater.inflate(R.layout.main_fragment_home, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.contentRcc;
      RecyclerView contentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contentRecyclerView == null) {
        break missingId;
      }

      id = R.id.overScrollLayout;
      OverScrollLayout overScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (overScrollLayout == null) {
        break missingId;
      }

      AutoRelativeLayout containerLayout = (AutoRelativeLayout) rootView;
      return new MainFragmentHomeBinding(containerLayout, contentRecyclerView, overScrollLayout,
          containerLayout);
    }
    // id still holds the id being checked when the block was left. So for a missing
    // overScrollLayout the message names R.id.overScrollLayout, not contentRcc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
