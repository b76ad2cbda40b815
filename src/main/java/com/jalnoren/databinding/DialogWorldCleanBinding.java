/*
 * Binds the clean dialog layout: a background image, two text actions, a content container, a
 * description and three WorldCleanItemView items, with rootLayout being the root itself. bind
 * looks up the eight children in field order and stops at the first absent one, throwing with its
 * resource name. It casts the root only after all eight are found, then builds the holder. inflate
 * creates the layout, optionally attaches it and delegates to bind.
 */
package com.jalnoren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.R;
import com.jalnoren.widget.WorldCleanItemView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class DialogWorldCleanBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final AutoTextView cancel;

  @NonNull
  public final AutoTextView confirm;

  @NonNull
  public final AutoRelativeLayout contentLayout;

  @NonNull
  public final AutoTextView desc;

  /**
   * All three items are required. A layout that supplies only item1 and item2 makes bind throw
   * naming item3.
   */
  @NonNull
  public final WorldCleanItemView item1;

  @NonNull
  public final WorldCleanItemView item2;

  @NonNull
  public final WorldCleanItemView item3;

  @NonNull
  public final AutoRelativeLayout rootLayout;

  private DialogWorldCleanBinding(@NonNull AutoRelativeLayout rootView, @NonNull ImageView bg,
      @NonNull AutoTextView cancel, @NonNull AutoTextView confirm,
      @NonNull AutoRelativeLayout contentLayout, @NonNull AutoTextView desc,
      @NonNull WorldCleanItemView item1, @NonNull WorldCleanItemView item2,
      @NonNull WorldCleanItemView item3, @NonNull AutoRelativeLayout rootLayout) {
    this.rootView = rootView;
    this.bg = bg;
    this.cancel = cancel;
    this.confirm = confirm;
    this.contentLayout = contentLayout;
    this.desc = desc;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWorldCleanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWorldCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_world_clean, parent, false);
    // The root is attached by hand because the inflater was told not to attach. This needs a
    // non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWorldCleanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checks run bg, cancel, confirm, content_layout, desc, item1, item2, item3. If
      // content_layout and item2 are both missing, the message names content_layout and nothing
      // after it is looked up.
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.cancel;
      AutoTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      AutoTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.content_layout;
      AutoRelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.desc;
      AutoTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.item1;
      WorldCleanItemView item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      WorldCleanItemView item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      WorldCleanItemView item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a missing child is reported before a
      // wrong root type would throw ClassCastException. It is the same object as rootView.
      AutoRelativeLayout rootLayout = (AutoRelativeLayout) rootView;
      // rootLayout and rootView are passed as one object, so getRoot() and rootLayout return the
      // same view.
      return new DialogWorldCleanBinding((AutoRelativeLayout) rootView, bg, cancel, confirm,
          contentLayout, desc, item1, item2, item3, rootLayout);
    }
    // id still holds the failed ID, and getResourceName turns it into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
