package com.jalnoren.jobs.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.jalnoren.jobs.JobTestBase;
import com.jalnoren.plugin.packmanager.data.CommonItem;
import com.jalnoren.plugin.packmanager.data.VideoAlbumInfo;
import com.jalnoren.plugin.videool.activity.FullScreenVideoActivity;
import com.jalnoren.plugin.videool.activity.VideoOlActivity;
import com.ralbetec.jalnoren.main.adapter.data.BaseVideoData;
import com.ralbetec.jalnoren.main.adapter.data.ClassifyMatrix;
import com.ralbetec.jalnoren.main.adapter.data.ColumnMatrix;
import com.ralbetec.jalnoren.main.adapter.view.VideoChildItemView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/**
 * Job V2: a home album item opens the video list page with the album's videos from the backend
 * (AlbumInfo/GetAlbumMediaInfoPage); a tap on a video opens the player, which asks for its play
 * address (MediaInfo/GetPlayUrl).
 */
public class V2HomeVideoAlbumTest extends JobTestBase {

    @Test
    public void homeAlbumItemOpensTheServedAlbum() throws Exception {
        File videos = new File(served, "videos");
        videos.mkdirs();
        for (String id : new String[]{"201", "202", "203"}) {
            Files.write(new File(videos, id + ".mp4").toPath(), new byte[]{0});
        }
        Activity home = startAndAgree();
        // on Wi-Fi, where videos play without the parental gate that mobile data asks for
        onWifi();

        CommonItem<VideoAlbumInfo> item = new CommonItem<>(3);
        item.setColumnInfo(new CommonItem.ColumnInfo("1", "Cartoons", "PopularScience"));
        item.setClassifyInfo(new CommonItem.ClassifyInfo("11", "Songs", "Songs", 0, "Topic"));
        VideoAlbumInfo album = new VideoAlbumInfo();
        album.albumID = "77";
        album.title = "Songs";
        item.setDetail(album);
        VideoChildItemView view = new VideoChildItemView(home);
        view.setData(new BaseVideoData(item, new ColumnMatrix(), new ClassifyMatrix()));
        home.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        driver.touch(view);

        Activity page = driver.settle();
        assertEquals(VideoOlActivity.class, page.getClass());
        RecyclerView list = page.findViewById(page.getResources().getIdentifier("rvVideoList", "id", page.getPackageName()));
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        driver.settle();
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.contains("GetAlbumMediaInfoPage")
                && "77".equals(r.param("AlbumID"))));
        assertEquals(3, list.getAdapter().getItemCount());

        assertTrue(driver.tap("202"));
        assertEquals(FullScreenVideoActivity.class, driver.top().getClass());
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.contains("MediaInfo/GetPlayUrl")
                && "202".equals(r.param("MediaID"))));
    }
}
