/*
 * Binds the splash image layout, exposing its root and the ImageView with id iv. inflate builds
 * the view tree, and bind checks for the child and throws if it is absent.
 */
package com.jalnoren.plugin.videoview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.videoview.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class VideoviewLayoutImageBinding implements ViewBinding {
    private final AutoRelativeLayout rootView;

    public final ImageView imageView;

    private VideoviewLayoutImageBinding(AutoRelativeLayout rootView,
                                        ImageView iv) {
        this.rootView = rootView;
        this.imageView = iv;
    }

    @Override
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    public static VideoviewLayoutImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VideoviewLayoutImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind runs on the layout's own root. The view is added to the
        // parent only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.videoview_layout_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be an AutoRelativeLayout for the cast. When iv is missing, the resource name
     * of that id goes into the NullPointerException message.
     */
    public static VideoviewLayoutImageBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            return new VideoviewLayoutImageBinding((AutoRelativeLayout) rootView, iv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
