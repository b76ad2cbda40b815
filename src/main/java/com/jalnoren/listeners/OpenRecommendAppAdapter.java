/*
 * Gives every recommended-app download, market and install callback an empty body, so a subclass
 * overrides only the events it needs.
 */
package com.jalnoren.listeners;

import com.jalnoren.bean.OpenAppBean;

public class OpenRecommendAppAdapter implements IOpenRecommendAppListener {
    @Override
    public void download(OpenAppBean bi) {

    }

    @Override
    public void isUseTraffic(OpenAppBean bi) {

    }

    @Override
    public void isNoNetActive(OpenAppBean bi) {

    }

    @Override
    public void isStartToDownloadApkOrOpenMarket(OpenAppBean bi) {

    }

    @Override
    public void downloadComplete(OpenAppBean bi) {

    }

    @Override
    public void install(OpenAppBean bi) {

    }

    @Override
    public void installComplete(OpenAppBean bi) {

    }

    /**
     * Opening the Google market and opening another market are separate events, so a subclass that
     * tracks market opens must override both.
     */
    @Override
    public void openGoogleMarket(OpenAppBean bi) {

    }

    @Override
    public void openMarket(OpenAppBean bi) {

    }

    @Override
    public void launchApp(OpenAppBean bi) {

    }

    @Override
    public void installLocalApp(OpenAppBean bi) {

    }

}
