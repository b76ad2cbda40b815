/*
 * Runs one long account scenario in which each step relies on state left by the step before. The
 * signed-in user starts with no password, the dialog sets one, and logout clears the session. Only
 * the password set earlier logs back in, and then baby info is saved and a code is exchanged.
 * Callbacks record text with note, and the test blocks in waitFor until that text appears, so each
 * asynchronous step finishes before the next starts. The last steps check toasts and compare drawn
 * bitmaps instead of waiting on callbacks.
 */
package com.jalnoren.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.jalnoren.plugin.account.activity.HomeUpdateBabyInfoDialog;
import com.jalnoren.plugin.account.activity.MembersExchangeCodeActivity;

import com.ralbetec.jalnoren.account.babybusui.R;
import com.ralbetec.jalnoren.account.babybusui.login.general.GeneralInputView;
import com.ralbetec.jalnoren.account.base.AccountManager;
import com.ralbetec.jalnoren.account.base.bean.BabyInfoBean;
import com.ralbetec.jalnoren.account.base.interfaces.ILogoutListener;
import com.ralbetec.jalnoren.account.base.interfaces.ISetupPasswordListener;
import com.ralbetec.jalnoren.account.jalnoren.business.BabyInfoBusiness;
import com.ralbetec.jalnoren.account.jalnoren.business.LoginBusiness;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import kotlin.Unit;
import stubs.backend.AccountHandlers;

/**
 * Job A3: set a password (dialog), log out (dialog), sign in by password, save the baby info, exchange a member code
 * (on mobile data), all through the stand-in; pick the baby's sex on the baby info page.
 */
public class A3AccountActionsTest extends AccountJobTestBase {
    private static final String PHONE = "13900000001";

    @Test
    public void passwordLogoutPasswordLoginBabyInfoAndMemberCode() throws Exception {
        Activity home = startAndAgree();
        signIn(PHONE);
        // Checked first so that the later password login shows the dialog, not some earlier state,
        // gave the account its password.
        assertTrue(AccountManager.getUserData().isNotSetPassword());

        AccountManager.getAccountUI().showSetupPasswordDialog(home, 2, new Listener("password set"));
        driver.settle();
        Dialog setup = ShadowDialog.getLatestDialog();
        ((GeneralInputView) setup.findViewById(R.id.vCode)).getRightView().performClick();
        // Waiting for the second sent code makes sure the code request has gone out before the
        // code is typed and the form is confirmed.
        waitFor(() -> smsSent() == 2);
        input(setup, R.id.vCode).setText(AccountHandlers.SMS_CODE);
        input(setup, R.id.vNewPwd).setText("abc12345");
        setup.findViewById(R.id.tvConfirm).performClick();
        // The listener notes "password set" only from success, while a failure notes the server's
        // message instead, so this wait does not pass on a failed setup.
        waitFor("password set");

        AccountManager.getAccountUI().showLogoutDialog(home, 2, new Listener("out"));
        driver.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor("out");
        assertFalse(AccountManager.getUserData().isLogin());

        // the password the dialog set is now the account's: a wrong one gets the server's error
        LoginBusiness.INSTANCE.login(PHONE, "wrong123", () -> note("in again"), msg -> note(msg), () -> Unit.INSTANCE);
        waitFor("密码错误，请重新输入");
        LoginBusiness.INSTANCE.login(PHONE, "abc12345", () -> note("in again"), msg -> note(msg), () -> Unit.INSTANCE);
        waitFor("in again");
        assertEquals(PHONE, AccountManager.getUserData().getPhone());

        BabyInfoBean baby = new BabyInfoBean();
        baby.setName("小米");
        baby.setSex(BabyInfoBean.SEX_GIRL);
        baby.setBirthday(1700000000L);
        BabyInfoBusiness.INSTANCE.updateBabyInfo(baby, () -> note("baby saved"), (code, msg) -> note(msg));
        waitFor("baby saved");
        assertEquals("小米", BabyInfoBusiness.INSTANCE.getBabyInfo().getName());
        // Besides the local copy read back above, this checks that the save reached the server,
        // matched by the request path.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.endsWith("BabyInfo/AddBabyInfo")));

        // on mobile data (the test device's network) the code goes to the server, which answers that no code is valid
        home.startActivity(new Intent(home, MembersExchangeCodeActivity.class));
        driver.settle();
        ((EditText) driver.shown("et_code")).setText("VIP2024");
        driver.tap("btn_exchange");
        // The exchange result shows up only as a toast, so the wait polls the latest toast text.
        waitFor(() -> "兑换码无效或已被使用".equals(ShadowToast.getTextOfLatestToast()));

        // the baby info page: a picked boy shows the boy's picked picture, a picked girl his unpicked one
        home.startActivity(new Intent(home, HomeUpdateBabyInfoDialog.class));
        driver.settle();
        driver.tap("lin_baby_male");
        assertTrue(showsPicture("img_baby_male", com.jalnoren.plugin.account.R.mipmap.boy_click));
        driver.tap("lin_baby_female");
        // Only the boy's image is checked, so picking the girl must switch that image back to its
        // unpicked picture.
        assertTrue(showsPicture("img_baby_male", com.jalnoren.plugin.account.R.mipmap.boy_unclick));
    }

    /**
     * Compares the shown bitmap's pixels with a fresh decode of the resource. A drawable that is
     * not a BitmapDrawable throws ClassCastException rather than returning false.
     */
    private boolean showsPicture(String view, int picture) {
        ImageView image = (ImageView) driver.shown(view);
        return ((BitmapDrawable) image.getDrawable()).getBitmap()
                .sameAs(BitmapFactory.decodeResource(image.getResources(), picture));
    }

    /**
     * One class serves both dialogs' listener interfaces. Show and dismiss do nothing because the
     * test waits only on the success or failure notes.
     */
    private class Listener implements ISetupPasswordListener, ILogoutListener {
        private final String event;

        Listener(String event) {
            this.event = event;
        }

        @Override
        public void success() {
            note(event);
        }

        @Override
        public void fail(String msg) {
            note(msg);
        }

        @Override
        public void show() {
        }

        @Override
        public void dismiss() {
        }
    }
}
