/*
 * Binds a layout rooted at an AutoRelativeLayout that holds one ImageView, adbaseActivityEntry.
 * The root also fills the adbaseWeMediaActivity field, so there is only one child lookup that can
 * fail. Instances come from bind, either directly or through an inflate overload.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.adbase.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 * ViewBinding for adbase_we_media_parent_activity.xml
 */
public final class AdbaseWeMediaParentActivityBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView adbaseActivityEntry;

  /**
   * This is the same object that getRoot returns; it is taken from the root cast, not found by ID.
   */
  @NonNull
  public final AutoRelativeLayout adbaseWeMediaActivity;

  private AdbaseWeMediaParentActivityBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView adbaseActivityEntry,
      @NonNull AutoRelativeLayout adbaseWeMediaActivity) {
    this.rootView = rootView;
    this.adbaseActivityEntry = adbaseActivityEntry;
    this.adbaseWeMediaActivity = adbaseWeMediaActivity;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseWeMediaParentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseWeMediaParentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand when asked, so bind receives the layout root.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.adbase_we_media_parent_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseWeMediaParentActivityBinding bind(@NonNull View rootView) {
    int id;
    // adbase_activity_entry is the only lookup, so whenever the block is left early, id names that
    // resource.
    missingId: {
      id = R.id.adbase_activity_entry;
      ImageView adbaseActivityEntry = ViewBindings.findChildViewById(rootView, id);
      if (adbaseActivityEntry == null) {
        break missingId;
      }

      // The root cast comes after the entry lookup, so a missing entry is reported before a wrong
      // root class can throw ClassCastException.
      AutoRelativeLayout adbaseWeMediaActivity = (AutoRelativeLayout) rootView;

      return new AdbaseWeMediaParentActivityBinding((AutoRelativeLayout) rootView,
          adbaseActivityEntry, adbaseWeMediaActivity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
