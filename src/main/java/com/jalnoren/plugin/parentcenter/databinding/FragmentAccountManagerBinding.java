/*
 * Binds the fragment_account_manager layout to typed references for its root and six descendants.
 * inflate builds the tree from that layout and passes the root to bind. bind first casts the root
 * into the public container field, then looks up each descendant by id and returns a holder of
 * final fields, or throws at the first missing view. Because container is the root itself, getRoot
 * and container always return the same object.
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
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class FragmentAccountManagerBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Refers to the same object as rootView. It is filled by casting the root, not by an id lookup.
   */
  @NonNull
  public final AutoRelativeLayout container;

  @NonNull
  public final AutoRelativeLayout relChangePhone;

  @NonNull
  public final AutoRelativeLayout relClose;

  @NonNull
  public final AutoRelativeLayout relSetPwd;

  @NonNull
  public final AutoTextView tvLogout;

  @NonNull
  public final AutoTextView tvSetPwd;

  @NonNull
  public final AutoTextView tvTitle;

  private FragmentAccountManagerBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout container, @NonNull AutoRelativeLayout relChangePhone,
      @NonNull AutoRelativeLayout relClose, @NonNull AutoRelativeLayout relSetPwd,
      @NonNull AutoTextView tvLogout, @NonNull AutoTextView tvSetPwd,
      @NonNull AutoTextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.relChangePhone = relChangePhone;
    this.relClose = relClose;
    this.relSetPwd = relSetPwd;
    this.tvLogout = tvLogout;
    this.tvSetPwd = tvSetPwd;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached until the caller
    // adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params because attach is false here. The addView below attaches
    // the root when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_account_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountManagerBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not an AutoRelativeLayout throws
    // ClassCastException before any missing-id check can report anything.
    AutoRelativeLayout container = (AutoRelativeLayout) rootView;

    int id;
    // Each lookup stores its id first, so a break leaves id naming the first view not found. For
    // example, if rel_change_phone, rel_close and rel_set_pwd exist but tv_logout does not, the
    // message names tv_logout and tv_set_pwd and tv_title are skipped.
    missingId: {
      id = R.id.rel_change_phone;
      AutoRelativeLayout relChangePhone = ViewBindings.findChildViewById(rootView, id);
      if (relChangePhone == null) {
        break missingId;
      }

      id = R.id.rel_close;
      AutoRelativeLayout relClose = ViewBindings.findChildViewById(rootView, id);
      if (relClose == null) {
        break missingId;
      }

      id = R.id.rel_set_pwd;
      AutoRelativeLayout relSetPwd = ViewBindings.findChildViewById(rootView, id);
      if (relSetPwd == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      AutoTextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_set_pwd;
      AutoTextView tvSetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPwd == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AutoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast a second time and passed along with container. Both refer to one view, so
      // the holder's rootView and container are always identical.
      return new FragmentAccountManagerBinding((AutoRelativeLayout) rootView, container, relChangePhone, relClose, relSetPwd, tvLogout, tvSetPwd, tvTitle);
    }
    // Reached only by a break. getResourceName gives the package:type/entry name of the missing
    // id, which becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
