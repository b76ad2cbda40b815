/*
 * Wraps only the root of the overseas interstitial test layout. inflate builds the tree, and bind
 * checks the root for null and casts it, since no child views are exposed by id.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.adbase.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class AdbaseActivityOverseasInterstitialTestBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  private AdbaseActivityOverseasInterstitialTestBinding(@NonNull AutoRelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseActivityOverseasInterstitialTestBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseActivityOverseasInterstitialTestBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here and done with addView below, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.adbase_activity_overseas_interstitial_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseActivityOverseasInterstitialTestBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so this null check on the root is the
    // only guard.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than AutoRelativeLayout fails here with ClassCastException.
    return new AdbaseActivityOverseasInterstitialTestBinding((AutoRelativeLayout) rootView);
  }
}
