/*
 * Wraps the pc_commonproblem_item_radiobutton layout, whose root is an AutoRelativeLayout holding
 * one BBRadioButton with id rb_type. inflate builds the tree and passes its root to bind. bind
 * requires rb_type to exist before pairing it with the root in a new holder.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.jalnoren.plugin.parentcenter.widget.BBRadioButton;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class PcCommonproblemItemRadiobuttonBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final BBRadioButton rbType;

  private PcCommonproblemItemRadiobuttonBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull BBRadioButton rbType) {
    this.rootView = rootView;
    this.rbType = rbType;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcCommonproblemItemRadiobuttonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcCommonproblemItemRadiobuttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's own top view for bind; parent is passed only so that its
    // layout params apply.
    View root = inflater.inflate(R.layout.pc_commonproblem_item_radiobutton, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcCommonproblemItemRadiobuttonBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      // With one required view, any failure here reports rb_type.
      id = R.id.rb_type;
      BBRadioButton rbType = ViewBindings.findChildViewById(rootView, id);
      if (rbType == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not an AutoRelativeLayout.
      return new PcCommonproblemItemRadiobuttonBinding((AutoRelativeLayout) rootView, rbType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
