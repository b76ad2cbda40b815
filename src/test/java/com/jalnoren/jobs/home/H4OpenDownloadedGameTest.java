/*
 * Opens a pack that was downloaded once, and checks that a second open makes no new download of
 * its zip. Each play runs until the loading page is gone and its animated dots are still. Back
 * then opens the pause page, whose home button ends the game's process. trapExit and endsProcess
 * catch that exit, and the test checks that home returns on top. Finally the pack's index must be
 * recorded as its column's last played position.
 */
package com.jalnoren.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.jalnoren.jobs.JobTestBase;
import com.jalnoren.plugin.packmanager.data.PackItemBean;
import com.ralbetec.jalnoren.main.activity.BBMainActivity;
import com.ralbetec.jalnoren.main.core.BaseGameItemView;
import com.ralbetec.jalnoren.main.game.GameActivity;
import com.ralbetec.jalnoren.main.game.GamePauseActivity;
import com.ralbetec.jalnoren.main.game.WorldGameLoadingView;
import com.ralbetec.jalnoren.main.manager.lastplay.LastPlayManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Job H4: a game already on the device opens at once (no second download); the engine stand-in
 * reports engine and game start (the loading page goes); back pauses the game, the pause page's
 * home button exits it (ending the game's process, here the test JVM's trapped exit) and the
 * pack is the column's last played.
 */
public class H4OpenDownloadedGameTest extends JobTestBase {

    @Test
    public void downloadedGameOpensAtOncePausesAndExits() throws Exception {
        // Serves one pack, h4game, whose zip is requested at files/h4game.zip.
        GamesFixture.servePacks(served, "h4game.id=4401\n", "h4game");
        startAndAgree();
        GamesFixture.wifiAndFreeSpace();
        BaseGameItemView<?> item = GamesFixture.item(driver, "h4game");
        // First open downloads the pack; leave that game through its pause page.
        driver.touch(item);
        assertTrue(GamesFixture.await(() -> driver.settle() instanceof GameActivity));
        playThenExit();
        Thread.sleep(2100); // the app drops a second open within 2 s
        // Zip requests after the first open; the second open must leave this count unchanged.
        long zips = backend.requests().stream().filter(r -> r.path.equals("files/h4game.zip")).count();

        driver.touch(item);
        assertTrue(GamesFixture.await(() -> driver.settle() instanceof GameActivity));
        assertEquals(zips, backend.requests().stream().filter(r -> r.path.equals("files/h4game.zip")).count());
        playThenExit();

        PackItemBean bean = (PackItemBean) item.mItemData.getItemBean();
        // The last played position kept for the pack's column must equal the index of the item
        // that was touched.
        assertEquals(item.mItemData.getIndex(), LastPlayManager.INSTANCE.getLastPlayPosition(bean.getColumnInfo().columnType));
    }

    /** Waits for the engine's game start, presses back, then "home" on the pause page. */
    private void playThenExit() throws Exception {
        Activity game = driver.top();
        // Waits until every loading view in the game window is gone.
        assertTrue(GamesFixture.await(() -> loadingGone(game.getWindow().getDecorView())));
        // The loading page's dots stop with it: their text holds still.
        TextView dots = game.findViewById(com.jalnoren.plugin.main.R.id.loading_text_point);
        // Reads the dots once, then checks twice, 100 ms of looper time apart, that the text has
        // not changed.
        String shown = dots.getText().toString();
        for (int i = 0; i < 2; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            assertEquals(shown, dots.getText().toString());
        }
        // Only a down event is sent; it is enough here to open the pause page.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(GamesFixture.await(() -> driver.settle() instanceof GamePauseActivity));
        Thread.sleep(400); // the pause page ignores taps in its first 300 ms
        // The exit must be trapped before the tap, so the process end is caught and endsProcess
        // can report it.
        trapExit();
        assertTrue(endsProcess(() -> driver.tap("iv_home")));
        // Brings the home back after the ended game process.
        GamesFixture.homeBackAfterGameProcessEnded(driver);
        assertTrue(game.isFinishing());
        assertTrue(driver.top() instanceof BBMainActivity);
    }

    /**
     * True when every WorldGameLoadingView in the tree is GONE; a tree with none counts as gone. A
     * loading view's own children are not inspected.
     */
    private static boolean loadingGone(View v) {
        if (v instanceof WorldGameLoadingView) {
            return v.getVisibility() == View.GONE;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (!loadingGone(((android.view.ViewGroup) v).getChildAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }
}
