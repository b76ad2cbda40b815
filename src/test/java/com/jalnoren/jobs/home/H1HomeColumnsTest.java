/*
 * Checks that a cold start fetches the column list and that the home's bottom menu then shows only
 * the served columns that hold packs. A second check covers a cached list that fails to parse: it
 * is dropped and the columns are requested again. The static helpers serve the catalogue, poll
 * until the column list arrives, and read the menu's labels. Other home tests can share them.
 */
package com.jalnoren.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnoren.jobs.JobTestBase;
import com.jalnoren.plugin.packmanager.data.ColumnBean;
import com.jalnoren.plugin.packmanager.packmanager.HomePackManager;
import com.ralbetec.jalnoren.main.activity.BBMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Job H1: on a cold start the home (BBMainActivity) asks the backend for the columns
 * (PageData/IndexData_V3) and its bottom menu shows the served columns that hold packs, in place
 * of the four default columns it starts with.
 */
public class H1HomeColumnsTest extends JobTestBase {

    /** Two packs in two columns of the catalogue; the other two served columns stay empty. */
    static void servePacks(File served) throws Exception {
        // Two packs, each placed in its own column through the catalogue text; h1game also carries
        // a tag.
        GamesFixture.servePacks(served, "h1game.id=4242\nh1game.column=PopularScience\nh1game.tag=new\n"
                + "h1lab.id=4343\nh1lab.column=ManualLaboratory\n", "h1game", "h1lab");
    }

    /** Lets the app's threads and main looper run until the served columns are in (about 5 s at most). */
    static void awaitServedColumns() throws InterruptedException {
        // Up to 100 rounds, each advancing the main looper by 100 ms and sleeping 50 ms so
        // background threads can run. That is about 5 s of real time before giving up silently.
        for (int i = 0; i < 100; i++) {
            List<ColumnBean> list = HomePackManager.getInstance().getNetColumnList();
            if (list != null && !list.isEmpty()) {
                break;
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        // A final 500 ms of looper time lets the UI work queued after the list arrived reach the
        // menu.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /** The names the home's bottom menu shows, in order. */
    static List<String> menuNames(Activity home) {
        // The menu and label ids are resolved by name in the app's own package.
        RecyclerView menu = home.findViewById(home.getResources().getIdentifier("menuRcc", "id", home.getPackageName()));
        // The menu is measured and laid out at 2000 by 300 px so the RecyclerView creates its item
        // views. Only items that fit in that width become children and are read.
        menu.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 2000, 300);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            View item = menu.getChildAt(i);
            TextView name = item.findViewById(home.getResources().getIdentifier("tvName", "id", home.getPackageName()));
            names.add(name.getText().toString());
        }
        return names;
    }

    @Test
    public void homeMenuShowsTheServedColumns() throws Exception {
        servePacks(served);

        Activity home = startAndAgree();
        assertTrue(home instanceof BBMainActivity);
        awaitServedColumns();

        assertTrue(backend.requests().stream().anyMatch(r -> r.path.contains("IndexData_V3")));
        // Two of the four served columns hold a pack; the empty ones are not shown.
        List<ColumnBean> served = HomePackManager.getInstance().getNetColumnList();
        assertEquals(2, served.size());
        List<String> expected = new ArrayList<>();
        for (ColumnBean column : served) {
            expected.add(column.getName());
        }
        // The menu must show the same names in the same order as the manager's list.
        assertEquals(expected, menuNames(driver.top()));

        // a cached column list that does not read is dropped, and the columns are asked for again
        long asked = backend.requests().stream().filter(r -> r.path.contains("IndexData_V3")).count();
        // Stores an empty JSON object as the cached column data, then reloads it; the test expects
        // this to trigger a new column request.
        HomePackManager.getInstance().saveData("NEW_ALL", "{}");
        HomePackManager.getInstance().initData();
        // Up to 50 rounds, about 2.5 s of real time, waiting for the request count to grow.
        for (int i = 0; i < 50 && backend.requests().stream().filter(r -> r.path.contains("IndexData_V3")).count() == asked; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(backend.requests().stream().filter(r -> r.path.contains("IndexData_V3")).count() > asked);
    }
}
