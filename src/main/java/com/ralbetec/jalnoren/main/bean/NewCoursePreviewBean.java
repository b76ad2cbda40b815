/*
 * Data holder for a course preview popup: a title, a button icon, a guide image and a list of
 * courses, each with an icon, a title and a payment state.
 */
package com.ralbetec.jalnoren.main.bean;

import java.util.List;

public class NewCoursePreviewBean {

    public String alertButtonIcon;
    public String coursePreviewGuideImage;


    private String alertTitle;
    private List<CourseBean> courseList;

    public String getAlertTitle() {
        return alertTitle;
    }

    public List<CourseBean> getCourseList() {
        return courseList;
    }

    public void setAlertTitle(String alertTitle) {
        this.alertTitle = alertTitle;
    }

    public void setCourseList(List<CourseBean> courseList) {
        this.courseList = courseList;
    }

    public static class CourseBean {

        private String courseIcon;
        /**
         * This is a boxed Boolean, so it is null when unset, and unboxing it without a check would
         * throw.
         */
        private Boolean coursePayState;
        private String courseTitle;

        public String getCourseIcon() {
            return courseIcon;
        }

        public Boolean getCoursePayState() {
            return coursePayState;
        }

        public String getCourseTitle() {
            return courseTitle;
        }

        public void setCourseIcon(String courseIcon) {
            this.courseIcon = courseIcon;
        }

        public void setCoursePayState(Boolean coursePayState) {
            this.coursePayState = coursePayState;
        }

        public void setCourseTitle(String courseTitle) {
            this.courseTitle = courseTitle;
        }
    }
}
