/*
 * Binding whose getRoot returns the AutoRelativeLayout held in its rootView field, the only view
 * this class exposes.
 */
package com.ralbetec.jalnoren.subscribe.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class SubsLayoutItemBannerBinding implements ViewBinding {
  @NonNull
  private AutoRelativeLayout rootView;

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }
}
