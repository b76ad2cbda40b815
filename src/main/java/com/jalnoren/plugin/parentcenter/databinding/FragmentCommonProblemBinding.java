/*
 * Binds the views of the fragment_common_problem layout to typed, non-null fields: a search
 * EditText, two ImageViews, an ExpandableListView and two containers. inflate builds the tree from
 * the layout and hands its root to bind. bind looks up six children in a fixed order and throws an
 * exception naming the first one absent; otherwise it passes them to the private constructor,
 * which only stores them.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 * 常见问题
 */
public final class FragmentCommonProblemBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to AutoRelativeLayout. It is reachable only through getRoot.
     */
    @NonNull
    private final AutoRelativeLayout rootView;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView imgContact;

    @NonNull
    public final ImageView ivScore;

    @NonNull
    public final AutoLinearLayout linRightBottom;

    /**
     * An ExpandableListView, so whatever adapter callers attach must suit that class.
     */
    @NonNull
    public final ExpandableListView lvHelp;

    @NonNull
    public final AutoRelativeLayout relSearch;

    /**
     * Private, so only bind creates instances, and only after confirming that every argument is
     * non-null.
     */
    private FragmentCommonProblemBinding(@NonNull AutoRelativeLayout rootView,
            @NonNull EditText etSearch, @NonNull ImageView imgContact,
            @NonNull ImageView ivScore, @NonNull AutoLinearLayout linRightBottom,
            @NonNull ExpandableListView lvHelp, @NonNull AutoRelativeLayout relSearch) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.imgContact = imgContact;
        this.ivScore = ivScore;
        this.linRightBottom = linRightBottom;
        this.lvHelp = lvHelp;
        this.relSearch = relSearch;
    }

    /**
     * Returns the root with its concrete AutoRelativeLayout type.
     */
    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach, so the caller must add the returned root to a
     * hierarchy.
     */
    @NonNull
    public static FragmentCommonProblemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent set to true needs a non-null parent, because addView is called on it.
     */
    @NonNull
    public static FragmentCommonProblemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while attachToRoot stays false, so the returned view
        // is the layout root; addView below does any attaching.
        View root = inflater.inflate(R.layout.fragment_common_problem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentCommonProblemBinding.bind(root);
    }

    /**
     * Searches only below rootView through ViewBindings.findChildViewById. Because the order is
     * fixed, the first missing id is the one reported: with both iv_score and rel_search absent,
     * the message names iv_score.
     */
    @NonNull
    public static FragmentCommonProblemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // id is assigned before each lookup, so a break leaves it holding the id that was not
        // found.
        missingId: {
            id = R.id.et_search;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.img_contact;
            ImageView imgContact = ViewBindings.findChildViewById(rootView, id);
            if (imgContact == null) {
                break missingId;
            }

            id = R.id.iv_score;
            ImageView ivScore = ViewBindings.findChildViewById(rootView, id);
            if (ivScore == null) {
                break missingId;
            }

            id = R.id.lin_right_bottom;
            AutoLinearLayout linRightBottom = ViewBindings.findChildViewById(rootView, id);
            if (linRightBottom == null) {
                break missingId;
            }

            id = R.id.lv_help;
            ExpandableListView lvHelp = ViewBindings.findChildViewById(rootView, id);
            if (lvHelp == null) {
                break missingId;
            }

            id = R.id.rel_search;
            AutoRelativeLayout relSearch = ViewBindings.findChildViewById(rootView, id);
            if (relSearch == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the layout's root is not an
            // AutoRelativeLayout, even when all six children were found.
            return new FragmentCommonProblemBinding((AutoRelativeLayout) rootView, etSearch,
                    imgContact, ivScore, linRightBottom, lvHelp, relSearch);
        }
        // Reached only through a break. The numeric id is converted to its resource name so the
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
