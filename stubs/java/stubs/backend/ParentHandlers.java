// Stand-in for the parent area's backend endpoints: rest screen data, rest story audio, feedback, network-diagnosis upload, common problems, default rest times.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Rest/GetRestInfo answers the rest screen of the day (its picture, and its sound when the served
 * directory holds {@code rest/<id>.mp3}). A request with an {@code AudioID} query (the rest story
 * audio host) is answered by {@link #storyAudio}: the story's served file {@code stories/<id>.mp3}.
 * V2/Feedback/add takes the form the feedback page sends and refuses one without a problem type;
 * pay_file_upload takes the network diagnosis file (multipart "file") and answers where it is
 * kept. V2/ParentsCenter/getQuestion answers the common problems, and /user/default_config and
 * V2/ParentsTime/getList the default play and rest times.
 */
public class ParentHandlers implements BackendStandIn.Area {

    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");
    private final AtomicInteger feedbackIds = new AtomicInteger();

    @Override
    public void register(BackendStandIn backend) {
        backend.register("Rest/GetRestInfo", request -> BackendStandIn.ok(restList(backend)));
        backend.register("V2/Feedback/add", request -> {
            // the network core sends the form's fields as a JSON body; param reads either shape
            String type = request.param("wrong_type");
            if (type == null || type.isEmpty()) {
                return BackendStandIn.fail("0", "wrong_type missing");
            }
            String device = request.param("equip_id");
            JsonObject data = new JsonObject();
            data.addProperty("id", feedbackIds.incrementAndGet());
            data.addProperty("wrong_type", type);
            data.addProperty("equip_id", device == null ? "" : device);
            return BackendStandIn.ok(data);
        });
        backend.register("pay_file_upload", request -> {
            String body = request.body == null ? "" : request.body;
            Matcher m = FILE_NAME.matcher(body);
            if (!m.find() || m.group(1).isEmpty()) {
                return BackendStandIn.fail("0", "no file");
            }
            String name = new File(m.group(1)).getName();
            File dir = backend.getFilesDir();
            if (dir != null) {
                File upload = new File(dir, "upload");
                upload.mkdirs();
                // The saved file holds the whole request body as text, with the multipart
                // boundaries and part headers included. A multipart form's "file" part carries
                // only the file's own content.
                java.nio.file.Files.write(new File(upload, name).toPath(), body.getBytes(StandardCharsets.UTF_8));
            }
            JsonObject data = new JsonObject();
            data.addProperty("path", "upload/" + name);
            return BackendStandIn.ok(data);
        });
        backend.register("V2/ParentsCenter/getQuestion", request -> BackendStandIn.ok(questions()));
        BackendStandIn.Handler defaults = request -> {
            JsonArray list = new JsonArray();
            JsonObject bean = new JsonObject();
            bean.addProperty("every_use_time", "30");
            bean.addProperty("every_rest_time", "10");
            bean.addProperty("sleep_time", "21:00");
            bean.addProperty("getup_time", "07:00");
            list.add(bean);
            return BackendStandIn.ok(list);
        };
        backend.register("user/default_config", defaults);
        backend.register("V2/ParentsTime/getList", defaults);
    }

    static JsonArray restList(BackendStandIn backend) {
        long now = System.currentTimeMillis() / 1000;
        JsonArray list = new JsonArray();
        JsonObject rest = new JsonObject();
        rest.addProperty("id", "1");
        rest.addProperty("title", "rest");
        rest.addProperty("start_time", String.valueOf(now - 3600));
        rest.addProperty("end_time", String.valueOf(now + 30L * 24 * 3600));
        rest.addProperty("image", backend.url() + "img/rest/1.png");
        File dir = backend.getFilesDir();
        boolean hasAudio = dir != null && new File(dir, "rest/1.mp3").isFile();
        rest.addProperty("audio", hasAudio ? backend.fileUrl("rest/1.mp3") : "");
        rest.addProperty("audio_time", hasAudio ? "5" : "0");
        rest.addProperty("update_time", now);
        rest.addProperty("is_talk", hasAudio ? "1" : "0");
        list.add(rest);
        return list;
    }

    /**
     * The rest story audio host: the addresses of one story's audio ({@code AudioID}), or a
     * failure when the served directory does not hold it.
     */
    public static BackendStandIn.Reply storyAudio(BackendStandIn backend, BackendStandIn.Request request) {
        String id = request.param("AudioID");
        File dir = backend.getFilesDir();
        if (id == null || id.isEmpty() || dir == null || !new File(dir, "stories/" + id + ".mp3").isFile()) {
            return BackendStandIn.fail("404", "no such story");
        }
        JsonObject data = new JsonObject();
        JsonArray urls = new JsonArray();
        urls.add(backend.fileUrl("stories/" + id + ".mp3"));
        data.add("urlList", urls);
        return BackendStandIn.ok(data);
    }

    static JsonArray questions() {
        String[][] items = {
                {"How do I change the play time?", "Open the parent centre, choose Use time and set how long a child may play and rest."},
                {"How do I free space?", "Open the parent centre, choose Space and delete the games or videos you no longer need."},
                {"Why does a video not play?", "Check the network connection, then try again; downloaded videos play offline."},
        };
        JsonArray list = new JsonArray();
        for (String[] item : items) {
            JsonObject q = new JsonObject();
            q.addProperty("name", item[0]);
            q.addProperty("answer", item[1]);
            list.add(q);
        }
        return list;
    }
}
