/*
 * Holds default time settings read from JSON by Gson. The @SerializedName annotations map the keys
 * every_rest_time, sleep_time, every_use_time and getup_time onto four String fields, each with a
 * plain getter and setter. The values stay as strings, and nothing here parses or checks them.
 */
package com.jalnoren.plugin.parentcenter.rest.repository.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 休息时间默认值
 */
public final class DefaultRestTimeBean {


        /**
         * Gson matches each field by the annotated key, so a Java field can be renamed freely, but
         * changing an annotation string breaks the mapping from the JSON.
         */
        @SerializedName("every_rest_time")
        private String defaultRestTime;
        @SerializedName("sleep_time")
        private String defaultSleepTime;
        @SerializedName("every_use_time")
        private String defaultUseTime;
        @SerializedName("getup_time")
        private String defaultWakeTime;

        public String getDefaultRestTime() {
            return defaultRestTime;
        }

        public void setDefaultRestTime(String defaultRestTime) {
            this.defaultRestTime = defaultRestTime;
        }

        public String getDefaultSleepTime() {
            return defaultSleepTime;
        }

        public void setDefaultSleepTime(String defaultSleepTime) {
            this.defaultSleepTime = defaultSleepTime;
        }

        public String getDefaultUseTime() {
            return defaultUseTime;
        }

        public void setDefaultUseTime(String defaultUseTime) {
            this.defaultUseTime = defaultUseTime;
        }

        public String getDefaultWakeTime() {
            return defaultWakeTime;
        }

        public void setDefaultWakeTime(String defaultWakeTime) {
            this.defaultWakeTime = defaultWakeTime;
        }


}
