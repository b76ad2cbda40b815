/*
 * Keeps the remote configuration as a map from each key to the JSON value the service sent, backed
 * by a SharedPreferences file. init, or the first read or store, fills the map from that file
 * once. request fetches AppConfig/GetConfig on a new thread; store merges the answer's
 * data.configs object into both the map and the file; the outcome is then posted to the main
 * thread. A read turns a key's value into a list of entries, parses the first entry's data text
 * and converts it to the type asked for, falling back to the caller's default at any step that
 * fails.
 */
package com.ralbetec.jalnoren.baseservice.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.jalnoren.base.net.ApiManager;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.baseservice.module.IConfigManager;
import com.ralbetec.jalnoren.bbnetwork.NetworkManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Remote configuration ("matrix_…" keys and others) from the app data config service
 * ({@code AppConfig/GetConfig}). Each key holds one or more entries, each with its validity
 * window and its data (a JSON text); the values last received are kept on the device, so the
 * stored ones (or the caller's defaults) answer when the service cannot be reached.
 */
public class ConfigManager implements IConfigManager {

    private static final String TAG = "ConfigManager";
    private static final String SP_NAME = "bb_remote_config";
    private static final String PATH = "AppConfig/GetConfig";

    interface ConfigApi {
        @GET
        Call<ResponseBody> getConfig(@Url String url, @QueryMap Map<String, String> params);
    }

    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    private final Gson gson = new Gson();
    /**
     * Request outcomes are posted here, so a callback fired when a request ends runs on the main
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the listeners of requestData only. Its own lock also guards lastResult.
     */
    private final List<RequestCallback> callbacks = new ArrayList<>();
    /** key → the server's value for it (JSON). */
    private final Map<String, JsonElement> configs = new HashMap<>();
    /**
     * Set once the file has been read into configs; it is read and written only under the configs
     * lock.
     */
    private boolean loaded = false;
    /**
     * null means no requestData call has ended yet.
     */
    private Boolean lastResult = null;

    private ConfigManager() {
    }

    /**
     * Loads the values kept from earlier starts, so reads answer before the first request ends.
     */
    public void init() {
        synchronized (configs) {
            // Reads and store also load the file on first use, so calling init is not required; a
            // second call returns at once.
            loadStored();
        }
    }

    // ---------------------------------------------------------------- requests

    /**
     * Asks the service for every configuration value; the callbacks hear the outcome.
     */
    @Override
    public void requestData() {
        // Records the result and copies the list under the lock, then calls the listeners outside
        // it, so a listener may add another callback without blocking or changing the list being
        // walked.
        request(null, new RequestCallback() {
            @Override
            public void onResult(boolean success) {
                List<RequestCallback> list;
                synchronized (callbacks) {
                    lastResult = success;
                    list = new ArrayList<>(callbacks);
                }
                for (RequestCallback callback : list) {
                    callback.onResult(success);
                }
            }
        });
    }

    /**
     * Asks the service for the values of one category; only the given callback hears the outcome.
     */
    public void requestCategoryData(String category, RequestCallback callback) {
        request(category, callback);
    }

    /**
     * The callback hears every later outcome of requestData, and the last one at once if a
     * request has already ended.
     */
    @Override
    public void addRequestCallback(RequestCallback callback) {
        if (callback == null) {
            return;
        }
        Boolean result;
        synchronized (callbacks) {
            callbacks.add(callback);
            result = lastResult;
        }
        // Replayed on the caller's thread, outside the lock; results that arrive later come on the
        // main thread.
        if (result != null) {
            callback.onResult(result);
        }
    }

    private void request(final String category, final RequestCallback callback) {
        // The domain is read on the calling thread, before the worker starts.
        final String domain = ApiManager.getAppDataConfigDomain();
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success = false;
                try {
                    // Adds the slash when it is missing: domain "d" gives "d/AppConfig/GetConfig".
                    // An empty domain leaves the bare relative path.
                    String base = TextUtils.isEmpty(domain) ? "" : (domain.endsWith("/") ? domain : domain + "/");
                    Map<String, String> params = new HashMap<>();
                    // A full request sends no category parameter at all rather than an empty one.
                    if (!TextUtils.isEmpty(category)) {
                        params.put("category", category);
                    }
                    Response<ResponseBody> response = NetworkManager.create(ConfigApi.class)
                            .getConfig(base + PATH, params).execute();
                    ResponseBody body = response.body();
                    if (response.isSuccessful() && body != null) {
                        // A non-2xx status or an empty body leaves success false without the body
                        // being read.
                        success = store(body.string());
                    }
                } catch (Exception e) {
                    Log.w(TAG, "config request failed: " + e);
                }
                final boolean result = success;
                // The result is posted after success or after a caught exception, so the callback
                // hears how each request ended.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(result);
                        }
                    }
                });
            }
        }, "ConfigRequest").start();
    }

    /**
     * Keeps the values of a service answer; false if the answer is not a success.
     */
    private boolean store(String text) {
        JsonObject envelope = JsonParser.parseString(text).getAsJsonObject();
        // A missing resultCode becomes "" and fails the check. The code is compared as text, so a
        // numeric 0 also passes, because getAsString gives "0".
        String resultCode = envelope.has("resultCode") ? envelope.get("resultCode").getAsString() : "";
        if (!"0".equals(resultCode) || !envelope.has("data") || !envelope.get("data").isJsonObject()) {
            return false;
        }
        JsonObject data = envelope.getAsJsonObject("data");
        if (!data.has("configs") || !data.get("configs").isJsonObject()) {
            return false;
        }
        SharedPreferences.Editor editor = sp().edit();
        synchronized (configs) {
            // Loads the file first so the map stays complete: keys absent from this answer keep
            // their stored values, and keys in the answer overwrite them. Nothing is ever removed.
            loadStored();
            for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("configs").entrySet()) {
                configs.put(entry.getKey(), entry.getValue());
                // Each value is saved as its JSON text, which loadStored parses back. The edits
                // are applied once, after the loop and outside the lock.
                editor.putString(entry.getKey(), entry.getValue().toString());
            }
        }
        editor.apply();
        return true;
    }

    private SharedPreferences sp() {
        return BBHelper.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private void loadStored() {
        // The body runs at most once per process. Every caller holds the configs lock, so the
        // check and the fill cannot interleave.
        if (loaded) {
            return;
        }
        loaded = true;
        for (Map.Entry<String, ?> entry : sp().getAll().entrySet()) {
            // Skips keys already in the map, so a newer value is never replaced by a stored one.
            // Non-string values are skipped too, and text that fails to parse is dropped without
            // notice.
            if (!configs.containsKey(entry.getKey()) && entry.getValue() instanceof String) {
                try {
                    configs.put(entry.getKey(), JsonParser.parseString((String) entry.getValue()));
                } catch (Exception ignored) {
                }
            }
        }
    }

    // ---------------------------------------------------------------- entries

    /**
     * The entries of a key, each an object with at least "data" (a JSON text).
     */
    private List<JsonObject> entries(String key) {
        JsonElement value;
        synchronized (configs) {
            loadStored();
            value = configs.get(key);
        }
        List<JsonObject> list = new ArrayList<>();
        // A missing key or a JSON null gives an empty list, which every read turns into its
        // default.
        if (value == null || value.isJsonNull()) {
            return list;
        }
        // An array gives one entry per element; any other value gives one entry. For example
        // [{"data":"x"},5] gives two entries, the second wrapped as {"data":"5"}.
        if (value.isJsonArray()) {
            for (JsonElement element : value.getAsJsonArray()) {
                list.add(asEntry(element));
            }
        } else {
            list.add(asEntry(value));
        }
        return list;
    }

    private static JsonObject asEntry(JsonElement element) {
        // Objects that already have "data" pass through unchanged, along with their other fields.
        // Anything else is wrapped: primitives by their string form, objects and arrays by their
        // JSON text.
        if (element.isJsonObject() && element.getAsJsonObject().has("data")) {
            return element.getAsJsonObject();
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("data", element.isJsonPrimitive() ? element.getAsString() : element.toString());
        return entry;
    }

    private static String dataOf(JsonObject entry) {
        JsonElement data = entry.get("data");
        if (data == null || data.isJsonNull()) {
            return null;
        }
        // A string primitive gives its content without quotes; an object or array in data gives
        // its JSON text.
        return data.isJsonPrimitive() ? data.getAsString() : data.toString();
    }

    private JsonElement firstData(String key) {
        List<JsonObject> list = entries(key);
        if (list.isEmpty()) {
            return null;
        }
        // Single-value reads use only the first entry, even when the key holds several.
        String data = dataOf(list.get(0));
        if (data == null) {
            return null;
        }
        try {
            return JsonParser.parseString(data);
        } catch (Exception e) {
            // Text that fails to parse is kept as a string primitive rather than dropped.
            return new JsonPrimitive(data);
        }
    }

    private JsonElement field(String key, String field) {
        JsonElement data = firstData(key);
        if (data == null) {
            return null;
        }
        if (data.isJsonObject()) {
            JsonElement value = data.getAsJsonObject().get(field);
            // A missing or JSON-null field gives null, which the callers turn into their default.
            return value == null || value.isJsonNull() ? null : value;
        }
        // A plain value stands for itself, whatever the field's name.
        return data.isJsonPrimitive() ? data : null;
    }

    // ---------------------------------------------------------------- reads

    public boolean getConfig(String key, String field, boolean defaultValue) {
        JsonElement value = field(key, field);
        // Objects and arrays give the default.
        if (value == null || !value.isJsonPrimitive()) {
            return defaultValue;
        }
        JsonPrimitive p = value.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        // After trimming, only "1", "0", "true" and "false" (any case) count, so the number 1 or "
        // TRUE " give true; "yes" or 2 give the default.
        String s = p.getAsString().trim();
        if ("1".equals(s) || "true".equalsIgnoreCase(s)) {
            return true;
        }
        if ("0".equals(s) || "false".equalsIgnoreCase(s)) {
            return false;
        }
        return defaultValue;
    }

    public int getConfig(String key, String field, int defaultValue) {
        JsonElement value = field(key, field);
        try {
            // Parsed as a double and cast, so "3.9" gives 3 and "7" gives 7. Out-of-range values
            // clamp to the int limits. Objects and non-numbers throw and give the default.
            return value == null ? defaultValue : (int) Double.parseDouble(value.getAsString().trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public String getConfig(String key, String field, String defaultValue) {
        JsonElement value = field(key, field);
        if (value == null) {
            return defaultValue;
        }
        // Strings come back without quotes, numbers and booleans as their text, and nested objects
        // or arrays as JSON text.
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /**
     * The first entry's data read as clazz, or defaultValue.
     */
    public <T> T getConfig(String key, T defaultValue, Class<T> clazz) {
        JsonElement data = firstData(key);
        // Needs a JSON object: a plain value or an array in data gives the default, even if clazz
        // could read it.
        if (data == null || !data.isJsonObject()) {
            return defaultValue;
        }
        try {
            T value = gson.fromJson(data, clazz);
            return value == null ? defaultValue : value;
        } catch (Exception e) {
            Log.w(TAG, "config " + key + " unreadable as " + clazz.getSimpleName());
            return defaultValue;
        }
    }

    /**
     * Every entry's data read as clazz (unreadable entries left out).
     */
    public <T> List<T> getAllConfig(String key, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        for (JsonObject entry : entries(key)) {
            String data = dataOf(entry);
            // Empty data is skipped, and an entry that fails is logged without stopping the
            // others. The list can be shorter than the number of entries, or empty, but is never
            // null.
            if (TextUtils.isEmpty(data)) {
                continue;
            }
            try {
                T value = gson.fromJson(data, clazz);
                if (value != null) {
                    list.add(value);
                }
            } catch (Exception e) {
                Log.w(TAG, "config " + key + " entry unreadable as " + clazz.getSimpleName());
            }
        }
        return list;
    }

    /**
     * Every entry's data as JSON text, or defaultValue when the key has none.
     */
    public List<String> getAllJsonConfig(String key, List<String> defaultValue) {
        List<String> list = new ArrayList<>();
        for (JsonObject entry : entries(key)) {
            String data = dataOf(entry);
            if (!TextUtils.isEmpty(data)) {
                list.add(data);
            }
        }
        // When nothing is found, the caller's own defaultValue object comes back, null included.
        return list.isEmpty() ? defaultValue : list;
    }

    /**
     * The first entry with its validity window and data, as JSON text; null if there is none.
     */
    public String getFullConfig(String key) {
        List<JsonObject> list = entries(key);
        // The entry object is printed whole, so its fields beside data appear too; a wrapped plain
        // value shows only data.
        return list.isEmpty() ? null : list.get(0).toString();
    }

    /**
     * Every entry with its validity window and data, as a JSON array; null if there is none.
     */
    public String getFullConfigList(String key) {
        List<JsonObject> list = entries(key);
        if (list.isEmpty()) {
            return null;
        }
        JsonArray array = new JsonArray();
        for (JsonObject entry : list) {
            array.add(entry);
        }
        return array.toString();
    }
}
