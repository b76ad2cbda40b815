// Stand-in for the start's backend endpoints: home columns (PageData/IndexData_V3), start cartoons, agreement updates and remote config.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Home data: the four home columns, each holding the served packs of its category (see
 * {@link Catalog}), titled in the request's language ({@code Lang} header, Chinese by default);
 * the science video column holds, in a second area, the served videos as one album (see
 * {@link #albumItem}).
 *
 * <p>Start cartoons ({@code MatrixOpenCartoon/GetOpenCartoonData}): see {@link #splashData}.
 *
 * <p>Agreement updates ({@code v4/get_protocol_update}): see {@link #agreements}.
 *
 * <p>Remote config ({@code AppConfig/GetConfig}, GET or POST): parameters {@code category}
 * (optional) and {@code keys} (optional, comma separated, or a JSON array in the body). The data is
 * {@code {"category": c, "configs": {key: value}}} holding the values set with
 * {@link BackendStandIn#setConfig} whose key is asked for (all when no keys are given) and, for a
 * category, whose key is written {@code category/key}. A value that is JSON text is sent as JSON.
 */
public class StartHandlers implements BackendStandIn.Area {
    /** category code, Chinese title, English title */
    static final String[][] COLUMNS = {
            {"PopularScience", "十万个为什么", "Science Whys"},
            {"ManualLaboratory", "动手实验", "Hands-on Lab"},
            {"ScienceVideo", "科普视频", "Science Videos"},
            {"MindTrain", "思维训练", "Mind Training"},
    };

    @Override
    public void register(BackendStandIn backend) {
        backend.register("PageData/IndexData_V3", request -> BackendStandIn.ok(homeData(backend, request)));
        backend.register("AppConfig/GetConfig", request -> BackendStandIn.ok(config(backend, request)));
        backend.register("MatrixOpenCartoon/GetOpenCartoonData", request -> BackendStandIn.ok(splashData(backend)));
        backend.register("v4/get_protocol_update", request -> BackendStandIn.ok(agreements(backend)));
    }

    /**
     * The current agreements: {@code agreement/privacy_agreement.html} (type "1") and
     * {@code agreement/user_agreement.html} (type "2") of the served directory, each identified by
     * its content, so changing a file makes it an update.
     */
    static JsonArray agreements(BackendStandIn backend) {
        JsonArray list = new JsonArray();
        File dir = backend.getFilesDir() == null ? null : new File(backend.getFilesDir(), "agreement");
        String[][] pages = {{"privacy_agreement.html", "1"}, {"user_agreement.html", "2"}};
        for (String[] page : pages) {
            File file = dir == null ? null : new File(dir, page[0]);
            if (file == null || !file.isFile()) {
                continue;
            }
            JsonObject info = new JsonObject();
            info.addProperty("id", Catalog.md5(file).substring(0, 12));
            info.addProperty("url", backend.fileUrl("agreement/" + page[0]));
            info.addProperty("type", page[1]);
            info.addProperty("starttime", String.valueOf(file.lastModified() / 1000));
            list.add(info);
        }
        return list;
    }

    /**
     * The start cartoons: every {@code splash/<name>.mp4} (a video) and {@code splash/<name>.mp3}
     * (an audio, shown over {@code splash/<name>.png} or {@code .jpg}) of the served directory,
     * valid from a day ago to a day ahead, with equal shares of the draw; their files come from the
     * https stand-in, as the app downloads over https.
     */
    static JsonObject splashData(BackendStandIn backend) {
        JsonArray list = new JsonArray();
        File dir = backend.getFilesDir() == null ? null : new File(backend.getFilesDir(), "splash");
        File[] files = dir == null ? null : dir.listFiles((d, name) -> name.endsWith(".mp4") || name.endsWith(".mp3"));
        if (files != null) {
            Arrays.sort(files);
            long now = System.currentTimeMillis();
            for (File file : files) {
                String name = file.getName();
                String base = name.substring(0, name.length() - 4);
                boolean video = name.endsWith(".mp4");
                JsonObject bean = new JsonObject();
                bean.addProperty("resID", Catalog.md5(file).substring(0, 8));
                bean.addProperty("resName", base);
                bean.addProperty("resType", video ? 1 : 2);
                bean.addProperty("resUrl", PackCdn.fileUrl(backend, "splash/" + name));
                for (String ext : new String[]{".png", ".jpg"}) {
                    if (new File(dir, base + ext).isFile()) {
                        bean.addProperty("picUrl", PackCdn.fileUrl(backend, "splash/" + base + ext));
                        break;
                    }
                }
                bean.addProperty("probability", Math.max(1, 100 / files.length));
                bean.addProperty("startTime", now - 86_400_000L);
                bean.addProperty("endTime", now + 86_400_000L);
                list.add(bean);
            }
        }
        JsonObject data = new JsonObject();
        data.add("resList", list);
        return data;
    }

    static JsonObject homeData(BackendStandIn backend, BackendStandIn.Request request) {
        boolean chinese = isChinese(request);
        String resourceType = nonNull(request.param("resourceTypeCode"));
        String engineVersion = nonNull(request.param("geUnity2D"));
        List<Catalog.Pack> packs = backend.catalog().packs();
        List<String> videoIds = VideoHandlers.videoIds(backend);
        JsonArray columns = new JsonArray();
        for (int i = 0; i < COLUMNS.length; i++) {
            String code = COLUMNS[i][0];
            String columnId = String.valueOf(i + 1);
            String title = chinese ? COLUMNS[i][1] : COLUMNS[i][2];

            JsonArray items = new JsonArray();
            String areaId = columnId + "01";
            for (Catalog.Pack pack : packs) {
                if (pack.column.equalsIgnoreCase(code)) {
                    items.add(packItem(backend, pack, areaId, chinese));
                }
            }
            JsonArray areas = new JsonArray();
            areas.add(area(areaId, title, "Theme", items));
            if (code.equals("ScienceVideo") && !videoIds.isEmpty()) {
                String albumAreaId = columnId + "02";
                JsonArray albums = new JsonArray();
                albums.add(albumItem(backend, videoIds, albumAreaId, title));
                areas.add(area(albumAreaId, title, "Topic", albums));
            }

            JsonObject pageInfo = new JsonObject();
            pageInfo.addProperty("pageID", resourceType + "_" + columnId + "_" + engineVersion);
            pageInfo.addProperty("abGroupNo", "");
            pageInfo.addProperty("areaCount", areas.size());
            pageInfo.add("areaData", areas);

            JsonObject dataValue = new JsonObject();
            dataValue.addProperty("categoryCode", code);

            JsonObject column = new JsonObject();
            column.addProperty("columnID", columnId);
            column.addProperty("columnName", title);
            column.addProperty("normalIco", backend.url() + "img/menu_" + code + "_normal.png");
            column.addProperty("activelIco", backend.url() + "img/menu_" + code + "_select.png");
            column.addProperty("dataValue", dataValue.toString());
            column.add("pageInfo", pageInfo);
            columns.add(column);
        }
        JsonObject wrap = new JsonObject();
        wrap.add("columnList", columns);
        return wrap;
    }

    /** One area of a column's page: its items shown by the module that the code names. */
    static JsonObject area(String areaId, String name, String moduleCode, JsonArray items) {
        JsonObject area = new JsonObject();
        area.addProperty("areaID", areaId);
        area.addProperty("areaName", name);
        area.addProperty("moduleCode", moduleCode);
        area.add("data", items);
        return area;
    }

    static JsonObject packItem(BackendStandIn backend, Catalog.Pack pack, String areaId, boolean chinese) {
        JsonObject price = new JsonObject();
        price.addProperty("priceType", pack.payType == 2 ? 1 : 0);
        price.addProperty("price", pack.payType == 3 ? 1 : 0);
        price.addProperty("priceID", pack.id);

        JsonObject detail = new JsonObject();
        detail.addProperty("packageID", pack.id);
        detail.addProperty("packageIdent", pack.ident);
        detail.addProperty("title", pack.title);
        detail.addProperty("name", pack.title);
        detail.addProperty("picHorizontal", backend.url() + "img/" + pack.ident + "_h.png");
        detail.addProperty("picVertical", backend.url() + "img/" + pack.ident + "_v.png");
        detail.addProperty("dataType", 0);
        detail.addProperty("isContent", 1);
        detail.addProperty("isComplete", 1);
        detail.addProperty("lang", chinese ? "0" : "1");
        detail.addProperty("scenePay", pack.payType == 1 ? "1" : "2");
        detail.add("priceInfo", price);
        String pasterImg = pack.pasterImgUrl();
        if (pasterImg != null) {
            detail.addProperty("stickerID", pack.paster);
            detail.addProperty("stickerImg", pasterImg);
        }

        JsonObject item = new JsonObject();
        item.addProperty("id", areaId + "_" + pack.id);
        item.addProperty("title", pack.title);
        item.addProperty("dataCode", "PackageData");
        item.addProperty("markTag", "new".equals(pack.tag) ? "新" : "hot".equals(pack.tag) ? "热" : pack.tag);
        item.addProperty("areaDataID", areaId);
        item.add("fieldData", detail);
        return item;
    }

    /**
     * The served videos as one free album (no price given), whose id is its area's;
     * AlbumInfo/GetAlbumMediaInfoPage lists them as its episodes.
     */
    static JsonObject albumItem(BackendStandIn backend, List<String> videoIds, String areaId, String title) {
        JsonObject detail = new JsonObject();
        // the home keeps only items with a pack ident; an album's is the key the home gives it
        detail.addProperty("packageIdent", "VideoAlbum_" + areaId);
        detail.addProperty("albumName", title);
        detail.addProperty("picHorizontal", backend.url() + "img/videos/" + videoIds.get(0) + ".png");
        detail.addProperty("picVertical", backend.url() + "img/videos/" + videoIds.get(0) + ".png");
        detail.addProperty("isComplete", 1);
        detail.addProperty("mediaCount", videoIds.size());

        JsonObject item = new JsonObject();
        item.addProperty("id", areaId);
        item.addProperty("title", title);
        item.addProperty("dataCode", "Media_Album");
        item.addProperty("markTag", "");
        item.addProperty("areaDataID", areaId);
        item.add("fieldData", detail);
        return item;
    }

    static JsonObject config(BackendStandIn backend, BackendStandIn.Request request) {
        String category = request.param("category");
        List<String> keys = new ArrayList<>();
        JsonElement bodyKeys = request.json().get("keys");
        if (bodyKeys != null && bodyKeys.isJsonArray()) {
            for (JsonElement key : bodyKeys.getAsJsonArray()) {
                keys.add(key.getAsString());
            }
        } else {
            String text = request.param("keys");
            if (text != null && !text.trim().isEmpty()) {
                keys.addAll(Arrays.asList(text.trim().split("\\s*,\\s*")));
            }
        }
        String prefix = category == null || category.isEmpty() ? "" : category + "/";
        JsonObject configs = new JsonObject();
        for (Map.Entry<String, String> e : backend.getConfig().entrySet()) {
            String key = e.getKey();
            if (!prefix.isEmpty()) {
                if (!key.startsWith(prefix)) {
                    continue;
                }
                key = key.substring(prefix.length());
            } else if (key.contains("/")) {
                continue;
            }
            if (keys.isEmpty() || keys.contains(key)) {
                configs.add(key, valueOf(e.getValue()));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("category", nonNull(category));
        data.add("configs", configs);
        return data;
    }

    private static JsonElement valueOf(String text) {
        String t = text == null ? "" : text.trim();
        if (t.startsWith("{") || t.startsWith("[")) {
            try {
                return JsonParser.parseString(t);
            } catch (RuntimeException ignored) {
                // plain text
            }
        }
        return new JsonPrimitive(text == null ? "" : text);
    }

    static boolean isChinese(BackendStandIn.Request request) {
        String lang = request.header("Lang");
        if (lang == null) {
            lang = request.header("Accept-Language");
        }
        return lang == null || lang.isEmpty() || lang.toLowerCase(Locale.ROOT).startsWith("zh");
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
