// Stand-in for the ad mediation SDK (com.ralbetec.jalnoren.ad): serves no ad, see JalnoRenAdStrategy.
package com.ralbetec.jalnoren.ad.strategy.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ralbetec.jalnoren.ad.core.AdConfig;
import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.IAnalyticsEventRecorder;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;
import com.ralbetec.jalnoren.ad.core.bean.GlobalParam;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Entry of the ad SDK stand-in. It takes the app's AdConfig at init and hands out the placement
 * config; it mediates no ad network, so every load is answered "no fill". What it counts
 * (requests, fills, shows, foreground/background) goes to the app's analytics recorder when the
 * app flushes on exit.
 *
 * The placement config comes from the app's asset {@link #CONFIG_ASSET} (the real SDK fetches it
 * from its server); the last config served is kept for {@link #getLastAds}.
 */
public final class JalnoRenAdStrategy {
    public static final String CONFIG_ASSET = "adsdk/placements.json";
    static final String PREFS = "adsdk_stand_in";
    static final String KEY_LAST_CONFIG = "last_placements";
    private static final String TAG = "JalnoRenAdSDK";

    private static Context appContext;
    private static AdConfig adConfig;
    private static boolean foreground;
    private static final Map<String, Integer> pendingStats = new LinkedHashMap<>();

    private JalnoRenAdStrategy() {
    }

    public static synchronized void init(Context context, AdConfig config) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        adConfig = config;
        Log.i(TAG, "init, productId=" + config.getProductId() + ", debug=" + config.isDebug());
    }

    public static synchronized boolean isInited() {
        return appContext != null;
    }

    /** Fetches the current placement config (from the asset) and keeps it as the last one. */
    public static void getAds(Context context, BAdConfigsListener listener) {
        if (!isInited()) {
            post(() -> listener.onFail(new AdError(AdError.NOT_INIT, "ad sdk not initialised")));
            return;
        }
        String json;
        try {
            json = readAsset(context, CONFIG_ASSET);
        } catch (IOException e) {
            post(() -> listener.onFail(new AdError(AdError.NO_CONFIG, "no placement config: " + e.getMessage())));
            return;
        }
        deliver(json, listener, true);
    }

    /** Hands out the config served last time, if there was one. */
    public static void getLastAds(Context context, BAdConfigsListener listener) {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_LAST_CONFIG, null);
        if (json == null) {
            post(() -> listener.onFail(new AdError(AdError.NO_CONFIG, "no last placement config")));
            return;
        }
        deliver(json, listener, false);
    }

    private static void deliver(String json, BAdConfigsListener listener, boolean keep) {
        final Map<Integer, BPlacementConfig> configs = new HashMap<>();
        final Map<Integer, AdPlacement> placements = new HashMap<>();
        try {
            parse(json, configs, placements);
        } catch (JSONException e) {
            post(() -> listener.onFail(new AdError(AdError.NO_CONFIG, "bad placement config: " + e.getMessage())));
            return;
        }
        if (keep && appContext != null) {
            appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                    .putString(KEY_LAST_CONFIG, json).apply();
        }
        post(() -> listener.success(configs, placements));
    }

    static void parse(String json, Map<Integer, BPlacementConfig> configs, Map<Integer, AdPlacement> placements)
            throws JSONException {
        JSONObject root = new JSONObject(json);
        JSONObject global = root.optJSONObject("global");
        if (global != null && global.has("interstitialRetryNumber")) {
            GlobalParam.interstitialRetryNumber = global.getInt("interstitialRetryNumber");
        }
        JSONArray list = root.getJSONArray("placements");
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            BPlacementConfig config = BPlacementConfig.fromJson(item);
            AdPlacement placement = new AdPlacement();
            placement.setPlacementId(config.placementId);
            JSONArray units = item.optJSONArray("adUnits");
            if (units != null) {
                for (int j = 0; j < units.length(); j++) {
                    JSONObject u = units.getJSONObject(j);
                    AdPlacement.AdUnit unit = new AdPlacement.AdUnit();
                    unit.setAppId(u.optString("appId"));
                    unit.setUnitId(u.optString("unitId"));
                    unit.setHybridType(u.optInt("hybridType"));
                    unit.setAdProviderType(AdProviderType.parse(u.optString("adProviderType")));
                    unit.setPrice((float) u.optDouble("price", 0));
                    placement.getAdUnitList().add(unit);
                }
            }
            configs.put(config.placementId, config);
            placements.put(config.placementId, placement);
        }
    }

    /** The answer to a load of this placement: there is no ad source to fill it. */
    static AdError answerLoad(int placementId) {
        if (!isInited()) {
            recordStat(placementId, "fail_not_init");
            return new AdError(AdError.NOT_INIT, "ad sdk not initialised");
        }
        recordStat(placementId, "no_fill");
        return new AdError(AdError.NO_FILL, "no ad for placement " + placementId);
    }

    public static synchronized void onForeground() {
        if (!foreground) {
            foreground = true;
            recordStat(0, "foreground");
        }
    }

    public static synchronized void onBackground() {
        if (foreground) {
            foreground = false;
            recordStat(0, "background");
        }
    }

    static synchronized void recordStat(int placementId, String event) {
        String key = placementId + "_" + event;
        Integer count = pendingStats.get(key);
        pendingStats.put(key, count == null ? 1 : count + 1);
    }

    /** Counted statistics not flushed yet: "placement_event" to count. */
    public static synchronized Map<String, Integer> getPendingStats() {
        return new LinkedHashMap<>(pendingStats);
    }

    /** Flushes the counted statistics to the app's recorder, then runs {@code done} on the main thread. */
    public static void sendDataWhenExit(Context context, Runnable done) {
        Map<String, Integer> stats;
        IAnalyticsEventRecorder recorder;
        synchronized (JalnoRenAdStrategy.class) {
            stats = new LinkedHashMap<>(pendingStats);
            pendingStats.clear();
            recorder = adConfig != null && adConfig.isEnableOwnStat() ? adConfig.getAnalyticsEventRecorder() : null;
        }
        if (recorder != null) {
            for (Map.Entry<String, Integer> entry : stats.entrySet()) {
                recorder.recordEvent("ad_sdk_stat", entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        Log.i(TAG, "sendDataWhenExit, flushed " + stats.size() + " stat(s)");
        if (done != null) {
            post(done);
        }
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static String readAsset(Context context, String name) throws IOException {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
