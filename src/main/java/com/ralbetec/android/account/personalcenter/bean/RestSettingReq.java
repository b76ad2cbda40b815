/*
 * A nested bean tree for rest settings. UseTimeData holds a type code and use and rest times for
 * three day groups, and RestReminderData holds alarm, night and sitting reminders. Every class is
 * a plain mutable holder; ints default to 0 and objects and strings to null, and nothing is
 * validated. RestSettingResult extends this class, so the same shape serves as request and result.
 */
package com.ralbetec.android.account.personalcenter.bean;

public class RestSettingReq {

    private UseTimeData useTimeData;

    public UseTimeData getUseTimeData() {
        return useTimeData;
    }

    public void setUseTimeData(UseTimeData useTimeData) {
        this.useTimeData = useTimeData;
    }

    private RestReminderData restReminderData;

    public RestReminderData getRestReminderData() {
        return restReminderData;
    }

    public void setRestReminderData(RestReminderData restReminderData) {
        this.restReminderData = restReminderData;
    }

    /**
     * useTimeType is an int code whose values are not defined here, and nothing ties it to which
     * of everyDay, workDay or weekEnd is filled in; all three may be set or left null.
     */
    public static class UseTimeData {

        private int useTimeType;
        private EveryDay everyDay;
        private WorkDay workDay;
        private WeekEnd weekEnd;

        public int getUseTimeType() {
            return useTimeType;
        }

        public void setUseTimeType(int useTimeType) {
            this.useTimeType = useTimeType;
        }

        public EveryDay getEveryDay() {
            return everyDay;
        }

        public void setEveryDay(EveryDay everyDay) {
            this.everyDay = everyDay;
        }

        public WorkDay getWorkDay() {
            return workDay;
        }

        public void setWorkDay(WorkDay workDay) {
            this.workDay = workDay;
        }

        public WeekEnd getWeekEnd() {
            return weekEnd;
        }

        public void setWeekEnd(WeekEnd weekEnd) {
            this.weekEnd = weekEnd;
        }

    }

    /**
     * EveryDay, WorkDay and WeekEnd have identical restTime and useTime ints but are distinct
     * types, so one cannot be passed where another is expected; units are not stated here.
     */
    public static class EveryDay {

        private int restTime;
        private int useTime;

        public int getUseTime() {
            return useTime;
        }

        public void setUseTime(int useTime) {
            this.useTime = useTime;
        }

        public int getRestTime() {
            return restTime;
        }

        public void setRestTime(int restTime) {
            this.restTime = restTime;
        }
    }

    /**
     * Same fields as EveryDay, kept as its own type for the work-day group.
     */
    public static class WorkDay {

        private int restTime;
        private int useTime;

        public int getUseTime() {
            return useTime;
        }

        public void setUseTime(int useTime) {
            this.useTime = useTime;
        }

        public int getRestTime() {
            return restTime;
        }

        public void setRestTime(int restTime) {
            this.restTime = restTime;
        }
    }

    /**
     * Same fields as EveryDay, kept as its own type for the weekend group.
     */
    public static class WeekEnd {

        private int restTime;
        private int useTime;

        public int getUseTime() {
            return useTime;
        }

        public void setUseTime(int useTime) {
            this.useTime = useTime;
        }

        public int getRestTime() {
            return restTime;
        }

        public void setRestTime(int restTime) {
            this.restTime = restTime;
        }
    }

    /**
     * Each reminder kind is a separate object that stays null until its setter is called.
     */
    public static class RestReminderData {

        private Alarm alarm;
        private Night night;
        private Sitting sitting;

        public Alarm getAlarm() {
            return alarm;
        }

        public void setAlarm(Alarm alarm) {
            this.alarm = alarm;
        }

        public Night getNight() {
            return night;
        }

        public void setNight(Night night) {
            this.night = night;
        }

        public Sitting getSitting() {
            return sitting;
        }

        public void setSitting(Sitting sitting) {
            this.sitting = sitting;
        }
    }

    /**
     * The times are plain strings with no format enforced here, beside an int status whose codes
     * this class does not define.
     */
    public static class Alarm {

        private String brushTime;
        private String eatTime;
        private String lunchTime;
        private int status;

        public String getBrushTime() {
            return brushTime;
        }

        public void setBrushTime(String brushTime) {
            this.brushTime = brushTime;
        }

        public String getEatTime() {
            return eatTime;
        }

        public void setEatTime(String eatTime) {
            this.eatTime = eatTime;
        }

        public String getLunchTime() {
            return lunchTime;
        }

        public void setLunchTime(String lunchTime) {
            this.lunchTime = lunchTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * The getter is named getGetUpTime because the field itself begins with "get".
     */
    public static class Night {

        private String getUpTime;
        private String sleepTime;
        private int status;

        public String getGetUpTime() {
            return getUpTime;
        }

        public void setGetUpTime(String getUpTime) {
            this.getUpTime = getUpTime;
        }

        public String getSleepTime() {
            return sleepTime;
        }

        public void setSleepTime(String sleepTime) {
            this.sleepTime = sleepTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Carries only a status int and no times.
     */
    public static class Sitting {

        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
