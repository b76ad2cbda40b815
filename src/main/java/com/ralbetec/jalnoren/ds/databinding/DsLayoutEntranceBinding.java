/*
 * Gives typed access to the ds_layout_entrance layout: a RelativeLayout root with a tag
 * LinearLayout, two RelativeLayout containers and seven TextViews placed left, right, center,
 * bottom-center, plus channel, tag and version labels. inflate creates the tree and hands it to
 * bind. bind resolves all ten children by ID in a fixed order and stops at the first one missing,
 * throwing a NullPointerException with its resource name. Some IDs use underscores while their
 * fields use camel case, so the reported name can differ in form from the field.
 */
package com.ralbetec.jalnoren.ds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.ds.R;

public final class DsLayoutEntranceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linTag;

  @NonNull
  public final RelativeLayout relTag;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView tvBottomCenter;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvVersion;

  /**
   * Seven of the parameters are TextViews, so the argument order in bind must follow this
   * signature exactly, or labels end up in the wrong fields without any compile error.
   */
  private DsLayoutEntranceBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout linTag,
      @NonNull RelativeLayout relTag, @NonNull RelativeLayout rlBottom,
      @NonNull TextView tvBottomCenter, @NonNull TextView tvCenter, @NonNull TextView tvChannel,
      @NonNull TextView tvLeft, @NonNull TextView tvRight, @NonNull TextView tvTag,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.linTag = linTag;
    this.relTag = relTag;
    this.rlBottom = rlBottom;
    this.tvBottomCenter = tvBottomCenter;
    this.tvCenter = tvCenter;
    this.tvChannel = tvChannel;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTag = tvTag;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsLayoutEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsLayoutEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and addView below does it only when asked.
    // attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.ds_layout_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsLayoutEntranceBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // The field is linTag but the ID is lin_tag. Because the message comes from the resource
      // name, a missing view here is reported as lin_tag.
      id = R.id.lin_tag;
      LinearLayout linTag = rootView.findViewById(id);
      if (linTag == null) {
        break missingId;
      }

      id = R.id.rel_tag;
      RelativeLayout relTag = rootView.findViewById(id);
      if (relTag == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.tvBottomCenter;
      TextView tvBottomCenter = rootView.findViewById(id);
      if (tvBottomCenter == null) {
        break missingId;
      }

      id = R.id.tvCenter;
      TextView tvCenter = rootView.findViewById(id);
      if (tvCenter == null) {
        break missingId;
      }

      // Underscore IDs appear again from here on (tv_channel, tv_tag, tv_version), each feeding a
      // camel-case field.
      id = R.id.tv_channel;
      TextView tvChannel = rootView.findViewById(id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      // tv_version is the last lookup. Example: if tvRight and tv_version are both missing, the
      // break after tvRight fires first, so only tvRight is named.
      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null. The root must be a RelativeLayout
      // for this cast to succeed.
      return new DsLayoutEntranceBinding((RelativeLayout) rootView, linTag, relTag, rlBottom,
          tvBottomCenter, tvCenter, tvChannel, tvLeft, tvRight, tvTag, tvVersion);
    }
    // getResourceName gives the package:type/entry form, so the message shows names such as tv_tag
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
