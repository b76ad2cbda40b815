/*
 * Holds typed references to the views of the subscribe page layout, which inflate creates and bind
 * resolves by id. bind looks up every required id under the given root and stops at the first one
 * that is missing, reporting it by resource name in a NullPointerException. Only when all ids are
 * found does it call the private constructor. The inflate overloads inflate the layout without
 * attaching, optionally add it to a parent, then run bind, so every instance is built through
 * bind. getRoot returns the root layout for setContentView or a parent.
 */
package com.ralbetec.jalnoren.subscribe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.ralbetec.jalnoren.autolayout.widget.AutoShadowTextView;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.ralbetec.jalnoren.subscribe.R;
import com.superdo.magina.autolayout.widget.AutoFrameLayout;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * Binds the subscription page: banner and product lists, welfare row, confirm button, agreement links, restore, reward entry and the loading stub.
 */
public final class SubsActivitySubscribeBinding implements ViewBinding {
  /**
   * The layout's own root, kept private and exposed through getRoot; bind casts the view it is
   * given to this type, so a root of any other class fails there with a ClassCastException.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Every public view field is final and non-null: the constructor is reached only after bind has
   * found each id, so callers may use them without null checks.
   */
  @NonNull
  public final AutoFrameLayout flConfirmText;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivConfirmTag;

  @NonNull
  public final ImageView ivProtocolMore;

  @NonNull
  public final ImageView ivResume;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final ImageView ivWelfareBg;

  @NonNull
  public final AutoRelativeLayout layoutContent;

  @NonNull
  public final AutoLinearLayout layoutPanel;

  /**
   * The agreement links appear in two rows, llAgreement and llAgreementVertical, each with its own
   * user and privacy text views; bind requires both rows in the layout, not just one.
   */
  @NonNull
  public final AutoLinearLayout llAgreement;

  @NonNull
  public final AutoLinearLayout llAgreementVertical;

  @NonNull
  public final AutoLinearLayout llConfirm;

  @NonNull
  public final AutoLinearLayout llRenewalAgreement;

  @NonNull
  public final AutoLinearLayout llWelfare;

  /**
   * A RecyclerView lays out nothing until a layout manager and adapter are set; this binding sets
   * neither, so both must be attached before the banner and product lists show items.
   */
  @NonNull
  public final RecyclerView rvBanner;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final SVGAImageView svgaReward;

  @NonNull
  public final AutoTextView tvAgreementTitle;

  @NonNull
  public final AutoShadowTextView tvConfirm;

  @NonNull
  public final AutoShadowTextView tvConfirmShadow;

  @NonNull
  public final AutoTextView tvNotice;

  @NonNull
  public final AutoTextView tvPrivacyAgreement;

  @NonNull
  public final AutoTextView tvPrivacyAgreementVertical;

  @NonNull
  public final AutoTextView tvRestore;

  @NonNull
  public final AutoTextView tvTips;

  @NonNull
  public final AutoStrokeTextView tvTitle;

  @NonNull
  public final AutoTextView tvUserAgreement;

  @NonNull
  public final AutoTextView tvUserAgreementVertical;

  @NonNull
  public final View viewAgreementLine;

  @NonNull
  public final View viewPanelBg;

  @NonNull
  public final View viewProtocolBg;

  @NonNull
  public final View viewRestoreLine;

  /**
   * A ViewStub stays in the tree only until it is inflated or made visible, when its layout
   * replaces it; this field keeps the stub object, and the inflated layout must be taken from
   * inflate()'s return value.
   */
  @NonNull
  public final ViewStub vsLoading;

