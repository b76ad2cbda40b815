/*
 * Lists and deletes videos kept on the device from the parent centre's space page. It writes two
 * cached files of 1 KB and 2 KB and records a play for each. It opens the centre through the gate
 * and switches to the video tab of the download page. It checks that both videos are listed, then
 * checks and deletes the first through its confirm dialog. Finally it waits until only video 901
 * remains, both on disk and in VideoOlPao.getVideoCacheList.
 */
package com.jalnoren.jobs.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.jalnoren.bean.VideoOlItemBean;
import com.jalnoren.jobs.JobTestBase;
import com.jalnoren.jobs.parent.Gate;
import com.jalnoren.plugin.parentcenter.R;
import com.jalnoren.plugin.videool.manager.VideoOlCache;
import com.jalnoren.plugins.pao.VideoOlPao;
import com.ralbetec.jalnoren.parentcenter.space.ui.fragment.VideoManagerFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/**
 * Job V4: the parent centre's space page lists the videos kept on the device (through
 * VideoOlPao.getVideoCacheList) and deletes the one checked (VideoOlPao.deleteVideoCache).
 */
public class V4CachedVideosTest extends JobTestBase {

    @Test
    public void spacePageListsCachedVideosAndDeletesOne() throws Exception {
        startAndAgree();
        File[] files = new File[2];
        for (int i = 0; i < 2; i++) {
            VideoOlItemBean item = new VideoOlItemBean();
            // The ids are 900 and 901, and the file sizes are 1024 and 2048 bytes, so the two
            // entries differ in both id and size.
            item.setId("90" + i);
            item.setName("video 90" + i);
            // getFilePath gives the cache's own path for the item, so the files land where the
            // space page looks for them.
            files[i] = new File(VideoOlCache.INSTANCE.getFilePath(item));
            files[i].getParentFile().mkdirs();
            Files.write(files[i].toPath(), new byte[1024 * (i + 1)]);
            VideoOlCache.INSTANCE.recordPlay(item);
            // Moving the clock 10 ms between plays gives the two records different play times,
            // which fixes the order: 900, played first, is listed first.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }

        driver.tap("ivMainTabParentCenter");
        // Gate.pass returns the activity behind the gate; it is cast because the fragment is
        // looked up through its support fragment manager.
        FragmentActivity centre = (FragmentActivity) Gate.pass(driver);
        assertTrue(driver.tap("rb_download"));
        // the video tab takes the tap itself (no click listener for the driver to find)
        ((TabLayout) centre.findViewById(R.id.tab_layout)).getTabAt(1).view.performClick();
        driver.settle();
        VideoManagerFragment page = (VideoManagerFragment) centre.getSupportFragmentManager().findFragmentByTag("VideoManagerFragment");
        // Both recorded videos must appear, which shows the page reads its list from the cache.
        assertEquals(2, page.getMAdapter().getList().size());

        // the least recently played video is listed first
        assertTrue(driver.tap("img_bg"));
        // One tap on the first item checks exactly one entry, here video 900.
        assertEquals(1, page.getCheckedNum());
        Thread.sleep(850); // the page takes no second tap within 800 ms
        assertTrue(driver.tap("rel_delete"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The delete only goes ahead once the confirm dialog's tv_confirm is clicked.
        confirm.findViewById(R.id.tv_confirm).performClick();
        // Up to 50 rounds of 100 ms idle plus 50 ms sleep, until the list has shrunk to one entry.
        for (int i = 0; i < 50 && page.getMAdapter().getList().size() > 1; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }

        // Only the file of the checked video, 900, must be gone from disk; 901's file stays.
        assertFalse(files[0].exists());
        assertTrue(files[1].exists());
        assertEquals(1, page.getMAdapter().getList().size());
        assertEquals("901", VideoOlPao.getVideoCacheList().get(0).getId());
    }
}
