/*
 * Holds typed references to the views of the activity_ad_personalized_recommendation layout.
 * inflate builds the view tree and hands it to bind, which looks up the four child views by ID in
 * a fixed order. bind either returns a binding holding those views and the root, or throws naming
 * the first ID it could not find. The binding cannot be changed once built.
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

public final class ActivityAdPersonalizedRecommendationBinding implements ViewBinding {
    @NonNull
    private final AutoLinearLayout rootView;

    @NonNull
    public final ImageView cbAd;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final AutoRelativeLayout rlClose;

    @NonNull
    public final AutoTextView tvContent;

    private ActivityAdPersonalizedRecommendationBinding(@NonNull AutoLinearLayout rootView,
            @NonNull ImageView cbAd, @NonNull ImageView ivClose,
            @NonNull AutoRelativeLayout rlClose, @NonNull AutoTextView tvContent) {
        this.rootView = rootView;
        this.cbAd = cbAd;
        this.ivClose = ivClose;
        this.rlClose = rlClose;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public AutoLinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form, with no parent and no attaching.
     */
    @NonNull
    public static ActivityAdPersonalizedRecommendationBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAdPersonalizedRecommendationBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the parent only supplies layout params, then adds
        // the view itself when asked; attachToParent true therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_ad_personalized_recommendation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAdPersonalizedRecommendationBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is set before each lookup, so a break leaves it on the ID that was missing, for
        // example R.id.ivClose when only that view is absent.
        missingId: {
            id = R.id.cbAd;
            ImageView cbAd = ViewBindings.findChildViewById(rootView, id);
            if (cbAd == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rlClose;
            AutoRelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
            if (rlClose == null) {
                break missingId;
            }

            id = R.id.tvContent;
            AutoTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // The cast expects the layout root to be an AutoLinearLayout; any other root type
            // throws ClassCastException.
            return new ActivityAdPersonalizedRecommendationBinding((AutoLinearLayout) rootView, cbAd,
                    ivClose, rlClose, tvContent);
        }
        // Resolves the numeric ID to its resource name so the exception text names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
