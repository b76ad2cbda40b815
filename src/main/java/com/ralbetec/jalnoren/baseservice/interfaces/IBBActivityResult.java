/*
 * One method shaped like Activity.onActivityResult, with the receiving activity added as the first
 * argument so one listener can serve many screens.
 */
package com.ralbetec.jalnoren.baseservice.interfaces;

import android.app.Activity;
import android.content.Intent;

/**
 * Activity results of the app's screens, sent to the modules that ask for them.
 */
public interface IBBActivityResult {

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