  /**
   * Private: instances come only from bind, which passes the found views in the order of the
   * fields above.
   */
  private SubsActivitySubscribeBinding(@NonNull AutoRelativeLayout rootView, @NonNull AutoFrameLayout flConfirmText, @NonNull ImageView ivClose, @NonNull ImageView ivConfirmTag, @NonNull ImageView ivProtocolMore, @NonNull ImageView ivResume, @NonNull ImageView ivTopBg, @NonNull ImageView ivWelfareBg, @NonNull AutoRelativeLayout layoutContent, @NonNull AutoLinearLayout layoutPanel, @NonNull AutoLinearLayout llAgreement, @NonNull AutoLinearLayout llAgreementVertical, @NonNull AutoLinearLayout llConfirm, @NonNull AutoLinearLayout llRenewalAgreement, @NonNull AutoLinearLayout llWelfare, @NonNull RecyclerView rvBanner, @NonNull RecyclerView rvProduct, @NonNull SVGAImageView svgaReward, @NonNull AutoTextView tvAgreementTitle, @NonNull AutoShadowTextView tvConfirm, @NonNull AutoShadowTextView tvConfirmShadow, @NonNull AutoTextView tvNotice, @NonNull AutoTextView tvPrivacyAgreement, @NonNull AutoTextView tvPrivacyAgreementVertical, @NonNull AutoTextView tvRestore, @NonNull AutoTextView tvTips, @NonNull AutoStrokeTextView tvTitle, @NonNull AutoTextView tvUserAgreement, @NonNull AutoTextView tvUserAgreementVertical, @NonNull View viewAgreementLine, @NonNull View viewPanelBg, @NonNull View viewProtocolBg, @NonNull View viewRestoreLine, @NonNull ViewStub vsLoading) {
    this.rootView = rootView;
    this.flConfirmText = flConfirmText;
    this.ivClose = ivClose;
    this.ivConfirmTag = ivConfirmTag;
    this.ivProtocolMore = ivProtocolMore;
    this.ivResume = ivResume;
    this.ivTopBg = ivTopBg;
    this.ivWelfareBg = ivWelfareBg;
    this.layoutContent = layoutContent;
    this.layoutPanel = layoutPanel;
    this.llAgreement = llAgreement;
    this.llAgreementVertical = llAgreementVertical;
    this.llConfirm = llConfirm;
    this.llRenewalAgreement = llRenewalAgreement;
    this.llWelfare = llWelfare;
    this.rvBanner = rvBanner;
    this.rvProduct = rvProduct;
    this.svgaReward = svgaReward;
    this.tvAgreementTitle = tvAgreementTitle;
    this.tvConfirm = tvConfirm;
    this.tvConfirmShadow = tvConfirmShadow;
    this.tvNotice = tvNotice;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
    this.tvPrivacyAgreementVertical = tvPrivacyAgreementVertical;
    this.tvRestore = tvRestore;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvUserAgreement = tvUserAgreement;
    this.tvUserAgreementVertical = tvUserAgreementVertical;
    this.viewAgreementLine = viewAgreementLine;
    this.viewPanelBg = viewPanelBg;
    this.viewProtocolBg = viewProtocolBg;
    this.viewRestoreLine = viewRestoreLine;
    this.vsLoading = vsLoading;
  }

