package com.jalnoren.jobs.account;

import static org.junit.Assert.assertEquals;

import com.jalnoren.jobs.JobTestBase;
import com.ralbetec.jalnoren.account.jalnoren.business.LoginBusiness;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** Job A2 (business part; the login dialogs are not in the build): a wrong SMS code shows the server's error. */
public class A2WrongSmsCodeTest extends JobTestBase {

    @Test
    public void wrongSmsCodeReportsTheServersError() throws Exception {
        startAndAgree();
        List<String> results = new ArrayList<>();
        LoginBusiness.INSTANCE.smsLogin("13800000000", "654321",
                () -> { results.add("success"); return Unit.INSTANCE; },
                msg -> { results.add(msg); return Unit.INSTANCE; });
        for (int i = 0; i < 20 && results.isEmpty(); i++) {
            Thread.sleep(250);
            driver.settle();
        }
        assertEquals(1, results.size());
        // the message is the backend stand-in's own, so the error came from the server
        assertEquals("验证码错误，请重新输入", results.get(0));
    }
}
