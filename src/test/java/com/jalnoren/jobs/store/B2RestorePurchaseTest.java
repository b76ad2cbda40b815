/*
 * Checks that restoring purchases with nothing owned never succeeds, both when
 * SubscribePayHelper.restorePurchases is called directly and through the page's tv_restore button,
 * which must show a SubscribeResultDialog. After backing out to home, every VIP, unlock and ad
 * flag in AppGlobal must still be false.
 */
package com.jalnoren.jobs.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.jalnoren.base.AppGlobal;
import com.jalnoren.jobs.JobTestBase;
import com.jalnoren.plugins.pao.SubscribePao;
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribePayStatus;
import com.ralbetec.jalnoren.subscribe.helper.SubscribePayHelper;
import com.ralbetec.jalnoren.subscribe.ui.activity.SubscribeActivity;
import com.ralbetec.jalnoren.subscribe.ui.dialog.SubscribeResultDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

/** Job B2: restore purchase with nothing owned stays unpaid; the home-resume refresh keeps every flag false. */
public class B2RestorePurchaseTest extends JobTestBase {

    @Test
    public void nothingOwnedStaysUnpaid() throws Exception {
        startAndAgree();
        driver.settle();
        SubscribePao.toSubscribe("{}", "{}", false);
        Activity page = driver.settle();
        assertEquals(SubscribeActivity.class, page.getClass());

        AtomicReference<SubscribePayStatus> restored = new AtomicReference<>();
        // The callback only stores the status for the poll below.
        SubscribePayHelper.INSTANCE.restorePurchases(page, (status, msg) -> {
            restored.set(status);
            return null;
        });
        // Polls up to 200 times 20 ms, about 4 seconds, until a status arrives.
        for (int i = 0; i < 200 && restored.get() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(restored.get());
        assertNotEquals(SubscribePayStatus.SUCCESS, restored.get());

        driver.tap("tv_restore");
        // The dialog can appear after the tap returns, so this polls up to 100 times 20 ms until
        // the latest dialog is a SubscribeResultDialog.
        for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof SubscribeResultDialog); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        Dialog shown = ShadowDialog.getLatestDialog();
        // The dialog's string form is the failure message, showing what appeared instead.
        assertTrue(String.valueOf(shown), shown instanceof SubscribeResultDialog);

        // The home page's resume refreshed the owned purchases; nothing is owned, so nothing is granted.
        driver.back();
        driver.settle();
        // All four flags must be false after the home page's resume.
        assertFalse(AppGlobal.isSubscribeVip());
        assertFalse(AppGlobal.unLockAll());
        assertFalse(AppGlobal.isJalnorenVip());
        assertFalse(AppGlobal.closeAd());
    }
}
