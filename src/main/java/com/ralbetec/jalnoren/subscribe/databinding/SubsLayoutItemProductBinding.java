/*
 * Binding whose getRoot returns the AutoFrameLayout held in its rootView field, the only view this
 * class exposes.
 */
package com.ralbetec.jalnoren.subscribe.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.superdo.magina.autolayout.widget.AutoFrameLayout;

public final class SubsLayoutItemProductBinding implements ViewBinding {
  @NonNull
  private AutoFrameLayout rootView;

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }
}
