/*
 * Holds typed references to the views of the subs_layout_base_loading layout. Both inflate
 * overloads end in bind(), which can also take a root that was inflated elsewhere. bind() looks up
 * each required child by ID and either builds the binding or throws a NullPointerException that
 * names the first child it could not find.
 */
package com.ralbetec.jalnoren.subscribe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.subscribe.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * Binds the default loading layout: a progress bar and the animated dots text.
 */
public final class SubsLayoutBaseLoadingBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AutoTextView tvDots;

  private SubsLayoutBaseLoadingBinding(@NonNull AutoLinearLayout rootView, @NonNull ProgressBar progressBar, @NonNull AutoTextView tvDots) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvDots = tvDots;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubsLayoutBaseLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubsLayoutBaseLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when attaching, so inflate returns the
    // layout's own root rather than parent, while parent still supplies the layout params. If
    // attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.subs_layout_base_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubsLayoutBaseLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID it missed,
    // so a single throw after the block can report it. Reaching the return inside the block means
    // every view was found.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_dots;
      AutoTextView tvDots = (AutoTextView) rootView.findViewById(id);
      if (tvDots == null) {
        break missingId;
      }

      // The cast requires the layout's root to be an AutoLinearLayout; any other root type gives a
      // ClassCastException even when both children exist.
      return new SubsLayoutBaseLoadingBinding((AutoLinearLayout) rootView, progressBar, tvDots);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
