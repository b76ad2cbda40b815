/*
 * Holds one backend's URLs per environment and picks one in getUrl. A lock wins first, then the
 * state stored for this domain, then BBNetWorkHelper's global state; any unknown value falls to
 * release. Every built domain is also added to the shared domains list, which callers read under
 * the list's own lock. Per-domain states share one preferences file with the global state, under
 * keys prefixed "domain_state_".
 */
package com.ralbetec.jalnoren.baseservice.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.bbnetwork.BackendUrl;

import java.util.ArrayList;
import java.util.List;

/**
 * A backend domain with one URL per environment (release, pre-release, debug, dev). The
 * environment is the domain's own stored state, else the global one (BBNetWorkHelper), else
 * release. A locked domain keeps the URL it had when locked.
 */
public class BBDomain {
    static final String RELEASE = "RELEASE";
    static final String PRE = "PRE";
    static final String DEBUG = "DEBUG";
    static final String DEV = "DEV";
    static final String UNDEFINED = "UNDEFINED";
    static final String PREFS = "bb_network_domain";

    /**
     * Every domain from Builder.build, in build order, guarded by synchronizing on the list
     * itself. Each build call adds an entry, even when the settings repeat an earlier one.
     */
    static final List<BBDomain> domains = new ArrayList<>();

    private String title;
    private String tag;
    private String devUrl;
    private String debugUrl;
    private String preUrl;
    private String releaseUrl;
    private String lockedUrl;

    private BBDomain() {
    }

    public String getTitle() {
        return title;
    }

    /**
     * Dev, debug and pre URLs fall back to the release URL when left empty, then pass through
     * BackendUrl.apply just as the release URL does.
     */
    public String getDevUrl() {
        return BackendUrl.apply(orRelease(devUrl));
    }

    public String getDebugUrl() {
        return BackendUrl.apply(orRelease(debugUrl));
    }

    public String getPreUrl() {
        return BackendUrl.apply(orRelease(preUrl));
    }

    public String getReleaseUrl() {
        return BackendUrl.apply(releaseUrl);
    }

    /**
     * @return the URL of the current environment
     */
    public String getUrl() {
        if (lockedUrl != null) {
            return lockedUrl;
        }
        // Example: with the domain's own state UNDEFINED, the global state PRE and no pre URL set,
        // the switch takes PRE, and getPreUrl returns the release URL through BackendUrl.apply.
        String state = getDomainState();
        if (UNDEFINED.equals(state)) {
            state = BBNetWorkHelper.getDomainState();
        }
        switch (state) {
            case DEV:
                return getDevUrl();
            case DEBUG:
                return getDebugUrl();
            case PRE:
                return getPreUrl();
            default:
                return getReleaseUrl();
        }
    }

    /**
     * Fixes the URL of the current environment for the rest of the process.
     */
    public void lock() {
        // Cleared first so that getUrl computes the URL afresh instead of returning an earlier
        // lock.
        lockedUrl = null;
        lockedUrl = getUrl();
    }

    /**
     * @return this domain's own stored environment, or UNDEFINED when it follows the global one
     */
    public String getDomainState() {
        SharedPreferences prefs = prefs();
        // Without an app context the domain reports UNDEFINED, and so it follows the global state.
        return prefs == null ? UNDEFINED : prefs.getString(key(), UNDEFINED);
    }

    /**
     * Stores this domain's own environment; it takes effect on the next start.
     */
    public void setDomainState(String state) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(key(), state).apply();
        }
    }

    private String key() {
        // The tag names the key when it is set, else the title. Example: title "X" with no tag
        // gives "domain_state_X".
        return "domain_state_" + (TextUtils.isEmpty(tag) ? title : tag);
    }

    private String orRelease(String url) {
        return TextUtils.isEmpty(url) ? releaseUrl : url;
    }

    static SharedPreferences prefs() {
        Context context = BBHelper.getAppContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static class Builder {
        private final BBDomain domain = new BBDomain();

        public Builder setTitle(String title) {
            domain.title = title;
            return this;
        }

        /**
         * The title is filled from the tag only if none was set, and a later setTitle still
         * replaces it.
         */
        public Builder setTag(String tag) {
            domain.tag = tag;
            if (domain.title == null) {
                domain.title = tag;
            }
            return this;
        }

        public Builder setDevDomain(String url) {
            domain.devUrl = url;
            return this;
        }

        public Builder setDebugDomain(String url) {
            domain.debugUrl = url;
            return this;
        }

        public Builder setPreDomain(String url) {
            domain.preUrl = url;
            return this;
        }

        public Builder setReleaseDomain(String url) {
            domain.releaseUrl = url;
            return this;
        }

        public BBDomain build() {
            synchronized (domains) {
                domains.add(domain);
            }
            return domain;
        }
    }
}
