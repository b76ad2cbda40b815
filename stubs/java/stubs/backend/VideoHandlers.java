// Stand-in for the video area's backend endpoints: play addresses, album episodes and the videos of a pack tag, made from the served videos/ directory.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The served directory's {@code videos/<id>.mp4} files are the videos (their pictures are asked
 * for as {@code img/videos/<id>.png}). MediaInfo/GetPlayUrl (MediaID, Retry, level) answers the
 * address of {@code videos/<MediaID>.mp4}, with one retry allowed after the first; a video that
 * is not served gets no address. AlbumInfo/GetAlbumMediaInfoPage (AlbumID, PageIndex, PageSize)
 * lists the videos as the album's episodes, a page at a time; Materials/GetMaterialsData
 * (PackageCode, TagCode, PageIndex, PageSize) lists them as the tag's materials.
 */
public class VideoHandlers implements BackendStandIn.Area {

    @Override
    public void register(BackendStandIn backend) {
        backend.register("MediaInfo/GetPlayUrl", request -> {
            String id = request.param("MediaID");
            int retry = parseInt(request.param("Retry"), 1);
            int level = parseInt(request.param("level"), 0);
            JsonObject data = new JsonObject();
            if (id != null && videoIds(backend).contains(id)) {
                data.addProperty("url", backend.fileUrl("videos/" + id + ".mp4"));
            } else {
                data.addProperty("url", "");
            }
            data.addProperty("level", level);
            data.addProperty("canRetry", retry < 2 ? 1 : 0);
            return BackendStandIn.ok(data);
        });
        backend.register("AlbumInfo/GetAlbumMediaInfoPage", request -> {
            List<String> ids = videoIds(backend);
            int pageIndex = Math.max(0, parseInt(request.param("PageIndex"), 0));
            int pageSize = Math.max(1, parseInt(request.param("PageSize"), 20));
            int from = Math.min(ids.size(), pageIndex * pageSize);
            int to = Math.min(ids.size(), from + pageSize);
            JsonArray media = new JsonArray();
            for (int i = from; i < to; i++) {
                String id = ids.get(i);
                JsonObject item = new JsonObject();
                item.addProperty("albumMediaID", i + 1);
                item.addProperty("sortIndex", i);
                item.addProperty("mediaID", id);
                item.addProperty("name", id);
                item.addProperty("coverUrl", backend.url() + "img/videos/" + id + ".png");
                item.addProperty("markTag", "");
                item.addProperty("publishType", 1);
                item.addProperty("payType", 0);
                media.add(item);
            }
            JsonObject data = new JsonObject();
            data.addProperty("isNext", to < ids.size());
            data.addProperty("pageIndex", pageIndex);
            data.addProperty("pageSize", pageSize);
            data.addProperty("pageCount", (ids.size() + pageSize - 1) / pageSize);
            data.addProperty("recordCount", ids.size());
            data.add("albumMediaData", media);
            return BackendStandIn.ok(data);
        });
        backend.register("Materials/GetMaterialsData", request -> {
            List<String> ids = videoIds(backend);
            int pageIndex = Math.max(0, parseInt(request.param("PageIndex"), 0));
            int pageSize = Math.max(1, parseInt(request.param("PageSize"), 20));
            int from = Math.min(ids.size(), pageIndex * pageSize);
            int to = Math.min(ids.size(), from + pageSize);
            JsonArray materials = new JsonArray();
            for (int i = from; i < to; i++) {
                String id = ids.get(i);
                JsonObject item = new JsonObject();
                item.addProperty("dataCode", nonNull(request.param("TagCode")));
                item.addProperty("id", id);
                item.addProperty("markTag", "");
                item.addProperty("materialsDataID", i + 1);
                item.addProperty("picUrl", backend.url() + "img/videos/" + id + ".png");
                item.addProperty("sortIndex", String.valueOf(i));
                item.addProperty("title", id);
                materials.add(item);
            }
            JsonObject data = new JsonObject();
            data.addProperty("isNext", to < ids.size());
            data.addProperty("recordCount", ids.size());
            data.add("materialsData", materials);
            return BackendStandIn.ok(data);
        });
    }

    /** the served videos, by name without extension, sorted */
    static List<String> videoIds(BackendStandIn backend) {
        List<String> ids = new ArrayList<>();
        File dir = backend.getFilesDir() == null ? null : new File(backend.getFilesDir(), "videos");
        File[] files = dir == null ? null : dir.listFiles((d, name) -> name.endsWith(".mp4"));
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                ids.add(file.getName().substring(0, file.getName().length() - 4));
            }
        }
        return ids;
    }

    private static int parseInt(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }
}
