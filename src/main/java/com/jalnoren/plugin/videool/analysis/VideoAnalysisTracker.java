/*
 * Static helpers that turn video-page UI actions and playback state into analytics calls on
 * AnalysisManager, its aiolos() tracker, AiolosAnalysisManager and HomeSharjahHelper. Most methods
 * send one fixed event id with an optional label. Playback reporting shares the static fields
 * below: reportPlaybackStart fills them and sends a start record, and reportPlaybackEnd reads
 * them, sends an end record and clears currentVideo. Timed events come in pairs that callers must
 * match: startVideoPageTracking with endVideoPageTracking, and the timing begun in
 * trackVideoItemClick with endPlayTiming.
 */
package com.jalnoren.plugin.videool.analysis;

import android.text.TextUtils;

import com.jalnoren.bean.VideoOlItemBean;
import com.jalnoren.gamecore.analytics.WorldCommonAnalyticsManager;
import com.jalnoren.sharjah.HomeSharjahHelper;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

/**
 * Description：动画事件统计帮助类
 */
public class VideoAnalysisTracker {

    /**
     * Event ids handed to the analytics managers; each method below always uses the same one, so
     * changing a value moves every event that method sends.
     */
    static String videoPageEventId = "S134881A0_6DDA_EC54_F78C_28A1E88075B9";
    static String videoPageOpenEventId = "Z5D3BCDD7_AA75_9FFE_90FD_0B139FF5BC11";
    static String playEventId = "HBB8EBF26_0CB7_21E1_4407_811A97B24362";
    static String pauseEventId = "Q31CCB199_1D59_95E5_5ABA_1DE5C5E3EDF2";
    static String videoEventId = "e553dcd2-2f0b-4f67-8e58-f5c7c5f2c57d";
    static String videoTapEventId = "3dfd8b3c-a9dd-47ae-b7f7-d035e7b76f83";
    static String listEventId = "d1edfac7-a499-4cbd-962b-a73ff079f7c9";
    static String pageTimingEventId = "f92a3a9b-7ead-411e-a61c-6071c4a9e57f";
    /**
     * Non-null only between a reportPlaybackStart for a new video and the next reportPlaybackEnd,
     * which sets it back to null.
     */
    public static VideoOlItemBean currentVideo;
    /**
     * totalDuration and playPosition must use the same unit, because only their ratio is used, in
     * getPlayProgressPercent.
     */
    public static long totalDuration;
    public static long playPosition;
    /**
     * Wall-clock millis taken when the current video's start was reported; the end report
     * subtracts it to get the elapsed time.
     */
    public static long playStartTime;

    public static void trackVideoTap(){
        AnalysisManager.recordEvent(videoPageOpenEventId);
    }

    /**
     * The label is "classify_itemName", or just itemName when classify is empty. The
     * view-activation key differs: with category "A", classify "" and itemName "X" it is "A_X" and
     * the label is "X"; with classify "C" it is "A_C" and the label is "C_X".
     */
    public static void trackVideoItemClick(String category,String classify,String itemName,String name){
        AnalysisManager.recordEvent(videoTapEventId,"视频_"+name);
        StringBuilder  stringBuilder = new StringBuilder() ;
        if (TextUtils.isEmpty(classify)) {
            AiolosAnalysisManager.getInstance().viewActivating(category+"_"+itemName);
        }else{
            stringBuilder.append(classify).append("_");
            AiolosAnalysisManager.getInstance().viewActivating(category+"_"+classify);
        }
        stringBuilder.append(itemName);
        AnalysisManager.recordEvent("96B8D082-0017-CBB4-82B6-1ADB8DD76DD2",category,stringBuilder.toString());
        // Ending the timed event before starting it again closes any interval still open for an
        // earlier item, so the new interval carries only this item's category and label.
        AnalysisManager.aiolos().endEvent("2DC0AAC0-CAFF-A39A-B628-47F66BE922AF");
        AnalysisManager.aiolos().startEvent("2DC0AAC0-CAFF-A39A-B628-47F66BE922AF",category,stringBuilder.toString());
    }

    /**
     * Builds the same classify/itemName label as trackVideoItemClick, but records no view
     * activation and starts no timing.
     */
    public static void trackVideoEvent(String category,String classify,String itemName,String name){
        AnalysisManager.recordEvent(videoEventId,"视频_"+name);
        StringBuilder  stringBuilder = new StringBuilder() ;
        if (!TextUtils.isEmpty(classify)) {
            stringBuilder.append(classify).append("_");
        }
        stringBuilder.append(itemName);
        AnalysisManager.recordEvent("0811169E-25DC-6237-0A49-C6F7BEB4DEBF",category,stringBuilder.toString());
    }


