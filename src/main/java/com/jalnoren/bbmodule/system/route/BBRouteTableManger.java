/*
 * Keeps one process-wide list of route tables and hands each BBRouteRequest to the tables whose
 * classify string equals the request's classify. The singleton is built eagerly when the class
 * loads. Its constructor registers the built-in tables in a fixed order, and extension tables are
 * pushed to the front so they are tried first. doRoute walks the list in order, lets each matching
 * table handle the request, and stops as soon as the request carries a response. An empty classify
 * gets a format-error response, and a request that no table answers gets a not-found response.
 */
package com.jalnoren.bbmodule.system.route;

import android.text.TextUtils;

import com.jalnoren.bbmodule.system.route.routetable.APKRouteTable;
import com.jalnoren.bbmodule.system.route.routetable.AccountRouteTable;
import com.jalnoren.bbmodule.system.route.routetable.AnalysisRouteTable;
import com.jalnoren.bbmodule.system.route.routetable.BBRouteTable;
import com.jalnoren.bbmodule.system.route.routetable.BaseRouteTable;
import com.jalnoren.bbmodule.system.route.routetable.BusinessRouteTable;
import com.jalnoren.bbmodule.system.route.routetable.CameraRouteTable;
import com.jalnoren.bbmodule.system.route.routetable.DownloadManagerTable;
import com.jalnoren.bbmodule.system.route.routetable.FileRouteTable;
import com.jalnoren.bbmodule.system.route.routetable.GameRouteTable;
import com.jalnoren.bbmodule.system.route.routetable.HardwareRouteTable;
import com.jalnoren.bbmodule.system.route.routetable.PushRouteTable;
import com.jalnoren.bbmodule.system.route.routetable.RecordRouteTable;
import com.jalnoren.bbmodule.system.route.routetable.UtilRouteTable;
import com.jalnoren.bbmodule.system.route.routetable.VideoRouteTable;
import com.jalnoren.bbmodule.system.route.routetable.WorldRouteTable;

import java.util.ArrayList;
import java.util.List;

/**
 * 路由跳转管理器
 */
public class BBRouteTableManger {

    /**
     * Classify keys are compared with equals in doRoute, so a request's classify must match one of
     * these strings exactly, including case.
     */
    public static final String CLASSIFY_BASE = "base";
    private static final String CLASSIFY_APK = "apk";
    private static final String CLASSIFY_ANALYSUS = "analysis";
    public static final String CLASSIFY_BUSINESS = "business";
    private static final String CLASSIFY_FILE = "file";
    private static final String CLASSIFY_HARDWARE = "hardware";
    public static final String CLASSIFY_UTIL = "util";
    private static final String CLASSIFY_SUPER_APP = "super_app";
    private static final String CLASSIFY_PUSH = "push";
    //下载管理器路由表
    private static final String CLASSIFY_DOWNLOADMANAGER = "download";
    public static final String CLASSIFY_WORLD = "world";
    //账号路由表
    private static final String CLASSIFY_ACCOUNT = "account";
    //视频播放
    public static final String CLASSIFY_VIDEO = "video";
    //照相机路由
    public static final String CLASSIFY_CAMERA = "camera";
    //录音功能路由
    public static final String CLASSIFY_RECORD = "record";
    //游戏功能调用路由
    public static final String CLASSIFY_GAME = "game";

    /**
     * Created during class initialization, so the constructor, and with it every table constructor
     * in initRouteTable, runs the first time this class is touched.
     */
    private static BBRouteTableManger routeTableManger = new BBRouteTableManger();
    /**
     * Order matters: doRoute tries tables front to back, so earlier entries win when two tables
     * share a classify.
     */
    private List<BBRouteTable> routeTableList = new ArrayList<>();

    public static BBRouteTableManger get() {
        return routeTableManger;
    }

    private BBRouteTableManger() {
        initRouteTable();
    }

    private void initRouteTable() {
        //添加路由表
        routeTableList.add(new BaseRouteTable(CLASSIFY_BASE));
        // Each classify is registered once here, so without extensions a request matches at most
        // one built-in table.
        routeTableList.add(new APKRouteTable(CLASSIFY_APK));
        routeTableList.add(new AnalysisRouteTable(CLASSIFY_ANALYSUS));
        routeTableList.add(new BusinessRouteTable(CLASSIFY_BUSINESS));
        routeTableList.add(new FileRouteTable(CLASSIFY_FILE));
        routeTableList.add(new HardwareRouteTable(CLASSIFY_HARDWARE));
        routeTableList.add(new UtilRouteTable(CLASSIFY_UTIL));
        routeTableList.add(new PushRouteTable(CLASSIFY_PUSH));
        routeTableList.add(new DownloadManagerTable(CLASSIFY_DOWNLOADMANAGER));
        routeTableList.add(new WorldRouteTable(CLASSIFY_WORLD));
        routeTableList.add(new AccountRouteTable(CLASSIFY_ACCOUNT));
        routeTableList.add(new VideoRouteTable(CLASSIFY_VIDEO));
        routeTableList.add(new CameraRouteTable(CLASSIFY_CAMERA));
        routeTableList.add(new RecordRouteTable(CLASSIFY_RECORD));
        routeTableList.add(new GameRouteTable(CLASSIFY_GAME));

    }

    public void addExtendRouteTable(BBRouteTable routeTable) {
        // Index 0 puts the newest extension ahead of all built-in and earlier extension tables. If
        // it leaves the response null, older tables with the same classify still get the request.
        routeTableList.add(0, routeTable);
    }

    public void removeExtendRouteTable(BBRouteTable routeTable) {
        // Removes the first element equal to routeTable under equals; nothing happens if it is not
        // in the list.
        routeTableList.remove(routeTable);
    }

    public void doRoute(BBRouteRequest bbRouteRequest) {
        String classify = bbRouteRequest.classify;
        // TextUtils.isEmpty treats both null and "" as empty, so neither reaches the loop.
        if (TextUtils.isEmpty(classify)) {
            bbRouteRequest.bbRouteResponse = BBRouteConstant.getRequestFormatError();
            return;
        }
        // The for-each iterator throws ConcurrentModificationException if a table's doRoute adds
        // or removes tables on this manager during the loop.
        for (BBRouteTable routeTable : routeTableList) {
            if (classify.equals(routeTable.classify)) {
                routeTable.doRoute(bbRouteRequest);
                // A null response means the table did not answer, so the search goes on to any
                // later table of the same classify.
                if (bbRouteRequest.bbRouteResponse != null) {
                    //完成，等待回调处理
                    return;
                }
            }
        }
        // Reached only when no table matched, or when every matching table left the response null,
        // so an earlier response is never overwritten.
        bbRouteRequest.bbRouteResponse = BBRouteConstant.getRequestUnfind();
    }

}
