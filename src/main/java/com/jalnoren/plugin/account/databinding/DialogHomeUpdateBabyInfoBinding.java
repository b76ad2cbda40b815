/*
 * Binds the baby info dialog layout to typed fields. These cover the birthday field and value, the
 * male and female choices with their icons, texts and layouts, the game time row with its icon and
 * two tips, the head and close icons, the title, tip, age and save texts, several right-side
 * containers and a shadow view. inflate inflates dialog_home_update_baby_info and hands the view
 * to bind. bind resolves all twenty-five child ids in order and builds the binding only if each is
 * present. The root RelativeLayout is held privately for getRoot and publicly as dialogRoot, so
 * the binding carries twenty-six public views.
 */
package com.jalnoren.plugin.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.account.R;

public final class DialogHomeUpdateBabyInfoBinding implements ViewBinding {

    /**
     * Held privately and returned by getRoot; dialogRoot points at the same view.
     */
    private final RelativeLayout rootView;

    /**
     * Typed as TextView, so any TextView subclass under that id binds here, and only TextView
     * methods are reachable without a cast.
     */
    public final TextView birthdayField;

    public final ImageView closeIcon;

    public final ImageView femaleIcon;

    public final ImageView gameTimeIcon;

    public final ImageView headIcon;

    public final ImageView maleIcon;

    public final RelativeLayout babyInfoLayout;

    public final LinearLayout femaleLayout;

    public final LinearLayout gameTimeLayout;

    public final LinearLayout maleLayout;

    public final LinearLayout rightLayout;

    public final LinearLayout right1Layout;

    public final LinearLayout right2Layout;

    public final LinearLayout right3Layout;

    /**
     * Not a separate child: bind assigns the root itself, so this is always the object getRoot
     * returns.
     */
    public final RelativeLayout dialogRoot;

    /**
     * Typed as plain View, so the layout may use any view class under this id.
     */
    public final View shadowView;

    public final TextView ageText;

    public final TextView birthdayValueText;

    public final TextView femaleText;

    public final TextView gameTimeText;

    public final TextView gameTimeTip1Text;

    public final TextView gameTimeTip2Text;

    public final TextView maleText;

    public final TextView saveText;

    public final TextView tipText;

    public final TextView titleText;

