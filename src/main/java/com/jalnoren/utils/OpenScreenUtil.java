/*
 * Styles the splash-ad skip button. It sizes the button to 72×36 dp and places it with a margin
 * that clears any notch. It also scales the text from 17 sp and gives the button a rounded
 * background in the black40 colour. Every pixel value is divided by AutoLayout's unit size before
 * being handed to LayoutUtil.
 */
package com.jalnoren.utils;

import android.widget.TextView;

import com.jalnoren.R;
import com.jalnoren.app.App;
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder;
import com.ralbetec.jalnoren.utils.NotchScreenUtil;
import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.util.LayoutUtil;

/**
 * Description : 开屏广告工具类。<br/>
 * PackageName : com.jalnoren.utils <br/>
 **/
public class OpenScreenUtil {

    /**
     * 适配跳过按钮
     */
    public static void adapterSkit(TextView view) {
        if (view == null) return;
        //节点的基本尺寸
        float unitSize = AutoLayout.getUnitSize();
        // dip2Px yields pixels, and dividing by unitSize puts them in the same units as the
        // literal 60 margins below.
        float width = UIUtil.dip2Px(72) / unitSize;
        float height = UIUtil.dip2Px(36) / unitSize;
        //横竖屏的边距不同
        if (App.get().isScreenVertical) {
            // In portrait the notch-aware margin goes in the fourth position and 60 in the fifth;
            // landscape swaps the two.
            LayoutUtil.adapterView4RL(view, width, height, 0f, getSkipMargin(), 60, 0f);
        } else {
            LayoutUtil.adapterView4RL(view, width, height, 0f, 60, getSkipMargin(), 0f);
        }
        // 适配字体
        LayoutUtil.adapterTextSize(view, LayoutUtil.float2Int(UIUtil.sp2px(17f) / unitSize));
        //形状适配
        ShapeBuilder.create()
                .solid(R.color.black40)
                .radius(28f)
                .build(view);
    }

    /**
     * 获取刘海屏挖孔屏的距离
     */
    public static int getSkipMargin() {
        // The result is never below 60 units, and a notch taller than that pushes the button
        // further in.
        return Math.max(60, NotchScreenUtil.getNotchUnitSize(App.get()));
    }
}
