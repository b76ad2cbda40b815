/*
 * Opens FullScreenVideoActivity for a local file through VideoOlPao.playVideoByUrl and checks
 * three behaviours. It checks that ExoPlayer holds that file's URI and shows its error layout once
 * the data fails to decode. It checks that a touch shows the control bar and that the bar hides
 * itself 2 s later. It checks that the first back pauses playback under the pause menu and a
 * second back resumes, without finishing the activity.
 */
package com.jalnoren.jobs.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.jalnoren.jobs.JobTestBase;
import com.jalnoren.plugin.videool.activity.FullScreenVideoActivity;
import com.jalnoren.plugins.pao.VideoOlPao;
import com.jalnoren.widget.gamepause.GamePauseView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/**
 * Job V3: the full-screen player opened for a file on the device (VideoOlPao.playVideoByUrl):
 * the served file is prepared in ExoPlayer; the control bar shows on a touch and hides itself 2 s
 * later; back (left button type "1") pauses under the pause menu, and back again plays on.
 */
public class V3FullScreenPlayerTest extends JobTestBase {

    @Test
    public void playsALocalFileWithControlBarLockAndAutoHide() throws Exception {
        File video = new File(served, "local.mp4");
        // Four zero bytes cannot be decoded, which is what drives the player into its error layout
        // below.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 0});
        startAndAgree();
        // missing_left.png names the left button image, "1" is the left button type that makes
        // back open the pause menu, and the path is the file written above.
        VideoOlPao.playVideoByUrl(video.getPath(), "missing_left.png", "1", "", true);
        Activity player = driver.settle();
        assertEquals(FullScreenVideoActivity.class, player.getClass());
        View controlBar = find(player, "controlBarLayout");
        GamePauseView pauseMenu = (GamePauseView) find(player, "gamePauseView");
        Player exo = ((PlayerView) find(player, "playerView")).getPlayer();
        // The media item's URI must equal the parsed file path, which shows the player was handed
        // this exact file.
        assertEquals(Uri.parse(video.getPath()), exo.getCurrentMediaItem().playbackProperties.uri);
        assertFalse(pauseMenu.isShow());
        // this file does not decode here: the player shows its no-data error layout
        for (int i = 0; i < 50 && !((FullScreenVideoActivity) player).isErrorLayoutVisible(); i++) {
            // Up to 50 rounds of 100 ms idle plus 50 ms sleep, stopping once the error layout is
            // visible.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(((FullScreenVideoActivity) player).isErrorLayoutVisible());

        // A down and an up at (10, 10), 50 ms apart, make a tap; it is sent through the activity
        // so its own touch handling sees it.
        long now = SystemClock.uptimeMillis();
        player.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        player.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(View.VISIBLE, controlBar.getVisibility());
        // 2100 ms of simulated time moves just past the 2 s hide delay, so the bar must be gone.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, controlBar.getVisibility());

        // back (past the first 2 s, during which it is ignored) pauses under the pause menu
        Thread.sleep(2100);
        player.onBackPressed();
        assertTrue(pauseMenu.isShow());
        assertFalse(exo.getPlayWhenReady());
        // The second back closes the pause menu and sets play-when-ready again; isFinishing
        // staying false shows that back did not leave the page.
        player.onBackPressed();
        assertFalse(pauseMenu.isShow());
        assertTrue(exo.getPlayWhenReady());
        assertFalse(player.isFinishing());
    }

    /**
     * Looks a view up by its id name; this depends on the name being defined in the app's
     * resources.
     */
    private static View find(Activity activity, String id) {
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }
}
