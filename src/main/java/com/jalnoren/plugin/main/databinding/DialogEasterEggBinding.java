/*
 * Wraps the dialog_easter_egg layout, which has one required EasterEggLayout child inside an
 * AutoRelativeLayout root. inflate delegates to bind. bind resolves the child by id and throws
 * with its resource name if it is absent.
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
import com.ralbetec.jalnoren.main.widgets.pasterbook.EasterEggLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 * View binding for the {@code dialog_easter_egg} layout.
 */
public final class DialogEasterEggBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout root;

  @NonNull
  public final EasterEggLayout easterEggLayout;

  /**
   * Same object as root, since bind passes rootView for both arguments.
   */
  @NonNull
  public final AutoRelativeLayout container;

  private DialogEasterEggBinding(@NonNull AutoRelativeLayout root,
      @NonNull EasterEggLayout easterEggLayout, @NonNull AutoRelativeLayout container) {
    this.root = root;
    this.easterEggLayout = easterEggLayout;
    this.container = container;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogEasterEggBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEasterEggBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate detached so bind gets the root itself; attaching happens below only on request, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_easter_egg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEasterEggBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The only lookup here, so any exception from bind names easterEggLayout.
      id = R.id.easterEggLayout;
      EasterEggLayout easterEggLayout = ViewBindings.findChildViewById(rootView, id);
      if (easterEggLayout == null) {
        break missingId;
      }

      // Takes the root itself rather than a looked-up child, so no id lookup can fail for it.
      AutoRelativeLayout container = (AutoRelativeLayout) rootView;

      return new DialogEasterEggBinding((AutoRelativeLayout) rootView, easterEggLayout, container);
    }
    // Reached only when the easterEggLayout lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
