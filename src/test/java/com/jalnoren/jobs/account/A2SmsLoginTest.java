/*
 * Walks the login dialogs against the backend. It opens the QR dialog, switches to SMS, sends a
 * code, tries a wrong code and then the backend's code, and checks the phone saved. Then it logs
 * out and reopens login: the QR dialog keeps polling until the backend reports a scan, which signs
 * in without a phone.
 */
package com.jalnoren.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import com.ralbetec.jalnoren.account.babybusui.R;
import com.ralbetec.jalnoren.account.babybusui.login.general.GeneralInputView;
import com.ralbetec.jalnoren.account.babybusui.login.general.GeneralLoginSmsDialog;
import com.ralbetec.jalnoren.account.babybusui.login.general.LoginQrWechatDialog;
import com.ralbetec.jalnoren.account.base.AccountManager;
import com.ralbetec.jalnoren.account.base.interfaces.ILoginListener;
import com.ralbetec.jalnoren.account.jalnoren.business.LoginBusiness;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.AccountHandlers;

/** Job A2: the login dialog (QR code first, then SMS): a wrong code shows the server's error, the stand-in's code signs in; the QR code signs in once scanned. */
public class A2SmsLoginTest extends AccountJobTestBase {

    /**
     * Set only by the login listener's success; the test resets it before the second login so the
     * wait sees the QR sign-in.
     */
    private boolean signedIn;

    private void openLogin(Activity home) {
        AccountManager.login().setStyle(1).setListener(new ILoginListener() {
            @Override
            public void success() {
                signedIn = true;
            }
        }).start(home);
        // Lets the dialog that start opens appear before ShadowDialog is asked for it.
        driver.settle();
    }

    @Test
    public void smsThenQrLoginThroughTheDialog() throws Exception {
        Activity home = startAndAgree();
        openLogin(home);
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr instanceof LoginQrWechatDialog);
        // the first login method under the QR code is SMS
        ((ViewGroup) qr.findViewById(R.id.llLoginMethod)).getChildAt(0).performClick();
        driver.settle();
        Dialog sms = ShadowDialog.getLatestDialog();
        assertTrue(sms instanceof GeneralLoginSmsDialog);

        // Ticks the agreement box inside the dialog before any code is asked for.
        sms.findViewById(R.id.vAgreement).findViewById(R.id.vClick).performClick();
        input(sms, R.id.vPhone).setText("13800000000");
        ((GeneralInputView) sms.findViewById(R.id.vCode)).getRightView().performClick();
        waitFor(() -> smsSent() == 1);

        input(sms, R.id.vCode).setText("654321");
        sms.findViewById(R.id.tvConfirm).performClick();
        // The wrong code must produce the server's error text as a toast without signing in.
        waitFor(() -> "验证码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(signedIn || AccountManager.getUserData().isLogin());

        input(sms, R.id.vCode).setText(AccountHandlers.SMS_CODE);
        sms.findViewById(R.id.tvConfirm).performClick();
        waitFor(() -> signedIn);
        assertTrue(AccountManager.getUserData().isLogin());
        assertEquals("13800000000", AccountManager.getUserData().getPhone());

        // logged out, the QR code dialog polls until the stand-in reports the code scanned
        LoginBusiness.INSTANCE.logout(() -> note("out"), msg -> note(msg));
        waitFor("out");
        // Cleared so that the next wait is satisfied only by the QR code sign-in.
        signedIn = false;
        openLogin(home);
        waitFor(() -> signedIn);
        // More result polls than AccountHandlers.QR_POLLS_BEFORE_SCAN show the dialog kept asking
        // through the unscanned replies.
        assertTrue(backend.requests().stream().filter(r -> r.path.endsWith("OAuthApi/GetQRCodeLoginResult")).count()
                > AccountHandlers.QR_POLLS_BEFORE_SCAN);
        assertTrue(AccountManager.getUserData().isLogin());
        // A QR code sign-in leaves the phone empty.
        assertEquals("", AccountManager.getUserData().getPhone());
    }
}
