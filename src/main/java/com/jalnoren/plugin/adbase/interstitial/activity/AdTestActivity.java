/*
 * Opens a test screen that shows a fixed layout and closes itself about three seconds after it is
 * created; the launcher works with or without a calling activity.
 */
package com.jalnoren.plugin.adbase.interstitial.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalnoren.app.App;
import com.jalnoren.base.BaseAppActivity;
import com.jalnoren.plugin.adbase.R;
import com.ralbetec.jalnoren.utils.HandlerUtil;

public class AdTestActivity extends BaseAppActivity {
    
    public static void toActivity(Activity activity) {
        Context context;
        if (activity == null) {
            context = App.get();
        } else {
            context = activity;
        }
        Intent intent = new Intent(context, AdTestActivity.class);
        // Without an activity, the application context starts the screen, and Android requires
        // FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity context.
        if (activity == null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    protected View initContentView() {
        return View.inflate(this, R.layout.adbase_activity_overseas_interstitial_test, null);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish is scheduled with a 3000 ms delay, so the screen dismisses itself without user
        // action.
        HandlerUtil.postTaskDelay(this::finish,3000L);
    }
}
