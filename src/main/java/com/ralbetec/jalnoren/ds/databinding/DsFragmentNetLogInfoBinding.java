/*
 * Binds the ds_fragment_net_log_info layout: a RelativeLayout root with a headers LinearLayout, a
 * menu RecyclerView and three NetworkContentView children for request parameters, response content
 * and response error. inflate produces the tree and passes it to bind. bind resolves all five
 * children by ID and throws a NullPointerException naming the first absent one, so a returned
 * binding has every reference set.
 */
package com.ralbetec.jalnoren.ds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.ds.R;
import com.ralbetec.jalnoren.ds.ui.adapter.message.NetworkContentView;

public final class DsFragmentNetLogInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llHeaders;

  @NonNull
  public final RecyclerView rvMenu;

  /**
   * The three NetworkContentView fields share one type and are told apart only by the IDs bind
   * looks them up with.
   */
  @NonNull
  public final NetworkContentView viewRequestParameters;

  @NonNull
  public final NetworkContentView viewResponseContent;

  @NonNull
  public final NetworkContentView viewResponseError;

  /**
   * Only bind calls this. The three NetworkContentView arguments share a type, so their order must
   * match the call in bind.
   */
  private DsFragmentNetLogInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llHeaders, @NonNull RecyclerView rvMenu,
      @NonNull NetworkContentView viewRequestParameters,
      @NonNull NetworkContentView viewResponseContent,
      @NonNull NetworkContentView viewResponseError) {
    this.rootView = rootView;
    this.llHeaders = llHeaders;
    this.rvMenu = rvMenu;
    this.viewRequestParameters = viewRequestParameters;
    this.viewResponseContent = viewResponseContent;
    this.viewResponseError = viewResponseError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsFragmentNetLogInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsFragmentNetLogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params, but the inflater is told not to attach.
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.ds_fragment_net_log_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsFragmentNetLogInfoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.llHeaders;
      LinearLayout llHeaders = rootView.findViewById(id);
      if (llHeaders == null) {
        break missingId;
      }

      id = R.id.rvMenu;
      RecyclerView rvMenu = rootView.findViewById(id);
      if (rvMenu == null) {
        break missingId;
      }

      // The lookup is assigned to NetworkContentView, so a view of another class at this ID fails
      // with a ClassCastException instead of breaking out.
      id = R.id.viewRequestParameters;
      NetworkContentView viewRequestParameters = rootView.findViewById(id);
      if (viewRequestParameters == null) {
        break missingId;
      }

      id = R.id.viewResponseContent;
      NetworkContentView viewResponseContent = rootView.findViewById(id);
      if (viewResponseContent == null) {
        break missingId;
      }

      // Example: if only viewResponseError is absent, the four earlier lookups pass and id is left
      // at R.id.viewResponseError for the message.
      id = R.id.viewResponseError;
      NetworkContentView viewResponseError = rootView.findViewById(id);
      if (viewResponseError == null) {
        break missingId;
      }

      // Runs only after all five children resolved, and it needs the root to be a RelativeLayout
      // for the cast.
      return new DsFragmentNetLogInfoBinding((RelativeLayout) rootView, llHeaders, rvMenu,
          viewRequestParameters, viewResponseContent, viewResponseError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
