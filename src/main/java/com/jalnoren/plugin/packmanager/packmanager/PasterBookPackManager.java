/*
 * Singleton pack manager of type 2. On initData it runs the base initialisation and then requests
 * network data for one fixed pack ID. The request is skipped when no network is active.
 */
package com.jalnoren.plugin.packmanager.packmanager;

import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.NetUtil;
import com.ralbetec.jalnoren.base.BBHelper;

import java.util.ArrayList;
import java.util.List;

public class PasterBookPackManager extends BasePackManager {

    /**
     * Used only for debug logging.
     */
    public static final String TAG = "PasterBook_pm_tag";
    private static final PasterBookPackManager INSTANCE = new PasterBookPackManager();

    public static PasterBookPackManager getInstance() {
        return INSTANCE;
    }

    private void showLog(String msg) {
        if (BBHelper.isDebug()) {
            BBLogUtil.d(TAG, msg);
        }
    }

    @Override
    public void initData() {
        super.initData();
        request();
    }

    public void request() {
        // When offline it returns without retrying.
        if (!NetUtil.isNetActive()) {
            return;
        }
        showLog("request，请求接口");
        List<String> packIDs = new ArrayList<>();
        packIDs.add("U2dCourseReward");
        requestNetData(packIDs);
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    String getPackCacheTag() {
        // Cache key this manager passes to its base class.
        return "pack_cache_paster_book_tag";
    }
}