  /**
   * Narrows ViewBinding's View return type to the root's layout class, so callers can use it as an
   * AutoRelativeLayout without a cast.
   */
  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the layout's root are not turned into
   * LayoutParams; the caller attaches the root, for example through setContentView.
   */
  @NonNull
  public static SubsActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since attaching calls parent.addView
   * directly.
   */
  @NonNull
  public static SubsActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching but with the parent, so the root gets LayoutParams
    // generated by that parent. Attaching is done separately, so root stays the layout's own root
    // rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.subs_activity_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing id throws with the root already added to the parent.
    return bind(root);
  }

  /**
   * Can bind any inflated view tree of this layout, for example one from setContentView;
   * findViewById searches the root and all its descendants.
   */
  @NonNull
  public static SubsActivitySubscribeBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break it names the view that was
    // missing.
    int id;
    // Labelled block: each failed lookup breaks out to the error path below, and only the final
    // return inside it leaves bind normally. Lookups run in field order, so if both iv_close and
    // tv_tips are missing, the error names iv_close.
    missingId: {
      id = R.id.fl_confirm_text;
      // The cast checks the view's class: a view with this id but another type throws
      // ClassCastException instead of the missing-view error.
      AutoFrameLayout flConfirmText = (AutoFrameLayout) rootView.findViewById(id);
      if (flConfirmText == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_confirm_tag;
      ImageView ivConfirmTag = (ImageView) rootView.findViewById(id);
      if (ivConfirmTag == null) {
        break missingId;
      }

      id = R.id.iv_protocol_more;
      ImageView ivProtocolMore = (ImageView) rootView.findViewById(id);
      if (ivProtocolMore == null) {
        break missingId;
      }

      id = R.id.iv_resume;
      ImageView ivResume = (ImageView) rootView.findViewById(id);
      if (ivResume == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = (ImageView) rootView.findViewById(id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.iv_welfare_bg;
      ImageView ivWelfareBg = (ImageView) rootView.findViewById(id);
      if (ivWelfareBg == null) {
        break missingId;
      }

      id = R.id.layout_content;
      AutoRelativeLayout layoutContent = (AutoRelativeLayout) rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_panel;
      AutoLinearLayout layoutPanel = (AutoLinearLayout) rootView.findViewById(id);
      if (layoutPanel == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      AutoLinearLayout llAgreement = (AutoLinearLayout) rootView.findViewById(id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.ll_agreement_vertical;
      AutoLinearLayout llAgreementVertical = (AutoLinearLayout) rootView.findViewById(id);
      if (llAgreementVertical == null) {
        break missingId;
      }

      id = R.id.ll_confirm;
      AutoLinearLayout llConfirm = (AutoLinearLayout) rootView.findViewById(id);
      if (llConfirm == null) {
        break missingId;
      }

      id = R.id.ll_renewal_agreement;
      AutoLinearLayout llRenewalAgreement = (AutoLinearLayout) rootView.findViewById(id);
      if (llRenewalAgreement == null) {
        break missingId;
      }

      id = R.id.ll_welfare;
      AutoLinearLayout llWelfare = (AutoLinearLayout) rootView.findViewById(id);
      if (llWelfare == null) {
        break missingId;
      }

      id = R.id.rv_banner;
      RecyclerView rvBanner = (RecyclerView) rootView.findViewById(id);
      if (rvBanner == null) {
        break missingId;
      }

      id = R.id.rv_product;
      RecyclerView rvProduct = (RecyclerView) rootView.findViewById(id);
      if (rvProduct == null) {
        break missingId;
      }

      id = R.id.svga_reward;
      SVGAImageView svgaReward = (SVGAImageView) rootView.findViewById(id);
      if (svgaReward == null) {
        break missingId;
      }

      id = R.id.tv_agreement_title;
      AutoTextView tvAgreementTitle = (AutoTextView) rootView.findViewById(id);
      if (tvAgreementTitle == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AutoShadowTextView tvConfirm = (AutoShadowTextView) rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_confirm_shadow;
      AutoShadowTextView tvConfirmShadow = (AutoShadowTextView) rootView.findViewById(id);
      if (tvConfirmShadow == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      AutoTextView tvNotice = (AutoTextView) rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_privacy_agreement;
      AutoTextView tvPrivacyAgreement = (AutoTextView) rootView.findViewById(id);
      if (tvPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.tv_privacy_agreement_vertical;
      AutoTextView tvPrivacyAgreementVertical = (AutoTextView) rootView.findViewById(id);
      if (tvPrivacyAgreementVertical == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      AutoTextView tvRestore = (AutoTextView) rootView.findViewById(id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AutoTextView tvTips = (AutoTextView) rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AutoStrokeTextView tvTitle = (AutoStrokeTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      AutoTextView tvUserAgreement = (AutoTextView) rootView.findViewById(id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement_vertical;
      AutoTextView tvUserAgreementVertical = (AutoTextView) rootView.findViewById(id);
      if (tvUserAgreementVertical == null) {
        break missingId;
      }

      id = R.id.view_agreement_line;
      // No cast for plain View fields, so any view class with this id is accepted.
      View viewAgreementLine = rootView.findViewById(id);
      if (viewAgreementLine == null) {
        break missingId;
      }

      id = R.id.view_panel_bg;
      View viewPanelBg = rootView.findViewById(id);
      if (viewPanelBg == null) {
        break missingId;
      }

      id = R.id.view_protocol_bg;
      View viewProtocolBg = rootView.findViewById(id);
      if (viewProtocolBg == null) {
        break missingId;
      }

      id = R.id.view_restore_line;
      View viewRestoreLine = rootView.findViewById(id);
      if (viewRestoreLine == null) {
        break missingId;
      }

      // An already inflated ViewStub is no longer in the tree, so binding a root whose stub was
      // inflated ends here with the missing-view error.
      id = R.id.vs_loading;
      ViewStub vsLoading = (ViewStub) rootView.findViewById(id);
      if (vsLoading == null) {
        break missingId;
      }

      // All ids were found; rootView is cast to AutoRelativeLayout, the root type the fields and
      // getRoot expect.
      return new SubsActivitySubscribeBinding((AutoRelativeLayout) rootView, flConfirmText, ivClose, ivConfirmTag, ivProtocolMore, ivResume, ivTopBg, ivWelfareBg, layoutContent, layoutPanel, llAgreement, llAgreementVertical, llConfirm, llRenewalAgreement, llWelfare, rvBanner, rvProduct, svgaReward, tvAgreementTitle, tvConfirm, tvConfirmShadow, tvNotice, tvPrivacyAgreement, tvPrivacyAgreementVertical, tvRestore, tvTips, tvTitle, tvUserAgreement, tvUserAgreementVertical, viewAgreementLine, viewPanelBg, viewProtocolBg, viewRestoreLine, vsLoading);
    }
    // getResourceName gives the full name in package:type/entry form, so the message identifies
    // the missing id by name rather than number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, not a layout inflation error, is what reaches callers of inflate and
    // bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
