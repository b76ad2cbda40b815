/*
 * Builds a fresh NewCoursePreviewConfig on every call, filling its two backgrounds from drawable
 * resources and its sizes from fixed float literals; nothing is cached, so each caller gets its
 * own mutable instance.
 */
package com.ralbetec.jalnoren.main.manager.mainimpl;

import com.jalnoren.config.NewCoursePreviewConfig;
import com.jalnoren.plugin.main.R;
import com.jalnoren.plugins.interfaces.IMain;
import com.jalnoren.utils.UIUtil;

public final class MainDefaultImpl implements IMain {

    @Override
    public NewCoursePreviewConfig createNewCoursePreviewConfig() {
        NewCoursePreviewConfig newCoursePreviewConfig = new NewCoursePreviewConfig();
        newCoursePreviewConfig.setParentBgDrawable(UIUtil.getDrawable(R.drawable.dialog_bg_new_course_preview));
        newCoursePreviewConfig.setTitleBgDrawable(UIUtil.getDrawable(R.drawable.dialog_title_bg_new_course_preview));
        // No scaling is applied here; the literals are stored exactly as written.
        newCoursePreviewConfig.setTitleWidth(1006F);
        newCoursePreviewConfig.setTitleContentMarginTop(56F);
        newCoursePreviewConfig.setSubCourseHeight(214F);
        newCoursePreviewConfig.setGuaMarginBottom(32F);
        return newCoursePreviewConfig;
    }

}
