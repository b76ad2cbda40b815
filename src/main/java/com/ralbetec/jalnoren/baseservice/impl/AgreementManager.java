/*
 * A singleton front for the agreement pages. showAgreement and showAgreementByUrl return a Builder
 * that collects the agreement type, view type, title, colours, orientation, request code, url or
 * path and cache flag. show(activity) hands the whole Builder to AgreementLauncher, which reads it
 * back through the getters. enableUserInfo writes one flag through AgreementSpUtil, and
 * updateAgreement makes AgreementController's two update calls in order.
 */
package com.ralbetec.jalnoren.baseservice.impl;

import android.app.Activity;
import android.content.res.Configuration;

import com.ralbetec.jalnoren.agreement.core.common.AgreementConfig2;
import com.ralbetec.jalnoren.agreement.core.common.AgreementLauncher;
import com.ralbetec.jalnoren.agreement.core.common.AgreementSpUtil;
import com.ralbetec.jalnoren.agreement.core.manager.AgreementController;

/**
 * Entry to the agreement pages: a {@link Builder} describes the page (which agreement, how it is
 * shown) and {@link Builder#show} opens it.
 */
public class AgreementManager {

    /** Agreement types: 0 a page given by url/path, 1 privacy policy, 2 user agreement. */
    public static final int TYPE_URL = 0;
    public static final int TYPE_PRIVACY = 1;
    public static final int TYPE_USER = 2;

    /** View types: 0 page with a title bar, 1 confirmation dialog, 2 web page, 3 permission dialog. */
    public static final int VIEW_TITLE = 0;
    public static final int VIEW_CONFIRMATION = 1;
    public static final int VIEW_WEB = 2;
    public static final int VIEW_PERMISSION = 3;

    private static final AgreementManager INSTANCE = new AgreementManager();

    public static AgreementManager get() {
        return INSTANCE;
    }

    /** A page of the given agreement type. */
    public Builder showAgreement(int agreementType) {
        return new Builder(agreementType);
    }

    /** A page showing the given address. */
    public Builder showAgreementByUrl(String url) {
        // Same as showAgreement(TYPE_URL).setUrl(url); the url is stored without checks, null
        // included.
        return new Builder(TYPE_URL).setUrl(url);
    }

    /** Whether personal information may be collected (the privacy policy was accepted). */
    public void enableUserInfo(boolean enable) {
        // The flag goes under AgreementConfig2's enableUserInfoKey, the one key this class writes.
        AgreementSpUtil.instance.putBoolean(AgreementConfig2.ProtocolSpKeys.enableUserInfoKey, enable);
    }

    /** Drops agreement copies of an older app version and asks the server for newer ones. */
    public void updateAgreement() {
        AgreementController.INSTANCE.initUpdateInfo();
        AgreementController.INSTANCE.checkUpdate();
    }

    public static class Builder {
        private int agreementType;
        /**
         * Defaults: a title-bar page, orientation 0 (Configuration.ORIENTATION_UNDEFINED), request
         * code -1 and no cache.
         */
        private int viewType = VIEW_TITLE;
        private String title;
        private int orientation = 0;
        private int requestCode = -1;
        private String url;
        private String path;
        /**
         * useWideViewPort, jumpLinkBySystemBrowser, confirmStr and cancelStr have no setter here,
         * so the launcher always reads true, false, null and null.
         */
        private boolean useWideViewPort = true;
        private boolean jumpLinkBySystemBrowser = false;
        private String confirmStr;
        private String cancelStr;
        /**
         * Both colours stay 0 unless asTitleView(String, int, int) sets them; that overload is
         * their only setter.
         */
        private int titleColor = 0;
        private int titleBarColor = 0;
        private boolean isCache = false;

        public Builder() {
            // With no argument the page is a TYPE_URL page.
            this(TYPE_URL);
        }

        public Builder(int agreementType) {
            this.agreementType = agreementType;
        }

        /** Shown as a page with a title bar. */
        public Builder asTitleView() {
            viewType = VIEW_TITLE;
            return this;
        }

        /**
         * Also sets the view type back to VIEW_TITLE, so it overrides an earlier setViewType;
         * whichever of the two is called last wins.
         */
        public Builder asTitleView(String title) {
            viewType = VIEW_TITLE;
            this.title = title;
            return this;
        }

        public Builder asTitleView(String title, int titleColor, int titleBarColor) {
            viewType = VIEW_TITLE;
            this.title = title;
            this.titleColor = titleColor;
            this.titleBarColor = titleBarColor;
            return this;
        }

        /**
         * Takes any int, with no check against the VIEW_ constants.
         */
        public Builder setViewType(int viewType) {
            this.viewType = viewType;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setCache(boolean cache) {
            this.isCache = cache;
            return this;
        }

        public Builder setScreenLandscape() {
            // Later calls override earlier ones: setScreenLandscape followed by setScreenPortrait
            // leaves ORIENTATION_PORTRAIT.
            orientation = Configuration.ORIENTATION_LANDSCAPE;
            return this;
        }

        public Builder setScreenPortrait() {
            orientation = Configuration.ORIENTATION_PORTRAIT;
            return this;
        }

        /**
         * Opens the page; false if there is nothing to show for this agreement.
         */
        public boolean show(Activity activity) {
            // A null activity returns false without reaching AgreementLauncher.
            if (activity == null) {
                return false;
            }
            // The launcher's boolean is returned as it is.
            return AgreementLauncher.INSTANCE.showAgreement(activity, this);
        }

        public int getAgreementType() {
            return agreementType;
        }

        public int getViewType() {
            return viewType;
        }

        public String getTitle() {
            return title;
        }

        public int getOrientation() {
            return orientation;
        }

        public int getRequestCode() {
            return requestCode;
        }

        public String getUrl() {
            return url;
        }

        public String getPath() {
            return path;
        }

        public boolean getUseWideViewPort() {
            return useWideViewPort;
        }

        public boolean isJumpLinkBySystemBrowser() {
            return jumpLinkBySystemBrowser;
        }

        public String getConfirmStr() {
            return confirmStr;
        }

        public String getCancelStr() {
            return cancelStr;
        }

        public int getTitleColor() {
            return titleColor;
        }

        public int getTitleBarColor() {
            return titleBarColor;
        }

        public boolean getIsCache() {
            return isCache;
        }
    }
}
