// Stand-in for the home area's backend endpoints: pack download sources and pack file info for the served pack zips.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * PackageData/GetPackageFileData (GET, packageIdent/packageID/retry/level) answers where a pack's
 * zip is downloaded from, with its MD5 and size. PackageData/GetPackageFileInfoData (POST, a list
 * of {packageID}) and PackageData/GetPackageLangDataList (POST, {packageIdents}) answer the same
 * facts for several packs. A pack's MD5 may be overridden with {@code <ident>.md5} in the served
 * directory's catalog.properties, so a run can see a download whose MD5 does not match.
 */
public class HomeHandlers implements BackendStandIn.Area {

    @Override
    public void register(BackendStandIn backend) {
        backend.register("PackageData/GetPackageFileData", request -> {
            Catalog.Pack pack = find(backend, request.query.get("packageIdent"), request.query.get("packageID"));
            if (pack == null) {
                return BackendStandIn.fail("404", "no such package");
            }
            int retry = parseInt(request.query.get("retry"));
            return BackendStandIn.ok(sourceInfo(backend, pack, retry));
        });
        backend.register("PackageData/GetPackageFileInfoData", request -> {
            List<Object> list = new ArrayList<>();
            JsonElement body = parse(request.body);
            if (body != null && body.isJsonArray()) {
                for (JsonElement item : body.getAsJsonArray()) {
                    if (!item.isJsonObject()) {
                        continue;
                    }
                    JsonObject object = item.getAsJsonObject();
                    Catalog.Pack pack = find(backend, text(object, "packageIdent"), text(object, "packageID"));
                    if (pack != null) {
                        list.add(sourceInfo(backend, pack, 0));
                    }
                }
            }
            return BackendStandIn.ok(list);
        });
        backend.register("PackageData/GetPackageLangDataList", request -> {
            List<Object> list = new ArrayList<>();
            JsonElement body = parse(request.body);
            if (body != null && body.isJsonObject() && body.getAsJsonObject().has("packageIdents")) {
                JsonArray idents = body.getAsJsonObject().getAsJsonArray("packageIdents");
                for (JsonElement ident : idents) {
                    Catalog.Pack pack = backend.catalog().byIdent(ident.getAsString());
                    if (pack != null) {
                        list.add(baseInfo(backend, pack));
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.add("packageDataList", BackendStandIn.GSON.toJsonTree(list));
            return BackendStandIn.ok(data);
        });
    }

    private static Catalog.Pack find(BackendStandIn backend, String ident, String id) {
        Catalog.Pack pack = ident == null || ident.isEmpty() ? null : backend.catalog().byIdent(ident);
        if (pack == null && id != null && !id.isEmpty()) {
            pack = backend.catalog().byId(parseInt(id));
        }
        return pack;
    }

    private static String md5(BackendStandIn backend, Catalog.Pack pack) {
        File dir = backend.getFilesDir();
        File propsFile = dir == null ? null : new File(dir, "catalog.properties");
        if (propsFile != null && propsFile.isFile()) {
            Properties props = new Properties();
            try (Reader reader = Files.newBufferedReader(propsFile.toPath(), StandardCharsets.UTF_8)) {
                props.load(reader);
                String md5 = props.getProperty(pack.ident + ".md5");
                if (md5 != null) {
                    return md5;
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return pack.md5();
    }

    /** The shape of the app's NetDownloadSourceInfo; one source only, so no retry. */
    private static Map<String, Object> sourceInfo(BackendStandIn backend, Catalog.Pack pack, int retry) {
        Map<String, Object> file = new java.util.LinkedHashMap<>();
        file.put("fileID", pack.id);
        file.put("fileMD5", md5(backend, pack));
        file.put("fileUrl", pack.url());
        file.put("fileSize", pack.size());
        file.put("dimensionID", 1);
        file.put("verID", 1);
        Map<String, Object> info = new java.util.LinkedHashMap<>();
        info.put("packageID", pack.id);
        info.put("canRetry", 0);
        info.put("cloudID", 1);
        info.put("readCloudID", 1);
        info.put("level", retry);
        info.put("resourceTypeCode", "x2");
        info.put("packageFileInfo", file);
        return info;
    }

    private static Map<String, Object> baseInfo(BackendStandIn backend, Catalog.Pack pack) {
        Map<String, Object> fileData = new java.util.LinkedHashMap<>();
        fileData.put("packageIdent", pack.ident);
        fileData.put("packFileMD5", md5(backend, pack));
        fileData.put("packFileUrl", pack.url());
        fileData.put("packFileSize", pack.size());
        Map<String, Object> info = new java.util.LinkedHashMap<>();
        info.put("packageID", String.valueOf(pack.id));
        info.put("packageIdent", pack.ident);
        info.put("title", pack.title);
        info.put("appIconDefaultUrl", backend.url() + "img/" + pack.ident + ".png");
        info.put("packageScence", "");
        info.put("fileData", fileData);
        return info;
    }

    private static JsonElement parse(String body) {
        if (body == null || body.isEmpty()) {
            return null;
        }
        try {
            return JsonParser.parseString(body);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String text(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static int parseInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
