/*
 * Wraps the adapter_special_group layout and exposes its card, content container, two
 * SpecialChildItemView children and end view as final fields. Both inflate overloads end in bind.
 * bind looks up each required view by id in a fixed order and either builds the binding or throws
 * on the first view that is absent. Callers read the public fields directly, and getRoot returns
 * the AutoRelativeLayout that bind was given.
 */
package com.jalnoren.plugin.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.main.R;
import com.ralbetec.jalnoren.main.adapter.view.SpecialChildItemView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 * View binding for the {@code adapter_special_group} layout.
 */
public final class AdapterSpecialGroupBinding implements ViewBinding {
  /**
   * Top-level view of the layout, reachable only through getRoot.
   */
  @NonNull
  private final AutoRelativeLayout root;

  /**
   * Bound from id llCard.
   */
  @NonNull
  public final AutoRelativeLayout cardLayout;

  /**
   * Bound from id rlContent; bind assigns the lookup result to an AutoLinearLayout variable, so a
   * view of another type under that id throws ClassCastException.
   */
  @NonNull
  public final AutoLinearLayout contentLayout;

  @NonNull
  public final SpecialChildItemView childView1;

  @NonNull
  public final SpecialChildItemView childView2;

  @NonNull
  public final View endView;

  private AdapterSpecialGroupBinding(@NonNull AutoRelativeLayout root,
      @NonNull AutoRelativeLayout cardLayout, @NonNull AutoLinearLayout contentLayout,
      @NonNull SpecialChildItemView childView1, @NonNull SpecialChildItemView childView2,
      @NonNull View endView) {
    this.root = root;
    this.cardLayout = cardLayout;
    this.contentLayout = contentLayout;
    this.childView1 = childView1;
    this.childView2 = childView2;
    this.endView = endView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdapterSpecialGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSpecialGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit it, while false stops it
    // attaching the view; attaching happens below only on request, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_special_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSpecialGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the failing id; the only
    // normal exit is the return at its end.
    missingId: {
      id = R.id.llCard;
      AutoRelativeLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.rlContent;
      AutoLinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.vChild1;
      SpecialChildItemView childView1 = ViewBindings.findChildViewById(rootView, id);
      if (childView1 == null) {
        break missingId;
      }

      id = R.id.vChild2;
      SpecialChildItemView childView2 = ViewBindings.findChildViewById(rootView, id);
      if (childView2 == null) {
        break missingId;
      }

      id = R.id.vEnd;
      View endView = ViewBindings.findChildViewById(rootView, id);
      if (endView == null) {
        break missingId;
      }

      return new AdapterSpecialGroupBinding((AutoRelativeLayout) rootView, cardLayout, contentLayout,
          childView1, childView2, endView);
    }
    // Example: if vChild2 is absent, the first three lookups succeed, id holds R.id.vChild2, and
    // the message names it as package:id/vChild2; vEnd is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
