/*
 * Binds the views of the fragment_common_problem_hqy layout to typed, non-null fields: a
 * NoCopyCutShareEditText search box, an ImageView, a RecyclerView and two containers. inflate
 * builds the tree and hands its root to bind. bind looks up five children in a fixed order, throws
 * an exception naming the first one missing, and otherwise passes them to the private constructor,
 * which stores several of them under names that differ from their ids.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.jalnoren.plugin.parentcenter.widget.NoCopyCutShareEditText;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 *  常见问题HQY
 */
public final class FragmentCommonProblemHqyBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to AutoRelativeLayout and returned by getRoot.
     */
    @NonNull
    private final AutoRelativeLayout rootView;

    /**
     * Bound from et_search, the same id name the other common-problem binding uses, but here the
     * view must be a NoCopyCutShareEditText or the typed assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final NoCopyCutShareEditText searchEdit;

    @NonNull
    public final ImageView scoreImage;

    @NonNull
    public final AutoLinearLayout linRightBottom;

    @NonNull
    public final AutoRelativeLayout relSearch;

    @NonNull
    public final RecyclerView contentList;

    /**
     * Private, so only bind creates instances. Parameters named after ids are stored under other
     * names: etSearch as searchEdit, ivScore as scoreImage and rvContent as contentList.
     */
    private FragmentCommonProblemHqyBinding(@NonNull AutoRelativeLayout rootView,
            @NonNull NoCopyCutShareEditText etSearch, @NonNull ImageView ivScore,
            @NonNull AutoLinearLayout linRightBottom, @NonNull AutoRelativeLayout relSearch,
            @NonNull RecyclerView rvContent) {
        this.rootView = rootView;
        this.searchEdit = etSearch;
        this.scoreImage = ivScore;
        this.linRightBottom = linRightBottom;
        this.relSearch = relSearch;
        this.contentList = rvContent;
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
     * No parent and no attach, so the returned root is detached and the caller must add it.
     */
    @NonNull
    public static FragmentCommonProblemHqyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent set to true needs a non-null parent, since addView is called on it.
     */
    @NonNull
    public static FragmentCommonProblemHqyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives the root its layout params without attaching it, so the layout root is
        // what gets returned; addView below does any attaching.
        View root = inflater.inflate(R.layout.fragment_common_problem_hqy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentCommonProblemHqyBinding.bind(root);
    }

    /**
     * Lookups search only below rootView and run in a fixed order, so with both rel_search and
     * rvContent missing, the exception names rel_search.
     */
    @NonNull
    public static FragmentCommonProblemHqyBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // id is set before each lookup, so after a break it holds the id that was not found.
        missingId: {
            id = R.id.et_search;
            NoCopyCutShareEditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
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

            id = R.id.rel_search;
            AutoRelativeLayout relSearch = ViewBindings.findChildViewById(rootView, id);
            if (relSearch == null) {
                break missingId;
            }

            id = R.id.rvContent;
            RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the layout's root is not an
            // AutoRelativeLayout.
            return new FragmentCommonProblemHqyBinding((AutoRelativeLayout) rootView, etSearch, ivScore,
                    linRightBottom, relSearch, rvContent);
        }
        // Reached only through a break. The id is resolved to its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
