/*
 * Holds direct references to the views of the ds_layout_field layout: a CardView root with a close
 * icon, an edit field and its text input layout. Either inflate overload builds the view tree and
 * passes it to bind, which looks up each child by id once, so callers can use the public fields
 * without further lookups.
 */
package com.ralbetec.jalnoren.ds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralbetec.jalnoren.ds.R;

public final class DsLayoutFieldBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextInputEditText tieView;

  @NonNull
  public final TextInputLayout tilView;

  private DsLayoutFieldBinding(@NonNull CardView rootView, @NonNull ImageView ivClose,
      @NonNull TextInputEditText tieView, @NonNull TextInputLayout tilView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tieView = tieView;
    this.tilView = tilView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DsLayoutFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsLayoutFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params generated for that parent.
    // Attaching happens separately below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.ds_layout_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsLayoutFieldBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching. A break out of this block therefore leaves
    // id naming the first missing view, and the exception message reports that view by its
    // resource name.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tieView;
      TextInputEditText tieView = rootView.findViewById(id);
      if (tieView == null) {
        break missingId;
      }

      id = R.id.tilView;
      TextInputLayout tilView = rootView.findViewById(id);
      if (tilView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CardView; any other root type fails here with a
      // ClassCastException.
      return new DsLayoutFieldBinding((CardView) rootView, ivClose, tieView, tilView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
