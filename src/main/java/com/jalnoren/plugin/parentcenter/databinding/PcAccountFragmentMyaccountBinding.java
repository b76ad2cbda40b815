/*
 * Holds typed references to views of the pc_account_fragment_myaccount layout. inflate builds the
 * view tree and hands its root to bind. bind finds four child views by id and constructs the
 * holder only once all of them are present, so a caller gets either every field set or an
 * exception. getRoot returns the same root that bind was given.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.google.android.material.tabs.TabLayout;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class PcAccountFragmentMyaccountBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final FrameLayout flMyaccount;

  @NonNull
  public final ImageView ivTopbg;

  @NonNull
  public final AutoLinearLayout linLrTitle;

  @NonNull
  public final TabLayout tabAccount;

  private PcAccountFragmentMyaccountBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull FrameLayout flMyaccount, @NonNull ImageView ivTopbg,
      @NonNull AutoLinearLayout linLrTitle, @NonNull TabLayout tabAccount) {
    this.rootView = rootView;
    this.flMyaccount = flMyaccount;
    this.ivTopbg = ivTopbg;
    this.linLrTitle = linLrTitle;
    this.tabAccount = tabAccount;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcAccountFragmentMyaccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcAccountFragmentMyaccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own top view; with true it would
    // return parent, and bind would search and cast the wrong view. parent is still passed so that
    // its layout params apply to root.
    View root = inflater.inflate(R.layout.pc_account_fragment_myaccount, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcAccountFragmentMyaccountBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      // id is set before each lookup so that, on a miss, it still names the view that was absent.
      id = R.id.fl_myaccount;
      FrameLayout flMyaccount = ViewBindings.findChildViewById(rootView, id);
      if (flMyaccount == null) {
        break missingId;
      }

      id = R.id.iv_topbg;
      ImageView ivTopbg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopbg == null) {
        break missingId;
      }

      id = R.id.lin_lr_title;
      AutoLinearLayout linLrTitle = ViewBindings.findChildViewById(rootView, id);
      if (linLrTitle == null) {
        break missingId;
      }

      id = R.id.tab_account;
      TabLayout tabAccount = ViewBindings.findChildViewById(rootView, id);
      if (tabAccount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not an AutoRelativeLayout.
      return new PcAccountFragmentMyaccountBinding((AutoRelativeLayout) rootView, flMyaccount,
          ivTopbg, linLrTitle, tabAccount);
    }
    // For example, if iv_topbg is absent, id still holds R.id.iv_topbg and the message ends with
    // its package:id/iv_topbg resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
