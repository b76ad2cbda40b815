/*
 * Checks the video album path end to end: a home album card opens the video list, which asks the
 * backend for album 302 and shows its three videos. A tap on a video opens the full-screen player,
 * which asks for that video's play address. With no network, a video whose file is already in the
 * cache plays from that file's path. Every step goes through the driver (taps, touches and
 * settle), and each backend call is checked in the backend's recorded requests.
 */
package com.jalnoren.jobs.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;

import com.google.android.exoplayer2.ui.PlayerView;
import com.jalnoren.bean.VideoOlItemBean;
import com.jalnoren.jobs.JobTestBase;
import com.jalnoren.jobs.home.GamesFixture;
import com.jalnoren.launcher.Device;
import com.jalnoren.plugin.videool.activity.FullScreenVideoActivity;
import com.jalnoren.plugin.videool.activity.VideoOlActivity;
import com.jalnoren.plugin.videool.manager.VideoOlCache;
import com.ralbetec.jalnoren.main.core.BaseVideoItemView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.function.Predicate;
import java.util.concurrent.TimeUnit;

/**
 * Job V2: a home album item opens the video list page with the album's videos from the backend
 * (AlbumInfo/GetAlbumMediaInfoPage); a tap on a video opens the player, which asks for its play
 * address (MediaInfo/GetPlayUrl).
 */
public class V2HomeVideoAlbumTest extends JobTestBase {

    @Test
    public void homeAlbumItemOpensTheServedAlbum() throws Exception {
        // The three ids here must match the item count asserted below, so a change to one needs a
        // change to the other. The file contents play no part in the assertions.
        File videos = new File(served, "videos");
        videos.mkdirs();
        for (String id : new String[]{"201", "202", "203"}) {
            Files.write(new File(videos, id + ".mp4").toPath(), new byte[]{0});
        }
        startAndAgree();
        // on Wi-Fi, where videos play without the parental gate that mobile data asks for
        Device.onWifi();

        // the science video column, the only one served, shows the served videos as one album (id 302, its area's)
        Predicate<View> albumCard = v -> v instanceof BaseVideoItemView && ((BaseVideoItemView<?>) v).mItemData != null
                && ((BaseVideoItemView<?>) v).mItemData.getVideoAlbumInfo() != null;
        // The card only shows up once the home page has loaded its data, so the test polls here
        // instead of asserting at once.
        assertTrue(GamesFixture.await(() -> driver.find(albumCard) != null));
        // The card is found by a predicate, not by an id or a text, so tap cannot reach it. touch
        // presses the card's centre and then settles.
        driver.touch(driver.find(albumCard));

        Activity page = driver.settle();
        assertEquals(VideoOlActivity.class, page.getClass());
        RecyclerView list = page.findViewById(page.getResources().getIdentifier("rvVideoList", "id", page.getPackageName()));
        // The list fills in asynchronously. Each pass advances the main looper 100 ms and sleeps
        // 50 ms of real time so background work can deliver. The loop stops at the first non-empty
        // count, after at most 100 passes.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        // Runs any work posted once the list data arrived, including activity starts.
        driver.settle();
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.contains("GetAlbumMediaInfoPage")
                && "302".equals(r.param("AlbumID"))));
        assertEquals(3, list.getAdapter().getItemCount());

        // tap looks for a shown view whose text or id name is "202", and the click goes to its
        // nearest parent with a click listener.
        assertTrue(driver.tap("202"));
        assertEquals(FullScreenVideoActivity.class, driver.top().getClass());
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.contains("MediaInfo/GetPlayUrl")
                && "202".equals(r.param("MediaID"))));

        // with no network, a video kept on the device plays from its file
        driver.top().finish();
        // settle pops the finished player and resumes the list beneath it.
        assertEquals(VideoOlActivity.class, driver.settle().getClass());
        VideoOlItemBean kept = new VideoOlItemBean();
        kept.setId("203");
        // This is the path the cache gives for a bean with only its id set. The app has to reach
        // the same path for the listed item, or the file is not seen as kept.
        File file = new File(VideoOlCache.INSTANCE.getFilePath(kept));
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{0});
        // With no active network info, the shadow ConnectivityManager reports the device as
        // offline.
        Shadows.shadowOf((ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertTrue(driver.tap("203"));
        Activity player = driver.top();
        PlayerView view = player.findViewById(player.getResources().getIdentifier("playerView", "id", player.getPackageName()));
        // The player's media item must hold the plain file path as its URI.
        assertEquals(Uri.parse(file.getPath()), view.getPlayer().getCurrentMediaItem().playbackProperties.uri);
    }
}
