/*
 * Binds the pc_dialog_web_agreement layout. inflate builds the tree, and bind finds lay_pa,
 * tv_have_read and the WebView webview under an AutoRelativeLayout root, returning a holder only
 * when all three exist. The holder only stores references; no WebView setup happens here, so
 * settings and content are left to the caller.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class PcDialogWebAgreementBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRelativeLayout layPa;

  @NonNull
  public final AutoTextView tvHaveRead;

  @NonNull
  public final WebView webview;

  private PcDialogWebAgreementBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout layPa, @NonNull AutoTextView tvHaveRead, @NonNull WebView webview) {
    this.rootView = rootView;
    this.layPa = layPa;
    this.tvHaveRead = tvHaveRead;
    this.webview = webview;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcDialogWebAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcDialogWebAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's own top view for bind; parent is passed only so that its
    // layout params apply.
    View root = inflater.inflate(R.layout.pc_dialog_web_agreement, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcDialogWebAgreementBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.lay_pa;
      AutoRelativeLayout layPa = ViewBindings.findChildViewById(rootView, id);
      if (layPa == null) {
        break missingId;
      }

      id = R.id.tv_have_read;
      AutoTextView tvHaveRead = ViewBindings.findChildViewById(rootView, id);
      if (tvHaveRead == null) {
        break missingId;
      }

      // Checked last: a missing webview is reported only if lay_pa and tv_have_read were both
      // found.
      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is an AutoRelativeLayout.
      return new PcDialogWebAgreementBinding((AutoRelativeLayout) rootView, layPa, tvHaveRead,
          webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
