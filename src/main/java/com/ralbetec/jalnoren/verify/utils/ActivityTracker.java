/*
 * A single shared instance turns gate sound events into calls on the inherited VerifyHelper
 * player. Question voices play the raw id they are given, while the wrong, right and refresh
 * effects use fixed raw resources with the application as context. markResumed forwards to resume
 * and dismissVerify to release, following the screen's lifecycle.
 */
package com.ralbetec.jalnoren.verify.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.ralbetec.jalnoren.verify.R;
import com.ralbetec.jalnoren.verify.hqy.utils.VerifyHelper;

/**
 * Sounds of the gate screens (voice, right, wrong, refresh), paused and resumed with the screen;
 * the single player is {@link VerifyHelper}'s.
 */
public class ActivityTracker extends VerifyHelper {

    private static final ActivityTracker INSTANCE = new ActivityTracker();

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public void markResumed() {
        resume();
    }

    /**
     * The gate is being closed by the user: its sound stops.
     */
    public void dismissVerify(Activity activity) {
        release();
    }

    public void playVoice(int voiceId, Context context) {
        play(voiceId, context);
    }

    /**
     * Plays the question's voice once the screen is up.
     */
    public void startAvoidVerify(int voiceId, Context context) {
        // Plays exactly as playVoice does, with the same id and context.
        play(voiceId, context);
    }

    public void playWrong(Application application) {
        play(R.raw.verify_effect_wrong, application);
    }

    public void playCorrect(Application application) {
        play(R.raw.verify_effect_right, application);
    }

    public void playRefresh(Application application) {
        play(R.raw.verify_effect_refresh, application);
    }
}
