/*
 * Drives a download through low storage. The home's first pack card is touched on mobile data with
 * 150 MB reported free, the parental gate is passed by clicking every right answer, and
 * WorldCleanDialog must then show. Confirming must delete the pack set up as unused for 8 days,
 * both its folder and its saved LocalPackInfo. The tapped pack's zip must then be requested.
 */
package com.jalnoren.jobs.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.jalnoren.base.AppGlobal;
import com.jalnoren.jobs.JobTestBase;
import com.jalnoren.widget.WorldCleanDialog;
import com.ralbetec.jalnoren.main.activity.BBMainActivity;
import com.ralbetec.jalnoren.packmanager.data.LocalPackInfo;
import com.ralbetec.jalnoren.packmanager.data.PackDataManager;
import com.ralbetec.jalnoren.verify.activity.image.ImageVerifyActivity;
import com.ralbetec.jalnoren.verify.hqy.bean.AnswerItem;
import com.ralbetec.jalnoren.verify.repository.AnswerIds;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Job H9, storage part: in the international app with the remote config's clean switch on, a
 * download with less than 200 MB free offers to delete packs unused for 7 days or more
 * (WorldCleanManager), here after the mobile-data parental gate; confirming deletes them and the
 * download goes on.
 */
public class H9StorageCleanTest extends JobTestBase {

    @Test
    public void lowStorageOffersToDeleteOldPacksThenDownloads() throws Exception {
        H1HomeColumnsTest.servePacks(served);
        startAndAgree();
        H1HomeColumnsTest.awaitServedColumns();
        driver.tap("mask_focus_box");
        BBMainActivity home = (BBMainActivity) driver.top();

        // On mobile data, 150 MB free; the clean switch (world_game_clean_switch), which the
        // remote-config stand-in has no server to turn on.
        ShadowStatFs.registerStats(home.getExternalFilesDir(null), 100_000, 38_400, 38_400);
        // Set on the shared config object before the tap that leads to the storage check.
        AppGlobal.commonNetConfig.worldGameCleanSwitch = true;
        // A pack installed 8 days ago and not opened since.
        File old = new File(home.getFilesDir(), "oldpack");
        new File(old, "res").mkdirs();
        // 4096 zero bytes give the pack real content to delete, matching the total size saved
        // below.
        Files.write(new File(old, "res/main.txt").toPath(), new byte[4096]);
        LocalPackInfo info = new LocalPackInfo();
        info.setKey("oldpack");
        info.setRootPath(old.getPath());
        info.setResourcePath(new File(old, "res").getPath());
        info.setTotalSize(4096);
        // Eight days before now is one day past the 7-day mark, so the pack counts as unused.
        info.setUpdateTime(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8));
        PackDataManager.getInstance().saveLocalPackInfo(info);

        View item = home.getFragmentList().get(0).getView().findViewById(
                home.getResources().getIdentifier("base_item_view", "id", home.getPackageName()));
        H9MobileDataGateTest.touch(item);
        for (int i = 0; i < 40 && driver.top() == home; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            driver.settle();
        }
        // As in Gate.pass, the looper runs 1100 ms ahead before the gate's answers are used.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        // The parental gate of mobile data comes first: every right picture passes it.
        ImageVerifyActivity gate = (ImageVerifyActivity) driver.top();
        List<AnswerItem> answers = gate.viewModel.getAnswers().getValue();
        // Clicks every right answer in list order and stops once the gate finishes; the list is
        // read only once.
        for (int k = 0; k < answers.size() && !gate.isFinishing(); k++) {
            if (answers.get(k).isCorrect()) {
                gate.findViewById(AnswerIds.answerViewIds[k]).performClick();
            }
        }
        driver.settle();
        Dialog clean = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(clean), clean instanceof WorldCleanDialog && clean.isShowing());

        clean.findViewById(home.getResources().getIdentifier("confirm", "id", home.getPackageName())).performClick();
        // Polls up to 100 rounds, of 100 ms looper time and 50 ms sleep each, until any zip
        // request appears after the confirm.
        for (int i = 0; i < 100 && !backend.requests().stream().anyMatch(r -> r.path.endsWith(".zip")); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        // Both the pack's folder and its record must be gone.
        assertFalse(old.exists());
        assertNull(PackDataManager.getInstance().getLocalPackInfo("oldpack"));
        // The download goes on with the tapped pack, h1game.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.endsWith("h1game.zip")));
    }
}
