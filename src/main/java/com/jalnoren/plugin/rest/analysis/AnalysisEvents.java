/*
 * Wraps AnalysisManager so callers can record analytics events by fixed string IDs, time one
 * shared event, and send a one-entry tracking map for self products. It also builds lists of
 * AnalysisBean entries from a template bean plus clones: eight for an ad (four stages, each in two
 * apiTag variants) and four for download and install progress. toOpenAppBean adapts an ADMediaBean
 * into an OpenAppBean of type "10". All methods are static and keep no state of their own.
 */
package com.jalnoren.plugin.rest.analysis;

import android.text.TextUtils;

import com.jalnoren.bean.ADMediaBean;
import com.jalnoren.bean.AnalysisBean;
import com.jalnoren.bean.OpenAppBean;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnalysisEvents {

    /**
     * Event IDs handed to AnalysisManager as keys; startTimedEvent and endTimedEvent both use
     * TIMED_EVENT_ID, so an end call matches whichever start used that same ID.
     */
    public static final String CLICK_EVENT_ID = "NC64C5C19_521A_4EAE_8BC4_A8F7147DE82E";
    public static final String REWARD_EVENT_ID = "C96C5ADBD_AB04_47DC_A30E_90B42E27234A";
    public static final String ERROR_EVENT_ID = "V53B345D6_04BA_417E_A8FE_A898647EF31A";
    public static final String PLAY_EVENT_ID = "N32E2A981_C1C6_4053_BD00_C4BA4EB3EE79";
    public static final String SHOW_EVENT_ID = "D5B3C032F_06D9_4F15_9697_1726AD7BD3FE";
    public static final String CLOSE_EVENT_ID = "J742832FE_8E2D_49FA_8D5B_CC810C7EA7AF";
    public static final String TIMED_EVENT_ID = "MB8432637_F289_4284_AB2C_667ABFCC8576";
    public static final String SKIP_EVENT_ID = "JF5ECB15F_0238_430B_833F_E16D6375C36D";
    public static final String FINISH_EVENT_ID = "A39F33500_1991_476C_A596_9226F1EFFF49";
    public static final String FIRST_EVENT_ID = "N3CBB8F7B_06E5_4785_A96D_C792E5D6242F";

    /**
     * Each recordEvent overload hands its arguments unchanged to the AnalysisManager.recordEvent
     * overload with the same shape.
     */
    public static void recordEvent(String key, String value) {
        AnalysisManager.recordEvent(key, value);
    }

    public static void recordEvent(String key) {
        AnalysisManager.recordEvent(key);
    }

    public static void recordEvent(String key, String subKey, String value) {
        AnalysisManager.recordEvent(key, subKey, value);
    }

    /**
     * Same as recordEvent(FIRST_EVENT_ID): the key is sent with no value.
     */
    public static void recordFirstEvent() {
        AnalysisManager.recordEvent(FIRST_EVENT_ID);
    }

    // 开始事件记录
    public static void startTimedEvent() {
        // Timing goes through the aiolos() instance rather than the static recordEvent path, and
        // start and end must name the same TIMED_EVENT_ID.
        AnalysisManager.aiolos().startEvent(TIMED_EVENT_ID);
    }

    // 结束事件记录
    public static void endTimedEvent() {
        AnalysisManager.aiolos().endEvent(TIMED_EVENT_ID);
    }

    /**
     * Fixed key under which trackSelfProduct sends its map.
     */
    private static final String TRACK_KEY = "ZK009";

    // 仅对自家产品且有 appKey 时上报
    public static void trackSelfProduct(ADMediaBean media, String str) {
        // media must be non-null; TextUtils.isEmpty also treats a null appKey as empty, so nothing
        // is sent when there is no key to put in the map.
        if (media.isSelfProduct() && !TextUtils.isEmpty(media.getAppKey())) {
            // Capacity 1 because the map holds exactly one pair, appKey to str.
            Map<String, String> map = new HashMap<>(1);
            map.put(media.getAppKey(), str);
            AnalysisManager.aiolos().startTrack(TRACK_KEY, map);
        }
    }

    /**
     * Builds every entry from one template: itemRequest gets status "1", apiTag "1", str1
     * AD_ITEM_ID and str2 the ad's adId. Each later stage clones it and changes status ("2", "3",
     * "4") and str1, and every stage is followed by a clone whose apiTag is "3", giving the order
     * request, request copy, show, show copy, dismiss, dismiss copy, clicked, clicked copy.
     */
    public static List<AnalysisBean> buildAdAnalysisList(OpenAppBean openAppBean) {
        List<AnalysisBean> list = new ArrayList<>();
        // If openAppBean is null or a clone throws, the exception is printed and the list comes
        // back empty, because nothing is added until all eight beans exist.
        try {
            AnalysisBean itemRequest = new AnalysisBean();
            itemRequest.status = "1";
            itemRequest.apiTag = "1";
            itemRequest.str1 = AnalysisIds.AD_ITEM_ID;
            itemRequest.str2 = openAppBean.adId;

            // The "3" variants are cloned after their base bean is filled in, so they carry its
            // status, str1 and str2 and differ only in apiTag.
            AnalysisBean realItemRequest = itemRequest.clone();
            realItemRequest.apiTag = "3";

            // Cloned from itemRequest, not from realItemRequest, so apiTag stays "1" and str2
            // keeps the adId; only status and str1 change.
            AnalysisBean itemShow = itemRequest.clone();
            itemShow.status = "2";
            itemShow.str1 = AnalysisIds.AD_STAGE_TWO_ID;

            AnalysisBean realItemShow = itemShow.clone();
            realItemShow.apiTag = "3";

            AnalysisBean itemDismiss = itemRequest.clone();
            itemDismiss.status = "3";
            itemDismiss.str1 = AnalysisIds.AD_STAGE_THREE_ID;

            AnalysisBean realItemDismiss = itemDismiss.clone();
            realItemDismiss.apiTag = "3";

            AnalysisBean itemClicked = itemRequest.clone();
            itemClicked.status = "4";
            itemClicked.str1 = AnalysisIds.AD_STAGE_FOUR_ID;

            AnalysisBean realItemClicked = itemClicked.clone();
            realItemClicked.apiTag = "3";

            // Adds each base bean next to its apiTag "3" copy, stage by stage.
            list.add(itemRequest);
            list.add(realItemRequest);
            list.add(itemShow);
            list.add(realItemShow);
            list.add(itemDismiss);
            list.add(realItemDismiss);
            list.add(itemClicked);
            list.add(realItemClicked);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Builds four entries for a download-then-install sequence: statuses "1" to "4", all with
     * apiTag "1" and str1 DOWNLOAD_TASK_ID, told apart by status and the str2 text.
     */
    public static List<AnalysisBean> buildDownloadProgressList() {
        List<AnalysisBean> list = new ArrayList<>();
        // On failure the exception is printed and an empty list is returned, since the adds run
        // only after all four beans are built.
        try {
            AnalysisBean download = new AnalysisBean();
            download.status = "1";
            download.apiTag = "1";
            download.str1 = AnalysisIds.DOWNLOAD_TASK_ID;
            download.str2 = "start downloading";

            // apiTag and str1 are set again to the values the clone already carries; status and
            // str2 are what set each entry apart.
            AnalysisBean downloadCompleted = download.clone();
            downloadCompleted.status = "2";
            downloadCompleted.apiTag = "1";
            downloadCompleted.str1 = AnalysisIds.DOWNLOAD_TASK_ID;
            downloadCompleted.str2 = "sucessfully downloaded";

            AnalysisBean install = download.clone();
            install.status = "3";
            install.apiTag = "1";
            install.str1 = AnalysisIds.DOWNLOAD_TASK_ID;
            install.str2 = "start installing";

            AnalysisBean installCompleted = install.clone();
            installCompleted.status = "4";
            installCompleted.apiTag = "1";
            installCompleted.str1 = AnalysisIds.DOWNLOAD_TASK_ID;
            installCompleted.str2 = "sucessfully installed";

            list.add(download);
            list.add(downloadCompleted);
            list.add(install);
            list.add(installCompleted);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * mediaBean must be non-null. Copies id, appKey, appName, open URL and the direct-download
     * flag, and fixes type "10" and adType "ad"; adId is left unset here.
     */
    public static OpenAppBean toOpenAppBean(ADMediaBean mediaBean) {
        OpenAppBean openAppBean = new OpenAppBean();
        openAppBean.type = "10";
        openAppBean.appId = mediaBean.getId();
        openAppBean.appKey = mediaBean.getAppKey();
        openAppBean.appName = mediaBean.getAppName();
        openAppBean.url = mediaBean.getOpenUrl();
        openAppBean.adType = "ad";
        openAppBean.isDirectDownload = mediaBean.isDownloadDirectly();
        return openAppBean;
    }

}
