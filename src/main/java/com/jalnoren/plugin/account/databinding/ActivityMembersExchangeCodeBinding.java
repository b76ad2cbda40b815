/*
 * Binds the members exchange code screen layout to typed fields: the exchange button, the code
 * input, the back button, the tags, the layouts and the exchange record list. inflate creates the
 * layout and hands it to bind. bind looks up each required child by id in a fixed order and builds
 * the binding only when all ten are found. If any is missing, the labeled block is left and a
 * NullPointerException names the first absent id. The root must be an AutoRelativeLayout, because
 * bind casts it.
 */
package com.jalnoren.plugin.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.account.R;
import com.superdo.magina.autolayout.widget.AutoEditText;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class ActivityMembersExchangeCodeBinding implements ViewBinding {

    /**
     * Kept private and returned by getRoot; every public field is a descendant of it.
     */
    private final AutoRelativeLayout rootView;

    //兑换按钮
    public final AutoTextView exchangeButton;

    //输入框
    public final AutoEditText codeInput;

    //返回按钮
    public final ImageView backButton;

    //pay标签
    public final ImageView payTagIcon;

    //兑换码输入layout
    public final AutoLinearLayout exchangeLayout;

    //兑换记录标题layout
    public final AutoLinearLayout exchangeRecordTitleLayout;

    //标题layout
    public final AutoRelativeLayout titleLayout;

    //兑换记录list
    public final RecyclerView exchangeRecordList;

    //标签
    public final AutoTextView tagText;

    //异形屏view
    public final View notchScreenView;

    /**
     * Private, so an instance exists only after bind has found every view non-null.
     */
    private ActivityMembersExchangeCodeBinding(AutoRelativeLayout rootView, AutoTextView exchangeButton, AutoEditText codeInput, ImageView backButton, ImageView payTagIcon, AutoLinearLayout exchangeLayout, AutoLinearLayout exchangeRecordTitleLayout, AutoRelativeLayout titleLayout, RecyclerView exchangeRecordList, AutoTextView tagText, View notchScreenView) {
        this.rootView = rootView;
        this.exchangeButton = exchangeButton;
        this.codeInput = codeInput;
        this.backButton = backButton;
        this.payTagIcon = payTagIcon;
        this.exchangeLayout = exchangeLayout;
        this.exchangeRecordTitleLayout = exchangeRecordTitleLayout;
        this.titleLayout = titleLayout;
        this.exchangeRecordList = exchangeRecordList;
        this.tagText = tagText;
        this.notchScreenView = notchScreenView;
    }

    @Override
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and attaches nothing.
     */
    public static ActivityMembersExchangeCodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMembersExchangeCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, then adds the root by hand. That
        // way the view passed to bind is the layout's own root and not the parent. With
        // attachToParent true, a null parent makes addView throw.
        View root = inflater.inflate(R.layout.activity_members_exchange_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can also wrap a view inflated elsewhere from the same layout. rootView must be an
     * AutoRelativeLayout, or the final cast throws ClassCastException.
     */
    public static ActivityMembersExchangeCodeBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id always holds the id being looked up, so after any break it names the view that was
        // not found.
        missingId:
        {
            // Each lookup searches rootView's descendants. This order decides which id is reported
            // when several views are absent, for example btn_exchange before et_code.
            id = R.id.btn_exchange;
            AutoTextView exchangeButton = ViewBindings.findChildViewById(rootView, id);
            if (exchangeButton == null) {
                break missingId;
            }

            id = R.id.et_code;
            AutoEditText codeInput = ViewBindings.findChildViewById(rootView, id);
            if (codeInput == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.iv_tag_pay_;
            ImageView payTagIcon = ViewBindings.findChildViewById(rootView, id);
            if (payTagIcon == null) {
                break missingId;
            }

            id = R.id.lin_exchange;
            AutoLinearLayout exchangeLayout = ViewBindings.findChildViewById(rootView, id);
            if (exchangeLayout == null) {
                break missingId;
            }

            id = R.id.lin_exchange_record_title;
            AutoLinearLayout exchangeRecordTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (exchangeRecordTitleLayout == null) {
                break missingId;
            }

            id = R.id.rel_title;
            AutoRelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.rv_exchange_record;
            RecyclerView exchangeRecordList = ViewBindings.findChildViewById(rootView, id);
            if (exchangeRecordList == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            AutoTextView tagText = ViewBindings.findChildViewById(rootView, id);
            if (tagText == null) {
                break missingId;
            }

            id = R.id.view_notch_screen;
            View notchScreenView = ViewBindings.findChildViewById(rootView, id);
            if (notchScreenView == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null views.
            return new ActivityMembersExchangeCodeBinding((AutoRelativeLayout) rootView, exchangeButton, codeInput, backButton, payTagIcon, exchangeLayout, exchangeRecordTitleLayout, titleLayout, exchangeRecordList, tagText, notchScreenView);
        }
        // getResourceName turns the numeric id into its full package:type/name form for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
