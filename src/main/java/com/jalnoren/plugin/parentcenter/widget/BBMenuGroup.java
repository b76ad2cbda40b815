/*
 * Keeps a single-choice selection among child views that implement MenuItem2. A child's click
 * handler calls selectItem with its own view id, and the group marks that child selected, clears
 * the others and then notifies the registered OnMenuItemSelectedListener. Children such as
 * BBMenuLayout can also read the listener through getListener to report a click without changing
 * the selection.
 */
package com.jalnoren.plugin.parentcenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.superdo.magina.autolayout.widget.AutoLinearLayout;

/**
 * <p>
 * 自定义菜单项方法
 * <li/>1、需要在{@link MenuItem2}实现的View中传入：BBMenuGroup
 * parent=(BBMenuGroup) getParent();
 * <li/>2、在点击事件中加入：parent.selectItem(getId());
 * <li/>3、BBMenuGroup使用：parent.setListener(new
 * BBMenuGroup.OnMenuItemSelectedListener() {
 * <p/>
 * @Override public void onItemSelected(int id) { //MenuItem被点击 } });
 */
public class BBMenuGroup extends AutoLinearLayout {

    //表示一个MenuItem的View的接口，用于规范每一种MenuItem的具体实现
    public interface MenuItem2 {

    }

    /**
     * Matches children by view id, so items need distinct ids, and children that do not implement
     * MenuItem2 keep their state. The listener fires only when the matching child was not already
     * selected. For example, with A selected, selectItem(A) does nothing, while selectItem(B)
     * selects B, deselects A and reports B.
     */
    public void selectItem(int id) {
        //更改Item的选中状态
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            //根据自定义的Item接口过滤非回调项
            if (!(child instanceof MenuItem2)) {
                continue;
            }
            if (child.getId() == id) {
                if (!child.isSelected()) {
                    child.setSelected(true);
                    if (listener != null) {
                        //回调点击事件
                        listener.onItemSelected(id);
                    }
                }
            } else {
                child.setSelected(false);
            }
        }
    }

    /**
     * Null until setListener is called; until then selectItem only updates the selection.
     */
    private OnMenuItemSelectedListener listener;

    public OnMenuItemSelectedListener getListener() {
        return listener;
    }

    public void setListener(OnMenuItemSelectedListener listener) {
        this.listener = listener;
    }

    public BBMenuGroup(Context context) {
        super(context);
        init(context, null);
    }

    public BBMenuGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BBMenuGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    public void init(Context context, AttributeSet attrs) {

    }

    //定义回调接口
    public interface OnMenuItemSelectedListener {
        public void onItemSelected(int id);
    }

}
