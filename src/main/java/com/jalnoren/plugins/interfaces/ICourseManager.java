package com.jalnoren.plugins.interfaces;

/**
 * Describe：课程管理工具
 */
public interface ICourseManager {

    /**
     * 添加完成课程ID到List中
     */
    void addCourseId(int courseId);

    /**
     * 直接进入课程主界面
     *
     * @param courseId 完成的课程ID
     */
    void openCourseMain(int courseId);

}
