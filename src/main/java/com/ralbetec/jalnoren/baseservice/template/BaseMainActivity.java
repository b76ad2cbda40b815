/*
 * The module calls come after super in create, resume and pause, but before super in destroy, so
 * modules always see a live activity.
 */
package com.ralbetec.jalnoren.baseservice.template;

import android.os.Bundle;

import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.baseservice.homepage.HomePageShowManager;

/**
 * Base of the home screen. It tells the modules of the home page's create, resume, pause and
 * destroy, and on the first resume runs the home-show interceptors before the home page is
 * reported shown.
 */
public abstract class BaseMainActivity extends BaseActivity {

    /**
     * True until the first onResume, which lets HomePageShowManager tell the first showing apart
     * from a later return to this screen.
     */
    private boolean isFirstShow = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppModuleManager.get().onHomePageCreate(this, savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppModuleManager.get().onHomePageResume(this);
        // The flag is read and cleared before dispatch, so any later onResume sees false even if
        // this dispatch has not finished yet.
        final boolean isFirst = isFirstShow;
        isFirstShow = false;
        final Bundle bundle = getIntent() == null ? null : getIntent().getExtras();
        // The runnable returns early if the activity is finishing. Otherwise it calls showHomePage
        // with needWait false, ignores its result, and then reports the page shown.
        HomePageShowManager.dispatch(isFirst, bundle, new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                showHomePage(false, bundle);
                AppModuleManager.get().onHomePageShow(true);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppModuleManager.get().onHomePagePause(this);
    }

    @Override
    protected void onDestroy() {
        AppModuleManager.get().onHomePageDestroy(this);
        super.onDestroy();
    }

    /**
     * Called when no interceptor holds the home page any more.
     *
     * @param needWait whether the page should wait before showing its content
     * @return true if the page has shown itself
     */
    public abstract boolean showHomePage(boolean needWait, Bundle bundle);
}
