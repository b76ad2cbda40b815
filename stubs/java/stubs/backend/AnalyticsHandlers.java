// Stand-in for the analytics backends: device init/register, login, tags, push token, crash report, the event collector and the switch service.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

/**
 * The Aiolos endpoints. Devices and accounts are told apart by the DeviceID and AccountID of the
 * ClientHeaderInfo header (when that header is plain JSON); the first time one is seen is its
 * registration time.
 *
 * <p>ActionData/DeviceInit answers {@code data.initdata}: deviceRegister, and for a logged-in
 * account userRegister and userOffset (days since the account was first seen), all as text.
 * ActionData/Register keeps the foreground times sent. ActionData/LoginAction answers the
 * account's userRegister/userOffset. ActionData/UpdateTag echoes the tags as {@code data.userTag}.
 * ActionData/Token and ActionData/CollapseInfo are kept. {@code event} (the collector) takes the
 * encrypted form field {@code data} and answers status "1" when it is there; the switch service
 * (the bare host) reads its gzip+Base64 {@code data} and answers the page, crash and ANR switches,
 * which {@link BackendStandIn#setConfig} can set under aiolos.page, aiolos.crash and aiolos.anr
 * ("1" on, default on for page and crash).
 */
public class AnalyticsHandlers implements BackendStandIn.Area {

    private final Map<String, Long> registered = new ConcurrentHashMap<>();
    private final Map<String, Long> accounts = new ConcurrentHashMap<>();
    private final Map<String, Long> activeSeconds = new ConcurrentHashMap<>();

    @Override
    public void register(BackendStandIn backend) {
        backend.register("ActionData/DeviceInit", request -> {
            long time = registerTime(registered, header(request, "DeviceID"));
            JsonObject initData = new JsonObject();
            initData.addProperty("deviceRegister", String.valueOf(time));
            String account = header(request, "AccountID");
            if (!account.isEmpty() && !"0".equals(account)) {
                long userTime = registerTime(accounts, account);
                initData.addProperty("userRegister", String.valueOf(userTime));
                initData.addProperty("userOffset", String.valueOf(daysSince(userTime)));
            }
            JsonObject data = new JsonObject();
            data.add("initdata", initData);
            data.addProperty("promoteUrl", "");
            return BackendStandIn.ok(data);
        });
        backend.register("ActionData/Register", request -> {
            String device = header(request, "DeviceID");
            long total = 0;
            JsonElement list = request.json().get("list");
            if (list != null && list.isJsonArray()) {
                for (JsonElement bean : list.getAsJsonArray()) {
                    JsonElement seconds = bean.getAsJsonObject().get("totalSeconds");
                    total += seconds == null ? 0 : seconds.getAsLong();
                }
            }
            long sum = activeSeconds.merge(device, total, Long::sum);
            JsonObject data = new JsonObject();
            data.addProperty("activeSeconds", String.valueOf(sum));
            return BackendStandIn.ok(data);
        });
        backend.register("ActionData/LoginAction", request -> {
            String account = header(request, "AccountID");
            if (account.isEmpty() || "0".equals(account)) {
                return BackendStandIn.fail("-1", "not logged in");
            }
            long time = registerTime(accounts, account);
            JsonObject data = new JsonObject();
            data.addProperty("userRegister", String.valueOf(time));
            data.addProperty("userOffset", String.valueOf(daysSince(time)));
            return BackendStandIn.ok(data);
        });
        backend.register("ActionData/UpdateTag", request -> {
            JsonElement tags = request.json().get("userTag");
            JsonObject data = new JsonObject();
            data.addProperty("userTag", tags == null ? "" : tags.toString());
            return BackendStandIn.ok(data);
        });
        backend.register("ActionData/Token", request -> BackendStandIn.ok(new JsonObject()));
        backend.register("ActionData/CollapseInfo", request -> BackendStandIn.ok(new JsonObject()));
        backend.register("event", request -> {
            String data = request.param("data");
            JsonObject reply = new JsonObject();
            reply.addProperty("status", data == null || data.trim().isEmpty() ? "0" : "1");
            return BackendStandIn.Reply.json(reply);
        });
        backend.register("", request -> {
            JsonObject asked = gunzipJson(request.param("data"));
            boolean known = asked != null && asked.has("app_key");
            JsonObject reply = new JsonObject();
            reply.addProperty("status", known ? setting(backend, "aiolos.page", "1") : "0");
            reply.addProperty("crash_switch", setting(backend, "aiolos.crash", "1"));
            reply.addProperty("anrSwitch", setting(backend, "aiolos.anr", "0"));
            return BackendStandIn.Reply.json(reply);
        });
    }

    private static long registerTime(Map<String, Long> registry, String id) {
        return registry.computeIfAbsent(id, key -> System.currentTimeMillis());
    }

    private static long daysSince(long time) {
        return (System.currentTimeMillis() - time) / (24L * 60 * 60 * 1000) + 1;
    }

    /** A field of a plain JSON ClientHeaderInfo header, else "". */
    private static String header(BackendStandIn.Request request, String field) {
        String header = request.header("ClientHeaderInfo");
        if (header == null || !header.trim().startsWith("{")) {
            return "";
        }
        try {
            JsonElement value = JsonParser.parseString(header).getAsJsonObject().get(field);
            return value == null || value.isJsonNull() ? "" : value.getAsString();
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static String setting(BackendStandIn backend, String key, String def) {
        String value = backend.getConfig().get(key);
        return value == null ? def : value;
    }

    private static JsonObject gunzipJson(String base64) {
        if (base64 == null) {
            return null;
        }
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(
                Base64.getMimeDecoder().decode(base64)))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return JsonParser.parseString(new String(out.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
    }
}
