/*
 * Callbacks tied to the home page activity's create, resume, pause and destroy, plus
 * onHomePageShow, which carries only a visibility flag and no activity.
 */
package com.ralbetec.jalnoren.baseservice.interfaces;

import android.app.Activity;
import android.os.Bundle;

/**
 * Home page lifecycle, sent by BaseMainActivity to the modules.
 */
public interface IBBHomePageLifecycle {

    void onHomePageCreate(Activity activity, Bundle savedInstanceState);

    void onHomePageResume(Activity activity);

    void onHomePagePause(Activity activity);

    void onHomePageDestroy(Activity activity);

    void onHomePageShow(boolean isShow);
}
