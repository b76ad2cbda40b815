/*
 * A clickable menu row that inflates a name label and a left icon, fills them from the bbml_* XML
 * attributes, and forwards clicks to its BBMenuGroup parent. By default a click goes through
 * selectItem, so the group updates the selection. With bbml_button set, a click skips the
 * selection and calls the group's listener directly. The context and attributes are kept so that
 * refresh can run init again.
 */
package com.jalnoren.plugin.parentcenter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnoren.plugin.parentcenter.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 * 菜单项
 */
public class BBMenuLayout extends AutoRelativeLayout implements BBMenuGroup.MenuItem2 {

    private String name;

    private int picLeftResId;

    private boolean directCallback;

    private Context context;

    private AttributeSet attrs;

    public BBMenuLayout(Context context) {
        super(context);
        init(context, null);
    }

    public BBMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BBMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        this.context = context;
        this.attrs = attrs;
        // The tvName check stops a second inflate when init runs again from refresh, which would
        // otherwise add a duplicate row.
        if (findViewById(R.id.tvName) == null) {
            inflate(context, R.layout.layout_menu_item, this);
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BBMenuLayout);
        // The current field is the default, so an earlier icon survives a missing attribute; 0
        // means no icon and leaves the image view's background untouched.
        picLeftResId = ta.getResourceId(R.styleable.BBMenuLayout_bbml_pic_left, picLeftResId);
        name = ta.getString(R.styleable.BBMenuLayout_bbml_name);
        directCallback = ta.getBoolean(R.styleable.BBMenuLayout_bbml_button, false);
        boolean isSelected = ta.getBoolean(R.styleable.BBMenuLayout_bbml_select, false);

        TextView tvname = (TextView) findViewById(R.id.tvName);
        ImageView iv = (ImageView) findViewById(R.id.ivLeft);

        tvname.setText(name);
        if (picLeftResId != 0) {
            iv.setBackgroundResource(picLeftResId);
        }
        // Only ever turns selection on; a false attribute does not clear a selection made earlier,
        // for example by the group before refresh.
        if (isSelected) {
            setSelected(true);
        }

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // If the parent is not a BBMenuGroup, the cast throws and the catch below
                    // prints it, so the click has no effect.
                    BBMenuGroup parent = (BBMenuGroup) getParent();
                    if (directCallback) {
                        //跳过BBMenuGroup直接获取点击事件
                        if (parent.getListener() != null) {
                            parent.getListener().onItemSelected(getId());
                        }
                    } else {
                        parent.selectItem(getId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void refresh() {
        init(context, attrs);
    }
}
