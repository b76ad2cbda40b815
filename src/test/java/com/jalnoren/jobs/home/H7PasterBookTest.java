/*
 * Runs the sticker flow in order on one start. The book's pack must be fetched as the home starts,
 * and a home pause and resume with no sticker shows no egg. Then the sticker is fetched and
 * obtained through PasterLogic, and the next resume shows EasterEggDialog. Tapping the egg and
 * then the book inside it opens GameActivity, whose config JSON in AppGlobal must name the book's
 * pack and carry one sticker.
 */
package com.jalnoren.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.google.gson.Gson;
import com.jalnoren.base.AppGlobal;
import com.jalnoren.jobs.JobTestBase;
import com.jalnoren.launcher.AppDriver;
import com.ralbetec.jalnoren.main.dialog.EasterEggDialog;
import com.ralbetec.jalnoren.main.game.AppGameConfig;
import com.ralbetec.jalnoren.main.game.GameActivity;
import com.ralbetec.jalnoren.main.logic.paster.PasterLogic;
import com.ralbetec.jalnoren.main.manager.PasterBookManager;

import kotlin.Unit;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * Job H7: a home pack carrying a sticker makes the paster book count it; the book's own pack
 * (config from the backend, downloaded silently) opens from the home's book entry through
 * PasterLogic.openPasterBook on the engine stand-in, with the sticker info handed to the game.
 * A sticker obtained (the game's reward) shows the easter-egg dialog when the home resumes; the
 * opened egg leads into the book.
 */
public class H7PasterBookTest extends JobTestBase {

    /** One game with sticker s7 (image served) and the book's pack, which is on no column; home up, book pack in. */
    private void startWithStickerAndBook() throws Exception {
        GamesFixture.servePacks(served, "h7game.id=4701\nh7game.paster=s7\n"
                + "U2dCourseReward.id=4700\nU2dCourseReward.column=none\n", "h7game", "U2dCourseReward");
        File dir = new File(served, "paster");
        // mkdir returns false when the directory already exists or cannot be made, so a leftover
        // paster directory stops the set-up here.
        assertTrue(dir.mkdir());
        // s7.png under the served paster folder answers the request for files/paster/s7.png
        // checked later.
        Files.write(new File(dir, "s7.png").toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        GamesFixture.wifiAndFreeSpace(); // the book's pack downloads silently as the home starts
        startAndAgree();
        // Waits until PasterLogic finds the book's pack on the device, before the zip request is
        // checked.
        assertTrue(GamesFixture.await(() -> PasterLogic.INSTANCE.checkPasterBookPackage()));
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.equals("files/U2dCourseReward.zip")));
    }

    @Test
    public void stickerEasterEggThenBookOpensOnTheEngine() throws Exception {
        startWithStickerAndBook();
        pauseAndResumeHome();
        assertFalse("no sticker obtained yet", ShadowDialog.getLatestDialog() instanceof EasterEggDialog);

        // The game of the course rewards its sticker (in the engine on a device): the app fetches
        // the sticker's image and obtains it, as the course's sticker button does.
        PasterLogic.INSTANCE.downloadPaster("s7", path -> {
            // Obtains the sticker once its image is in; null is passed as the argument, and the
            // Kotlin callback must return Unit.INSTANCE.
            PasterLogic.INSTANCE.obtainPaster(null);
            return Unit.INSTANCE;
        });
        // Polled, since the sticker is obtained only in the callback that runs after the image
        // download.
        assertTrue(GamesFixture.await(() -> PasterLogic.INSTANCE.isNeedShowObtainPasterAnimation()));
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.equals("files/paster/s7.png")));
        // Back on the home, the easter egg shows.
        pauseAndResumeHome();
        assertTrue(GamesFixture.await(() -> ShadowDialog.getLatestDialog() instanceof EasterEggDialog));
        Dialog egg = ShadowDialog.getLatestDialog();
        assertTrue(egg.isShowing());
        assertTrue(PasterBookManager.INSTANCE.isShowEasterEggDialog());

        // Tapping the egg opens it; once its animation is over, tapping the book opens the paster
        // book: the book's pack on the engine, with the sticker info.
        tap(egg, "pag_egg");
        // A condition that never holds lets await run its full wait, giving the egg's opening
        // animation time; the false result is ignored.
        GamesFixture.await(() -> false);
        // The tap is retried inside await until the dialog closes; tap always returns true, so
        // only !egg.isShowing() decides.
        assertTrue(GamesFixture.await(() -> tap(egg, "paster_book_click_view") && !egg.isShowing()));
        assertTrue(GamesFixture.await(() -> driver.settle() instanceof GameActivity));
        AppGameConfig config = new Gson().fromJson(AppGlobal.getGameConfig(), AppGameConfig.class);
        assertEquals("U2dCourseReward", config.ident);
        // Only s7 was obtained, so the count handed to the game is 1.
        assertEquals(1, config.stickerInfo.getTotalCout());
    }

    /**
     * Resolves the id by name in the com.jalnoren package and clicks it; it always returns true so
     * it can sit in an await condition.
     */
    private static boolean tap(Dialog dialog, String id) {
        dialog.findViewById(dialog.getContext().getResources().getIdentifier(id, "id", "com.jalnoren")).performClick();
        return true;
    }

    /** The home goes to the background and comes back. */
    @SuppressWarnings("unchecked")
    private void pauseAndResumeHome() throws Exception {
        // AppDriver keeps its activity controllers in a private list named stack. Its last entry
        // is the top activity, and its pause and resume run the home's onPause and onResume.
        java.lang.reflect.Field f = AppDriver.class.getDeclaredField("stack");
        f.setAccessible(true);
        List<ActivityController<? extends Activity>> stack = (List<ActivityController<? extends Activity>>) f.get(driver);
        stack.get(stack.size() - 1).pause().resume();
        // The await that never succeeds lets queued work after the resume run before the caller
        // checks dialogs.
        GamesFixture.await(() -> false);
    }
}
