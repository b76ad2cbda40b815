/*
 * Ad provider for the in-house ad source. One init call sets up the base config and reports
 * success or failure to an optional callback. The other init call schedules a one-time migration
 * of download records into the current store. getHelperClass picks the helper class for each kind
 * of ad request, and destroy releases the base config. The migration runs on a worker thread and
 * is guarded by a shared-preferences flag, so once it completes it is not run again.
 */
package com.ralbetec.jalnoren.ad.own;

import android.app.Activity;
import android.content.Context;

import com.ralbetec.jalnoren.ad.apibase.BaseConfig;
import com.ralbetec.jalnoren.ad.apibase.dao.OldDownloadDao;
import com.ralbetec.jalnoren.ad.core.AdConfig;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.BaseAdProvider;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.strategy.bean.AdDownloadBean;
import com.ralbetec.jalnoren.ad.core.internal.strategy.dao.DownloadDao;
import com.ralbetec.jalnoren.ad.core.internal.strategy.dao.base.BaseDBHelper;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.SPUtil;
import com.ralbetec.jalnoren.ad.own.helper.NativeAdHelper;
import com.ralbetec.jalnoren.ad.own.helper.hybrid.BannerAdHelper;
import com.ralbetec.jalnoren.ad.own.helper.hybrid.InterstitialAdHelper;
import com.ralbetec.jalnoren.ad.own.helper.hybrid.RewardVideoAdHelper;
import com.ralbetec.jalnoren.ad.own.helper.hybrid.SplashAdHelper;
import com.ralbetec.jalnoren.ad.own.helper.hybrid.VideoPatchAdHelper;

import java.util.List;

public class OwnProvider extends BaseAdProvider {
    @Override
    public String getVersion() {
        return "1.12.2";
    }

    @Override
    public final void init(final Context context, Activity activity, String appKey, String channel, IInitCallback callback) {
        try {
            // State moves to initing before the config is set up, and to inited with the app key
            // only after BaseConfig.init returns. An exception from either step, or from onSuccess
            // itself, lands in the catch and calls onFail.
            setIniting();
            BaseConfig.init(context);
            setInited(appKey);
            if (callback != null) {
                callback.onSuccess();
            }
        } catch (Exception e) {
            LogUtil.e(() -> "OwnProvider init", e);
            if (callback != null) {
                callback.onFail();
            }
        }
    }

    @Override
    public void init(Context context, AdConfig config) {
        migrationDb(context);
    }

    @Override
    public Class getHelperClass(Context paramContext, AdParam.Base ad) {
        // The checks run in this order and the first matching subtype wins; any other request type
        // yields null.
        if (ad instanceof AdParam.Banner) {
            return BannerAdHelper.class;
        } else if (ad instanceof AdParam.Splash) {
            return SplashAdHelper.class;
        } else if (ad instanceof AdParam.Interstitial) {
            return InterstitialAdHelper.class;
        } else if (ad instanceof AdParam.Native) {
            return NativeAdHelper.class;
        } else if (ad instanceof AdParam.VideoPatch) {
            return VideoPatchAdHelper.class;
        } else if (ad instanceof AdParam.RewardVideo) {
            return RewardVideoAdHelper.class;
        }
        return null;
    }

    @Override
    public void destroy(Context paramContext) {
        BaseConfig.destroy(paramContext);
    }

    @Override
    public void updatePersonalData(boolean paramBoolean) {

    }

    /**
     * 迁移数据
     *
     */
    private void migrationDb(final Context context) {
        // The migration runs on a worker thread 5 * 1000 ms = 5000 ms after being posted, which
        // keeps the database work off the calling thread.
        ThreadHelper.postWorkThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!SPUtil.getBoolean(context, "babybusadsdk", "HAS_MIGRATION_DB",
                            false)) {
                        // Every row from the old store is inserted into the current DownloadDao; a
                        // null or empty list inserts nothing.
                        if (OldDownloadDao.exists(context)) {
                            List<AdDownloadBean> adDownloadBeanList = OldDownloadDao.queryAll(context);
                            if (adDownloadBeanList != null && !adDownloadBeanList.isEmpty()) {
                                for (AdDownloadBean adDownloadBean : adDownloadBeanList) {
                                    DownloadDao.getInstance(BaseDBHelper.getInstance(context))
                                            .insert(adDownloadBean);
                                }
                            }
                        }
                        // The flag is written even when the old store is absent or empty, so the
                        // check runs only once. An exception before this line leaves the flag
                        // false, and the next init tries again.
                        SPUtil.putBoolean(context, "babybusadsdk", "HAS_MIGRATION_DB",
                                true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 5 * 1000L);

    }
}
