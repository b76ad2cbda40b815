/*
 * Opens the subscription page through SubscribePao and checks it shows the no-ads welfare text and
 * a non-empty banner list. It then runs SubscribePayHelper.payWithParentCheck twice. The first
 * call, with true as the last argument and an empty bean, must open ImageVerifyActivity, and
 * backing out of it must report VERIFY_FAIL. The second call, with false and a monthly SKU, must
 * end in a status other than SUCCESS. Neither call may grant VIP or ad removal.
 */
package com.jalnoren.jobs.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoren.base.AppGlobal;
import com.jalnoren.jobs.JobTestBase;
import com.jalnoren.plugins.pao.SubscribePao;
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribePayStatus;
import com.ralbetec.jalnoren.subscribe.bean.SubscribePayBean;
import com.ralbetec.jalnoren.subscribe.helper.SubscribePayHelper;
import com.ralbetec.jalnoren.subscribe.ui.activity.SubscribeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** Job B1: the subscription page shows banners and welfare list; a purchase attempt ends unpaid. */
public class B1SubscribePageTest extends JobTestBase {

    @Test
    public void pageOpensAndPurchaseStaysUnpaid() throws Exception {
        startAndAgree();
        driver.settle();
        SubscribePao.toSubscribe("{}", "{}", false);
        Activity page = driver.settle();
        assertEquals(SubscribeActivity.class, page.getClass());
        String screen = driver.screen();
        assertTrue(screen, screen.contains("#tv_welfare \"No ads\""));
        // The banner list's id is looked up by name at runtime from the page's own resources and
        // package.
        RecyclerView banners = page.findViewById(page.getResources().getIdentifier("rv_banner", "id", page.getPackageName()));
        assertTrue(banners.getAdapter().getItemCount() > 0);

        AtomicReference<SubscribePayStatus> gate = new AtomicReference<>();
        // The callback only records the status; returning null satisfies the callback's return
        // type.
        SubscribePayHelper.INSTANCE.payWithParentCheck((AppCompatActivity) page, new SubscribePayBean(), (status, msg) -> {
            gate.set(status);
            return null;
        }, true);
        // With true as the last argument, the call opens ImageVerifyActivity.
        assertEquals("ImageVerifyActivity", driver.settle().getClass().getSimpleName());
        // Backing out of the gate (after its one-second guard against taps carried over from
        // opening) reports VERIFY_FAIL, and no purchase starts.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        driver.back();
        // Backing out must report VERIFY_FAIL and leave the subscription page on top.
        assertEquals(SubscribePayStatus.VERIFY_FAIL, gate.get());
        assertEquals(SubscribeActivity.class, driver.top().getClass());

        AtomicReference<SubscribePayStatus> paid = new AtomicReference<>();
        SubscribePayBean bean = new SubscribePayBean();
        bean.setSku("subscribe_vip_month");
        SubscribePayHelper.INSTANCE.payWithParentCheck((AppCompatActivity) page, bean, (status, msg) -> {
            paid.set(status);
            return null;
        }, false);
        // Polls up to 200 times 20 ms, about 4 seconds, idling the looper until the callback
        // reports a status.
        for (int i = 0; i < 200 && paid.get() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(paid.get());
        // Any status other than SUCCESS passes, as long as the flags below stay false.
        assertNotEquals(SubscribePayStatus.SUCCESS, paid.get());
        assertFalse(AppGlobal.isSubscribeVip());
        assertFalse(AppGlobal.closeAd());
    }
}
