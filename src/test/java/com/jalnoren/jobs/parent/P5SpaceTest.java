/*
 * Checks the parent centre's space page against two pack records written straight into
 * PackDataManager with known sizes. The listing must show each pack's name with its size formatted
 * by SdUtil. The small pack is then checked and deleted through the confirm dialog. The test
 * verifies that its record and folder are gone while the big pack stays in both the records and
 * the screen.
 */
package com.jalnoren.jobs.parent;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnoren.jobs.JobTestBase;
import com.jalnoren.plugin.parentcenter.R;
import com.jalnoren.utils.SdUtil;
import com.ralbetec.jalnoren.packmanager.PackManager;
import com.ralbetec.jalnoren.packmanager.data.LocalPackInfo;
import com.ralbetec.jalnoren.packmanager.data.PackDataManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

/** Job P5: the space page lists the downloaded packs with their sizes; a checked pack is deleted. */
public class P5SpaceTest extends JobTestBase {

    /** A pack as the downloader leaves it: its unzipped folder, recorded with its size. */
    private static File downloaded(String key, String name, long size) throws Exception {
        // Each pack gets its own folder under the app's files directory, named by its key.
        File root = new File(RuntimeEnvironment.getApplication().getFilesDir(), "p5packs/" + key);
        File res = new File(root, "res");
        // mkdirs returns false when the folder already exists, so a folder left behind by an
        // earlier run fails the test here.
        assertTrue(res.mkdirs());
        // A one-byte file makes the resource folder non-empty; the listing is expected to show the
        // recorded total size, not this one byte.
        Files.write(new File(res, "main.txt").toPath(), new byte[]{1});
        LocalPackInfo info = new LocalPackInfo();
        info.setKey(key);
        info.setRootPath(root.getPath());
        info.setResourcePath(res.getPath());
        info.setTotalSize(size);
        info.put("KEY_SUBPACKAGE_NAME", name);
        // The saved record is what the space page lists and what PackManager.getLocalPackInfo
        // later reads back by key.
        PackDataManager.getInstance().saveLocalPackInfo(info);
        return root;
    }

    /**
     * Depth-first search returning the first TextView whose text equals name exactly, or null;
     * contentEquals compares the characters, so styled text still matches.
     */
    private static View row(View v, String name) {
        if (v instanceof TextView && name.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = row(((ViewGroup) v).getChildAt(i), name);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    @Test
    public void listsPacksWithSizesAndDeletesOne() throws Exception {
        startAndAgree();
        // 2L << 20 is 2 × 1,048,576 = 2,097,152 bytes, and 5L << 20 below is 5,242,880 bytes.
        File small = downloaded("p5small", "Small pack", 2L << 20);
        downloaded("p5big", "Big pack", 5L << 20);
        driver.tap("ivMainTabParentCenter");
        Gate.pass(driver);
        assertTrue(driver.tap("rb_download"));

        String screen = driver.screen();
        // The expected sizes are formatted with the same SdUtil helper the screen is compared
        // against, so the test does not hard-code a format.
        assertTrue(screen, screen.contains("Small pack") && screen.contains(SdUtil.getFormatSize(2L << 20)));
        assertTrue(screen, screen.contains("Big pack") && screen.contains(SdUtil.getFormatSize(5L << 20)));

        // check the small one, delete, confirm
        View name = row(driver.top().getWindow().getDecorView(), "Small pack");
        assertNotNull(name);
        ((View) name.getParent()).findViewById(R.id.img_bg).performClick();
        assertTrue(driver.tap("rel_delete"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_confirm).performClick();
        // Deletion can end after the click returns, so this polls up to 100 times 50 ms, about 5
        // seconds, until the small pack's record is gone.
        for (int i = 0; i < 100 && PackManager.getInstance().getLocalPackInfo("p5small") != null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        driver.settle();

        assertNull(PackManager.getInstance().getLocalPackInfo("p5small"));
        // The pack's folder must be removed from disk as well as from the records.
        assertFalse(small.exists());
        assertNotNull(PackManager.getInstance().getLocalPackInfo("p5big"));
        screen = driver.screen();
        assertTrue(screen, !screen.contains("Small pack") && screen.contains("Big pack"));
    }
}
