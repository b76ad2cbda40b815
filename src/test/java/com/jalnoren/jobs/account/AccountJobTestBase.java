/*
 * Shared base for the account job tests. App callbacks record strings in an event list, and
 * waitFor lets requests and the main looper run until a condition holds. It also counts SMS code
 * requests seen by the backend, signs in by SMS, and finds a dialog's text fields.
 */
package com.jalnoren.jobs.account;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.jalnoren.jobs.JobTestBase;
import com.ralbetec.jalnoren.account.babybusui.R;
import com.ralbetec.jalnoren.account.jalnoren.business.LoginBusiness;
import com.ralbetec.jalnoren.account.jalnoren.business.SmsCodeBusiness;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import stubs.backend.AccountHandlers;

/** What the account job tests share: the app's callbacks noted as events, waiting for the stand-in's answers. */
abstract class AccountJobTestBase extends JobTestBase {
    /**
     * A fresh list per test, since JUnit builds a new instance for each test method.
     */
    protected final List<String> events = new ArrayList<>();

    /**
     * Returns Unit so it can be the body of Kotlin callbacks expecting a Unit result.
     */
    protected Unit note(String event) {
        events.add(event);
        return Unit.INSTANCE;
    }

    /** Lets the app's requests and main looper run until done holds (about 6 s at most). */
    protected void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 40 rounds of 150 ms sleep plus settle, about 6 s.
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
            Thread.sleep(150);
            driver.settle();
        }
        // The failure message is the event list, showing what did happen.
        assertTrue(events.toString(), done.getAsBoolean());
    }

    protected void waitFor(String event) throws InterruptedException {
        waitFor(() -> events.contains(event));
    }

    protected long smsSent() {
        // Counts over every request of the test, so callers compare with an earlier count.
        return backend.requests().stream().filter(r -> r.path.endsWith("CaptchaApi/SendSmsCaptcha")).count();
    }

    /** Signs in through the account business: the stand-in sends its code, the login uses it. */
    protected void signIn(String phone) throws InterruptedException {
        // Taking a baseline means the wait needs a new code request, not one from an earlier step.
        long sent = smsSent();
        SmsCodeBusiness.INSTANCE.sendCode(phone, 1, null, null);
        waitFor(() -> smsSent() > sent);
        LoginBusiness.INSTANCE.smsLogin(phone, AccountHandlers.SMS_CODE, () -> note("in"), msg -> note(msg));
        waitFor("in");
    }

    /** The text field of a login dialog's input view. */
    protected static EditText input(Dialog d, int id) {
        return d.findViewById(id).findViewById(R.id.etContent);
    }
}
