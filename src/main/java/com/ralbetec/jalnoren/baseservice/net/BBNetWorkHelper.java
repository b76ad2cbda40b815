/*
 * Builds the common, account and user domains once and points named NetworkManager instances at
 * their URLs. Every getter calls initNetWorkManager first, so no caller has to run it beforehand.
 * The instances keep the URL picked at init, while the base-URL getters ask the domain again on
 * each call. The global environment sits under STATE_KEY in the same preferences file as the
 * per-domain states, and join builds request URLs from a base and an action.
 */
package com.ralbetec.jalnoren.baseservice.net;

import android.content.SharedPreferences;

import com.ralbetec.jalnoren.bbnetwork.NetworkInstance;
import com.ralbetec.jalnoren.bbnetwork.NetworkManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's three backends (management platform, account/parent, user) with their network
 * instances, and the global domain environment.
 */
public class BBNetWorkHelper {
    private static final String COMMON_NAME = "framework_common_rx_json";
    private static final String ACCOUNT_NAME = "framework_account_rx_json";
    private static final String USER_NAME = "framework_user_rx_json";
    private static final String STATE_KEY = "domain_state";

    private static BBDomain commonDomain;
    private static BBDomain accountDomain;
    private static BBDomain userDomain;

    /**
     * Builds the three domains and points their network instances (and the default instance,
     * whose services carry absolute URLs) at them.
     */
    public static synchronized void initNetWorkManager() {
        // Guard for the synchronized one-time setup: any later call returns at once, so repeated
        // getter calls build no new domains.
        if (commonDomain != null) {
            return;
        }
        commonDomain = new BBDomain.Builder()
                .setTitle("管理平台")
                .setDevDomain("https://appmanage.development.platform.example/")
                .setDebugDomain("https://appmanage.staging.platform.example/")
                .setPreDomain("https://appmanage.staging.platform.example/")
                .setReleaseDomain("https://appmanage.example/")
                .build();
        accountDomain = new BBDomain.Builder()
                .setTitle("后台")
                .setDevDomain("https://parentapi.development.platform.kidsapp.example/")
                .setDebugDomain("https://parentapi.staging.platform.kidsapp.example/")
                .setPreDomain("https://parentapi.staging.platform.kidsapp.example/")
                .setReleaseDomain("https://parentapi.kidsapp.example/")
                .build();
        userDomain = new BBDomain.Builder()
                .setTitle("用户")
                .setDevDomain("https://userapi.development.platform.kidsapp.example/")
                .setDebugDomain("https://userapi.staging.platform.kidsapp.example/")
                .setPreDomain("https://userapi.staging.platform.kidsapp.example/")
                .setReleaseDomain("https://userapi.kidsapp.example/")
                .build();
        // The default instance and the common one both start from the common domain's URL.
        NetworkManager.getInstance().setBaseUrl(commonDomain.getUrl());
        NetworkManager.getInstance(COMMON_NAME).setBaseUrl(commonDomain.getUrl()).useDefaultConfig();
        NetworkManager.getInstance(ACCOUNT_NAME).setBaseUrl(accountDomain.getUrl()).useDefaultConfig();
        NetworkManager.getInstance(USER_NAME).setBaseUrl(userDomain.getUrl()).useDefaultConfig();
    }

    public static NetworkInstance getNetWorkManager() {
        initNetWorkManager();
        return NetworkManager.getInstance(COMMON_NAME);
    }

    public static NetworkInstance getAccountNetWorkManager() {
        initNetWorkManager();
        return NetworkManager.getInstance(ACCOUNT_NAME);
    }

    public static NetworkInstance getUserNetWorkManager() {
        initNetWorkManager();
        return NetworkManager.getInstance(USER_NAME);
    }

    public static String getCommonBaseUrl() {
        initNetWorkManager();
        return commonDomain.getUrl();
    }

    public static String getCommonUrl(String action) {
        return join(getCommonBaseUrl(), action);
    }

    public static String getAccountBaseUrl() {
        initNetWorkManager();
        return accountDomain.getUrl();
    }

    public static String getAccountUrl(String action) {
        return join(getAccountBaseUrl(), action);
    }

    /**
     * A copy taken under the domains lock, so callers can iterate over it while new domains are
     * being built.
     */
    public static List<BBDomain> getDomainList() {
        synchronized (BBDomain.domains) {
            return new ArrayList<>(BBDomain.domains);
        }
    }

    /**
     * @return the stored global environment (RELEASE, PRE, DEBUG, DEV); RELEASE when none is set
     */
    public static String getDomainState() {
        SharedPreferences prefs = BBDomain.prefs();
        String state = prefs == null ? BBDomain.UNDEFINED : prefs.getString(STATE_KEY, BBDomain.UNDEFINED);
        // Example: when nothing is stored, or there is no app context, the read yields UNDEFINED,
        // which is reported as RELEASE.
        return BBDomain.UNDEFINED.equals(state) ? BBDomain.RELEASE : state;
    }

    /**
     * Stores the global environment; it takes effect on the next start.
     */
    public static void setDomainState(String state) {
        SharedPreferences prefs = BBDomain.prefs();
        if (prefs != null) {
            prefs.edit().putString(STATE_KEY, state).apply();
        }
    }

    /**
     * Forgets the global and every per-domain environment.
     */
    public static void resetDomainState() {
        SharedPreferences prefs = BBDomain.prefs();
        if (prefs != null) {
            // clear drops every key in the file, so the per-domain states go too. Each domain then
            // falls through to the global state and ends at RELEASE.
            prefs.edit().clear().apply();
        }
    }

    /**
     * Joins the two parts with exactly one slash between them: ("a/", "/b") gives "a/b", ("a",
     * "b") gives "a/b" and ("", "b") gives "b". A null action returns the base, and a null base
     * counts as empty.
     */
    static String join(String base, String action) {
        if (base == null) {
            base = "";
        }
        if (action == null) {
            return base;
        }
        if (base.endsWith("/") && action.startsWith("/")) {
            return base + action.substring(1);
        }
        if (!base.isEmpty() && !base.endsWith("/") && !action.startsWith("/")) {
            return base + "/" + action;
        }
        // The remaining cases join the parts unchanged: exactly one side already has the slash, or
        // the base is empty.
        return base + action;
    }
}
