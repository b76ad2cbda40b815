/*
 * Binds the views of the subscribe result dialog layout. inflate turns the layout resource into a
 * view tree, and bind looks up each required child by ID and wraps the tree in an immutable holder
 * whose public fields give typed access to those children. Both inflate overloads end in bind,
 * which is the single place where lookups happen. If any ID is absent, bind throws instead of
 * returning a partly filled binding, so every field of a returned instance is non-null.
 */
package com.ralbetec.jalnoren.subscribe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundRelativeLayout;
import com.ralbetec.jalnoren.autolayout.widget.AutoShadowView;
import com.ralbetec.jalnoren.subscribe.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * Fields are final and set only by the private constructor, which only bind calls, after each
 * lookup has succeeded.
 */
public final class SubsLayoutDialogSubscribeResultBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final AutoRoundImageView ivTopSuccess;

  @NonNull
  public final AutoRelativeLayout markLayout;

  @NonNull
  public final AutoRoundRelativeLayout rlBtn;

  @NonNull
  public final AutoRelativeLayout rlContent;

  @NonNull
  public final AutoShadowView svContent;

  @NonNull
  public final AutoTextView tvBtn;

  @NonNull
  public final AutoTextView tvDes;

  @NonNull
  public final AutoTextView tvFeedback;

  @NonNull
  public final AutoTextView tvTitle;

  @NonNull
  public final View vTop;

  private SubsLayoutDialogSubscribeResultBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivTop,
      @NonNull AutoRoundImageView ivTopSuccess, @NonNull AutoLinearLayout llContent,
      @NonNull AutoRelativeLayout markLayout, @NonNull AutoRoundRelativeLayout rlBtn,
      @NonNull AutoRelativeLayout rlContent, @NonNull AutoShadowView svContent,
      @NonNull AutoTextView tvBtn, @NonNull AutoTextView tvDes, @NonNull AutoTextView tvFeedback,
      @NonNull AutoTextView tvTitle, @NonNull View vTop) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivTop = ivTop;
    this.ivTopSuccess = ivTopSuccess;
    this.markLayout = markLayout;
    this.rlBtn = rlBtn;
    this.rlContent = rlContent;
    this.svContent = svContent;
    this.tvBtn = tvBtn;
    this.tvDes = tvDes;
    this.tvFeedback = tvFeedback;
    this.tvTitle = tvTitle;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubsLayoutDialogSubscribeResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubsLayoutDialogSubscribeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the parent is used only to build layout params;
    // attaching is done by the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.subs_layout_dialog_subscribe_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubsLayoutDialogSubscribeResultBinding bind(@NonNull View rootView) {
    // Each lookup assigns its ID here before searching, so after a break this variable names the
    // view that was missing.
    int id;
    // Labeled block: any failed lookup breaks out to the error path below, and only a run where
    // all thirteen lookups succeed reaches the return.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView ivTop = (ImageView) rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.iv_top_success;
      // A view with this ID but a different class makes the cast throw ClassCastException instead
      // of reaching the missing-ID error.
      AutoRoundImageView ivTopSuccess = (AutoRoundImageView) rootView.findViewById(id);
      if (ivTopSuccess == null) {
        break missingId;
      }

      id = R.id.ll_content;
      AutoLinearLayout llContent = (AutoLinearLayout) rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.mark_layout;
      AutoRelativeLayout markLayout = (AutoRelativeLayout) rootView.findViewById(id);
      if (markLayout == null) {
        break missingId;
      }

      id = R.id.rl_btn;
      AutoRoundRelativeLayout rlBtn = (AutoRoundRelativeLayout) rootView.findViewById(id);
      if (rlBtn == null) {
        break missingId;
      }

      id = R.id.rl_content;
      AutoRelativeLayout rlContent = (AutoRelativeLayout) rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.sv_content;
      AutoShadowView svContent = (AutoShadowView) rootView.findViewById(id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      AutoTextView tvBtn = (AutoTextView) rootView.findViewById(id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_des;
      AutoTextView tvDes = (AutoTextView) rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      AutoTextView tvFeedback = (AutoTextView) rootView.findViewById(id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AutoTextView tvTitle = (AutoTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = rootView.findViewById(id);
      if (vTop == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, so a root of another type also fails here with
      // ClassCastException.
      return new SubsLayoutDialogSubscribeResultBinding((AutoRelativeLayout) rootView, ivClose,
          ivTop, ivTopSuccess, llContent, markLayout, rlBtn, rlContent, svContent, tvBtn, tvDes,
          tvFeedback, tvTitle, vTop);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
