package com.jalnoren.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalnoren.jobs.JobTestBase;
import com.jalnoren.plugin.packmanager.packmanager.HomePackManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Job H1, data part: on a cold start the pack module asks the backend for the home columns
 * (PageData/IndexData_V3) and takes the served columns in. (Nothing in the first commit calls
 * HomeDataManager.initData or sets HomePackManager's listener, so the menu itself still shows the
 * default data; see the report.)
 */
public class H1HomeColumnsTest extends JobTestBase {

    @Test
    public void coldStartFetchesTheServedColumns() throws Exception {
        for (String ident : new String[]{"h1game", "h1lab"}) {
            try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(served, ident + ".zip")))) {
                zip.putNextEntry(new ZipEntry(ident + "/main.txt"));
                zip.write("pack".getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        Files.write(new File(served, "catalog.properties").toPath(),
                ("h1game.id=4242\nh1game.column=PopularScience\n"
                        + "h1lab.id=4343\nh1lab.column=ManualLaboratory\n").getBytes(StandardCharsets.UTF_8));

        startAndAgree();
        for (int i = 0; i < 100 && HomePackManager.getInstance().getNetColumnList().isEmpty(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }

        assertTrue(backend.requests().stream().anyMatch(r -> r.path.contains("IndexData_V3")));
        // Two of the four served columns hold a pack; the empty ones are not taken in.
        assertEquals(2, HomePackManager.getInstance().getNetColumnList().size());
    }
}
