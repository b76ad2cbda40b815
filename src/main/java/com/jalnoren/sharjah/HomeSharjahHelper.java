/*
 * Static helpers that turn screen events into analytics records. Each method builds an optional
 * two-element tag array and a string map keyed by Key constants, then passes them with an event
 * name to AnalysisManager.sharjah(). Several methods compare a source string against Source values
 * to pick which event to record, and some record nothing for sources they do not handle. Two paths
 * also store a subject name in AppGlobal under "new_package_dialog_subject_name". The class itself
 * holds no state between calls.
 */
package com.jalnoren.sharjah;

import android.text.TextUtils;

import com.jalnoren.base.AppGlobal;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class HomeSharjahHelper {


    /**
     * Event names passed as the first argument to recordEvent. Some are sent by more than one
     * method; EVENT_KNOWLEDGE_LIST_SHOW, for example, comes from sendKcShow, sendKnowledgeListShow
     * and sendHomeVideo.
     */
    public static final String EVENT_KNOWLEDGE_LIST_CLICK = "知识列表二级页面点击";
    public static final String EVENT_KNOWLEDGE_LIST_SHOW = "知识列表二级页面曝光";
    public static final String EVENT_HOME_TOPIC_SHOW = "首页-专题展示";
    public static final String EVENT_HOME_TOPIC_CLICK = "首页-专题点击";
    public static final String EVENT_HOME_VIDEO = "首页-视频";
    public static final String EVENT_VIP_DIALOG_SHOW = "VIP付费弹窗曝光";
    public static final String EVENT_VIP_DIALOG_CLICK = "VIP付费弹窗点击";
    public static final String EVENT_NEW_PACK_DIALOG_CLICK = "新品弹窗点击";
    public static final String EVENT_HOME_VIDEO_PLAYBACK = "mv播放界面-视频";
    public static final String EVENT_NEW_PACK_DIALOG_SHOW = "新品弹窗曝光";
    public static final String EVENT_KC_SHOW = "子包-子包展示";
    public static final String EVENT_HOME_VIDEO_ERROR = "视频-播放失败";
    public static final String CHARGE_CONTENT_CLICK = "付费内容点击";
    public static final String PASTER_BOOK_RECOMMEND_CLICK = "百科图鉴推荐弹窗点击";
    public static final String PASTER_BOOK_RECOMMEND_SHOW = "百科图鉴推荐弹窗曝光";

    /**
     * Compared with equals or a string switch in sendKcShow, sendHomeVideo, sendGameClick,
     * sendVideoClick and fromToHqyVipSource; a source matching none of these values skips the
     * source-specific branch.
     */
    public interface Source {
        String HOME = "首页";

        String KNOWLEDGE_LIST = "知识列表";

        String PASTER_BOOK = "百科图鉴";

        String NEW_PACKAGE_DIALOG = "新品弹窗";
    }

    /**
     * Parameter names used as map keys in every event payload built here.
     */
    public interface Key {

        String PACK_SOURCE = "packageSource";
        String SUBJECT_ID = "subjectID";
        String SUBJECT_NAME = "subjectName";

        String PACK_ID = "packageId";
        String PACK_TITLE = "packageName";
        String PACKAGE_KEY = "ident";
        String CATALOGUE_NAME = "catalogueName";

        String CLICK_TYPE = "clickType";

        String CATEGORY_ID = "categoryID";
        String COLUMN_ID = "columnID";

        String VIDEO_ID = "videoID";
        String VIDEO_NAME = "videoName";
        String ALBUM_ID = "albumID";
        String PAY_TYPE = "payType";
        String ACTION_TYPE = "actionType";
        String TAG = "tag";
        String PROGRESS = "progress";
        String ERROR_MSG = "errorMsg";
        String ERROR_CODE = "errorCode";
        String CONTAIN_TYPE = "contain_type";
    }

    /**
     * Compared against the referrer argument of sendHomeVideo.
     */
    public interface Action {
        String CLICK = "点击";

        String SHOW = "展示";
    }


    /**
     * 子包展示
     *
     * @param sourceTitle 来源标题
     * @param title       主题标题
     * @param subjectId   主题ID
     * @param source      来源
     * @param packTitle   子包标题
     * @param packId      子包ID
     * @param packageKey  子包标识
     * @param payType     付费类型
     * @param tag         标签
     */
    public static void sendKcShow(String sourceTitle, String title, String subjectId, String source, String packTitle
            , String packId, String packageKey, String payType, String tag) {
        // EVENT_KC_SHOW is recorded with all package fields for every source before any branching;
        // payTag is reused for the second event below. The source check below calls equals on
        // source, so source must not be null.
        Map<String, String> mapTag = new HashMap<>();
        mapTag.put(Key.PACK_SOURCE, source);
        mapTag.put(Key.PACK_ID, packId);
        mapTag.put(Key.PACK_TITLE, packTitle);
        mapTag.put(Key.PACKAGE_KEY, packageKey);
        mapTag.put(Key.PAY_TYPE, payType);
        mapTag.put(Key.TAG, tag);
        String[] payTag = {sourceTitle, title};
        AnalysisManager.sharjah().recordEvent(EVENT_KC_SHOW, payTag, mapTag);
        //已经处理结束
        if (source.equals(Source.HOME)) return;

        // Sources other than HOME get a second, narrower event. NEW_PACKAGE_DIALOG and PASTER_BOOK
        // add subject id and pack title, KNOWLEDGE_LIST does not, and any other source builds this
        // map but records nothing.
        Map<String, String> map = new HashMap<>();
        map.put(Key.SUBJECT_NAME, title);
        map.put(Key.PACKAGE_KEY, packageKey);
        map.put(Key.PACK_ID, packId);

        if (source.equals(Source.NEW_PACKAGE_DIALOG)) {
            map.put(Key.SUBJECT_ID, subjectId);
            map.put(Key.PACK_TITLE, packTitle);
            // 保存新品弹窗的主题名称
            AppGlobal.setString("new_package_dialog_subject_name", title);
            // sendHomeVideo writes the same AppGlobal key, so the stored subject name is whichever
            // of the two ran last.
            AnalysisManager.sharjah().recordEvent(EVENT_NEW_PACK_DIALOG_SHOW, payTag, map);
        } else if (source.equals(Source.KNOWLEDGE_LIST)) {
            AnalysisManager.sharjah().recordEvent(EVENT_KNOWLEDGE_LIST_SHOW, payTag, map);
        } else if (source.equals(Source.PASTER_BOOK)) {
            map.put(Key.SUBJECT_ID, subjectId);
            map.put(Key.PACK_TITLE, packTitle);
            AnalysisManager.sharjah().recordEvent(PASTER_BOOK_RECOMMEND_SHOW, payTag, map);
        }
    }

    /**
     * 来自知识列表的点击
     *
     * @param title     来源标题
     * @param packTitle 知识模块名称
     */
    public static void sendKnowledgeListClick(String title, String packTitle) {
        // Identical to sendKnowledgeListShow apart from the event name; packTitle is sent both as
        // the second tag and as catalogueName.
        String[] payTag = {title, packTitle};
        Map<String, String> map = new HashMap<>();
        map.put(Key.CATALOGUE_NAME, packTitle);
        AnalysisManager.sharjah().recordEvent(EVENT_KNOWLEDGE_LIST_CLICK, payTag, map);
    }

    /**
     * 知识列表二级页面曝光
     *
     * @param title     来源标题
     * @param packTitle 知识模块名称
     */
    public static void sendKnowledgeListShow(String title, String packTitle) {
        String[] payTag = {title, packTitle};
        Map<String, String> map = new HashMap<>();
        map.put(Key.CATALOGUE_NAME, packTitle);
        AnalysisManager.sharjah().recordEvent(EVENT_KNOWLEDGE_LIST_SHOW, payTag, map);
    }

    /**
     * 知识列表二级页面返回按钮的点击
     */
    public static void sendKnowledgeCloseButtonClick() {
        Map<String, String> map = new HashMap<>();
        map.put(Key.CLICK_TYPE, "点击返回按钮");
        // No tag array, so this event carries only the fixed clickType value.
        AnalysisManager.sharjah().recordEvent(EVENT_KNOWLEDGE_LIST_CLICK, null, map);
    }


    /**
     * 首页专题的曝光
     *
     * @param columnID 点击区域 id
     * @param tfClass  专题分类
     */
    public static void sendHomeTopicShow(String title, String categoryID, String columnID, String tfClass) {
        // categoryID goes into the tag array, while the map's categoryID entry carries tfClass.
        // For example, categoryID "12" and tfClass "A" give tags {title, "12"} and map categoryID
        // = "A".
        String[] payTag = {title, categoryID};
        Map<String, String> map = new HashMap<>();
        map.put(Key.COLUMN_ID, columnID);
        map.put(Key.CATEGORY_ID, tfClass);
        AnalysisManager.sharjah().recordEvent(EVENT_HOME_TOPIC_SHOW, payTag, map);
    }


    /**
     * 首页专题的点击
     *
     * @param columnID 点击区域 id
     * @param tfClass  专题分类
     */
    public static void sendHomeTopicClick(String title, String categoryID, String columnID, String tfClass) {
        // Same payload layout as sendHomeTopicShow, with categoryID in the tags and tfClass under
        // the categoryID key; only the event name differs.
        String[] payTag = {title, categoryID};
        Map<String, String> map = new HashMap<>();
        map.put(Key.COLUMN_ID, columnID);
        map.put(Key.CATEGORY_ID, tfClass);
        AnalysisManager.sharjah().recordEvent(EVENT_HOME_TOPIC_CLICK, payTag, map);
    }

    /***
     * @param title        来源标题
     * @param packageKey   主题名称
     * @param subJectId    主题ID
     * @param videoId      视频ID或专辑ID
     * @param videoName    视频名称
     * @param payType      付费类型
     * @param existenceMap 标签
     * @param referrer     "展示" 还是 "点击"
     * @param source       过滤 播放来源
     * @param isAlbum      是否为专辑
     */

    public static void sendHomeVideo(String title, String packageKey, String subJectId, String videoId,
                                     String videoName, String payType, String existenceMap,
                                     String referrer, String source, boolean isAlbum) {
        // A string switch on a null source throws NullPointerException, so source must be
        // non-null. Sources other than the three cases fall through and record nothing.
        String[] payTag = {title, packageKey};
        Map<String, String> map = new HashMap<>();
        switch (source) {
            case Source.HOME:
                // The same videoId is sent under albumID or videoID depending on isAlbum. HOME
                // with isAlbum true sends albumID = videoId and no videoID key.
                if (isAlbum) {
                    map.put(Key.ALBUM_ID, videoId);
                } else {
                    map.put(Key.VIDEO_ID, videoId);
                }

                map.put(Key.PAY_TYPE, payType);
                map.put(Key.TAG, existenceMap);
                map.put(Key.ACTION_TYPE, referrer);
                AnalysisManager.sharjah().recordEvent(EVENT_HOME_VIDEO, payTag, map);
                break;
            case Source.KNOWLEDGE_LIST:
                // The knowledge list path records only non-click referrers, and records them as
                // EVENT_KNOWLEDGE_LIST_SHOW; a referrer equal to Action.CLICK returns with nothing
                // sent.
                if (referrer.equals(Action.CLICK)) return;
                map.put(Key.SUBJECT_NAME, packageKey);
                map.put(Key.VIDEO_NAME, videoName);
                map.put(Key.VIDEO_ID, videoId);
                AnalysisManager.sharjah().recordEvent(EVENT_KNOWLEDGE_LIST_SHOW, payTag, map);
                break;
            case Source.NEW_PACKAGE_DIALOG:
                if (referrer.equals(Action.CLICK)) return;
                map.put(Key.SUBJECT_ID, subJectId);
                map.put(Key.SUBJECT_NAME, packageKey);
                map.put(Key.VIDEO_NAME, videoName);
                map.put(Key.VIDEO_ID, videoId);
                // Here packageKey is the subject name, which is stored under the same AppGlobal
                // key that sendKcShow uses.
                AppGlobal.setString("new_package_dialog_subject_name", packageKey);
                AnalysisManager.sharjah().recordEvent(EVENT_NEW_PACK_DIALOG_SHOW, payTag, map);
                break;
        }
    }

    /**
     * 游戏点击
     */
    public static void sendGameClick(String source, String sourceTitle, String title, String packageKey,
                                     String packName, String packId) {
        // sourceTitle is sent as subjectName. In the dialog branch, title is sent as subjectID.
        // Sources other than the two cases record nothing.
        Map<String, String> map = new HashMap<>();
        map.put(Key.SUBJECT_NAME, sourceTitle);
        map.put(Key.PACK_ID, packId);
        map.put(Key.PACK_TITLE, packName);
        switch (source) {
            case Source.NEW_PACKAGE_DIALOG:
                map.put(Key.SUBJECT_ID, title);
                map.put(Key.PACKAGE_KEY, packageKey);
                map.put(Key.CLICK_TYPE, "点击弹窗内区域");
                AnalysisManager.sharjah().recordEvent(EVENT_NEW_PACK_DIALOG_CLICK, null, map);
                break;
            case Source.KNOWLEDGE_LIST:
                // The knowledge list click carries only the three shared fields, with no tags,
                // subject id or click type.
                AnalysisManager.sharjah().recordEvent(EVENT_KNOWLEDGE_LIST_CLICK, null, map);
                break;
        }
    }

    /**
     * 视频点击
     */
    public static void sendVideoClick(String source, String sourceTitle, String title, String packageKey,
                                      String packName, String packId) {
        // Mirrors sendGameClick, but packId and packName are sent as videoID and videoName instead
        // of package fields.
        Map<String, String> map = new HashMap<>();
        map.put(Key.SUBJECT_NAME, sourceTitle);
        map.put(Key.VIDEO_ID, packId);
        map.put(Key.VIDEO_NAME, packName);
        switch (source) {
            case Source.NEW_PACKAGE_DIALOG:
                map.put(Key.SUBJECT_ID, title);
                map.put(Key.PACKAGE_KEY, packageKey);
                map.put(Key.CLICK_TYPE, "点击弹窗内区域");
                AnalysisManager.sharjah().recordEvent(EVENT_NEW_PACK_DIALOG_CLICK, null, map);
                break;
            case Source.KNOWLEDGE_LIST:
                AnalysisManager.sharjah().recordEvent(EVENT_KNOWLEDGE_LIST_CLICK, null, map);
                break;
        }
    }

    /**
     * 视频播放器播放失败
     */
    public static void sendVideoFail(String videoId,
                                     String errorCode,
                                     String errorMsg) {
        // Recorded with no tag array; the error code and message are passed as given.
        Map<String, String> map = new HashMap<>();
        map.put(Key.VIDEO_ID, videoId);
        map.put(Key.ERROR_CODE, errorCode);
        map.put(Key.ERROR_MSG, errorMsg);
        AnalysisManager.sharjah().recordEvent(EVENT_HOME_VIDEO_ERROR, null, map);
    }


    /***
     * 视频播放页播放
     * @param sourceTitle  来源标题
     * @param title        视频标题
     * @param videoId      ID
     * @param albumID      视频专辑ID
     * @param payType      付费类型
     * @param tag          标签
     * @param type         动作类型
     * @param playProgress 播放进度
     * @param startTime    开始时间
     * @param duration     停留时长 大于 0 时 才 上传
     */
    public static void sendVideoPlayback(String sourceTitle, String title,
                                         String videoId, String albumID,
                                         String payType, String tag, String type,
                                         String playProgress
            , long startTime, long duration) {

        String[] payTag = {sourceTitle, title};
        Map<String, String> map = new HashMap<>();
        map.put(Key.VIDEO_ID, videoId);
        map.put(Key.ALBUM_ID, albumID);
        map.put(Key.PAY_TYPE, payType);
        map.put(Key.TAG, tag);
        map.put(Key.ACTION_TYPE, type);
        map.put(Key.PROGRESS, playProgress);
        // Only a positive duration selects the timed call that also carries startTime. A duration
        // of 0 or less records a plain event, and startTime is not sent.
        if (duration > 0) {
            AnalysisManager.sharjah().recordEventWidthTime(EVENT_HOME_VIDEO_PLAYBACK, payTag, startTime,
                    duration, map);
        } else {
            AnalysisManager.sharjah().recordEvent(EVENT_HOME_VIDEO_PLAYBACK, payTag, map);
        }

    }

    /***
     * 付费内容点击
     * @param source     来源标题
     * @param title      标题
     * @param subjectID  ID
     * @param videoId    视频ID，为空时为子包
     */
    public static void sendChargeContentClick(String source, String title,
                                              String subjectID, String videoId) {
        String[] payTag = {source, title};
        Map<String, String> map = new HashMap<>();
        // TextUtils.isEmpty is true for both null and "", so either makes the item count as a
        // sub-package. For example, videoId null gives SUBPACKAGE, while "v1" gives VIDEO.
        if (TextUtils.isEmpty(videoId)) {
            map.put(Key.CONTAIN_TYPE, ContainType.SUBPACKAGE);
        } else {
            map.put(Key.CONTAIN_TYPE, ContainType.VIDEO);
        }
        AnalysisManager.sharjah().recordEvent(CHARGE_CONTENT_CLICK, payTag, map);
    }

    /**
     * 百科图鉴相关的统计
     */
    public static void sendPasterBookRecommendClick(String subjectName, String subjectID,
                                                    String packageKey, String packageName,
                                                    String packId, String clickType) {
        // All six arguments go into the map as given, and the event carries no tag array.
        Map<String, String> map = new HashMap<>();
        map.put(Key.SUBJECT_ID, subjectID);
        map.put(Key.SUBJECT_NAME, subjectName);
        map.put(Key.PACK_TITLE, packageName);
        map.put(Key.PACK_ID, packId);
        map.put(Key.PACKAGE_KEY, packageKey);
        map.put(Key.CLICK_TYPE, clickType);
        AnalysisManager.sharjah().recordEvent(PASTER_BOOK_RECOMMEND_CLICK, null, map);
    }

    /**
     * Value set for the contain_type parameter, chosen by sendChargeContentClick.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ContainType {
        String SUBPACKAGE = "子包";
        String VIDEO = "视频";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PasterBookRecommendClickType {
        String BUTTON = "点击立即解锁";
        String CLOSE = "点击关闭";
        String CONTENT = "点击主课封面区域";
    }

    /**
     * Maps a parent source to a label, falling back to currentSource when the parent is null,
     * empty, HOME or unrecognised. For example, (x, KNOWLEDGE_LIST) returns "知识列表页面", which
     * differs from the Source value. NEW_PACKAGE_DIALOG and PASTER_BOOK return strings equal to
     * their own Source values.
     */
    public static String fromToHqyVipSource(String currentSource, String parentSource) {
        if (TextUtils.isEmpty(parentSource)) {
            return currentSource;
        }
        if (parentSource.equals(Source.KNOWLEDGE_LIST)) {
            return "知识列表页面";
        } else if (parentSource.equals(Source.NEW_PACKAGE_DIALOG)) {
            return "新品弹窗";
        } else if (parentSource.equals(Source.PASTER_BOOK)) {
            return "百科图鉴";
        }
        return currentSource;
    }
}
