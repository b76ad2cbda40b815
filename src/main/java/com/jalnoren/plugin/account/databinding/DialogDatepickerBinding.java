/*
 * Binds the date picker dialog layout to typed fields: three WheelListView wheels for year, month
 * and day, the confirm and cancel texts, and two container layouts. inflate creates the layout and
 * passes it to bind. bind looks up each child by id and throws NullPointerException naming the
 * first id it cannot find. The root RelativeLayout is exposed twice, through getRoot and as
 * dialogRoot.
 */
package com.jalnoren.plugin.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.account.R;
import com.jalnoren.plugin.account.widget.pickers.WheelListView;

public final class DialogDatepickerBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final WheelListView dayWheel;

    public final LinearLayout dialogLayout;

    public final LinearLayout wheelListLayout;

    public final WheelListView monthWheel;

    /**
     * Same object as rootView. bind takes it from the root itself rather than by lookup, so it can
     * never be the missing view.
     */
    public final RelativeLayout dialogRoot;

    public final TextView cancelText;

    public final TextView confirmText;

    public final WheelListView yearWheel;

    /**
     * Private, so a binding comes only from bind after every child lookup succeeded.
     */
    private DialogDatepickerBinding(RelativeLayout rootView, WheelListView dayWheel, LinearLayout dialogLayout, LinearLayout wheelListLayout, WheelListView monthWheel, RelativeLayout dialogRoot, TextView cancelText, TextView confirmText, WheelListView yearWheel) {
        this.rootView = rootView;
        this.dayWheel = dayWheel;
        this.dialogLayout = dialogLayout;
        this.wheelListLayout = wheelListLayout;
        this.monthWheel = monthWheel;
        this.dialogRoot = dialogRoot;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.yearWheel = yearWheel;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and attaches nothing.
     */
    public static DialogDatepickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogDatepickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the root by hand when attachToParent is true, so
        // bind gets the layout's own root rather than the parent. parent must then be non-null.
        View root = inflater.inflate(R.layout.dialog_datepicker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogDatepickerBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id tracks the current lookup, so after a break it identifies the view that was not
        // found.
        missingId:
        {
            id = R.id.day_view;
            WheelListView dayWheel = ViewBindings.findChildViewById(rootView, id);
            if (dayWheel == null) {
                break missingId;
            }

            id = R.id.dialog_lay;
            LinearLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
            if (dialogLayout == null) {
                break missingId;
            }

            id = R.id.lay_wheellist;
            LinearLayout wheelListLayout = ViewBindings.findChildViewById(rootView, id);
            if (wheelListLayout == null) {
                break missingId;
            }

            id = R.id.month_view;
            WheelListView monthWheel = ViewBindings.findChildViewById(rootView, id);
            if (monthWheel == null) {
                break missingId;
            }

            // Cast rather than looked up, because the dialog root is rootView itself. A root that
            // is not a RelativeLayout throws ClassCastException here, before the cancel, confirm
            // and year lookups.
            RelativeLayout dialogRoot = (RelativeLayout) rootView;

            id = R.id.tv_cancel;
            TextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView confirmText = ViewBindings.findChildViewById(rootView, id);
            if (confirmText == null) {
                break missingId;
            }

            id = R.id.year_view;
            WheelListView yearWheel = ViewBindings.findChildViewById(rootView, id);
            if (yearWheel == null) {
                break missingId;
            }

            // Reached only when all seven child lookups returned non-null views.
            return new DialogDatepickerBinding((RelativeLayout) rootView, dayWheel, dialogLayout, wheelListLayout, monthWheel, dialogRoot, cancelText, confirmText, yearWheel);
        }
        // getResourceName gives the full name of the failed id for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
