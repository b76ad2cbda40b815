/*
 * Parent-centre interstitial ad driven by its host. The host checks whether loading is allowed,
 * loads with a callback and shows into a root view. It also forwards resume, pause, audio release
 * and close.
 */
package com.jalnoren.plugins.interfaces;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

/**
 * 家长中心插屏广告
 */
public interface IAdParentCenterInsert {

    boolean isAdParentCenterInsertCanLoad();

    void loadAdParentCenterInsert(IWeMediaCallback callback);

    void showAdParentCenterInsert(ViewGroup rootView);

    void parentCenterInsertReleaseAudio();

    void parentCenterInsertOnResume(Activity activity);

    void parentCenterInsertOnPause(Activity activity);

    void closeParentCenterInsert(Context context);
}
