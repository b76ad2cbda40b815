/*
 * Binds the header layout item_game_son_package_head: an AutoRelativeLayout root, an image view, a
 * linear container and a text view. inflate creates the view tree and hands it to bind. bind
 * resolves the three children in a fixed order and stops at the first one not found. The
 * references are final, so nothing is looked up again after construction.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class ItemGameSonPackageHeadBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout root;

  @NonNull
  public final ImageView ivAllSelected;

  @NonNull
  public final AutoLinearLayout linAllSelected;

  @NonNull
  public final AutoTextView tvSdSize;

  /**
   * Only bind calls this, after all three lookups succeed.
   */
  private ItemGameSonPackageHeadBinding(@NonNull AutoRelativeLayout root,
      @NonNull ImageView ivAllSelected, @NonNull AutoLinearLayout linAllSelected,
      @NonNull AutoTextView tvSdSize) {
    this.root = root;
    this.ivAllSelected = ivAllSelected;
    this.linAllSelected = linAllSelected;
    this.tvSdSize = tvSdSize;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemGameSonPackageHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameSonPackageHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent but not attaching lets the parent build the root's layout params. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_game_son_package_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameSonPackageHeadBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor and landing on the
    // exception below.
    missingId: {
      id = R.id.iv_all_selected;
      ImageView ivAllSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivAllSelected == null) {
        break missingId;
      }

      id = R.id.lin_all_selected;
      AutoLinearLayout linAllSelected = ViewBindings.findChildViewById(rootView, id);
      if (linAllSelected == null) {
        break missingId;
      }

      // Looked up last, so its ID appears in the error only when the two views before it were
      // found.
      id = R.id.tv_sd_size;
      AutoTextView tvSdSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSdSize == null) {
        break missingId;
      }

      return new ItemGameSonPackageHeadBinding((AutoRelativeLayout) rootView, ivAllSelected,
          linAllSelected, tvSdSize);
    }
    // getResourceName turns the int ID back into its name, so a missing tv_sd_size gives a message
    // ending in id/tv_sd_size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