    /**
     * Private, so a binding exists only after bind has found every view non-null. The arguments
     * are stored unchanged in the order listed.
     */
    private DialogHomeUpdateBabyInfoBinding(RelativeLayout rootView, TextView birthdayField, ImageView closeIcon, ImageView femaleIcon, ImageView gameTimeIcon, ImageView headIcon, ImageView maleIcon, RelativeLayout babyInfoLayout, LinearLayout femaleLayout, LinearLayout gameTimeLayout, LinearLayout maleLayout, LinearLayout rightLayout, LinearLayout right1Layout, LinearLayout right2Layout, LinearLayout right3Layout, RelativeLayout dialogRoot, View shadowView, TextView ageText, TextView birthdayValueText, TextView femaleText, TextView gameTimeText, TextView gameTimeTip1Text, TextView gameTimeTip2Text, TextView maleText, TextView saveText, TextView tipText, TextView titleText) {
        this.rootView = rootView;
        this.birthdayField = birthdayField;
        this.closeIcon = closeIcon;
        this.femaleIcon = femaleIcon;
        this.gameTimeIcon = gameTimeIcon;
        this.headIcon = headIcon;
        this.maleIcon = maleIcon;
        this.babyInfoLayout = babyInfoLayout;
        this.femaleLayout = femaleLayout;
        this.gameTimeLayout = gameTimeLayout;
        this.maleLayout = maleLayout;
        this.rightLayout = rightLayout;
        this.right1Layout = right1Layout;
        this.right2Layout = right2Layout;
        this.right3Layout = right3Layout;
        this.dialogRoot = dialogRoot;
        this.shadowView = shadowView;
        this.ageText = ageText;
        this.birthdayValueText = birthdayValueText;
        this.femaleText = femaleText;
        this.gameTimeText = gameTimeText;
        this.gameTimeTip1Text = gameTimeTip1Text;
        this.gameTimeTip2Text = gameTimeTip2Text;
        this.maleText = maleText;
        this.saveText = saveText;
        this.tipText = tipText;
        this.titleText = titleText;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and attaches nothing, leaving the placement of getRoot to the
     * caller.
     */
    public static DialogHomeUpdateBabyInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogHomeUpdateBabyInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is passed as false and the root is added afterwards, so bind receives the
        // layout's own RelativeLayout root and not the parent. With attachToParent true, a null
        // parent makes addView throw.
        View root = inflater.inflate(R.layout.dialog_home_update_baby_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind sees the same view whether or not it was attached, since its lookups start at root
        // and not at parent.
        return bind(root);
    }

    /**
     * Accepts any view inflated from this layout. rootView must be a RelativeLayout, or the cast
     * for dialogRoot throws ClassCastException once the first fourteen lookups have passed.
     */
    public static DialogHomeUpdateBabyInfoBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The labeled block lets every failed lookup jump straight to the error path, with id
        // still holding the id that failed.
        missingId:
        {
            // Lookups follow this fixed sequence, so when several views are missing the exception
            // names the earliest, for example et_baby_birthday before img_baby_close.
            id = R.id.et_baby_birthday;
            TextView birthdayField = ViewBindings.findChildViewById(rootView, id);
            if (birthdayField == null) {
                break missingId;
            }

            id = R.id.img_baby_close;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.img_baby_female;
            ImageView femaleIcon = ViewBindings.findChildViewById(rootView, id);
            if (femaleIcon == null) {
                break missingId;
            }

            id = R.id.img_baby_game_time;
            ImageView gameTimeIcon = ViewBindings.findChildViewById(rootView, id);
            if (gameTimeIcon == null) {
                break missingId;
            }

            id = R.id.img_baby_head;
            ImageView headIcon = ViewBindings.findChildViewById(rootView, id);
            if (headIcon == null) {
                break missingId;
            }

            id = R.id.img_baby_male;
            ImageView maleIcon = ViewBindings.findChildViewById(rootView, id);
            if (maleIcon == null) {
                break missingId;
            }

            id = R.id.lay_baby_info;
            RelativeLayout babyInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (babyInfoLayout == null) {
                break missingId;
            }

            id = R.id.lin_baby_female;
            LinearLayout femaleLayout = ViewBindings.findChildViewById(rootView, id);
            if (femaleLayout == null) {
                break missingId;
            }

            id = R.id.lin_baby_game_time;
            LinearLayout gameTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (gameTimeLayout == null) {
                break missingId;
            }

            id = R.id.lin_baby_male;
            LinearLayout maleLayout = ViewBindings.findChildViewById(rootView, id);
            if (maleLayout == null) {
                break missingId;
            }

            id = R.id.lin_right;
            LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
            if (rightLayout == null) {
                break missingId;
            }

            id = R.id.lin_right1;
            LinearLayout right1Layout = ViewBindings.findChildViewById(rootView, id);
            if (right1Layout == null) {
                break missingId;
            }

            id = R.id.lin_right2;
            LinearLayout right2Layout = ViewBindings.findChildViewById(rootView, id);
            if (right2Layout == null) {
                break missingId;
            }

            id = R.id.lin_right3;
            LinearLayout right3Layout = ViewBindings.findChildViewById(rootView, id);
            if (right3Layout == null) {
                break missingId;
            }

            // Taken from rootView by cast instead of by lookup, so it has no id check and cannot
            // trigger the missing-view error.
            RelativeLayout dialogRoot = (RelativeLayout) rootView;

            // id tracking resumes after the cast, so a missing shadow_view is reported under its
            // own id rather than under lin_right3.
            id = R.id.shadow_view;
            View shadowView = ViewBindings.findChildViewById(rootView, id);
            if (shadowView == null) {
                break missingId;
            }

            id = R.id.tv_baby_age;
            TextView ageText = ViewBindings.findChildViewById(rootView, id);
            if (ageText == null) {
                break missingId;
            }

            id = R.id.tv_baby_birthday;
            TextView birthdayValueText = ViewBindings.findChildViewById(rootView, id);
            if (birthdayValueText == null) {
                break missingId;
            }

            id = R.id.tv_baby_female;
            TextView femaleText = ViewBindings.findChildViewById(rootView, id);
            if (femaleText == null) {
                break missingId;
            }

            id = R.id.tv_baby_game_time;
            TextView gameTimeText = ViewBindings.findChildViewById(rootView, id);
            if (gameTimeText == null) {
                break missingId;
            }

            id = R.id.tv_baby_game_time_tip1;
            TextView gameTimeTip1Text = ViewBindings.findChildViewById(rootView, id);
            if (gameTimeTip1Text == null) {
                break missingId;
            }

            id = R.id.tv_baby_game_time_tip2;
            TextView gameTimeTip2Text = ViewBindings.findChildViewById(rootView, id);
            if (gameTimeTip2Text == null) {
                break missingId;
            }

            id = R.id.tv_baby_male;
            TextView maleText = ViewBindings.findChildViewById(rootView, id);
            if (maleText == null) {
                break missingId;
            }

            id = R.id.tv_baby_save;
            TextView saveText = ViewBindings.findChildViewById(rootView, id);
            if (saveText == null) {
                break missingId;
            }

            id = R.id.tv_baby_tip;
            TextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            id = R.id.tv_baby_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only after all twenty-five lookups returned non-null views. The argument
            // order must match the constructor's parameters exactly, because many of them share a
            // type and a swap would still compile.
            return new DialogHomeUpdateBabyInfoBinding((RelativeLayout) rootView, birthdayField, closeIcon,
                    femaleIcon, gameTimeIcon, headIcon, maleIcon, babyInfoLayout, femaleLayout, gameTimeLayout,
                    maleLayout, rightLayout, right1Layout, right2Layout, right3Layout, dialogRoot, shadowView,
                    ageText, birthdayValueText, femaleText, gameTimeText, gameTimeTip1Text, gameTimeTip2Text,
                    maleText, saveText, tipText, titleText);
        }
        // Converts the failed numeric id to its full resource name in package:type/name form, so
        // the message names the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
