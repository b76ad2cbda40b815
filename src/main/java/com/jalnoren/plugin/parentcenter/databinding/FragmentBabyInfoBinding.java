/*
 * Binds the views of the fragment_baby_info layout to typed, non-null fields: an EditText, four
 * WheelListView pickers, image and text views, and the layouts that hold them. inflate builds the
 * tree and hands its root to bind, which checks 28 children in alphabetical order of id name and
 * throws an exception naming the first one missing. The 29th field, layContent, is the root itself
 * rather than a looked-up child, so it and getRoot always return the same view. The private
 * constructor only stores what bind found.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.account.widget.pickers.WheelListView;
import com.jalnoren.plugin.parentcenter.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class FragmentBabyInfoBinding implements ViewBinding {
    /**
     * Same object as layContent: both are the view passed to bind, cast to AutoRelativeLayout.
     */
    @NonNull
    private final AutoRelativeLayout rootView;

    /**
     * dayView, monthView, yearView and sexView are the four WheelListView fields. Each is looked
     * up under its own id, so the layout must contain all four for bind to succeed.
     */
    @NonNull
    public final WheelListView dayView;

    /**
     * The only EditText in this binding. If the view under et_baby_name is of another class, the
     * typed assignment in bind throws ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final EditText etBabyName;

    @NonNull
    public final ImageView ivBabyAgeArrow;

    @NonNull
    public final ImageView ivBabyBirthdayArrow;

    @NonNull
    public final ImageView ivBabyNameArrow;

    @NonNull
    public final AutoRelativeLayout layBabyAge;

    @NonNull
    public final AutoRelativeLayout layBabyBirthday;

    @NonNull
    public final AutoLinearLayout layBabyInfo;

    @NonNull
    public final AutoRelativeLayout layBabyName;

    /**
     * Never looked up by id: bind fills it with the root view directly, because findChildViewById
     * does not return the view it starts from.
     */
    @NonNull
    public final AutoRelativeLayout layContent;

    /**
     * Typed as a plain LinearLayout, as sexLay is, rather than one of the Auto layout classes used
     * elsewhere here.
     */
    @NonNull
    public final LinearLayout layWl;

    @NonNull
    public final WheelListView monthView;

    @NonNull
    public final AutoRelativeLayout relAgeTitle;

    @NonNull
    public final AutoRelativeLayout relGenderTitle;

    @NonNull
    public final LinearLayout sexLay;

    @NonNull
    public final WheelListView sexView;

    /**
     * tvAeCancel, tvAeOk and tvAeTitle, like tvGeCancel, tvGeOk and tvGeTitle further down, are
     * separate text views. Each must exist under its own id, or bind fails on the first one
     * absent.
     */
    @NonNull
    public final AutoTextView tvAeCancel;

    @NonNull
    public final AutoTextView tvAeOk;

    @NonNull
    public final AutoTextView tvAeTitle;

    @NonNull
    public final AutoTextView tvBabyAge;

    @NonNull
    public final AutoTextView tvBabyBirthday;

    @NonNull
    public final AutoTextView tvBabyInfoTag;

    @NonNull
    public final AutoTextView tvGeCancel;

    @NonNull
    public final AutoTextView tvGeOk;

    @NonNull
    public final AutoTextView tvGeTitle;

    @NonNull
    public final AutoTextView tvNotComplete;

    /**
     * viewAgeEditor and viewGenderEditor are the last containers bind checks, just before
     * year_view. A missing one is reported only if every earlier id was found.
     */
    @NonNull
    public final AutoRelativeLayout viewAgeEditor;

    @NonNull
    public final AutoRelativeLayout viewGenderEditor;

    @NonNull
    public final WheelListView yearView;

    /**
     * Private, so bind is the only way to create an instance. The arguments arrive in field order,
     * and rootView and layContent receive the same object.
     */
    private FragmentBabyInfoBinding(@NonNull AutoRelativeLayout rootView,
            @NonNull WheelListView dayView, @NonNull EditText etBabyName,
            @NonNull ImageView ivBabyAgeArrow, @NonNull ImageView ivBabyBirthdayArrow,
            @NonNull ImageView ivBabyNameArrow, @NonNull AutoRelativeLayout layBabyAge,
            @NonNull AutoRelativeLayout layBabyBirthday, @NonNull AutoLinearLayout layBabyInfo,
            @NonNull AutoRelativeLayout layBabyName, @NonNull AutoRelativeLayout layContent,
            @NonNull LinearLayout layWl, @NonNull WheelListView monthView,
            @NonNull AutoRelativeLayout relAgeTitle, @NonNull AutoRelativeLayout relGenderTitle,
            @NonNull LinearLayout sexLay, @NonNull WheelListView sexView,
            @NonNull AutoTextView tvAeCancel, @NonNull AutoTextView tvAeOk,
            @NonNull AutoTextView tvAeTitle, @NonNull AutoTextView tvBabyAge,
            @NonNull AutoTextView tvBabyBirthday, @NonNull AutoTextView tvBabyInfoTag,
            @NonNull AutoTextView tvGeCancel, @NonNull AutoTextView tvGeOk,
            @NonNull AutoTextView tvGeTitle, @NonNull AutoTextView tvNotComplete,
            @NonNull AutoRelativeLayout viewAgeEditor,
            @NonNull AutoRelativeLayout viewGenderEditor, @NonNull WheelListView yearView) {
        this.rootView = rootView;
        this.dayView = dayView;
        this.etBabyName = etBabyName;
        this.ivBabyAgeArrow = ivBabyAgeArrow;
        this.ivBabyBirthdayArrow = ivBabyBirthdayArrow;
        this.ivBabyNameArrow = ivBabyNameArrow;
        this.layBabyAge = layBabyAge;
        this.layBabyBirthday = layBabyBirthday;
        this.layBabyInfo = layBabyInfo;
        this.layBabyName = layBabyName;
        this.layContent = layContent;
        this.layWl = layWl;
        this.monthView = monthView;
        this.relAgeTitle = relAgeTitle;
        this.relGenderTitle = relGenderTitle;
        this.sexLay = sexLay;
        this.sexView = sexView;
        this.tvAeCancel = tvAeCancel;
        this.tvAeOk = tvAeOk;
        this.tvAeTitle = tvAeTitle;
        this.tvBabyAge = tvBabyAge;
        this.tvBabyBirthday = tvBabyBirthday;
        this.tvBabyInfoTag = tvBabyInfoTag;
        this.tvGeCancel = tvGeCancel;
        this.tvGeOk = tvGeOk;
        this.tvGeTitle = tvGeTitle;
        this.tvNotComplete = tvNotComplete;
        this.viewAgeEditor = viewAgeEditor;
        this.viewGenderEditor = viewGenderEditor;
        this.yearView = yearView;
    }

    /**
     * Returns the root with its concrete AutoRelativeLayout type, so callers need no cast.
     */
    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and no attach, so the root is returned detached and without parent layout
     * params; the caller adds it to a hierarchy.
     */
    @NonNull
    public static FragmentBabyInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent set to true needs a non-null parent, since addView is called on it.
     */
    @NonNull
    public static FragmentBabyInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater build layout params for the
        // root without attaching it. The explicit addView below does any attaching, so the
        // returned view is always the layout's root.
        View root = inflater.inflate(R.layout.fragment_baby_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentBabyInfoBinding.bind(root);
    }

    /**
     * The order is alphabetical by id name, and the message names the first failure: if both
     * tv_ge_ok and year_view are missing, the exception reports tv_ge_ok. A view of the wrong
     * class under a checked id throws ClassCastException at its typed assignment instead.
     */
    @NonNull
    public static FragmentBabyInfoBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // id is set before each lookup, so after a break it still holds the id that was not found.
        missingId: {
            id = R.id.day_view;
            WheelListView dayView = ViewBindings.findChildViewById(rootView, id);
            if (dayView == null) {
                break missingId;
            }

            id = R.id.et_baby_name;
            EditText etBabyName = ViewBindings.findChildViewById(rootView, id);
            if (etBabyName == null) {
                break missingId;
            }

            id = R.id.iv_baby_age_arrow;
            ImageView ivBabyAgeArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivBabyAgeArrow == null) {
                break missingId;
            }

            id = R.id.iv_baby_birthday_arrow;
            ImageView ivBabyBirthdayArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivBabyBirthdayArrow == null) {
                break missingId;
            }

            id = R.id.iv_baby_name_arrow;
            ImageView ivBabyNameArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivBabyNameArrow == null) {
                break missingId;
            }

            id = R.id.lay_baby_age;
            AutoRelativeLayout layBabyAge = ViewBindings.findChildViewById(rootView, id);
            if (layBabyAge == null) {
                break missingId;
            }

            id = R.id.lay_baby_birthday;
            AutoRelativeLayout layBabyBirthday = ViewBindings.findChildViewById(rootView, id);
            if (layBabyBirthday == null) {
                break missingId;
            }

            id = R.id.lay_baby_info;
            AutoLinearLayout layBabyInfo = ViewBindings.findChildViewById(rootView, id);
            if (layBabyInfo == null) {
                break missingId;
            }

            id = R.id.lay_baby_name;
            AutoRelativeLayout layBabyName = ViewBindings.findChildViewById(rootView, id);
            if (layBabyName == null) {
                break missingId;
            }

            // Taken by casting instead of searching, because findChildViewById looks only below
            // rootView. If the root is not an AutoRelativeLayout, the ClassCastException is raised
            // here, before the remaining lookups run.
            AutoRelativeLayout layContent = (AutoRelativeLayout) rootView;

            id = R.id.lay_wl;
            LinearLayout layWl = ViewBindings.findChildViewById(rootView, id);
            if (layWl == null) {
                break missingId;
            }

            id = R.id.month_view;
            WheelListView monthView = ViewBindings.findChildViewById(rootView, id);
            if (monthView == null) {
                break missingId;
            }

            id = R.id.rel_age_title;
            AutoRelativeLayout relAgeTitle = ViewBindings.findChildViewById(rootView, id);
            if (relAgeTitle == null) {
                break missingId;
            }

            id = R.id.rel_gender_title;
            AutoRelativeLayout relGenderTitle = ViewBindings.findChildViewById(rootView, id);
            if (relGenderTitle == null) {
                break missingId;
            }

            id = R.id.sex_lay;
            LinearLayout sexLay = ViewBindings.findChildViewById(rootView, id);
            if (sexLay == null) {
                break missingId;
            }

            id = R.id.sex_view;
            WheelListView sexView = ViewBindings.findChildViewById(rootView, id);
            if (sexView == null) {
                break missingId;
            }

            id = R.id.tv_ae_cancel;
            AutoTextView tvAeCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvAeCancel == null) {
                break missingId;
            }

            id = R.id.tv_ae_ok;
            AutoTextView tvAeOk = ViewBindings.findChildViewById(rootView, id);
            if (tvAeOk == null) {
                break missingId;
            }

            id = R.id.tv_ae_title;
            AutoTextView tvAeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAeTitle == null) {
                break missingId;
            }

            id = R.id.tv_baby_age;
            AutoTextView tvBabyAge = ViewBindings.findChildViewById(rootView, id);
            if (tvBabyAge == null) {
                break missingId;
            }

            id = R.id.tv_baby_birthday;
            AutoTextView tvBabyBirthday = ViewBindings.findChildViewById(rootView, id);
            if (tvBabyBirthday == null) {
                break missingId;
            }

            id = R.id.tv_baby_info_tag;
            AutoTextView tvBabyInfoTag = ViewBindings.findChildViewById(rootView, id);
            if (tvBabyInfoTag == null) {
                break missingId;
            }

            id = R.id.tv_ge_cancel;
            AutoTextView tvGeCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvGeCancel == null) {
                break missingId;
            }

            id = R.id.tv_ge_ok;
            AutoTextView tvGeOk = ViewBindings.findChildViewById(rootView, id);
            if (tvGeOk == null) {
                break missingId;
            }

            id = R.id.tv_ge_title;
            AutoTextView tvGeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGeTitle == null) {
                break missingId;
            }

            id = R.id.tv_not_complete;
            AutoTextView tvNotComplete = ViewBindings.findChildViewById(rootView, id);
            if (tvNotComplete == null) {
                break missingId;
            }

            id = R.id.view_age_editor;
            AutoRelativeLayout viewAgeEditor = ViewBindings.findChildViewById(rootView, id);
            if (viewAgeEditor == null) {
                break missingId;
            }

            id = R.id.view_gender_editor;
            AutoRelativeLayout viewGenderEditor = ViewBindings.findChildViewById(rootView, id);
            if (viewGenderEditor == null) {
                break missingId;
            }

            id = R.id.year_view;
            WheelListView yearView = ViewBindings.findChildViewById(rootView, id);
            if (yearView == null) {
                break missingId;
            }

            // The root is cast a second time here for the rootView argument, so it and layContent
            // are the same object in the new binding.
            return new FragmentBabyInfoBinding((AutoRelativeLayout) rootView, dayView, etBabyName,
                    ivBabyAgeArrow, ivBabyBirthdayArrow, ivBabyNameArrow, layBabyAge, layBabyBirthday,
                    layBabyInfo, layBabyName, layContent, layWl, monthView, relAgeTitle, relGenderTitle,
                    sexLay, sexView, tvAeCancel, tvAeOk, tvAeTitle, tvBabyAge, tvBabyBirthday,
                    tvBabyInfoTag, tvGeCancel, tvGeOk, tvGeTitle, tvNotComplete, viewAgeEditor,
                    viewGenderEditor, yearView);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
