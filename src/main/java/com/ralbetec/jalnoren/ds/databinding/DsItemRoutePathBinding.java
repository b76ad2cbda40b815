/*
 * Binds the ds_item_route_path layout, a CardView root with one TextView, tvMsg. inflate builds
 * the tree and hands it to bind. bind either returns the binding or throws a NullPointerException
 * naming tvMsg's resource when it is absent. getRoot returns the CardView itself.
 */
package com.ralbetec.jalnoren.ds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.ds.R;

public final class DsItemRoutePathBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvMsg;

  /**
   * Called only from bind, once tvMsg has been found.
   */
  private DsItemRoutePathBinding(@NonNull CardView rootView, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DsItemRoutePathBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the CardView gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsItemRoutePathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params while the inflater skips attaching. attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.ds_item_route_path, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsItemRoutePathBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // tvMsg is the only lookup, so a failure here always reports R.id.tvMsg.
      id = R.id.tvMsg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException unless the view passed to bind has a CardView
      // root.
      return new DsItemRoutePathBinding((CardView) rootView, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
