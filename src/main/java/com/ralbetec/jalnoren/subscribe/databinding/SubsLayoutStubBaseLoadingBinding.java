/*
 * Binding whose getRoot returns its rootView field, typed as SubscribeBaseLoadingView, so callers
 * get the loading view without a cast.
 */
package com.ralbetec.jalnoren.subscribe.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.subscribe.ui.widget.SubscribeBaseLoadingView;

public final class SubsLayoutStubBaseLoadingBinding implements ViewBinding {
  @NonNull
  private SubscribeBaseLoadingView rootView;

  @Override
  @NonNull
  public SubscribeBaseLoadingView getRoot() {
    return rootView;
  }
}
