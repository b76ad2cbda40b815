/*
 * Recreating the home must not end the process, while a locale change must start the splash
 * activity again. Process ends are trapped so that both can be observed inside the test.
 */
package com.jalnoren.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import com.jalnoren.app.App;
import com.ralbetec.jalnoren.SplashAct;
import com.ralbetec.jalnoren.main.receiver.LocaleChangeReceiver;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import com.jalnoren.jobs.JobTestBase;

import org.junit.Test;

/** Job S6: a language change restarts the app. */
public class S6RestartTest extends JobTestBase {

    @Test
    public void languageChangeRestartsTheApp() {
        Activity home = startAndAgree();
        // Trapped first, so any process end in the steps below is caught and reported by
        // endsProcess rather than stopping the test.
        trapExit();
        // Turning the phone recreates the home screen: the app goes on.
        assertFalse(endsProcess(home::recreate));
        // The result is not checked; the test needs only the started activity recorded below.
        endsProcess(() -> new LocaleChangeReceiver().onReceive(App.get(), new Intent(Intent.ACTION_LOCALE_CHANGED)));
        // The next activity started from the application must be the splash screen.
        Intent restart = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(restart);
        assertEquals(SplashAct.class.getName(), restart.getComponent().getClassName());
    }
}