    /**
     * Starts two timed events that stay open until endVideoPageTracking ends both; calling only
     * one of the pair leaves the other unmatched.
     */
    public static void startVideoPageTracking(){

        AnalysisManager.aiolos().viewActivating("视频页面");
        /** 页面计时统计 */
        AnalysisManager.aiolos().startEvent(pageTimingEventId);
        AnalysisManager.aiolos().startEvent(WorldCommonAnalyticsManager.AD_SCENCE_TIME, "视频页面");

    }

    public static void endVideoPageTracking(){
        AnalysisManager.aiolos().endEvent(pageTimingEventId);
        AnalysisManager.aiolos().endEvent(WorldCommonAnalyticsManager.AD_SCENCE_TIME);
    }

    /**
     * Closes the timing that trackVideoItemClick starts for the tapped item.
     */
    public static void endPlayTiming(){
        AnalysisManager.aiolos().endEvent("2DC0AAC0-CAFF-A39A-B628-47F66BE922AF");
    }

    public static void recordPageEvent(String value){
        AnalysisManager.recordEvent(videoPageEventId, value);
    }

    public static void recordPlayEvent(String value){
        AnalysisManager.recordEvent(playEventId, value);
    }

    public static void recordPauseEvent(String value){
        AnalysisManager.recordEvent(pauseEventId, value);
    }

    /**
     * An empty category skips only the list event; the view activation is still recorded.
     */
    public static void trackAnimationListIcon(String category){
        if (!TextUtils.isEmpty(category)){
            AnalysisManager.recordEvent(listEventId, category);
        }
        AnalysisManager.aiolos().viewActivating("视频页面", "动画列表图标");
    }

    public static void trackPlayClick(){
        AnalysisManager.aiolos().viewActivating("视频页面", "播放键");
    }

    public static void trackPauseClick(){
        AnalysisManager.aiolos().viewActivating("视频页面", "暂停播放键");
    }

    public static void trackBackClick(){
        AnalysisManager.aiolos().viewActivating("视频页面", "返回键");
    }

    public static void trackAnimationPage(){
        AnalysisManager.aiolos().viewActivating("视频页面", "动画屏幕");
    }

    /**
     * Sends an end record with the progress percentage as text, the start time and the millis
     * elapsed since it. Clearing currentVideo makes a second call do nothing until a new start is
     * reported. totalDuration and playPosition are left as they were.
     */
    public static void reportPlaybackEnd() {
        if (currentVideo != null) {
            HomeSharjahHelper.sendVideoPlayback(currentVideo.columnName, currentVideo.classifyName, currentVideo.getId(), currentVideo.albumID,
                    getPayTypeLabel(currentVideo.getPayType()),
                    getTagTypeLabel(currentVideo.getTagType()),
                    "结束播放",
                    getPlayProgressPercent() + "",
                    playStartTime, System.currentTimeMillis() - playStartTime);

            currentVideo = null;
        }
    }

    /**
     * Rounds the ratio up to a whole percent: position 30 of 120 gives 25, and 1 of 300 gives
     * 0.33, rounded up to 1. A zero total is caught first, so there is no division by zero. A
     * position past the total gives more than 100.
     */
    public static int getPlayProgressPercent() {
        if (totalDuration == 0l || playPosition == 0l) {
            return 0;
        } else {
            return (int) Math.ceil((float) playPosition / (float) totalDuration * 100);
        }

    }


    /**
     * A different video id, or no current video, closes the previous session through
     * reportPlaybackEnd, stores the new state and sends a start record with empty progress and
     * zero times. The same id only updates the two positions and sends nothing. video must not be
     * null, since its fields are read on either path.
     */
    public static void reportPlaybackStart(VideoOlItemBean video, long tPosition, long pPosition) {
        if (currentVideo == null || !TextUtils.equals(video.getId(), currentVideo.getId())) {
            reportPlaybackEnd();
            currentVideo = video;
            totalDuration = tPosition;
            playPosition = pPosition;
            playStartTime = System.currentTimeMillis();
            HomeSharjahHelper.sendVideoPlayback(currentVideo.columnName, currentVideo.classifyName, currentVideo.getId(), currentVideo.albumID,
                    getPayTypeLabel(currentVideo.getPayType()),
                    getTagTypeLabel(currentVideo.getTagType()),
                    "开始播放", "",
                    0l, 0l);
        } else {
            totalDuration = tPosition;
            playPosition = pPosition;
        }
    }


    /**
     * Maps 2 to paid, 1 to limited-time free and every other value, including 0, to free.
     */
    public static String getPayTypeLabel(int payType) {
        if (payType == 2) {
            return "付费";
        } else if (payType == 1) {
            return "限免";
        } else {
            return "免费";
        }
    }

    /**
     * Maps 1 to new, 2 to hot and every other value to normal.
     */
    public static String getTagTypeLabel(int tagType) {
        if (tagType == 1) {
            return "新品";
        } else if (tagType == 2) {
            return "热门";
        } else {
            return "普通";
        }
    }
}
