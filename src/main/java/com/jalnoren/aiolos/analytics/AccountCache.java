/*
 * Holds one process-wide account record and the file it is cached to. init must run first: it
 * stores the context, builds the account from the JSON string kept in preferences under
 * "user_account", and then resolves the cache file. Until init succeeds, account and cacheFile are
 * null. saveAccount and persistAccount write the account into the file. getAccounts reads the file
 * back one JSON object per line, and deleteCacheFile empties it.
 */
package com.jalnoren.aiolos.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.jalnoren.aiolos.pojo.AccountBean;
import com.jalnoren.aiolos.util.FileUtils2;
import com.jalnoren.aiolos.util.LogUtils;
import com.jalnoren.aiolos.util.PrefsHelper;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 职责：
 * 缓存账户数据
 */
public class AccountCache {

    /**
     * Created eagerly, so getInstance needs no lazy check; the synchronized on getInstance only
     * guards a read of this final field.
     */
    private static final AccountCache INSTANCE = new AccountCache();
    private        File        cacheFile;
    private        Context     context;
    private        AccountBean account;
    private        String      fileName = "account.cache";

    private AccountCache() {

    }

    private void initCacheFile() {
        cacheFile = FileUtils2.getOrCreateFile(context, fileName);
    }

    public static synchronized AccountCache getInstance() {
        return INSTANCE;
    }

    /**
     * A missing or empty preference yields an account over an empty JSONObject; a malformed string
     * throws JSONException instead.
     */
    private AccountBean loadAccount() throws JSONException {
        String info = PrefsHelper.getStringWithContext(context, "user_account", "");
        if (TextUtils.isEmpty(info)) {
            return new AccountBean(new JSONObject());
        }
        return new AccountBean(new JSONObject(info));
    }

    public void init(Context context, String key, String version) {
        this.context = context;
        try {
            account = loadAccount();
            // Because this runs after loadAccount inside the same try, a JSON failure there leaves
            // both account and cacheFile null.
            initCacheFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //记录账户信息
    public void saveAccount() {
        try {
            account.writeModuleCache(context, cacheFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Performs the same write as saveAccount; any failure, including a null account before init,
     * is printed and swallowed.
     */
    public void persistAccount() {
        try {
            account.writeModuleCache(context, cacheFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取账户信息
    public JSONArray getAccounts() {
        // Each valid line of the cache file is parsed as one JSON object, so a file with two lines
        // gives an array of two. An empty or unreadable file returns null rather than an empty
        // array, and a bad line's JSONException escapes unchecked through sneakyThrow.
        try {
            ArrayList<String> jsonArrays = FileUtils2.readValidLines(cacheFile);
            if (jsonArrays != null && jsonArrays.size() > 0) {
                JSONArray accounts = new JSONArray();
                for (int i = 0; i < jsonArrays.size(); i++) {
                    accounts.put(new JSONObject(jsonArrays.get(i)));
                }
                LogUtils.logInfo("AccountLogic" + accounts.toString());
                return accounts;
            }
            return null;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * 设置用户信息
     */
    public void setAccountField(String name, String val) {
        try {
            // Only names that account.csBelong accepts are stored, always as strings; any other
            // name is silently ignored.
            if (account.csBelong(name)) {
                account.getJSONObject().put(name, val);
                return;
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteCacheFile() {
        FileUtils2.clearFile(cacheFile);
    }

    // 不经声明地抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the checked exception leaves without a throws
        // clause; the method never returns, and its RuntimeException return type only lets callers
        // write "throw sneakyThrow(e)".
        throw (T) thrown;
    }

}
