/*
 * Binds the pc_load_dialog layout, a LinearLayout root holding a progress bar and a text view. The
 * static factories inflate the layout and pass its root to bind, which returns the holder only
 * when both pb_load and tv_load_dialog are found.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;

public final class PcLoadDialogBinding implements ViewBinding {
    @NonNull
    public final TextView loadDialogText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * The constructor takes the progress bar before the text view, matching the order in which
     * bind finds them rather than the order the fields are declared.
     */
    private PcLoadDialogBinding(@NonNull LinearLayout rootLayout, @NonNull ProgressBar progressBar,
            @NonNull TextView loadDialogText) {
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.loadDialogText = loadDialogText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PcLoadDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static PcLoadDialogBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(R.layout.pc_load_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PcLoadDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.pb_load;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_load_dialog;
            TextView loadDialogText = ViewBindings.findChildViewById(rootView, id);
            if (loadDialogText == null) {
                break missingId;
            }

            return new PcLoadDialogBinding((LinearLayout) rootView, progressBar, loadDialogText);
        }
        // This is reached only by a break, with id holding whichever lookup failed. For instance,
        // a layout without tv_load_dialog yields a NullPointerException naming that id rather than
        // a holder with a null text view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
